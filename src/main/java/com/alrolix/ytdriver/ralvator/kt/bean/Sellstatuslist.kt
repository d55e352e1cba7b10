/*
 * Immutable pair of a sell status and its matching value.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

data class Sellstatuslist(
        val sellstatus: String,
        val sellstatusval: String)
