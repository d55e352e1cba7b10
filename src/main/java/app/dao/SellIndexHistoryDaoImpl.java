/*
 * Implements the sell_index_history data-access contract directly on a RoomDatabase. The
 * constructor builds reusable statement helpers once. Each write method runs its statement in its
 * own transaction and commits only when the statement returns without throwing. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, walk the cursor into fresh SellIndexHistoryBean
 * objects, and always close the cursor and release the query. Every method blocks and first checks
 * that it is not running inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SellIndexHistoryDaoImpl implements SellIndexHistoryDao {
  // Database that owns every statement below; all transactions begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SellIndexHistoryBean> __insertionAdapterOfSellIndexHistoryBean;

  private final EntityDeletionOrUpdateAdapter<SellIndexHistoryBean> __deletionAdapterOfSellIndexHistoryBean;

  private final EntityDeletionOrUpdateAdapter<SellIndexHistoryBean> __updateAdapterOfSellIndexHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNames;

  public SellIndexHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert helper: nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
    // insert_id. For example, a fresh bean with id 0 gets a new key, while a bean whose non-zero
    // id already exists hits the ABORT conflict rule and throws.
    this.__insertionAdapterOfSellIndexHistoryBean = new EntityInsertionAdapter<SellIndexHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `sell_index_history` (`insert_id`,`departName`,`arriveName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SellIndexHistoryBean value) {
        stmt.bindLong(1, value.id);
        // Null names are bound as SQL NULL rather than passed to bindString.
        if (value.departName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.departName);
        }
        if (value.arriveName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.arriveName);
        }
      }
    };
    // Delete helper matches on insert_id only, so the name fields of the bean passed to delete are
    // ignored.
    this.__deletionAdapterOfSellIndexHistoryBean = new EntityDeletionOrUpdateAdapter<SellIndexHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sell_index_history` WHERE `insert_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SellIndexHistoryBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSellIndexHistoryBean = new EntityDeletionOrUpdateAdapter<SellIndexHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sell_index_history` SET `insert_id` = ?,`departName` = ?,`arriveName` = ? WHERE `insert_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SellIndexHistoryBean value) {
        stmt.bindLong(1, value.id);
        if (value.departName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.departName);
        }
        if (value.arriveName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.arriveName);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sell_index_history";
        return _query;
      }
    };
    // Shared statement for deleteByNames; it is compiled once and handed out through
    // acquire/release.
    this.__preparedStmtOfDeleteByNames = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sell_index_history WHERE departName= ? and arriveName = ?";
        return _query;
      }
    };
  }

  // Wraps the insert in a transaction; if the adapter throws, setTransactionSuccessful is skipped
  // and endTransaction rolls back.
  @Override
  public void insert(SellIndexHistoryBean queryHistory) {
    // Throws if called from within a coroutine-based Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSellIndexHistoryBean.insert(queryHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SellIndexHistoryBean queryHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean's id and runs the DELETE; a bean whose id matches no row changes
      // nothing.
      __deletionAdapterOfSellIndexHistoryBean.handle(queryHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByNames(String departName, String arriveName) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; it must be released in the finally below so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNames.acquire();
    int _argIndex = 1;
    // SQL equality with NULL is never true, so a null name here deletes no rows.
    if (departName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, departName);
    }
    _argIndex = 2;
    if (arriveName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arriveName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction, so the statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteByNames.release(_stmt);
    }
  }

  @Override
  public List<SellIndexHistoryBean> selectAll() {
    final String _sql = "SELECT * FROM sell_index_history ORDER BY insert_id DESC";
    // Pooled query holder with zero bind arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Plain cursor with no cancellation signal, read on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and the lookup throws
      // if the table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_id");
      final int _cursorIndexOfDepartName = CursorUtil.getColumnIndexOrThrow(_cursor, "departName");
      final int _cursorIndexOfArriveName = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveName");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SellIndexHistoryBean> _result = new ArrayList<SellIndexHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SellIndexHistoryBean _item;
        _item = new SellIndexHistoryBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpDepartName;
        _tmpDepartName = _cursor.getString(_cursorIndexOfDepartName);
        _item.departName = _tmpDepartName;
        final String _tmpArriveName;
        _tmpArriveName = _cursor.getString(_cursorIndexOfArriveName);
        _item.arriveName = _tmpArriveName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SellIndexHistoryBean> selectRecent(int count) {
    final String _sql = "SELECT * FROM sell_index_history ORDER BY insert_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count fills the LIMIT slot: for example, 5 over 8 stored rows returns the 5 highest
    // insert_ids, and 0 returns an empty list.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Row mapping mirrors selectAll, applied to the limited result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_id");
      final int _cursorIndexOfDepartName = CursorUtil.getColumnIndexOrThrow(_cursor, "departName");
      final int _cursorIndexOfArriveName = CursorUtil.getColumnIndexOrThrow(_cursor, "arriveName");
      final List<SellIndexHistoryBean> _result = new ArrayList<SellIndexHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SellIndexHistoryBean _item;
        _item = new SellIndexHistoryBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpDepartName;
        _tmpDepartName = _cursor.getString(_cursorIndexOfDepartName);
        _item.departName = _tmpDepartName;
        final String _tmpArriveName;
        _tmpArriveName = _cursor.getString(_cursorIndexOfArriveName);
        _item.arriveName = _tmpArriveName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
