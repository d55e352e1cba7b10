/*
 * Describes one route together with its organisation and tenant codes. It is parcelled as five
 * strings in declaration order, and through CodeNameInterface it exposes routecode as its key and
 * routename as its display text.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import com.alrolix.ytdriver.common.bean.CodeNameInterface

data class RouteConditionBean(
    val orgcode: String,
    val orgname: String,
    val routecode: String,
    val routename: String,
    val tenantcode: String
) : Parcelable, CodeNameInterface {
    /**
     * Display text and key differ here: two beans with the same routename but different routecode
     * give different keys.
     */
    override fun getShowName(): String = routename
    override fun getTrueKey(): String = routecode

    /**
     * RouteCondition calls this directly for each item with no null marker, so these five writes
     * and the five reads in Creator must stay in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgcode)
        parcel.writeString(orgname)
        parcel.writeString(routecode)
        parcel.writeString(routename)
        parcel.writeString(tenantcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteConditionBean> = Creator()
    }

    class Creator : Parcelable.Creator<RouteConditionBean> {
        override fun createFromParcel(parcel: Parcel): RouteConditionBean {
            // Arguments are read positionally as orgcode, orgname, routecode, routename,
            // tenantcode; !! on any read throws if the parcel yields null.
            return RouteConditionBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RouteConditionBean?> {
            return arrayOfNulls(size)
        }
    }


}
