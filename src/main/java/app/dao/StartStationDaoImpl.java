/*
 * Stores and reads the start-station history rows of the start_station table using Room's runtime
 * helpers. Inserts go through an insertion adapter that binds the thirteen columns of a station.
 * Deletes go through a shared statement keyed on city name and station name, and reads return the
 * rows with the highest insert_id first. HistoryRepository calls deleteByNames and then insert to
 * move a station to the top of the list.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrolix.ytdriver.handsale.bean.PlaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * StartStationDao over the start_station table that AppDatabase_Impl creates, written in the same
 * form as SellIndexHistoryDaoImpl. Every value goes in as a bound argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StartStationDaoImpl implements StartStationDao {
  // The database every operation here runs on; insert and deleteByNames wrap their write in its
  // transaction.
  private final RoomDatabase __db;

  // Built once in the constructor; createQuery and bind define the INSERT statement for one
  // station.
  private final EntityInsertionAdapter<PlaceBean.Citylist.Stationlist> __insertionAdapterOfStationlist;

  // One DELETE statement that is acquired, bound and released on each call, so it is reused rather
  // than compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNames;

  public StartStationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationlist = new EntityInsertionAdapter<PlaceBean.Citylist.Stationlist>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh insert_id.
        return "INSERT OR ABORT INTO `start_station` (`insert_id`,`town`,`stationtypename`,`city`,`cityname`,`origin`,`stationname`,`stationcode`,`citycode`,`province`,`district`,`stationtype`,`tenantcode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Argument i goes to the i-th column of the INSERT list, so adding or reordering a column
      // means changing both the query and these indexes.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceBean.Citylist.Stationlist value) {
        // With the nullif in the query, an id of 0 is stored as NULL and gets a fresh key, while
        // an id such as 7 is stored as 7.
        stmt.bindLong(1, value.id);
        // bindString does not take null, so each string field uses bindNull when it is missing.
        if (value.town == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.town);
        }
        if (value.stationtypename == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.stationtypename);
        }
        if (value.city == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.city);
        }
        if (value.cityname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.cityname);
        }
        if (value.origin == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.origin);
        }
        if (value.stationname == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.stationname);
        }
        if (value.stationcode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.stationcode);
        }
        if (value.citycode == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.citycode);
        }
        if (value.province == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.province);
        }
        if (value.district == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.district);
        }
        if (value.stationtype == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.stationtype);
        }
        if (value.tenantcode == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tenantcode);
        }
      }
    };
    this.__preparedStmtOfDeleteByNames = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM start_station WHERE cityname= ? and stationname = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(PlaceBean.Citylist.Stationlist query) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally rolls the insert back unless setTransactionSuccessful was
    // reached, so a failed insert leaves no partial row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationlist.insert(query);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByNames(String cityname, String stationname) {
    __db.assertNotSuspendingTransaction();
    // acquire takes the shared statement; it is released in the finally below so the next call can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNames.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and since NULL = NULL is not true in SQL, such a call deletes no
    // rows.
    if (cityname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityname);
    }
    _argIndex = 2;
    if (stationname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stationname);
    }
    __db.beginTransaction();
    try {
      // The deleted row count is ignored; zero rows, as on the first save of a station, is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and runs even when the delete throws.
      __preparedStmtOfDeleteByNames.release(_stmt);
    }
  }

  @Override
  public List<PlaceBean.Citylist.Stationlist> selectRecentStations(int count) {
    // With count 10 this returns at most 10 rows, the largest insert_id first; a negative count
    // means no limit in SQLite.
    final String _sql = "SELECT * FROM start_station ORDER BY insert_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * is resolved by column name, so the order of columns in the table does not matter,
      // but a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_id");
      final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
      final int _cursorIndexOfStationtypename = CursorUtil.getColumnIndexOrThrow(_cursor, "stationtypename");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCityname = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfStationname = CursorUtil.getColumnIndexOrThrow(_cursor, "stationname");
      final int _cursorIndexOfStationcode = CursorUtil.getColumnIndexOrThrow(_cursor, "stationcode");
      final int _cursorIndexOfCitycode = CursorUtil.getColumnIndexOrThrow(_cursor, "citycode");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
      final int _cursorIndexOfStationtype = CursorUtil.getColumnIndexOrThrow(_cursor, "stationtype");
      final int _cursorIndexOfTenantcode = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantcode");
      final List<PlaceBean.Citylist.Stationlist> _result = new ArrayList<PlaceBean.Citylist.Stationlist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceBean.Citylist.Stationlist _item = new PlaceBean.Citylist.Stationlist();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.town = _cursor.getString(_cursorIndexOfTown);
        _item.stationtypename = _cursor.getString(_cursorIndexOfStationtypename);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.cityname = _cursor.getString(_cursorIndexOfCityname);
        _item.origin = _cursor.getString(_cursorIndexOfOrigin);
        _item.stationname = _cursor.getString(_cursorIndexOfStationname);
        _item.stationcode = _cursor.getString(_cursorIndexOfStationcode);
        _item.citycode = _cursor.getString(_cursorIndexOfCitycode);
        _item.province = _cursor.getString(_cursorIndexOfProvince);
        _item.district = _cursor.getString(_cursorIndexOfDistrict);
        _item.stationtype = _cursor.getString(_cursorIndexOfStationtype);
        _item.tenantcode = _cursor.getString(_cursorIndexOfTenantcode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in the finally, so they also run
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
