/*
 * Collects static string helpers. They cover null and "null" checks, masking of phone and ID
 * numbers, small reformatters for times and number tails, HTML conversion and punctuation cleanup.
 * They also build OkHttp request bodies and do URL encoding in UTF-8. Several helpers treat the
 * text "null", in any case, like a missing value. isValid, isNotEmpty and isEmpty all reduce to
 * isNullOrEmpty.
 */
package com.alrolix.ytdriver.app.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StringUtils {

    public static boolean isEqual(String cur, String refer) {
        // Returns false when cur is null, even if refer is also null.
        return cur == null ? false : cur.equals(refer);
    }

    /**
     * 手机号遮挡
     *
     * @param origin
     * @return
     */
    public static String maskPhone(String origin) {
        if (origin == null) {
            return origin;
        }

        if (origin.length() < 11) {
            return origin;
        }
        // Strings shorter than 11 characters are returned unchanged. Otherwise, in each run of
        // 3+4+4 digits the middle four are masked; for example, 12345678901 becomes 123****8901.
        return origin.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static Spanned fromHtml(String source) {
        Spanned spanned = null;
        // FROM_HTML_MODE_LEGACY on Android N and later matches the behavior of the one-argument
        // call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(source);
        }
        return spanned;
    }

    /**
     * 获取字符串中"2000"分隔符之后的部分
     *
     * @param value
     * @return
     */
    public static String extractAfterSeparator(String value) {
        // Keeps the text after "2000" followed by a comma, a full-width comma or a bar, checked in
        // that order; "x2000,abc" gives "abc". Only split[1] is kept, so "a2000,b2000,c" gives
        // "b". If the separator ends the string, split drops the trailing empty part and the value
        // stays unchanged. A null value throws inside the try, and null is returned.
        try {
            if (value.contains("2000,")) {
                String[] split = value.split("2000,");
                if (split.length > 1) value = split[1];
            } else if (value.contains("2000，")) {
                String[] split = value.split("2000，");
                if (split.length > 1) value = split[1];
            } else if (value.contains("2000|")) {
                // The bar is escaped because split takes a regex, where | means alternation.
                String[] split = value.split("2000\\|");
                if (split.length > 1) value = split[1];
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * 证件遮罩
     *
     * @param value
     * @return
     */
    public static String maskIdentifier(String value) {
        // Keeps the first six and last four word characters and puts eight asterisks in between,
        // whatever the middle length; "ABCDEF12345678WXYZ" becomes "ABCDEF********WXYZ". Fewer
        // than 11 word characters in a row means no match, and the string is returned unchanged. A
        // null value throws NullPointerException.
        return value.replaceAll("(\\w{6})(\\w+)(\\w{4})", "$1********$3");
    }

    /**
     * 将String类型的item由null转成空字符串
     *
     * @param item
     * @return
     */
    public static String nullToEmpty(String item) {
        // The "null" match ignores case, so "NULL" also becomes empty.
        if (item == null || "null".equalsIgnoreCase(item)) {
            return "";
        }
        return item;
    }

    public static String nullToPlaceholder(String item) {
        // Returns the placeholder text "暂无" for null, empty, or "null" in any case.
        if (item == null || "null".equalsIgnoreCase(item) || TextUtils.isEmpty(item)) {
            return "暂无";
        }
        return item;
    }

    /**
     * Drops the last character of each argument and joins the two as hour:minute. The hour goes
     * through Integer.valueOf to strip leading zeros, so "08h" and "30m" give "8:30". If either
     * argument is null, empty or "null", the result is "". A non-numeric hour, or a one-character
     * start that leaves the hour empty, throws and also yields "".
     */
    public static String formatTimeRange(String start, String end) {
        try {
            StringBuffer sb = new StringBuffer();
            if (isValid(start) && isValid(end)) {
                int temp = start.length();
                String hour = start.substring(0, temp - 1);

                String minute = end.substring(0, end.length() - 1);

                sb.append(Integer.valueOf(hour));
                sb.append(':');
                sb.append(minute);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatTailNumber(String number) {
        try {
            int tail = 7;
            // Only values of exactly 11 characters qualify, and indexes 7 to 10 form the tail;
            // 12345678901 gives "(尾号8901)".
            if (isValid(number) && number.length() == 11) {
                return "(尾号" + number.substring(tail, 11) + ")";
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 判断null, "null", 空串
     *
     * @param item
     * @return
     */
    public static boolean isNullOrEmpty(String item) {
        // TextUtils.isEmpty covers null and zero length; whitespace-only strings count as
        // non-empty.
        return TextUtils.isEmpty(item) || "null".equalsIgnoreCase(item);
    }

    public static boolean isInvalid(String item) {
        // Same as isNullOrEmpty, but "undefined" in any case also counts as invalid.
        return TextUtils.isEmpty(item) || "null".equalsIgnoreCase(item) || "undefined".equalsIgnoreCase(item);
    }

    public static boolean isValid(String item) {
        return !isNullOrEmpty(item);
    }

    public static boolean isNotEmpty(String item) {
        return isValid(item);
    }

    public static boolean isEmpty(String item) {
        return isNullOrEmpty(item);
    }

    /**
     * 判断null, "null", 空串
     *
     * @param item
     * @return
     */
    public static boolean isEmptyValue(String item) {

        // Performs the same test as isNullOrEmpty.
        return TextUtils.isEmpty(item) || "null".equalsIgnoreCase(item);
    }


    public static boolean isTrue(String value) {
        // Only "1" or "true" in any case count as true; null gives false because equals is called
        // on the literals.
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保留字符串的第一个字符，其后只跟一个*号
     *
     * @param str
     * @return
     */
    public static String maskFirstChar(String str) {
        // 检查传入的字符串是否为null或空字符串
        if (str == null || str.trim().isEmpty()) {
            // 如果是null或空字符串，直接返回原字符串
            return str;
        }

        // 获取字符串的长度
        int length = str.length();

        // 如果字符串只有一个字符，则直接在其后添加一个*号
        if (length == 1) {
            // Both branches yield the first character plus one asterisk, so "abc" and "a" both
            // give "a*". Whitespace-only input was already returned unchanged above.
            return str + "*";
        } else {
            // 否则，只取字符串的第一个字符，并在其后添加一个*号
            return str.substring(0, 1) + "*";
        }
    }

    /**
     * 获取第一个与最后一个指定字符之间的子串。
     *
     * @param str       原始字符串
     * @param delimiter 指定的分隔字符
     * @return 在两个指定字符之间的子串，如果找不到或格式不正确则返回空字符串
     */
    public static String substringBetween(String str, char delimiter) {
        // 找到第一个分隔字符的位置
        int firstIndex = str.indexOf(delimiter);

        // 找到最后一个分隔字符的位置
        int secondIndex = str.lastIndexOf(delimiter);

        // 确保找到了两个分隔字符
        if (firstIndex != -1 && secondIndex != -1 && firstIndex < secondIndex) {
            // 返回两个分隔字符之间的子串
            return str.substring(firstIndex + 1, secondIndex);
        } else {
            // 如果没有找到两个分隔字符，则返回空字符串
            return "";
        }
    }

    /**
     * Swaps six full-width brackets and punctuation marks for ASCII ones, deletes the 『』 quotes,
     * then trims. replaceAll takes regexes, but none of these characters is special in one. A null
     * input throws NullPointerException.
     */
    public static String normalizePunctuation(String s) {
        // 替换全角标点为半角标点
        s = s.replaceAll("【", "[")
                .replaceAll("】", "]")
                .replaceAll("！", "!")
                .replaceAll("：", ":")
                .replaceAll("（", "(")
                .replaceAll("）", ")");

        // 删除『』符号
        Pattern pattern = Pattern.compile("[『』]");
        Matcher matcher = pattern.matcher(s);
        s = matcher.replaceAll("");

        // 去除字符串首尾的空格
        s = s.trim();

        return s;
    }

    public static RequestBody createImageBody(String string) {
        // The body text is the PNG data-URI prefix followed by string as given, so string must
        // already be Base64; the body is sent under a JSON content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "data:image/png;base64," + string);
    }

    public static RequestBody createFormBody(String string) {
        // string becomes the whole body, sent as is under a multipart/form-data content type.
        return RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), string);
    }

    public static String urlDecode(String string) {
        String str = string;
        try {
            // Malformed % escapes throw IllegalArgumentException, which this catch does not
            // handle.
            str = URLDecoder.decode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String urlEncode(String string) {
        String str = string;
        try {
            // URLEncoder applies form encoding, so spaces become + rather than %20.
            str = URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }
}
