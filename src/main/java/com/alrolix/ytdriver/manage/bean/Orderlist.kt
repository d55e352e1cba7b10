package com.alrolix.ytdriver.manage.bean

import java.io.Serializable

/**
 * Implements Serializable, so the ButtonlistX and UnRealNameTicket elements in its lists must also
 * be serializable, or writing the object fails. It is open and not a data class, so equality is by
 * reference. Fields ending in val hold display text for a raw value; isrealnametype is the string
 * "0" or "1".
 */
open class Orderlist(
    val buttonlist: List<ButtonlistX>?,
    val carpoolstatus: String?,//拼车状态,
    val carpoolstatusval: String?,//拼车状态值
    val code: String?,//订单号
    val taskcode: String?,//调度单号
    val createtime: String?,//下单时间
    val contactername: String?,//联系人姓名
    val contacterphone: String?,//联系人手机号
    val departdate: String?,//出发日期
    val departdateval: String?,//出发日期描述
    val departtime: String?,//出发时间
    val endstationname: String?,//到达站名称
    val needpayamount: String?,//待支付金额
    val ordersource: String?,//订单来源
    val orgcode: String?,//所属企业编号
    val orgname: String?,//所属企业
    val passengernum: String?,//人数
    val usecarmodeval: String?,//用车方式名称
    val paystatus: String?,//支付状态
    val paystatusval: String?,//支付状态描述
    val paywaytype: String?,//支付方式
    val putaddress: String?,//下车地点
    val putcoordinate: String?,//下车地址坐标点
    val routename: String?,//路线名称
    val startstationname: String?,//乘车站点
    val takeaddress: String?,//上车地点
    val takecoordinate: String?,//上车地址坐标点
    val travelremark: String?,//出行备注
    val usecarmode: String?,//用车方式
    val contacterphoneenable: String?,
    val contacterphonedisablemessage: String?,
    val takecoordinateenable: String?,
    val takecoordinatedisablemessage: String?,
    val putcoordinateenable: String?,
    val putcoordinatedisablemessage: String?,
    val isrealnametype: String?,//该订单是否需要验证身份信息(0 不需要,1 需要)
    val isrealnametext: String?,//提示语
    val unrealnameticketlist: List<UnRealNameTicket>?//需要验证身份信息的票
) :
    Serializable {}
