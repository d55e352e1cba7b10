/*
 * Shows a driver's tasks for one departure date as ViewPager2 pages, one per business tag, with
 * schedule-type and organization filters chosen in a popup. Date picks, resets, resume and
 * fragment change callbacks all call refreshTasks, which fetches the list for departdate. Both its
 * success and failure paths then run syncSelections, bindTags and filterTasks in that order.
 * filterTasks narrows the task list by mScheduletype and mOrgcode, and dispatchTasks hands the
 * result to each fragment recorded in mFragments, which the pager adapter fills lazily.
 * loadDateRange sets the date tab's range from the server, and the title-bar buttons open a menu,
 * the filter popup and a realtime refresh.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu;
import com.alrolix.ytdriver.app.view.popmenu.MenuItem;
import com.alrolix.ytdriver.common.bean.BusinessTag;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.manage.adapter.DialogMangerRepairAdapter;
import com.alrolix.ytdriver.manage.bean.DateDayBean;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.alrolix.ytdriver.manage.bean.TaskListResult;
import com.alrolix.ytdriver.manage.fragment.BaseBusinessFragment;
import com.alrolix.ytdriver.manage.fragment.TaskListFragment;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;

import app.service.DriverApi;

/**
 * 任务列表
 */
public class DriverTaskActivity extends BaseTranslucentActivity {

    /**
     * Request code that onActivityResult matches to recognise the calendar picker's result.
     */
    private static final int REQUEST_CODE_DATE = 100;
    /**
     * Intent extra read in onNewIntent; when true, the screen returns to the first tag and today's
     * date and reloads.
     */
    public static final String BUNDLE_TASK_RESET = "BUNDLE_TASK_RESET";
    /**
     * The error bar is hidden when showFailureIfNeeded gets true and shown when it gets false.
     */
    @TAInject
    private TextView v_netError;
    private ViewPager2 vp_main;
    private DriverApi mDriverServer;
    /**
     * Latest fetched result. A failed fetch only empties its tasklist and keeps the tag, schedule
     * and organization lists from the previous load.
     */
    private TaskListResult mTaskListResult;

    /**
     * Selected page index. mTagShow keeps the tag's display name so syncSelections can find the
     * same tag again in a newly loaded result.
     */
    private int mTagPosition;   //业务类型，班次类型， 消息
    private String mTagShow;
    /**
     * mScheduletype and mOrgcode are the active filter codes; filterTasks treats null or empty as
     * no filter on that field. The matching *Show names preselect popup items and re-find
     * positions after a reload.
     */
    private String mScheduletype;
    private String mScheduleShow;
    private String mOrgcode;
    private String mOrgShow;
    /**
     * Tag code that createFragment falls back to when reading tagList at the page position throws.
     */
    private String fTagCode = "";
    /**
     * Selected departure date string; refreshTasks does nothing while it is null or empty.
     */
    private String departdate;
    /**
     * Empty bean until loadDateRange succeeds; its firstday and days are passed to the calendar
     * picker.
     */
    private DateDayBean mDateDayBean = new DateDayBean();
    private DateSelectionTabView dstv_date;
    private List<BusinessTag> tagList;
    private BusinessTagView businessTagView;
    /**
     * Set by refreshTasks and cleared in both result callbacks, so only one task-list request runs
     * at a time and overlapping calls are dropped.
     */
    private boolean refreshing=false;

    /**
     * First right title-bar button opens the drop menu anchored on it.
     */
    @Override
    protected void onRightClick(TextView textView) {
        showMoreMenu(textView);
    }

    /**
     * Second right button opens the filter popup below it.
     */
    @Override
    protected void onRightSecondClick(TextView textView) {
        showSelect(textView);
    }

    /**
     * Third right button asks the server for realtime data, then reloads tasks.
     */
    @Override
    protected void onRightThirdClick(TextView textView) {
        refreshRealtimeData();
    }

