/*
 * Wraps one optional Taskorderinfo value, which stays null when it is absent.
 */
package com.alrolix.ytdriver.manage.bean

data class CJPCTaskInfo(
    val taskorderinfo: Taskorderinfo?
)
