/*
 * Immutable pair of a status string and its matching value.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

data class Statuslist(
        val status: String,
        val statusval: String)
