/*
 * Shows a tabbed pager of task-stage list pages, one per operation type fetched from the server,
 * with driver and task-state drop-down filters shown on the first tab. initData2 sets the layout,
 * binds the views and requests the filter conditions. Whether the request succeeds or fails, a
 * "全部" entry is put at the head of both filter lists and the pager is built from the operation
 * types. Each popup edits a temporary selection bean, and only its confirm button copies that into
 * the committed bean. Confirming, or changing page, pushes both committed filters into the current
 * fragment and calls onDataLoad.
 */
package com.alrolix.ytdriver.manage.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DensityUtils;
import com.alrolix.ytdriver.manage.bean.BCAllTaskConditionBean;
import com.alrolix.ytdriver.manage.fragment.BCTaskStageFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.service.DriverApi;

import popup.PopupDialog;

/**
 * Activity holding the pager, tab strip and filter popups; the condition lists and both selection
 * pairs are shared by the load callbacks, the popups and the page listener.
 */
public class BCTaskStageActivity extends BaseTranslucentActivity {


    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private FragmentPagerAdapter mStateAdapter;
    @TAInject
    private TextView tv_bussiness_person, tv_order_status;
    /**
     * Pending task-state pick, written while the state popup is open; it is reset on each open and
     * copied into selTaskStateBean only when 确定 is pressed.
     */
    private BCAllTaskConditionBean.TaskStatesBean selTempTaskStateBean = new BCAllTaskConditionBean.TaskStatesBean();
    /**
     * Committed task-state filter, read on confirm and on every page change.
     */
    private BCAllTaskConditionBean.TaskStatesBean selTaskStateBean = new BCAllTaskConditionBean.TaskStatesBean();


    /**
     * Pending driver pick, reset on each open of the driver popup and committed only by its
     * confirm button.
     */
    private BCAllTaskConditionBean.DriverCodesBean selTempDriverCodeBean = new BCAllTaskConditionBean.DriverCodesBean();
    /**
     * Committed driver filter; its drivercode goes to the current fragment as filterdrivercode.
     */
    private BCAllTaskConditionBean.DriverCodesBean selDriverCodeBean = new BCAllTaskConditionBean.DriverCodesBean();

    /**
     * Pages keyed by adapter position. Fragments created or restored by the adapter land here, and
     * the filter and page-change code look them up by mIndex.
     */
    private SparseArray<Fragment> mFragments;
    private RelativeLayout rl_person_filter, rl_order_filter;
    /**
     * Position of the page the filters apply to; it stays 0 until onPageSelected runs, matching
     * setCurrentItem(0).
     */
    private int mIndex = 0;
    /**
     * Height of the scroll area in both popups, given in dp and turned into pixels with
     * DensityUtils.dpToPx.
     */
    private int dialogHeight = 305;
    private DriverApi mDriverServer = new DriverApi();
    /**
     * Empty placeholder until loadConditions replaces or fills it in its callback.
     */
    private BCAllTaskConditionBean mBCAllTaskConditionBean = new BCAllTaskConditionBean();

    @Override
    public void initData2(Bundle savedInstanceState) {

        // The layout must be set before initView, because findViewById looks inside it.
        setContentView(R.layout.business_manage);
        setTitleWithButtons("任务工作台", R.drawable.leftbutton, 0);
        initView();
        // Runs after initView, because the load callbacks use viewPager, tabLayout and the filter
        // views.
        initData();
    }

    private void initData() {
        loadConditions();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);

