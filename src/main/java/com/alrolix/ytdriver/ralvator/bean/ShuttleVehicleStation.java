/*
 * Describes a shuttle station by its code, name, description, coordinate, coordinate address and
 * image URL, and moves it across Android components as a Parcel. Its only constructor reads from a
 * Parcel, CREATOR calls it when the system rebuilds the object, and writeToParcel produces the
 * matching stream. Reads and writes follow the same six-field order, which differs from the order
 * in which the fields are declared. The getters and setters expose each private field without
 * checks.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShuttleVehicleStation implements Parcelable {

    /*站点编号*/
    private String shuttlestationcode;
    /*站点描述*/
    private String shuttlestationdescription;
    /*站点名称*/
    private String shuttlestationname;
    /*站点坐标*/
    private String shuttlestationcoordinate;
    /*站点坐标地址*/
    private String shuttlestationcoordinateaddress;

    /**
     * The image address is a plain String like the other five fields, and it is parcelled in fifth
     * position.
     */
    private String shuttlestationimageurl;

    /**
     * Reads code, coordinate, coordinate address, description, image URL, then name. This must
     * stay in step with writeToParcel, because Parcel strings carry no names and a swapped pair
     * would land in the wrong fields without any error.
     */
    protected ShuttleVehicleStation(Parcel in) {
        shuttlestationcode = in.readString();
        shuttlestationcoordinate = in.readString();
        shuttlestationcoordinateaddress = in.readString();
        shuttlestationdescription = in.readString();
        shuttlestationimageurl = in.readString();
        shuttlestationname = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of this type. newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<ShuttleVehicleStation> CREATOR = new Creator<ShuttleVehicleStation>() {
        @Override
        public ShuttleVehicleStation createFromParcel(Parcel in) {
            return new ShuttleVehicleStation(in);
        }

        @Override
        public ShuttleVehicleStation[] newArray(int size) {
            return new ShuttleVehicleStation[size];
        }
    };

    public String getShuttlestationcode() {
        return shuttlestationcode;
    }

    public void setShuttlestationcode(String shuttlestationcode) {
        this.shuttlestationcode = shuttlestationcode;
    }

    public String getShuttlestationcoordinate() {
        return shuttlestationcoordinate;
    }

    public void setShuttlestationcoordinate(String shuttlestationcoordinate) {
        this.shuttlestationcoordinate = shuttlestationcoordinate;
    }

    public String getShuttlestationcoordinateaddress() {
        return shuttlestationcoordinateaddress;
    }

    public void setShuttlestationcoordinateaddress(String shuttlestationcoordinateaddress) {
        this.shuttlestationcoordinateaddress = shuttlestationcoordinateaddress;
    }

    public String getShuttlestationdescription() {
        return shuttlestationdescription;
    }

    public void setShuttlestationdescription(String shuttlestationdescription) {
        this.shuttlestationdescription = shuttlestationdescription;
    }

    public String getShuttlestationimageurl() {
        return shuttlestationimageurl;
    }

    public void setShuttlestationimageurl(String shuttlestationimageurl) {
        this.shuttlestationimageurl = shuttlestationimageurl;
    }

    public String getShuttlestationname() {
        return shuttlestationname;
    }

    public void setShuttlestationname(String shuttlestationname) {
        this.shuttlestationname = shuttlestationname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same sequence the constructor reads, not in declaration order. A new field
        // must be inserted at matching positions in both methods.
        dest.writeString(shuttlestationcode);
        dest.writeString(shuttlestationcoordinate);
        dest.writeString(shuttlestationcoordinateaddress);
        dest.writeString(shuttlestationdescription);
        dest.writeString(shuttlestationimageurl);
        dest.writeString(shuttlestationname);
    }
}
