/*
 * Pairs routetype with routetypeval; unlike its siblings it is not Parcelable.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

data class Routetypelist(
    val routetype: String,
    val routetypeval: String
)
