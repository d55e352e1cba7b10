/*
 * Holds order-list filters as mutable fields with empty defaults and flattens them into a Parcel
 * as three string lists followed by six strings. The parcel constructor, called by the companion
 * CREATOR, reads them back in the same order.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

class OrderListRequest : Parcelable{
    /**组织*/
    var orgcodes = mutableListOf<String>()
    /**经营单位*/
    var carrierorgcodes = mutableListOf<String>()
    /**订单状态code*/
    var orderstate = mutableListOf<String>()
    /**全部订单状态code*/
    var allorderstate = ""
    var departdate = ""
    /**开始出发时间 带时分*/
    var startdepratdtime = ""
    /**结束出发时间 带时分*/
    var enddeparttime = ""
    /**联系人*/
    var contactername = ""
    var contacterphone = ""

    /**
     * This order must match the parcel constructor exactly; adding a field to one without the
     * other misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(orgcodes)
        parcel.writeStringList(carrierorgcodes)
        parcel.writeStringList(orderstate)
        parcel.writeString(allorderstate)
        parcel.writeString(departdate)
        parcel.writeString(startdepratdtime)
        parcel.writeString(enddeparttime)
        parcel.writeString(contactername)
        parcel.writeString(contacterphone)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) {
        // If the parcel returns a null list, an empty list is used instead, so the list properties
        // stay non-null.
        orgcodes = parcel.createStringArrayList()?: mutableListOf()
        carrierorgcodes = parcel.createStringArrayList()?: mutableListOf()
        orderstate = parcel.createStringArrayList()?: mutableListOf()
        allorderstate = parcel.readString().toString()
        departdate = parcel.readString().toString()
        startdepratdtime = parcel.readString().toString()
        enddeparttime = parcel.readString().toString()
        contactername = parcel.readString().toString()
        contacterphone = parcel.readString().toString()
    }
    /**
     * Creates an instance with all defaults empty, for callers to fill in before use.
     */
    constructor()

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<OrderListRequest> {
        override fun createFromParcel(parcel: Parcel): OrderListRequest {
            return OrderListRequest(parcel)
        }

        override fun newArray(size: Int): Array<OrderListRequest?> {
            return arrayOfNulls(size)
        }
    }

}
