/*
 * Immutable pair of strings with generated equals, hashCode and copy; not Parcelable.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

data class Travelstatuslist(
    val travelstatus: String,
    val travelstatusval: String
)
