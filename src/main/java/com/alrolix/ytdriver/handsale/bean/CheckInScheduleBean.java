/*
 * Holds a list of schedules returned together. Each Schedule is Parcelable, so it can be placed in
 * an Android Intent extra or Bundle and rebuilt on the other side. The outer class is not
 * Parcelable, so the list has to be passed as Schedule entries.
 */
package com.alrolix.ytdriver.handsale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 签到班次
 */

public class CheckInScheduleBean {

    /**
     * Null until assigned, because there is no initializer.
     */
    public List<Schedule> schedulelist;

    public static class Schedule implements Parcelable {

        public String scheduletype;
        public String headdeparttime;
        public String checkincode;
        public String schedulecode;
        public String departdate;
        public String departtime;
        public String routecode;
        public String headdepartdate;
        public String tenantcode;
        public String routename;
        public String vehicleno;

        /**
         * Declaring this constructor removes the implicit no-argument one. Reads the eleven
         * strings in exactly the order writeToParcel writes them. Parcel values carry no names, so
         * adding, removing or reordering a field in only one of the two methods shifts every later
         * value into the wrong field.
         */
        protected Schedule(Parcel in) {
            scheduletype = in.readString();
            headdeparttime = in.readString();
            checkincode = in.readString();
            schedulecode = in.readString();
            departdate = in.readString();
            departtime = in.readString();
            routecode = in.readString();
            headdepartdate = in.readString();
            tenantcode = in.readString();
            routename = in.readString();
            vehicleno = in.readString();
        }

        /**
         * Android finds this through the public static field named CREATOR. It uses it to rebuild
         * a Schedule from a Parcel and to allocate typed arrays.
         */
        public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
            @Override
            public Schedule createFromParcel(Parcel in) {
                return new Schedule(in);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeString accepts null and readString returns it as null, so unset fields survive the
         * round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(scheduletype);
            dest.writeString(headdeparttime);
            dest.writeString(checkincode);
            dest.writeString(schedulecode);
            dest.writeString(departdate);
            dest.writeString(departtime);
            dest.writeString(routecode);
            dest.writeString(headdepartdate);
            dest.writeString(tenantcode);
            dest.writeString(routename);
            dest.writeString(vehicleno);
        }
    }
}
