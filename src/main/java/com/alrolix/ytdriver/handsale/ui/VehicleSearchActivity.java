/*
 * Lets the user pick a vehicle. Opening the screen, and each change in the search box including
 * clearing it, queries vehicles by the text and replaces the shown list. A tap returns the
 * vehicle's number to the caller in the vehicle extra with RESULT_OK.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.handsale.adapter.VehicleSearchAdapter;
import com.alrolix.ytdriver.handsale.bean.VehicleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dao.HandSaleApi;

public class VehicleSearchActivity extends BaseTranslucentActivity {

    private LazySearchEditText et_input;
    private RecyclerViewWithEmpty rv_input_check;
    private View v_empty;

    private HandSaleApi mPdaServer;
    /**
     * The adapter is built on this list object, so the list is refilled in place and adapter
     * positions index it directly.
     */
    private List<VehicleBean> dataList = new ArrayList<>();
    private VehicleSearchAdapter adapter;

    private void initView() {
        if (mPdaServer == null){
            mPdaServer = new HandSaleApi();
        }
        if (adapter == null){
            adapter = new VehicleSearchAdapter(this,dataList);
        }
        // Set before the adapter and the first query, so the empty view is in place before any
        // reply arrives.
        rv_input_check.setEmptyView(v_empty);
        rv_input_check.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
                onVehicleItemClick(adapter, view, position);
        });
        et_input.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                // Clearing the box reloads with empty text, the same query made when the screen
                // opens.
                loadVehicles("");
            }

            @Override
            public void changeTo(String text) {
                loadVehicles(text);
            }
        });

        loadVehicles("");
    }

    /**
     * Each successful reply replaces the whole list; a failure empties it rather than keeping the
     * previous results.
     */
    private void loadVehicles(String text){
        mPdaServer.queryVehicles(text, new ResultHandler<List<VehicleBean>>() {
            @Override
            protected void handleSuccessMessage(List<VehicleBean> vehicles) {
                dataList.clear();
                dataList.addAll(vehicles);
                adapter.notifyDataSetChanged();
            }
            @Override
            protected void handleFailMessage(String message) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onVehicleItemClick(BaseQuickAdapter adapter, View view, int position){
        Intent intent=new Intent();
        // Only the vehicleno field is returned, not the whole bean.
        intent.putExtra("vehicle",dataList.get(position).vehicleno);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.act_input_check);
        setTitleWithButtons("车辆", R.mipmap.back,0);
        initView();
    }

    @Override
    public void setListenerAction(View v) {

    }
}
