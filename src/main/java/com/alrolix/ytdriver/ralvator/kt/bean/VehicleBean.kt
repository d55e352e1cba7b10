/*
 * Immutable Parcelable record of eight non-null strings, the element type of Vehicle's list;
 * Parcelize generates its parcel code.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleBean(
    val vehicleno: String,
    val vehiclecode: String,
    val seatnum: String,
    val vehicletypebrandcode: String,
    val vehicletypebrandname: String,
    val vehicletypecode: String,
    val vehicletypename: String,
    val selfcode: String
) : Parcelable
