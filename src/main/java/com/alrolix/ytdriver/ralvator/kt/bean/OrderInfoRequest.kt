/*
 * Carries the keys for an order lookup; dutytime, declared in the class body, is left out of the
 * data class's equals and copy.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

data class OrderInfoRequest(var ordercode: String, var ordersource: String, var ispackorder: String = "") {

    var dutytime = ""
}
