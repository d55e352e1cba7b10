/*
 * Shows the driver's profile web page. initData2 sets the page URL and loads the stored user once.
 * Each onResume rebuilds the query string, rereading the token, and reloads the web view.
 */
package com.alrolix.ytdriver.user.ui;

import android.os.Bundle;

import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.user.bean.UserInfo;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;

public class UserInfoWebActivity extends BaseWebBrowseActivity {
    private String title = "个人资料";
    private String url = "";
    private UserInfo userInfo;

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitle(null);
        url = ApiUrls.baseUrl + H5Urls.personInfoPage;
        userInfo = AppPreferences.getInstance().getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        buildUrlWithParams(url);
    }

    /**
     * fromto and token are skipped when their names already appear anywhere in the URL; drivername
     * and idcardno are always appended, so userInfo must be non-null. For a URL with no query, the
     * result is url?&fromto=android&token=T&drivername=D&idcardno=I.
     */
    protected void buildUrlWithParams(String url) {
        StringBuilder urlResult = new StringBuilder();
        urlResult.append(url);
        if (!url.contains("?")) {
            urlResult.append("?");
        }
        if (!url.contains("fromto")) {
            urlResult.append("&").append("fromto").append("=").append("android");
        }
        if (!url.contains("token")) {
            urlResult.append("&").append("token").append("=").append(RequestParams.getTokenJson());
        }
        urlResult.append("&").append("drivername").append("=").append(userInfo.drivername)
                .append("&").append("idcardno").append("=").append(userInfo.idcardno);
        String urlWithParams = urlResult.toString();

        // If the web view does not exist, nothing is loaded.
        if (mWebView != null) {
            mWebView.loadUrl(urlWithParams);
        }
    }
}
