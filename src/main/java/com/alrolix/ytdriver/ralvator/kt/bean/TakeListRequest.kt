/*
 * Carries the parameters of a take-list request between components as a Parcelable with
 * hand-written marshalling. The parameters are the carrier org code, departure date, vehicle code,
 * take/put flag and plate number.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

class TakeListRequest() : Parcelable {
    var carrierorgcode: String = ""
    var departdate: String = ""
    var vehiclecode: String = ""
    var takeputflag: String = ""
    var vehicleno: String = ""
    /**
     * Reads the five strings in the same order writeToParcel writes them. Through toString, a null
     * read becomes the text "null".
     */
    constructor(parcel: Parcel) : this() {
        carrierorgcode = parcel.readString().toString()
        departdate = parcel.readString().toString()
        vehiclecode = parcel.readString().toString()
        takeputflag = parcel.readString().toString()
        vehicleno = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(carrierorgcode)
        parcel.writeString(departdate)
        parcel.writeString(vehiclecode)
        parcel.writeString(takeputflag)
        parcel.writeString(vehicleno)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TakeListRequest> {
        override fun createFromParcel(parcel: Parcel): TakeListRequest {
            return TakeListRequest(parcel)
        }

        override fun newArray(size: Int): Array<TakeListRequest?> {
            return arrayOfNulls(size)
        }
    }


}
