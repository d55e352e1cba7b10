/*
 * Immutable Parcelable record of four non-null strings, the element type of VehicleCondition's
 * list.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleConditionBean(
    val orgcode: String,
    val orgname: String,
    val tenantcode: String,
    val vehicleno: String
) : Parcelable
