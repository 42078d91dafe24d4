/*
 * Maps one voted topic to and from a row of the topic table, storing its id as tid, its title and
 * the chosen option id.
 */
package com.solnevik.lilith.topic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.lilith.topic.bean.TopicDetailBean;

/**
 * A topic the user voted on, kept in topic.db by its id (column tid) with the option voted for.
 */
public class TopicTable {
  public static final String TABLE_NAME = "topic";

  public String mId;
  public String mTitle;
  public int mOptionId;

  public TopicTable() {
  }

  /**
   * Copies only id and title from the detail data; the option comes from the caller, since the
   * detail bean is not read for it here.
   */
  public TopicTable(TopicDetailBean.DataBean data, int optionId) {
    mId = data.id;
    mTitle = data.title;
    mOptionId = optionId;
  }

  public static void createTable(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY,tid TEXT,title TEXT,option_id INTEGER);");
  }

  public ContentValues toContentValues() {
    ContentValues values = new ContentValues();
    values.put("tid", mId);
    values.put("title", mTitle);
    values.put("option_id", mOptionId);
    return values;
  }

  /**
   * Fills in place and returns this, reading option_id as an int to match the put.
   */
  public TopicTable fromCursor(Cursor cursor) {
    mId = cursor.getString(cursor.getColumnIndex("tid"));
    mTitle = cursor.getString(cursor.getColumnIndex("title"));
    mOptionId = cursor.getInt(cursor.getColumnIndex("option_id"));
    return this;
  }
}
