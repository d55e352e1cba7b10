/*
 * Wraps a list of ScheduleConditionBean so the whole list fits in one Parcel. writeToParcel writes
 * the count and then has each bean write its own six strings, and Creator reads the count and
 * rebuilds that many beans through ScheduleConditionBean.CREATOR, so the bean's write and read
 * order must stay symmetric.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class ScheduleCondition(
    var schedulelist: List<ScheduleConditionBean>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item without a null marker
        parcel.writeInt(schedulelist.size)
        for (bean in schedulelist) {
            bean.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleCondition> = Creator()
    }

    class Creator : Parcelable.Creator<ScheduleCondition> {
        /**
         * The count presizes the ArrayList and sets the number of reads; 0 gives an empty list,
         * and two written beans mean twelve strings read in order.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleCondition {
            val size = parcel.readInt()
            val list = ArrayList<ScheduleConditionBean>(size)
            repeat(size) {
                list.add(ScheduleConditionBean.CREATOR.createFromParcel(parcel))
            }
            return ScheduleCondition(list)
        }

        override fun newArray(size: Int): Array<ScheduleCondition?> {
            return arrayOfNulls(size)
        }
    }
}
