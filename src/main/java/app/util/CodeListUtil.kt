/*
 * Converts between lists of CodeNameInterface items and bracketed code strings such as "[a,b]",
 * matching items by trueKey. The lookups drop the first and last character of the string and split
 * the rest on "," or on ", ", so the separator has to match how the string was built. joinTrueKeys
 * produces the comma form. Null or empty input, "[]" and "[\"\"]" give no match.
 */
package app.util

import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.CodeNameInterface

/**
 * 处理 [xxx,xxx,xxx] 格式的code列表
 */
object CodeListUtil {
    /**
     * Returns the index of the first item whose trueKey appears in code, or -1; for keys [x, y]
     * and code "[y,z]" it returns 1.
     */
    private fun indexOfCode(list: List<CodeNameInterface>?, code: String?): Int {
        if (StringUtils.isNullOrEmpty(code)) {
            return -1
        }

        if ("[\"\"]" == code) {
            return -1
        }

        if ("[]" == code) {
            return -1
        }
        var index = -1

        if (list == null || list.isEmpty()) {
            return index
        }

        var i = 0
        val size = list.size
        while (i < size) {
            // The length > 2 guard keeps substring valid; with "[y, z]" the pieces are "y" and "
            // z", so a key "z" does not match here.
            if (code != null && code.length > 2 && code.substring(1, code.length - 1).split(',').contains(list[i].trueKey)) {
                index = i
                break
            }
            i++
        }
        return index

    }

    /**
     * 获得合法的key列表
     *
     * @return list为 null 或者 empty 时返回空列表
     */
    fun validTrueKeys(list: List<CodeNameInterface>?): List<String> {
        if (list == null || list.isEmpty()) {
            return ArrayList<String>()
        }
        val validKeys = ArrayList<String>()
        for (codeNameInterface in list) {
            if (StringUtils.isValid(codeNameInterface.trueKey)) {
                validKeys.add(codeNameInterface.trueKey)
            }
        }
        return validKeys
    }

    /**
     * 拼接code列表
     *
     * @return code列表  空字符串-list为null或empty；`[]`-list的key都是非法key
     */
    fun joinTrueKeys(list: List<CodeNameInterface>?): String {
        if (list == null || list.isEmpty()) {
            return ""
        }

        val codeStringBuffer = StringBuilder()
        codeStringBuffer.append('[')
        for (codeNameInterface in list) {
            if (StringUtils.isValid(codeNameInterface.trueKey)) {
                codeStringBuffer.append(codeNameInterface.trueKey)
                codeStringBuffer.append(',')
            }
        }
        // Only the last comma, the trailing separator, is removed: keys a and b give "[a,b]", and
        // with no valid key nothing is removed and the result is "[]".
        if (codeStringBuffer.length > 0 && codeStringBuffer.contains(',')) {
            codeStringBuffer.deleteCharAt(codeStringBuffer.lastIndexOf(","))
        }
        codeStringBuffer.append(']')
        return codeStringBuffer.toString()
    }

    /**
     * Collects every matching index, not just the first; splitting on ", " matches keys a and b in
     * "[a, b]", but treats "[a,b]" as the single piece "a,b".
     */
    fun indexesInCommaSpaceList(list: List<CodeNameInterface>?, code: String?): List<Int> {
        val indexes = ArrayList<Int>()
        if (StringUtils.isNullOrEmpty(code)) {
            return indexes
        }

        if ("[\"\"]" == code) {
            return indexes
        }

        if ("[]" == code) {
            return indexes
        }
        if (list == null || list.isEmpty()) {
            return indexes
        }

        var i = 0
        val size = list.size
        while (i < size) {
            if (code != null && code.length > 2 && code.substring(1, code.length - 1).split(", ").contains(list[i].trueKey)) {
                indexes.add(i)
            }
            i++
        }
        return indexes
    }

    /**
     * Falls back to defaultIndex whenever indexOfCode returns -1, for example for code "[]" or a
     * null list.
     */
    fun indexOrDefault(list: List<CodeNameInterface>?, code: String?, defaultIndex: Int): Int {
        val findIndex = indexOfCode(list, code)
        return if (findIndex != -1) findIndex else defaultIndex
    }

    /**
     * Same as indexesInCommaSpaceList but splits on ",", so "[a,b]" yields the indexes of both a
     * and b.
     */
    fun indexesInCommaList(list: List<CodeNameInterface>?, code: String?): List<Int> {
        val indexes = ArrayList<Int>()
        if (StringUtils.isNullOrEmpty(code)) {
            return indexes
        }

        if ("[\"\"]" == code) {
            return indexes
        }

        if ("[]" == code) {
            return indexes
        }
        if (list == null || list.isEmpty()) {
            return indexes
        }

        var i = 0
        val size = list.size
        while (i < size) {
            if (code != null && code.length > 2 && code.substring(1, code.length - 1).split(',').contains(list[i].trueKey)) {
                indexes.add(i)
            }
            i++
        }
        return indexes
    }
}
