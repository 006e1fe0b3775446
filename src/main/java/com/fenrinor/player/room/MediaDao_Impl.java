/*
 * Implements MediaDao on a RoomDatabase. Inserts go through one insertion adapter inside a
 * transaction. Lookups bind the path into a pooled query and map the first cursor row back to a
 * MediaParams.
 */
package com.fenrinor.player.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrinor.player.been.MediaParams;

public final class MediaDao_Impl implements MediaDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<MediaParams> __insertionAdapterOfMediaParams;

  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaParams = new EntityInsertionAdapter<MediaParams>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `MediaParams` (`path`,`width`,`height`,`video_length`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaParams value) {
        // A null path is bound as SQL NULL.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        // Parameter indexes 1 to 4 follow the column order in createQuery: path, width, height,
        // video_length.
        stmt.bindLong(2, value.getWidth());
        stmt.bindLong(3, value.getHeight());
        stmt.bindLong(4, value.getVideo_length());
      }
    };
  }

  @Override
  public void insert(MediaParams mediaParams) {
    // Throws if called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only if the insert returns. A constraint failure skips
    // that step, so endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaParams.insert(mediaParams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MediaParams getMediaParams(String path) {
    final String _sql = "SELECT * FROM mediaparams WHERE path=?";
    // The statement comes from Room's shared pool, sized for one bind argument, and must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "video_length");
      final MediaParams _result;
      // Only the first row is read; when nothing matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new MediaParams();
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _result.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _result.setVideo_length(_cursor.getLong(_cursorIndexOfVideoLength));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run even if column lookup or mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
