/*
 * Opens the point_all.db SQLite file at schema version 1 through one shared helper, creating the
 * point cache table when the file is first created and leaving upgrades to the base helper.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.lilith.common.database.BaseDatabaseHelper;

public class PointAllDatabase extends BaseDatabaseHelper{
    public static PointAllDatabase instance;

    public static final String DB_NAME = "point_all.db";
    public static final int DB_VERSION = 1;

    public PointAllDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The context passed on the first call is kept for the helper's lifetime; PointAllDao passes
     * its application context.
     */
    public static synchronized PointAllDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PointAllDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PointAllTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
