/*
 * Carries an organisation code, name and tenant code between Android components as a Parcelable.
 * writeToParcel writes the three strings in declaration order, and Creator reads them back in that
 * same order, so the two must change together.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

data class Orglist(
    val orgcode: String,
    val orgname: String,
    val tenantcode: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgcode)
        parcel.writeString(orgname)
        parcel.writeString(tenantcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Orglist> = Creator()
    }

    class Creator : Parcelable.Creator<Orglist> {
        /**
         * Each readString is forced non-null with !!, so a parcel yielding null here throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Orglist {
            return Orglist(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Orglist?> {
            return arrayOfNulls(size)
        }
    }
}
