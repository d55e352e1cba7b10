/*
 * Holds one gateway record as ten nullable strings, so any field may be absent.
 */
package com.alrolix.ytdriver.manage.bean

/**
 * As a data class, equality and hashing compare all ten fields.
 */
data class Gateway(
    val bankcode:String?,
    val bankname:String?,
    val getwaycolor:String?,
    val getwaydecription:String?,
    val getwayorder:String?,
    val id:String?,
    val paytradename:String?,
    val paytradenameval:String?,
    val paywaytype:String?,
    val picturepath:String?) {
}
