/*
 * Formats millisecond timestamps for display: a countdown to a future moment, the time elapsed
 * since a past one, and a date labeled relative to today. It also parses "yyyy-MM-dd HH:mm:ss"
 * text. formatRelativeDate relies on getDayDiff, which counts calendar days between today and the
 * timestamp. Each call creates its own SimpleDateFormat, so no formatter is shared.
 */
package com.alrolix.ytdriver.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtils {

    /**
     * Positive results are future days and negative ones past days. Across years only one of the
     * two loops runs: a later year adds the lengths of the years from today's year up to it, an
     * earlier year subtracts them, and then the day-of-year difference is added. Today on day 365
     * of a 365-day year against day 1 of the next year gives 365 + (1 - 365) = 1.
     */
    private static int getDayDiff(long time) {
        final Calendar today = Calendar.getInstance();
        final Calendar sentDay = Calendar.getInstance();
        sentDay.setTimeInMillis(time);
        int todayDayOfYear = today.get(Calendar.DAY_OF_YEAR);
        int sentDayOfYear = sentDay.get(Calendar.DAY_OF_YEAR);
        int todayYear = today.get(Calendar.YEAR);
        int sentYear = sentDay.get(Calendar.YEAR);

        int distance;
        if (todayYear != sentYear) {
            distance = 0;
            for (int year = todayYear; year < sentYear; year++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    distance += 366;
                } else {
                    distance += 365;
                }
            }
            for (int year = sentYear; year < todayYear; year++) {
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    distance -= 366;
                } else {
                    distance -= 365;
                }
            }
            distance += sentDayOfYear - todayDayOfYear;
        } else {
            distance = sentDayOfYear - todayDayOfYear;
        }
        return distance;
    }

    public static String formatCountdown(long future) {
        try {
            long current = Calendar.getInstance().getTime().getTime();

            // A target that is now or already past skips straight to the "0分" result.
            long smeg = future - current;
            if (smeg > 0) {
                final long seconds = smeg / 1000;
                final long milliseconds = smeg;


                // This finds the number of milliseconds that can make up full days, and converts it
                int days = (int) (milliseconds / (60 * 60 * 24 * 1000));
                // This finds the number of milliseconds that go beyond the last full day
                // and can make up full hours, and converts it
                int hours = (int) ((milliseconds % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000));
                // This finds the number of milliseconds that go beyond the last full hour
                // and can make up full minutes, and converts it
                int minutes = (int) (((milliseconds % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)) / (60 * 1000));
                long seconds1 = milliseconds % (60 * 60 * 24 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
                // The branch follows total seconds: a day or more shows days, hours and minutes,
                // an hour or more shows hours and minutes, and anything less shows minutes alone.
                // Partial minutes are dropped, so 90,061,000 ms (1 day, 1 hour, 1 minute, 1
                // second) gives "1日1小时1分钟" and 59 seconds give "0分钟".
                if (seconds >= 60 * 60 * 24) {

                    return days + "日" + hours + "小时" + minutes + "分钟";
                } else if (seconds >= 60 * 60) {
                    return hours + "小时" + minutes + "分钟";
                } else {
                    return minutes + "分钟";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the target is not in the future, or after an exception.
        return "0分";
    }

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param dateStr 字符串日期
     * @return
     */
    public static long parseDateTime(String dateStr) {
        // Stays 0 when parsing fails, including for null input, so 0 doubles as the failure
        // result. The format uses the default time zone and locale.
        long timestamp = 0l;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateStr);
            timestamp = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static String formatRelativeDate(long time) {
        // A diff of 1 or 2 gets the 明天 or 后天 label and 0 shows only HH:mm. Anything else,
        // yesterday included, shows the full date and time.
        final int diff = getDayDiff(time);
        StringBuilder dateDescription = new StringBuilder();
        switch (diff) {
            case 0:
                dateDescription.append(new SimpleDateFormat("HH:mm").format(new Date(time)));
                break;
            case 1:
                dateDescription.append("明天").append(" ").append(new SimpleDateFormat("HH:mm").format(new Date(time)));
                break;
            case 2:
                dateDescription.append("后天").append(" ").append(new SimpleDateFormat("HH:mm").format(new Date(time)));
                break;
            default:
                dateDescription.append(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(new Date(time)));
                break;
        }

        return dateDescription.toString();
    }

    public static String formatElapsed(long past) {
        long current = Calendar.getInstance().getTime().getTime();
        long elapsed = current - past;
        // A full hour or more is written by hand as zero-padded hours:minutes:seconds, so 3725 s
        // gives 01:02:05. Under an hour, the elapsed milliseconds are formatted as a Date with
        // mm:ss. A gap that is not positive gives 00:00.
        if (elapsed > 0) {
            long seconds = elapsed / 1000;
            if (seconds >= 60 * 60) {
                return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                return format.format(new Date(elapsed));
            }
        }
        return "00:00";
    }
}
