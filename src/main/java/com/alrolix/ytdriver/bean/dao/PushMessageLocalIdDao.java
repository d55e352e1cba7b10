/*
 * Declares the Room operations on push_message_local_id: reading all rows, rows with a given
 * msg_id, or rows expiring before a cutoff; inserting with replace on conflict; and deleting by
 * entity list, by cutoff or all rows.
 */
package com.alrolix.ytdriver.bean.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrolix.ytdriver.bean.PushMessageLocalId;

import java.util.List;

@Dao
public interface PushMessageLocalIdDao
{
    @Query("SELECT * FROM push_message_local_id")
    List<PushMessageLocalId> getAll();

    @Query("SELECT * FROM push_message_local_id WHERE msg_id= :msgId")
    List<PushMessageLocalId> getListByMsgId(String msgId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PushMessageLocalId record);

    @Delete
    void deleteAll(List<PushMessageLocalId> records);

    /**
     * The cutoff is compared as text, so it must use the same format as the stored expire times.
     */
    @Query("DELETE FROM push_message_local_id WHERE expire_time < :timeString")
    void deleteBeForeTime(String timeString);

    @Query("DELETE FROM push_message_local_id")
    void deleteAll();

    @Query("SELECT * FROM push_message_local_id WHERE expire_time < :timeString")
    List<PushMessageLocalId> getListBeForeTime(String timeString);

}
