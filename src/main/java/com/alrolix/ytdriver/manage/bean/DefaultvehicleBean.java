/*
 * Holds a vehicle's type code, type name and plate number, and implements Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields
 * in the same order.
 */
package com.alrolix.ytdriver.manage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultvehicleBean implements Parcelable {
    public String vehicletypecode;
    public String vehicletypename;
    public String vehicleno;


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is vehicleno, type code, type name; it differs from the field order, and
        // the constructor below must match it or fields end up swapped.
        dest.writeString(this.vehicleno);
        dest.writeString(this.vehicletypecode);
        dest.writeString(this.vehicletypename);
    }

    public DefaultvehicleBean() {
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them; it is used by CREATOR.
     */
    protected DefaultvehicleBean(Parcel in) {
        this.vehicleno = in.readString();
        this.vehicletypecode = in.readString();
        this.vehicletypename = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild objects from a Parcel;
     * newArray makes the typed arrays used when reading arrays back.
     */
    public static final Parcelable.Creator<DefaultvehicleBean> CREATOR = new Parcelable.Creator<DefaultvehicleBean>() {
        @Override
        public DefaultvehicleBean createFromParcel(Parcel source) {
            return new DefaultvehicleBean(source);
        }

        @Override
        public DefaultvehicleBean[] newArray(int size) {
            return new DefaultvehicleBean[size];
        }
    };
}
