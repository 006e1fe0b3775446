/*
 * Room database holding a single MediaParams table at schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema, and forwards
 * lifecycle events to registered callbacks. createInvalidationTracker watches the same table.
 * getMediaDao hands out one shared MediaDao_Impl, and clearAllTables empties the table and then
 * compacts the file.
 */
package com.fenrinor.player.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MediaDataBase_Impl extends MediaDataBase {
  /**
   * Declared volatile so the double-checked creation in getMediaDao publishes a fully built DAO to
   * other threads.
   */
  private volatile MediaDao _mediaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // path is TEXT NOT NULL and the primary key, so each path can appear at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaParams` (`path` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `video_length` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in Room's master table; RoomOpenHelper compares it on later
        // opens to detect a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0bdacf8e4ac6dc6a11477950b66071d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table, then tells each registered callback that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `MediaParams`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so those
        // callbacks can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Expected shape of MediaParams: all four columns are non-null, path sits at primary-key
        // position 1 and the others at 0, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsMediaParams = new HashMap<String, TableInfo.Column>(4);
        _columnsMediaParams.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaParams.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaParams.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaParams.put("video_length", new TableInfo.Column("video_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaParams = new TableInfo("MediaParams", _columnsMediaParams, _foreignKeysMediaParams, _indicesMediaParams);
        final TableInfo _existingMediaParams = TableInfo.read(_db, "MediaParams");
        // Any difference from the on-disk table fails validation, with a message that lists both
        // the expected and the found layouts.
        if (! _infoMediaParams.equals(_existingMediaParams)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaParams(com.fenrinor.player.been.MediaParams).\n"
                  + " Expected:\n" + _infoMediaParams + "\n"
                  + " Found:\n" + _existingMediaParams);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d0bdacf8e4ac6dc6a11477950b66071d", "30bb5e4d2c2ef16f42d2f9453d9eadf7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only changes to MediaParams are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MediaParams");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread; the delete, checkpoint and VACUUM below all do blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MediaParams`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so deleted pages are flushed from the
      // write-ahead log. VACUUM is skipped while an outer transaction is still open, because
      // SQLite refuses to VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MediaDao getMediaDao() {
    // Once the DAO exists, this path returns it without locking. The second null check under the
    // lock stops two racing threads from each building one.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }
}
