/*
 * Opens an H5 page in the base web browser screen: start builds the intent from a title and URL,
 * initIntentExtras reads them back, and loadUrlWithToken adds the client marker and the token as
 * query parameters before loading the page. initIntentExtras must run before loadUrlWithToken,
 * because url starts empty and isTitleRequired reads it. The title bar stays only for the two
 * task-detail pages or when the base class requires it.
 */
package com.alrolix.ytdriver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.StringUtils;

import app.config.H5Urls;

/**
 * H5展示界面
 */
public class WebShowActivity extends BaseWebBrowseActivity {
    private String title = "";
    private String url = "";
    private boolean needToken = true;//是否需要token
    /**
     * 打开网页界面
     */
    public static void start(@NonNull Context context, String title, String url) {
        // Returns without doing anything for a null context or an empty url. The title extra is
        // added only when the title is valid, so a blank title leaves the page untitled.
        if (context == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }
        Intent i = new Intent(context, WebShowActivity.class);
        if (StringUtils.isValid(title)) {
            i.putExtra("title", title);
        }
        i.putExtra("url", url);
        context.startActivity(i);
    }

    @Override
    protected boolean isTitleRequired() {
        if (url.contains(H5Urls.liushuiTaskDetailPage) || url.contains(H5Urls.driverTaskDetailPage)) {
            return true;
        }
        return super.isTitleRequired();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        initIntentExtras();

        loadUrlWithToken(url);
    }

    /**
     * Checks are substring tests on the whole URL. Example: "/page" becomes
     * "/page?&fromto=android&token=" followed by the token JSON, and "/page?a=1" becomes
     * "/page?a=1&fromto=android&token=…". A URL that already contains "token" anywhere gets no
     * token added.
     */
    protected void loadUrlWithToken(String url) {
        StringBuilder mUrl = new StringBuilder();
        mUrl.append(url);

        if (needToken) {
            if (!url.contains("?")) {
                mUrl.append("?");
            }
            if (!url.contains("fromto")) {
                mUrl.append("&");
                mUrl.append("fromto").append("=").append("android");
            }
            if (!url.contains("token")) {
                mUrl.append("&");
                mUrl.append("token").append("=").append(RequestParams.getTokenJson());
            }
        }
        String h5Url = mUrl.toString();
        if (mWebView != null) {
            mWebView.loadUrl(h5Url);
            // 只记录原始地址，不把token写进日志
            LogUtils.logWarning("webLoad", url);
        }
        // The title bar is hidden after loading unless isTitleRequired returns true.
        boolean showToolbar = isTitleRequired();
        if (!showToolbar) hideTitleBar();
    }

    private void initIntentExtras() {
        Intent intent = getIntent();
        title = StringUtils.nullToEmpty(intent.getStringExtra("title"));
        if (StringUtils.isNullOrEmpty(title)) {
            setTitle(null);
        } else {
            setTitleWithButtons(title, 2131230826, 0);
        }
        url = StringUtils.nullToEmpty(intent.getStringExtra("url"));
        // needtoken defaults to true and start never sets it, so intents built by start always
        // take the token path.
        needToken = intent.getBooleanExtra("needtoken", true);
    }
}