    /**
     * Starts on today's date with a 90-day tab window, which loadDateRange may later replace with
     * the server's first day and count.
     */
    void initView() {
        departdate = DateUtils.getCurrentDate();
        dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {
            @Override
            public void onClick(String firstDay) {
                departdate = firstDay;
                Intent int_date = new Intent(mContext, MixCalendarActivity.class);
                int_date.putExtra("firstDay", mDateDayBean.firstday);
                int_date.putExtra("days_code", mDateDayBean.days);
                int_date.putExtra("choicedate", departdate);
                startActivityForResult(int_date, REQUEST_CODE_DATE);
            }

            @Override
            public void onDataClick(String choiceDate) {
                // Picking a visible date reloads tasks and pushes the new date to the fragments
                // that already exist.
                departdate = choiceDate;
                refreshTasks();
                refreshFragmentDates(departdate);
            }
        });
        dstv_date.setDateCount(90);
        dstv_date.setUpdataData(departdate);
        loadDateRange();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null choicedate changes the date. A cancel keeps the old
        // one. The onResume that follows pushes the date to the fragments.
        if (REQUEST_CODE_DATE == requestCode) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    String choicedate = data.getStringExtra("choicedate");
                    if (choicedate != null) {
                        departdate = choicedate;
                        dstv_date.setUpdataData(departdate);
                        refreshTasks();
                    }
                }
            }
        }
    }


    /**
     * Does nothing for an empty date or before any fragment exists. Otherwise it calls
     * setChangeDate on each BaseBusinessFragment in mFragments.
     */
    void refreshFragmentDates(String departdate) {
        if (StringUtils.isNullOrEmpty(departdate)) {
            return;
        }
        if (mFragments == null) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null) {
                if (fragment instanceof BaseBusinessFragment) {
                    ((BaseBusinessFragment) fragment).setChangeDate(this.departdate);
                }
            }
        }
    }


    /**
     * Clearing the display names makes the next syncSelections choose default positions. The view
     * steps are wrapped in try so an exception there is only logged and refreshTasks still runs.
     */
    public void resetState() {
        mTagPosition = 0;
        mTagShow = "";
        mScheduleShow = "";
        mOrgShow = "";
        try {
            vp_main.setCurrentItem(0);
            businessTagView.setChoice(mTagPosition);
            departdate = DateUtils.getCurrentDate();
            dstv_date.setUpdataData(departdate);
            refreshFragmentDates(departdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshTasks();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so ordinary re-launches keep the current state.
        boolean resetState = intent.getBooleanExtra(BUNDLE_TASK_RESET, false);
        if (resetState) {
            resetState();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every return to the screen; if a request is already running, the refreshing
        // guard drops this call.
        super.onResume();
        refreshTasks();
        refreshFragmentDates(departdate);
    }

    @Override
    public void setListenerAction(View v) {
        // Only the settings icon is handled; it opens the system settings screen.
        int vId = v.getId();
        if (vId == R.id.ivSetting) {
            openSettings();
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The layout is set first because initView uses the date tab view.
        setContentView(R.layout.activity_driver_task);
        setTitleWithButtons(getText(R.string.main_nav_task), 2131230826, R.drawable.order_more);
        setRightSecondButton(null, R.drawable.icon_task_select);
        setRightThirdButton(null, R.drawable.icon_task_refresh);
        initView();
    }

    @Override
    public void showFailureIfNeeded(boolean monitor) {
        super.showFailureIfNeeded(monitor);
        if (v_netError == null) {
            return;
        }
        if (monitor) {
            v_netError.setVisibility(View.GONE);
        } else {
            v_netError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These titles must match the switch cases in mPopItemClickListener exactly, because items are
     * dispatched by title text.
     */
    private List<MenuItem> buildMenuItems() {
        List<MenuItem> datas = new ArrayList<>();
        datas.add(new MenuItem("新建拼车任务"));
        datas.add(new MenuItem("历史包车任务"));
        datas.add(new MenuItem("选班报到"));
        return datas;
    }

    final DropPopMenu.OnItemClickListener mPopItemClickListener = new DropPopMenu.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
            // Each item opens its page in WebShowActivity or a native screen; titles with no case
            // do nothing.
            switch (menuItem.itemTitle) {
                case "选班报到":
                    // URL is baseUrl + page + "?tenantcode=<tenant>&departdate=<date>"; the
                    // history page below sends only the tenant code.
                    StringBuilder sb = new StringBuilder(ApiUrls.baseUrl)
                            .append(H5Urls.chooseRegularPage).append("?")
                            .append("tenantcode=").append(AppPreferences.getInstance().getMaintenantCode())
                            .append("&")
                            .append("departdate=").append(departdate);
                    WebShowActivity.start(DriverTaskActivity.this,"报到",sb.toString());
                    break;
                case "历史包车任务":
                    StringBuilder sb2 = new StringBuilder(ApiUrls.baseUrl)
                            .append(H5Urls.charterHistoryListPage).append("?")
                            .append("tenantcode=").append(AppPreferences.getInstance().getMaintenantCode());
                    WebShowActivity.start(DriverTaskActivity.this,"历史任务",sb2.toString());
                    break;
                case "新建拼车任务":
                    // The carpool screen receives the current departure date under the
                    // "departdate" extra.
                    Intent int_carpool = new Intent(mContext, DriverCarpoolTaskActivity.class);
                    int_carpool.putExtra("departdate",departdate);
                    ActivityResultKt.startIntent(mContext,int_carpool);
                    break;
            }
        }
    };

    /**
     * A new menu is built on every click, anchored under the tapped title button.
     */
    private void showMoreMenu(final View view) {
        DropPopMenu dropPopMenu = new DropPopMenu(mContext);
        dropPopMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext, R.color.standard_text_red));
        dropPopMenu.setIsShowIcon(false);
        // 监听事件
        dropPopMenu.setOnItemClickListener(mPopItemClickListener);
        dropPopMenu.setMenuList(buildMenuItems());
        dropPopMenu.setOnShowAlpha(0.6F);
        dropPopMenu.setOffY(-25);
        dropPopMenu.show(view);
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Keys are pager positions, filled in createFragment. The map stays null until the first
     * fragment is created, so dispatchTasks and refreshFragmentDates return early before then.
     */
    private FragmentStateAdapter mStateAdapter;
    private SparseArray<BaseBusinessFragment> mFragments;

    //刷新Tasklist,整合数据
    private synchronized void refreshTasks() {
        // Drops the call while a request is running or no date is set; the flag is cleared only
        // inside the callbacks.
        if (refreshing || StringUtils.isNullOrEmpty(departdate)) {
            return;
        }
        refreshing=true;
        // Created lazily; loadDateRange uses the same lazy creation, so whichever runs first
        // builds it.
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        // Both callbacks close this dialog before doing anything else.
        showProgressDialog();
        mDriverServer.getTaskList(departdate, "",
                new ResultHandler<TaskListResult>() {
                    @Override
                    protected void handleSuccessMessage(TaskListResult taskListResult) {
                        dismissProgressDialog();
                        refreshing=false;
                        // A null result becomes an empty TaskListResult, so the three follow-up
                        // steps always run.
                        if (taskListResult != null) {
                            mTaskListResult = taskListResult;

                        }else {
                            mTaskListResult = new TaskListResult();
                        }
                        // syncSelections runs first so mTagPosition is valid for the new lists
                        // before bindTags rebuilds the pager with it. filterTasks runs last, once
                        // the fragments match the new tags.
                        syncSelections();
                        bindTags();
                        filterTasks();
                    }

                    @Override
                    protected void handleFailMessage(String error) {
                        dismissProgressDialog();
                        refreshing=false;
                        // The error is shown as a toast, and the task list is emptied, so every
                        // page shows no tasks while the old filter lists stay.
                        MyApplication.showToastOnMainThread(error);
                        if (mTaskListResult != null) {
                            mTaskListResult.tasklist = new ArrayList<>();
                        } else {
                            mTaskListResult = new TaskListResult();
                        }
                        syncSelections();
                        bindTags();
                        filterTasks();
                    }
                });
    }



    /**
     * Walks i from 0 to size-1 and reads each fragment by key i. Every fragment gets the same
     * filtered list, plus the tag code at its index when tagList has one.
     */
    synchronized void dispatchTasks(List<DriverTaskDto> taskDtos) {
        if (mFragments == null) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null) {
                if (fragment instanceof BaseBusinessFragment) {
                    if (tagList != null && tagList.size() > i) {
                        String tagCode = tagList.get(i).code;
                        ((BaseBusinessFragment) fragment).setNCode(tagCode);
                    }
                    ((BaseBusinessFragment) fragment).setTaskList(taskDtos);
                }
            }
        }
    }

    /**
     * On the first call it creates the adapter and the page and tag callbacks, then selects page
     * 0. Later calls only notify the adapter and restore mTagPosition on both the pager and the
     * tag bar.
     */
    private void setupPager() {
        if (this.mStateAdapter == null) {
            mStateAdapter = new FragmentStateAdapter(mContext) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Each page gets its tag's code and the current date.
                    String tag = fTagCode;
                    try {
                        tag = tagList.get(position).code;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseBusinessFragment fragment = TaskListFragment.newInstance(tag, departdate);
                    //维护fragment
                    if (mFragments == null) {
                        mFragments = new SparseArray<>();
                    }
                    // The fragment must be stored before filterTasks so that dispatchTasks already
                    // reaches this new page.
                    mFragments.put(position, fragment);
                    filterTasks();
                    // Any data change a page reports triggers a full reload of the task list.
                    fragment.setOnDataListener(new BaseBusinessFragment.OnDataListener() {
                        @Override
                        public void onDataChanged() {
                            refreshTasks();
                        }
                    });
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    // Page count follows tagList, so replacing tagList and notifying the adapter
                    // resizes the pager.
                    return tagList == null ? 0 : tagList.size();
                }

            };
            vp_main.setAdapter(mStateAdapter);
            //侧滑跳转地位置
            vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // A swipe updates the selected index, its name and the tag bar's highlight.
                    mTagPosition = position;
                    if (tagList != null && tagList.size() > position) {
                        mTagShow = tagList.get(mTagPosition).name;
                    }
                    businessTagView.setChoice(position);

                }
            });
            // Keeps every other page alive: 4 tags give a limit of 3, and 1 tag gives max(1, 0) =
            // 1.
            vp_main.setOffscreenPageLimit(Math.max(1, tagList.size() - 1));
            mTagPosition = 0;
            vp_main.setCurrentItem(0);
            mTagShow = tagList.get(mTagPosition).name;
            // Taps on the tag bar go to selectTag, which moves the pager.
            businessTagView.setChoiceCallBack(this::selectTag);
        } else {
            // Later reloads rebuild pages from the new tagList and reselect the position that
            // syncSelections computed.
            this.mStateAdapter.notifyDataSetChanged();
            vp_main.setCurrentItem(mTagPosition);
            businessTagView.setChoice(mTagPosition);
        }
    }

    /**
     * Tags come from the result's show list. The tag bar appears only with more than one tag, and
     * a single tag shows the pager alone.
     */
    private synchronized void bindTags() {
        if (mTaskListResult == null) {
            tagList = new ArrayList<>();
            tagList.add(new BusinessTag(""));
        } else {
            tagList = mTaskListResult.getShowBusinesstypelist();
        }
        setupPager();
        //设置UI
        businessTagView.setNeedIcon(true);
        businessTagView.setData(tagList);
        if (tagList != null && tagList.size() > 1) {
            businessTagView.setVisibility(View.VISIBLE);
        } else {
            businessTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the index and name, then moves the pager; onPageSelected then updates the tag bar.
     */
    private void selectTag(int position) {
        if (tagList == null || position > tagList.size()) {
            return;
        }
        mTagPosition = position;
        mTagShow = tagList.get(position).name;
        vp_main.setCurrentItem(position);
    }


    /**
     * Asks the server for the selectable calendar with argument "0". A failure is ignored, leaving
     * the tab as initView set it.
     */
    private void loadDateRange() {
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        mDriverServer.getCalendar("0", new ResultHandler<DateDayBean>() {
            @Override
            protected void handleSuccessMessage(DateDayBean dateDayBean) {
                if (dateDayBean != null) {
                    mDateDayBean = dateDayBean;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);
                    // The server's firstday becomes the tab's start and its days the count.
                    // departdate is reapplied so the selection stays on the new tab.
                    Calendar tempFirstDayCalendar = DateUtils.parseCalendar(dateDayBean.firstday);
                    dstv_date.setFirstDay(tempFirstDayCalendar);
                    dstv_date.setDateCount(dateDayBean.days);
                    dstv_date.setUpdataData(departdate);
                }
            }

            @Override
            protected void handleFailMessage(String error) {
            }
        });
    }

    /**
     * Popup views and adapters are created on the first showSelect and reused afterwards.
     */
    View view_select_pop;
    TextView tv_resetting;
    TextView tv_sure;
    RecyclerView rv_type;
    RecyclerView rv_org;
    PopupWindow popupWindow;
    DialogMangerRepairAdapter dialogAdapter_type;
    DialogMangerRepairAdapter dialogAdapter_org;

    /**
     * On first use it builds the popup. On later uses it refreshes the two option lists with the
     * current display names preselected. Both paths end by showing it below the anchor.
     */
    public void showSelect(View view) {

        // An empty result keeps the adapter setup from working on a null object before any load
        // finishes.
        if (mTaskListResult == null) {
            mTaskListResult = new TaskListResult();
        }
        if (popupWindow == null) {
            view_select_pop = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_task_select, null, false);
            rv_type = view_select_pop.findViewById(R.id.rv_type);
            tv_resetting = view_select_pop.findViewById(R.id.tv_resetting);
            tv_sure = view_select_pop.findViewById(R.id.tv_sure);
            rv_org = view_select_pop.findViewById(R.id.rv_org);
            View view_out = view_select_pop.findViewById(R.id.ll_out);
            View view_boom = view_select_pop.findViewById(R.id.ll_module_boom);
            // Tapping the bottom area closes the popup without applying anything.
            view_boom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Reset only clears the selections in both adapters; no filter changes until confirm
            // is tapped.
            tv_resetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogAdapter_type.resetting();
                    dialogAdapter_org.resetting();
                }
            });
            // Confirm takes the first selected index in each adapter and reads that entry's code
            // and display name. A list with no selection gives a null code, which turns that
            // filter off.
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (mTaskListResult == null) {
                        return;
                    }
                    String scheduletype = null;
                    List<Integer> select_scheduletype = dialogAdapter_type.getSelect();
                    if (select_scheduletype != null && select_scheduletype.size() >= 1) {
                        scheduletype = mTaskListResult.getScheduletypelist().get(select_scheduletype.get(0)).scheduletype;
                        mScheduleShow = mTaskListResult.getScheduletypelist().get(select_scheduletype.get(0)).scheduletypeval;
                    }
                    String orgcode = null;
                    List<Integer> select_org = dialogAdapter_org.getSelect();
                    if (select_org != null && select_org.size() >= 1) {
                        orgcode = mTaskListResult.getOrglist().get(select_org.get(0)).orgcode;
                        mOrgShow = mTaskListResult.getOrglist().get(select_org.get(0)).orgname;
                    }
                    applyFilter(scheduletype, orgcode);
                }
            });


            // Type and organization adapters are built the same way, each with its own Flexbox
            // manager.
            dialogAdapter_type = new DialogMangerRepairAdapter(mContext, true, true);
            dialogAdapter_type.setData(mTaskListResult.getShowScheduletypelist());
            // Option chips flow left to right and wrap to new rows, and the list itself does not
            // scroll vertically.
            FlexboxLayoutManager flexboxLayoutManager_type = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            FlexboxLayoutManager flexboxLayoutManager_org = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv_type.setLayoutManager(flexboxLayoutManager_type);
            rv_type.setAdapter(dialogAdapter_type);


            dialogAdapter_org = new DialogMangerRepairAdapter(mContext, true, true);
            dialogAdapter_org.setData(mTaskListResult.getShowOrglist());
            rv_org.setLayoutManager(flexboxLayoutManager_org);
            rv_org.setAdapter(dialogAdapter_org);

            // The outer area is sized to contentView's current height, so the height is taken when
            // the popup is first built.
            ViewGroup.LayoutParams layoutParams = view_out.getLayoutParams();
            layoutParams.height = contentView.getHeight();
            view_out.setLayoutParams(layoutParams);

            // Full width, content height, focusable, so the popup takes key input while shown.
            popupWindow = new PopupWindow(view_select_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            // The display names saved from the last confirm or reload mark which options start
            // selected.
            dialogAdapter_type.setData(mTaskListResult.getShowScheduletypelist(), mScheduleShow);
            dialogAdapter_org.setData(mTaskListResult.getShowOrglist(), mOrgShow);
        }
        popupWindow.showAsDropDown(view);
    }

    /**
     * Maps the saved display names to positions in the new lists, then reloads code and name from
     * those positions. A name missing from a new list ends up as whatever entry the matching
     * getNew*Position call returns.
     */
    private void syncSelections() {
        if (mTaskListResult == null) {
            return;
        }
        mTagPosition = mTaskListResult.getNewTagPosition(mTagShow);
        mTagShow = mTaskListResult.getBusinesstypelist().get(mTagPosition).businesstypeval;

        int nsp = mTaskListResult.getNewSchedulePosition(mScheduleShow);
        mScheduletype = mTaskListResult.getScheduletypelist().get(nsp).scheduletype;
        mScheduleShow = mTaskListResult.getScheduletypelist().get(nsp).scheduletypeval;

        int np = mTaskListResult.getNewOrgPosition(mOrgShow);
        mOrgcode = mTaskListResult.getOrglist().get(np).orgcode;
        mOrgShow = mTaskListResult.getOrglist().get(np).orgname;
    }


    /**
     * Replaces both filter codes together; a null argument clears that filter.
     */
    private void applyFilter(String scheduletype, String orgcode) {
        mScheduletype = scheduletype;
        mOrgcode = orgcode;
        filterTasks();
    }

    /**
     * Keeps tasks that match both filters; an empty filter matches all. For example, with
     * scheduletype "A" and no orgcode, every task of type "A" from any organization passes.
     */
    private void filterTasks() {
        if (mTaskListResult == null) {
            return;
        }
        final List<DriverTaskDto> tasks = mTaskListResult.tasklist;
        List<DriverTaskDto> searchTasks = new ArrayList<>();
        if (tasks != null) {
            for (DriverTaskDto dto : tasks) {
                // StringUtils.isEqual compares the task's field with the filter code.
                boolean st = StringUtils.isNullOrEmpty(mScheduletype) || StringUtils.isEqual(mScheduletype, dto.scheduletype);
                boolean ot = StringUtils.isNullOrEmpty(mOrgcode) || StringUtils.isEqual(mOrgcode, dto.orgcode);
                if (st && ot) {
                    searchTasks.add(dto);
                }
            }
        }
        // The filtered list goes to the pages even when it is empty, which clears what they show.
        dispatchTasks(searchTasks);
    }

    /**
     * Asks the server to refresh realtime data for departdate. Success shows a toast and reloads
     * the task list, and failure only closes the dialog.
     */
    private void refreshRealtimeData() {
        showProgressDialog();
        mDriverServer.queryDepartDate(departdate, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread("实时站务数据刷新成功");
                refreshTasks();
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
            }
        });
    }
}
