/*
 * Holds a list of cities, each with a list of stations, and all three levels are Serializable. The
 * station class is also a Room entity for the start_station table, so the same objects can sit
 * under a city and be stored as rows.
 */
package com.alrolix.ytdriver.handsale.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

public class PlaceBean implements Serializable {

    public List<Citylist> citylist;


    /**
     * Not a Room entity. Its stationlist field belongs only to the in-memory tree.
     */
    public static class Citylist implements Serializable {

        public String citycode;
        public String district;
        public String province;
        public String town;
        public String cityname;
        public String city;
        public String showcitycode;//显示的城市编码
        public String showcityname;//显示的城市名称
        public String tenantcode;
        public List<Stationlist> stationlist;


        /**
         * Static nested class, so Room can build instances without a PlaceBean or Citylist. Every
         * public field becomes a column named by its ColumnInfo.
         */
        @Entity(tableName = "start_station")
        public static class Stationlist implements Serializable {

            /**
             * With autoGenerate on a long key, Room treats 0 as unset on insert and assigns the
             * next id, so new objects should keep the default 0.
             */
            @PrimaryKey(autoGenerate = true)
            @ColumnInfo(name = "insert_id")
            public long id;
            @ColumnInfo(name = "stationcode")
            public String stationcode;
            @ColumnInfo(name = "stationname")
            public String stationname;
            @ColumnInfo(name = "stationtypename")
            public String stationtypename;
            @ColumnInfo(name = "city")
            public String city;
            @ColumnInfo(name = "province")
            public String province;
            @ColumnInfo(name = "citycode")
            public String citycode;
            @ColumnInfo(name = "cityname")
            public String cityname;
            @ColumnInfo(name = "district")
            public String district;
            @ColumnInfo(name = "origin")
            public String origin;
            @ColumnInfo(name = "stationtype")
            public String stationtype;
            @ColumnInfo(name = "town")
            public String town;
            @ColumnInfo(name = "tenantcode")
            public String tenantcode;
        }

    }
}
