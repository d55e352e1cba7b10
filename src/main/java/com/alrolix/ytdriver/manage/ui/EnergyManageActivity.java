/*
 * Shows the driver's fuel and gas records in a list, reloading them from DriverApi every time the
 * screen resumes, and opens a web form to add or edit an entry. Tapping a row builds the form URL
 * from that row's code, edit flag and tenant code. The header's right button opens the same page
 * with only the stored tenant code. Deleting a row goes through a confirm dialog, then a server
 * call, and the row is dropped from mFuelBeanList, the list last handed to the adapter, only after
 * the server reports success.
 */
package com.alrolix.ytdriver.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;
import app.service.DriverApi;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.manage.adapter.EnergyManageAdapter;
import com.alrolix.ytdriver.manage.bean.FuelBean;
import com.alrolix.ytdriver.ui.WebShowActivity;

import java.util.List;

/**
 * rv_list and v_empty are used directly by init(), so they must already hold the layout's views
 * when initData2 calls it after setContentView.
 */
public class EnergyManageActivity extends BaseTranslucentActivity {

    RecyclerViewWithEmpty rv_list;
    View v_empty;

    private DriverApi mDriverServer;

    EnergyManageAdapter energyManageAdapter;

    private TipDialog delTip = null;

    /**
     * Null until the first successful load. Every row action checks the size against the position
     * before calling get, so a tap on a position past the current list size does nothing.
     */
    private List<FuelBean> mFuelBeanList;

    /**
     * Runs once from initData2. The adapter starts without data and is filled only when
     * loadFuelList succeeds; until then the empty view registered here is shown.
     */
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);

        energyManageAdapter = new EnergyManageAdapter(this);
        energyManageAdapter.setItemClick(new EnergyManageAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (mFuelBeanList != null && mFuelBeanList.size() > position) {
                    FuelBean fuelBean = mFuelBeanList.get(position);

                    // For example, code A1, isedit 1 and tenant T give base URL + page +
                    // "?fuelcode=A1&isedit=1&tenantcode=T"; the values are appended as they are.
                    StringBuilder url = new StringBuilder(ApiUrls.baseUrl + H5Urls.oilGasPage).append("?")
                            .append("fuelcode=").append(fuelBean.code).append("&")
                            .append("isedit=").append(fuelBean.isedit).append("&")
                            .append("tenantcode=").append(fuelBean.tenantcode);
                    WebShowActivity.start(mContext,"能耗管理-加油/气登记",url.toString());
                }
            }

            @Override
            public void itemDelete(int position) {
                // Only the code and position are passed on; the row stays in the list until the
                // server confirms the delete.
                if (mFuelBeanList != null && mFuelBeanList.size() > position) {
                    FuelBean fuelBean = mFuelBeanList.get(position);
                    showDeleteTip(fuelBean.code,position);
                }
            }
        });
        rv_list.setEmptyView(v_empty);
        rv_list.setAdapter(energyManageAdapter);
    }

    /**
     * DriverApi is created lazily and then reused by both server calls here. The progress dialog
     * is closed in both callbacks so it never stays open after a reply. The index is checked again
     * on success because loadFuelList can replace mFuelBeanList while the request is running.
     */
    private void deleteFuel(String code, final int removePosition) {
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        showProgressDialog();
        mDriverServer.submitFuelCode(code, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String msg) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(msg);
                if (mFuelBeanList != null && mFuelBeanList.size() > removePosition) {
                    mFuelBeanList.remove(removePosition);
                    // Rows report the position they were bound at, so all rows are bound again.
                    energyManageAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void handleFailMessage(String msg) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(msg);
            }
        });

    }

    private void showDeleteTip(final String code, final int removePosition) {
        // Built for every request so the confirm button deletes the item that was just chosen
        delTip = new TipDialog(mContext, "提示", "确认删除此条信息吗？",
                new String[]{"取消", "确认"},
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
                                // The dialog is dismissed before the request starts, so the
                                // progress dialog takes its place.
                                deleteFuel(code,removePosition);
                            }
                        }
                });
        delTip.show();
    }


    /**
     * Called from onResume, so the list also refreshes after returning from the web form. A null
     * result leaves the old rows shown, and a failure only shows a toast.
     */
    private void loadFuelList() {
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        showProgressDialog();
        mDriverServer.getFuelList(new ResultHandler<List<FuelBean>>() {
            @Override
            protected void handleSuccessMessage(List<FuelBean> data) {
                dismissProgressDialog();
                if (data != null) {
                    mFuelBeanList = data;
                    // Without an adapter the new data is still kept in mFuelBeanList, but nothing
                    // is displayed.
                    if (energyManageAdapter == null) return;
                    energyManageAdapter.setData(mFuelBeanList);
                    energyManageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

    @Override
    public void setListenerAction(View v) {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithTwoButtons("能耗管理", "", "", R.mipmap.head_back, R.mipmap.head_add);
        setContentView(R.layout.activity_energymanage);
        init();
    }


    /**
     * Opens the form for a new entry: no fuel code or edit flag is sent, only the tenant code kept
     * in AppPreferences.
     */
    @Override
    protected void onRightClick(TextView rightView) {
        StringBuilder url = new StringBuilder(ApiUrls.baseUrl + H5Urls.oilGasPage).append("?")
                .append("tenantcode=").append(AppPreferences.getInstance().getMaintenantCode());
        WebShowActivity.start(mContext,"能耗管理-加油/气登记",url.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means changes made on the web page appear as soon as this screen is
        // visible again.
        loadFuelList();
    }
}
