/*
 * Holds the filter criteria for a dispatch order list query and carries them between Android
 * components as a Parcelable. Every field starts empty and is set by callers. writeToParcel emits
 * five string lists followed by ten strings, and the Parcel constructor, reached through CREATOR,
 * reads them back in that exact sequence, so the two must always be changed together.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * The no-argument constructor leaves every list and string empty; the Parcel constructor delegates
 * to it first and then overwrites each field.
 */
class DispatchOrderListRequest() : Parcelable {
    var orgcodes: List<String> = ArrayList() // 所属公司编码：外派单位，可以多个
    var carrierorgcodes: List<String> = ArrayList() // 执行渠道范畴-单位编码：车队范围，可以多个
    var takeputstate: List<String> = ArrayList() // 发车安排状态：已安排，未安排
    var traveltype: List<String> = ArrayList() // 行程性质：单程，往返
    var businesstype: List<String> = ArrayList() // 业务类型：城际，采购，调车
    var departdate: String = "" // 发车时间：可选传递yyyy-MM-dd，没有默认为当天
    var startdepratdtime: String = "" // 开始发车时间：可选传递yyyy-MM-dd，没有默认为当天
    var enddeparttime: String = "" // 结束发车时间：可选传递yyyy-MM-dd，没有默认为当天
    var contactername: String = "" // 客户联系人
    var contacterphone: String = ""//客户电话
    var drivercode: String = ""//司机编码

    var vehiclecode: String = ""//车辆编码
    var takeputflag: String = ""//出车标识
    var vehicleno: String = ""//车牌号
    var drivername: String = ""//司机名称


    constructor(parcel: Parcel) : this() {
        // A null list in the parcel becomes an empty ArrayList, so the list fields stay non-null
        // after unparceling.
        orgcodes = parcel.createStringArrayList() ?: java.util.ArrayList()
        carrierorgcodes = parcel.createStringArrayList() ?: java.util.ArrayList()
        takeputstate = parcel.createStringArrayList() ?: java.util.ArrayList()
        traveltype = parcel.createStringArrayList() ?: java.util.ArrayList()
        businesstype = parcel.createStringArrayList() ?: java.util.ArrayList()
        // Strings are read by position in the write order; adding or moving a field on one side
        // only shifts every later value into the wrong property.
        departdate = parcel.readString().toString()
        startdepratdtime = parcel.readString().toString()
        enddeparttime = parcel.readString().toString()

        contactername = parcel.readString().toString()
        contacterphone = parcel.readString().toString()


        drivercode = parcel.readString().toString()
        vehiclecode = parcel.readString().toString()
        takeputflag = parcel.readString().toString()
        vehicleno = parcel.readString().toString()
        drivername = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The lists go first, each as a length-prefixed string list, matching the five
        // createStringArrayList calls in the Parcel constructor.
        parcel.writeStringList(orgcodes)
        parcel.writeStringList(carrierorgcodes)
        parcel.writeStringList(takeputstate)
        parcel.writeStringList(traveltype)
        parcel.writeStringList(businesstype)
        parcel.writeString(departdate)
        parcel.writeString(startdepratdtime)
        parcel.writeString(enddeparttime)


        parcel.writeString(contactername)
        parcel.writeString(contacterphone)


        parcel.writeString(drivercode)
        parcel.writeString(vehiclecode)
        parcel.writeString(takeputflag)
        parcel.writeString(vehicleno)
        parcel.writeString(drivername)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DispatchOrderListRequest> {
        override fun createFromParcel(parcel: Parcel): DispatchOrderListRequest {
            return DispatchOrderListRequest(parcel)
        }

        override fun newArray(size: Int): Array<DispatchOrderListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
