/*
 * Maps one posted reply to and from a row of the my_point_answer table: createTable makes the
 * schema, toContentValues turns the fields into a row for insert or update, and readFromCursor
 * fills the fields back from a query row. Both directions use the Columns names, so a renamed
 * column must change in the CREATE statement and in both methods.
 */
package com.solnevik.lilith.topic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * One reply the user posted, kept in point_answer.db: rid is the reply, pid its point, tid the
 * reply it answers (0 = the point itself), time the server time of the post.
 */
public class PointAnswerTable implements Serializable {
    public static String TABLE_NAME = "my_point_answer";
    /**
     * Starts at -1 until it is set or read from a row.
     */
    public int rid = -1;
    public int pid;
    public int tid;
    public long time;
    public String replyName;
    public String buildDate;
    public String viewPoint;

    public static void createTable(SQLiteDatabase db) {
        // Only _id is a key, so the table itself does not stop two rows with the same rid.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY,rid INTEGER,pid INTEGER,tid INTEGER,"
                + "time LONG,reply_name TEXT,build_date TEXT,view_point TEXT);");
    }

    public interface Columns extends BaseColumns {
        String RID_COLUMN = "rid";
        String PID_COLUMN = "pid";
        String TID_COLUMN = "tid";
        String TIME_COLUMN = "time";
        String REPLY_NAME_COLUMN = "reply_name";
        String BUILD_DATE_COLUMN = "build_date";
        String VIEW_POINT_COLUMN = "view_point";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(Columns.RID_COLUMN, rid);
        values.put(Columns.PID_COLUMN, pid);
        values.put(Columns.TID_COLUMN, tid);
        values.put(Columns.TIME_COLUMN, time);
        values.put(Columns.REPLY_NAME_COLUMN, replyName);
        values.put(Columns.BUILD_DATE_COLUMN, buildDate);
        values.put(Columns.VIEW_POINT_COLUMN, viewPoint);
        return values;
    }

    /**
     * Fills this object in place and returns it, so a caller can write new
     * PointAnswerTable().readFromCursor(c); the cursor must hold every listed column, since
     * getColumnIndex gives -1 for one it lacks.
     */
    public PointAnswerTable readFromCursor(Cursor cursor) {
        rid = cursor.getInt(cursor.getColumnIndex(Columns.RID_COLUMN));
        pid = cursor.getInt(cursor.getColumnIndex(Columns.PID_COLUMN));
        tid = cursor.getInt(cursor.getColumnIndex(Columns.TID_COLUMN));
        time = cursor.getLong(cursor.getColumnIndex(Columns.TIME_COLUMN));
        replyName = cursor.getString(cursor.getColumnIndex(Columns.REPLY_NAME_COLUMN));
        buildDate = cursor.getString(cursor.getColumnIndex(Columns.BUILD_DATE_COLUMN));
        viewPoint = cursor.getString(cursor.getColumnIndex(Columns.VIEW_POINT_COLUMN));
        return this;
    }
}
