/*
 * Key listener for money fields that pairs a decimal number keyboard with a digits-and-point
 * character set.
 */
package com.alrolix.ytdriver.ralvator.view

import android.text.InputType
import android.text.method.NumberKeyListener

/**
 * @desc : 限制金额输入的KeyLisenter
 */
class MoneyKeyListener : NumberKeyListener() {

    /**
     * Only digits and '.' get through; signs, commas and letters are dropped.
     */
    override fun getAcceptedChars(): CharArray {
        return "0123456789.".toCharArray()
    }

    // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL
    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
