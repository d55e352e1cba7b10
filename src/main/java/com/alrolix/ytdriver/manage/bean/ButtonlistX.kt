/*
 * Code and name pair, both non-null, that Java serialization can write and restore.
 */
package com.alrolix.ytdriver.manage.bean

import java.io.Serializable

data class ButtonlistX(
    val code: String,
    val name: String
) : Serializable
