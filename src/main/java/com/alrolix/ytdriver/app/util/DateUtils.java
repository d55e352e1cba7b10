package com.alrolix.ytdriver.app.util;

import android.icu.util.ChineseCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Dates travel as "yyyy-MM-dd" strings; an instance made from a Calendar gives
 * that day's lunar (Chinese calendar) month and day.
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leapMonth;

    public DateUtils(Calendar calendar) {
        ChineseCalendar lunar = new ChineseCalendar(calendar.getTime());
        lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    /** Lunar month and day, two characters each, e.g. "三月初七". */
    public String getLunarMonthDay() {
        return LUNAR_MONTHS[lunarMonth - 1] + lunarDayName(lunarDay);
    }

    /** The lunar date, with "闰" before a leap month. */
    @Override
    public String toString() {
        return (leapMonth ? "闰" : "") + getLunarMonthDay();
    }

    private static String lunarDayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return LUNAR_DAY_TENS[day / 10] + LUNAR_DIGITS[day % 10];
    }

    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return formatDate(new Date(), DATE_PATTERN);
    }

    /** The day the given number of days before today, as "yyyy-MM-dd". */
    public static String getPastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return formatDate(calendar);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowTime() {
        return formatDate(new Date(), DATE_TIME_PATTERN);
    }

    /** One day from now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getDefaultExpireTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime(), DATE_TIME_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The calendar's day as "yyyy-MM-dd". */
    public static String formatDate(Calendar calendar) {
        return formatDate(calendar.getTime(), DATE_PATTERN);
    }

    /** "周一" … "周日". */
    public static String formatWeekday(Calendar calendar) {
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "yyyy-MM-dd" followed by two spaces and the weekday. */
    public static String formatDisplayDate(String date) {
        return date + "  " + formatWeekday(parseCalendar(date));
    }

    /** Parses "yyyy-MM-dd"; text that does not parse gives today. */
    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date));
        return calendar;
    }

    /** Parses "yyyy-MM-dd"; text that does not parse gives the current time. */
    public static Date parseDate(String date) {
        try {
            return dateFormat().parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static Calendar addDays(Calendar calendar, int days) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    /** "yyyy-MM-dd" moved by the given number of days. */
    public static String addDays(String date, int days) {
        return formatDate(addDays(parseCalendar(date), days));
    }

    /** The last day of a range of {@code days} days that starts on firstDay. */
    public static String getEndDay(String firstDay, int days) {
        return addDays(firstDay, days - 1);
    }

    /** Compares the two days (not the times): -1 if first is earlier, 0 if the same day, 1 if later. */
    public static int compareDate(Date first, Date second) {
        int result = formatDate(first, DATE_PATTERN).compareTo(formatDate(second, DATE_PATTERN));
        return Integer.signum(result);
    }

    public static boolean isToday(String date) {
        return dayOffset(date) == 0;
    }

    public static boolean isTomorrow(String date) {
        return dayOffset(date) == 1;
    }

    public static boolean isDayAfterTomorrow(String date) {
        return dayOffset(date) == 2;
    }

    private static int dayOffset(String date) {
        try {
            String day = formatDate(dateFormat().parse(date), DATE_PATTERN);
            for (int offset = 0; offset <= 2; offset++) {
                if (addDays(getCurrentDate(), offset).equals(day)) return offset;
            }
        } catch (ParseException | NullPointerException e) {
            // not a date: none of today, tomorrow or the day after
        }
        return -1;
    }
}
