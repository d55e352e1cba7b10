/*
 * Order sale status kept as ten strings, including order code, amount to pay, pay status and a
 * pay-polling flag. It is Parcelable, so it can travel in an Android Intent or Bundle. The only
 * constructor reads from a Parcel, so outside its package and subclasses Java code creates
 * instances through CREATOR.
 */
package com.alrolix.ytdriver.handsale.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SellStatusBean implements Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. Any reorder, addition or
     * removal must be made in both methods, or later values land in the wrong fields.
     */
    protected SellStatusBean(Parcel in) {
        orderstatus = in.readString();
        isprint = in.readString();
        mixstatuscode = in.readString();
        ordercode = in.readString();
        needpayamount = in.readString();
        mixstatusdesc = in.readString();
        mixstatusname = in.readString();
        paystatus = in.readString();
        servicephone = in.readString();
        ispaypolling = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to unparcel SellStatusBean objects and to
     * allocate arrays of them.
     */
    public static final Creator<SellStatusBean> CREATOR = new Creator<SellStatusBean>() {
        @Override
        public SellStatusBean createFromParcel(Parcel in) {
            return new SellStatusBean(in);
        }

        @Override
        public SellStatusBean[] newArray(int size) {
            return new SellStatusBean[size];
        }
    };

    public String orderstatus;
    public String isprint;
    public String mixstatuscode;
    public String ordercode;
    public String needpayamount;
    public String mixstatusdesc;
    public String mixstatusname;
    public String paystatus;
    public String servicephone;
    public String ispaypolling;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null, so unset fields keep their null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderstatus);
        dest.writeString(isprint);
        dest.writeString(mixstatuscode);
        dest.writeString(ordercode);
        dest.writeString(needpayamount);
        dest.writeString(mixstatusdesc);
        dest.writeString(mixstatusname);
        dest.writeString(paystatus);
        dest.writeString(servicephone);
        dest.writeString(ispaypolling);
    }
}
