/*
 * Reads and writes rows of the voice_category table through Room as suspending calls: it inserts
 * lists of VoiceCategoryItem, deletes every row with a given categoryName, and reads rows back
 * either as a list for one category or as a single item matched by category and childName. Each
 * operation wraps its database work in a Callable handed to CoroutinesRoom.execute together with
 * the caller's Continuation. The insert adapter and delete statement are built once in the
 * constructor and reused on each call. Each query instead acquires its own RoomSQLiteQuery and
 * releases it after the cursor is read. Rows map to VoiceCategoryItem through an eight-argument
 * constructor in a fixed column order.
 */
package com.mz.funny.voice.repo.db.table.voicecategory;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceCategoryDao_Impl implements VoiceCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoiceCategoryItem> __insertionAdapterOfVoiceCategoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  public VoiceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceCategoryItem = new EntityInsertionAdapter<VoiceCategoryItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL and keeps any other id, so items not yet stored
        // can carry id 0. INSERT OR REPLACE makes a row that conflicts on a unique key overwrite
        // the existing row instead of failing the batch.
        return "INSERT OR REPLACE INTO `voice_category` (`id`,`categoryName`,`childId`,`childName`,`count`,`logo`,`size`,`popularCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceCategoryItem value) {
        // Bind positions 1 to 8 must follow the column order in createQuery. Nullable strings bind
        // NULL explicitly, while count, size and popularCount are read as primitives and always
        // bound as values.
        stmt.bindLong(1, value.getId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        if (value.getChildId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChildId());
        }
        if (value.getChildName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChildName());
        }
        stmt.bindLong(5, value.getCount());
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        stmt.bindLong(7, value.getSize());
        stmt.bindDouble(8, value.getPopularCount());
      }
    };
    // One shared statement is compiled lazily and reused; callers must acquire it before binding
    // and release it afterwards so a later call can take it again.
    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voice_category WHERE categoryName=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<VoiceCategoryItem> list,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call, so a list is stored
        // completely or not at all. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVoiceCategoryItem.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByCategory(final String category, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared pool inside the callable, so binding and
        // execution happen on the thread Room runs the callable on.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
        int _argIndex = 1;
        // A null category binds NULL. In SQL, categoryName=NULL is never true, so this deletes no
        // rows rather than deleting rows with a null name.
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, category);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, and both run in finally so
          // a failed delete still returns the statement for reuse.
          __db.endTransaction();
          __preparedStmtOfDeleteByCategory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryByCategory(final String category,
      Continuation<? super List<VoiceCategoryItem>> continuation) {
    final String _sql = "SELECT `voice_category`.`id` AS `id`, `voice_category`.`categoryName` AS `categoryName`, `voice_category`.`childId` AS `childId`, `voice_category`.`childName` AS `childName`, `voice_category`.`count` AS `count`, `voice_category`.`logo` AS `logo`, `voice_category`.`size` AS `size`, `voice_category`.`popularCount` AS `popularCount` FROM voice_category WHERE categoryName=?";
    // The query has one argument slot and is bound here on the calling thread before execution. It
    // is released only in the callable's finally, after the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null category matches nothing, so the result is an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<VoiceCategoryItem>>() {
      @Override
      public List<VoiceCategoryItem> call() throws Exception {
        // The cursor is read directly inside the callable. Every row is copied into objects before
        // the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by the column aliases in the SELECT and throw if one is absent,
          // so renaming a column in the SQL without updating these names fails at query time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "childName");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPopularCount = CursorUtil.getColumnIndexOrThrow(_cursor, "popularCount");
          // The list is sized from the row count. With no matching rows the loop never runs and an
          // empty list, not null, is returned.
          final List<VoiceCategoryItem> _result = new ArrayList<VoiceCategoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VoiceCategoryItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpChildId;
            _tmpChildId = _cursor.getString(_cursorIndexOfChildId);
            final String _tmpChildName;
            _tmpChildName = _cursor.getString(_cursorIndexOfChildName);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final double _tmpPopularCount;
            _tmpPopularCount = _cursor.getDouble(_cursorIndexOfPopularCount);
            // Constructor arguments follow the table's column order: id, categoryName, childId,
            // childName, count, logo, size, popularCount. Reordering either side silently swaps
            // same-typed fields such as the three strings.
            _item = new VoiceCategoryItem(_tmpId,_tmpCategoryName,_tmpChildId,_tmpChildName,_tmpCount,_tmpLogo,_tmpSize,_tmpPopularCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released back to Room, and both happen
          // even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object queryItemByName(final String category, final String childName,
      Continuation<? super VoiceCategoryItem> continuation) {
    final String _sql = "SELECT `voice_category`.`id` AS `id`, `voice_category`.`categoryName` AS `categoryName`, `voice_category`.`childId` AS `childId`, `voice_category`.`childName` AS `childName`, `voice_category`.`count` AS `count`, `voice_category`.`logo` AS `logo`, `voice_category`.`size` AS `size`, `voice_category`.`popularCount` AS `popularCount` FROM voice_category WHERE categoryName=? AND childName=?";
    // Two slots, bound in order: category, then childName. Either value being null binds NULL, so
    // that query matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (childName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childName);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<VoiceCategoryItem>() {
      @Override
      public VoiceCategoryItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "childName");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPopularCount = CursorUtil.getColumnIndexOrThrow(_cursor, "popularCount");
          final VoiceCategoryItem _result;
          // Only the first matching row is mapped. Further rows with the same category and
          // childName are ignored, and the SQL has no ORDER BY, so which row is first is not
          // fixed.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpChildId;
            _tmpChildId = _cursor.getString(_cursorIndexOfChildId);
            final String _tmpChildName;
            _tmpChildName = _cursor.getString(_cursorIndexOfChildName);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final double _tmpPopularCount;
            _tmpPopularCount = _cursor.getDouble(_cursorIndexOfPopularCount);
            _result = new VoiceCategoryItem(_tmpId,_tmpCategoryName,_tmpChildId,_tmpChildName,_tmpCount,_tmpLogo,_tmpSize,_tmpPopularCount);
          } else {
            // No matching row, including the case of a null argument, yields null, so callers of
            // this suspending method must handle a null item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
