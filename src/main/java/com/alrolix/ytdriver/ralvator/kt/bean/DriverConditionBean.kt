/*
 * Holds one driver entry tied to an organisation and a tenant, and moves it across a Parcel as six
 * strings written by writeToParcel and read back by CREATOR in the same sequence.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class DriverConditionBean(val orgcode: String,
                               val orgname: String,
                               val tenantcode: String,
                               val tenantdrivercode: String,
                               val tenantdrivername: String,
                               val tenantdriverphone: String):Parcelable {
    /**
     * Zero because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This field order must match the reads in createFromParcel; because DriverCondition
        // stores beans inline, a mismatch also corrupts every later bean in the list.
        out.writeString(orgcode)
        out.writeString(orgname)
        out.writeString(tenantcode)
        out.writeString(tenantdrivercode)
        out.writeString(tenantdrivername)
        out.writeString(tenantdriverphone)
    }

    companion object CREATOR : Parcelable.Creator<DriverConditionBean> {
        override fun createFromParcel(parcel: Parcel): DriverConditionBean {
            // Every read uses !!, so a null string in the parcel throws NullPointerException.
            var orgCode = parcel.readString()!!
            var orgName = parcel.readString()!!
            var tenantcode = parcel.readString()!!
            var tenantdrivercode: String = parcel.readString()!!
            var tenantdrivername: String = parcel.readString()!!
            var tenantdriverphone: String = parcel.readString()!!
            return DriverConditionBean(orgCode, orgName, tenantcode, tenantdrivercode, tenantdrivername, tenantdriverphone)
        }

        override fun newArray(size: Int): Array<DriverConditionBean?> {
            return arrayOfNulls(size)
        }
    }
}
