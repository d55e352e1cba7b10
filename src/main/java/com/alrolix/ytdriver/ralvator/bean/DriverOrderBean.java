/*
 * Driver row with a name, an org, a phone and two codes, made Parcelable. The Parcel constructor
 * reads the five strings in the same order that writeToParcel writes them.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 驾驶员列表
 *
 */

public class DriverOrderBean implements Parcelable {
    public String drivername;
    public String orgname;
    public String phone;
    public String drivercode;
    public String orgcode;




    /**
     * Joins name and phone with one space, e.g. A and 123 give A 123.
     */
    public String getShowInfo(){
        return drivername + " " + phone;
    }

    /**
     * This is the only constructor and it is protected, so code outside the package and subclasses
     * gets instances through CREATOR.
     */
    protected DriverOrderBean(Parcel in) {
        drivername = in.readString();
        orgname = in.readString();
        phone = in.readString();
        drivercode = in.readString();
        orgcode = in.readString();
    }

    public static final Creator<DriverOrderBean> CREATOR = new Creator<DriverOrderBean>() {
        @Override
        public DriverOrderBean createFromParcel(Parcel in) {
            return new DriverOrderBean(in);
        }

        @Override
        public DriverOrderBean[] newArray(int size) {
            return new DriverOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(drivername);
        parcel.writeString(orgname);
        parcel.writeString(phone);
        parcel.writeString(drivercode);
        parcel.writeString(orgcode);
    }

}
