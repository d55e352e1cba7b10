/*
 * Lets the user narrow the driver board to one organization, or to all of them, and optionally to
 * one driver. On start it fetches the organization list and shows their names in a
 * FilterLoadMoreAdapter, preselecting the org code the caller passed. The driver is chosen in a
 * separate search screen, and its result comes back through onActivityResult. orgList and
 * orgTextList are filled in the same order, so an adapter position indexes both. Confirm packs the
 * chosen codes into the result intent and closes the screen.
 */
package com.alrolix.ytdriver.ralvator.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import api2.DispatchApi;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ralvator.adapter.FilterLoadMoreAdapter;
import com.alrolix.ytdriver.ralvator.bean.BoardORGBean;
import com.alrolix.ytdriver.ralvator.kt.DriverBoardSearchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.bean.DriverConditionBean;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

/**
 * description:司机看板筛选页面
 **/
public class DriverBoardFilterActivity extends BaseTranslucentActivity {

    /**
     * Request code for the driver search screen.
     */
    private static final int REQUEST_CODE_SEARCH = 1;

    private DispatchApi ralvatorServer;

    @TAInject
    private LinearLayout ll_search, ll_arrow;
    @TAInject
    private Button btn_reset, btn_confirm;
    @TAInject
    private ImageView iv_arrow, iv_clear;
    @TAInject
    private TextView tv_all;

    private TextView tv_search_text;
    private TextView et_shedule_number;
    private RecyclerView rv_org;

    /**
     * The chosen organization; null while all is selected or after a reset.
     */
    private BoardORGBean.OrglistBean orglistBean;
    /**
     * The driver from the search screen; null until one is picked or after clear or reset.
     */
    private DriverConditionBean driverBean;

    /**
     * Kept index-aligned with orgTextList: entry i here is the org whose name is entry i there.
     */
    List<BoardORGBean.OrglistBean> orgList;
    List<String> orgTextList;
    private FilterLoadMoreAdapter orgAdapter;
    /**
     * Whether the adapter shows every organization (true) or the collapsed list; toggled by the
     * arrow.
     */
    private boolean arrowStatus = false;
    /**
     * True while the all option is active. On confirm this decides whether any org codes are sent.
     */
    private boolean isSelectAll = true;
    /**
     * Org code passed in by the caller, used once by refreshOrgList to preselect that org.
     */
    private String lastOrgCode = null;


    private void initView() {
        lastOrgCode = getIntent().getStringExtra("orgCode");
        if (ralvatorServer == null) {
            ralvatorServer = new DispatchApi();
        }
        if (orgList == null) {
            orgList = new ArrayList<>();
        }
        if (orgTextList == null) {
            orgTextList = new ArrayList<>();
        }
        if (orgAdapter == null) {
            orgAdapter = new FilterLoadMoreAdapter(this, true);
        }
        tv_search_text.setText("驾驶员姓名/电话");
        et_shedule_number.setHint("请输入驾驶员姓名/电话");
        rv_org.setAdapter(orgAdapter);
        // pos indexes orgList directly, which relies on the adapter rows following orgTextList
        // order.
        orgAdapter.setOnOnlyOneClickListener(pos -> {
            orglistBean = orgList.get(pos);
            setSelectAllStatus(false);
        });
        // Called last, after the server, both lists and the adapter exist, since the callback uses
        // all of them.
        loadOrgList();
    }

    @SuppressLint("HandlerLeak")
    private void loadOrgList() {
        ralvatorServer.getDriverBoardOrgCondition(new ResultHandler<BoardORGBean>() {
            @Override
            protected void handleSuccessMessage(BoardORGBean bean) {
                // A null or empty response, like a failure, leaves both lists empty and the
                // adapter with no data.
                if (bean == null || bean.getOrglist() == null || bean.getOrglist().size() == 0) {
                    return;
                }
                orgList.addAll(bean.getOrglist());
                // This walks the whole orgList, so names stay aligned with orgList only because
                // both lists started empty.
                for (BoardORGBean.OrglistBean orgBean : orgList) {
                    orgTextList.add(orgBean.getOrgname());
                }
                refreshOrgList();
            }

            @Override
            protected void handleFailMessage(String message) {
            }
        });
    }

    /**
     * Only updates the flag and the look of tv_all; callers that select all also clear orglistBean
     * themselves.
     */
    private void setSelectAllStatus(boolean selectAll) {
        isSelectAll = selectAll;
        if (isSelectAll) {
            tv_all.setBackgroundResource(2131230855);
            tv_all.setTextColor(ColorUtils.getColorRes(this, 2131099712));
        } else {
            tv_all.setBackgroundResource(2131230857);
            tv_all.setTextColor(ColorUtils.getColorRes(this, 2131099741));
        }
    }

