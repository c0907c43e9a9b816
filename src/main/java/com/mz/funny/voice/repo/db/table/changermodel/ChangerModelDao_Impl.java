/*
 * Stores and reads rows of the changer_model table through Room, exposing each operation to Kotlin
 * as a suspend call that returns either its result or a suspension marker through the
 * Continuation. The constructor builds one insertion adapter and one reusable update statement
 * from the database, and the methods reuse them on every call. Both writes run inside a
 * transaction, so a failure rolls back. The lookup runs without a transaction and maps at most one
 * row back to a ChangerModel.
 */
package com.mz.funny.voice.repo.db.table.changermodel;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChangerModelDao_Impl implements ChangerModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChangerModel> __insertionAdapterOfChangerModel;

  // Reused UPDATE statement: a caller must acquire it, bind it, run it and release it, as
  // updateLockState does in its finally block, before the next call can get it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLockState;

  public ChangerModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChangerModel = new EntityInsertionAdapter<ChangerModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a row that clashes on a unique key and writes this one in its place,
        // so inserting the same model twice leaves one row rather than raising an error.
        return "INSERT OR REPLACE INTO `changer_model` (`id`,`model_type`,`model_name`,`lock_state`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChangerModel value) {
        // Placeholders are numbered from 1 in the column order above; only model_name can be null,
        // so it alone has a bindNull branch.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getModelType());
        if (value.getModelName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getModelName());
        }
        statement.bindLong(4, value.getLockState());
      }
    };
    this.__preparedStmtOfUpdateLockState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE changer_model SET lock_state=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChangerModel model,
      Continuation<? super Unit> continuation) {
    // The true flag runs the work through Room's transaction executor; the row is committed only
    // if setTransactionSuccessful is reached, so an exception from insert rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChangerModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateLockState(final int id, final int lockState,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLockState.acquire();
        int _argIndex = 1;
        // Placeholder 1 is lock_state and 2 is id, following the SET-before-WHERE order of the
        // SQL; swapping them would write the id into lock_state.
        _stmt.bindLong(_argIndex, lockState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // If no row has this id, the update changes nothing and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction hands the statement back for reuse even when the update
          // throws.
          __preparedStmtOfUpdateLockState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryChangerModel(final int id, Continuation<? super ChangerModel> continuation) {
    final String _sql = "SELECT `changer_model`.`id` AS `id`, `changer_model`.`model_type` AS `model_type`, `changer_model`.`model_name` AS `model_name`, `changer_model`.`lock_state` AS `lock_state` FROM changer_model WHERE id=?";
    // The argument count of 1 matches the single placeholder, and the id is bound here on the
    // calling thread before the read is dispatched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<ChangerModel>() {
      @Override
      public ChangerModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "model_type");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfLockState = CursorUtil.getColumnIndexOrThrow(_cursor, "lock_state");
          final ChangerModel _result;
          // Only the first row is read, and an unknown id gives null, so callers must handle a
          // missing model.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpModelType;
            _tmpModelType = _cursor.getInt(_cursorIndexOfModelType);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final int _tmpLockState;
            _tmpLockState = _cursor.getInt(_cursorIndexOfLockState);
            _result = new ChangerModel(_tmpId,_tmpModelType,_tmpModelName,_tmpLockState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // even when getColumnIndexOrThrow throws over a missing column.
          _statement.release();
        }
      }
    }, continuation);
  }
}
