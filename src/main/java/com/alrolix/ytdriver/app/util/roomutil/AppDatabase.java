/*
 * Declares the Room database that stores three entity tables at schema version 2, with Converters
 * applied to every entity and query. It exposes one abstract accessor per DAO and hands out a
 * single lazily built instance, opened on the file "room_365yt.db" with the application context
 * from TAApplication.
 */
package com.alrolix.ytdriver.app.util.roomutil;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.alrolix.ytdriver.bean.PushMessageLocalId;
import com.alrolix.ytdriver.bean.dao.PushMessageLocalIdDao;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;
import com.ta.TAApplication;

import converter.Converters;

import app.dao.SellIndexHistoryDao;
import app.dao.StartStationDao;

@Database(entities = {PushMessageLocalId.class, SellIndexHistoryBean.class, PlaceBean.Citylist.Stationlist.class}, version = 2)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };


    private static AppDatabase instance;

    public static AppDatabase getInstance() {
        // The first null check skips locking once the database exists; the second check, inside
        // the lock, stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(TAApplication.getApplication(), AppDatabase.class, "room_365yt.db")
                            .allowMainThreadQueries().fallbackToDestructiveMigration()//允许在主线程中进行, 版本号升级时不迁移数据
                            .build();
                }
            }
        }
        return instance;
    }


    public abstract PushMessageLocalIdDao pushMessageLocalIdDao();

    /**
     *  起始站点
     */
    public abstract StartStationDao startStationDao();

    public abstract SellIndexHistoryDao sellIndexHistoryDao();

}
