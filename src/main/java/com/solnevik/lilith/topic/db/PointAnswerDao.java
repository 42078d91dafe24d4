/*
 * Stores answer records in the point_answer database, keyed by rid and grouped by pid, and finds
 * them by rid, by pid, or by pid with a time after a given value. save upserts: updateByRid
 * rewrites a matching row and an insert follows only when nothing matched. deleteForCurrentUser
 * removes the records whose bean belongs to the signed-in user from UserManager. Each method gets
 * the database from the PointAnswerDatabase singleton, and only clear closes it.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

public class PointAnswerDao {

    private Context context;
    private static PointAnswerDao instance;

    /**
     * Lazily builds one shared instance on the application context; synchronized so concurrent
     * first calls share a single instance.
     */
    public static synchronized PointAnswerDao getInstance(Context context) {
        if (instance == null) {

            instance = new PointAnswerDao(context.getApplicationContext());
        }

        return instance;
    }

    private PointAnswerDao(Context context) {
        this.context = context;
    }

    public void save(PointAnswerTable pointAnswerTable) {
        // A null record, or an rid of -1 marking a record without an id, is ignored.
        if (pointAnswerTable == null || pointAnswerTable.rid==-1) {
            return;
        }
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getWritableDatabase();
        // A count of 0 means no row has this rid yet, so the record is inserted; a matching row is
        // instead overwritten with the record's content values.
        int rows= updateByRid(pointAnswerTable);
        if (rows <= 0) {
            db.insert(PointAnswerTable.TABLE_NAME, null, pointAnswerTable.toContentValues());
        }

    }

    /**
     * Does nothing when no user is signed in. For each bean whose userId equals the signed-in
     * user's id, the bean's id is used as the rid to delete; beans of other users stay in the
     * table.
     */
    public void deleteForCurrentUser(List<PointBean.DataBean> dataBeans) {
        UserBean self = UserManager.getUser();
        if (self == null) {
            return;
        }
        for (int i = 0; i <dataBeans.size(); i++) {
            if (dataBeans.get(i).userId== self.data.userInfo.id) {
                deleteByRid(dataBeans.get(i).id);
            }

        }

    }


    /**
     * Returns the number of rows updated, or -1 when given null.
     */
    public int updateByRid(PointAnswerTable pointAnswerTable) {
        if (pointAnswerTable == null) {
            return -1;
        }
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getWritableDatabase();

        return db.update(PointAnswerTable.TABLE_NAME, pointAnswerTable.toContentValues(), "rid =? ", new String[]{String.valueOf(pointAnswerTable.rid)});
    }

    /**
     * 删除一条记录
     */

    public void deleteByRid(int rid) {
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getWritableDatabase();
        db.delete(PointAnswerTable.TABLE_NAME, "rid=? ",
                new String[]{String.valueOf(rid)});
    }
    /**
     * 删除pid对应的记录
     */

    public void deleteByPid(int pid) {
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getWritableDatabase();
        db.delete(PointAnswerTable.TABLE_NAME, "pid=? ",
                new String[]{String.valueOf(pid)});
    }

    /**
     * 清空数据
     */
    public void clear() {
        SQLiteDatabase sqLiteDatabase = PointAnswerDatabase.getInstance(context).getWritableDatabase();
        // Removes every row with a positive _id, which includes all automatically numbered rows.
        sqLiteDatabase.delete(PointAnswerTable.TABLE_NAME, BaseColumns._ID + " >? ", new String[]{"0"});
        sqLiteDatabase.close();
    }


    /**
     * Returns the first row with this rid, or null when none matches.
     */
    public PointAnswerTable findByRid(int rid) {
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(PointAnswerTable.TABLE_NAME, null, "rid =? ", new String[]{
                String.valueOf(rid)
        }, null, null, null);
        if (cursor == null) {
            return null;
        }

        PointAnswerTable pointAnswerTable= null;
        if (cursor.moveToNext()) {
            pointAnswerTable = new PointAnswerTable().readFromCursor(cursor);
        }

        cursor.close();
        return pointAnswerTable;
    }
    /**
     * Returns every row with this pid; no match gives an empty list.
     */
    public ArrayList<PointAnswerTable> findByPid(int pid) {
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(PointAnswerTable.TABLE_NAME, null, "pid =? ", new String[]{
                String.valueOf(pid)
        }, null, null, null);
        if (cursor == null) {
            return null;
        }

        ArrayList<PointAnswerTable> pointAnswerTables = new ArrayList<>();
        while (cursor.moveToNext()) {
            pointAnswerTables.add(new PointAnswerTable().readFromCursor(cursor));
        }

        cursor.close();
        return pointAnswerTables;
    }
    public ArrayList<PointAnswerTable> findByPidAfter(int pid, long time) {
        SQLiteDatabase db = PointAnswerDatabase.getInstance(context).getReadableDatabase();
        // The time bound is strict, so a record whose time equals the argument is left out; the
        // arguments follow the placeholder order, time first and then pid.
        Cursor cursor = db.query(PointAnswerTable.TABLE_NAME, null, "time >? and pid =? ", new String[]{
               String.valueOf(time), String.valueOf(pid)
        }, null, null, null);

        ArrayList<PointAnswerTable> pointAnswerTables = new ArrayList<>();
        while (cursor.moveToNext()) {
            pointAnswerTables.add(new PointAnswerTable().readFromCursor(cursor));
        }

        cursor.close();
        return pointAnswerTables;
    }



}
