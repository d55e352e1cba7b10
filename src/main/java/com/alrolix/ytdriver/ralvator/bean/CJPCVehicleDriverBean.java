/*
 * Pairs one vehicle with one driver and passes the pair between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel share one field order, which differs from
 * the declaration order.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆驾驶员bean
 *
 */



public class CJPCVehicleDriverBean implements Parcelable {

    public String vehiclecode;
    public String vehicleselfcode;
    public String vehicleno;
    public String vehicletypebrandname;
    public String seatnum;

    public String vehiclenoval;
    public String drivercode ;
    public String drivername;
    public String driverphone;


    /**
     * The order is code, plate, self code, plate value, brand, driver code, name, phone and seat
     * count. It must match writeToParcel, not the declarations.
     */
    protected CJPCVehicleDriverBean(Parcel in) {
        vehiclecode = in.readString();
        vehicleno = in.readString();
        vehicleselfcode = in.readString();
        vehiclenoval = in.readString();
        vehicletypebrandname = in.readString();
        drivercode = in.readString();
        drivername = in.readString();
        driverphone = in.readString();
        seatnum = in.readString();
    }

    public static final Creator<CJPCVehicleDriverBean> CREATOR = new Creator<CJPCVehicleDriverBean>() {
        @Override
        public CJPCVehicleDriverBean createFromParcel(Parcel in) {
            return new CJPCVehicleDriverBean(in);
        }

        @Override
        public CJPCVehicleDriverBean[] newArray(int size) {
            return new CJPCVehicleDriverBean[size];
        }
    };

    /**
     * Appends the seat suffix, so 45 gives 45座 and a null seatnum gives null座.
     */
    public String getSeatNum() {
        return seatnum + "座";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vehiclecode);
        parcel.writeString(vehicleno);
        parcel.writeString(vehicleselfcode);
        parcel.writeString(vehiclenoval);
        parcel.writeString(vehicletypebrandname);
        parcel.writeString(drivercode);
        parcel.writeString(drivername);
        parcel.writeString(driverphone);
        parcel.writeString(seatnum);
    }

    /**
     * Leaves all fields null for code that fills them directly.
     */
    public CJPCVehicleDriverBean() {
    }
}
