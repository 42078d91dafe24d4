/*
 * Maps one of the user's points to and from a row of the my_point table, the same way as the reply
 * table: the constructor or public fields set the values, toContentValues writes all eight named
 * columns and readFromCursor reads them back into this object. tid is text because topic ids are
 * strings, while pid and optionId are integers.
 */
package com.solnevik.lilith.topic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * One point (vote with its viewpoint) the user made, kept in point.db by point id (pid) and topic
 * id (tid). A pid of -1 is not stored.
 */
public class PointTable implements Serializable {
    public static String TABLE_NAME = "my_point";
    public int pid = -1;
    public String tid;
    public int optionId;
    public String viewpoint;
    public String buildDate;
    public long time;
    public String title;
    public String optionTitle;

    public PointTable() {
    }

    /**
     * Takes optionId first and pid third, unlike the column order, so two int arguments can be
     * swapped without a compile error.
     */
    public PointTable(int optionId, String tid, int pid, String viewpoint, String buildDate, long time, String title, String optionTitle) {
        this.optionId = optionId;
        this.tid = tid;
        this.pid = pid;
        this.viewpoint = viewpoint;
        this.buildDate = buildDate;
        this.time = time;
        this.title = title;
        this.optionTitle = optionTitle;
    }

    public static void createTable(SQLiteDatabase db) {
        // Only _id is a key; time uses the declared type LONG, which SQLite gives numeric
        // affinity, so the long from toContentValues is kept as an integer.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY,pid INTEGER,tid TEXT,option_id INTEGER,"
                + "viewpoint TEXT,build_date TEXT,time LONG,title TEXT,option_title TEXT);");
    }

    public interface Columns extends BaseColumns {
        String PID_COLUMN = "pid";
        String TID_COLUMN = "tid";
        String OPTION_ID_COLUMN = "option_id";
        String VIEWPOINT_COLUMN = "viewpoint";
        String BUILD_DATE_COLUMN = "build_date";
        String TIME_COLUMN = "time";
        String TITLE_COLUMN = "title";
        String OPTION_TITLE_COLUMN = "option_title";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Columns.PID_COLUMN, pid);
        values.put(Columns.TID_COLUMN, tid);
        values.put(Columns.OPTION_ID_COLUMN, optionId);
        values.put(Columns.VIEWPOINT_COLUMN, viewpoint);
        values.put(Columns.BUILD_DATE_COLUMN, buildDate);
        values.put(Columns.TIME_COLUMN, time);
        values.put(Columns.TITLE_COLUMN, title);
        values.put(Columns.OPTION_TITLE_COLUMN, optionTitle);
        return values;
    }

    /**
     * Overwrites every field from the cursor's current row and returns this; each column must be
     * in the query's projection.
     */
    public PointTable readFromCursor(Cursor cursor) {
        pid = cursor.getInt(cursor.getColumnIndex(Columns.PID_COLUMN));
        tid = cursor.getString(cursor.getColumnIndex(Columns.TID_COLUMN));
        optionId = cursor.getInt(cursor.getColumnIndex(Columns.OPTION_ID_COLUMN));
        viewpoint = cursor.getString(cursor.getColumnIndex(Columns.VIEWPOINT_COLUMN));
        buildDate = cursor.getString(cursor.getColumnIndex(Columns.BUILD_DATE_COLUMN));
        time = cursor.getLong(cursor.getColumnIndex(Columns.TIME_COLUMN));
        title = cursor.getString(cursor.getColumnIndex(Columns.TITLE_COLUMN));
        optionTitle = cursor.getString(cursor.getColumnIndex(Columns.OPTION_TITLE_COLUMN));
        return this;
    }
}
