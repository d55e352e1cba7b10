package com.alrolix.ytdriver.manage.bean

/**
 * Schedule fields default to empty strings, not null; schedulelist has no default and must always
 * be supplied.
 */
data class ExchangeOrderScheduleBean(
    var schedulelist: List<OrderScheduleBean>  //班次列表
) {
    /**
     *  班次列表
     * schedulelist
     * 是
     */
    data class OrderScheduleBean(
        val tenantcode: String = "",//租户code
        val schedulecode: String = "",//调度单code
        val origindepartdate: String = "",//原订单1出发日期
        val origindeparttime: String = "",//原订单1出发时间
        val vehicleno: String = "",//	车牌号码
        val drivernum: String = "",//	驾驶证号
        val drivername: String = ""//	驾驶员姓名
    )
}
