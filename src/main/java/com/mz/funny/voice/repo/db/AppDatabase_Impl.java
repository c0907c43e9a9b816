/*
 * Supplies the concrete Room database for four tables (voice_packet, changer_model,
 * voice_category, float_model). It builds the SQLite open helper, whose delegate creates, drops
 * and validates the schema, and sets up change tracking over the four tables. It can also wipe
 * every row, and it hands out one lazily built DAO per table. Room drives the delegate: a fresh
 * file gets createAllTables then onCreate, every open gets onOpen, and migrations are wrapped by
 * onPreMigrate, onValidateSchema and onPostMigrate. Each DAO receives this instance, so all of
 * them share one open helper and one invalidation tracker.
 */
package com.mz.funny.voice.repo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mz.funny.voice.repo.db.table.changermodel.ChangerModelDao;
import com.mz.funny.voice.repo.db.table.changermodel.ChangerModelDao_Impl;
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModelDao;
import com.mz.funny.voice.repo.db.table.floatmodel.FloatModelDao_Impl;
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryDao;
import com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryDao_Impl;
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketDao;
import com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the four DAO fields stays null until its accessor is first called. They are volatile
  // so that the unlocked first read in the accessors sees a fully built instance when another
  // thread published it.
  private volatile VoicePacketDao _voicePacketDao;

  private volatile ChangerModelDao _changerModelDao;

  private volatile VoiceCategoryDao _voiceCategoryDao;

  private volatile FloatModelDao _floatModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The first string after it must equal the hash
    // written into room_master_table in createAllTables, because Room compares the stored hash
    // with it on later opens to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps every statement harmless when the table is already there.
        // voice_packet and changer_model declare id without AUTOINCREMENT, unlike voice_category
        // and float_model, where SQLite assigns ids that are never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_packet` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `voice_time` INTEGER NOT NULL, `url_cloud` TEXT NOT NULL, `path_local` TEXT NOT NULL, `collect_state` INTEGER NOT NULL, `collect_state_update_time` INTEGER NOT NULL, `collect_count` INTEGER NOT NULL, `share_count` INTEGER NOT NULL, `voice_category` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `changer_model` (`id` INTEGER NOT NULL, `model_type` INTEGER NOT NULL, `model_name` TEXT NOT NULL, `lock_state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryName` TEXT NOT NULL, `childId` TEXT NOT NULL, `childName` TEXT NOT NULL, `count` INTEGER NOT NULL, `logo` TEXT NOT NULL, `size` INTEGER NOT NULL, `popularCount` REAL NOT NULL)");
        // The composite index on categoryName and childName is not unique, so several rows may
        // share the same pair.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_category_categoryName_childName` ON `voice_category` (`categoryName`, `childName`)");
        // The unique index on childId rejects a second row with the same childId, unless the
        // inserting DAO's conflict strategy replaces or ignores it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_voice_category_childId` ON `voice_category` (`childId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `float_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mName` TEXT NOT NULL, `mVoiceName` TEXT NOT NULL, `mVoiceId` INTEGER NOT NULL, `voiceTime` INTEGER NOT NULL, `localPath` TEXT NOT NULL, `fileCreateTime` TEXT NOT NULL, `voiceCategoryType` INTEGER NOT NULL, `voiceCategory` TEXT NOT NULL, `urlCloud` TEXT NOT NULL, `sortType` INTEGER NOT NULL)");
        // The master table records the schema identity. It is written after the entity tables so
        // that a stored hash always means the tables exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '263a97a5371121fcf2b4451c746547d6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. Only tables are dropped, because their indices go with
        // them. Registered callbacks are told about the data loss only after every drop has run.
        _db.execSQL("DROP TABLE IF EXISTS `voice_packet`");
        _db.execSQL("DROP TABLE IF EXISTS `changer_model`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_category`");
        _db.execSQL("DROP TABLE IF EXISTS `float_model`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded rather than
        // assuming an empty list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker is set up before any callback
        // runs, so the tracker is ready by the time callbacks touch the database.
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
        // Removes FTS sync triggers before a migration starts, so they cannot fire while tables
        // are being altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVoicePacket = new HashMap<String, TableInfo.Column>(10);
        // The arguments are column name, type affinity, not-null flag, primary key position (1
        // means first key column, 0 means not in the key), default value (none) and origin. Each
        // entry must agree with the CREATE statement above, or validation fails on a freshly
        // created database.
        _columnsVoicePacket.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("voice_time", new TableInfo.Column("voice_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("url_cloud", new TableInfo.Column("url_cloud", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("path_local", new TableInfo.Column("path_local", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("collect_state", new TableInfo.Column("collect_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("collect_state_update_time", new TableInfo.Column("collect_state_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("collect_count", new TableInfo.Column("collect_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoicePacket.put("voice_category", new TableInfo.Column("voice_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the comparison expects no foreign keys and no indices on voice_packet.
        // An extra index created by hand in SQLite would therefore fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoicePacket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoicePacket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoicePacket = new TableInfo("voice_packet", _columnsVoicePacket, _foreignKeysVoicePacket, _indicesVoicePacket);
        final TableInfo _existingVoicePacket = TableInfo.read(_db, "voice_packet");
        if (!_infoVoicePacket.equals(_existingVoicePacket)) {
          // The message shows both descriptions so that a failed migration can be diagnosed by
          // reading the expected and found schema side by side.
          return new RoomOpenHelper.ValidationResult(false, "voice_packet(com.mz.funny.voice.repo.db.table.voicepacket.VoicePacketBean).\n"
                  + " Expected:\n" + _infoVoicePacket + "\n"
                  + " Found:\n" + _existingVoicePacket);
        }
        final HashMap<String, TableInfo.Column> _columnsChangerModel = new HashMap<String, TableInfo.Column>(4);
        _columnsChangerModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangerModel.put("model_type", new TableInfo.Column("model_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangerModel.put("model_name", new TableInfo.Column("model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangerModel.put("lock_state", new TableInfo.Column("lock_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChangerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChangerModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChangerModel = new TableInfo("changer_model", _columnsChangerModel, _foreignKeysChangerModel, _indicesChangerModel);
        final TableInfo _existingChangerModel = TableInfo.read(_db, "changer_model");
        if (!_infoChangerModel.equals(_existingChangerModel)) {
          return new RoomOpenHelper.ValidationResult(false, "changer_model(com.mz.funny.voice.repo.db.table.changermodel.ChangerModel).\n"
                  + " Expected:\n" + _infoChangerModel + "\n"
                  + " Found:\n" + _existingChangerModel);
        }
        final HashMap<String, TableInfo.Column> _columnsVoiceCategory = new HashMap<String, TableInfo.Column>(8);
        _columnsVoiceCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("childId", new TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("childName", new TableInfo.Column("childName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceCategory.put("popularCount", new TableInfo.Column("popularCount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceCategory = new HashSet<TableInfo.ForeignKey>(0);
        // These mirror the two CREATE INDEX statements: the unique flag is true only for childId,
        // and the column list order must match the index definition.
        final HashSet<TableInfo.Index> _indicesVoiceCategory = new HashSet<TableInfo.Index>(2);
        _indicesVoiceCategory.add(new TableInfo.Index("index_voice_category_categoryName_childName", false, Arrays.asList("categoryName", "childName")));
        _indicesVoiceCategory.add(new TableInfo.Index("index_voice_category_childId", true, Arrays.asList("childId")));
        final TableInfo _infoVoiceCategory = new TableInfo("voice_category", _columnsVoiceCategory, _foreignKeysVoiceCategory, _indicesVoiceCategory);
        final TableInfo _existingVoiceCategory = TableInfo.read(_db, "voice_category");
        if (!_infoVoiceCategory.equals(_existingVoiceCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_category(com.mz.funny.voice.repo.db.table.voicecategory.VoiceCategoryItem).\n"
                  + " Expected:\n" + _infoVoiceCategory + "\n"
                  + " Found:\n" + _existingVoiceCategory);
        }
        // float_model has eleven columns and no indices, matching its CREATE statement field by
        // field.
        final HashMap<String, TableInfo.Column> _columnsFloatModel = new HashMap<String, TableInfo.Column>(11);
        _columnsFloatModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("mName", new TableInfo.Column("mName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("mVoiceName", new TableInfo.Column("mVoiceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("mVoiceId", new TableInfo.Column("mVoiceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("voiceTime", new TableInfo.Column("voiceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("fileCreateTime", new TableInfo.Column("fileCreateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("voiceCategoryType", new TableInfo.Column("voiceCategoryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("voiceCategory", new TableInfo.Column("voiceCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("urlCloud", new TableInfo.Column("urlCloud", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatModel.put("sortType", new TableInfo.Column("sortType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFloatModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFloatModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFloatModel = new TableInfo("float_model", _columnsFloatModel, _foreignKeysFloatModel, _indicesFloatModel);
        final TableInfo _existingFloatModel = TableInfo.read(_db, "float_model");
        if (!_infoFloatModel.equals(_existingFloatModel)) {
          return new RoomOpenHelper.ValidationResult(false, "float_model(com.mz.funny.voice.repo.db.table.floatmodel.FloatModel).\n"
                  + " Expected:\n" + _infoFloatModel + "\n"
                  + " Found:\n" + _existingFloatModel);
        }
        // Reached only when all four tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "263a97a5371121fcf2b4451c746547d6", "28ee856c5d76c710ad337cc712c52900");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    // This method returns the helper without opening it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the four listed table
    // names. A write to any of them notifies observers of queries that read that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "voice_packet","changer_model","voice_category","float_model");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the configuration allows main-thread queries,
    // because the deletes and VACUUM below can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `voice_packet`");
      _db.execSQL("DELETE FROM `changer_model`");
      _db.execSQL("DELETE FROM `voice_category`");
      _db.execSQL("DELETE FROM `float_model`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs and rolls back if setTransactionSuccessful was not reached. The
      // full WAL checkpoint then moves logged pages into the main file before VACUUM rewrites it
      // to reclaim the freed space.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer
      // transaction, the vacuum is skipped and the deletes stay pending in that outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path returns the cached DAO without locking. The second null
  // check inside the lock stops two racing threads from each building a VoicePacketDao_Impl. The
  // lock is this database object, shared with the other three accessors.
  @Override
  public VoicePacketDao voicePacketDao() {
    if (_voicePacketDao != null) {
      return _voicePacketDao;
    } else {
      synchronized(this) {
        if(_voicePacketDao == null) {
          _voicePacketDao = new VoicePacketDao_Impl(this);
        }
        return _voicePacketDao;
      }
    }
  }

  // Same lazy, locked construction as voicePacketDao, producing one ChangerModelDao_Impl per
  // database instance.
  @Override
  public ChangerModelDao changerModelDao() {
    if (_changerModelDao != null) {
      return _changerModelDao;
    } else {
      synchronized(this) {
        if(_changerModelDao == null) {
          _changerModelDao = new ChangerModelDao_Impl(this);
        }
        return _changerModelDao;
      }
    }
  }

  // Same pattern again. Every call after the first returns the same VoiceCategoryDao_Impl, which
  // shares this database's open helper.
  @Override
  public VoiceCategoryDao voiceCategoryDao() {
    if (_voiceCategoryDao != null) {
      return _voiceCategoryDao;
    } else {
      synchronized(this) {
        if(_voiceCategoryDao == null) {
          _voiceCategoryDao = new VoiceCategoryDao_Impl(this);
        }
        return _voiceCategoryDao;
      }
    }
  }

  // Last of the four accessors, following the same pattern. Because all four lock on this, their
  // first constructions run one at a time, never in parallel.
  @Override
  public FloatModelDao floatModelDao() {
    if (_floatModelDao != null) {
      return _floatModelDao;
    } else {
      synchronized(this) {
        if(_floatModelDao == null) {
          _floatModelDao = new FloatModelDao_Impl(this);
        }
        return _floatModelDao;
      }
    }
  }
}
