/*
 * Keeps point records in the point database, with save upserting by pid, and offers lookup and
 * deletion by pid or by the string tid, plus a full listing. Each call gets the database from the
 * PointDatabase singleton, and clear is the only method that closes it. Lookups by pid or tid
 * return just the first matching row, or null when nothing matches.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;

public class PointDao {

        private Context context;
        private static PointDao instance;

        /**
         * Lazily builds one shared instance on the application context; synchronized so concurrent
         * first calls share a single instance.
         */
        public static synchronized PointDao getInstance(Context context) {
            if (instance == null) {

                instance = new PointDao(context.getApplicationContext());
            }

            return instance;
        }

        private PointDao(Context context) {
            this.context = context;
        }

        public void save(PointTable pointTable) {
            // A null record, or a pid of -1 marking a record without an id, is skipped.
            if (pointTable == null || pointTable.pid==-1) {
                return;
            }

            SQLiteDatabase db = PointDatabase.getInstance(context).getWritableDatabase();

           // A count of 0 means no row has this pid, so the record is inserted; otherwise the
           // existing row was already rewritten.
           int rows= updateByPid(pointTable);
            if (rows <= 0) {
                db.insert(PointTable.TABLE_NAME, null, pointTable.toContentValues());
            }

        }


    public int updateByPid(PointTable pointTable) {
        if (pointTable == null) {
            return -1;
        }
        SQLiteDatabase db = PointDatabase.getInstance(context).getWritableDatabase();

        // Rewrites matching rows with the record's content values and returns how many changed, or
        // -1 for null.
        return db.update(PointTable.TABLE_NAME, pointTable.toContentValues(), "pid =? ", new String[]{String.valueOf(pointTable.pid)});
    }
    /**
     * 清空数据
     */
    public void clear() {
        SQLiteDatabase sqLiteDatabase = PointDatabase.getInstance(context).getWritableDatabase();
        // Removes every row with a positive _id, which includes all automatically numbered rows.
        sqLiteDatabase.delete(PointTable.TABLE_NAME, BaseColumns._ID + " >? ", new String[]{"0"});
        sqLiteDatabase.close();
    }

    /**
     * 删除tid对应的记录
     */
    public void deleteByTid(String tid) {
        SQLiteDatabase db = PointDatabase.getInstance(context).getWritableDatabase();
        // The tid string is bound as given, so the match is exact and case-sensitive.
        db.delete(PointTable.TABLE_NAME, "tid=? ", new String[]{tid});
    }
    /**
     * 删除pid对应的记录
     */
    public void deleteByPid(int pid) {
        SQLiteDatabase db = PointDatabase.getInstance(context).getWritableDatabase();
        db.delete(PointTable.TABLE_NAME, "pid=? ", new String[]{String.valueOf(pid)});
    }

    public PointTable findByTid(String tid) {
        SQLiteDatabase db = PointDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(PointTable.TABLE_NAME, null, "tid =? ", new String[]{
                tid
        }, null, null, null);
        if (cursor == null) {
            return null;
        }

        PointTable pointTable = null;
        // Only the first matching row is read; any further rows with the same tid are ignored.
        if (cursor.moveToNext()) {
            pointTable = new PointTable().readFromCursor(cursor);
        }

        cursor.close();
        return pointTable;
    }


    public PointTable findByPid(int pid) {
        SQLiteDatabase db = PointDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(PointTable.TABLE_NAME, null, "pid =? ", new String[]{
                String.valueOf(pid)
        }, null, null, null);
        if (cursor == null) {
            return null;
        }

        PointTable pointTable = null;
        if (cursor.moveToNext()) {
            pointTable = new PointTable().readFromCursor(cursor);
        }

        cursor.close();
        return pointTable;
    }

    /**
     * Lists every row in whatever order SQLite returns, since no ordering is requested; an empty
     * table gives an empty list.
     */
    public ArrayList<PointTable> findAll() {
        ArrayList<PointTable> pointTables = new ArrayList<>();
        SQLiteDatabase db = PointDatabase.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(PointTable.TABLE_NAME, null, null, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        while (cursor.moveToNext()) {
            pointTables.add(new PointTable().readFromCursor(cursor));
        }

        cursor.close();
        return pointTables;
    }

}
