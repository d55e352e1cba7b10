/*
 * Keeps the parent web page screen and only restyles its window.
 */
package com.alrolix.ytdriver.app.ui;

import android.os.Bundle;

import com.alrolix.ytdriver.R;

/**
 * 透明背景的网页弹窗（如首页的隐私政策提示），无标题栏，网页之外透出下层页面
 */
public class TransparentWebBrowseActivity extends WebBrowseActivity {

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Runs the parent's setup first so the three settings below take the place of whatever it
        // set.
        super.initData2(savedInstanceState);
        setTitle(null);
        setFitsStatusBar(false);
        setBackgroundColorRes(R.color.color_00000000);
    }
}
