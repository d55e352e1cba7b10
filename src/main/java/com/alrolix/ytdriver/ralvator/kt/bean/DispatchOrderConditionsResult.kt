/*
 * Holds the option lists for dispatch-order search conditions and is parcelable, so it can be
 * passed between Android components. Each nested bean implements CodeNameInterface, with
 * getShowName giving a display label and getTrueKey giving the stored key. Lists of different bean
 * types can therefore go through the same code/name handling. predays and afterdays are plain
 * integers with no range checks here.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import com.alrolix.ytdriver.common.bean.CodeNameInterface
import kotlinx.parcelize.Parcelize

@Parcelize
data class DispatchOrderConditionsResult(var orglist: MutableList<OrderOrganBean>,//配单机构
                                         var carrierorglist: MutableList<OrderOrganBean>,//承运机构
                                         var traveltype: MutableList<TravelBean>,//行程种类
                                         var takeputstatelist: MutableList<TakePutStateBean>,//接放状态
                                         var predays:Int,
                                         var afterdays:Int,
                                         var businesslist: MutableList<BusinessList>//业务类型
):Parcelable{

    //配单机构
@Parcelize
data class OrderOrganBean(var tenantcode:String, //租户（机构）编码
                          var orgcode:String,//机构Code
                          var orgname:String) : Parcelable, CodeNameInterface {

        /**
         * Only orgcode serves as the key, so organs from different tenants that share an orgcode
         * get the same key.
         */
        override fun getShowName():String {
            return orgname
        }
        override fun getTrueKey():String{
            return orgcode
        }

    }
    //接放状态
    @Parcelize
    data class TakePutStateBean(var value:String,//说明
                                var code:String,//实际值
                                var attribute:String):Parcelable,CodeNameInterface{
        /**
         * Here value is the label and code is the key, the reverse of TravelBean, where value is
         * the key.
         */
        override fun getShowName():String{
            return value
        }
        override fun getTrueKey():String{
            return code
        }

    }
    //行程种类
    @Parcelize
    data class TravelBean(var text:String,
                          var value:String):Parcelable,CodeNameInterface{
        override fun getShowName():String{
            return text
        }
        override fun getTrueKey():String{
            return value
        }

    }

    //业务类型
    @Parcelize
    data class BusinessList(var businesstypename:String,//名称
                            var businesstype:String//实际值
    ):Parcelable,CodeNameInterface{
        override fun getShowName():String{
            return businesstypename
        }
        /**
         * The type code is returned as the key, not the display name.
         */
        override fun getTrueKey():String{
            return businesstype
        }

    }

}
