/*
 * Turns a day window around today into MixCalendarData by having Communicate build the months
 * locally. The singleton stores the window: requestRange must come before fetchRange, and
 * requestDays before fetchDays. The fields persist between calls, so a fetch uses whatever the
 * last request on the shared instance left. The callback runs synchronously, before the fetch
 * returns.
 */
package calendar;

import com.alrolix.ytdriver.common.bean.MixCalendarData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历数据请求：以今天为基准，取今天前后若干天，或从今天起若干天。
 * The months are built by Communicate; the callback runs at once on the calling thread.
 */
public class CalendarRequester {

    private static CalendarRequester instance;

    private int beforeDays;
    private int laterDays;
    private int days;

    public interface DataCallback {
        void onSuccess(MixCalendarData data);
    }

    /**
     * Lazily created, and synchronized so that two threads get the same instance.
     */
    public static synchronized CalendarRequester getInstance() {
        if (instance == null) {
            instance = new CalendarRequester();
        }
        return instance;
    }

    /**
     * 今天以前可选 beforeDays 天，今天以后可选 laterDays 天
     */
    public CalendarRequester requestRange(int beforeDays, int laterDays) {
        this.beforeDays = beforeDays;
        this.laterDays = laterDays;
        return this;
    }

    public void fetchRange(DataCallback callback) {
        MixCalendarData data = new MixCalendarData();
        // For beforeDays 3 and laterDays 5, this asks for today−3 through today+5.
        // todaybeforedaycount is then 3, todaylaterdaycount 6 and daycount 9.
        data.result = new Communicate().loadCalendar(dayFromToday(-beforeDays), dayFromToday(laterDays));
        data.todaybeforedaycount = beforeDays;
        // Counted from today, so today is one of them.
        data.todaylaterdaycount = laterDays + 1;
        data.daycount = beforeDays + laterDays + 1;
        callback.onSuccess(data);
    }

    /**
     * 从今天起 days 天（含今天）
     */
    public CalendarRequester requestDays(int days) {
        this.days = days;
        return this;
    }

    public void fetchDays(DataCallback callback) {
        MixCalendarData data = new MixCalendarData();
        // For days 7 the window is today through today+6, since today counts as the first day.
        data.result = new Communicate().loadCalendar(dayFromToday(0), dayFromToday(days - 1));
        data.todaybeforedaycount = 0;
        data.todaylaterdaycount = days;
        data.daycount = days;
        callback.onSuccess(data);
    }

    private static String dayFromToday(int offset) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over month and year ends, so 30 January plus 5 gives 4 February. The date
        // follows the device's default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
