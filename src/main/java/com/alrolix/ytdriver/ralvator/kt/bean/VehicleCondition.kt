/*
 * Parcelable wrapper holding a replaceable list of VehicleConditionBean records.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleCondition(var vehiclelist: List<VehicleConditionBean>) : Parcelable
