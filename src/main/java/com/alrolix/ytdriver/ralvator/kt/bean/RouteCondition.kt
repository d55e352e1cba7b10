/*
 * Wraps a list of RouteConditionBean so the whole list can travel in one Parcel. writeToParcel
 * writes the count and then lets each bean write its own fields, and Creator reads the count and
 * calls RouteConditionBean.CREATOR that many times, so both sides rely on the bean's write and
 * read order matching.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class RouteCondition(
    var routelist: List<RouteConditionBean>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item without a null marker
        parcel.writeInt(routelist.size)
        for (bean in routelist) {
            bean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteCondition> = Creator()
    }

    class Creator : Parcelable.Creator<RouteCondition> {
        override fun createFromParcel(parcel: Parcel): RouteCondition {
            // The count both presizes the ArrayList and drives the loop; a count of 0 yields an
            // empty list, and three beans written means three createFromParcel calls in a row.
            val size = parcel.readInt()
            val list = ArrayList<RouteConditionBean>(size)
            repeat(size) {
                list.add(RouteConditionBean.CREATOR.createFromParcel(parcel))
            }
            return RouteCondition(list)
        }

        override fun newArray(size: Int): Array<RouteCondition?> {
            return arrayOfNulls(size)
        }
    }
}
