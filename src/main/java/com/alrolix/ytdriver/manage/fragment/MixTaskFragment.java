/*
 * Hosts a date strip, a tag bar and a ViewPager2 of task pages, and loads one day's tasks from
 * DriverApi. A date tap, a calendar result, onResume or becoming visible calls loadTasks. Both of
 * its callbacks run updateSelections, then updateTags (which sets up the pager), then applyFilter,
 * which gives the filtered list to the pages held in mFragments through dispatchTasks. The popup
 * from showSelect picks the schedule and org codes used by the filter. The refreshing flag lets
 * only one request run at a time.
 */
package com.alrolix.ytdriver.manage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.BusinessTag;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.manage.adapter.DialogMangerRepairAdapter;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.alrolix.ytdriver.manage.bean.TaskListResult;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.service.DriverApi;

public class MixTaskFragment extends BaseFragment{

    /**
     * Matched in onFragmentResult to pick out the calendar activity's answer.
     */
    private static final int REQUEST_CODE_DATE = 100;
    private DriverApi mDriverServer;

    /**
     * Pages keyed by pager position. Entries are added only in createFragment, so dispatchTasks
     * reaches only pages that already exist.
     */
    private SparseArray<Fragment> mFragments;
    private BusinessTagView businessTagView;
    private DateSelectionTabView dstv_date;

    /**
     * Date sent to getTaskList. While it is null or empty, loadTasks does nothing.
     */
    private String departdate;
    /**
     * Latest response. A null success is replaced by an empty TaskListResult, and a failure clears
     * only its tasklist.
     */
    private TaskListResult mTaskListResult;
    /**
     * The code fields drive applyFilter. The *Show fields keep display values so that
     * updateSelections can find the same choices again after a reload.
     */
    private String mScheduletype;
    private String mOrgcode;
    private String mScheduleShow;
    private String mOrgShow;
    private String mTagShow;

    private androidx.viewpager2.widget.ViewPager2 vp_main;
    /**
     * Current page index, kept in step by the page-change callback and by the tag bar.
     */
    private int mTagPosition;
    private FragmentStateAdapter mStateAdapter;
    private List<BusinessTag> tagList;
    /**
     * Code given to a new page when tagList has no entry for its position.
     */
    private String fTagCode = "";
    @TAInject
    private TextView v_netError;

    // Dialog筛选效果
    TextView tv_resetting;
    TextView tv_sure;
    View view_select_pop;
    RecyclerView rv_type;
    RecyclerView rv_org;
    DialogMangerRepairAdapter dialogAdapter_type;
    DialogMangerRepairAdapter dialogAdapter_org;
    PopupWindow popupWindow ;

    /**
     * 设置筛选条件并过滤列表
     */
    private void applyFilterCondition(String scheduletype, String orgcode) {
        this.mScheduletype = scheduletype;
        this.mOrgcode = orgcode;
        applyFilter();
    }

    /**
     * 列表过滤逻辑
     */
    private void applyFilter() {
        // With no response loaded yet, nothing is dispatched.
        if (this.mTaskListResult == null) return;
        List<DriverTaskDto> tasklist = this.mTaskListResult.tasklist;
        List<DriverTaskDto> rv =  new ArrayList();
        if(tasklist != null) {
            for (DriverTaskDto item: tasklist) {

                boolean tagfit = true;
                // An empty filter value matches every item. Example: mScheduletype "2" drops an
                // item whose scheduletype is "3", and a null mScheduletype keeps it.
                if (!StringUtils.isNullOrEmpty(this.mScheduletype) && !StringUtils.isEqual(this.mScheduletype, item.scheduletype)) {
                    tagfit = false;
                }

                boolean orgfit = true;
                if (!StringUtils.isNullOrEmpty(this.mOrgcode) && !StringUtils.isEqual(this.mOrgcode, item.orgcode)) {
                    orgfit = false;
                }

                // An item must pass both the schedule test and the org test.
                if (tagfit && orgfit) {
                    rv.add(item);
                }
            }
        }
        // Dispatches even when the list is empty, so pages drop tasks shown earlier.
        dispatchTasks(rv);
    }

