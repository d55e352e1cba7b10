package calendar;

import com.alrolix.ytdriver.common.bean.MixCalendarBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 本地日历数据：按月份生成 firstDay 到 endDay 之间的日期
 */
public class Communicate {

    /**
     * One MixCalendarBean per month from firstDay's month to endDay's month, yymm as "yyyy-MM".
     * Every day of those months is listed; days between firstDay and endDay (both included) have
     * datestate "1" and can be picked, the others "0". Saturdays and Sundays have isweek "1".
     * Dates are "yyyy-MM-dd"; one that can't be parsed gives an empty list.
     */
    public List<MixCalendarBean> loadCalendar(String firstDay, String endDay) {
        List<MixCalendarBean> months = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar first = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            first.setTime(dayFormat.parse(firstDay));
            end.setTime(dayFormat.parse(endDay));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return months;
        }
        String firstText = dayFormat.format(first.getTime());
        String endText = dayFormat.format(end.getTime());

        Calendar month = (Calendar) first.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(end)) {
            MixCalendarBean bean = new MixCalendarBean();
            bean.setYymm(monthFormat.format(month.getTime()));
            List<MixCalendarBean.DaysBean> days = new ArrayList<>();
            Calendar day = (Calendar) month.clone();
            int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= daysInMonth; i++) {
                day.set(Calendar.DAY_OF_MONTH, i);
                String date = dayFormat.format(day.getTime());
                int weekDay = day.get(Calendar.DAY_OF_WEEK);
                String isweek = (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) ? "1" : "0";
                // yyyy-MM-dd strings compare in date order.
                String datestate = (date.compareTo(firstText) >= 0 && date.compareTo(endText) <= 0) ? "1" : "0";
                days.add(new MixCalendarBean.DaysBean(date, "", String.valueOf(i), isweek, datestate));
            }
            bean.setDays(days);
            months.add(bean);
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
