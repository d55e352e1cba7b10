/*
 * Fragment that shows a schedule's sold, unchecked and checked tickets and lets the user check a
 * ticket from the list. It shares an activity-scoped CheckTicketViewModel: choosing a schedule, a
 * check result, a ticket result or a CheckTicketBean update each re-run querySellCheckDetail with
 * the query fields held here. The resulting SellCheckDetailResult then picks a layout. It is
 * either three tabs ("tag" chooses which list is shown) or a single checked-only tab. initViews
 * must create the view model before initView, because initView's refresh listener and the
 * observers both call it.
 */
package com.alrolix.ytdriver.handsale.ui.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.handsale.adapter.QuickCheckAdapter;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.alrolix.ytdriver.handsale.bean.CheckTicketBean;
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.handsale.ui.CheckTicketActivity;
import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel;
import com.alrolix.ytdriver.manage.bean.CheckTicketResult;
import com.alrolix.ytdriver.manage.bean.OrderButton;
import com.alrolix.ytdriver.manage.bean.SellCheckDetailResult;
import com.alrolix.ytdriver.manage.bean.TicketlistBean;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ta.annotation.TAInject;

import java.util.List;

import app.tts.VoicePlayer;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.config.AppPreferences;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Query fields (departdate, schedulecode, checkincode, tenantcode, stationcode, scheduletype) are
 * filled by observers and reused by every detail query and ticket check.
 */
public class CheckTicketByQuickCheckFragment extends BaseFragment {
    private CheckTicketViewModel mViewModel;
    @TAInject
    private ConstraintLayout ll_select_schedule;
    @TAInject
    private LinearLayout ll_select_org;
    @TAInject
    private LinearLayout ll_select_station;
    @TAInject
    private TextView tv_select_schedule;
    @TAInject
    private TextView tv_schedule_code;
    @TAInject
    private TextView tv_top_sold_num;
    @TAInject
    private TextView tv_top_non_checked_num;
    @TAInject
    private TextView tv_top_checked_num;
    @TAInject
    private TextView tv_top_checked_water_num;
    private TextView tv_routename;
    private TextView tv_departdate;
    private TextView tv_vehicleno;
    private TextView tv_org_hint;
    private TextView tv_select_org;
    private TextView tv_select_station;
    @TAInject
    private SmartRefreshLayout sm_refresh;
    @TAInject
    private RecyclerViewWithEmpty rv_quick_check;
    @TAInject
    private View v_empty;
    @TAInject
    private LinearLayout line_ordinary_tag;
    @TAInject
    private LinearLayout line_water_tag;
    @TAInject
    private BLLinearLayout view_lineation;
    /**
     * Horizontal margin on each side of the indicator inside one tab, computed by
     * initIndicatorOffset.
     */
    private int offset = 0;
    private int lineWidth;
    /**
     * Tab index (0 to 2) the indicator currently sits at; moveIndicator animates from here and
     * then updates it.
     */
    private int current_index = 0;
    private QuickCheckAdapter mTicketAdapter;
    private SellCheckDetailResult mResult;
    /**
     * Key of the tab whose list is shown: "1" sold, "2" unchecked, "3" checked. It is kept across
     * detail refreshes so the same tab is redrawn.
     */
    public String tag = "1";
    public String SOLD_KEY = "1";
    public String NO_CHECKED_KEY = "2";
    public String CHECKED_KE = "3";
    String keywords = "";
    String departdate = "";
    String schedulecode = "";
    /**
     * Replaced only when a schedule or flow-day schedule brings a valid value, so an earlier code
     * survives an update without one.
     */
    String checkincode = "";
    String tenantcode = "";
    String stationcode = "";
    String scheduletype;

    public static CheckTicketByQuickCheckFragment newInstance() {
        return new CheckTicketByQuickCheckFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_c_quick_check;
    }

