/*
 * Shows operation plans as a date strip above a tab bar and a swipeable pager with one
 * PlanListFragment per business tag; when no tags are set, two defaults with codes "1" and "0" are
 * used. The shared state is the selected date (departdate), the selected tab (mTagPosition and
 * fTagCode) and one PlanListRequest. Fragments fetch that request through buildRequest, the filter
 * screen replaces it, and the batch menu stamps it before passing it to BatchOperationActivity.
 * Date changes reach the pages through refreshFragments, which hands the date to each attached
 * fragment. initData2 must run first: it sets the layout and then builds the date strip and tabs.
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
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
import com.alrolix.ytdriver.ralvator.bean.PlanListRequest;
import com.alrolix.ytdriver.ralvator.fragment.PlanListFragment;
import com.alrolix.ytdriver.ralvator.kt.PlanFilterActivity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class OperationPlanListActivity extends BaseTranslucentActivity
        implements PlanListFragment.PlanListRequestProvider {

    /**
     * Notified once each time a filter result arrives, before the date is pushed to the fragments;
     * it is registered through setOperationCallBack.
     */
    public interface OperationCallBack {
        void onDataChanged();
    }

    private DateSelectionTabView dstv_date;
    private SparseArray<Fragment> mFragments;
    private BusinessTagView businessTagView;
    private ViewPager2 vp_main;
    private String departdate;
    /**
     * Index of the selected tab and page; the pager callback and the tag bar callback keep it in
     * step, and buildMenuItems reads it.
     */
    private int mTagPosition;
    private FragmentStateAdapter mStateAdapter;

    private List<BusinessTag> tagList;
    /**
     * Code of the selected tag; its default "1" matches the first default tag, and createFragment
     * falls back to it when a position has no tag.
     */
    private String fTagCode = "1";
    private boolean refreshing = false;

    /**
     * The first four titles are always present, and three more are added only while the first tab
     * is selected, so the menu has 7 items on tab 0 and 4 on tab 1. Each title must match a case
     * in showBatchMenu's switch.
     */
    private List<MenuItem> buildMenuItems() {
        List<MenuItem> mMenuItems = new ArrayList<>();
        mMenuItems.add(new MenuItem("批量停班"));
        mMenuItems.add(new MenuItem("批量复班"));
        mMenuItems.add(new MenuItem("批量停售"));
        mMenuItems.add(new MenuItem("批量开售"));
        if (mTagPosition == 0) {
            mMenuItems.add(new MenuItem("批量改派"));
            mMenuItems.add(new MenuItem("加班"));
            mMenuItems.add(new MenuItem("修改时间"));
        }
        return mMenuItems;
    }

    /**
     * Sets the flag only when it is not already set and a date is selected; synchronized so the
     * check and the set happen as one step.
     */
    private synchronized void markRefreshing() {
        if (refreshing || StringUtils.isNullOrEmpty(departdate)) {
            return;
        }
        refreshing = true;
    }

    private void setupTabs() {
        // Repeat call: the adapter already exists, so it is told to rebuild its pages from the
        // current tagList, and the saved selection is restored on both the pager and the tag bar.
        if (mStateAdapter != null) {
            mStateAdapter.notifyDataSetChanged();
            vp_main.setCurrentItem(mTagPosition);
            businessTagView.setChoice(mTagPosition);
        } else {
            mStateAdapter = new FragmentStateAdapter(mContext) {
                @Override
                @NonNull
                public Fragment createFragment(int position) {
                    // Each page is built from its tag's code and the date current at creation
                    // time; an index outside tagList is caught and falls back to the selected tag
                    // code.
                    String tagCode = fTagCode;
                    try {
                        tagCode = tagList.get(position).code;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return PlanListFragment.newInstance(tagCode, departdate);
                }

                @Override
                public int getItemCount() {
                    // Zero pages while tagList is null, so the pager stays empty until loadTags
                    // fills it.
                    return tagList == null ? 0 : tagList.size();
                }
            };
            vp_main.setAdapter(mStateAdapter);
            // Swipes keep mTagPosition, fTagCode and the tag bar highlight in step; the size check
            // skips the code update if tagList is shorter than the position.
            vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    mTagPosition = position;
                    if (tagList != null && tagList.size() > mTagPosition) {
                        fTagCode = tagList.get(mTagPosition).code;
                    }
                    businessTagView.setChoice(position);
                }
            });

            // Keeps every page alive (a limit of 1 for the two default tags), so refreshFragments
            // can reach all of them. ViewPager2 accepts only a positive limit or its default
            // constant, so at least two tags are expected here.
            vp_main.setOffscreenPageLimit(tagList.size() - 1);
            mTagPosition = 0;
            vp_main.setCurrentItem(0);
            fTagCode = tagList.get(mTagPosition).code;
            // A tag click moves the pager, which then also fires onPageSelected and repeats the
            // same bookkeeping.
            businessTagView.setChoiceCallBack(new BusinessTagView.ChoiceCallBack() {
                @Override
                public void choiceOne(int pos) {
                    if (tagList == null || pos > tagList.size()) {
                        return;
                    }
                    mTagPosition = pos;
                    fTagCode = tagList.get(pos).code;
                    vp_main.setCurrentItem(pos);
                }
            });
        }
    }

    /**
     * Defaults are filled in only when tagList is null, so later calls keep the existing list;
     * setupTabs runs before the tag bar receives the data.
     */
    private synchronized void loadTags() {
        if (tagList == null) {
            tagList = new ArrayList<>();
            tagList.add(new BusinessTag("1", "普通班"));
            tagList.add(new BusinessTag("0", "流水班"));
        }
        setupTabs();
        businessTagView.setNeedIcon(false);
        businessTagView.setData(tagList);
        // The tag bar is shown only when there is more than one tag to choose from.
        if (tagList != null && tagList.size() > 1) {
            businessTagView.setVisibility(View.VISIBLE);
        } else {
            businessTagView.setVisibility(View.GONE);
        }
    }

    /**
     * One request object shared by the filter screen, the batch menu and, through buildRequest,
     * every fragment.
     */
    private PlanListRequest mPlanListRequest = new PlanListRequest();

    /**
     * Replaces the request with the one the filter screen returned, then notifies the callback and
     * pushes the current date to the pages. It returns null as the Unit result of the Kotlin
     * callback.
     */
    private Unit onFilterResult(Intent data) {
        mPlanListRequest = data.getParcelableExtra("planListRequest");
        markRefreshing();
        mOperationCallBack.onDataChanged();
        refreshFragments(departdate);
        return null;
    }

    private void showBatchMenu(View anchorView) {
        // Stamps the request with the selected tag code and date first, so every batch screen
        // opened from this menu gets the current selection.
        mPlanListRequest.scheduletype = fTagCode;
        mPlanListRequest.date = departdate;

        DropPopMenu mDropMenu = new DropPopMenu(mContext);
        mDropMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext,R.color.orange_fe3824));
        mDropMenu.setIsShowIcon(false);  //不显示图标
        mDropMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                // Matches on the item's title text; the branches differ only in the button code
                // they pass with the shared request and the title.
                switch (menuItem.itemTitle) {
                    case "批量停班":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "pltb")
                                .putExtra("bundle_key_btn_code", "pltb")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                    case "批量复班":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "plfb")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                    case "批量停售":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "plts")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                    case "批量开售":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "plks")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                    case "批量改派":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "plgp")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                    case "加班":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "jb")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                    case "修改时间":
                        startIntentWithAnim(new Intent(mContext, BatchOperationActivity.class)
                                .putExtra("bundle_key_btn_code", "xgsj")
                                .putExtra("bundle_key_data_request", mPlanListRequest)
                                .putExtra("bundle_key_title", menuItem.itemTitle));
                        break;
                }
            }
        });
        // The item list is built each time the menu opens, so it follows the tab selected at that
        // moment.
        mDropMenu.setMenuList(buildMenuItems());
        mDropMenu.setOnShowAlpha(0.6f/*透明值*/);
        mDropMenu.setOffY(-25/*偏移量*/);
        mDropMenu.show(anchorView/*参照*/);
    }

    @Override
    public void setListenerAction(View v) {

    }

    private void initView() {
        // The date starts at today. A click on a single day refreshes directly, while the
        // all-dates entry opens a calendar and refreshes only when a date comes back.
        departdate = DateUtils.getCurrentDate();
        dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {
            @Override
            public void onClick(String date) {
                departdate = date;
                Intent intent = new Intent(mContext, MixCalendarActivity.class);
                intent.putExtra("choicedate", departdate);
                // The calendar opens on the current date, and the chosen date comes back through
                // onDateSelected.
                ActivityResultKt.startIntentForResult(OperationPlanListActivity.this, intent, "",
                        intent2 -> onDateSelected(intent2));
            }

            @Override
            public void onDataClick(String date) {
                departdate = date;
                markRefreshing();
                refreshFragments(departdate);
            }

            private Unit onDateSelected(Intent intent) {

                departdate = intent.getStringExtra("choicedate");
                // The strip is updated so it shows the date picked in the calendar.
                dstv_date.setUpdataData(departdate);
                markRefreshing();
                refreshFragments(departdate);
                return null;
            }
        });
        // Limits the strip to 90 selectable days.
        dstv_date.setDateCount(90);
        dstv_date.setUpdataData(departdate);
        loadTags();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operation_plan_list);
        setTitleWithButtons("营运计划", R.drawable.back_arrow_16, R.drawable.filter_16);
        setRightSecondButton("", R.drawable.ic_plus);
        initView();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing for a null or empty date. Otherwise it casts every fragment held by the manager
     * to PlanListFragment, so that manager must hold only such fragments, and it passes the
     * departdate field, which callers have already set to the same value.
     */
    void refreshFragments(String date) {
        if (StringUtils.isNullOrEmpty(date)) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();

        List<Fragment> fragments = fm.getFragments();
        fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ((PlanListFragment) fragment).setChangeDate(departdate);
            }
        }
    }

    private OperationCallBack mOperationCallBack;

    public void setOperationCallBack(OperationCallBack operationCallBack) {
        mOperationCallBack = operationCallBack;
    }

    /**
     * Recreates the request if a filter result left it null, then writes the caller's schedule
     * type and the current date into it. Every caller gets the same object, so each call
     * overwrites the type set by the previous one.
     */
    @Override
    public PlanListRequest buildRequest(String scheduletype) {
        if (this.mPlanListRequest == null) {
            mPlanListRequest = new PlanListRequest();
        }
        mPlanListRequest.scheduletype = scheduletype;
        mPlanListRequest.date = departdate;
        return mPlanListRequest;
    }

    @Override
    protected void onRightClick(TextView titleBtn) {
        showBatchMenu(titleBtn);
    }

    @Override
    protected void onRightSecondClick(TextView titleBtn) {
        // Opens the filter screen on the current request; its result goes through onFilterResult.
        ActivityResultKt.startIntentForResult(this, new Intent(mContext, PlanFilterActivity.class)
                .putExtra("planListRequest", mPlanListRequest), "", intent -> onFilterResult(intent));
    }
}
