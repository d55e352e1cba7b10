/*
 * Loads the page from the url extra after the base class has built the WebView, and sets up the
 * title bar from the titlestyle extra. Style 2 clears the title without fitting the status bar,
 * and style 1 clears it with the fit. Style 0 and any other value show the title extra with a back
 * button.
 */
package com.alrolix.ytdriver.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;

public class WebBrowseActivity extends BaseWebBrowseActivity {
    private String title = "";     //标题
    private String url = "";       //页面地址
    /**
     * Read from the needtoken extra, defaulting to true; when true, loadUrlWithToken appends the
     * fromto and token query parameters.
     */
    private boolean needToken = true;

    @Override
    @SuppressLint({"SdCardPath", "SetJavaScriptEnabled"})
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        readIntentArgs();
        if("2".equals(webTitleStyle)) {
            setFitsStatusBar(false);
            setTitle(null);
        }else if("1".equals(webTitleStyle)) {
            setFitsStatusBar(true);
            setTitle(null);
        }else if("0".equals(webTitleStyle)){
            setFitsStatusBar(true);
            setTitleWithButtons(StringUtils.nullToEmpty(title),R.drawable.nearby_ico_back,0);
        }else {
            setFitsStatusBar(true);
            setTitleWithButtons(title,R.drawable.nearby_ico_back,0);
        }
        loadUrlWithToken(url);
    }


    private void readIntentArgs() {
        // 获取网页地址和标题
        Intent intent = getIntent();
        title = StringUtils.nullToEmpty(intent.getStringExtra("title"));
        url = StringUtils.nullToEmpty(intent.getStringExtra("url"));
        needToken = intent.getBooleanExtra("needtoken",true);
    }




    /**
     * Each parameter is skipped if its name already appears anywhere in the URL. For example, a
     * URL x with no query becomes x?&fromto=android&token= followed by
     * RequestParams.getTokenJson(). Nothing is loaded if the WebView has already been destroyed.
     */
    protected void loadUrlWithToken(String url) {
        StringBuilder sb=new StringBuilder();
        sb.append(url);
        if(needToken){
            if(!url.contains("?")){
                sb.append("?");
            }
            if(!url.contains(WEBKEY_FROMETO)){
                sb.append("&").append(WEBKEY_FROMETO).append("=").append(WEBTAG_ANDROID);
            }
            if(!url.contains(WEBKEY_TOKEN)){
                sb.append("&").append(WEBKEY_TOKEN).append("=").append(RequestParams.getTokenJson());
            }
        }
        String targetUrl=sb.toString();
        if (null != mWebView) {
            mWebView.loadUrl(targetUrl);
            LogUtils.logWarning("webLoad",targetUrl);
        }
    }



}
