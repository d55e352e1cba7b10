/*
 * Describes one schedule with its organisation, route and tenant codes. It is parcelled as six
 * strings in declaration order, and through CodeNameInterface it reports schedulecode as both key
 * and display text.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import com.alrolix.ytdriver.common.bean.CodeNameInterface

data class ScheduleConditionBean(
    val orgcode: String,
    val orgname: String,
    val routecode: String,
    val routename: String,
    val schedulecode: String,
    val tenantcode: String
) : Parcelable, CodeNameInterface {
    /**
     * Both methods return schedulecode, so the shown text and the key are always equal here,
     * unlike RouteConditionBean, which shows its name.
     */
    override fun getShowName(): String = schedulecode
    override fun getTrueKey(): String = schedulecode

    /**
     * ScheduleCondition calls this per item with no null marker, so these six writes must keep the
     * order that Creator reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgcode)
        parcel.writeString(orgname)
        parcel.writeString(routecode)
        parcel.writeString(routename)
        parcel.writeString(schedulecode)
        parcel.writeString(tenantcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleConditionBean> = Creator()
    }

    class Creator : Parcelable.Creator<ScheduleConditionBean> {
        override fun createFromParcel(parcel: Parcel): ScheduleConditionBean {
            // Arguments are read positionally as orgcode, orgname, routecode, routename,
            // schedulecode, tenantcode; swapping any two writes would silently swap fields, and !!
            // throws if a read yields null.
            return ScheduleConditionBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScheduleConditionBean?> {
            return arrayOfNulls(size)
        }
    }
}
