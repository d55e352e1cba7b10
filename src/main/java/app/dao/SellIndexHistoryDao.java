/*
 * Room data-access contract for the sell_index_history table of depart/arrive name pairs. Rows are
 * added and removed one at a time or by name pair, and are read back newest first by insert_id.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;

import java.util.List;

@Dao
public interface SellIndexHistoryDao {
    @Insert
    void insert(SellIndexHistoryBean queryHistory);

    @Delete
    void delete(SellIndexHistoryBean queryHistory);

    @Query("SELECT * FROM sell_index_history ORDER BY insert_id DESC")
    List<SellIndexHistoryBean> selectAll();

    @Query("SELECT * FROM sell_index_history ORDER BY insert_id DESC LIMIT :count")
    List<SellIndexHistoryBean> selectRecent(int count);

    /**
     * Removes every row with this exact name pair, so duplicates saved earlier are deleted
     * together.
     */
    @Query("DELETE FROM sell_index_history WHERE departName= :departName and arriveName = :arriveName")
    void deleteByNames(String departName,String arriveName);
}
