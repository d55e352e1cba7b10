/*
 * Holds one shuttle order's fields and carries them between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order: the strings first, then the button count
 * followed by each button as a Serializable, then the image string, the image list and the station
 * fields. createFromParcel reads them back in exactly that order and rebuilds the object through
 * the primary constructor. Two helpers turn the contact fields and takeputflag into display text.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton

/**
 * Every field defaults to an empty string or an empty list, so a bean built with no arguments
 * holds no nulls. The Parcel reader keeps this by replacing null strings with "".
 */
data class ShuttleOrderBean(
    var code: String = "",//订单号
    var status: String = "",//状态
    var statusval: String = "",//状态值
    var routecode: String = "",//线路编码
    var routename: String = "",//线路名称
    var address: String = "",//上下车地点
    var departtime: String = "",//出发时间
    var ordersource: String = "",//订单来源编码
    var ordersourceval: String = "",//订单来源
    var ticketnum: String = "",
    var contacterphone: String = "",
    var contactername: String = "",
    var travelremark: String = "",//订单备注
    var orgcode: String = "",//集团编码
    var orgname: String = "",//集团名称
    var carrierorgcode: String = "",//承运部门编码
    var carrierorgname: String = "",//承运部门名称
    var lnglat: String = "", //lng,lat
    var coordinate: String = "", //坐标系
    var departdate: String = "",//出发日期
    var takeputflag: String = "",//2送 其他接
    var extraamount: String = "",//附加费用
    var traveltype: String = "",//城际类型
    var traveltypeval: String = "",//城际类型
    var buttonlist: MutableList<OperationButton> = arrayListOf(),
    var remarkimgs: String = "",//备注图片
    var remarkimglist: MutableList<String> = arrayListOf(),//备注图片
    var shuttlestationcode: String = "",//微循环站点id
    var shuttlestationname: String = ""//微循环站点名
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShuttleOrderBean> = object : Parcelable.Creator<ShuttleOrderBean> {
            override fun createFromParcel(parcel: Parcel): ShuttleOrderBean {
                // Each ?: "" turns a null read into an empty string so the non-null fields stay
                // valid. The read order must match writeToParcel field for field, or every later
                // value lands in the wrong field.
                val code = parcel.readString() ?: ""
                val status = parcel.readString() ?: ""
                val statusval = parcel.readString() ?: ""
                val routecode = parcel.readString() ?: ""
                val routename = parcel.readString() ?: ""
                val address = parcel.readString() ?: ""
                val departtime = parcel.readString() ?: ""
                val ordersource = parcel.readString() ?: ""
                val ordersourceval = parcel.readString() ?: ""
                val ticketnum = parcel.readString() ?: ""
                val contacterphone = parcel.readString() ?: ""
                val contactername = parcel.readString() ?: ""
                val travelremark = parcel.readString() ?: ""
                val orgcode = parcel.readString() ?: ""
                val orgname = parcel.readString() ?: ""
                val carrierorgcode = parcel.readString() ?: ""
                val carrierorgname = parcel.readString() ?: ""
                val lnglat = parcel.readString() ?: ""
                val coordinate = parcel.readString() ?: ""
                val departdate = parcel.readString() ?: ""
                val takeputflag = parcel.readString() ?: ""
                val extraamount = parcel.readString() ?: ""
                val traveltype = parcel.readString() ?: ""
                val traveltypeval = parcel.readString() ?: ""
                // The count written before the buttons tells how many Serializable objects follow.
                // For example, a count of 2 reads two buttons before remarkimgs is read. The cast
                // throws if the stream holds a different type at that position.
                val buttonlist = mutableListOf<OperationButton>()
                (0 until parcel.readInt()).forEach { _ ->
                    buttonlist.add(parcel.readSerializable() as OperationButton)
                }
                val remarkimgs = parcel.readString() ?: ""
                // This reads the list that writeToParcel wrote with writeStringList. A null list
                // becomes a new empty list.
                val remarkimglist = parcel.createStringArrayList() ?: arrayListOf()
                val shuttlestationcode = parcel.readString() ?: ""
                val shuttlestationname = parcel.readString() ?: ""

                // Arguments are passed by position, so they must follow the constructor's
                // parameter order exactly.
                return ShuttleOrderBean(
                    code,
                    status,
                    statusval,
                    routecode,
                    routename,
                    address,
                    departtime,
                    ordersource,
                    ordersourceval,
                    ticketnum,
                    contacterphone,
                    contactername,
                    travelremark,
                    orgcode,
                    orgname,
                    carrierorgcode,
                    carrierorgname,
                    lnglat,
                    coordinate,
                    departdate,
                    takeputflag,
                    extraamount,
                    traveltype,
                    traveltypeval,
                    buttonlist,
                    remarkimgs,
                    remarkimglist,
                    shuttlestationcode,
                    shuttlestationname
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<ShuttleOrderBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(status)
        out.writeString(statusval)
        out.writeString(routecode)
        out.writeString(routename)
        out.writeString(address)
        out.writeString(departtime)
        out.writeString(ordersource)
        out.writeString(ordersourceval)
        out.writeString(ticketnum)
        out.writeString(contacterphone)
        out.writeString(contactername)
        out.writeString(travelremark)
        out.writeString(orgcode)
        out.writeString(orgname)
        out.writeString(carrierorgcode)
        out.writeString(carrierorgname)
        out.writeString(lnglat)
        out.writeString(coordinate)
        out.writeString(departdate)
        out.writeString(takeputflag)
        out.writeString(extraamount)
        out.writeString(traveltype)
        out.writeString(traveltypeval)
        // The size goes first so the reader knows how many buttons to read. An empty list writes 0
        // and no items.
        out.writeInt(buttonlist.size)
        buttonlist.forEach { item -> out.writeSerializable(item) }
        out.writeString(remarkimgs)
        out.writeStringList(remarkimglist)
        out.writeString(shuttlestationcode)
        out.writeString(shuttlestationname)
    }

    /**
     * When both fields pass isValid, it joins them with a space, so "A" and "123" give "A 123".
     * When only one passes and the other is null or empty, it returns that one alone. In every
     * other case, for example both empty, it returns "无".
     */
    fun getOrderUserInfo(): String {
        return when {
            StringUtils.isValid(contactername) && StringUtils.isValid(contacterphone) -> "$contactername $contacterphone"
            StringUtils.isValid(contactername) && StringUtils.isNullOrEmpty(contacterphone) -> contactername
            StringUtils.isNullOrEmpty(contactername) && StringUtils.isValid(contacterphone) -> contacterphone
            else -> "无"
        }
    }

    /**
     * Only the exact string "2" gives "送". Any other value, including an empty string, gives "接".
     */
    fun getTakePutFlagType(): String {
        return if ("2" == takeputflag) "送" else "接"
    }

}
