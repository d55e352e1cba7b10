package com.alrolix.ytdriver.manage.bean

import java.io.Serializable

/**
 * The carpool task of CJPCTaskInfo: its header fields, its buttons and its orders.
 */
data class Taskorderinfo(
    val code: String?,//调度单号
    val buttonlist: List<Buttonlist>?,
    val headdeparttime: String?,//发车时间
    val startstationname: String?,//出发站
    val endstationname: String?,//到达站
    val usecarmodeval: String?,//用车方式名称
    val passengernum: String?,//人数
    val ordernum: String?,//单数
    val taskqrcodeurl: String?,//调度单二维码
    val taskstatus: String?,//调度单状态
    val taskstatusval: String?,//调度单状态描述
    val orderlist: List<Orderlist>?
) : Serializable
