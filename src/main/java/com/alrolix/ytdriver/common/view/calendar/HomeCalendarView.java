/*
 * Vertical month-by-month calendar: one row of weekday labels above a stack of month grids, one
 * grid per MixCalendarBean. setDataList copies the months in and calls init, which rebuilds every
 * month view; setMonthNum rebuilds them too. Each month gets its own MonthAdapter, fed with
 * leading blank cells plus that month's days, and taps go through the adapter to
 * OnDateClickListener. setSelectedDate only stores the date, so it must be called before
 * setDataList or setMonthNum to show on the next rebuild.
 */
package com.alrolix.ytdriver.common.view.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.MixCalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeCalendarView extends LinearLayout {

    /**
     * Weekday labels from Sunday to Saturday, in the same order as the 0 to 6 values returned by
     * getWeeks.
     */
    String[] mWeekStr = {"日", "一", "二", "三", "四", "五", "六"};

    private static final String TAG = "HomeCalendarView";
    private int monthSum = 12;

    private LinearLayout mWeekLayout;
    private boolean isAddWeekStr = true;
    private LinearLayout mCnlendarLinearLayout;
    /**
     * Overwritten for every month that is built, so after a rebuild these refer to the last
     * month's views.
     */
    private RecyclerView recyclerView;
    private TextView monthText;
    private int monthNum = 2;
    /**
     * Passed on to each MonthAdapter through setClickableNum.
     */
    private int canClickNum = 30;
    private List<MixCalendarBean> mDateBeanList;
    private OnDateClickListener mOnDateClickListener;

    private String mSelectedDate = "";


    public HomeCalendarView(Context context) {
        this(context, null);
    }

    public HomeCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Adds one label per entry of mWeekStr. Weight 1 with zero width splits the row evenly across
     * the seven labels, and Sunday and Saturday get a separate colour.
     */
    private void weekLayoutAddView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        for (String weekStr : mWeekStr) {
            TextView week = new TextView(getContext());
            week.setText(weekStr);
            if ("日".equals(weekStr) || "六".equals(weekStr)) {
                week.setTextColor(getContext().getResources().getColor(R.color.neutral_4));
            } else {
                week.setTextColor(getContext().getResources().getColor(R.color.black));
            }
            week.setGravity(Gravity.CENTER);
            week.setLayoutParams(params);
            week.setPadding(5, 0, 5, 0);
            week.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mWeekLayout.addView(week);
        }


    }

    /**
     * Can be called repeatedly. The layout is inflated once (guarded by mWeekLayout) and the
     * weekday labels are added once; only the month views are rebuilt each time.
     */
    private void init() {
        if (mWeekLayout == null) {
            // Inflating with this as root attaches the layout here, so the lookups below search
            // this view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.calendar_view, this);
            mWeekLayout = view.findViewById(R.id.calendar_week_layout);
            mCnlendarLinearLayout = view.findViewById(R.id.calendar_month);
        }

        if (isAddWeekStr) {
            weekLayoutAddView();
            isAddWeekStr = false;
        }
        if (mDateBeanList == null) {
            mDateBeanList = new ArrayList<>();
        }
        // The constructor reaches this with an empty list, so no months appear until setDataList
        // supplies data.
        calendarLinearLayoutConfig(canClickNum);
    }

    private void calendarLinearLayoutConfig(int canClickNum) {

        if (mCnlendarLinearLayout != null) {
            // Old month views are dropped so that repeated calls don't stack duplicate months.
            mCnlendarLinearLayout.removeAllViews();
        }

        for (int i = 0; i < mDateBeanList.size(); i++) {
            View monthView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_month_item, null);

            monthViewConfig(monthView, i, canClickNum);

            mCnlendarLinearLayout.addView(monthView);

        }
    }

    private void monthViewConfig(View monthView, int num, int canClickNum) {
        List<MixCalendarBean.DaysBean> dateList = new ArrayList<>();
        final MonthAdapter monthAdapter = new MonthAdapter(getContext());
        recyclerView = monthView.findViewById(R.id.recycle_month);
        monthText = monthView.findViewById(R.id.month_text);

        MyLayoutManager myLayoutManager = new MyLayoutManager(getContext(), 7);
        // The grid has its own scrolling off and auto-measure on, so it wraps to its full height.
        myLayoutManager.setScrollEnabled(false);
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置每个Item的偏移位置
                outRect.set(8, 7, 8, 7);
            }
        });

        if (mDateBeanList != null && mDateBeanList.size() > 0) {
            // yymm is split on "-", with the year in part 0 and the month in part 1.
            String[] yymmArray = mDateBeanList.get(num).getYymm().split("-");

            // 月初前的空白占位天数
            int monthWeeks = getWeeks(Integer.parseInt(yymmArray[0]), Integer.parseInt(yymmArray[1]), 1);
            // Adds one blank DaysBean per weekday before the 1st so day 1 lands in its weekday
            // column. For example, a month starting on Wednesday gets 3 from getWeeks, so three
            // blanks come first and day 1 sits in the fourth column, under "三".
            for (int i = 0; i < monthWeeks; i++) {
                if (monthWeeks != 0) {
                    dateList.add(new MixCalendarBean.DaysBean("", "", "-1", "11", "11"));
                }
            }


            monthText.setText(yymmArray[0] + "年" + yymmArray[1] + "月");
            dateList.addAll(mDateBeanList.get(num).getDays());
            monthAdapter.setList(dateList);
            // A null selection is turned into "" before it is handed to the adapter.
            if (StringUtils.isNullOrEmpty(mSelectedDate)) mSelectedDate = "";
            monthAdapter.setSelectedDate(mSelectedDate);
            recyclerView.setAdapter(monthAdapter);
        }
        // dateList stays empty when there are no months, and then parentConfig leaves the layout
        // params alone.
        parentConfig(monthView, dateList);

        monthAdapter.setClickableNum(canClickNum);

        monthAdapter.setItemClickListener(new MonthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
                // position indexes dateList including the leading blanks, matching the list the
                // adapter was given.
                final String date = dateList.get(position).getFestivaldate();

                if (mOnDateClickListener != null) {
                    // When the tapped date differs from the current one, compare adopts it as the
                    // adapter's selection and returns true; only then is this month redrawn. Other
                    // month grids keep their own selection, and without a listener a tap changes
                    // nothing.
                    if (monthAdapter.compare(dateList.get(position))) {
                        monthAdapter.notifyDataSetChanged();
                    }
                    mOnDateClickListener.onDateClick(date);
                }
            }
        });
        monthAdapter.notifyDataSetChanged();

    }

    private void parentConfig(View monthView, List<MixCalendarBean.DaysBean> dateList) {
        if (dateList != null && dateList.size() > 0) {
            ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            monthView.setLayoutParams(params);
        }


    }

    public void setMonthNum(int monthNum, int canClickNum) {
        // Values above monthSum are replaced by 12.
        this.monthNum = monthNum > monthSum ? 12 : monthNum;
        this.canClickNum = canClickNum;
        calendarLinearLayoutConfig(canClickNum);
    }

    public interface OnDateClickListener {
        void onDateClick(String date);
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.mOnDateClickListener = onDateClickListener;
    }


    private int getCurrentDate() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.DATE);
    }

    private int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);
    }

    /**
     * Sets day 1 of the month and rolls DATE back by one. roll wraps within the month without
     * changing the month or year, which gives the last day, for example 29 for February of a leap
     * year.
     */
    private int getMonthLastDay(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);

        return maxDate;
    }

    /**
     * Maps the weekday of the given date to 0 for Sunday through 6 for Saturday. That number is
     * how many blank cells come before day 1 in a Sunday-first grid.
     */
    private int getWeeks(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        int week = 0;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = 0;
                break;
            case Calendar.MONDAY:
                week = 1;
                break;
            case Calendar.TUESDAY:
                week = 2;
                break;
            case Calendar.WEDNESDAY:
                week = 3;
                break;
            case Calendar.THURSDAY:
                week = 4;
                break;
            case Calendar.FRIDAY:
                week = 5;
                break;
            case Calendar.SATURDAY:
                week = 6;
                break;
        }
        return week;
    }

    /**
     * Copies the given months into the existing list, then rebuilds all month views through init.
     */
    public void setDataList(List<MixCalendarBean> dataList) {
        mDateBeanList.clear();
        mDateBeanList.addAll(dataList);
        init();
    }

    /**
     * The date is only stored, so it affects month grids built afterwards, not ones already shown.
     */
    public void setSelectedDate(String selectedDate) {
        mSelectedDate = selectedDate;
    }
}
