/*
 * Wraps a list of DriverBean so the whole list can cross a Parcel. writeToParcel stores the count
 * and then each bean's fields inline, and CREATOR reads the count and rebuilds that many beans in
 * order through DriverBean.CREATOR.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Driver(var driverlist: List<DriverBean>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val driverlist: List<DriverBean> = driverlist
        out.writeInt(driverlist.size)
        for (bean in driverlist) {
            bean.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Driver> {
        override fun createFromParcel(parcel: Parcel): Driver {
            var lenght = parcel.readInt()
            var beans: MutableList<DriverBean> = ArrayList(lenght)
            var i: Int = 0
            // With a count of 2 this reads two beans of five strings each; a count of 0 gives an
            // empty list.
            while (i < lenght) {
                beans.add(DriverBean.CREATOR.createFromParcel(parcel))
                i++
            }
            return Driver(beans)
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }

}