        tv_bussiness_person = (TextView) findViewById(R.id.tv_bussiness_person);

        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        rl_order_filter = (RelativeLayout) findViewById(R.id.rl_order_filter);
        rl_person_filter = (RelativeLayout) findViewById(R.id.rl_person_filter);
    }


    /**
     * 加载基础数据
     */
    private synchronized void loadConditions() {
        showProgressDialog();
        // The request runs asynchronously; both handlers close the progress dialog and end in
        // setupViewPager.
        mDriverServer.getAllTaskConditions(new ResultHandler<BCAllTaskConditionBean>() {
            @Override
            protected void handleSuccessMessage(BCAllTaskConditionBean result) {
                dismissProgressDialog();
                // A null result becomes an empty bean so the list fields below can be read without
                // a null receiver.
                if (result != null) {
                    mBCAllTaskConditionBean = result;
                } else {
                    mBCAllTaskConditionBean = new BCAllTaskConditionBean();
                }

                // Entry with an empty code that heads the driver list; on confirm an empty code
                // always shows as "全部".
                BCAllTaskConditionBean.DriverCodesBean allDrivers = new BCAllTaskConditionBean.DriverCodesBean();
                allDrivers.drivercode = "";
                allDrivers.drivername = "全部";

                BCAllTaskConditionBean.TaskStatesBean allTaskStates = new BCAllTaskConditionBean.TaskStatesBean();
                allTaskStates.taskstate = "";
                allTaskStates.taskstatename = "全部";


                if (mBCAllTaskConditionBean.drivercodes == null) {
                    mBCAllTaskConditionBean.drivercodes = new ArrayList<BCAllTaskConditionBean.DriverCodesBean>();
                }

                // Inserted at index 0 so it is the first popup row; for example, a server list [A,
                // B] becomes [全部, A, B].
                mBCAllTaskConditionBean.drivercodes.add(0, allDrivers);


                if (mBCAllTaskConditionBean.taskstates == null) {
                    mBCAllTaskConditionBean.taskstates = new ArrayList<BCAllTaskConditionBean.TaskStatesBean>();
                }
                // Same head entry for the task-state list, so both popups open with "全部" on top.
                mBCAllTaskConditionBean.taskstates.add(0, allTaskStates);
                setupViewPager();


            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                // On failure the driver and state lists are emptied and the page types become an
                // empty list. The popups then offer only "全部", and the pager gets no pages.
                if (mBCAllTaskConditionBean != null) {
                    mBCAllTaskConditionBean.drivercodes = new ArrayList<BCAllTaskConditionBean.DriverCodesBean>();
                    mBCAllTaskConditionBean.taskstates = new ArrayList<BCAllTaskConditionBean.TaskStatesBean>();
                    mBCAllTaskConditionBean.operationtyps = new ArrayList<>();
                } else {
                    mBCAllTaskConditionBean = new BCAllTaskConditionBean();
                }

                // Same head entries as on success; after the lists are reset above, each popup
                // holds just this one row.
                BCAllTaskConditionBean.DriverCodesBean allDrivers = new BCAllTaskConditionBean.DriverCodesBean();
                allDrivers.drivercode = "";
                allDrivers.drivername = "全部";

                BCAllTaskConditionBean.TaskStatesBean allTaskStates = new BCAllTaskConditionBean.TaskStatesBean();
                allTaskStates.taskstate = "";
                allTaskStates.taskstatename = "全部";


                // Guards the case where the bean was newly created at the else branch and its
                // lists were not set.
                if (mBCAllTaskConditionBean.drivercodes == null) {
                    mBCAllTaskConditionBean.drivercodes = new ArrayList<BCAllTaskConditionBean.DriverCodesBean>();
                }

                mBCAllTaskConditionBean.drivercodes.add(0, allDrivers);


                if (mBCAllTaskConditionBean.taskstates == null) {
                    mBCAllTaskConditionBean.taskstates = new ArrayList<BCAllTaskConditionBean.TaskStatesBean>();
                }
                mBCAllTaskConditionBean.taskstates.add(0, allTaskStates);
                // With operationtyps emptied above, this call returns at its first check and no
                // pages or tabs are made.
                setupViewPager();
            }
        });
    }


    /**
     * Builds the adapter, pager and tab strip from operationtyps; pages are reached later through
     * mFragments by mIndex.
     */
    private void setupViewPager() {
        // With no page types there is no adapter (the tab layout refuses an empty title list). The
        // filter confirm buttons guard against mFragments still being null in that case.
        if (mBCAllTaskConditionBean.operationtyps == null || mBCAllTaskConditionBean.operationtyps.isEmpty()) {
            return;
        }
        mStateAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Page count follows the list size, so pages and tab titles stay one to one.
                return mBCAllTaskConditionBean.operationtyps.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page is made for one operation type, chosen by position in operationtyps.
                BCTaskStageFragment mTicketListFragment = BCTaskStageFragment.newInstance(mBCAllTaskConditionBean.operationtyps.get(position).operationtype);
                // instantiateItem also fills mFragments, so restored pages are reachable through
                // mIndex as well as newly created ones.
                if (mFragments == null) {
                    mFragments = new SparseArray<>();
                }
                if (mFragments != null) {
                    mFragments.put(position, mTicketListFragment);
                }
                return mTicketListFragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The base adapter returns a fragment the fragment manager already holds for this
                // position, and calls getItem only when none exists.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (mFragments == null) {
                    mFragments = new SparseArray<>();
                }
                mFragments.put(position, fragment);
                return fragment;
            }
        };
        mStateAdapter.notifyDataSetChanged();

        // Keeps every other page alive so fragments stay cached in mFragments; 4 operation types
        // give a limit of 3. With one type the value is 0, and ViewPager treats values below 1 as
        // 1.
        viewPager.setOffscreenPageLimit(mBCAllTaskConditionBean.operationtyps.size() - 1);
        viewPager.setAdapter(mStateAdapter);
        // The page listener is attached after this call, so no onPageSelected runs for the first
        // page and mIndex keeps its initial 0.
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//viewPager的滑动监听
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both filter bars are visible only on the first page; other pages hide them but
                // still get the committed filters below.
                if (position == 0) {
                    rl_order_filter.setVisibility(View.VISIBLE);
                    rl_person_filter.setVisibility(View.VISIBLE);

                } else {
                    rl_order_filter.setVisibility(View.GONE);
                    rl_person_filter.setVisibility(View.GONE);
                }
                mIndex = position;
                // The committed selections, not the temporary ones, go to the page before it
                // reloads, so an unconfirmed popup pick is never applied.
                BCTaskStageFragment fragNow = (BCTaskStageFragment) mFragments.get(mIndex);
                fragNow.operationtype = mBCAllTaskConditionBean.operationtyps.get(position).operationtype;
                //获取状态筛选
                fragNow.filtertaskstate = selTaskStateBean.taskstate;
                //获取人员筛选
                fragNow.filterdrivercode = selDriverCodeBean.drivercode;
                fragNow.onDataLoad();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Titles are taken in list order, so title i labels page i.
        List<String> mStateTitles = new ArrayList<>();
        for (int i = 0; i < mBCAllTaskConditionBean.operationtyps.size(); i++) {
            mStateTitles.add(mBCAllTaskConditionBean.operationtyps.get(i).operationtypname);
        }
        String[] ss = mStateTitles.toArray(new String[0]);
        // The title array must match the adapter count; that is why setupViewPager returns early
        // when the list is empty.
        tabLayout.setViewPager(viewPager, ss);

    }


    @Override
    public void setListenerAction(View view) {
        // Click dispatch by view id: each filter label opens its own popup below itself.
        switch (view.getId()) {
            case R.id.tv_bussiness_person://点击展开业务人员筛选框
                showDriverCodePopup(view);
                break;
            case R.id.tv_order_status://点击展开订单状态筛选框
                showTaskStatePopup(view);
                break;
            default:
                break;

        }
    }

    // 展开业务人员筛选框
    private void showDriverCodePopup(final View anchor) {
        // The pending pick is reset on each open, so a pick left unconfirmed last time is dropped;
        // the row matching the committed driver then sets it again.
        selTempDriverCodeBean.drivercode = "";
        selTempDriverCodeBean.drivername = "全部";
        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(params);


        ScrollView sv = new ScrollView(mContext);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, dialogHeight));
        sv.setLayoutParams(params2);


        LinearLayout llMain = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setLayoutParams(lp);
        // Tag 0 tells onItemClick that a row click in this list updates the driver bean; the state
        // list uses 1.
        llMain.setTag(0);

        for (int i = 0; i < mBCAllTaskConditionBean.drivercodes.size(); i++) {
            TextView mBtnView = new TextView(mContext);
            mBtnView.setGravity(Gravity.CENTER_VERTICAL);
            mBtnView.setPadding(DensityUtils.dpToPx(mContext, 10.0F), DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 10.0F), DensityUtils.dpToPx(mContext, 20.0F));
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBtnView.setLayoutParams(lp1);
            mBtnView.setText(mBCAllTaskConditionBean.drivercodes.get(i).drivername);
            // The code goes in the tag and onItemClick reads it back with toString.
            mBtnView.setTag(mBCAllTaskConditionBean.drivercodes.get(i).drivercode);

            //标记当前选中项
            if (selDriverCodeBean.drivercode.equals(mBCAllTaskConditionBean.drivercodes.get(i).drivercode)) {
                Drawable checkDrawable = mContext.getDrawable(R.drawable.check);
                mBtnView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkDrawable, null);

                selTempDriverCodeBean.drivercode = selDriverCodeBean.drivercode;
                selTempDriverCodeBean.drivername = selDriverCodeBean.drivername;
            }

            // A plain View divider, so onItemClick's TextView loop skips it when clearing check
            // marks.
            View mNiHaoViewLine = new View(mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp2.setMargins(DensityUtils.dpToPx(mContext, 10.0F), 0, DensityUtils.dpToPx(mContext, 10.0F), 0);
            mNiHaoViewLine.setBackgroundResource(R.color.lineColor);
            mNiHaoViewLine.setLayoutParams(lp2);

            llMain.addView(mBtnView);
            mBtnView.setOnClickListener(onItemClick);
            llMain.addView(mNiHaoViewLine);
        }
        //确定按钮
        Button mBtnView = new Button(mContext);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(DensityUtils.dpToPx(mContext, 60.0F), DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 60.0F), DensityUtils.dpToPx(mContext, 20.0F));
        mBtnView.setLayoutParams(lp2);
        mBtnView.setPadding(0, DensityUtils.dpToPx(mContext, 10.0F), 0, DensityUtils.dpToPx(mContext, 10.0F));
        mBtnView.setBackgroundResource(R.drawable.button_blue_bg_bg);
        mBtnView.setGravity(Gravity.CENTER);
        mBtnView.setTextColor(Color.WHITE);
        mBtnView.setText("确定");


        sv.addView(llMain);
        ll.addView(sv);
        ll.addView(mBtnView);
        // The label stays in its selected state while the popup is open; the dismiss listener
        // below clears it.
        anchor.setSelected(true);


        // Touches outside do not close the popup; pressing the confirm button dismisses it.
        final PopupDialog popupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopDown)
                .setCanceledOnTouchOutside(false)
                .setFocusable(true)
                .setContentView(ll)
                .showAsDropDown(anchor);
        popupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });
        mBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Commits the pending pick; an empty code always sets the label to "全部", whatever
                // name the pending bean held.
                selDriverCodeBean.drivername = selTempDriverCodeBean.drivername;
                selDriverCodeBean.drivercode = selTempDriverCodeBean.drivercode;
                if ("".equals(selDriverCodeBean.drivercode))
                    selDriverCodeBean.drivername = "全部";
                tv_bussiness_person.setText(selDriverCodeBean.drivername);

                // 加载失败时可能还没有任何分页
                BCTaskStageFragment fragNow = mFragments == null ? null : (BCTaskStageFragment) mFragments.get(mIndex);
                if (fragNow != null) {
                    // Both filters are sent, so the committed state filter is kept when only the
                    // driver changes.
                    fragNow.filterdrivercode = selDriverCodeBean.drivercode;
                    fragNow.filtertaskstate = selTaskStateBean.taskstate;
                    fragNow.onDataLoad();
                }

                popupDialog.dismiss();

            }
        });
    }

    //展开订单状态筛选框
    private void showTaskStatePopup(View anchor) {
        // Reset on each open; the row matching the committed state then copies it back into the
        // pending bean.
        selTempTaskStateBean.taskstate = "";
        selTempTaskStateBean.taskstatename = "全部";
        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(params);


        ScrollView sv = new ScrollView(mContext);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, dialogHeight));
        sv.setLayoutParams(params2);


        LinearLayout llMain = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setLayoutParams(lp);
        // Tag 1 routes row clicks in onItemClick to the task-state bean.
        llMain.setTag(1);

        for (int i = 0; i < mBCAllTaskConditionBean.taskstates.size(); i++) {
            TextView mBtnView = new TextView(mContext);
            mBtnView.setGravity(Gravity.CENTER_VERTICAL);
            mBtnView.setPadding(DensityUtils.dpToPx(mContext, 10.0F), DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 10.0F), DensityUtils.dpToPx(mContext, 20.0F));
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBtnView.setLayoutParams(lp1);
            mBtnView.setText(mBCAllTaskConditionBean.taskstates.get(i).taskstatename);//设置名称

            mBtnView.setTag(mBCAllTaskConditionBean.taskstates.get(i).taskstate);

            //标记当前选中项
            if (selTaskStateBean.taskstate.equals(mBCAllTaskConditionBean.taskstates.get(i).taskstate)) {
                Drawable checkDrawable = mContext.getDrawable(R.drawable.check);
                mBtnView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkDrawable, null);

                selTempTaskStateBean.taskstate = selTaskStateBean.taskstate;
                selTempTaskStateBean.taskstatename = selTaskStateBean.taskstatename;
            }


            View mNiHaoViewLine = new View(mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp2.setMargins(DensityUtils.dpToPx(mContext, 10.0F), 0, DensityUtils.dpToPx(mContext, 10.0F), 0);
            mNiHaoViewLine.setBackgroundResource(R.color.lineColor);
            mNiHaoViewLine.setLayoutParams(lp2);

            llMain.addView(mBtnView);
            mBtnView.setOnClickListener(onItemClick);
            llMain.addView(mNiHaoViewLine);
        }

        //确定按钮
        Button mBtnView = new Button(mContext);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(DensityUtils.dpToPx(mContext, 60.0F), DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 60.0F), DensityUtils.dpToPx(mContext, 20.0F));
        mBtnView.setLayoutParams(lp2);
        mBtnView.setPadding(0, DensityUtils.dpToPx(mContext, 10.0F), 0, DensityUtils.dpToPx(mContext, 10.0F));
        mBtnView.setBackgroundResource(R.drawable.button_blue_bg_bg);
        mBtnView.setGravity(Gravity.CENTER);
        mBtnView.setTextColor(Color.WHITE);
        mBtnView.setText("确定");


        sv.addView(llMain);
        ll.addView(sv);
        ll.addView(mBtnView);
        anchor.setSelected(true);

        final PopupDialog popupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopDown)
                .setCanceledOnTouchOutside(false)
                .setFocusable(true)
                .setContentView(ll)
                .showAsDropDown(anchor);
        popupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });
        mBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the pending state; an empty code shows "全部" on the label.
                selTaskStateBean.taskstatename = selTempTaskStateBean.taskstatename;
                selTaskStateBean.taskstate = selTempTaskStateBean.taskstate;
                if ("".equals(selTaskStateBean.taskstate))
                    selTaskStateBean.taskstatename = "全部";
                tv_order_status.setText(selTaskStateBean.taskstatename);

                // 加载失败时可能还没有任何分页
                BCTaskStageFragment fragNow = mFragments == null ? null : (BCTaskStageFragment) mFragments.get(mIndex);
                if (fragNow != null) {
                    // The committed driver filter goes along with the new state, so the page
                    // reloads with both.
                    fragNow.filterdrivercode = selDriverCodeBean.drivercode;
                    fragNow.filtertaskstate = selTaskStateBean.taskstate;
                    fragNow.onDataLoad();
                }

                popupDialog.dismiss();
            }
        });
    }

    /**
     * Shared row handler for both popups: it moves the check mark to the clicked row and updates
     * the pending bean that the list tag names.
     */
    View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout parent = (LinearLayout) v.getParent();
            // Clears the icon on every TextView in the list, so only one row shows a check;
            // dividers are plain Views and are skipped.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            Drawable checkDrawable = mContext.getDrawable(R.drawable.check);
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, checkDrawable, null);
            // The list tag is an Integer, compared by its string form; 1 gives "1" and picks the
            // state bean, while tag 0 falls to the driver branch.
            if (parent.getTag().toString().equals("1")) {
                selTempTaskStateBean.taskstate = v.getTag().toString();
                selTempTaskStateBean.taskstatename = ((TextView) v).getText().toString();
            } else {
                // The code is taken from the row tag and the name from the row text, as set when
                // the row was built.
                selTempDriverCodeBean.drivercode = v.getTag().toString();
                selTempDriverCodeBean.drivername = ((TextView) v).getText().toString();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

}
