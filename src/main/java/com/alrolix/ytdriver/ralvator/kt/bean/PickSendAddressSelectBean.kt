/*
 * Holds a mutable coordinate string and address, both empty by default, and moves them through a
 * Parcel as two strings with coordinate first.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Title 选择接送地址实体
 *
 * @Description 存储选择的接送地址信息
 *
 */

data class PickSendAddressSelectBean(
    var coordinate: String = "",
    var address: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coordinate)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickSendAddressSelectBean> = Creator()
    }

    class Creator : Parcelable.Creator<PickSendAddressSelectBean> {
        /**
         * Reads coordinate then address, mirroring writeToParcel; because both fields are non-null
         * Strings the written values are never null, so !! throws only on a parcel written some
         * other way.
         */
        override fun createFromParcel(parcel: Parcel): PickSendAddressSelectBean {
            return PickSendAddressSelectBean(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PickSendAddressSelectBean?> {
            return arrayOfNulls(size)
        }
    }
}
