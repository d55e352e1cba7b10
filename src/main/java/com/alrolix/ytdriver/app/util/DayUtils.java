/*
 * Compares "yyyy-MM-dd" date strings against the current day and rewrites dashed dates as
 * month/day text. Parsing goes through one SimpleDateFormat per thread, held in a ThreadLocal,
 * because a SimpleDateFormat keeps mutable state while parsing. isToday and getDayOffset compare
 * calendar years first and only then day-of-year numbers, so dates in different years never count
 * as near.
 */
package com.alrolix.ytdriver.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DayUtils {
    /**
     * 定义SimpleDateFormat线程副本
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    /**
     * Throws ParseException if the string does not start with a yyyy-MM-dd date. Returns true only
     * when both year and day-of-year match today.
     */
    public static boolean isToday(String date) throws ParseException {
        final Calendar target = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();

        today.setTime(new Date(System.currentTimeMillis()));
        target.setTime(getDateFormat().parse(date));

        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int diff = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (diff == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1, 0, 1 or 2 for yesterday through the day after tomorrow. Any other gap, and any
     * date in a different year, yields 10000 as a not-near marker. For example, with today on day
     * 100 and the target on day 102 of the same year, diff is 2. December 31 against January 1
     * still gives 10000, because the years differ.
     */
    public static int getDayOffset(String date) throws ParseException {
        final Calendar target = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();

        today.setTime(new Date(System.currentTimeMillis()));
        target.setTime(getDateFormat().parse(date));

        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int diff = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            switch (diff) {
                case 0:
                    return 0;
                case -1:
                    return -1;
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:
                    return 10000;

            }
        }

        return 10000;
    }

    /**
     * 获取SimpleDateFormat
     *
     * @return SimpleDateFormat对象
     */
    public static SimpleDateFormat getDateFormat(){
        if (null == dateFormatHolder.get()) {//只用到时才new，避免重复创建，可有效减少内存和CPU的使用
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }

    /**
     * Rewrites "X-03-05" as "3/5" by dropping the first of three parts, and "03-05" also as "3/5";
     * Integer.valueOf strips the leading zeros. Text without "-" or with another part count is
     * returned unchanged. A non-numeric part, or a null item, throws inside the try, is logged,
     * and yields "".
     */
    public static String formatMonthDay(String item) {
        try {
            if (!item.contains("-")) {
                return item;
            }
            String[] ls = item.split("-");
            int length = ls.length;
            switch (length) {
                case 2:
                    item = Integer.valueOf(ls[0]) + "/" + Integer.valueOf(ls[1]);
                    break;
                case 3:
                    item = Integer.valueOf(ls[1]) + "/" + Integer.valueOf(ls[2]);
                    break;
            }
        } catch (Exception e) {
            LogUtils.logLongMessage("getMonthData", e.getMessage());
            item = "";
        }
        return item;
    }
}
