/*
 * Holds string constants naming activity classes. MQTTService uses several of them as broadcast
 * action names, and it compares the pick-send dispatch value with the top activity's class name to
 * choose which broadcast to send.
 */
package com.alrolix.ytdriver.app.bean

/*
 * @Description 打开activity需要的常量
 */
object ActionCommon {
    //CJPC调度员
    const val CJPC_DISPATCHER_REFRESH_LIST_ACTION =
        "com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity"

    //CJPC校车调度员
    const val PICK_SEND_DISPATCH_ACTIVITY =
        "com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity"

    //CJPC乘客定位页
    const val DRIVER_REFRESH_LIST_ACTION =
        "com.alrolix.ytdriver.manage.ui.PassengerLocationActivity"

    //首页
    const val MAIN_ACTIVITY =
        "com.alrolix.ytdriver.ui.MainActivity"


    //跳转司机验证
    const val REGISTER_DRIVER_ACTION =
        "com.alrolix.ytdriver.app.ui.BaseTranslucentActivity"


    const val TAXI_DRIVER_CLIENT_HOME_ACTIVITY =
        " com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity"
}
