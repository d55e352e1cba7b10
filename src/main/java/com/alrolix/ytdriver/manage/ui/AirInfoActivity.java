/*
 * Shows a screen with two sections, fuel and repair, filled from a DriverApi getAirInfo call. The
 * call is made again each time the screen resumes. The success callback passes a non-empty data
 * list to showAirInfo, which matches each entry by tablid and writes its name and joined content
 * lines into the matching TextViews. Tapping a section opens its management activity.
 */
package com.alrolix.ytdriver.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.manage.bean.AirInfoResult;
import com.ta.annotation.TAInject;

import java.util.List;

import app.service.DriverApi;

public class AirInfoActivity extends BaseTranslucentActivity {
    @TAInject
    private View v_energy;
    private TextView tv_energy_name;
    private TextView tv_energy_sub;

    @TAInject
    private View v_repair;
    private TextView tv_repair_name;
    private TextView tv_repair_sub;

    /**
     * Created lazily on the first load and reused on later resumes.
     */
    private DriverApi driverServer;

    @Override
    public void initData2(Bundle bundle) {
        setContentView(R.layout.activity_airinfo);
        setTitle("机务信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData2 refreshes the sections every time the screen comes
        // back to the foreground.
        loadAirInfo();
    }

    private void loadAirInfo() {
        if (driverServer == null) {
            driverServer = new DriverApi();
        }
        driverServer.getAirInfo(new ResultHandler<AirInfoResult>() {
            @Override
            protected void handleSuccessMessage(AirInfoResult result) {
                if (result != null) {
                    List<AirInfoResult.DataBean> dataBeanList = result.data;
                    // A null result or empty list leaves whatever text the views already show.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        LogUtils.logTagged("zyq", result.data.toString());
                        showAirInfo(result.data);
                    }
                }
            }

            @Override
            protected void handleFailMessage(String failMessage) {
                // The helper's name says it shows the toast on the main thread, so this callback
                // can safely report the failure.
                MyApplication.showToastOnMainThread(failMessage);
            }
        });
    }


    private void showAirInfo(List<AirInfoResult.DataBean> dataBeanList) {
        // The response may arrive after the screen has closed, so views are only written while the
        // activity is still alive.
        if (dataBeanList != null && dataBeanList.size() > 0 && !isFinishing() && !isDestroyed()) {
            for (AirInfoResult.DataBean dataBean : dataBeanList) {
                // Entries with any other tablid are ignored. If an id appears twice, the later
                // entry overwrites the earlier one.
                if ("fuel".equals(dataBean.tablid)) {
                    tv_energy_name.setText(dataBean.tabname);
                    setSubText(tv_energy_sub, dataBean.tabcontent);
                } else if ("repair".equals(dataBean.tablid)) {
                    tv_repair_name.setText(dataBean.tabname);
                    setSubText(tv_repair_sub, dataBean.tabcontent);
                }
            }
        }
    }

    private void setSubText(TextView textView, List<String> tabcontents) {
        if (textView == null)
            return;
        StringBuilder stringBuilder = new StringBuilder();
        if (tabcontents != null && tabcontents.size() > 0) {
            for (String tabcontent : tabcontents) {
                stringBuilder.append(tabcontent).append("\n");
            }
            // Removes the trailing newline, e.g. ["a","b"] builds "a\nb\n" and becomes "a\nb".
            // This runs only for a non-empty list, so the length is at least 1.
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        // A null or empty list sets the text to "", clearing the section.
        textView.setText(stringBuilder.toString());
    }


    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case R.id.v_energy:
                startActivity(new Intent(mContext, EnergyManageActivity.class));
                break;
            case R.id.v_repair:
                startActivity(new Intent(mContext, RepairManageActivity.class));
                break;
        }
    }
}
