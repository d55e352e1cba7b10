/*
 * Carries one driver's name, number, phone, organisation code and organisation name across a
 * Parcel as five strings, written and read in the same fixed order.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class DriverBean(val drivername: String,
                      val drivernum: String,
                      val driverphone: String,
                      val orgcode: String,
                      val orgname: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // No type header is written, so the enclosing Driver parcel depends on this exact field
        // count and order to locate the next bean.
        out.writeString(drivername)
        out.writeString(drivernum)
        out.writeString(driverphone)
        out.writeString(orgcode)
        out.writeString(orgname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverBean> {
        override fun createFromParcel(parcel: Parcel): DriverBean {
            // Each read uses !!, so a null in any of the five slots throws NullPointerException
            // instead of building a bean.
            var drivername: String = parcel.readString()!!
            var drivernum: String = parcel.readString()!!
            var driverphone: String = parcel.readString()!!
            var orgCode = parcel.readString()!!
            var orgName = parcel.readString()!!
            return DriverBean(drivername, drivernum, driverphone, orgCode, orgName)
        }

        override fun newArray(size: Int): Array<DriverBean?> {
            return arrayOfNulls(size)
        }
    }

}
