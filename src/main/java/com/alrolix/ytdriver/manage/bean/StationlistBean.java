/*
 * Describes one stop with sale, check and waiting counts and an origin coordinate, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel is read back by position. compareTo orders
 * stops by the numeric value of stationorder, so a list of these sorts into stop order.
 */
package com.alrolix.ytdriver.manage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StationlistBean implements Parcelable, Comparable<StationlistBean> {
    /**
     * 停车站点station
     */
    public String stationcode;
    public String stationname;
    public String stationorder;
    public String showsellnum;
    public String sellnum;
    public String showchecknum;
    public String checknum;
    public String showwaittakenum;
    public String waittakenum;
    public String showwaitputnum;
    public String waitputnum;

    /**
     * Starts non-null, so a new bean always has a coordinate object. The Parcel constructor
     * replaces it with whatever was written, which is null if this field was set to null before
     * writing.
     */
    public CoordinatesBean origin = new CoordinatesBean();

    public static class CoordinatesBean implements Parcelable {

        /**
         * Both default to empty strings. A value set to null is written as null and reads back as
         * null.
         */
        public String longitude = "";
        public String latitude = "";

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
        }

        public CoordinatesBean() {
        }

        protected CoordinatesBean(Parcel in) {
            this.longitude = in.readString();
            this.latitude = in.readString();
        }

        public static final Creator<CoordinatesBean> CREATOR = new Creator<CoordinatesBean>() {
            @Override
            public CoordinatesBean createFromParcel(Parcel source) {
                return new CoordinatesBean(source);
            }

            @Override
            public CoordinatesBean[] newArray(int size) {
                return new CoordinatesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stationcode);
        dest.writeString(this.stationname);
        dest.writeString(this.stationorder);
        dest.writeString(this.showsellnum);
        dest.writeString(this.sellnum);
        dest.writeString(this.showchecknum);
        dest.writeString(this.checknum);
        dest.writeString(this.showwaittakenum);
        dest.writeString(this.waittakenum);
        dest.writeString(this.showwaitputnum);
        dest.writeString(this.waitputnum);
        // origin is written last and read last in the constructor. Adding a field means putting
        // its write and its read at the same position in both methods.
        dest.writeParcelable(this.origin, flags);
    }

    public StationlistBean() {
    }

    protected StationlistBean(Parcel in) {
        this.stationcode = in.readString();
        this.stationname = in.readString();
        this.stationorder = in.readString();
        this.showsellnum = in.readString();
        this.sellnum = in.readString();
        this.showchecknum = in.readString();
        this.checknum = in.readString();
        this.showwaittakenum = in.readString();
        this.waittakenum = in.readString();
        this.showwaitputnum = in.readString();
        this.waitputnum = in.readString();
        this.origin = in.readParcelable(CoordinatesBean.class.getClassLoader());
    }

    public static final Creator<StationlistBean> CREATOR = new Creator<StationlistBean>() {
        @Override
        public StationlistBean createFromParcel(Parcel source) {
            return new StationlistBean(source);
        }

        @Override
        public StationlistBean[] newArray(int size) {
            return new StationlistBean[size];
        }
    };

    @Override
    public int compareTo(StationlistBean other) {
        // Integer.valueOf parses the text, so "2" sorts before "10" (2 < 10), whereas a string
        // comparison would put "10" first. A null or non-numeric stationorder on either side
        // throws NumberFormatException.
        Integer thisOrder = Integer.valueOf(this.stationorder);
        Integer otherOrder = Integer.valueOf(other.stationorder);
        return thisOrder.compareTo(otherOrder);
    }
}
