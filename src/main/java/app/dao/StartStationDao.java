/*
 * Room data-access contract for the start_station table of PlaceBean station entries: add one
 * entry, delete by city and station name, and read the newest count rows by insert_id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.alrolix.ytdriver.handsale.bean.PlaceBean;

import java.util.List;

@Dao
public interface StartStationDao {
    @Insert
    void insert(PlaceBean.Citylist.Stationlist query);

    @Query("DELETE FROM start_station WHERE cityname= :cityname and stationname = :stationname")
    void deleteByNames(String cityname,String stationname);

    @Query("SELECT * FROM start_station ORDER BY insert_id DESC LIMIT :count")
    List<PlaceBean.Citylist.Stationlist> selectRecentStations(int count);
}
