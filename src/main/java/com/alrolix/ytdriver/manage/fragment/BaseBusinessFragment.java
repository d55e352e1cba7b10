/*
 * Base class for task-list pages that are handed a task list and a date by a parent. setTaskList
 * runs the subclass's filterTaskList and stores the result, and setChangeDate stores a new date.
 * Both calls, and the page becoming visible, go through syncSearchDate, which triggers onDataLoad
 * and then moves changeDate into searchDate. A parent registered with setOnDataListener is told
 * about changes through notifyDataChanged.
 */
package com.alrolix.ytdriver.manage.fragment;

import android.view.View;

import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;

import java.util.List;

public abstract class BaseBusinessFragment extends BaseFragment {

    public interface OnDataListener {
        public void onDataChanged();
    }

    private  ScheduleCallBack scheduleCallBack;

    public interface ScheduleCallBack {

    }

    protected boolean isFirstTag = false;
    /**
     * Records the last visibility hint. A hidden page only records it and does not sync.
     */
    protected boolean isVisibleToUser = false;

    protected String changeDate;
    protected String searchDate;
    protected String nCode;
    protected List<DriverTaskDto> mTaskList;

    protected OnDataListener onDataListener;

    /**
     * Returns before anything else while the fragment is not attached. onDataLoad runs before the
     * date comparison, so a load happens even when the date is unchanged, and during that load
     * searchDate still holds its old value. Example: searchDate "A" and changeDate "B" gives
     * searchDate "B". With both dates null or empty, the method stops right after onDataLoad.
     */
    private void syncSearchDate() {
        if(!isAdded()) return;
        onDataLoad();
        if (StringUtils.isNullOrEmpty(changeDate) && StringUtils.isNullOrEmpty(searchDate))
            return;
        if(StringUtils.isEqual(changeDate, searchDate))
            return;
        if(StringUtils.isValid(changeDate)) {
            searchDate = changeDate;
        }
    }

    /**
     * Only delegates to the base class. This is the hook that syncSearchDate triggers.
     */
    @Override
    public void onDataLoad() {
        super.onDataLoad();
    }


    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
        syncSearchDate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(!isVisibleToUser) {
            return;
        }
        syncSearchDate();
    }

    /**
     * mTaskList holds whatever the subclass filter returns, which may be null.
     */
    public void setTaskList(List<DriverTaskDto> list) {
        mTaskList = filterTaskList(list);
        syncSearchDate();
    }

    /**
     * 通知data有更新
     */
    protected void notifyDataChanged() {
        if(onDataListener != null) {
            onDataListener.onDataChanged();
        }
    }

    /**
     * 过滤数据
     */
    protected abstract List<DriverTaskDto> filterTaskList(List<DriverTaskDto> list);


    @Override
    public void onClick(View view) {

    }


    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    /**
     * Only stores the code and starts no reload. The parent sets it before setTaskList so the
     * following sync sees the new code.
     */
    public void setNCode(String nCode){
        this.nCode = nCode;
    }
}
