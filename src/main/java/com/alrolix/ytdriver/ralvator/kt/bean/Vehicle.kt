/*
 * Parcelable wrapper whose list of VehicleBean records can be replaced after construction.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vehicle(var vehiclelist: List<VehicleBean>) : Parcelable
