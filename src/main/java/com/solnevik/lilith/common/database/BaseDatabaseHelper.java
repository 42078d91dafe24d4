/*
 * Abstract SQLiteOpenHelper that passes name, factory and version straight through and leaves
 * table creation in onCreate to subclasses.
 */
package com.solnevik.lilith.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's SQLite helpers. Every database is at its first version, so an upgrade has
 * nothing to migrate.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Raising a version number calls this method, which changes nothing, so the tables stay as
     * onCreate built them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
