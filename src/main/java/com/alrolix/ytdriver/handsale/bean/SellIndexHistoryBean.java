/*
 * Room entity for the sell_index_history table. Each row stores a depart name and an arrive name.
 */
package com.alrolix.ytdriver.handsale.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "sell_index_history")
public class SellIndexHistoryBean {

    /**
     * Room assigns a new id on insert while this is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "insert_id")
    public long id;
    @ColumnInfo(name = "departName")
    public String departName;
    @ColumnInfo(name = "arriveName")
    public String arriveName;
}
