/*
 * Date picker strip: a horizontal list of days from the date adapter plus an "all data" button,
 * both reporting through one OnAllDataClick listener. choicedate holds the last chosen day,
 * starting at today, and is the value the button passes to onClick. Tapping a day updates
 * choicedate, calls onDataClick and scrolls to that day. The setUpdata methods change the
 * selection from code without calling the listener.
 */
package com.alrolix.ytdriver.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.common.adpter.DatechoiceRecycleAdapater;

import java.util.Calendar;

public class DateSelectionTabView extends FrameLayout {
    /**
     * Lower bound applied in setDateCount.
     */
    private final int minCount = 8; //最少天数
    private RecyclerView mRvDataSelect;
    private View mTvAllData;
    private DatechoiceRecycleAdapater dateAdapter;
    private OnAllDataClick onAllDataClick;
    private String choicedate;
    private String todaydate;

    public DateSelectionTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.common_date_selection_tab_view, this);
        mRvDataSelect = findViewById(R.id.rv_data_select);
        mTvAllData = findViewById(R.id.tv_all_data);
        todaydate = DateUtils.getCurrentDate();
        // Until a day is tapped or a setUpdata method runs, the all-data button reports today's
        // date.
        choicedate = todaydate;
        mTvAllData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAllDataClick != null) {
                    onAllDataClick.onClick(choicedate);
                }
            }
        });
        mRvDataSelect.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        //color_separate
        mRvDataSelect.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 2, ColorUtils.getColorRes(context, R.color.color_separate)));
        dateAdapter = new DatechoiceRecycleAdapater(context, new DatechoiceRecycleAdapater.OnDateSelectListener() {
            @Override
            public void onItemClick(int position, String selectDateStr) {
                choicedate = selectDateStr;
                if (onAllDataClick != null) {
                    onAllDataClick.onDataClick(choicedate);
                }
                mRvDataSelect.smoothScrollToPosition(position);
            }
        });
        mRvDataSelect.setAdapter(dateAdapter);
    }

    /**
     * Counts below minCount are raised to it, so 5 becomes 8; larger counts pass through
     * unchanged.
     */
    public void setDateCount(int count) {

        if (count < minCount) {
            count = minCount;
        }
        if (dateAdapter != null) {
            dateAdapter.setDayCount(count);
        }
    }

    public void setFirstDay(Calendar startDate) {
        if (dateAdapter != null) {
            dateAdapter.setStartDate(startDate);
        }
    }

    /**
     * 设置更多数据点击
     *
     * @param onAllDataClick
     */
    public void setOnAllDataClick(OnAllDataClick onAllDataClick) {
        this.onAllDataClick = onAllDataClick;
    }

    /**
     * Selects the day matching time in the adapter. The selection and choicedate change at once,
     * while the smooth scroll runs after a 200 ms post. No listener is called.
     */
    public void setUpdataData(String time) {
        int index = dateAdapter.dayIndexOf(time);
        dateAdapter.setSelectedIndex(index);
        postDelayed(() -> mRvDataSelect.smoothScrollToPosition(index), 200);
        choicedate = time;
    }

    /**
     * Works like setUpdataData, but it jumps without animation and then pins the day to the start
     * edge with offset 0. The day ends up as the first visible item rather than merely somewhere
     * on screen.
     */
    public void setUpdataStickData(String time) {
        int index = dateAdapter.dayIndexOf(time);
        dateAdapter.setSelectedIndex(index);
        postDelayed(() -> {
            mRvDataSelect.scrollToPosition(index);
            // The cast holds because the constructor installs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvDataSelect.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(index, 0);
        }, 200);
        choicedate = time;
    }

    public interface OnAllDataClick {
        /**
         * 查看更多
         *
         * @param selectDateStr
         */
        void onClick(String selectDateStr);

        /**
         * 切换日期
         *
         * @param selectDateStr
         */
        void onDataClick(String selectDateStr);
    }
}
