/*
 * Carries a driver's shuttle dispatch lists across Android Parcels: three lists of
 * DispatchOrderBean plus a TakePutNumBean with pickup and drop-off counts. Each writeToParcel has
 * a matching CREATOR.createFromParcel that reads the same fields in the same order. Any field
 * added, removed or reordered on one side must change on the other, or every later read is
 * misaligned. Lists are written as a size int followed by that many element blocks. The beans also
 * give display helpers that pick text from takeputflag and the contact and time fields.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import kotlinx.parcelize.parcelableCreator

/**
 * Outer container; the three lists and takeputnum are written and read in exactly the order of the
 * constructor parameters.
 */
data class ShuttleDispatchOrderListResult(
        var shuttleorderlist: MutableList<DispatchOrderBean> = mutableListOf(),
        var unfinishdutyorderlist: MutableList<DispatchOrderBean> = mutableListOf(),
        var finisheddutyorderlist: MutableList<DispatchOrderBean> = mutableListOf(),
        //订单接送数量
        var takeputnum: TakePutNumBean = TakePutNumBean()
) : Parcelable {
    /**
     * Layout is shuttleorderlist, unfinishdutyorderlist, finisheddutyorderlist, then takeputnum.
     * For example, two shuttle orders and empty duty lists give int 2, two order blocks, int 0,
     * int 0, then two strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count prefix is what tells createFromParcel how many order blocks to read before
            // the next list starts.
            writeInt(shuttleorderlist.size)
            shuttleorderlist.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(unfinishdutyorderlist.size)
            unfinishdutyorderlist.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(finisheddutyorderlist.size)
            finisheddutyorderlist.forEach {
                it.writeToParcel(this, flags)
            }
            // Written last, with no length or null marker, so the reader must already be
            // positioned exactly after the third list.
            takeputnum.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named companion acting as the Parcelable.Creator, so callers reach it as
     * ShuttleDispatchOrderListResult.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ShuttleDispatchOrderListResult> {
        override fun createFromParcel(parcel: Parcel): ShuttleDispatchOrderListResult {
            // The size is read back first and used as both the ArrayList capacity and the repeat
            // count. A negative value from a misaligned parcel makes the ArrayList constructor
            // throw IllegalArgumentException.
            val shuttleorderlistSize = parcel.readInt()
            val shuttleorderlist = ArrayList<DispatchOrderBean>(shuttleorderlistSize)
            repeat(shuttleorderlistSize) {
                // Each element is rebuilt by DispatchOrderBean.CREATOR, which consumes exactly the
                // block that DispatchOrderBean.writeToParcel produced.
                shuttleorderlist.add(DispatchOrderBean.CREATOR.createFromParcel(parcel))
            }
            val unfinishdutyorderlistSize = parcel.readInt()
            val unfinishdutyorderlist = ArrayList<DispatchOrderBean>(unfinishdutyorderlistSize)
            repeat(unfinishdutyorderlistSize) {
                unfinishdutyorderlist.add(DispatchOrderBean.CREATOR.createFromParcel(parcel))
            }
            val finisheddutyorderlistSize = parcel.readInt()
            val finisheddutyorderlist = ArrayList<DispatchOrderBean>(finisheddutyorderlistSize)
            repeat(finisheddutyorderlistSize) {
                finisheddutyorderlist.add(DispatchOrderBean.CREATOR.createFromParcel(parcel))
            }
            val takeputnum = TakePutNumBean.CREATOR.createFromParcel(parcel)
            // Arguments are positional and must follow the parameter order of the primary
            // constructor.
            return ShuttleDispatchOrderListResult(shuttleorderlist, unfinishdutyorderlist, finisheddutyorderlist, takeputnum)
        }

        /**
         * Returns an all-null array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<ShuttleDispatchOrderListResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Pickup and drop-off counts are kept as strings and shown unchanged, with no numeric parsing.
     */
    data class TakePutNumBean(
            //送服务数量
            var putnum: String = "",
            //接服务数量
            var takenum: String = ""
    ) : Parcelable {
        /**
         * putnum is written before takenum, and createFromParcel relies on that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(putnum)
                writeString(takenum)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TakePutNumBean> {
            override fun createFromParcel(parcel: Parcel): TakePutNumBean {
                // Arguments are evaluated left to right, so the first string read becomes putnum
                // and the second takenum. A null string read from the parcel becomes "".
                return TakePutNumBean(parcel.readString() ?: "", parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<TakePutNumBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 接/送服务数量展示
         */
        fun getTakePutFlagType(): String {
            // With takenum "3" and putnum "5" this yields "接服务(3)|送服务(5)". An empty count gives
            // empty parentheses.
            return "接服务($takenum)|送服务($putnum)"
        }
    }

    /**
     * One dispatch order. Every text field defaults to "" and is never null after parceling,
     * dutyinfo is the only nullable field, and buttonlist holds OperationButton entries.
     */
    data class DispatchOrderBean(
            var code: String = "",
            var status: String = "",
            var orderamount: String = "",
            var needpayamount: String = "",
            var statusval: String = "",
            var routecode: String = "",
            var routename: String = "",
            var address: String = "",
            var departtime: String = "",
            var ordersource: String = "",
            var ordersourceval: String = "",
            var ticketnum: String = "",
            var contacterphone: String = "",
            var contactername: String = "",
            var travelremark: String = "",
            var shuttlestationcode: String = "",
            var shuttlestationname: String = "",
            var orgcode: String = "",
            var orgname: String = "",
            var carrierorgcode: String = "",
            var carrierorgname: String = "",
            var traveltype: String = "",
            var traveltypeval: String = "",
            var lnglat: String = "",
            var coordinate: String = "",
            var departdate: String = "",
            var schedulecode: String = "",
            var takeputflag: String = "",//（1-接、2-送）：接/送标志
            var extraamount: String = "",//打赏费用
            var planreachtime: String = "",
            var showtimetype: String = "",
            //任务对象
            var dutyinfo: DutyInfoBean? = null,
            //操作按钮
            var buttonlist: MutableList<OperationButton> = mutableListOf(),
            //是否是装车包裹
            var ispackorder: String = "",
            // 装车包裹显示内容
            var packorderval: String = "",
            //发车时间
            var departtimeval: String = "",
            //包裹信息
            var packageinfoval: String = "",
            //下一站点名称
            var sendpostnodename: String = "",
            //订单金额 + （打赏金额）
            var orderamountval: String = ""
    ) : Parcelable {
        // Writes the thirty-one leading strings, then a presence flag and dutyinfo, then the
        // button count and buttons, then six trailing strings. createFromParcel reads them back in
        // the same sequence.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(code)
                writeString(status)
                writeString(orderamount)
                writeString(needpayamount)
                writeString(statusval)
                writeString(routecode)
                writeString(routename)
                writeString(address)
                writeString(departtime)
                writeString(ordersource)
                writeString(ordersourceval)
                writeString(ticketnum)
                writeString(contacterphone)
                writeString(contactername)
                writeString(travelremark)
                writeString(shuttlestationcode)
                writeString(shuttlestationname)
                writeString(orgcode)
                writeString(orgname)
                writeString(carrierorgcode)
                writeString(carrierorgname)
                writeString(traveltype)
                writeString(traveltypeval)
                writeString(lnglat)
                writeString(coordinate)
                writeString(departdate)
                writeString(schedulecode)
                writeString(takeputflag)
                writeString(extraamount)
                writeString(planreachtime)
                writeString(showtimetype)
                // Writes an int marker, 0 for absent and 1 for present, so the reader knows
                // whether a DutyInfoBean block follows.
                if (dutyinfo == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The !! is needed because dutyinfo is a mutable property, so the null check
                    // above does not smart-cast it.
                    dutyinfo!!.writeToParcel(this, flags)
                }
                // A count prefix followed by one serialized entry per button, read back with
                // readSerializable.
                writeInt(buttonlist.size)
                buttonlist.forEach {
                    // OperationButton goes through Java serialization rather than Parcelable, so
                    // it must be Serializable. Its class must also be loadable when the parcel is
                    // read.
                    writeSerializable(it)
                }
                // These six strings come after the button entries, so a wrong button count shifts
                // all of them.
                writeString(ispackorder)
                writeString(packorderval)
                writeString(departtimeval)
                writeString(packageinfoval)
                writeString(sendpostnodename)
                writeString(orderamountval)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DispatchOrderBean> {
            /**
             * Reads each value into a local first, in write order, then builds the bean at the
             * end. Every nullable string is replaced with "" when the constructor is called.
             */
            override fun createFromParcel(parcel: Parcel): DispatchOrderBean {
                val code = parcel.readString()
                val status = parcel.readString()
                val orderamount = parcel.readString()
                val needpayamount = parcel.readString()
                val statusval = parcel.readString()
                val routecode = parcel.readString()
                val routename = parcel.readString()
                val address = parcel.readString()
                val departtime = parcel.readString()
                val ordersource = parcel.readString()
                val ordersourceval = parcel.readString()
                val ticketnum = parcel.readString()
                val contacterphone = parcel.readString()
                val contactername = parcel.readString()
                val travelremark = parcel.readString()
                val shuttlestationcode = parcel.readString()
                val shuttlestationname = parcel.readString()
                val orgcode = parcel.readString()
                val orgname = parcel.readString()
                val carrierorgcode = parcel.readString()
                val carrierorgname = parcel.readString()
                val traveltype = parcel.readString()
                val traveltypeval = parcel.readString()
                val lnglat = parcel.readString()
                val coordinate = parcel.readString()
                val departdate = parcel.readString()
                val schedulecode = parcel.readString()
                val takeputflag = parcel.readString()
                val extraamount = parcel.readString()
                val planreachtime = parcel.readString()
                val showtimetype = parcel.readString()
                // Any nonzero marker is treated as present; only 0 yields a null dutyinfo.
                val dutyinfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Uses the kotlinx.parcelize parcelableCreator helper to obtain DutyInfoBean's
                    // Creator instead of naming it directly.
                    parcelableCreator<DutyInfoBean>().createFromParcel(parcel)
                }
                val buttonlistSize = parcel.readInt()
                val buttonlist = ArrayList<OperationButton>(buttonlistSize)
                repeat(buttonlistSize) {
                    // Each entry is cast to OperationButton. A null or different object in that
                    // slot makes the cast throw instead of being skipped.
                    buttonlist.add(parcel.readSerializable() as OperationButton)
                }
                val ispackorder = parcel.readString()
                val packorderval = parcel.readString()
                val departtimeval = parcel.readString()
                val packageinfoval = parcel.readString()
                val sendpostnodename = parcel.readString()
                val orderamountval = parcel.readString()
                // Positional arguments mirror the constructor order. dutyinfo and buttonlist are
                // passed through without the "" fallback.
                return DispatchOrderBean(
                        code ?: "", status ?: "", orderamount ?: "",
                        needpayamount ?: "", statusval ?: "", routecode ?: "",
                        routename ?: "", address ?: "", departtime ?: "",
                        ordersource ?: "", ordersourceval ?: "", ticketnum ?: "",
                        contacterphone ?: "", contactername ?: "", travelremark ?: "",
                        shuttlestationcode ?: "", shuttlestationname ?: "", orgcode ?: "",
                        orgname ?: "", carrierorgcode ?: "", carrierorgname ?: "",
                        traveltype ?: "", traveltypeval ?: "", lnglat ?: "",
                        coordinate ?: "", departdate ?: "", schedulecode ?: "",
                        takeputflag ?: "", extraamount ?: "", planreachtime ?: "",
                        showtimetype ?: "", dutyinfo, buttonlist,
                        ispackorder ?: "", packorderval ?: "", departtimeval ?: "",
                        packageinfoval ?: "", sendpostnodename ?: "", orderamountval ?: ""
                )
            }

            override fun newArray(size: Int): Array<DispatchOrderBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *订单联系人、电话展示
         */
        fun getOrderUserInfo(): String {
            // The branches are chosen by StringUtils.isValid and isEmpty on the name and phone.
            // With both valid, the result is "name phone" joined by a single space.
            return if (StringUtils.isValid(contactername) && StringUtils.isValid(contacterphone)) {
                "$contactername $contacterphone"
            } else if (StringUtils.isValid(contactername) && StringUtils.isEmpty(contacterphone)) {
                "$contactername"
            } else if (StringUtils.isEmpty(contactername) && StringUtils.isValid(contacterphone)) {
                // Only the phone is shown when the name is empty and the phone is valid.
                // Combinations not covered by these checks fall through to "无".
                contacterphone
            } else {
                "无"
            }
        }


        /**
         * 接/送标志文字
         */
        fun getTakePutFlagType(): String {
            // Only the exact string "2" means drop-off. Any other value, including "" or "1", gets
            // the pickup label.
            return if (takeputflag == "2") {
                "送"
            } else {
                "接"
            }
        }

        /**
         * 送/取标志文字
         */
        fun getTakeSendFlagType(): String {
            // Same test as getTakePutFlagType with a different label for the non-"2" case, so both
            // helpers always agree on which case applies.
            return if (takeputflag == "2") {
                "送"
            } else {
                "取"
            }
        }

        /**
         * 时间类型文字：送为预估，接为接客
         */
        fun getTakeTimeFlagType(): String {
            // Picks the label for the time shown by getTime; both methods branch on takeputflag ==
            // "2".
            return if (takeputflag == "2") {
                "预估"
            } else {
                "接客"
            }
        }

        /**
         * 送单取预计到达时间，接单取发车时间，无值时为"无"
         */
        fun getTime(): String {
            // For "2" the time comes from planreachtime. For every other flag value it comes from
            // departtimeval, not from departtime.
            return if (takeputflag == "2") {
                if (StringUtils.isValid(planreachtime)) {
                    planreachtime
                } else {
                    "无"
                }
            } else {
                // For example, takeputflag "1" with a departtimeval that StringUtils.isValid
                // rejects returns "无" rather than an empty string.
                if (StringUtils.isValid(departtimeval)) {
                    departtimeval
                } else {
                    "无"
                }
            }
        }

    }
}
