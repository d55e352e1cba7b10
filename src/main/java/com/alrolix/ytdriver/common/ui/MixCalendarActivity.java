/*
 * Shows a translucent calendar picker and returns the tapped date to the caller. initData2 builds
 * the view first, then reads the Intent extras and fills the calendar from one of three sources: a
 * local range starting at firstDay, a CalendarRequester window around today, or a
 * CalendarRequester span of days from today. A tapped date goes back under INTENT_KEY_CHOICE with
 * RESULT_OK, while the close controls finish with no result, and every finish fades out.
 */
package com.alrolix.ytdriver.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.MixCalendarBean;
import com.alrolix.ytdriver.common.bean.MixCalendarData;
import com.alrolix.ytdriver.common.view.calendar.HomeCalendarView;
import com.ta.annotation.TAInject;

import java.util.List;

import calendar.CalendarRequester;
import calendar.Communicate;

public class MixCalendarActivity extends BaseTranslucentActivity {
    public static final String INTENT_KEY_DAYS            = "days_code";
    public static final String INTENT_KEY_WHETHER_OPEN    = "whetheropen";
    public static final String INTENT_KEY_TODAY_BEFORE_DAYS    = "todaybeforedays";
    public static final String INTENT_KEY_TODAY_LATER_DAYS    = "todaylaterdays";
    public static final String INTENT_KEY_CHOICE          = "choicedate";//当前选中的日期
    @TAInject
    private HomeCalendarView calendar;
    private String choiceDate;
    private String firstDay;
    private int days;                                                             //加载多少天日历数据
    private boolean isWhetherOpen;
    private int todaybeforedays;                                                 //如果开启日历功能，今天以前可选择的天数
    private int todaylaterdays;                                                  //如果开启日历功能，今天以后可选择的天数
    @TAInject
    private View iv_cancel;
    @TAInject
    private View v_top;
    private View v_bottom;

    @Override
    public void initData2(Bundle savedInstanceState) {
        // initView runs first so that the click listener is attached before initData hands the
        // calendar any data.
        initView();
        initData();
    }

    private void initData() {
        readIntentExtras();
        if (StringUtils.isNullOrEmpty(firstDay)) {
            if (isWhetherOpen) {
                loadRangeData();
            } else {
                loadDaysData();
            }
        } else {
            // Passes days minus one as the end-date offset, so the default of 90 becomes 89 from
            // firstDay; this local path never reads the before and after window.
            int mdays = days - 1;
            List<MixCalendarBean> list = getCalendarDays(firstDay, mdays);
            calendar.setSelectedDate(choiceDate);
            calendar.setDataList(list);
        }
    }

    private void initView() {
        setTitle(null);
        setFitsStatusBar(false);
        setBackgroundColorRes(R.color.color_00000000);
        setContentView(R.layout.activity_calendar);
        calendar.setOnDateClickListener(new HomeCalendarView.OnDateClickListener() {
            @Override
            public void onDateClick(String strDate) {
                Intent data = new Intent();
                data.putExtra(INTENT_KEY_CHOICE, strDate);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 获取当天之前与之后的日历方式
     */
    private void loadRangeData() {
        CalendarRequester.getInstance().requestRange(todaybeforedays, todaylaterdays).fetchRange(new CalendarRequester.DataCallback() {
            @Override
            public void onSuccess(MixCalendarData data) {
                // Only onSuccess is overridden; data.result replaces the calendar list, and
                // choiceDate, which was read before the request, is set again as the selection.
                calendar.setSelectedDate(choiceDate);
                calendar.setDataList(data.result);
            }
        });
    }

    /**
     * 从今天获取到多少天数据
     */
    private void loadDaysData() {
        CalendarRequester.getInstance().requestDays(days).fetchDays(new CalendarRequester.DataCallback() {
            @Override
            public void onSuccess(MixCalendarData data) {
                calendar.setSelectedDate(choiceDate);
                calendar.setDataList(data.result);
            }
        });
    }

    private void readIntentExtras() {
        choiceDate = getIntent().getStringExtra(INTENT_KEY_CHOICE);
        firstDay = getIntent().getStringExtra("firstDay");
        // Defaults are 90 days from today and, when the range mode is on, 30 days back and 31 days
        // ahead; the firstDay key is a literal string rather than one of the public key constants.
        days = getIntent().getIntExtra(INTENT_KEY_DAYS, 90);
        isWhetherOpen = getIntent().getBooleanExtra(INTENT_KEY_WHETHER_OPEN, false);
        todaybeforedays = getIntent().getIntExtra(INTENT_KEY_TODAY_BEFORE_DAYS, 30);
        todaylaterdays = getIntent().getIntExtra(INTENT_KEY_TODAY_LATER_DAYS, 31);
        // A missing or empty choice falls back to today's date, so the calendar opens with today
        // selected.
        if (StringUtils.isNullOrEmpty(choiceDate)) {
            choiceDate = DateUtils.getCurrentDate();
        }
    }

    @Override
    public void setListenerAction(View v) {
        int vId = v.getId();
        // The line under the close icon (v_top) and the icon both finish without setting a result.
        if (vId == R.id.v_top) {

            finish();

        } else if (vId == R.id.iv_cancel) {

            finish();

        }
    }

    /**
     * The date-click result and both close controls all finish through here, so the fade
     * transition applies to each of them.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    /**
     * 获取本地日历数据
     */
    public List<MixCalendarBean> getCalendarDays(String firstDay, int days) {
        // Reads the range from Communicate rather than CalendarRequester, so this path returns its
        // list directly instead of through a callback.
        String endDay = DateUtils.getEndDay(firstDay, days);
        return new Communicate().loadCalendar(firstDay, endDay);
    }
}
