/*
 * Holds one dispatch task for a single vehicle and passes it between Android components as a
 * Parcelable. The task covers the task type, vehicle, carrier, driver, departure date and time,
 * shuttle point, schedule and station. writeToParcel writes all thirteen strings in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable

class SendSingleVehicleResult() : Parcelable {
    var dutytype: String = ""//发车任务类别
    var vehiclecode: String = ""//运力代码
    var vehicleno: String = ""//车牌号码
    var orgcode: String = ""//承运机构
    var orgname: String = ""//承运机构名称
    var drivercode: String = ""//司机
    var drivername: String = ""//司机姓名
    var dutydate: String = ""//发车日期
    var dutytime: String = ""//发车时间
    var shuttlepointname: String = ""//集散点名称
    var shuttlemainschedule: String = ""//班次
    var shuttlestationcode: String = ""//站点
    var shuttlestationname: String = ""//站点

    /**
     * Reads fields by position, so its order must match writeToParcel exactly. Adding or swapping
     * a field on only one side shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        // readString returns a nullable String, and toString on null gives the text "null". So a
        // null written here comes back as that four-letter string, not as an empty one.
        dutytype = parcel.readString().toString()
        vehiclecode = parcel.readString().toString()
        vehicleno = parcel.readString().toString()
        orgcode = parcel.readString().toString()
        orgname = parcel.readString().toString()
        drivercode = parcel.readString().toString()
        drivername = parcel.readString().toString()
        dutydate = parcel.readString().toString()
        dutytime = parcel.readString().toString()
        shuttlepointname = parcel.readString().toString()
        shuttlemainschedule = parcel.readString().toString()
        shuttlestationcode = parcel.readString().toString()
        shuttlestationname = parcel.readString().toString()
    }

    /**
     * Writes each field as a string in declaration order, which is the order the Parcel
     * constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dutytype)
        parcel.writeString(vehiclecode)
        parcel.writeString(vehicleno)
        parcel.writeString(orgcode)
        parcel.writeString(orgname)
        parcel.writeString(drivercode)
        parcel.writeString(drivername)
        parcel.writeString(dutydate)
        parcel.writeString(dutytime)
        parcel.writeString(shuttlepointname)
        parcel.writeString(shuttlemainschedule)
        parcel.writeString(shuttlestationcode)
        parcel.writeString(shuttlestationname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds this object by the name CREATOR. newArray only
     * allocates an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<SendSingleVehicleResult> {
        override fun createFromParcel(parcel: Parcel): SendSingleVehicleResult {
            return SendSingleVehicleResult(parcel)
        }

        override fun newArray(size: Int): Array<SendSingleVehicleResult?> {
            return arrayOfNulls(size)
        }
    }
}
