/*
 * Immutable pair of a code and a name, either of which may be null.
 */
package com.alrolix.ytdriver.manage.bean

data class Buttonlist(
    val code: String?,
    val name: String?
)
