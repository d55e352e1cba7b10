/*
 * Order workbench screen: on creation it fetches every filter condition, then builds one pager
 * page and tab per operation type, each page a BCOrderStageFragment. Two drop-down pickers let the
 * user choose a business man and an order state, and both are hidden whenever a page other than
 * the first is selected. A tap in a picker only sets a selTemp field; OK copies it into the
 * committed sel field and pushes both committed filters into the current page's fragment, which
 * then reloads. Changing pages pushes the same filters and reloads too. mFragments and mIndex
 * connect the pager to these handlers, so no filter reaches a fragment until the pager is built.
 * The title's right button opens a menu whose single entry opens a web page for creating an order.
 */
package com.alrolix.ytdriver.manage.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DensityUtils;
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu;
import com.alrolix.ytdriver.app.view.popmenu.MenuItem;
import com.alrolix.ytdriver.manage.bean.BCAllOrderConditionBean;
import com.alrolix.ytdriver.manage.fragment.BCOrderStageFragment;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;
import popup.PopupDialog;
import app.service.DriverApi;

/**
 * 订单工作台
 * */
public class BCOrderStageActivity extends BaseTranslucentActivity {

    /**
     * Condition lists from the server: operationtyps drive the pages and tabs, businessmans and
     * orderstates fill the two pickers. It stays null until the first load callback. After either
     * callback, both picker lists start with a 全部 row whose code is the empty string.
     */
    private BCAllOrderConditionBean mBCAllOrderConditionBean;

    /**
     * Maps pager position to fragment. Both getItem and instantiateItem fill it, and the page
     * listener and both OK handlers read the current page from it.
     */
    private SparseArray<Fragment> mFragments;
    private FragmentPagerAdapter mStateAdapter;
    /**
     * Pending business-man choice while that picker is open. It only becomes selBusinessMan when
     * OK is tapped, so closing the popup any other way discards it.
     */
    private BCAllOrderConditionBean.BusinessMansBean selTempBusinessMan =
            new BCAllOrderConditionBean.BusinessMansBean();
    /**
     * Committed business-man filter. It is sent to a fragment, together with the committed order
     * state, on each page change and on either OK.
     */
    private BCAllOrderConditionBean.BusinessMansBean selBusinessMan =
            new BCAllOrderConditionBean.BusinessMansBean();
    /**
     * Pending order-state choice. onItemClick writes it when the tapped row's container has tag 1.
     */
    private BCAllOrderConditionBean.OrderStatesBean selTempOrderState =
            new BCAllOrderConditionBean.OrderStatesBean();
    /**
     * Committed order-state filter. The OK handler labels an empty orderstate as 全部.
     */
    private BCAllOrderConditionBean.OrderStatesBean selOrderState =
            new BCAllOrderConditionBean.OrderStatesBean();


    private DriverApi mDriverServer = new DriverApi();

