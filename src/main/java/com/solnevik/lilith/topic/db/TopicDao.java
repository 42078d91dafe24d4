/*
 * Reads and writes topic rows, keyed by tid, in the topic database through one lazily created
 * instance tied to the application context. saveTopic tries updateTopic first and inserts only
 * when no row changed, so a second save of the same tid updates its row rather than adding one.
 * getTopic maps the first matching row back through TopicTable.fromCursor.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class TopicDao {

  private static TopicDao instance;

  private Context context;

  public static synchronized TopicDao getInstance(Context context) {
    if (instance == null) {
      // Keeping the application context means the shared instance never holds on to an Activity.
      instance = new TopicDao(context.getApplicationContext());
    }
    return instance;
  }

  private TopicDao(Context context) {
    this.context = context;
  }

  // Updates the existing row and inserts a new one when nothing matched.
  public void saveTopic(TopicTable topicTable) {
    // Topics without an id are dropped here, because the update matches on tid and could never
    // find them.
    if (topicTable == null || TextUtils.isEmpty(topicTable.mId)) {
      return;
    }
    SQLiteDatabase db = TopicDatabase.getInstance(context).getWritableDatabase();
    int count = updateTopic(topicTable);
    if (count <= 0) {
      db.insert(TopicTable.TABLE_NAME, null, topicTable.toContentValues());
    }
  }

  public int updateTopic(TopicTable topicTable) {
    SQLiteDatabase db = TopicDatabase.getInstance(context).getWritableDatabase();
    // Returns the number of rows changed, which is 0 when no row has this tid; saveTopic relies on
    // that 0 to decide to insert.
    int count = db.update(TopicTable.TABLE_NAME, topicTable.toContentValues(), "tid =? ", new String[] {
          topicTable.mId + ""
      });
    return count;
  }

  public void deleteTopic(String tid) {
    SQLiteDatabase db = TopicDatabase.getInstance(context).getWritableDatabase();
    db.delete(TopicTable.TABLE_NAME, "tid=? ", new String[] {
        tid
    });
    db.close();
  }

  public void clearTopics() {
    SQLiteDatabase db = TopicDatabase.getInstance(context).getWritableDatabase();
    db.delete(TopicTable.TABLE_NAME, null, null);
    db.close();
  }

  public TopicTable getTopic(String tid) {
    SQLiteDatabase db = TopicDatabase.getInstance(context).getReadableDatabase();
    Cursor cur =
        db.query(TopicTable.TABLE_NAME, null, "tid =? ", new String[] {
            tid
        }, null, null,
            null);
    if (cur == null) {
      return null;
    }
    TopicTable topicTable = null;
    // Only the first matching row is read, and null is returned when none matches.
    if (cur.moveToNext()) {
      topicTable = new TopicTable().fromCursor(cur);
    }
    cur.close();
    return topicTable;
  }
}
