/*
 * Starts navigation in an external map app that the user chooses. initData2 reads the place name
 * and two coordinate strings, asks UrlRouter which map apps are installed and opens
 * ChoiceSelectActivity with that map; when none are found it shows a toast and closes.
 * onActivityResult then starts navigation with the chosen app and closes the screen afterwards,
 * whatever the result.
 */
package com.alrolix.ytdriver.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.ChoiceSelectActivity;
import com.alrolix.ytdriver.bean.SwLocation;

import java.io.Serializable;
import java.util.Map;

import app.map.LocationMapUtils;
import app.tts.UrlRouter;

public class NavigateActivity extends BaseTranslucentActivity {

    private String name = "";
    private String latlog = "";
    private String bdlatlog = "";
    public static final int MSG_RESULT_NAVIGATION = 0x65;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle(null);
        setFitsStatusBar(false);
        setBackgroundColorRes(R.color.color_00000000);
        name = getIntent().getStringExtra("name");
        latlog = getIntent().getStringExtra("latlog");
        // Two coordinate strings are kept because the BaiduMap choice uses bdlatlog while every
        // other app uses latlog.
        bdlatlog = getIntent().getStringExtra("bdlatlog");
        Map<String, String> installedMapApps = UrlRouter.getInstalledMapApps(mContext);
        if (installedMapApps != null && installedMapApps.size() > 0) {
            Intent intent = new Intent(mContext, ChoiceSelectActivity.class);
            intent.putExtra("items", (Serializable) installedMapApps);
            startActivityForResult(intent, MSG_RESULT_NAVIGATION);
        } else {
            MyApplication.showToastOnMainThread("未检测到地图导航软件");
            finish();
        }
    }

    @Override
    public void setListenerAction(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result skips navigation but still reaches the finish below, so this
        // screen closes either way.
        if (MSG_RESULT_NAVIGATION == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String currentType = data.getStringExtra("currentType");
            SwLocation location = LocationMapUtils.parseSwLocation(latlog);
            SwLocation bdLocation = LocationMapUtils.parseSwLocation(bdlatlog);
            // An exception while launching is caught and shown as a failure toast instead of
            // crashing the screen.
            try {
                if ("BaiduMap".equals(currentType)) {
                    UrlRouter.startMapNavigation(mContext, currentType, name, bdLocation);
                } else {
                    UrlRouter.startMapNavigation(mContext, currentType, name, location);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyApplication.showToastOnMainThread("启动地图导航失败");
            }
        }
        finish();
    }
}
