/*
 * Holds a list of log entries plus a filter of status options, and writes it to and reads it from
 * an Android Parcel so it can be handed between components. Each nested type writes its own
 * fields, and its Creator reads them back in exactly the same order. Lists are written as an int
 * count followed by each element inline through that element's own writeToParcel, with no class
 * name or null marker, so reader and writer must agree field by field. The top-level bean writes
 * its log entries first and its Filter last.
 */
package com.alrolix.ytdriver.manage.bean

import android.os.Parcel
import android.os.Parcelable

import com.alrolix.ytdriver.common.bean.CodeNameInterface

data class ExchangeOrderLogBean(
    val loglist: List<LogList>,
    val filter: Filter
) :Parcelable {
    class Creator : Parcelable.Creator<ExchangeOrderLogBean> {
        override fun createFromParcel(source: Parcel): ExchangeOrderLogBean {
            // The count written by writeToParcel comes first. A count of 0 gives an empty list,
            // and reading goes straight on to the Filter.
            val loglistSize = source.readInt()
            val loglist = mutableListOf<LogList>().also {
                for (i in 0 until loglistSize){
                    it.add(LogList.CREATOR.createFromParcel(source))
                }
            }
            // Filter is read only after every log entry, because writeToParcel writes it last.
            // Reading it earlier would misalign every later value.
            return ExchangeOrderLogBean(loglist=loglist,filter =Filter.CREATOR.createFromParcel(source))
        }
        override fun newArray(size: Int): Array<ExchangeOrderLogBean?> {
            return  arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, two entries with one button each write the int 2, then for each entry the
        // int 1, two button strings and fourteen strings, then the filter's count and status
        // pairs.
        dest.writeInt(loglist.size)
        loglist.forEach {
            it.writeToParcel(dest,flags)
        }
        filter.writeToParcel(dest,flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeOrderLogBean> = ExchangeOrderLogBean.Creator()
    }
    data class Filter(
        val statuslist: List<StatusList>
    ):Parcelable{
        class Creator : Parcelable.Creator<Filter> {
            override fun createFromParcel(source: Parcel): Filter {
                val statuslistSize = source.readInt()
                val statuslist = mutableListOf<StatusList>().also {
                    for (i in 0 until statuslistSize){
                        it.add(StatusList.CREATOR.createFromParcel(source))
                    }
                }
                return Filter(statuslist = statuslist)
            }
            override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The status list uses the same count-then-elements layout that the Filter Creator
            // reads back.
            dest.writeInt(statuslist.size)
            statuslist.forEach {
                it.writeToParcel(dest,flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Filter> = Filter.Creator()
        }
    }
    data class LogList(
    val buttonlist: List<ButtonList>,
    val createtime: String,
    val desc: String,
    val drivername: String,
    val drivernum: String,
    val driverphone: String,
    val logcode: String,
    val origindepartdate: String,
    val otherordernum: String,
    val otherticketnum: String,
    val selfordernum: String,
    val selfticketnum: String,
    val status: String,
    val statusval: String,
    val tenantcode: String
    ):Parcelable{
        class Creator : Parcelable.Creator<LogList> {
            override fun createFromParcel(source: Parcel): LogList {
                val buttonlistSize = source.readInt()
                val buttonlist = mutableListOf<ButtonList>().also {
                    for (i in 0 until buttonlistSize){
                        it.add(ButtonList.CREATOR.createFromParcel(source))
                    }
                }
                // The readString calls must run in the same order as the writes in writeToParcel.
                // The !! throws NullPointerException if a read at that position returns null.
                return LogList(buttonlist = buttonlist,createtime = source.readString()!!, desc = source.readString()!!,
                    drivername = source.readString()!!, drivernum = source.readString()!!,
                    driverphone = source.readString()!!, logcode = source.readString()!!,
                    origindepartdate = source.readString()!!, otherordernum = source.readString()!!,
                    otherticketnum = source.readString()!!, selfordernum = source.readString()!!,
                    selfticketnum = source.readString()!!, status = source.readString()!!,
                    statusval = source.readString()!!, tenantcode = source.readString()!!)
            }
            override fun newArray(size: Int): Array<LogList?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Buttons are written before the strings, so the Creator must read the button count
            // and buttons before any string.
            dest.writeInt(buttonlist.size)
            buttonlist.forEach {
                it.writeToParcel(dest,flags)
            }
            dest.writeString(createtime)
            dest.writeString(desc)
            dest.writeString(drivername)
            dest.writeString(drivernum)
            dest.writeString(driverphone)
            dest.writeString(logcode)
            dest.writeString(origindepartdate)
            dest.writeString(otherordernum)
            dest.writeString(otherticketnum)
            dest.writeString(selfordernum)
            dest.writeString(selfticketnum)
            dest.writeString(status)
            dest.writeString(statusval)
            dest.writeString(tenantcode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LogList> = LogList.Creator()
        }
    }
    data class ButtonList(
        val code: String,
        val name: String
    ) :Parcelable{
        class Creator : Parcelable.Creator<ButtonList> {
            override fun createFromParcel(source: Parcel): ExchangeOrderLogBean.ButtonList {
                // Kotlin evaluates the arguments left to right, so the first string read becomes
                // code and the second becomes name. This matches the write order below.
                return ButtonList(source.readString()!!,source.readString()!!)
            }
            override fun newArray(size: Int): Array<ButtonList?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(name)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonList> = ButtonList.Creator()
        }
    }
    data class StatusList(
        val code: String,
        val name: String
    ):Parcelable, CodeNameInterface{
        class Creator : Parcelable.Creator<StatusList> {
            override fun createFromParcel(source: Parcel): ExchangeOrderLogBean.StatusList {
                // As with ButtonList, the first string read is code and the second is name.
                return StatusList(source.readString()!!,source.readString()!!)
            }
            override fun newArray(size: Int): Array<StatusList?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(name)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StatusList> = StatusList.Creator()
        }

        /**
         * Satisfies CodeNameInterface by returning name as the text to display.
         */
        override fun getShowName(): String = name

        /**
         * Returns code as the key, keeping it separate from the displayed name.
         */
        override fun getTrueKey(): String =code
    }
}
