/*
 * Shows a filter screen for the vehicle board where the user picks one organization or "all" and
 * can attach one vehicle found through a separate search screen. Startup reads the previous org
 * code from the launching intent, then loads the organization list from DispatchApi and fills the
 * adapter. If a loaded org matches that code, it is preselected. Clicks are routed by view id
 * through setListenerAction, which updates orglistBean, vehicleBean and isSelectAll. Confirm turns
 * those three fields into the result intent and finishes. orgList and orgTextList are filled
 * together, so an adapter position indexes both.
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
import com.alrolix.ytdriver.ralvator.kt.VehicleBoardSearchVehicleActivity;
import com.alrolix.ytdriver.ralvator.kt.bean.VehicleConditionBean;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

public class VehicleBoardFilterActivity extends BaseTranslucentActivity {

    @TAInject
    private Button btn_confirm, btn_reset;
    @TAInject
    private ImageView iv_arrow, iv_clear;
    @TAInject
    private LinearLayout ll_search, ll_arrow;
    @TAInject
    private TextView tv_all;

    private TextView et_shedule_number, tv_search_text;
    private RecyclerView rv_org;

    private final static int REQUEST_CODE_SEARCH = 1;

    private boolean arrowStatus = false;
    /**
     * True means the "all" option is active; it starts true and becomes false only when a single
     * org is picked, either by click or by preselection.
     */
    private boolean isSelectAll = true;
    /**
     * Org code passed in by the caller, kept only when StringUtils.isValid accepts it;
     * refreshOrgList uses it to preselect an entry.
     */
    private String lastOrgCode = null;

    private FilterLoadMoreAdapter orgAdapter;
    private VehicleConditionBean vehicleBean;
    /**
     * Currently chosen organization; null means none is chosen.
     */
    private BoardORGBean.OrglistBean orglistBean;

    private DispatchApi ralvatorServer;
    List<BoardORGBean.OrglistBean> orgList;
    List<String> orgTextList;

    @Override
    public void initData2(Bundle savedInstanceState) {

        setContentView(2131493049);

        setTitleWithButtons("\u7b5b\u9009", 2131230826, 0);

        initView();
    }

    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                //车辆搜索
                Intent intent = new Intent(this, VehicleBoardSearchVehicleActivity.class);
                // Without a chosen org the search screen is opened without tenant and org extras.
                if (orglistBean != null) {
                    intent.putExtra("tenantCode", orglistBean.getTenantcode());
                    intent.putExtra("orgCode", orglistBean.getOrgcode());
                }
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            case R.id.iv_clear:
                vehicleBean = null;
                et_shedule_number.setText("");
                iv_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_all:
                // Choosing "all" drops the single-org choice and clears the adapter's selection;
                // the vehicle choice is kept.
                orglistBean = null;
                orgAdapter.resetting();
                if (!isSelectAll) updateAllState(true);
                break;
            case R.id.ll_arrow:
            case R.id.iv_arrow:
                // Toggles between the collapsed list and the full list, switching the arrow image
                // to match.
                if (arrowStatus) {
                    arrowStatus = false;
                    iv_arrow.setImageResource(2131230822);
                    orgAdapter.setShowAll(false);
                } else {
                    arrowStatus = true;
                    iv_arrow.setImageResource(2131230823);
                    orgAdapter.setShowAll(true);
                }
                break;
            case R.id.btn_reset:
                //重置
                orglistBean = null;
                vehicleBean = null;
                orgAdapter.resetting();
                et_shedule_number.setText("");
                iv_clear.setVisibility(View.GONE);
                updateAllState(true);
                break;
            case R.id.btn_confirm:
                //确认
                Intent returnIntent = new Intent();
                // In "all" mode the result carries an empty orgCode plus vehicleno if a vehicle
                // was chosen. In single-org mode tenantCode, orgCode and vehicleno are added only
                // when an org is set. Confirming in single-org mode with no org therefore returns
                // RESULT_OK with no extras.
                if (isSelectAll) {
                    if (vehicleBean != null) {
                        returnIntent.putExtra("vehicleno", vehicleBean.getVehicleno());
                    }
                    returnIntent.putExtra("orgCode", "");
                    setResult(RESULT_OK, returnIntent);
                } else {
                    if (orglistBean != null) {
                        returnIntent.putExtra("tenantCode", orglistBean.getTenantcode());
                        returnIntent.putExtra("orgCode", orglistBean.getOrgcode());
                        if (vehicleBean != null) {
                            returnIntent.putExtra("vehicleno", vehicleBean.getVehicleno());
                        }
                    }
                    setResult(RESULT_OK, returnIntent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current choices unchanged.
        if (resultCode != RESULT_OK) return;
        // 车辆搜索返回
        if (requestCode == REQUEST_CODE_SEARCH) {
            if (data == null) return;
            // The search screen returns its pick as a Parcelable under the "data" key; a missing
            // bean is ignored.
            VehicleConditionBean resultBean = data.getParcelableExtra("data");
            if (resultBean == null) return;
            vehicleBean = resultBean;
            // 搜索结果返回，更新搜索框显示
            et_shedule_number.setText(vehicleBean.getVehicleno());
            iv_clear.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        String vOrgCode = getIntent().getStringExtra("orgCode");
        if (StringUtils.isValid(vOrgCode)) lastOrgCode = vOrgCode;

        if (ralvatorServer == null) ralvatorServer = new DispatchApi();

        if (orgList == null) orgList = new ArrayList<>();
        if (orgTextList == null) orgTextList = new ArrayList<>();

        // The lambda below maps a clicked position straight into orgList. This relies on
        // loadOrgList adding names to orgTextList in the same order as orgList.
        if (orgAdapter == null) orgAdapter = new FilterLoadMoreAdapter(this, true);
        rv_org.setAdapter(orgAdapter);
        orgAdapter.setOnOnlyOneClickListener(position -> {
            orglistBean = orgList.get(position);
            updateAllState(false);
        });

        // The request is asynchronous, so the list stays empty until handleSuccessMessage runs.
        loadOrgList();
    }

    /**
     * 加载组织列表
     */
    @SuppressLint("HandlerLeak")
    private void loadOrgList() {
        ralvatorServer.getVehicleBoardOrgCondition(new ResultHandler<BoardORGBean>() {
            @Override
            protected void handleSuccessMessage(BoardORGBean boardORGBean) {
                // Only a non-null, non-empty org list updates the screen. An empty response and a
                // failure both leave the list blank and "all" selected.
                if (boardORGBean != null && boardORGBean.getOrglist() != null && boardORGBean.getOrglist().size() != 0) {
                    orgList.addAll(boardORGBean.getOrglist());
                    for (BoardORGBean.OrglistBean orglistBean : orgList) {
                        orgTextList.add(orglistBean.getOrgname());
                    }
                    refreshOrgList();
                }
            }

            @Override
            protected void handleFailMessage(String message) {
            }
        });
    }

    /**
     * Keeps isSelectAll and the styling of the "all" label in step, using one background and text
     * color for selected and another pair for unselected.
     */
    private void updateAllState(boolean isAll) {
        isSelectAll = isAll;
        if (isSelectAll) {
            tv_all.setBackgroundResource(2131230855);
            tv_all.setTextColor(ColorUtils.getColorRes(this, 2131099712));
        } else {
            tv_all.setBackgroundResource(2131230857);
            tv_all.setTextColor(ColorUtils.getColorRes(this, 2131099741));
        }
    }

    private void refreshOrgList() {

        // Finds the first org whose code equals lastOrgCode. index stays -1 when there is no saved
        // code or no match, and then nothing is preselected.
        int index = -1;
        if (StringUtils.isValid(lastOrgCode)) {
            for (int i = 0; i < orgList.size(); i++) {
                if (lastOrgCode.equals(orgList.get(i).getOrgcode())) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                orglistBean = orgList.get(index);
                orgAdapter.setData(orgTextList, orgTextList.get(index));
                updateAllState(false);
            } else {
                orgAdapter.setData(orgTextList);
            }
        } else {
            orgAdapter.setData(orgTextList);
        }

        // For example, with 8 orgs and a match at index 7 the arrow is shown and the list opens
        // expanded. A match at index 3 shows the arrow but keeps the list collapsed.
        if (orgTextList.size() > 6) { //超过6项时显示展开箭头
            ll_arrow.setVisibility(View.VISIBLE);
            if (index > 5) { //选中项在前6项之外时展开全部
                arrowStatus = true;
                iv_arrow.setImageResource(2131230823);
                orgAdapter.setShowAll(true);
            }
        } else {
            ll_arrow.setVisibility(View.GONE);
        }
    }
}
