/*
 * Holds a tenant code and a list of daily entries with vehicle, driver and check-in strings. Only
 * the entry class is Parcelable, so entries can be passed through Android Parcels one by one or as
 * a list, but the outer object cannot.
 */
package com.alrolix.ytdriver.handsale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlowsTaskListBean {

    public String tenantcode;
    public List<Flowdayschedule> flowdayschedulelist;

    public static class Flowdayschedule implements Parcelable {
        /**
         * Reads the five strings in the same order that writeToParcel writes them. Changing the
         * order in only one method moves values into the wrong fields.
         */
        protected Flowdayschedule(Parcel in) {
            vehicleno = in.readString();
            drivername = in.readString();
            checkincode = in.readString();
            checkintime = in.readString();
            drivernum = in.readString();
        }

        public static final Creator<Flowdayschedule> CREATOR = new Creator<Flowdayschedule>() {
            @Override
            public Flowdayschedule createFromParcel(Parcel in) {
                return new Flowdayschedule(in);
            }

            @Override
            public Flowdayschedule[] newArray(int size) {
                return new Flowdayschedule[size];
            }
        };

        public String vehicleno;
        public String drivername;
        public String checkincode;
        public String checkintime;
        public String drivernum;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Null fields are written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vehicleno);
            dest.writeString(drivername);
            dest.writeString(checkincode);
            dest.writeString(checkintime);
            dest.writeString(drivernum);
        }
    }
}
