package app.ui;

import com.alrolix.ytdriver.app.util.roomutil.AppDatabase;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;

import java.util.List;

import app.dao.SellIndexHistoryDao;

/**
 * 售票查询历史（起终点）及出发站历史，存于本地 Room 数据库。
 * The database allows main-thread queries, so every method runs on the caller's thread.
 */
public class HistoryRepository {

    /**
     * How many recent entries each history list shows.
     */
    private static final int HISTORY_COUNT = 10;

    /**
     * 最近查询的起终点，新的在前
     */
    public static List<SellIndexHistoryBean> loadHistory() {
        return AppDatabase.getInstance().sellIndexHistoryDao().selectRecent(HISTORY_COUNT);
    }

    /**
     * An earlier row with the same two names is removed first, so a repeated search moves to the
     * top instead of showing twice.
     */
    public static void saveHistory(SellIndexHistoryDao dao, SellIndexHistoryBean historyBean) {
        dao.deleteByNames(historyBean.departName, historyBean.arriveName);
        historyBean.id = 0;
        dao.insert(historyBean);
    }

    /**
     * 最近选择的出发站，新的在前
     */
    public static List<PlaceBean.Citylist.Stationlist> getHistory() {
        return AppDatabase.getInstance().startStationDao().selectRecentStations(HISTORY_COUNT);
    }

    /**
     * Same as the search history: the station moves to the top. Its id is reset so Room assigns a
     * new key.
     */
    public static void saveHistory(PlaceBean.Citylist.Stationlist stationlist) {
        AppDatabase.getInstance().startStationDao().deleteByNames(stationlist.cityname, stationlist.stationname);
        stationlist.id = 0;
        AppDatabase.getInstance().startStationDao().insert(stationlist);
    }
}
