/*
 * Describes one row of the my_point_cache table, a pid and a time, and converts it to and from
 * SQLite: createTable builds the schema, the two ContentValues methods feed inserts and updates,
 * and readFromCursor fills an instance from a query row.
 */
package com.solnevik.lilith.topic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.io.Serializable;

public class PointAllTable implements Serializable{
    public static String TABLE_NAME = "my_point_cache";
    public int pid;
    public long time;
    public PointAllTable() {
    }

    public PointAllTable(int pid, long time) {
        this.pid = pid;
        this.time = time;
    }

    public static void createTable(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("CREATE TABLE ")
                .append(TABLE_NAME)
                .append("(_id INTEGER PRIMARY KEY,")
                .append("pid INTEGER,")
                .append("time LONG);");
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it from 1 upward when an insert leaves
        // it out, as both ContentValues methods do.
        db.execSQL(stringBuilder.toString());
    }

    public interface Columns extends BaseColumns {
        String PID_COLUMN = "pid";
        String TIME_COLUMN = "time";

    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Columns.TIME_COLUMN, this.time);
        values.put(Columns.PID_COLUMN, this.pid);
        return values;
    }
    /**
     * Holds only pid, for updates that must leave the stored time untouched.
     */
    public ContentValues toPidContentValues() {
        ContentValues values = new ContentValues();
        values.put(Columns.PID_COLUMN, this.pid);
        return values;
    }

    /**
     * Reads the row the cursor is currently on into this object and returns it, allowing new
     * PointAllTable().readFromCursor(cursor); the cursor must already be positioned on a row.
     */
    public PointAllTable readFromCursor(Cursor cursor) {
        int serverIndex = cursor.getColumnIndex(Columns.PID_COLUMN);
        this.pid = cursor.getInt(serverIndex);
        int dateIndex = cursor.getColumnIndex(Columns.TIME_COLUMN);
        this.time = cursor.getLong(dateIndex);
        return this;
    }
}
