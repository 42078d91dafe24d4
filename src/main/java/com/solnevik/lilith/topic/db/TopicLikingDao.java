/*
 * Stores liking records in the like database, keyed by the pair of uid and type, through one
 * lazily created instance tied to the application context. saveLiking updates first and inserts
 * only when no row matched, so saving the same pair again rewrites its row instead of adding one.
 * getLiking returns the first row for a pair, or null.
 */
package com.solnevik.lilith.topic.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TopicLikingDao {
  private static TopicLikingDao instance;

  private Context context;

  public static synchronized TopicLikingDao getInstance(Context context) {
    if (instance == null) {
      instance = new TopicLikingDao(context.getApplicationContext());
    }
    return instance;
  }

  private TopicLikingDao(Context context) {
    this.context = context;
  }

  // Updates the existing row and inserts a new one when nothing matched.
  public void saveLiking(TopicLikingTable topicLiking) {
    // An mId of -1 is treated as having no id, so such likings are never written, and neither are
    // null ones.
    if (topicLiking == null || topicLiking.mId == -1) {
      return;
    }
    SQLiteDatabase db = LikeDatabase.getInstance(context).getWritableDatabase();
    int count = updateLiking(topicLiking);
    if (count <= 0) {
      db.insert(TopicLikingTable.TABLE_NAME, null, topicLiking.toContentValues());
    }
  }

  public int updateLiking(TopicLikingTable topicLiking) {
    SQLiteDatabase db = LikeDatabase.getInstance(context).getWritableDatabase();
    // mId is matched against the uid column, and both uid and type must match. For example, uid 7
    // with type A and uid 7 with type B are separate rows that update independently.
    int count = db.update(TopicLikingTable.TABLE_NAME, topicLiking.toContentValues(), "uid =? and  type =? ",
        new String[] {
            "" + topicLiking.mId, topicLiking.mType
        });
    return count;
  }

  public void clearLikings() {
    SQLiteDatabase db = LikeDatabase.getInstance(context).getWritableDatabase();
    db.delete(TopicLikingTable.TABLE_NAME, "_id >? ", new String[] {
        "0"
    });
    db.close();
  }

  public void deleteLiking(int uid, String type) {
    SQLiteDatabase db = LikeDatabase.getInstance(context).getWritableDatabase();
    db.delete(TopicLikingTable.TABLE_NAME, "uid=? and type=? ", new String[] {
        String.valueOf(uid), type
    });
  }

  /**
   * Gives null when no row has this uid and type; otherwise it reads only the first match.
   */
  public TopicLikingTable getLiking(int uid, String type) {
    SQLiteDatabase db = LikeDatabase.getInstance(context).getReadableDatabase();
    Cursor cur = db.query(TopicLikingTable.TABLE_NAME, null, "uid =? and type =? ", new String[] {
        String.valueOf(uid), type
    }, null, null, null);
    if (cur == null) {
      return null;
    }
    TopicLikingTable liking = null;
    if (cur.moveToNext()) {
      liking = new TopicLikingTable().fromCursor(cur);
    }
    cur.close();
    return liking;
  }
}
