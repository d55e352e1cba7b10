/*
 * Uses the same layout as Driver, but for DriverConditionBean: an int count followed by each
 * bean's six strings inline, rebuilt by CREATOR in the same order.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class DriverCondition(var driverlist: List<DriverConditionBean>) :Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val driverlist:List<DriverConditionBean> = driverlist
        out.writeInt(driverlist.size)
        for (bean in driverlist) {
            bean.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverCondition> {
        override fun createFromParcel(parcel: Parcel): DriverCondition {
            val lenght = parcel.readInt()
            // The List builder calls the lambda for indexes 0 up to lenght minus 1 in order, so
            // each call consumes the next bean's strings from the parcel.
            val beans= List<DriverConditionBean>(lenght) {
                DriverConditionBean.CREATOR.createFromParcel(parcel)
            }
            return DriverCondition(beans)
        }

        override fun newArray(size: Int): Array<DriverCondition?> {
            return arrayOfNulls(size)
        }
    }

}