    /**
     * Position of the selected page, updated in onPageSelected. The OK handlers reload the
     * fragment stored under this key.
     */
    private int mIndex = 0;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    @TAInject
    private TextView tv_bussiness_person, tv_order_status;
    private RelativeLayout rl_order_filter, rl_person_filter;
    /**
     * Height in dp of the scrolling list in both pickers, converted to pixels with DensityUtils.
     * Longer lists scroll inside it while the OK button stays below.
     */
    private int dialogHeight = 305;
    private boolean refreshing = false;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bclaim_order_tab);
        setTitleWithButtons("订单工作台",
                R.drawable.track_btn_back_bg, R.drawable.ico_add);
        initView();
        initData();
    }

    private void initData() {
        loadConditionData();
    }

    private void initView() {
        {
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        }

        {
            tv_bussiness_person  = (TextView) findViewById(R.id.tv_bussiness_person);
            tv_order_status  = (TextView) findViewById(R.id.tv_order_status);
            rl_order_filter  = (RelativeLayout) findViewById(R.id.rl_order_filter);
            rl_person_filter  = (RelativeLayout) findViewById(R.id.rl_person_filter);
        }
    }


    /**
     * 页面的TabView和ViewPager设置
     */
    private void setupPagerAndTabs() {
        // With no page types the pager stays without tabs (the tab layout refuses an empty title
        // list).
        if (mBCAllOrderConditionBean.operationtyps == null || mBCAllOrderConditionBean.operationtyps.isEmpty()) {
            return;
        }

        // Each page gets a BCOrderStageFragment built with the operationtype at its position, so
        // tab i and page i refer to the same entry of operationtyps.
        mStateAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            @NonNull
            public Fragment getItem(int position) {
                BCOrderStageFragment fragment = BCOrderStageFragment.newInstance(
                        mBCAllOrderConditionBean.operationtyps.get(position).operationtype
                );

                // The map is created on first use here or in instantiateItem; nothing else
                // allocates it.
                if (mFragments == null) {
                    mFragments = new SparseArray<>();
                }

                if (mFragments != null) {
                    mFragments.put(position, fragment);
                }

                return fragment;
            }

            @Override
            public int getCount() {
                return mBCAllOrderConditionBean.operationtyps.size();
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Fragments restored by the FragmentManager skip getItem, so they are recorded here.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (mFragments == null) {
                    mFragments = new SparseArray<>();
                }
                mFragments.put(position, fragment);
                return fragment;
            }

        };

        // Keeps every page alive: with N types the limit is N-1, e.g. 4 types give 3, so all
        // fragments are instantiated and recorded in mFragments for onPageSelected. ViewPager
        // raises a limit below 1 to 1, so a single type still works.
        viewPager.setOffscreenPageLimit(mBCAllOrderConditionBean.operationtyps.size() - 1);
        viewPager.setAdapter(mStateAdapter);

        // 默认选择第一页
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if(i==0){//第一页显示筛选条件
                    rl_order_filter.setVisibility(View.VISIBLE);
                    rl_person_filter.setVisibility(View.VISIBLE);
                }else {//其他页不显示
                    rl_order_filter.setVisibility(View.GONE);
                    rl_person_filter.setVisibility(View.GONE);
                }

                // Every selection reconfigures the fragment: it gets this page's operationtype and
                // both committed filters, even on pages where the filter bars are hidden, then
                // reloads. The lookup relies on the fragment for index i already being in
                // mFragments.
                mIndex = i;
                // The cast holds because getItem only ever creates BCOrderStageFragment instances.
                BCOrderStageFragment fragment = (BCOrderStageFragment) mFragments.get(mIndex);
                fragment.operationtype = mBCAllOrderConditionBean.operationtyps.get(mIndex).operationtype;
                fragment.filterorderstate = selOrderState.orderstate;
                fragment.filterbusinessmancode = selBusinessMan.businessmancode;
                fragment.onDataLoad();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Titles are collected in page order, since the tab layout pairs each title with the pager
        // position of the same index.
        List<String> ways = new ArrayList<>();

        for (int i = 0; i < mBCAllOrderConditionBean.operationtyps.size(); i++) {
            ways.add(mBCAllOrderConditionBean.operationtyps.get(i).operationtypname);
        }

        String[] stringArray = ways.toArray(new String[0]);

        tabLayout.setViewPager(viewPager, stringArray);
    }

    @Override
    protected void onRightClick(TextView rightText) {
        // The title bar's right button opens the more menu, anchored to that button.
        showMoreMenu(rightText);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListenerAction(View v) {
        // Click dispatch by view id for the two filter labels. Any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_bussiness_person: {//业务人员筛选
                showBusinessManFilter(v);
                break;
            }

            case R.id.tv_order_status: {//订单状态筛选
                showOrderStateFilter(v);
                break;
            }
        }
    }


    /**
     * 点击右上角显示更多弹出菜单项
     */
    private void showMoreMenu(View v) {

        // A new menu is built on every click, so its listener and items never carry over from an
        // earlier show.
        DropPopMenu dropPopMenu=new DropPopMenu(mContext);

        // 设置背景色
        dropPopMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext, R.color.colorPrimary));

        // 是否显示图标
        dropPopMenu.setIsShowIcon(false);

        // 监听事件
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                // Items are matched by title text, so this case label must equal the title set in
                // buildMoreMenuItems.
                switch (menuItem.itemTitle) {
                    case "新建订单": {
                        // Target page is ApiUrls.baseUrl + H5Urls.charterApplyOrderPage +
                        // "?tenantcode=" + the stored main tenant code. WebShowActivity opens it
                        // under the same title.
                        StringBuilder webUrl = new StringBuilder(ApiUrls.baseUrl)
                                .append(H5Urls.charterApplyOrderPage)
                                .append("?")
                                .append("tenantcode=")
                                .append(AppPreferences.getInstance().getMaintenantCode());

                        WebShowActivity.start(BCOrderStageActivity.this, "新建订单", webUrl.toString());
                        break;
                    }
                }
            }
        });

        dropPopMenu.setMenuList(buildMoreMenuItems());
        dropPopMenu.setOnShowAlpha(0.6f);
        dropPopMenu.setOffY(-25);
        dropPopMenu.show(v);
    }

    /**
     * Holds a single item. Any item added here also needs a matching case in the click switch in
     * showMoreMenu.
     */
    private List<MenuItem> buildMoreMenuItems() {
        List<MenuItem> menuItemList = new ArrayList<>();
        MenuItem menuItem = new MenuItem("新建订单");
        menuItemList.add(menuItem);

        return menuItemList;
    }


    /**
     * 点击订单状态筛选
     */
    private void showOrderStateFilter(View anchor) {


        // The pending choice starts empty and only takes the committed value if that value matches
        // a row below. So a committed state that is missing from the list becomes 全部 on OK.
        selTempOrderState.orderstatename = "";
        selTempOrderState.orderstate = "";
        /**父容器LinearLayout*/
        LinearLayout father = new LinearLayout(mContext);
        LinearLayout.LayoutParams loutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        father.setOrientation(LinearLayout.VERTICAL);
        father.setLayoutParams(loutParam);

        /**滚动的ScrollView*/
        final ScrollView scrollView = new ScrollView(mContext);//自定义高度
        ViewGroup.LayoutParams scrollViewParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, dialogHeight));
        scrollView.setLayoutParams(scrollViewParam);
        /**子容器LinearLayout*/
        LinearLayout lout = new LinearLayout(mContext);
        LinearLayout.LayoutParams loutParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lout.setOrientation(LinearLayout.VERTICAL);
        lout.setLayoutParams(loutParam2);
        // Tag 1 marks this list as the order-state list for onItemClick. The business-man list
        // uses 0.
        lout.setTag(1);


        for (int i = 0; i < mBCAllOrderConditionBean.orderstates.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 20),
                    DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 20));
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setText(mBCAllOrderConditionBean.orderstates.get(i).orderstatename);
            // The row's tag carries the state code and its text the display name. onItemClick
            // reads both back into the pending choice.
            tv.setTag(mBCAllOrderConditionBean.orderstates.get(i).orderstate);

            //当前选中的项需要初始化CompoundDrawables
            if(selOrderState.orderstate.equals(mBCAllOrderConditionBean.orderstates.get(i).orderstate)) {
                Drawable drawable = mContext.getDrawable(R.drawable.ic_menu_selected);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                selTempOrderState.orderstatename = selOrderState.orderstatename;
                selTempOrderState.orderstate= selOrderState.orderstate;
            }

            // One-pixel divider with 10dp side margins. It is a plain View, so the TextView check
            // in onItemClick leaves it alone.
            View division3 = new View(mContext);
            LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);//自定义高度
            param4.setMargins(DensityUtils.dpToPx(mContext, 10), 0, DensityUtils.dpToPx(mContext, 10), 0);
            division3.setBackgroundResource(R.color.line_gray);
            division3.setLayoutParams(param4);


            lout.addView(tv);
            // Both pickers share this listener, which tells them apart by the parent's tag.
            tv.setOnClickListener(onItemClick);

            lout.addView(division3);
        }

        Button btn_ok = new Button(mContext);
        LinearLayout.LayoutParams parambtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parambtn.setMargins(DensityUtils.dpToPx(mContext, 60), DensityUtils.dpToPx(mContext, 20), DensityUtils.dpToPx(mContext, 60), DensityUtils.dpToPx(mContext, 20));
        btn_ok.setLayoutParams(parambtn);
        btn_ok.setPadding(0, DensityUtils.dpToPx(mContext, 10), 0, DensityUtils.dpToPx(mContext, 10));
        btn_ok.setBackgroundResource(R.drawable.round_blue_bg);
        btn_ok.setGravity(Gravity.CENTER);
        btn_ok.setTextColor(Color.WHITE);
        btn_ok.setText("确定");


        scrollView.addView(lout);
        father.addView(scrollView);
        father.addView(btn_ok);

        // The label stays selected while the popup is open. The dismiss listener below clears it
        // again.
        anchor.setSelected(true);
        // Touching outside closes the popup without committing, since only the OK handler copies
        // the pending choice.
        final PopupDialog mPopupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopDown)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setContentView(father)
                .showAsDropDown(anchor);

        mPopupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if the committed state matched no row and nothing was tapped, the
                // pending values are both empty. The commit gives orderstate "", and the next
                // check fills in the name 全部 so the label is not blank.
                selOrderState.orderstate = selTempOrderState.orderstate;
                selOrderState.orderstatename= selTempOrderState.orderstatename;

                if("".equals(selOrderState.orderstate)){
                    selOrderState.orderstatename = "全部";
                }
                tv_order_status.setText(selOrderState.orderstatename);

                // Both filters are applied together, so confirming one picker keeps the other
                // picker's committed value.
                // 加载失败时可能还没有任何分页
                BCOrderStageFragment fragment = mFragments == null ? null : (BCOrderStageFragment) mFragments.get(mIndex);
                if (fragment != null) {
                    fragment.filterbusinessmancode = selBusinessMan.businessmancode;
                    fragment.filterorderstate = selOrderState.orderstate;
                    fragment.onDataLoad();
                }
                mPopupDialog.dismiss();
            }
        });

    }

    /**
     * 点击业务人员筛选
     */
    private void showBusinessManFilter(View anchor) {

        // Same pending-choice scheme as the order-state picker: cleared here, then filled only
        // from a matching committed row or a tap.
        selTempBusinessMan.businessmanname = "";
        selTempBusinessMan.businessmancode = "";

        /**父容器LinearLayout*/
        LinearLayout father = new LinearLayout(mContext);
        LinearLayout.LayoutParams loutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        father.setOrientation(LinearLayout.VERTICAL);
        father.setLayoutParams(loutParam);

        /**滚动的ScrollView*/
        final ScrollView scrollView = new ScrollView(mContext);//自定义高度
        ViewGroup.LayoutParams scrollViewParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, dialogHeight));
        scrollView.setLayoutParams(scrollViewParam);

        /**子容器LinearLayout*/
        LinearLayout lout = new LinearLayout(mContext);
        LinearLayout.LayoutParams loutParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lout.setOrientation(LinearLayout.VERTICAL);
        lout.setLayoutParams(loutParam2);
        // onItemClick treats any container tag other than 1 as the business-man list.
        lout.setTag(0);

        for (int i = 0; i < mBCAllOrderConditionBean.businessmans.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 20),
                    DensityUtils.dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 20));
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setText(mBCAllOrderConditionBean.businessmans.get(i).businessmanname);
            tv.setTag(mBCAllOrderConditionBean.businessmans.get(i).businessmancode);

            //当前选中的项需要初始化CompoundDrawables
            if(selBusinessMan.businessmancode.equals(mBCAllOrderConditionBean.businessmans.get(i).businessmancode)) {
                Drawable drawable = mContext.getDrawable(R.drawable.ic_menu_selected);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                selTempBusinessMan.businessmanname = selBusinessMan.businessmanname;
                selTempBusinessMan.businessmancode = selBusinessMan.businessmancode;
            }

            View division3 = new View(mContext);
            LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);//自定义高度
            param4.setMargins(DensityUtils.dpToPx(mContext, 10), 0, DensityUtils.dpToPx(mContext, 10), 0);
            division3.setBackgroundResource(R.color.line_gray);
            division3.setLayoutParams(param4);


            lout.addView(tv);
            tv.setOnClickListener(onItemClick);

            lout.addView(division3);
        }

        Button btn_ok = new Button(mContext);
        LinearLayout.LayoutParams parambtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parambtn.setMargins(DensityUtils.dpToPx(mContext, 60), DensityUtils.dpToPx(mContext, 20), DensityUtils.dpToPx(mContext, 60), DensityUtils.dpToPx(mContext, 20));
        btn_ok.setLayoutParams(parambtn);
        btn_ok.setPadding(0, DensityUtils.dpToPx(mContext, 10), 0, DensityUtils.dpToPx(mContext, 10));
        btn_ok.setBackgroundResource(R.drawable.round_blue_bg);
        btn_ok.setGravity(Gravity.CENTER);
        btn_ok.setTextColor(Color.WHITE);
        btn_ok.setText("确定");


        scrollView.addView(lout);
        father.addView(scrollView);
        father.addView(btn_ok);

        anchor.setSelected(true);
        final PopupDialog mPopupDialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopDown)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setContentView(father)
                .showAsDropDown(anchor);

        mPopupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The committed code becomes "" when no row matched and nothing was tapped. The
                // name is then replaced by 全部 just below.
                selBusinessMan.businessmancode = selTempBusinessMan.businessmancode;
                selBusinessMan.businessmanname = selTempBusinessMan.businessmanname;

                if("".equals(selBusinessMan.businessmancode)){
                    selBusinessMan.businessmanname = "全部";
                }
                tv_bussiness_person.setText(selBusinessMan.businessmanname);

                // Both filters are applied together, so confirming one picker keeps the other
                // picker's committed value.
                // 加载失败时可能还没有任何分页
                BCOrderStageFragment fragment = mFragments == null ? null : (BCOrderStageFragment) mFragments.get(mIndex);
                if (fragment != null) {
                    fragment.filterbusinessmancode = selBusinessMan.businessmancode;
                    fragment.filterorderstate = selOrderState.orderstate;
                    fragment.onDataLoad();
                }
                mPopupDialog.dismiss();
            }
        });
    }

    /**
     * Row tap handler for both pickers. It moves the check mark to the tapped row and records that
     * row's tag and text as the pending choice. The committed filter stays untouched until OK.
     */
    View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            LinearLayout layout = (LinearLayout) v.getParent();
            // Clears the check from every TextView in the list. The instanceof test skips the
            // divider Views.
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            Drawable drawable = mContext.getDrawable(R.drawable.ic_menu_selected);
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            // The container tag is an Integer, so its string form is compared: "1" means order
            // states, and anything else means business men.
            if(layout.getTag().toString().equals("1")){//订单状态筛选
                selTempOrderState.orderstate = ((TextView) v).getTag().toString();
                selTempOrderState.orderstatename = ((TextView) v).getText().toString();
            }else {//业务人员筛选
                selTempBusinessMan.businessmancode = ((TextView) v).getTag().toString();
                selTempBusinessMan.businessmanname = ((TextView) v).getText().toString();
            }
        }
    };

    /**
     * 获取全部筛选条件
     * */
    private synchronized void loadConditionData() {
        // Both callbacks dismiss this dialog before doing any other work.
        showProgressDialog();

        mDriverServer.getAllOrderConditions(
                new ResultHandler<BCAllOrderConditionBean>() {

                    @Override
                    protected void handleSuccessMessage(BCAllOrderConditionBean responesMsg) {
                        dismissProgressDialog();

                        refreshing = false;
                        // A null body becomes a fresh bean, so the null checks below and in
                        // setupPagerAndTabs cover whatever lists it lacks.
                        if(responesMsg!=null){
                            mBCAllOrderConditionBean = responesMsg;
                        }else {
                            mBCAllOrderConditionBean = new BCAllOrderConditionBean();
                        }

                        // Synthetic 全部 rows with empty codes are added to both lists. An empty
                        // code is what the OK handlers label 全部.
                        BCAllOrderConditionBean.BusinessMansBean vBusinessMansBean = new BCAllOrderConditionBean.BusinessMansBean();
                        vBusinessMansBean.businessmancode = "";
                        vBusinessMansBean.businessmanname = "全部";

                        BCAllOrderConditionBean.OrderStatesBean vOrderStatesBean = new BCAllOrderConditionBean.OrderStatesBean();
                        vOrderStatesBean.orderstate = "";
                        vOrderStatesBean.orderstatename = "全部";

                        if (mBCAllOrderConditionBean.businessmans == null) {
                            mBCAllOrderConditionBean.businessmans = new ArrayList<>();
                        }
                        // Inserted at index 0, so 全部 is the top row of the picker.
                        mBCAllOrderConditionBean.businessmans.add(0, vBusinessMansBean);

                        if (mBCAllOrderConditionBean.orderstates == null) {
                            mBCAllOrderConditionBean.orderstates = new ArrayList<>();
                        }
                        mBCAllOrderConditionBean.orderstates.add(0, vOrderStatesBean);

                        // The pager is only built now, since both the page count and the tab
                        // titles come from operationtyps.
                        setupPagerAndTabs();

                    }

                    @Override
                    protected void handleFailMessage(String msg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(msg);
                        // The lists are replaced rather than kept, so a failed reload neither
                        // shows stale conditions nor adds a second "全部" row. With operationtyps
                        // empty, the pager gets no tabs.
                        if (mBCAllOrderConditionBean != null) {
                            mBCAllOrderConditionBean.businessmans = new ArrayList<>();
                            mBCAllOrderConditionBean.orderstates = new ArrayList<>();
                            mBCAllOrderConditionBean.operationtyps = new ArrayList<>();
                        }else {
                            mBCAllOrderConditionBean = new BCAllOrderConditionBean();
                        }

                        // The fail path still adds the 全部 rows, so each picker offers 全部 after a
                        // failed load.
                        BCAllOrderConditionBean.BusinessMansBean vBusinessMansBean = new BCAllOrderConditionBean.BusinessMansBean();
                        vBusinessMansBean.businessmancode = "";
                        vBusinessMansBean.businessmanname = "全部";

                        BCAllOrderConditionBean.OrderStatesBean vOrderStatesBean = new BCAllOrderConditionBean.OrderStatesBean();
                        vOrderStatesBean.orderstate = "";
                        vOrderStatesBean.orderstatename = "全部";

                        // Only null for a freshly created bean; the other branch has just assigned
                        // empty lists.
                        if (mBCAllOrderConditionBean.businessmans == null) {
                            mBCAllOrderConditionBean.businessmans = new ArrayList<>();
                        }
                        mBCAllOrderConditionBean.businessmans.add(0, vBusinessMansBean);

                        if (mBCAllOrderConditionBean.orderstates == null) {
                            mBCAllOrderConditionBean.orderstates = new ArrayList<>();
                        }
                        mBCAllOrderConditionBean.orderstates.add(0, vOrderStatesBean);

                        // When this adds no pages, mFragments stays null, so the OK handlers find
                        // no fragment and only update the filter labels.
                        setupPagerAndTabs();
                    }
                });

    }


}
