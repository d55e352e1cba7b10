/*
 * Holds fifteen non-null text fields for one scheduled run and lets Android move it between
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel are a matched pair: the
 * writer emits each field as a string in constructor order, and the reader consumes them in
 * exactly that order. Adding, removing or reordering a field must be mirrored in both, or values
 * land in the wrong properties.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *@name 定班班次实体类
 */
data class OrderShiftBean(
    var carrierorgcode: String,

    var drivername: String,

    var vehiclecode: String,

    var drivercode: String,

    var orgcode: String,

    var schedulecode: String,

    var carrierorgname: String,

    var routetype: String,

    var departtime: String,

    var vehicleno: String,

    var seatnum: String,

    var routecode: String,

    var orgname: String,

    var routename: String,

    var vehicleselfcode: String

) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor, the only special content this flag can
     * mark.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(carrierorgcode)
        out.writeString(drivername)
        out.writeString(vehiclecode)
        out.writeString(drivercode)
        out.writeString(orgcode)
        out.writeString(schedulecode)
        out.writeString(carrierorgname)
        out.writeString(routetype)
        out.writeString(departtime)
        out.writeString(vehicleno)
        out.writeString(seatnum)
        out.writeString(routecode)
        out.writeString(orgname)
        out.writeString(routename)
        out.writeString(vehicleselfcode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderShiftBean> {

            // Each readString() result is asserted non-null with !!, so a parcel carrying a null
            // in any of the fifteen slots throws a NullPointerException instead of producing a
            // bean.
            override fun createFromParcel(source: Parcel): OrderShiftBean = OrderShiftBean(
                carrierorgcode = source.readString()!!,
                drivername = source.readString()!!,
                vehiclecode = source.readString()!!,
                drivercode = source.readString()!!,
                orgcode = source.readString()!!,
                schedulecode = source.readString()!!,
                carrierorgname = source.readString()!!,
                routetype = source.readString()!!,
                departtime = source.readString()!!,
                vehicleno = source.readString()!!,
                seatnum = source.readString()!!,
                routecode = source.readString()!!,
                orgname = source.readString()!!,
                routename = source.readString()!!,
                vehicleselfcode = source.readString()!!
            )

            // Supplies the typed, null-filled array the framework needs when unparcelling arrays
            // of this type.
            override fun newArray(size: Int): Array<OrderShiftBean?> = arrayOfNulls(size)
        }
    }
}
