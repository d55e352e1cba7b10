/*
 * Carries one driver task as public strings plus two lists, and copies it across Android
 * components through Parcel. writeToParcel and the Parcel constructor handle the same fields in
 * the same order: 24 strings from ordercol to webstatusval, then buttonlist and
 * flowdayschedulelist, each rebuilt through its element type's CREATOR. The nested buttons type
 * also appears inside every FlowDayScheduleBean, so a change to its parcel layout affects both
 * lists. Fields outside that sequence are not written, so they are null in a copy made by
 * createFromParcel.
 */
package com.alrolix.ytdriver.manage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DriverTaskDto implements Parcelable {
    /**
     * Neither parcel method reads or writes the fields from here to waittakenum, so they only hold
     * values that code assigns directly.
     */
    public String checkticketnum;
    public String checkinwithsafetycheck;
    public String code;
    public String deviceconfig;
    public String devicetype;
    public String editflag;
    public String ordernum;
    public String passengernum;
    public String redpoint;
    public String remainseatnum;
    public String reserveseatnum;
    public String sellandcheckticketnuminfo;
    public String sellcheckclick;
    public String sellticketnum;
    public String showcheckticketnum;
    public String showendstation;
    public String showremainseatnum;
    public String showreserveseatnum;
    public String showsellticketnum;
    public String showuncheckticketnum;
    public String showwaitputnum;
    public String showwaittakenum;
    public String takeputclick;
    public String uncheckticketnum;
    public String usecarmode;
    public String usecarmodeval;
    public String vehicletypebrandcode;
    public String waitputnum;
    public String waittakenum;

    /**
     * From ordercol on, the declaration order matches the order in writeToParcel and in the Parcel
     * constructor, which keeps the three easy to check against each other.
     */
    public String ordercol;
    public String endstationname;
    public String scheduletype;
    public String headdeparttime;
    public String endstationcode;
    public String orgcode;
    public String departdate;
    public String routetypeval;
    public String schedulecode;
    public String routetype;
    public String enddeparttime;
    public String orgname;
    public String scheduletypeval;
    public String startstationname;
    public String tenantcode;
    public String interval;
    public String startstationcode;
    public String isactive;
    public String isdetails;
    public String vehiclecode;
    public String vehicleno;
    public String checkincode;
    public String webstatus;
    public String webstatusval;
    /**
     * writeTypedList accepts null, and createTypedArrayList then returns null, so a null list
     * comes back as null rather than as an empty list.
     */
    public List<buttons> buttonlist;
    public List<FlowDayScheduleBean> flowdayschedulelist;


    /**
     * Leaves every field null; the Parcel constructor is the other way to build an instance.
     */
    public DriverTaskDto() {}


    /**
     * Parcelable requires this static CREATOR; createFromParcel hands the parcel to the protected
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<DriverTaskDto> CREATOR = new Creator<DriverTaskDto>() {
        @Override
        public DriverTaskDto createFromParcel(Parcel in) {
            return new DriverTaskDto(in);
        }

        @Override
        public DriverTaskDto[] newArray(int size) {
            return new DriverTaskDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and nested Parcelables, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
               // Parcel stores values without names, so each writeString here must sit at the same
               // position as its readString in the constructor; adding a field to only one side
               // shifts every later value by one.
               dest.writeString(ordercol);
               dest.writeString(endstationname);
               dest.writeString(scheduletype);
               dest.writeString(headdeparttime);
               dest.writeString(endstationcode);
               dest.writeString(orgcode);
               dest.writeString(departdate);
               dest.writeString(routetypeval);
               dest.writeString(schedulecode);
               dest.writeString(routetype);
               dest.writeString(enddeparttime);
               dest.writeString(orgname);
               dest.writeString(scheduletypeval);
               dest.writeString(startstationname);
               dest.writeString(tenantcode);
               dest.writeString(interval);
               dest.writeString(startstationcode);
               dest.writeString(isactive);
               dest.writeString(isdetails);
               dest.writeString(vehiclecode);
               dest.writeString(vehicleno);
               dest.writeString(checkincode);
               dest.writeString(webstatus);
               dest.writeString(webstatusval);
               // The lists go after the strings, and each element writes itself through its own
               // writeToParcel.
               dest.writeTypedList(buttonlist);
               dest.writeTypedList(flowdayschedulelist);
    }


    /**
     * Reads in exactly the write order of writeToParcel. For example, if a string were written
     * before ordercol on the write side only, ordercol would receive that value and every later
     * field would be off by one.
     */
    protected DriverTaskDto(Parcel in) {
        this.ordercol = in.readString();
        this.endstationname = in.readString();
        this.scheduletype = in.readString();
        this.headdeparttime = in.readString();
        this.endstationcode = in.readString();
        this.orgcode = in.readString();
        this.departdate = in.readString();
        this.routetypeval = in.readString();
        this.schedulecode = in.readString();
        this.routetype = in.readString();
        this.enddeparttime = in.readString();
        this.orgname = in.readString();
        this.scheduletypeval = in.readString();
        this.startstationname = in.readString();
        this.tenantcode = in.readString();
        this.interval = in.readString();
        this.startstationcode = in.readString();
        this.isactive = in.readString();
        this.isdetails = in.readString();
        this.vehiclecode = in.readString();
        this.vehicleno = in.readString();
        this.checkincode = in.readString();
        this.webstatus = in.readString();
        this.webstatusval = in.readString();
        this.buttonlist = in.createTypedArrayList(buttons.CREATOR);
        this.flowdayschedulelist = in.createTypedArrayList(FlowDayScheduleBean.CREATOR);
    }

    /**
     * Button entry with code, name and status, parceled in that order; DriverTaskDto uses it
     * directly, and each FlowDayScheduleBean uses it too.
     */
    public static class buttons implements Parcelable {

        public String code;
        public String name;
        public String status;


        public buttons() {}


        public static final Creator<buttons> CREATOR = new Creator<buttons>() {
            @Override
            public buttons createFromParcel(Parcel in) {
                return new buttons(in);
            }

            @Override
            public buttons[] newArray(int size) {
                return new buttons[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.status);
        }

        /**
         * Mirrors writeToParcel: code, then name, then status.
         */
        protected buttons(Parcel in) {
            this.code = in.readString();
            this.name = in.readString();
            this.status = in.readString();
        }
    }

    /**
     * One entry of flowdayschedulelist. Its parcel holds eight strings from checkincode to
     * totaltakenum and then buttonlist; showwaittakenum, waitputnum, devicetype, deviceconfig and
     * drivername are not parceled.
     */
    public static class FlowDayScheduleBean implements Parcelable {

        public  String showwaittakenum;

        public  String waitputnum;

        public String checkincode;
        public String checkintime;
        public String webstatus;
        public String webstatusval;
        public String vehicleno;
        public String checkticketnum;
        public String waittakenum;
        public String totaltakenum;
        public String devicetype;
        public String deviceconfig;

        public String drivername;
        public List<buttons> buttonlist;

        /**
         * The only constructor takes a Parcel, so creating an instance with new requires a Parcel
         * to read from.
         */
        protected FlowDayScheduleBean(Parcel in) {
            this.checkincode = in.readString();
            this.checkintime = in.readString();
            this.webstatus = in.readString();
            this.webstatusval = in.readString();
            this.vehicleno = in.readString();
            this.checkticketnum = in.readString();
            this.waittakenum = in.readString();
            this.totaltakenum = in.readString();
            // Nested list of the same buttons type; a null list written by writeTypedList reads
            // back as null.
            this.buttonlist = in.createTypedArrayList(buttons.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.checkincode);
            dest.writeString(this.checkintime);
            dest.writeString(this.webstatus);
            dest.writeString(this.webstatusval);
            dest.writeString(this.vehicleno);
            dest.writeString(this.checkticketnum);
            dest.writeString(this.waittakenum);
            dest.writeString(this.totaltakenum);
            dest.writeTypedList(this.buttonlist);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * DriverTaskDto's Parcel constructor uses this to rebuild flowdayschedulelist.
         */
        public static final Creator<FlowDayScheduleBean> CREATOR = new Creator<FlowDayScheduleBean>() {
            @Override
            public FlowDayScheduleBean createFromParcel(Parcel in) {
                return new FlowDayScheduleBean(in);
            }

            @Override
            public FlowDayScheduleBean[] newArray(int size) {
                return new FlowDayScheduleBean[size];
            }
        };

    }
}
