/*
 * Implements the database declared by AppDatabase: it creates its three tables, checks their shape
 * on every open, empties them on request and hands out one DAO per type. createOpenHelper wires a
 * RoomOpenHelper whose delegate Room calls when the file is created, opened, migrated or dropped.
 * onOpen stores the open database and starts the invalidation tracker, which watches the same
 * three table names listed in createInvalidationTracker. The three DAO accessors share one lazy,
 * lock-guarded pattern on this instance, so each DAO is built at most once and reused by every
 * caller.
 */
package com.alrolix.ytdriver.app.util.roomutil;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrolix.ytdriver.bean.dao.PushMessageLocalIdDao;
import com.alrolix.ytdriver.bean.dao.PushMessageLocalIdDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.dao.SellIndexHistoryDao;
import app.dao.SellIndexHistoryDaoImpl;
import app.dao.StartStationDao;
import app.dao.StartStationDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so the unlocked fast-path read sees a fully built DAO that
     * another thread published inside the lock.
     */
    private volatile PushMessageLocalIdDao _pushMessageLocalIdDao;

    private volatile SellIndexHistoryDao _sellIndexHistoryDao;

    private volatile StartStationDao _startStationDao;

    @Override
    public PushMessageLocalIdDao pushMessageLocalIdDao() {
        // Returns the cached DAO without locking; only the first callers, while the field is still
        // null, enter the synchronized block.
        if (_pushMessageLocalIdDao != null) {
            return _pushMessageLocalIdDao;
        } else {
            synchronized (this) {
                // Rechecks under the lock because another thread may have built the DAO between
                // the first check and acquiring the lock.
                if(_pushMessageLocalIdDao == null) {
                    _pushMessageLocalIdDao = new PushMessageLocalIdDao_Impl(this);
                }
                return _pushMessageLocalIdDao;
            }
        }
    }

    @Override
    public SellIndexHistoryDao sellIndexHistoryDao() {
        if (_sellIndexHistoryDao != null) {
            return _sellIndexHistoryDao;
        } else {
            synchronized (this) {
                if(_sellIndexHistoryDao == null) {
                    _sellIndexHistoryDao = new SellIndexHistoryDaoImpl(this);
                }
                return _sellIndexHistoryDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless the database was built to allow
        // main-thread queries, which AppDatabase does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so the tables are either all emptied or all
            // left as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `push_message_local_id`");
            _db.execSQL("DELETE FROM `sell_index_history`");
            _db.execSQL("DELETE FROM `start_station`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after a failed delete and rolls back, because
            // setTransactionSuccessful was never reached.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main file before
            // VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables and no views exist, so both maps are empty and the tracker
        // observes only the three named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "push_message_local_id","sell_index_history","start_station");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 matches the @Database version. Of the two hash strings after the
        // delegate, the first is the one createAllTables writes into room_master_table. On open,
        // Room refuses a stored hash that matches neither, which is how it spots a schema that
        // differs from these entities.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `push_message_local_id` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` TEXT, `expire_time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sell_index_history` (`insert_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departName` TEXT, `arriveName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `start_station` (`insert_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `town` TEXT, `stationtypename` TEXT, `city` TEXT, `cityname` TEXT, `origin` TEXT, `stationname` TEXT, `stationcode` TEXT, `citycode` TEXT, `province` TEXT, `district` TEXT, `stationtype` TEXT, `tenantcode` TEXT)");
                // room_master_table keeps a single row, id 42, holding the schema hash; INSERT OR
                // REPLACE overwrites that row, so re-running creation leaves exactly one hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53ade38cdcd66964760ab1f1b889f21f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration, which AppDatabase's builder permits; all rows
                // in the three tables are lost.
                _db.execSQL("DROP TABLE IF EXISTS `push_message_local_id`");
                _db.execSQL("DROP TABLE IF EXISTS `sell_index_history`");
                _db.execSQL("DROP TABLE IF EXISTS `start_station`");
                // mCallbacks is null when no callbacks were added to the builder, as AppDatabase
                // adds none, so the null check avoids a crash.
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
                // mDatabase is set first so the invalidation tracker and the open callbacks all
                // see the database that was just opened.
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
                // Drops Room's full-text content-sync triggers before any migration step runs, so
                // a migration does not fire them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // For each table, builds the expected TableInfo from the entity definition, reads the
            // real one with TableInfo.read and compares them. The first mismatch ends validation
            // with an Expected/Found message. Column arguments are name, SQL type, not-null flag,
            // primary-key position and default; for example "id" is INTEGER, not null, key
            // position 1, while "msg_id" is nullable TEXT at position 0, meaning not part of the
            // key.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPushMessageLocalId = new HashMap<String, TableInfo.Column>(3);
                _columnsPushMessageLocalId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushMessageLocalId.put("msg_id", new TableInfo.Column("msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPushMessageLocalId.put("expire_time", new TableInfo.Column("expire_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPushMessageLocalId = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPushMessageLocalId = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPushMessageLocalId = new TableInfo("push_message_local_id", _columnsPushMessageLocalId, _foreignKeysPushMessageLocalId, _indicesPushMessageLocalId);
                final TableInfo _existingPushMessageLocalId = TableInfo.read(_db, "push_message_local_id");
                // Any difference in column names, types, nullability, key positions, foreign keys
                // or indices makes this comparison fail.
                if (! _infoPushMessageLocalId.equals(_existingPushMessageLocalId)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_message_local_id(com.alrolix.ytdriver.bean.PushMessageLocalId).\n"
                            + " Expected:\n" + _infoPushMessageLocalId + "\n"
                            + " Found:\n" + _existingPushMessageLocalId);
                }
                final HashMap<String, TableInfo.Column> _columnsSellIndexHistory = new HashMap<String, TableInfo.Column>(3);
                _columnsSellIndexHistory.put("insert_id", new TableInfo.Column("insert_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSellIndexHistory.put("departName", new TableInfo.Column("departName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSellIndexHistory.put("arriveName", new TableInfo.Column("arriveName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSellIndexHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSellIndexHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSellIndexHistory = new TableInfo("sell_index_history", _columnsSellIndexHistory, _foreignKeysSellIndexHistory, _indicesSellIndexHistory);
                final TableInfo _existingSellIndexHistory = TableInfo.read(_db, "sell_index_history");
                if (! _infoSellIndexHistory.equals(_existingSellIndexHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "sell_index_history(com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean).\n"
                            + " Expected:\n" + _infoSellIndexHistory + "\n"
                            + " Found:\n" + _existingSellIndexHistory);
                }
                // The capacity is 13, one entry per column: the key insert_id plus twelve nullable
                // TEXT columns.
                final HashMap<String, TableInfo.Column> _columnsStartStation = new HashMap<String, TableInfo.Column>(13);
                _columnsStartStation.put("insert_id", new TableInfo.Column("insert_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("town", new TableInfo.Column("town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("stationtypename", new TableInfo.Column("stationtypename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("cityname", new TableInfo.Column("cityname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("stationname", new TableInfo.Column("stationname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("stationcode", new TableInfo.Column("stationcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("citycode", new TableInfo.Column("citycode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("stationtype", new TableInfo.Column("stationtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartStation.put("tenantcode", new TableInfo.Column("tenantcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStartStation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStartStation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStartStation = new TableInfo("start_station", _columnsStartStation, _foreignKeysStartStation, _indicesStartStation);
                final TableInfo _existingStartStation = TableInfo.read(_db, "start_station");
                if (! _infoStartStation.equals(_existingStartStation)) {
                    return new RoomOpenHelper.ValidationResult(false, "start_station(com.alrolix.ytdriver.handsale.bean.PlaceBean.Citylist.Stationlist).\n"
                            + " Expected:\n" + _infoStartStation + "\n"
                            + " Found:\n" + _existingStartStation);
                }
                // Reached only when all three tables matched, so the open can continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "53ade38cdcd66964760ab1f1b889f21f", "e5b5e9af1fde8c0b5aaa13be3f8b4309");
        // The file name comes from the configuration, so here it is the "room_365yt.db" name
        // passed to the builder in AppDatabase.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper comes from whichever SQLite open-helper factory the Room builder supplied,
        // and it drives the callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public StartStationDao startStationDao() {
        // Same double-checked lazy pattern as the other DAO accessors, sharing the same lock on
        // this database instance.
        if (_startStationDao != null) {
            return _startStationDao;
        } else {
            synchronized (this) {
                if(_startStationDao == null) {
                    _startStationDao = new StartStationDaoImpl(this);
                }
                return _startStationDao;
            }
        }
    }
}
