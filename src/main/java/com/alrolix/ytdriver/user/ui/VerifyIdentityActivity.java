package com.alrolix.ytdriver.user.ui;

import android.os.Bundle;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.util.RequestParams;
import com.alrolix.ytdriver.app.util.StringUtils;

import org.json.JSONObject;

import app.config.ApiUrls;
import app.config.H5Urls;

/**
 * Identity verification of a driver who is not yet approved. It shows the H5 identity page; the
 * page takes the photos through the web file chooser and closes itself with
 * closeWindowAndSetResult, which returns RESULT_OK to the caller.
 */
public class VerifyIdentityActivity extends BaseWebBrowseActivity {

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleWithButtons("身份认证", R.drawable.back, 0);
        // Login hands over the token of the driver just logged in, before the user is stored.
        // Other callers pass none, so the stored user's token is sent.
        String drivertoken = getIntent().getStringExtra("drivertoken");
        String token = RequestParams.getTokenJson();
        if (StringUtils.isValid(drivertoken)) {
            try {
                JSONObject tokenJson = new JSONObject(token);
                tokenJson.put("drivertoken", drivertoken);
                token = tokenJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String url = ApiUrls.baseUrl + H5Urls.identityAuthenticationPage + "?&fromto=android&token=" + token;
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
