/*
 * Holds eleven nullable text fields for one vehicle and its driver, adds a seat-count display
 * helper, and moves them through an Android Parcel. Every field defaults to null, so an instance
 * can be built empty and filled in later. writeToParcel emits the fields in constructor order and
 * CREATOR reads them back in the same order, with nulls kept as nulls.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *@name 定班车辆实体类
 */
data class OrderVehicleBean(
    var vehiclecode: String? = null,

    var vehicleno: String? = null,

    var vehicleselfcode: String? = null,

    var vehiclenoval: String? = null,

    var vehicletypebrandname: String? = null,

    var seatnum: String? = null,

    var orgcode: String? = null,

    var orgname: String? = null,

    var drivername: String? = null,

    var drivercode: String? = null,

    var driverphone: String? = null

) : Parcelable {

    /**
     * Appends the 座 suffix to the raw seat count, so seatnum "45" gives "45座". A null seatnum is
     * interpolated as the text "null", giving "null座".
     */
    fun getSeatNum(): String {
        return "${seatnum}座"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vehiclecode)
        out.writeString(vehicleno)
        out.writeString(vehicleselfcode)
        out.writeString(vehiclenoval)
        out.writeString(vehicletypebrandname)
        out.writeString(seatnum)
        out.writeString(orgcode)
        out.writeString(orgname)
        out.writeString(drivername)
        out.writeString(drivercode)
        out.writeString(driverphone)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderVehicleBean> {

            // readString() results pass straight through without a null check, so a field written
            // as null comes back null. The read sequence must match writeToParcel field for field.
            override fun createFromParcel(source: Parcel): OrderVehicleBean = OrderVehicleBean(
                vehiclecode = source.readString(),
                vehicleno = source.readString(),
                vehicleselfcode = source.readString(),
                vehiclenoval = source.readString(),
                vehicletypebrandname = source.readString(),
                seatnum = source.readString(),
                orgcode = source.readString(),
                orgname = source.readString(),
                drivername = source.readString(),
                drivercode = source.readString(),
                driverphone = source.readString()
            )

            override fun newArray(size: Int): Array<OrderVehicleBean?> = arrayOfNulls(size)
        }
    }
}