    /**
     * Finds where lastOrgCode sits in orgList and, if found, selects that org and leaves all mode.
     * The arrow appears only with more than six names. If the preselected index is above 5, the
     * list starts expanded; for example, with 8 orgs and the match at index 6, the arrow shows and
     * all rows are shown.
     */
    private void refreshOrgList() {
        int lastIndex = -1;
        if (StringUtils.isValid(lastOrgCode)) {
            for (int i = 0; i < orgList.size(); i++) {
                if (lastOrgCode.equals(orgList.get(i).getOrgcode())) {
                    lastIndex = i;
                    break;
                }
            }
            if (lastIndex != -1) {
                orglistBean = orgList.get(lastIndex);
                orgAdapter.setData(orgTextList, orgTextList.get(lastIndex));
                setSelectAllStatus(false);

            } else {
                orgAdapter.setData(orgTextList);
            }
        } else {
            orgAdapter.setData(orgTextList);
        }
        if (orgTextList.size() > 6) {
            ll_arrow.setVisibility(View.VISIBLE);
            if (lastIndex > 5) {
                arrowStatus = true;
                iv_arrow.setImageResource(2131230823);
                orgAdapter.setShowAll(true);
            }
        } else {
            ll_arrow.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(2131493049);
        setTitleWithButtons("筛选", 2131230826, 0);

        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search keeps the current driver choice.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SEARCH: {
                if (data == null) {
                    return;
                }
                DriverConditionBean resultBean = data.getParcelableExtra("data");
                if (resultBean == null) {
                    return;
                }
                driverBean = resultBean;
                et_shedule_number.setText(driverBean.getTenantdrivername());
                iv_clear.setVisibility(View.VISIBLE);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            // The icon and its container share one toggle between the expanded and collapsed list.
            case R.id.iv_arrow:
            case R.id.ll_arrow: {
                if (arrowStatus) {
                    arrowStatus = false;
                    iv_arrow.setImageResource(2131230822);
                    orgAdapter.setShowAll(false);
                } else {
                    arrowStatus = true;
                    iv_arrow.setImageResource(2131230823);
                    orgAdapter.setShowAll(true);
                }
            }
            break;
            // Clears the org and driver choices and returns to all mode, without closing the
            // screen.
            case R.id.btn_reset: {
                orglistBean = null;
                driverBean = null;
                orgAdapter.resetting();
                et_shedule_number.setText("");
                iv_clear.setVisibility(View.GONE);
                setSelectAllStatus(true);
            }
            break;
            // In all mode, orgCode is sent as an empty string with no tenantCode, plus the driver
            // code if one was picked. In org mode, both codes go with the driver code, but only
            // when an org is set; with no org the intent has no extras. The result is RESULT_OK
            // either way.
            case R.id.btn_confirm: {
                Intent intent = new Intent();
                if (isSelectAll) {
                    if (driverBean != null) {
                        intent.putExtra("tenantdrivercode", driverBean.getTenantdrivercode());
                    }
                    intent.putExtra("orgCode", "");
                    setResult(RESULT_OK, intent);
                } else {
                    if (orglistBean != null) {
                        intent.putExtra("tenantCode", orglistBean.getTenantcode());
                        intent.putExtra("orgCode", orglistBean.getOrgcode());
                        if (driverBean != null) {
                            intent.putExtra("tenantdrivercode", driverBean.getTenantdrivercode());
                        }
                    }
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
            break;
            case R.id.ll_search: {
                Intent searchIntent = new Intent(this, DriverBoardSearchDriverActivity.class);
                // With an org chosen, its codes go to the search screen; otherwise the search gets
                // no org extras.
                if (orglistBean != null) {
                    searchIntent.putExtra("tenantCode", orglistBean.getTenantcode());
                    searchIntent.putExtra("orgCode", orglistBean.getOrgcode());
                }
                startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
            }
            break;
            // Drops only the driver; the org choice stays.
            case R.id.iv_clear: {
                driverBean = null;
                et_shedule_number.setText("");
                iv_clear.setVisibility(View.GONE);
            }
            break;
            case R.id.tv_all: {
                orglistBean = null;
                orgAdapter.resetting();
                // The adapter selection is reset every time, but tv_all is restyled only when
                // leaving org mode.
                if(!isSelectAll) {
                    setSelectAllStatus(true);
                }
            }
            break;
        }
    }
}
