package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @description： 班次信息
 *
 */
@Parcelize
data class DutyInfoBean(var dutycode: String = "",
                        var dutytime: String = "",
                        var vehiclecode: String = "",
                        var vehicleno: String = "",
                        var drivercode: String = "",
                        var drivername: String = "",
                        var driverphone: String = "",
                        var state: String = "",
                        var stateval: String = "",
                        var seatnum: String = "",
                        var passengernum: String = "",
                        var passengernumval: String = "",
                        var ordernum: String = "",
                        var orgcode: String = "",
                        var orgname: String = "",
                        var dutytype: String = "",
                        var dutydate: String = "",
                        var shuttlepointname: String = "",
                        var shuttlemainschedule: String = "",
                        var begintime: String = "",
                        var finishtime: String = "",
                        var packnum: String = ""
) : Parcelable