    @Override
    protected void initViews() {
        // Scoped to the host activity rather than to this fragment, so its LiveData outlives this
        // fragment's view and holds the last posted values.
        mViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(mActivity.getApplication())).get(CheckTicketViewModel.class);
        initTenantCode();
        // initView runs showTicketList("0") while the adapter is still null, which only creates
        // and attaches the adapter; the tag plays no part in that call.
        initView();
        initIndicatorOffset();
        // Starts with current_index 0, so the indicator slides from tab 0 to tab 1 and
        // current_index becomes 1.
        moveIndicator(1);
        observeViewModel();
    }

    private void initTenantCode() {
        tenantcode = AppPreferences.getInstance().getMaintenantCode();
    }

    private void initIndicatorOffset() {
        // Worked example: a 1080 px wide screen and a 60 px indicator give (1080 / 3 - 60) / 2 =
        // 150 px margins, so one tab step is 60 + 2 × 150 = 360 px.
        lineWidth = view_lineation.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        DisplayUtils.getDefaultDisplay(getBaseActivity()).getMetrics(dm);
        int screenW = dm.widthPixels;
        // centre the indicator within one of three equally wide tabs
        offset = (screenW / 3 - lineWidth) / 2;
    }

    private void observeViewModel() {
        mViewModel.getOrgList().observe(this, new Observer<List<OrgBean>>() {
            @Override
            public void onChanged(List<OrgBean> orgList) {
                // The organisation selector is shown only when there is more than one
                // organisation; an empty, single-item or null list hides it.
                if (orgList != null && orgList.size() > 1) {
                    ll_select_org.setVisibility(View.VISIBLE);
                }else{
                    ll_select_org.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.getSelectedOrg().observe(this, new Observer<OrgBean>() {
            @Override
            public void onChanged(OrgBean
                                          orgBean) {
                showOrg(orgBean);
            }
        });
        mViewModel.getSchedule().observe(this, new Observer<CheckInScheduleBean.Schedule>() {
            @Override
            public void onChanged(CheckInScheduleBean.Schedule schedule) {
                showSchedule(schedule);
            }
        });
        // Second observer on the same schedule LiveData: it stores the query fields and requests
        // the detail. It also writes tv_schedule_code with a label prefix, which showSchedule sets
        // without one.
        mViewModel.getSchedule().observe(this, schedule -> {
            if (schedule != null) {
                departdate = schedule.headdepartdate;
                schedulecode = schedule.schedulecode;
                scheduletype = schedule.scheduletype;
                // Keeps any check-in code already received from the flow-day schedule when this
                // schedule carries none.
                if (StringUtils.isValid(schedule.checkincode)) {
                    checkincode = schedule.checkincode;
                }
                tv_schedule_code.setText("班次号：" + schedulecode);
                mViewModel.querySellCheckDetail(keywords, departdate, schedulecode, checkincode, tenantcode, stationcode);
            }
        });
        // Only records a valid check-in code; it does not re-query, so the next query triggered by
        // any observer picks it up.
        mViewModel.getFlowDaySchedule().observe(this, this::updateCheckInCode);
        mViewModel.getCheckTicketBean().observe(this, new Observer<CheckTicketBean>() {
            @Override
            public void onChanged(CheckTicketBean checkTicketBean) {
                mViewModel.querySellCheckDetail(keywords, departdate, schedulecode, checkincode, tenantcode, stationcode);
            }
        });
        mViewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                MyApplication.showToastOnMainThread(s);
            }
        });
        mViewModel.getCheckTicketResult().observe(this, new Observer<CheckTicketResult>() {
            @Override
            public void onChanged(CheckTicketResult checkTicketResult) {
                // Speaks the server's voice prompt before the list is reloaded; a missing data
                // object or empty prompt stays silent.
                if (checkTicketResult.data != null && StringUtils.isValid(checkTicketResult.data.voiceprompt)) {
                    VoicePlayer.getInstance().speak(checkTicketResult.data.voiceprompt);
                }
                mViewModel.querySellCheckDetail(keywords, departdate, schedulecode, checkincode, tenantcode, stationcode);
            }
        });
        mViewModel.getTicketResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mViewModel.querySellCheckDetail(keywords, departdate, schedulecode, checkincode, tenantcode, stationcode);
            }
        });
        mViewModel.getSellCheckDetail().observe(this, new Observer<SellCheckDetailResult>() {
            @Override
            public void onChanged(SellCheckDetailResult result) {
                mResult = result;
                // Checked-only case: the check tab's showtab is "1" and both other showtab values
                // are "0". Then only the checked list is shown, with the indicator at position 0.
                if ("1".equals(mResult.check.showtab) && "0".equals(mResult.nocheck.showtab) && "0".equals(mResult.sell.showtab)) {
                    line_ordinary_tag.setVisibility(View.GONE);
                    line_water_tag.setVisibility(View.VISIBLE);
                    view_lineation.setVisibility(View.VISIBLE);
                    moveIndicator(0);
                    tv_top_checked_water_num.setText("已检(" + mResult.check.ticketnum + ")");
                    if (mResult != null && mResult.check != null && mResult.check.ticketlist != null && mResult.check.ticketlist.size() > 0) {
                        v_empty.setVisibility(View.GONE);
                        mTicketAdapter.setList(mResult.check.ticketlist);
                    } else {
                        mTicketAdapter.setList(null);
                        v_empty.setVisibility(View.VISIBLE);
                    }
                    // Resets the remembered tab to sold, so if a later result returns to the
                    // three-tab layout it opens on the sold list.
                    tag = SOLD_KEY;
                } else {
                    line_ordinary_tag.setVisibility(View.VISIBLE);
                    line_water_tag.setVisibility(View.GONE);
                    view_lineation.setVisibility(View.VISIBLE);
                    tv_top_sold_num.setText("已售(" + mResult.sell.ticketnum + ")");
                    tv_top_non_checked_num.setText("未检(" + mResult.nocheck.ticketnum + ")");
                    tv_top_checked_num.setText("已检(" + mResult.check.ticketnum + ")");
                    // showTicketList fills the list here and selectTab fills it again along with
                    // colours and the indicator. The tab shown is the one last chosen, or sold by
                    // default.
                    showTicketList(tag);
                    selectTab(tag);
                }
            }
        });
    }

    /**
     * Same rule as the schedule observer: only a valid code replaces checkincode.
     */
    private void updateCheckInCode(FlowsTaskListBean.Flowdayschedule flowdayschedule) {
        if (flowdayschedule != null && StringUtils.isValid(flowdayschedule.checkincode)) {
            checkincode = flowdayschedule.checkincode;
        }
    }

    /**
     * Each tab step is lineWidth + 2 × offset pixels. With a 360 px step, moving from tab 1 to tab
     * 2 animates x from 360 to 720 over 200 ms, and from tab 0 to tab 2 over 400 ms. Re-selecting
     * the same tab still animates for 200 ms, from and to the same x.
     */
    private void moveIndicator(int index) {
        Animation translateAnimation = new TranslateAnimation(current_index * (lineWidth + offset * 2), index * (lineWidth + offset * 2), 0, 0);
        // Keeps the indicator at the end position after the animation finishes instead of snapping
        // back to its layout position.
        translateAnimation.setFillAfter(true);
        int tabsCrossed = Math.abs(index - current_index);
        translateAnimation.setDuration(200 * (tabsCrossed > 0 ? tabsCrossed : 1));
        view_lineation.startAnimation(translateAnimation);
        current_index = index;
    }

    /**
     * Maps the tab key to the matching list of mResult: "1" sell, "2" nocheck, "3" check. Any
     * other key, or a null result, list or empty list, clears the adapter and shows the empty
     * view. When the adapter does not yet exist, this call only builds it and fills no list.
     */
    private void showTicketList(String tag) {
        if (mTicketAdapter != null) {
            switch (tag) {
                case "1":
                    if (mResult != null && mResult.sell != null && mResult.sell.ticketlist != null && mResult.sell.ticketlist.size() > 0) {
                        v_empty.setVisibility(View.GONE);
                        mTicketAdapter.setList(mResult.sell.ticketlist);
                    } else {
                        mTicketAdapter.setList(null);
                        v_empty.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    if (mResult != null && mResult.nocheck != null && mResult.nocheck.ticketlist != null && mResult.nocheck.ticketlist.size() > 0) {
                        v_empty.setVisibility(View.GONE);
                        mTicketAdapter.setList(mResult.nocheck.ticketlist);
                    } else {
                        mTicketAdapter.setList(null);
                        v_empty.setVisibility(View.VISIBLE);
                    }
                    break;
                case "3":
                    if (mResult != null && mResult.check != null && mResult.check.ticketlist != null && mResult.check.ticketlist.size() > 0) {
                        v_empty.setVisibility(View.GONE);
                        mTicketAdapter.setList(mResult.check.ticketlist);
                    } else {
                        mTicketAdapter.setList(null);
                        v_empty.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            mTicketAdapter = new QuickCheckAdapter(getContext());
            // Adds a 10 dp white divider between items; this runs only once, because later calls
            // take the branch above.
            rv_quick_check.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, CommonUtils.dipToPx(getContext(), 10), ColorUtils.getColorRes(getContext(), R.color.white)));
            mTicketAdapter.setCallBack(mEvent);
            // The shared list adapter hides its print button on this screen.
            mTicketAdapter.setShowPrintBtn(false);
            rv_quick_check.setAdapter(mTicketAdapter);
        }
    }

    private void showOrg(OrgBean orgBean) {
        if (orgBean != null) {
            tv_select_org.setText(orgBean.orgname);
        } else {
            // Placeholder prompt shown when no organisation is selected.
            tv_select_org.setText("请选择");
        }
    }

    private void showSchedule(CheckInScheduleBean.Schedule schedule) {
        // A null schedule hides the schedule details and shows the select-schedule prompt in their
        // place.
        if (schedule != null) {
            ll_select_schedule.setVisibility(View.VISIBLE);
            tv_select_schedule.setVisibility(View.GONE);
            tv_schedule_code.setText(schedule.schedulecode);
            tv_routename.setText(schedule.routename);
            tv_departdate.setText(schedule.departdate + " " + schedule.departtime);
            tv_vehicleno.setText(schedule.vehicleno);
        } else {
            ll_select_schedule.setVisibility(View.GONE);
            tv_select_schedule.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The station selector is always hidden on this screen.
        ll_select_station.setVisibility(View.GONE);
        showTicketList("0");
        sm_refresh.setEnableRefresh(true);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//刷新
                // A pull-to-refresh with no schedule chosen only shows a toast. In both branches
                // the spinner is closed on a fixed 500 ms delay rather than by the query's
                // outcome.
                if (StringUtils.isNullOrEmpty(departdate) || StringUtils.isNullOrEmpty(schedulecode)) {
                    MyApplication.showToastOnMainThread("请检查班次信息是否完整！");
                    sm_refresh.finishRefresh(500);
                } else {
                    mViewModel.querySellCheckDetail(keywords, departdate, schedulecode, checkincode, tenantcode, stationcode);
                    sm_refresh.finishRefresh(500);
                }
            }
        });
    }

    /**
     * Highlights the chosen tab in blue and the other two in the neutral colour, then moves the
     * indicator to index tag − 1 and shows that list. Keys other than "1" to "3" change nothing.
     */
    public void selectTab(String tag) {
        switch (tag) {
            case "1":
                tv_top_sold_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.c_blue));
                tv_top_non_checked_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.lib_color_233));
                tv_top_checked_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.lib_color_233));
                moveIndicator(0);
                showTicketList(tag);
                break;
            case "2":
                tv_top_sold_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.lib_color_233));
                tv_top_non_checked_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.c_blue));
                tv_top_checked_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.lib_color_233));
                moveIndicator(1);
                showTicketList(tag);
                break;
            case "3":
                tv_top_sold_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.lib_color_233));
                tv_top_non_checked_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.lib_color_233));
                tv_top_checked_num.setTextColor(ColorUtils.getColorRes(mActivity, R.color.c_blue));
                moveIndicator(2);
                showTicketList(tag);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_sold_num:
                // The field is set before selectTab so later detail refreshes redraw this same
                // tab.
                tag = SOLD_KEY;
                selectTab(tag);
                break;
            case R.id.tv_top_non_checked_num:
                tag = NO_CHECKED_KEY;
                selectTab(tag);
                break;
            case R.id.tv_top_checked_num:
                tag = CHECKED_KE;
                selectTab(tag);
                break;
            case R.id.tv_check_ticket_tip:
                mViewModel.showTip();
                break;
            // Tapping the shown schedule code or the select prompt both open schedule selection.
            case R.id.tv_schedule_code:
            case R.id.tv_select_schedule:
                mViewModel.openScheduleSelect();
                break;
            default:
                break;
        }
    }

    /**
     * Row callbacks from QuickCheckAdapter.
     */
    QuickCheckAdapter.CallBack mEvent = new QuickCheckAdapter.CallBack() {
        @Override
        public void check(TicketlistBean item, int position) {
            List<OrderButton> buttonlist = item.buttonlist;
            // A ticket with no buttons is ignored. A checkstatus of "0" triggers a check:
            // scheduletype "0" checks by electronic ticket number with the schedule fields, and
            // any other type checks by the third-party ticket number. Any other status submits the
            // ticket id instead.
            if (buttonlist != null && buttonlist.size() > 0) {
                if ("0".equals(item.checkstatus)) {
                    if ("0".equals(scheduletype)) {
                        mViewModel.checkTicketWithSchedule(item.eticketno, tenantcode, departdate, schedulecode, checkincode, stationcode);
                    } else {
                        mViewModel.checkTicketByEticket(item.thirdcheckticketno);
                    }
                } else {
                    mViewModel.submitTicketIds(item.ticketid);
                }
            }
        }

        @Override
        public void againPrint(TicketlistBean item) {
        }

        @Override
        public void phone(String phoneNumber, int position) {
            // The host activity must be a CheckTicketActivity, because the cast fails otherwise;
            // calls are skipped when detached or when the number is null.
            if (getLifecycleActivity() != null) {
                if (phoneNumber != null) {
                    ((CheckTicketActivity) getLifecycleActivity()).callPhone(phoneNumber);
                }
            }
        }

        @Override
        public void print(TicketlistBean bean) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail on return to this screen, but only once a schedule's depart date is
        // known.
        if (StringUtils.isValid(departdate)) {
            mViewModel.querySellCheckDetail(keywords, departdate, schedulecode, checkincode, tenantcode, stationcode);
        }
    }
}
