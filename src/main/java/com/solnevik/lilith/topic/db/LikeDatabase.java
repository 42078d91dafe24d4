/*
 * Holds the lazily created, process-wide helper for the like.db database. Its schema is the liking
 * table built by TopicLikingTable, and upgrades are left to the base helper.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.lilith.common.db.BaseDatabaseHelper;

public class LikeDatabase extends BaseDatabaseHelper {
  public final static String DATABASE_NAME = "like.db";

  public static LikeDatabase instance;

  public static final int DATABASE_VERSION = 1;

  public LikeDatabase(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Synchronized so that concurrent first calls build only one helper. The Context passed on the
   * first call is the one kept for the process.
   */
  public static synchronized LikeDatabase getInstance(Context context) {
    if (instance == null) {
      instance = new LikeDatabase(context);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    TopicLikingTable.createTable(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    super.onUpgrade(db, oldVersion, newVersion);
  }
}
