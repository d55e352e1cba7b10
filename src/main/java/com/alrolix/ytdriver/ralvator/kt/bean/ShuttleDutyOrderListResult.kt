/*
 * Holds a duty's take-order list and put-order list, both empty by default, as a Parcelable
 * generated by @Parcelize. TYPE_PICK defaults to 1 and TYPE_SEND to 2.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShuttleDutyOrderListResult(val TYPE_PICK: Int = 1,
                                      val TYPE_SEND: Int = 2,
                                      var takeshuttleorderlist: MutableList<ShuttleOrderBean> = mutableListOf(),
                                      var putshuttleorderlist: MutableList<ShuttleOrderBean> = mutableListOf()) : Parcelable