    /**
     * 请求数据
     */
    private synchronized void loadTasks() {
        // Calls made while a request is in flight are dropped, not queued.
        if(refreshing || StringUtils.isNullOrEmpty(this.departdate)) {
            return;
        }
        // Set before the request, so a page listener that calls back in during this load returns
        // at once.
        refreshing = true;
        if (mDriverServer == null)
            mDriverServer = new DriverApi();

        showProgressDialog();

        mDriverServer.getTaskList(departdate, "", new ResultHandler<TaskListResult>() {
            @Override
            protected void handleSuccessMessage(TaskListResult result) {
                dismissProgressDialog();
                refreshing = false;

                if(result != null) {
                    mTaskListResult = result;
                }
                else {mTaskListResult = new TaskListResult();}

                // The order matters. updateSelections resets mTagPosition, mScheduletype and
                // mOrgcode before updateTags rebuilds the pager and applyFilter reads the filter
                // codes.
                updateSelections();

                updateTags();

                //分发数据
                applyFilter();
            }
            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                refreshing = false;
                MyApplication.showToastOnMainThread(message);
                // Tags and filter lists from the previous load are kept, but the pages receive an
                // empty task list.
                if (mTaskListResult != null) {mTaskListResult.tasklist = new ArrayList<>();}
                else {mTaskListResult = new TaskListResult();}

                updateSelections();

                updateTags();

                //分发数据
                applyFilter();
            }
        });
    }

    /**
     * Cleared in both request callbacks. If a callback never arrives, later loads are blocked.
     */
    private boolean refreshing = false;

    /**
     * 脚部选择
     */
    private void setupViewPager() {
        // After the first call the adapter is reused. It is refreshed and the saved tab is
        // selected again in both the pager and the tag bar.
        if (mStateAdapter != null) {
            mStateAdapter.notifyDataSetChanged();
            // 获得当前 ViewPager 页脚
            vp_main.setCurrentItem(mTagPosition);
            businessTagView.setChoice(mTagPosition);
            return;
        }
        mStateAdapter = new FragmentStateAdapter(mActivity) {
            @Override
            public int getItemCount() {
                return 0;
            }
            @NonNull
            @Override
            public Fragment createFragment(int position) {

                String scode = fTagCode;

                // Any exception here, such as a null tagList or a position past its end, leaves
                // the fallback code in place.
                try {BusinessTag bt = tagList.get(position);scode = bt.code;}
                catch (Exception e) {e.printStackTrace();}

                    // The page takes departdate as it is at creation time. Later dates reach it
                    // through setChangeDate.
                    BaseBusinessFragment frag = TaskListFragment.newInstance(scode, departdate);
                    if (null == mFragments) {
                        mFragments = new SparseArray<Fragment>();
                    }
                    mFragments.put(position, frag);
                    // Dispatches the current filtered list to every stored page, including the one
                    // just added.
                    applyFilter();
                    frag.setOnDataListener(new BaseBusinessFragment.OnDataListener() {
                        @Override
                        public void onDataChanged() {
                            // When a page calls notifyDataChanged, the whole day is fetched again.
                            loadTasks();
                        }
                    });
                    return frag;
            }
        };
        vp_main.setAdapter(mStateAdapter);
        // Registered once, because later calls return at the adapter check above.
        vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mTagPosition = position;
                if(tagList!=null && tagList.size()>position){
                    mTagShow = tagList.get(mTagPosition).name;
                }
                businessTagView.setChoice(position);
            }
        });

        // Keeps every page alive off screen. Example: 4 tags gives a limit of 3.
        if (tagList.size() > 1) {
            vp_main.setOffscreenPageLimit(tagList.size() - 1);
        }
        mTagPosition = 0;
        vp_main.setCurrentItem(0);
        if (!tagList.isEmpty()) {
            mTagShow = tagList.get(mTagPosition).name;
        }

        businessTagView.setChoiceCallBack(new BusinessTagView.ChoiceCallBack() {
            @Override
            public void choiceOne(int position) {
                // Taps beyond the current tag list are ignored.
                if(tagList==null || position>=tagList.size()){
                    return;
                }else {
                    mTagPosition=position;
                    mTagShow = tagList.get(position).name;
                    vp_main.setCurrentItem(position);
                }
            }
        });
    }

    //同步获取 刷新tags show 数据
    private synchronized void updateTags() {
        // With no response, a single tag with an empty code gives one page.
        if(mTaskListResult==null){
            tagList  = new ArrayList<BusinessTag>();
            tagList.add(new BusinessTag(""));
        }else {
            tagList = mTaskListResult.getShowBusinesstypelist();
        }

        // The pager is set up before the tag bar gets its data.
        setupViewPager();

        //更新脚部
        businessTagView.setData(tagList);
        // The tag bar is shown only when there is more than one tag.
        if (tagList != null && tagList.size()>1) {
            businessTagView.setVisibility(View.VISIBLE);
        }else {
            businessTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the saved display values to positions in the new response. It then stores that entry's
     * code and display value again, so earlier tag, schedule and org choices survive a reload when
     * they are still present.
     */
    private void updateSelections() {
        if(this.mTaskListResult == null) return;
        this.mTagPosition = this.mTaskListResult.getNewTagPosition(this.mTagShow);
        this.mTagShow = this.mTaskListResult.getBusinesstypelist().get(this.mTagPosition).businesstypeval;
        int i_s = this.mTaskListResult.getNewSchedulePosition(this.mScheduleShow);
        this.mScheduletype = this.mTaskListResult.getScheduletypelist().get(i_s).scheduletype;
        this.mScheduleShow = this.mTaskListResult.getScheduletypelist().get(i_s).scheduletypeval;
        int i_o = this.mTaskListResult.getNewOrgPosition(this.mOrgShow);
        this.mOrgcode = this.mTaskListResult.getOrglist().get(i_o).orgcode;
        this.mOrgShow = this.mTaskListResult.getOrglist().get(i_o).orgname;
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Loop index i is used both as the mFragments key and as the tagList index, because tags and
     * pages share the same order.
     */
    synchronized void dispatchTasks(List<DriverTaskDto> list) {

        if(this.mFragments == null) return;
        for(int i = 0 ; i<this.mFragments.size(); i++){
            Fragment fragment = mFragments.get(i);
            if(fragment!=null&&fragment instanceof BaseBusinessFragment){
                String chtype = "";
                // If a page has no matching tag, its code is left unchanged but it still gets the
                // list.
                if(tagList!=null&&tagList.size()>i){
                    BusinessTag bt = tagList.get(i);
                    //当前tags 顺序就是 fragments 顺序
                    chtype = bt.code;
                    ((BaseBusinessFragment)fragment).setNCode(chtype);

                }
                    ((BaseBusinessFragment)fragment).setTaskList(list);
            }
        }
    }

    void updateFragmentDates(String date) {

        if(StringUtils.isNullOrEmpty(date)) return;
        if(this.mFragments == null) return;

        // Each stored page receives departdate through setChangeDate, which syncs that page's
        // search date.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null && fragment instanceof BaseBusinessFragment) {
                ((BaseBusinessFragment) fragment).setChangeDate(departdate);
            }
        }
    }

    void initView() {
        // Starts on the current date before the strip is filled.
        departdate = DateUtils.getCurrentDate();
        dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {
            @Override
            public void onClick(String date) {
                // Opens the calendar with the tapped date. The answer comes back in
                // onFragmentResult.
                departdate = date;
                Intent intent = new Intent(getBaseActivity(), MixCalendarActivity.class);
                intent.putExtra("choicedate", departdate);
                startActivityForResult(intent, REQUEST_CODE_DATE);
            }

            @Override
            public void onDataClick(String date) {
                // Loads the tapped day and passes the date on to the existing pages.
                departdate = date;
                loadTasks();
                updateFragmentDates(departdate);
            }
        });
        // The strip shows 90 days starting from departdate.
        dstv_date.setDateCount(90);
        dstv_date.setUpdataData(departdate);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled result, missing data or a null extra changes nothing.
        if (REQUEST_CODE_DATE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String res = data.getStringExtra("choicedate");
            if (res != null) {
                departdate = res;
                dstv_date.setUpdataData(res);
                loadTasks();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The network-error view opens the system settings screen.
        if (vid == R.id.v_netError) {
            openSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while this fragment's visibility hint is true.
        if(getUserVisibleHint()) {
            loadTasks();
            updateFragmentDates(departdate);
        }
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            loadTasks();
            updateFragmentDates(departdate);
        }
    }

    // Dialog筛选效果
    public void showSelect(View view) {

        // Makes sure an object exists so the show-list getters below can be called before any
        // load.
        if(mTaskListResult == null){
            mTaskListResult = new TaskListResult();
        }

        // The popup is built once. Later calls only reload both adapters with the saved display
        // values so they are selected again.
        if(popupWindow == null){
            view_select_pop = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_mangerrepair_select_pop, null, false);
            rv_type = view_select_pop.findViewById(R.id.rv_type);
            tv_resetting = view_select_pop.findViewById(R.id.tv_resetting);
            tv_sure = view_select_pop.findViewById(R.id.tv_sure);
            rv_org = view_select_pop.findViewById(R.id.rv_org);
            View scroll_view = view_select_pop.findViewById(R.id.scroll_view);

            view_select_pop.findViewById(R.id.view_location_end).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            tv_resetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the selections only in the adapters. Nothing is filtered until
                    // confirm is tapped.
                    dialogAdapter_type.resetting();
                    dialogAdapter_org.resetting();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    if(mTaskListResult == null){
                        return;
                    }

                    // Only the first selected index is used. An empty selection leaves null, which
                    // matches every item in applyFilter.
                    String sl_scheduletype = null;
                    mScheduleShow = null;
                    List<Integer> list_scheduletype = dialogAdapter_type.getSelect();
                    if(list_scheduletype != null && list_scheduletype.size()>=1){
                        sl_scheduletype = mTaskListResult.getScheduletypelist().get(list_scheduletype.get(0)).scheduletype;
                        mScheduleShow =  mTaskListResult.getScheduletypelist().get(list_scheduletype.get(0)).scheduletypeval;
                    }

                    String sl_orgcode = null;
                    mOrgShow = null;
                    List<Integer> list_orgcode = dialogAdapter_org.getSelect();
                    if(list_orgcode != null && list_orgcode.size()>=1){
                        sl_orgcode = mTaskListResult.getOrglist().get(list_orgcode.get(0)).orgcode;
                        mOrgShow = mTaskListResult.getOrglist().get(list_orgcode.get(0)).orgname;
                    }
                    applyFilterCondition(sl_scheduletype,sl_orgcode);
                }
            });
            dialogAdapter_type = new DialogMangerRepairAdapter(mActivity,true, true);
            dialogAdapter_type.setData(mTaskListResult.getShowScheduletypelist());
            // Vertical scrolling is turned off so the outer scroll view handles scrolling.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP){
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滚动
                }
            };
            FlexboxLayoutManager flexboxLayoutManager_org = new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP){
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滚动
                }
            };
            rv_type.setLayoutManager(flexboxLayoutManager);
            rv_type.setAdapter(dialogAdapter_type);

            dialogAdapter_org = new DialogMangerRepairAdapter(mActivity,true, true);
            dialogAdapter_org.setData(mTaskListResult.getShowOrglist());
            rv_org.setLayoutManager(flexboxLayoutManager_org);
            rv_org.setAdapter(dialogAdapter_org);

            ViewGroup.LayoutParams layoutParams = scroll_view.getLayoutParams();
            // Gives the scroll view the height of this fragment's content view.
            layoutParams.height = getContentView().getHeight();
            scroll_view.setLayoutParams(layoutParams);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. true makes the popup
            // focusable.
            popupWindow = new PopupWindow(view_select_pop, -1, -2, true);
        }else {
            dialogAdapter_type.setData(mTaskListResult.getShowScheduletypelist(),mScheduleShow);
            dialogAdapter_org.setData(mTaskListResult.getShowOrglist(),mOrgShow);
        }
        popupWindow.showAsDropDown(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mixtaskfragment;
    }
}
