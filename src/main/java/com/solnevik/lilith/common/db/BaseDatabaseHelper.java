/*
 * Empty subclass that only forwards its constructor, so both package names share one upgrade
 * behaviour.
 */
package com.solnevik.lilith.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The same helper base under the package some databases import.
 */
public abstract class BaseDatabaseHelper extends com.solnevik.lilith.common.database.BaseDatabaseHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
