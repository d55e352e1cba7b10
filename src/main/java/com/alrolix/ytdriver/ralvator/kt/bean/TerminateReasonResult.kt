/*
 * Mutable Parcelable record of five strings; each defaults to empty, so a no-argument constructor
 * exists.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminateReasonResult(
    var ordercode: String = "",
    var ordersource: String = "",
    var departdate: String = "",
    var takeputflag: String = "",
    var dutycode: String = "",
) : Parcelable
