package com.alrolix.ytdriver.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.ta.annotation.TAInject;

import app.tts.UrlRouter;

/**
 * 导航接/送客. Shows the customer's place from the "name" and "latlog" extras (the keys of the
 * navigation helpers) and hands it to the installed map apps through UrlRouter.
 */
public class DriverNavigateToCustomerActivity extends BaseTranslucentActivity {
    private TextView tv_name;
    @TAInject
    private TextView tv_navigation;

    private String name;
    private String latlog;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitleWithButtons("导航接/送客", R.drawable.back, 0);
        setContentView(R.layout.activity_driver_navigate_to_customer);
        name = getIntent().getStringExtra("name");
        latlog = getIntent().getStringExtra("latlog");
        tv_name.setText(StringUtils.nullToEmpty(name));
    }

    @Override
    public void setListenerAction(View v) {
        if (v.getId() == R.id.tv_navigation) {
            if (StringUtils.isNullOrEmpty(latlog)) {
                MyApplication.showToastOnMainThread("暂无乘客位置信息");
                return;
            }
            UrlRouter.navigateTo(this, name, latlog);
        }
    }
}
