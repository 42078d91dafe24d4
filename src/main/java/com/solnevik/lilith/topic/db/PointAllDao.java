/*
 * Caches, per point id, the time at which it was recorded, in the my_point_cache table of the
 * point_all database, and answers whether a cached point is older than a given time. Writes are
 * upserts: save first tries an update keyed on pid and inserts only when no row matched, and
 * saveAll and saveBeans simply loop over save. Every method gets the database through the
 * PointAllDatabase singleton; clear and needsRefresh close it before returning.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.solnevik.lilith.topic.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

public class PointAllDao {

        private Context context;
        private static PointAllDao instance;

        /**
         * Lazily builds one shared instance that holds the application context rather than the
         * caller's, so a short-lived component is not kept alive; synchronized so two first
         * callers cannot create two instances.
         */
        public static synchronized PointAllDao getInstance(Context context) {
            if (instance == null) {

                instance = new PointAllDao(context.getApplicationContext());
            }

            return instance;
        }

        private PointAllDao(Context context) {
            this.context = context;
        }

        public void save(PointAllTable pointAllTable) {
            // A null entry, or a pid of -1 marking an entry without an id, is dropped.
            if (pointAllTable == null || pointAllTable.pid==-1) {
                return;
            }

            SQLiteDatabase db = PointAllDatabase.getInstance(context).getWritableDatabase();

           // The update writes only the pid it matched on, so a positive count just confirms the
           // row exists and its stored time stays as it was; only a pid not yet stored is inserted
           // together with its time.
           int rows= updateByPid(pointAllTable);
            if (rows <= 0) {
                db.insert(PointAllTable.TABLE_NAME, null, pointAllTable.toContentValues());
            }

        }
    public void saveAll(List<PointAllTable> pointAllTables) {
        if (pointAllTables == null || pointAllTables.size()==0) {
            return;
        }
        for (int i = 0; i <pointAllTables.size(); i++) {
            save(pointAllTables.get(i));
        }
    }
    /**
     * 清空数据
     */
    public void clear() {
        SQLiteDatabase sqLiteDatabase = PointAllDatabase.getInstance(context).getWritableDatabase();
        // Removes every row whose _id is above 0, which covers all rows given automatic ids, since
        // those start at 1.
        sqLiteDatabase.delete(PointAllTable.TABLE_NAME, BaseColumns._ID + " >? ", new String[]{"0"});
        sqLiteDatabase.close();
    }


    public ArrayList<PointAllTable> findByTime(long time) {
        SQLiteDatabase db = PointAllDatabase.getInstance(context).getReadableDatabase();
        // Matches time exactly, so only rows saved with this same value come back, for example
        // everything written by one saveBeans call.
        Cursor cursor = db.query(PointAllTable.TABLE_NAME, null, PointAllTable.Columns.TIME_COLUMN + " =? ", new String[]{
                String.valueOf(time)
        }, null, null, null);
        if (cursor == null) {
            return null;
        }

        ArrayList<PointAllTable> pointAllTables = new ArrayList<>();
        while (cursor.moveToNext()) {
            pointAllTables.add(new PointAllTable().readFromCursor(cursor));
        }

        cursor.close();
        return pointAllTables;
    }

    /**
     * Returns the number of rows changed, or -1 for null input; save treats both 0 and -1 as a
     * reason to insert.
     */
    private int updateByPid(PointAllTable pointAllTable) {
        if (pointAllTable == null) {
            return -1;
        }
        SQLiteDatabase db = PointAllDatabase.getInstance(context).getWritableDatabase();

        return db.update(PointAllTable.TABLE_NAME, pointAllTable.toPidContentValues(), PointAllTable.Columns.PID_COLUMN + " =? ", new String[]{String.valueOf(pointAllTable.pid)});
    }

    public void saveBeans(List<PointBean.DataBean> dataBeans,long time) {
        for (int i = 0; i < dataBeans.size(); i++) {
            // Every bean's id is stored with the same time value.
            save(new PointAllTable(dataBeans.get(i).id,time));
        }
    }
    /**
     * Example: with pid 5 stored at time 100, a time of 200 gives true (no row for 5 at or after
     * 200) and a time of 100 gives false; a pid never stored gives false.
     */
    public boolean  needsRefresh(int pid,long time) {
        SQLiteDatabase db = PointAllDatabase.getInstance(context).getWritableDatabase();
        Cursor cursor = db.query(PointAllTable.TABLE_NAME, null, PointAllTable.Columns.PID_COLUMN + " =? ", new String[]{String.valueOf(pid)}, null, null, null);
        if (cursor.getCount() == 0) {
            //说明不存在 当前点赞id不需要刷新
            db.close();
            return false;
        }
        Cursor timePidCursor = db.query(PointAllTable.TABLE_NAME, null, PointAllTable.Columns.PID_COLUMN + " =? and " + PointAllTable.Columns.TIME_COLUMN + " >=? ", new String[]{
                String.valueOf(pid), String.valueOf(time)
        }, null, null, null);
        if (timePidCursor.getCount() == 0) {
            //说明当前缓存表里pid对应条件不存在
            db.close();
            return true;
        }
        db.close();
        return false;
    }

}
