package com.alrolix.ytdriver.app.util;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 协议页面等网页控件的通用设置
 */
public class WebViewUtils {

    /**
     * Scripts and DOM storage on, pages fitted to the view width, nothing cached, and http
     * content allowed inside https pages. The clients are left to the caller.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupSettings(WebView web) {
        if (web == null) {
            return;
        }
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
