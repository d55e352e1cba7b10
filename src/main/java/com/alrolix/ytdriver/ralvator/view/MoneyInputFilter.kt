/*
 * Keeps a money field's text valid. It rejects any edit that would leave the text starting with a
 * point, starting with a zero not followed by a point, or holding more than POINT_LENGTH digits
 * after the first point. Each check runs on the whole text the edit would produce.
 */
package com.alrolix.ytdriver.ralvator.view

import android.text.InputFilter
import android.text.Spanned

/**
 * @desc : 输入金额的过滤类
 */
class MoneyInputFilter : InputFilter {
    companion object {
        val POINT_LENGTH = 2 //保留两位小数
    }

    /**
     * Builds the resulting text by splicing source into dest between dstart and dend. Returning
     * the replaced span of dest instead of source cancels the edit.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        "[source:$source][start:$start][end:$end][dest:$dest][dstart:$dstart][dend:$dend]"
        //最后字段经处理后要返回的字符序列
        var returnStr: CharSequence

        //将输入的字符插入到原字符串存在位置中之后生成新的字符串
        val newText = dest.subSequence(0, dstart).toString() + source.toString() + dest.subSequence(dend, dest.length).toString()

        //以小数点开头的字符串
        if (newText.indexOf(".") == 0) {
            returnStr = dest.subSequence(dstart, dend)
            return returnStr
        }

        //以0开头的字符串且不以0.开头的返回
        if (newText.startsWith("0") && !newText.startsWith("0.") && "0" != newText) {
            returnStr = dest.subSequence(dstart, dend)
            return returnStr
        }

        //获取小数点的位置
        val index = newText.indexOf(".")
        // With POINT_LENGTH 2, '1.234' gives index 1 and 1+4 <= 5, so it is rejected, while '1.23'
        // passes.
        if (index >= 0 && index + POINT_LENGTH + 2 <= newText.length) {
            //小数位数超出限制
            returnStr = dest.subSequence(dstart, dend)
            return returnStr
        }

        return source
    }
}
