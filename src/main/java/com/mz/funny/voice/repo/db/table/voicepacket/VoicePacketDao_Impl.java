/*
 * Room data-access implementation for the voice_packet table. Each method runs through
 * CoroutinesRoom.execute as a suspend call. The writes run inside a transaction: insert,
 * insertAll, delete and three column updates. The reads share one SELECT prefix with different
 * WHERE and ORDER BY tails, and one cursor converter maps every row to a VoicePacketBean. The
 * update statements are compiled once and shared, so each call acquires one, binds it and releases
 * it. Inserts use INSERT OR IGNORE, so a row that hits a constraint conflict is skipped without an
 * error. Updates and deletes for an absent id change nothing.
 */
package com.mz.funny.voice.repo.db.table.voicepacket;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
public final class VoicePacketDao_Impl implements VoicePacketDao {
  // Each column is aliased to its own name so the converter can find columns by name. Each query
  // appends its WHERE and ORDER BY clauses to this string.
  private static final String __selectColumns = "SELECT `voice_packet`.`id` AS `id`, `voice_packet`.`name` AS `name`, `voice_packet`.`voice_time` AS `voice_time`, `voice_packet`.`url_cloud` AS `url_cloud`, `voice_packet`.`path_local` AS `path_local`, `voice_packet`.`collect_state` AS `collect_state`, `voice_packet`.`collect_state_update_time` AS `collect_state_update_time`, `voice_packet`.`collect_count` AS `collect_count`, `voice_packet`.`share_count` AS `share_count`, `voice_packet`.`voice_category` AS `voice_category` FROM voice_packet";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoicePacketBean> __insertionAdapterOfVoicePacketBean;

  private final EntityDeletionOrUpdateAdapter<VoicePacketBean> __deletionAdapterOfVoicePacketBean;

  // The shared statements reuse one compiled statement when it is free. Every acquire below is
  // paired with a release in a finally block, and that pairing must stay balanced.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCollect;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShare;

  public VoicePacketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the INSERT statement and binds each bean's ten fields to it. The insert calls reuse
    // this for one bean or a whole list.
    this.__insertionAdapterOfVoicePacketBean = new EntityInsertionAdapter<VoicePacketBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the bind indices: 1 to 10 in bind must follow it exactly.
        return "INSERT OR IGNORE INTO `voice_packet` (`id`,`name`,`voice_time`,`url_cloud`,`path_local`,`collect_state`,`collect_state_update_time`,`collect_count`,`share_count`,`voice_category`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoicePacketBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getVoiceTime());
        stmt.bindString(4, value.getUrlCloud());
        stmt.bindString(5, value.getPathLocal());
        stmt.bindLong(6, value.getCollectState());
        stmt.bindLong(7, value.getCollectStateUpdateTime());
        stmt.bindLong(8, value.getCollectCount());
        stmt.bindLong(9, value.getShareCount());
        stmt.bindString(10, value.getVoiceCategory());
      }
    };
    this.__deletionAdapterOfVoicePacketBean = new EntityDeletionOrUpdateAdapter<VoicePacketBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the other fields of the bean passed in are ignored.
        return "DELETE FROM `voice_packet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoicePacketBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Changes only path_local and voice_time for one id. Other columns keep their values.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update voice_packet set path_local=?, voice_time=? where id=?";
      }
    };
    // Writes the collect state, its count and the time of the change together, so they stay
    // consistent for one id.
    this.__preparedStmtOfUpdateCollect = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update voice_packet set collect_state=?, collect_count=?, collect_state_update_time=? where id=?";
      }
    };
    // Sets share_count to the value passed in rather than adding to it.
    this.__preparedStmtOfUpdateShare = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update voice_packet set share_count=? where id=?";
      }
    };
  }

  @Override
  public Object insert(final VoicePacketBean voicePacketBean, Continuation<? super Unit> continuation) {
    // Passing true tells Room the block is transactional, so it runs on Room's transaction
    // executor instead of the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If anything throws before setTransactionSuccessful, endTransaction rolls the insert
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVoicePacketBean.insert(voicePacketBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<VoicePacketBean> voicePacketBean,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction. OR IGNORE skips conflicting rows while
          // the rest are written, and any other failure rolls back every row.
          __insertionAdapterOfVoicePacketBean.insert(voicePacketBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final VoicePacketBean voicePacketBean, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE bound to this bean's id.
          __deletionAdapterOfVoicePacketBean.handle(voicePacketBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final long id, final String filePath, final long fileTime,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound before the transaction begins. The finally block releases the statement
        // even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // Binding follows the SQL: path_local, then voice_time, then id for the WHERE clause.
        _stmt.bindString(1, filePath);
        _stmt.bindLong(2, fileTime);
        _stmt.bindLong(3, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, which returns the shared statement for the next call to
          // reuse.
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCollect(final long id, final int collectState, final int collectCount,
      final long collectUpdateTime, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollect.acquire();
        // Parameters bind in the same order as the SQL columns, with id bound last for the WHERE
        // clause.
        _stmt.bindLong(1, collectState);
        _stmt.bindLong(2, collectCount);
        _stmt.bindLong(3, collectUpdateTime);
        _stmt.bindLong(4, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCollect.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateShare(final long id, final int sharePeople, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShare.acquire();
        // share_count is bound first and id second, matching the placeholders.
        _stmt.bindLong(1, sharePeople);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateShare.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryCollectAll(Continuation<? super List<VoicePacketBean>> continuation) {
    // This query has no WHERE clause. Rows come back ordered by collect_state_update_time, largest
    // first. It has zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__selectColumns + " order by collect_state_update_time desc", 0);
    return queryList(_statement, continuation);
  }

  @Override
  public Object queryByCategory(final String category,
      Continuation<? super List<VoicePacketBean>> continuation) {
    // The argument count of 1 matches the single placeholder. Rows come back ordered by id,
    // largest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__selectColumns + " where voice_category=? order by id desc", 1);
    _statement.bindString(1, category);
    return queryList(_statement, continuation);
  }

  @Override
  public Object queryById(final long id, Continuation<? super VoicePacketBean> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__selectColumns + " where id=?", 1);
    _statement.bindLong(1, id);
    // Passing false makes this a plain read with no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<VoicePacketBean>() {
      @Override
      public VoicePacketBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // When no row matches, the result is null instead of an exception.
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
          // Releasing returns the query to Room's pool, so it must not be used after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Used by both list queries. It takes over the statement and releases it once the cursor is
  // closed.
  private Object queryList(final RoomSQLiteQuery _statement,
      Continuation<? super List<VoicePacketBean>> continuation) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<VoicePacketBean>>() {
      @Override
      public List<VoicePacketBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the cursor's row count. No matching rows gives an empty list, never null.
          final List<VoicePacketBean> _result = new ArrayList<VoicePacketBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Column indices are looked up by name for every row, and a missing column throws. The argument
  // order must match the VoicePacketBean constructor.
  private VoicePacketBean __entityCursorConverter(Cursor _cursor) {
    return new VoicePacketBean(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "voice_time")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url_cloud")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path_local")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "collect_state")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "collect_state_update_time")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "share_count")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "voice_category")));
  }
}
