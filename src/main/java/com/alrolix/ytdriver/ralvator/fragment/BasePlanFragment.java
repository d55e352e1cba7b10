/*
 * Base for schedule-list fragments that holds the search date and paging inputs. Setting a change
 * date copies it into searchDate when it is valid and then triggers a reload, but only while the
 * fragment is attached.
 */
package com.alrolix.ytdriver.ralvator.fragment;

import android.view.View;

import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.StringUtils;

import java.util.List;

/**
 * 班次列表Fragment的基类
 */
public abstract class BasePlanFragment extends BaseFragment {

    protected static final String BUNDLE_KEY_SCHEDULE_TYPE = "bundle_key_schedule_type";
    protected final static String BUNDLE_KEY_DEPARTDATE = "bundle_key_dapartDate";
    protected String searchDate;
    protected String changeDate;
    protected List<String> mTaskList;
    protected String nCode;
    protected DataListener onDataListener;
    private ScheduleCallBack scheduleCallBack;

    @Override
    public void onClick(View v) {
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
        applySearchDate();
    }

    /**
     * Skipped when not added, so a date set before attachment stays in changeDate and loads
     * nothing until a later load runs.
     */
    private void applySearchDate() {
        if (!isAdded()) {
            return;
        }

        if (StringUtils.isValid(changeDate)) {
            searchDate = changeDate;
        }

        onDataLoad();
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
    }

    public interface ScheduleCallBack {

    }

    public interface DataListener {

    }

}
