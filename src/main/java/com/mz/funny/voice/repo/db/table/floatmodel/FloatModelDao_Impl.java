/*
 * Maps FloatModel objects to the float_model table through Room. The constructor builds one insert
 * adapter, one delete adapter and one update adapter, and the methods reuse them. Each write runs
 * in its own transaction as a suspend call. The three suspend lookups bind their arguments on the
 * calling thread, read on Room's executor without a transaction, and turn cursor rows into
 * FloatModel instances: either the first match or a list sorted by sortType. getCount blocks and
 * reads on the caller's thread, and every read closes its cursor and releases its pooled query in
 * a finally block.
 */
package com.mz.funny.voice.repo.db.table.floatmodel;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FloatModelDao_Impl implements FloatModelDao {
  private final RoomDatabase __db;

  // Its statement ignores conflicts, so an insert that clashes with an existing row is dropped
  // silently rather than thrown.
  private final EntityInsertionAdapter<FloatModel> __insertionAdapterOfFloatModel;

  // Keyed only on id, so the other fields of the model passed in play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<FloatModel> __deletionAdapterOfFloatModel;

  // Rewrites every column of the row whose id equals the model's id.
  private final EntityDeletionOrUpdateAdapter<FloatModel> __updateAdapterOfFloatModel;

  public FloatModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFloatModel = new EntityInsertionAdapter<FloatModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a model with id 0 with a NULL id instead of 0, while an id of 7 is
        // written as 7. OR IGNORE drops a row that clashes on a unique key without error, leaving
        // the existing row as it was.
        return "INSERT OR IGNORE INTO `float_model` (`id`,`mName`,`mVoiceName`,`mVoiceId`,`voiceTime`,`localPath`,`fileCreateTime`,`voiceCategoryType`,`voiceCategory`,`urlCloud`,`sortType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FloatModel value) {
        // Bindings follow the column list from 1 to 11; string fields take bindNull when null,
        // while numeric fields are always bound, so any change to the column order must be
        // mirrored here and in the update binder.
        statement.bindLong(1, value.getId());
        if (value.getMName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMName());
        }
        if (value.getMVoiceName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMVoiceName());
        }
        statement.bindLong(4, value.getMVoiceId());
        statement.bindLong(5, value.getVoiceTime());
        if (value.getLocalPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocalPath());
        }
        if (value.getFileCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFileCreateTime());
        }
        statement.bindLong(8, value.getVoiceCategoryType());
        if (value.getVoiceCategory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getVoiceCategory());
        }
        if (value.getUrlCloud() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUrlCloud());
        }
        statement.bindLong(11, value.getSortType());
      }
    };
    this.__deletionAdapterOfFloatModel = new EntityDeletionOrUpdateAdapter<FloatModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row; if no row has it, nothing is deleted and no error is raised.
        return "DELETE FROM `float_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FloatModel value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFloatModel = new EntityDeletionOrUpdateAdapter<FloatModel>(__db) {
      @Override
      public String createQuery() {
        // id appears twice, set to the model's id and matched against that same id, so the key
        // itself never changes. OR ABORT turns a constraint clash into an exception, and the
        // enclosing transaction then rolls back.
        return "UPDATE OR ABORT `float_model` SET `id` = ?,`mName` = ?,`mVoiceName` = ?,`mVoiceId` = ?,`voiceTime` = ?,`localPath` = ?,`fileCreateTime` = ?,`voiceCategoryType` = ?,`voiceCategory` = ?,`urlCloud` = ?,`sortType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FloatModel value) {
        statement.bindLong(1, value.getId());
        if (value.getMName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMName());
        }
        if (value.getMVoiceName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMVoiceName());
        }
        statement.bindLong(4, value.getMVoiceId());
        statement.bindLong(5, value.getVoiceTime());
        if (value.getLocalPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocalPath());
        }
        if (value.getFileCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getFileCreateTime());
        }
        statement.bindLong(8, value.getVoiceCategoryType());
        if (value.getVoiceCategory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getVoiceCategory());
        }
        if (value.getUrlCloud() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUrlCloud());
        }
        statement.bindLong(11, value.getSortType());
        // Placeholder 12 is the WHERE id; a model whose id has no row updates nothing, and no
        // error is raised.
        statement.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public Object insert(final FloatModel floatModel, Continuation<? super Unit> continuation) {
    // The true flag runs the work through Room's transaction executor; a commit happens only when
    // setTransactionSuccessful is reached, so a throw from insert leaves the table untouched.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFloatModel.insert(floatModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final FloatModel floatModel, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id and runs the DELETE; any exception skips setTransactionSuccessful,
          // so endTransaction rolls the delete back.
          __deletionAdapterOfFloatModel.handle(floatModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final FloatModel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, a throw here, including an OR ABORT constraint failure, skips the
          // commit, and the row keeps its old values.
          __updateAdapterOfFloatModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Finds a model by its local path within one category type. The arguments are bound now on the
  // calling thread, and the read happens later on Room's executor.
  @Override
  public Object queryFloatModel(final String localPath, final int voiceCategoryType,
      Continuation<? super FloatModel> continuation) {
    final String _sql = "SELECT `float_model`.`id` AS `id`, `float_model`.`mName` AS `mName`, `float_model`.`mVoiceName` AS `mVoiceName`, `float_model`.`mVoiceId` AS `mVoiceId`, `float_model`.`voiceTime` AS `voiceTime`, `float_model`.`localPath` AS `localPath`, `float_model`.`fileCreateTime` AS `fileCreateTime`, `float_model`.`voiceCategoryType` AS `voiceCategoryType`, `float_model`.`voiceCategory` AS `voiceCategory`, `float_model`.`urlCloud` AS `urlCloud`, `float_model`.`sortType` AS `sortType` FROM float_model WHERE localPath=? And voiceCategoryType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null path binds SQL NULL, but localPath=NULL is never true in SQL, so a null path always
    // yields null, even when rows with a null path exist.
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, voiceCategoryType);
    // The false flag runs the read without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<FloatModel>() {
      @Override
      public FloatModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when the result lacks a column; the finally block below
          // still closes the cursor and releases the query.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfMVoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "mVoiceName");
          final int _cursorIndexOfMVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mVoiceId");
          final int _cursorIndexOfVoiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceTime");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTime");
          final int _cursorIndexOfVoiceCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCategoryType");
          final int _cursorIndexOfVoiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCategory");
          final int _cursorIndexOfUrlCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "urlCloud");
          final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sortType");
          final FloatModel _result;
          // Only the first matching row is returned. With no ORDER BY, which row comes first when
          // several match is not fixed, and no match gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // id, mVoiceId and voiceTime are read as long, and voiceCategoryType and sortType as
            // int; the values are passed to the constructor in the same order as the SELECT
            // columns.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            final String _tmpMVoiceName;
            _tmpMVoiceName = _cursor.getString(_cursorIndexOfMVoiceName);
            final long _tmpMVoiceId;
            _tmpMVoiceId = _cursor.getLong(_cursorIndexOfMVoiceId);
            final long _tmpVoiceTime;
            _tmpVoiceTime = _cursor.getLong(_cursorIndexOfVoiceTime);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpFileCreateTime;
            _tmpFileCreateTime = _cursor.getString(_cursorIndexOfFileCreateTime);
            final int _tmpVoiceCategoryType;
            _tmpVoiceCategoryType = _cursor.getInt(_cursorIndexOfVoiceCategoryType);
            final String _tmpVoiceCategory;
            _tmpVoiceCategory = _cursor.getString(_cursorIndexOfVoiceCategory);
            final String _tmpUrlCloud;
            _tmpUrlCloud = _cursor.getString(_cursorIndexOfUrlCloud);
            final int _tmpSortType;
            _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
            _result = new FloatModel(_tmpId,_tmpMName,_tmpMVoiceName,_tmpMVoiceId,_tmpVoiceTime,_tmpLocalPath,_tmpFileCreateTime,_tmpVoiceCategoryType,_tmpVoiceCategory,_tmpUrlCloud,_tmpSortType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing hands the pooled query back, so the statement must not be used after this
          // point.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The same lookup keyed on mVoiceId instead of the path; as a long it is always bound as a
  // number, so unlike the path version it needs no null branch.
  @Override
  public Object queryFloatModel(final long mVoiceId, final int voiceCategoryType,
      Continuation<? super FloatModel> continuation) {
    final String _sql = "SELECT `float_model`.`id` AS `id`, `float_model`.`mName` AS `mName`, `float_model`.`mVoiceName` AS `mVoiceName`, `float_model`.`mVoiceId` AS `mVoiceId`, `float_model`.`voiceTime` AS `voiceTime`, `float_model`.`localPath` AS `localPath`, `float_model`.`fileCreateTime` AS `fileCreateTime`, `float_model`.`voiceCategoryType` AS `voiceCategoryType`, `float_model`.`voiceCategory` AS `voiceCategory`, `float_model`.`urlCloud` AS `urlCloud`, `float_model`.`sortType` AS `sortType` FROM float_model WHERE mVoiceId=? And voiceCategoryType=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mVoiceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, voiceCategoryType);
    return CoroutinesRoom.execute(__db, false, new Callable<FloatModel>() {
      @Override
      public FloatModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfMVoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "mVoiceName");
          final int _cursorIndexOfMVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mVoiceId");
          final int _cursorIndexOfVoiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceTime");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTime");
          final int _cursorIndexOfVoiceCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCategoryType");
          final int _cursorIndexOfVoiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCategory");
          final int _cursorIndexOfUrlCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "urlCloud");
          final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sortType");
          final FloatModel _result;
          // As in the path lookup, only the first matching row is used, and no match gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            final String _tmpMVoiceName;
            _tmpMVoiceName = _cursor.getString(_cursorIndexOfMVoiceName);
            final long _tmpMVoiceId;
            _tmpMVoiceId = _cursor.getLong(_cursorIndexOfMVoiceId);
            final long _tmpVoiceTime;
            _tmpVoiceTime = _cursor.getLong(_cursorIndexOfVoiceTime);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpFileCreateTime;
            _tmpFileCreateTime = _cursor.getString(_cursorIndexOfFileCreateTime);
            final int _tmpVoiceCategoryType;
            _tmpVoiceCategoryType = _cursor.getInt(_cursorIndexOfVoiceCategoryType);
            final String _tmpVoiceCategory;
            _tmpVoiceCategory = _cursor.getString(_cursorIndexOfVoiceCategory);
            final String _tmpUrlCloud;
            _tmpUrlCloud = _cursor.getString(_cursorIndexOfUrlCloud);
            final int _tmpSortType;
            _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
            _result = new FloatModel(_tmpId,_tmpMName,_tmpMVoiceName,_tmpMVoiceId,_tmpVoiceTime,_tmpLocalPath,_tmpFileCreateTime,_tmpVoiceCategoryType,_tmpVoiceCategory,_tmpUrlCloud,_tmpSortType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the query is released, on success and on failure alike.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every model of one category type, highest sortType first; rows with equal sortType come
  // back in no fixed order.
  @Override
  public Object queryVoiceAllByType(final int voiceCategoryType,
      Continuation<? super List<FloatModel>> continuation) {
    final String _sql = "SELECT `float_model`.`id` AS `id`, `float_model`.`mName` AS `mName`, `float_model`.`mVoiceName` AS `mVoiceName`, `float_model`.`mVoiceId` AS `mVoiceId`, `float_model`.`voiceTime` AS `voiceTime`, `float_model`.`localPath` AS `localPath`, `float_model`.`fileCreateTime` AS `fileCreateTime`, `float_model`.`voiceCategoryType` AS `voiceCategoryType`, `float_model`.`voiceCategory` AS `voiceCategory`, `float_model`.`urlCloud` AS `urlCloud`, `float_model`.`sortType` AS `sortType` from `float_model` WHERE voiceCategoryType=? order by sortType DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, voiceCategoryType);
    return CoroutinesRoom.execute(__db, false, new Callable<List<FloatModel>>() {
      @Override
      public List<FloatModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfMVoiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "mVoiceName");
          final int _cursorIndexOfMVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mVoiceId");
          final int _cursorIndexOfVoiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceTime");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfFileCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCreateTime");
          final int _cursorIndexOfVoiceCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCategoryType");
          final int _cursorIndexOfVoiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCategory");
          final int _cursorIndexOfUrlCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "urlCloud");
          final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sortType");
          // The list is sized from the cursor's row count, so an unknown type gives an empty list,
          // never null.
          final List<FloatModel> _result = new ArrayList<FloatModel>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once, in the order the SQL
          // sorted them.
          while(_cursor.moveToNext()) {
            final FloatModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMName;
            _tmpMName = _cursor.getString(_cursorIndexOfMName);
            final String _tmpMVoiceName;
            _tmpMVoiceName = _cursor.getString(_cursorIndexOfMVoiceName);
            final long _tmpMVoiceId;
            _tmpMVoiceId = _cursor.getLong(_cursorIndexOfMVoiceId);
            final long _tmpVoiceTime;
            _tmpVoiceTime = _cursor.getLong(_cursorIndexOfVoiceTime);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpFileCreateTime;
            _tmpFileCreateTime = _cursor.getString(_cursorIndexOfFileCreateTime);
            final int _tmpVoiceCategoryType;
            _tmpVoiceCategoryType = _cursor.getInt(_cursorIndexOfVoiceCategoryType);
            final String _tmpVoiceCategory;
            _tmpVoiceCategory = _cursor.getString(_cursorIndexOfVoiceCategory);
            final String _tmpUrlCloud;
            _tmpUrlCloud = _cursor.getString(_cursorIndexOfUrlCloud);
            final int _tmpSortType;
            _tmpSortType = _cursor.getInt(_cursorIndexOfSortType);
            // Each row becomes a new FloatModel; no object is shared between list entries.
            _item = new FloatModel(_tmpId,_tmpMName,_tmpMVoiceName,_tmpMVoiceId,_tmpVoiceTime,_tmpLocalPath,_tmpFileCreateTime,_tmpVoiceCategoryType,_tmpVoiceCategory,_tmpUrlCloud,_tmpSortType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // A blocking count of the models in one category type, run on the calling thread rather than
  // through a coroutine, so the caller chooses the thread.
  @Override
  public Integer getCount(final int voiceCategoryType) {
    // COUNT(id) counts only rows whose id is not NULL, within the given category type.
    final String _sql = "SELECT COUNT(id) FROM float_model WHERE voiceCategoryType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, voiceCategoryType);
    // Room throws here if this blocking call is made from inside a suspending transaction, before
    // any query is run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT always yields exactly one row, so a type with no models returns 0; the null branches
      // guard only an absent row or a NULL value.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the pooled query in finally returns it even when reading the cursor throws.
      _statement.release();
    }
  }
}
