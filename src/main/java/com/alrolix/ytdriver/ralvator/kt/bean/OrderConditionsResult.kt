/*
 * Bundles two OrderOrganBean lists, an OrderStateBean list and two day counts, and flattens them
 * into an Android Parcel. writeToParcel writes each list as its count followed by each element's
 * fields written directly, then predays and afterdays. Creator.createFromParcel reads everything
 * back in that same order and hands each element to the nested beans' CREATOR objects. Both nested
 * beans also implement CodeNameInterface by returning one field as the display name and another as
 * the key.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcel
import android.os.Parcelable
import com.alrolix.ytdriver.common.bean.CodeNameInterface

data class OrderConditionsResult(var orglist: MutableList<OrderOrganBean>,var carrierorglist: MutableList<OrderOrganBean>,var orderstatelist: MutableList<OrderStateBean>,
                                 var predays: Int,var afterdays: Int) : Parcelable {
    /**
     * This creator must mirror writeToParcel field for field. A count or field read out of order
     * shifts every later read and yields corrupt beans or an exception.
     */
    class Creator : Parcelable.Creator<OrderConditionsResult> {
        override fun createFromParcel(parcel: Parcel): OrderConditionsResult {
            var size = parcel .readInt()
            var orglist= mutableListOf<OrderOrganBean>()
            // When size is 0, the range 0..-1 is empty, so no bean is read.
            for(i in 0..size-1){
                // Elements carry no class name or null marker in the parcel, so each one is read
                // directly through the nested creator.
                var bean = OrderOrganBean.CREATOR.createFromParcel(parcel)
                orglist.add(bean)
            }
            var carrierorglist = mutableListOf<OrderOrganBean>()
            size = parcel.readInt()
            for(i in 0..size-1){
                val bean = OrderOrganBean.CREATOR.createFromParcel(parcel)
                carrierorglist.add(bean)
            }
            var orderstatelist = mutableListOf<OrderStateBean>()
            size =  parcel.readInt()
            for(i in 0..size-1){
                val bean = OrderStateBean.CREATOR.createFromParcel(parcel)
                orderstatelist.add(bean)
            }
            // The two day counts come last because writeToParcel writes them after all three
            // lists.
            var predays = parcel.readInt()
            var afterdays = parcel.readInt()
                return OrderConditionsResult(orglist,carrierorglist,orderstatelist,predays,afterdays)
        }
        override fun newArray(size: Int): Array<OrderConditionsResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    /**
     * Example: two orgs, no carriers and one state produce int 2, six strings, int 0, int 1, three
     * strings, and then predays and afterdays.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeInt(orglist.size)
        for (i in 0..orglist.size-1){
            // This calls the element's own writeToParcel rather than writeParcelable, so no type
            // information is written and the reader must already know the element class.
            orglist.get(i).writeToParcel(out,flags)
        }
        out.writeInt(carrierorglist.size)
        for (i in 0..carrierorglist.size-1){
            carrierorglist.get(i).writeToParcel(out,flags)
        }
        out.writeInt(orderstatelist.size)
        for (i in 0..orderstatelist.size-1){
            orderstatelist.get(i).writeToParcel(out,flags)
        }
        out.writeInt(predays)
        out.writeInt(afterdays)

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderConditionsResult> = OrderConditionsResult.Creator()
    }

     /**
      * Each bean is serialized as three strings in constructor order.
      */
     data class OrderOrganBean constructor(var tenantcode: String,var orgcode: String,var orgname: String):CodeNameInterface,Parcelable{

        class Creator : Parcelable.Creator<OrderOrganBean> {
            override fun createFromParcel(parcel: Parcel): OrderOrganBean {
                // The !! throws if the parcel holds a null here; writeToParcel only ever writes
                // these non-nullable properties.
                var tenantcode = parcel.readString()!!
                var orgcode = parcel.readString()!!
                var orgname = parcel.readString()!!
                return OrderOrganBean(tenantcode,orgcode,orgname)
            }
            override fun newArray(size: Int): Array<OrderOrganBean?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
           out.writeString(tenantcode)
           out.writeString(orgcode)
           out.writeString(orgname)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderOrganBean> = Creator()
        }

        /**
         * orgname serves as the display name and orgcode, below, as the key; neither method uses
         * tenantcode.
         */
        override fun getShowName(): String? {
            return orgname
        }

        override fun getTrueKey(): String? {
            return orgcode
        }
    }

    /**
     * This bean uses the same three-string layout as OrderOrganBean; value is the display name,
     * code is the key, and attribute is used by neither method.
     */
    data class OrderStateBean(var code: String,var value: String,var attribute: String):CodeNameInterface,Parcelable{
        class Creator : Parcelable.Creator<OrderStateBean> {
            override fun createFromParcel(parcel: Parcel): OrderStateBean {
                var code = parcel.readString()!!
                var value = parcel.readString()!!
                var attribute = parcel.readString()!!
                return OrderStateBean(code,value,attribute)
            }
            override fun newArray(size: Int): Array<OrderStateBean?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
            out.writeString(value)
            out.writeString(attribute)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderStateBean> = Creator()
        }

        override fun getShowName(): String? {
            return value
        }

        override fun getTrueKey(): String? {
            return code
        }
    }
}
