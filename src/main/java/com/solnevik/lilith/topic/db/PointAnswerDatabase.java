/*
 * Opens the point_answer.db SQLite file at schema version 1 through one shared helper, creating
 * the answer table when the file is first created and leaving upgrades to the base helper.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.lilith.common.database.BaseDatabaseHelper;

public class PointAnswerDatabase extends BaseDatabaseHelper {
    public static PointAnswerDatabase instance;

    public static final String DB_NAME = "point_answer.db";
    public static final int DB_VERSION = 1;

    public PointAnswerDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The context passed on the first call is kept for the helper's lifetime; PointAnswerDao
     * passes its application context.
     */
    public static synchronized PointAnswerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PointAnswerDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PointAnswerTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
