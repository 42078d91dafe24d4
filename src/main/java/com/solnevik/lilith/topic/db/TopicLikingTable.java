/*
 * Maps one like to and from a row of topic_liking; the Java names differ from the columns (mId is
 * uid, mIsLike is is_like, mIsPost is is_post), so toContentValues and fromCursor spell the column
 * strings out directly.
 */
package com.solnevik.lilith.topic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A like the user gave, kept in like.db by the liked id (column uid) and its type; mIsPost is 1
 * once the server has it.
 */
public class TopicLikingTable {
  public static final String TABLE_NAME = "topic_liking";

  public int mId = -1;
  public int mIsLike;
  public String mType;
  public int mIsPost;

  public TopicLikingTable() {
  }

  /**
   * Argument order is id, isLike, type, isPost; AuthorPointHolder passes 1 for both flags after
   * the server accepts a like.
   */
  public TopicLikingTable(int id, int isLike, String type, int isPost) {
    mId = id;
    mIsLike = isLike;
    mType = type;
    mIsPost = isPost;
  }

  public static void createTable(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY,uid INTEGER,type TEXT,is_like INTEGER,is_post INTEGER);");
  }

  public ContentValues toContentValues() {
    ContentValues values = new ContentValues();
    values.put("uid", mId);
    values.put("type", mType);
    values.put("is_like", mIsLike);
    values.put("is_post", mIsPost);
    return values;
  }

  public TopicLikingTable fromCursor(Cursor cursor) {
    mId = cursor.getInt(cursor.getColumnIndex("uid"));
    mType = cursor.getString(cursor.getColumnIndex("type"));
    mIsLike = cursor.getInt(cursor.getColumnIndex("is_like"));
    mIsPost = cursor.getInt(cursor.getColumnIndex("is_post"));
    return this;
  }
}
