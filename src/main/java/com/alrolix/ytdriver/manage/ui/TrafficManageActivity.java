/*
 * Loads the driver's volume sheets from DriverApi into the list and requests them again, filtered
 * by a business type picked in a popup under the title bar. initData2 sets up the list and makes
 * the first load; each pick in the popup stores the new type in businessType and calls
 * loadTrafficList again with the same dateRange. The popup, its type adapter and the DriverApi
 * instance are each created on first use and kept for later reloads.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.manage.adapter.DialogMangerTrafficAdapter;
import com.alrolix.ytdriver.manage.adapter.TrafficManageAdapter;
import com.alrolix.ytdriver.manage.bean.TrafficBean;
import com.alrolix.ytdriver.manage.bean.TrafficBussinessType;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import app.service.DriverApi;

/**
 * 我的运量单. Lists the driver's transport volume sheets; the right title button picks the business
 * type (all, schedule sheets, parcel sheets) and reloads.
 */
public class TrafficManageActivity extends BaseTranslucentActivity {
    private RecyclerViewWithEmpty rv_list;
    private View v_empty;

    private TrafficManageAdapter mTrafficManageAdapter;
    private DriverApi mDriverServer;
    private PopupWindow mPopupWindow;
    private View view_select_pop;
    private DialogMangerTrafficAdapter mTypeAdapter;
    /**
     * No date limit is sent; the business type starts at "" (all).
     */
    private String dateRange = "";
    private String businessType = TrafficBussinessType.getBussinessType(0);

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("我的运量单", R.drawable.center_return_finish_selector, R.drawable.center_traffic_manage_condition_selector);
        setContentView(R.layout.activity_traffic_volume);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.setEmptyView(v_empty);
        mTrafficManageAdapter = new TrafficManageAdapter(mContext);
        rv_list.setAdapter(mTrafficManageAdapter);
        // The first load uses the starting businessType and dateRange; later loads come only from
        // a pick in the popup.
        loadTrafficList();
    }

    private void loadTrafficList() {
        // Created on the first load and reused by every reload from the popup.
        if (mDriverServer == null) {
            mDriverServer = new DriverApi();
        }
        // Shown for every request; both callbacks below dismiss it, so success and failure each
        // close the dialog.
        showProgressDialog();
        mDriverServer.getTrafficList(dateRange, businessType, new ResultHandler<List<TrafficBean>>() {
            @Override
            protected void handleSuccessMessage(List<TrafficBean> list) {
                dismissProgressDialog();
                // The adapter's rows are replaced, then it is told to redraw, so the list holds
                // only this response.
                mTrafficManageAdapter.setData(list);
                mTrafficManageAdapter.notifyDataSetChanged();
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
                // On failure the list is cleared rather than left as it was, so after a type
                // change fails the rows of the previous type are not shown under the new one.
                mTrafficManageAdapter.setData(null);
                mTrafficManageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onRightClick(TextView v) {
        showTypePopup();
    }

    private void showTypePopup() {
        // The popup is built on the first right-button click only; later clicks show the same
        // popup and type list again.
        if (view_select_pop == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view_select_pop = inflater.inflate(R.layout.popup_date_rv, null, false);
            view_select_pop.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes without reloading, so businessType stays as it was; mPopupWindow is
                    // assigned further down before the popup can ever be shown, so it is set by
                    // the time this runs.
                    mPopupWindow.dismiss();
                }
            });
            mTypeAdapter = new DialogMangerTrafficAdapter(this, true);
            // The order of this list has to match getBussinessType, since the picked position is
            // mapped back through it below.
            mTypeAdapter.setData(TrafficBussinessType.getList());
            mTypeAdapter.setChoiceCallBack(new DialogMangerTrafficAdapter.ChoiceCallBack() {
                @Override
                public void choiceOne(int position) {
                    mPopupWindow.dismiss();
                    // Only the type changes; dateRange is sent unchanged on the reload.
                    businessType = TrafficBussinessType.getBussinessType(position);
                    loadTrafficList();
                }
            });
            RecyclerView rv_date = view_select_pop.findViewById(R.id.rv_date);
            // Row direction with wrapping lays the type choices out side by side, flowing onto new
            // lines when a row is full.
            rv_date.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
            rv_date.setAdapter(mTypeAdapter);
            // Full width, as tall as its content, and focusable, so the popup takes focus and the
            // back key dismisses it.
            mPopupWindow = new PopupWindow(view_select_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Anchored under the title bar each time it opens.
        mPopupWindow.showAsDropDown(titleView);
    }

    /**
     * Nothing here needs a click handler; the only action is the right title button, handled in
     * onRightClick.
     */
    @Override
    public void setListenerAction(View v) {
    }
}
