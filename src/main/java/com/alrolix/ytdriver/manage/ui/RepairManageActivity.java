/*
 * Shows a list of repair and maintenance records and lets the user open, delete, filter or start
 * one through web pages. Each onResume fetches the list through DriverApi into mRepairReult. That
 * result feeds both the shown list (dataChoice) and the choices in the filter popup. Tapping an
 * item opens a web page picked by its datasource. Delete asks for confirmation, submits the
 * request and reloads. The first right title button opens a popup to pick a new record kind, and
 * the second opens a filter popup whose selections narrow dataChoice locally without a new
 * request.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.manage.adapter.DialogMangerRepairAdapter;
import com.alrolix.ytdriver.manage.adapter.RepairManageAdapter;
import com.alrolix.ytdriver.manage.bean.RepairBean;
import com.alrolix.ytdriver.manage.bean.RepairListReult;
import com.alrolix.ytdriver.manage.bean.RepairOrg;
import com.alrolix.ytdriver.manage.bean.RepairType;
import com.alrolix.ytdriver.manage.bean.RepairVehicle;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.config.H5Urls;

import app.service.DriverApi;

public class RepairManageActivity extends BaseTranslucentActivity {

    /**
     * Built together on the first filter request and reused afterwards; view_select_pop being null
     * means the filter popup has not been built yet.
     */
    PopupWindow popupWindow;
    View view_select_pop;

    RecyclerView rv_car;
    RecyclerView rv_type;
    RecyclerView rv_org;

    TextView tv_resetting;
    TextView tv_sure;
    /**
     * Same lazy pattern for the record-kind picker: select_type is null until showTypePopup first
     * runs.
     */
    View select_type;
    PopupWindow pop_showtype;
    View v_choice_repair_bx, v_choice_repair_wx;
    private DriverApi mDriverServer;
    /**
     * Latest successful list result, null until the first load succeeds; filtering and the filter
     * popup do nothing while it is null.
     */
    private RepairListReult mRepairReult;
    /**
     * One adapter per filter group (type, org, car), created inside showFilterPopup, so the reset
     * and confirm handlers only run after they exist.
     */
    DialogMangerRepairAdapter dialogMangerTrafficAdapter_type, dialogMangerTrafficAdapter_org, dialogMangerTrafficAdapter_car;

    RepairManageAdapter repairManageAdapter;
    RecyclerViewWithEmpty rv_list;
    View v_empty;
    /**
     * The list currently handed to the adapter; click and delete positions index into it, so it
     * must match what is shown. Each load sets it to the full list and each filter confirm sets it
     * to a new filtered list.
     */
    List<RepairBean> dataChoice;

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The right buttons set here are handled by onRightClick and onRightSecondClick below.
        setTitleWithTwoButtons("维修管理", "", "", R.drawable.left_icon, R.drawable.main13_1);
        setContentView(R.layout.activity_repair_manage);
        setRightSecondButton("", R.drawable.taiduanpin);
        // init only prepares the list view; data arrives from loadRepairList in onResume.
        init();
    }

    private void init() {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);

        repairManageAdapter = new RepairManageAdapter(this);
        repairManageAdapter.setItemClick(new RepairManageAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Guards against a position outside the current list, for example a click that
                // arrives after a reload shortened it.
                if (null == dataChoice || dataChoice.size() <= position) {
                    return;
                }

                RepairBean repairBean = dataChoice.get(position);
                // Datasource "1" opens the report info page, and any other value, null included,
                // opens the maintenance page. Both add the same query: repairpagerno R1, isdelete
                // 1 and isedit 0 give base+page?repairpagerno=R1&isdele=1&isedit=0.
                if ("1".equals(repairBean.datasource)) {
                    StringBuilder url = new StringBuilder(ApiUrls.baseUrl + H5Urls.repairsInfoPage)
                            .append("?")
                            .append("repairpagerno=")
                            .append(repairBean.repairpagerno)
                            .append("&")
                            .append("isdele=")
                            .append(repairBean.isdelete)
                            .append("&")
                            .append("isedit=")
                            .append(repairBean.isedit);
                    WebShowActivity.start(mContext, "报修信息", url.toString());
                } else {
                    StringBuilder url = new StringBuilder(ApiUrls.baseUrl +
                            H5Urls.maintainInfoPage)
                            .append("?")
                            .append("repairpagerno=")
                            .append(repairBean.repairpagerno)
                            .append("&")
                            .append("isdele=")
                            .append(repairBean.isdelete)
                            .append("&")
                            .append("isedit=")
                            .append(repairBean.isedit);
                    WebShowActivity.start(mContext, "维修信息", url.toString());
                }
            }

            @Override
            public void itemDelete(int position) {

                if (null == dataChoice || dataChoice.size() <= position) {
                    return;
                }

                RepairBean repairBean = dataChoice.get(position);
                // Deletion goes through the confirm dialog first; the record's datasource is
                // passed on as the type argument.
                confirmDelete(repairBean.repairpagerno, repairBean.datasource, position);
            }
        });

        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(repairManageAdapter);
    }

    // 从加载的数据中过滤
    private void filterRepairs(String type, String org, String car) {

        // Filtering works only on the last loaded result, so before the first successful load
        // nothing changes.
        if (mRepairReult == null) {
            return;
        }

        List<RepairBean> repairlist = mRepairReult.repairlist;
        dataChoice = new ArrayList<>();
        // A null list is treated as empty, which leaves dataChoice empty.
        for (RepairBean repairBean : repairlist != null ? repairlist : new ArrayList<RepairBean>()) {

            boolean isOk1 = false;
            // Each criterion that is null or empty matches every record. For example, type "1"
            // with org and car null keeps only records whose datasource is "1", whatever their
            // unit or vehicle.
            if (StringUtils.isNullOrEmpty(type) || StringUtils.isEqual(type, repairBean.datasource)) {
                isOk1 = true;
            }

            boolean isOk2 = false;
            if (StringUtils.isNullOrEmpty(org) || StringUtils.isEqual(org, repairBean.unitid)) {
                isOk2 = true;
            }

            boolean isOk3 = false;
            if (StringUtils.isNullOrEmpty(car) || StringUtils.isEqual(car, repairBean.vehiclesyscode)) {
                isOk3 = true;
            }

            if (isOk1 && isOk2 && isOk3) {
                dataChoice.add(repairBean);
            }
        }

        List<RepairBean> repairlist1 = mRepairReult.repairlist;
        // The adapter is updated only when the loaded list has entries; with an empty list
        // dataChoice is replaced but the adapter keeps what the last load gave it.
        if (repairlist1 != null && repairlist1.size() > 0) {
            repairManageAdapter.setData(dataChoice);
            repairManageAdapter.notifyDataSetChanged();
        }
    }

    private void deleteRepair(String repairPageNo, String type, final int index) {
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }

        showProgressDialog();
        // On success the server's message is toasted and the list reloaded; the progress dialog is
        // left open here because loadRepairList shows it again and dismisses it on its own result.
        mDriverServer.submitRepairPlan(repairPageNo, type, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                MyApplication.showToastOnMainThread(result);

                loadRepairList();
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                // On failure the dialog must be closed here, since no reload follows.
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }

    /**
     * Kept in a field because the button listeners refer to the dialog, and a local variable
     * cannot be used inside its own initializer.
     */
    private TipDialog delTip = null;

    private void confirmDelete(final String repairPageNo, final String type, final int index) {
        // Built for each request so the confirm button deletes the entry that was tapped
        delTip = new TipDialog(mContext, "提示", "确认删除此条信息吗？", new String[]{"取消", "确认"},
                new View.OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; nothing is sent.
                            delTip.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delTip.dismiss();
                            // The dialog is closed before the request starts, so the progress
                            // dialog is the only one showing.
                            deleteRepair(repairPageNo, type, index);
                        }
                    },
                });

        delTip.show();
    }


    // 获取维修列表
    private void loadRepairList() {
        // Created lazily and shared with deleteRepair, so both requests go through one DriverApi
        // instance.
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }

        showProgressDialog();
        mDriverServer.getRepairList(new ResultHandler<RepairListReult>() {
            @Override
            protected void handleSuccessMessage(RepairListReult result) {
                dismissProgressDialog();
                // A null result leaves the previous data and the shown list untouched.
                if (result != null) {
                    mRepairReult = result;
                    // The adapter is created in init; this check keeps a late response from
                    // touching a null adapter.
                    if (repairManageAdapter == null) {
                        return;
                    }

                    // A reload shows the full list again, which drops any applied filter while the
                    // filter popup keeps its selections.
                    dataChoice = mRepairReult.repairlist;
                    repairManageAdapter.setData(dataChoice);
                    repairManageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String errorMessage) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
    }

    /**
     * Nothing is wired here; the title buttons are handled through the overrides below.
     */
    @Override
    public void setListenerAction(View view) {
    }

    private void showFilterPopup() {
        // The popup is built once, and its choices come from the result loaded at that moment;
        // later reloads do not change them.
        if (view_select_pop == null) {
            // With no data yet there are no choices to offer, so the popup is not opened.
            if (mRepairReult == null) {
                return;
            }

            // Captured so the confirm handler maps indices against the same result the labels came
            // from, even after mRepairReult is replaced.
            final RepairListReult popupResult = mRepairReult;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view_select_pop = inflater.inflate(R.layout.item_choice_traffice_dialog, null, false);
            rv_type = view_select_pop.findViewById(R.id.rv_list);
            tv_resetting = view_select_pop.findViewById(R.id.tv_resetting);
            tv_sure = view_select_pop.findViewById(R.id.tv_sure);

            rv_org = view_select_pop.findViewById(R.id.rv_org);

            rv_car = view_select_pop.findViewById(R.id.rv_car);

            View llPop = view_select_pop.findViewById(R.id.Ll_content);

            View root = view_select_pop.findViewById(R.id.root);
            // Tapping the outer root area closes the popup without applying anything.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            tv_resetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset only clears the selections; the list is refiltered only when the user
                    // confirms.
                    dialogMangerTrafficAdapter_type.resetting();
                    dialogMangerTrafficAdapter_org.resetting();
                    dialogMangerTrafficAdapter_car.resetting();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first, so it also closes when there is no data to filter.
                    popupWindow.dismiss();

                    if (mRepairReult == null) {
                        return;
                    }

                    List<Integer> select = dialogMangerTrafficAdapter_type.getSelect();
                    String type = null;
                    // Only the first selected index of each group is used. The index picks from
                    // the non-"Show" list of the result the popup was built from. This relies on
                    // both lists having the same order and length.
                    if (select != null && select.size() >= 1) {
                        RepairType repairType =
                                popupResult.getRepairtypelist().get(select.get(0));
                        type = repairType.datasource;
                    }

                    List<Integer> select1 = dialogMangerTrafficAdapter_org.getSelect();
                    String org = null;
                    if (select1 != null && select1.size() >= 1) {
                        RepairOrg repairOrg =
                                popupResult.getOrgcodelist().get(select1.get(0));
                        org = repairOrg.unitid;
                    }

                    List<Integer> select2 = dialogMangerTrafficAdapter_car.getSelect();
                    String car = null;
                    if (select2 != null && select2.size() >= 1) {
                        RepairVehicle repairVehicle =
                                popupResult.getVehiclenolist().get(select2.get(0));
                        car = repairVehicle.vehiclesyscode;
                    }

                    // A group with no selection leaves its criterion null, which matches every
                    // record.
                    filterRepairs(type, org, car);
                }
            });

            dialogMangerTrafficAdapter_type = new DialogMangerRepairAdapter(this, true, true);
            dialogMangerTrafficAdapter_type.setData(mRepairReult.getShowRepairtypelist());
            // Each chip list wraps its items in rows and has vertical scrolling turned off. Every
            // RecyclerView gets its own manager because a LayoutManager can be attached to only
            // one RecyclerView at a time.
            FlexboxLayoutManager layoutManager7 = new FlexboxLayoutManager(this, FlexDirection.ROW,
                    FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW,
                    FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            FlexboxLayoutManager layoutManager77 = new FlexboxLayoutManager(this, FlexDirection.ROW,
                    FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv_type.setLayoutManager(layoutManager7);
            rv_type.setAdapter(dialogMangerTrafficAdapter_type);

            dialogMangerTrafficAdapter_car = new DialogMangerRepairAdapter(this, true, true);
            dialogMangerTrafficAdapter_car.setData(mRepairReult.getShowVehiclenolist());
            rv_car.setLayoutManager(layoutManager);
            rv_car.setAdapter(dialogMangerTrafficAdapter_car);

            dialogMangerTrafficAdapter_org = new DialogMangerRepairAdapter(this, true, true);
            dialogMangerTrafficAdapter_org.setData(mRepairReult.getShowOrgcodelist());
            rv_org.setLayoutManager(layoutManager77);
            rv_org.setAdapter(dialogMangerTrafficAdapter_org);

            // The content panel takes the height contentView has at build time, so the overlay
            // covers the area below the title bar.
            ViewGroup.LayoutParams ll = llPop.getLayoutParams();
            ll.height = contentView.getHeight();
            llPop.setLayoutParams(ll);
            // Full width and focusable, so the popup takes key input while shown.
            popupWindow =
                    new PopupWindow(view_select_pop, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Shown below the title bar on every call, whether the popup was just built or reused.
        popupWindow.showAsDropDown(titleView);
    }

    private void showTypePopup() {
        // Built on first use and then reused, like the filter popup.
        if (select_type == null) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            select_type = inflater.inflate(R.layout.popup_repair_choicetype, null, false);

            v_choice_repair_bx = select_type.findViewById(R.id.v_choice_repair_bx);
            v_choice_repair_wx = select_type.findViewById(R.id.v_choice_repair_wx);
            LinearLayout llPop = select_type.findViewById(R.id.Ll_content);
            // Tapping the content panel closes the popup.
            llPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_showtype.dismiss();
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(RepairManageActivity.this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            v_choice_repair_bx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_showtype.dismiss();
                    // Opens the report page without the record query parameters that existing
                    // items pass.
                    WebShowActivity.start(mContext, "报修信息", ApiUrls.baseUrl + H5Urls.repairsInfoPage);
                }
            });
            v_choice_repair_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop_showtype.dismiss();
                    // Same as above for the maintenance page.
                    WebShowActivity.start(mContext, "维修信息", ApiUrls.baseUrl + H5Urls.maintainInfoPage);
                }
            });

            ViewGroup.LayoutParams ll = llPop.getLayoutParams();
            ll.height = contentView.getHeight();
            llPop.setLayoutParams(ll);
            pop_showtype =
                    new PopupWindow(select_type, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        pop_showtype.showAsDropDown(titleView);
    }

    @Override
    protected void onRightClick(TextView v) {
        // The first right button opens the record-kind picker.
        showTypePopup();
    }

    @Override
    protected void onRightSecondClick(TextView v) {
        // The second right button opens the filter popup, which stays closed until a list has
        // loaded.
        showFilterPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a web page or another
        // screen, and also resets any filter.
        loadRepairList();
    }
}
