/*
 * Holds the lazily created, process-wide helper for the topic.db database. Its schema is the topic
 * table built by TopicTable, and upgrades are left to the base helper.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.lilith.common.db.BaseDatabaseHelper;

public class TopicDatabase extends BaseDatabaseHelper {
  public final static String DATABASE_NAME = "topic.db";

  public static TopicDatabase instance;

  public static final int DATABASE_VERSION = 1;

  public TopicDatabase(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Synchronized so that concurrent first calls build only one helper. The Context passed on the
   * first call is the one kept for the process.
   */
  public static synchronized TopicDatabase getInstance(Context context) {
    if (instance == null) {
      instance = new TopicDatabase(context);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    TopicTable.createTable(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    super.onUpgrade(db, oldVersion, newVersion);
  }
}
