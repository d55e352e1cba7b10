/*
 * Does exact decimal arithmetic on values of any type by parsing each one's toString() into a
 * BigDecimal. Every operation catches its own failure, so callers get a fallback value instead of
 * an exception.
 */
package com.alrolix.ytdriver.app.util;

import java.math.BigDecimal;

public class BigDecimalUtils {
    //加法
    public static String add(Object o1, Object o2) {
        // A null argument or text that is not a number is caught here, and the method returns an
        // empty string.
        try {
            BigDecimal b1 = new BigDecimal(o1.toString());
            BigDecimal b2 = new BigDecimal(o2.toString());
            return b1.add(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns -1, 0 or 1 from BigDecimal.compareTo, so "2.0" and "2" compare equal. A null or
     * unparsable argument yields -2 instead.
     */
    public static int compare(Object o1, Object o2) {
        int result = -2;
        try {
            BigDecimal b1 = new BigDecimal(o1.toString());
            BigDecimal b2 = new BigDecimal(o2.toString());
            return b1.compareTo(b2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //乘法 X*Y
    public static String multiply(Object o1, Object o2) {
        try {
            BigDecimal b1 = new BigDecimal(o1.toString());
            BigDecimal b2 = new BigDecimal(o2.toString());
            return b1.multiply(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stripTrailingZeros(Object o) {
        if (o == null) {
            return "";
        }
        String result = o.toString();
        try {
            // Only text with a dot after its first character is trimmed. For example, "12.500"
            // becomes "12.5", and "3.000" becomes "3" once the bare dot is removed.
            if (result.indexOf(".") > 0) {
                result = result.replaceAll("0+?$", "");//去掉多余的0
                result = result.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //减法 X-Y
    public static String subtract(Object o1, Object o2) {
        try {
            BigDecimal b1 = new BigDecimal(o1.toString());
            BigDecimal b2 = new BigDecimal(o2.toString());
            return b1.subtract(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
