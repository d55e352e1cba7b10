/*
 * Implements PushMessageLocalIdDao against a RoomDatabase with concrete SQL. The constructor
 * builds the insert adapter, the delete-by-id adapter and two reusable bulk-delete statements
 * once. Write methods bind their arguments, run inside a transaction and hand shared statements
 * back afterwards. The three queries bind into a pooled RoomSQLiteQuery, map each cursor row to a
 * PushMessageLocalId, then close the cursor and release the query in finally. Every method first
 * checks that it is not running inside a suspending transaction.
 */
package com.alrolix.ytdriver.bean.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.ytdriver.bean.PushMessageLocalId;

import java.util.ArrayList;
import java.util.List;

public final class PushMessageLocalIdDao_Impl implements PushMessageLocalIdDao {
  /**
   * Every adapter, statement and transaction below runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushMessageLocalId> __insertionAdapterOfPushMessageLocalId;

  private final EntityDeletionOrUpdateAdapter<PushMessageLocalId> __deletionAdapterOfPushMessageLocalId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBeForeTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PushMessageLocalIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id, msg_id and expire_time to placeholders 1 to 3. A null id is bound as NULL, so
    // SQLite assigns a new id. OR REPLACE then only swaps out a row whose id already exists.
    this.__insertionAdapterOfPushMessageLocalId = new EntityInsertionAdapter<PushMessageLocalId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `push_message_local_id` (`id`,`msg_id`,`expire_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessageLocalId value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        // A null expire time is stored as NULL. When that row is read back, the entity constructor
        // replaces it with the default expire time.
        if (value.expireTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.expireTime);
        }
      }
    };
    // Deletes by primary key only. An entity whose id is null binds NULL, and id = NULL matches no
    // row, so nothing is deleted for it.
    this.__deletionAdapterOfPushMessageLocalId = new EntityDeletionOrUpdateAdapter<PushMessageLocalId>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push_message_local_id` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushMessageLocalId value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Built once and reused through acquire and release. The comparison is on text, so time
    // strings need a format whose text order follows time order.
    this.__preparedStmtOfDeleteBeForeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_message_local_id WHERE expire_time < ?";
        return _query;
      }
    };
    // Removes every row, whatever its expire time, and is reused the same way.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push_message_local_id";
        return _query;
      }
    };
  }

  @Override
  public void insert(PushMessageLocalId record) {
    // Throws when called inside a suspending transaction; each method here starts with this check.
    __db.assertNotSuspendingTransaction();
    // The insert and the commit share one transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushMessageLocalId.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<PushMessageLocalId> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-id statement once per element. An empty list deletes nothing, but the
      // transaction still commits. The count of deleted rows is discarded.
      __deletionAdapterOfPushMessageLocalId.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeForeTime(String timeString) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned in finally after the transaction ends, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeForeTime.acquire();
    int _argIndex = 1;
    // A null cutoff binds NULL, and expire_time < NULL is never true, so no row is deleted.
    if (timeString == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeString);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBeForeTime.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PushMessageLocalId> getAll() {
    final String _sql = "SELECT * FROM push_message_local_id";
    // A pooled query with zero arguments; it is released in finally together with closing the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<PushMessageLocalId> _result = new ArrayList<PushMessageLocalId>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushMessageLocalId _item;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
        // Built through the two-argument constructor, so a row with an empty or NULL expire_time
        // comes back with the default expire time instead of the stored value.
        _item = new PushMessageLocalId(_tmpMsgId,_tmpExpireTime);
        // isNull is checked first because getLong alone cannot report a NULL id.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushMessageLocalId> getListBeForeTime(String timeString) {
    final String _sql = "SELECT * FROM push_message_local_id WHERE expire_time < ?";
    // One bound argument: the cutoff time string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cutoff matches no row, so the result is an empty list.
    if (timeString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
      final List<PushMessageLocalId> _result = new ArrayList<PushMessageLocalId>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushMessageLocalId _item;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
        // Same row mapping as getAll, including the default expire time for empty stored values.
        _item = new PushMessageLocalId(_tmpMsgId,_tmpExpireTime);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushMessageLocalId> getListByMsgId(String msgId) {
    // Exact text match on msg_id. Inserts only replace on id, so more than one row can share a
    // msg_id and come back here.
    final String _sql = "SELECT * FROM push_message_local_id WHERE msg_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msgId binds NULL, and msg_id = NULL matches nothing. The result is an empty list even
    // when rows have a NULL msg_id.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
      final List<PushMessageLocalId> _result = new ArrayList<PushMessageLocalId>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushMessageLocalId _item;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        final String _tmpExpireTime;
        _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
        // Rows are mapped as in getAll, each with its id set after construction.
        _item = new PushMessageLocalId(_tmpMsgId,_tmpExpireTime);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally, as in the other queries, even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
