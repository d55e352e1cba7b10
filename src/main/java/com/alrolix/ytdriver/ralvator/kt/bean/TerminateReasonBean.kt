/*
 * Holds a termination reason as a code plus display text for CodeNameInterface. getTrueKey returns
 * the code and getShowName returns the text.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

import android.os.Parcelable
import com.alrolix.ytdriver.common.bean.CodeNameInterface
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminateReasonBean(val terminationreasoncode: String, val terminationresaon: String) : Parcelable, CodeNameInterface {
    override fun getShowName(): String = terminationresaon

    override fun getTrueKey(): String = terminationreasoncode
}
