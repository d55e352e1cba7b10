/*
 * Carries one shuttle passenger order and lets Android move it between components as a Parcel.
 * writeToParcel and the Parcel constructor handle the same eleven fields in the same order, and
 * CREATOR ties the two together when the system rebuilds instances. The order is the whole
 * contract here: Parcel values carry no names, so any drift between the two methods shifts every
 * later field silently.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShuttlePassenger implements Parcelable {
    public String ordercode;
    public String contactername;
    public String contacterphone;
    public String address;
    /**
     * Parcelled as a String list. A null list round-trips as null rather than as an empty list.
     */
    public List<String> lnglat;
    public String normalticketnum;
    public String schedulecode;
    public String departdate;
    public String departtime;
    public String startstationcode;
    public String startstationname;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the constructor's reads. Insert any new field at the
        // same spot in both methods.
        dest.writeString(this.ordercode);
        dest.writeString(this.contactername);
        dest.writeString(this.contacterphone);
        dest.writeString(this.address);
        dest.writeStringList(this.lnglat);
        dest.writeString(this.normalticketnum);
        dest.writeString(this.schedulecode);
        dest.writeString(this.departdate);
        dest.writeString(this.departtime);
        dest.writeString(this.startstationcode);
        dest.writeString(this.startstationname);
    }

    /**
     * This is the only constructor, so code outside this package and its subclasses obtains
     * instances through CREATOR.
     */
    protected ShuttlePassenger(Parcel in) {
        this.ordercode = in.readString();
        this.contactername = in.readString();
        this.contacterphone = in.readString();
        this.address = in.readString();
        this.lnglat = in.createStringArrayList();
        this.normalticketnum = in.readString();
        this.schedulecode = in.readString();
        this.departdate = in.readString();
        this.departtime = in.readString();
        this.startstationcode = in.readString();
        this.startstationname = in.readString();
    }

    /**
     * Android calls this to rebuild passengers. newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<ShuttlePassenger> CREATOR = new Parcelable.Creator<ShuttlePassenger>() {
        @Override
        public ShuttlePassenger createFromParcel(Parcel source) {
            return new ShuttlePassenger(source);
        }

        @Override
        public ShuttlePassenger[] newArray(int size) {
            return new ShuttlePassenger[size];
        }
    };
}
