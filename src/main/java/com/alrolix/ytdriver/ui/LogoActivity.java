/*
 * Runs the splash screen. It shows the version and, on first launch, a privacy panel with an
 * agreement page in a WebView. When the panel is accepted, or on later launches, initData checks
 * for updates and reports device status. The update check then leads into auto-login with the
 * stored phone and password. A successful login stores the user info, and approval state decides
 * between MainActivity and the login screen; every other outcome goes to login. The back key is
 * swallowed so the flow can't be left midway.
 */
package com.alrolix.ytdriver.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.bean.UpdataInfo;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseLocationActivity;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.WebViewUtils;
import com.alrolix.ytdriver.user.bean.AccountBean;
import com.alrolix.ytdriver.user.bean.AgreementResult;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.alrolix.ytdriver.user.ui.UserLoginAcitivty;
import com.ta.annotation.TAInject;

import api.DriverApi;
import app.config.AppPreferences;
import app.config.AppState;
import app.dao.HandSaleApi;
import app.device.DeviceUtils;
import app.service.UpdateServer;

/**
 * 启动界面
 */
public class LogoActivity extends BaseLocationActivity {

    /**
     * Read with a default of true, so a fresh install shows the agreement panel. Accepting it
     * writes false.
     */
    public static final String FIRST_START = "firstStartAPP";
    /**
     * Both injected buttons are handled by id in setListenerAction.
     */
    @TAInject
    private View btn_quit;
    @TAInject
    private View btn_ok;
    private WebView webContent;
    private DriverApi userServer;
    /**
     * Keeps "1.0" if the package lookup fails.
     */
    String versionName = "1.0"; //版本号
    private int versionCode;
    private HandSaleApi mPdaServer = new HandSaleApi();
    private View v_privacy_all;

    /**
     * Starts two independent requests. Only the update check drives navigation; it reaches
     * startLoginFlow on success and on failure alike.
     */
    private void initData() {
        //检测版本更新
        UpdateServer updateServer = new UpdateServer();
        updateServer.checkUpdate(new ResultHandler<UpdataInfo>() {
            @Override
            protected void handleSuccessMessage(UpdataInfo data) {
                // A null reply is treated like "no update".
                if (data == null) {
                    AppPreferences.getInstance().setUpdateVersion(false);
                    startLoginFlow();
                    return;
                }
                handleUpdateInfo(data);
            }

            @Override
            protected void handleFailMessage(String errorMsg) {
                AppPreferences.getInstance().setUpdateVersion(false);
                startLoginFlow();
            }
        });
        //上报手持机状态
        mPdaServer.reportDeviceStatus(new ResultHandler<MainResult>() {
            @Override
            protected void handleSuccessMessage(MainResult data) {

            }

            @Override
            protected void handleFailMessage(String errorMsg) {

            }
        });


    }

    /**
     * The version line is filled before the first-launch branch, so it shows even while the
     * agreement is loading.
     */
    private void initView() {
        setTitle(null);
        setFitsStatusBar(false);
        setContentView(R.layout.activity_logo);
        TextView tv_version = findViewById(R.id.tv_version);
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
            AppState.versionName = versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A versionCode of 1005 shows "Beta"; a versionCode of 12 shows the version name. A failed
        // lookup leaves versionCode at 0.
        if (versionCode >= 999) {
            tv_version.setText("© 版本号" + "Beta");
        } else {
            tv_version.setText("© 版本号" + versionName);
        }
        //是否第一次打开App
        if (MyApplication.getUserCache().getBoolean(FIRST_START, true)) {
            //请求协议
            requestAgreement();
        } else {
            // Returning users skip the panel and go straight to the update check.
            v_privacy_all.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * 检测更新
     */
    private void handleUpdateInfo(UpdataInfo data) {
        // Only the value "2" stores true; every other value stores false. The flag is written
        // after startLoginFlow returns.
        if ("2".equals(data.update)) {
            startLoginFlow();
            AppPreferences.getInstance().setUpdateVersion(true);
        } else {
            startLoginFlow();
            AppPreferences.getInstance().setUpdateVersion(false);
        }
    }

    /**
     * Creates the API object once and reuses it. The fixed arguments "15" and "android" are passed
     * as they are.
     */
    private void requestAgreement() {
        if (userServer == null) {
            userServer = new DriverApi();
        }
        showProgressDialog();

        userServer.getAgreement("15", "android", new ResultHandler<AgreementResult>() {
            @Override
            protected void handleSuccessMessage(AgreementResult info) {
                dismissProgressDialog();
                // The panel is shown on any success, but the page loads only when the reply is
                // non-null. A failure shows a toast and does not retry here.
                v_privacy_all.setVisibility(View.VISIBLE);
                if (info != null) {
                    WebViewUtils.setupSettings(webContent);
                    setupWebClients(webContent);
                    webContent.loadUrl(info.agreementUrl);
                }
            }

            @Override
            protected void handleFailMessage(String errorMsg) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(errorMsg);
            }
        });
    }

    /**
     * Clears the stored user before opening login. finish() drops the splash from the back stack.
     */
    private void gotoLogin() {
        AppPreferences.getInstance().setUserInfo(null);
        startClassWithAnim(UserLoginAcitivty.class);
        finish();
    }

    /**
     * Opens the home screen only when checkLoginState has set AppState.isInitialized.
     */
    private void gotoHome() {
        if (AppState.isInitialized) {
            startClassWithAnim(MainActivity.class);
            finish();
        } else {
            gotoLogin();
        }

    }

    //检查当前账号是否审批通过
    private void checkLoginState() {
        // A valid token gives true unless approval is needed but not given. For example, a valid
        // token with isneedapprove "1" and isapprove "0" gives false, which leads to login. Any
        // exception here is printed and neither screen opens.
        try {
            UserInfo info = AppPreferences.getInstance().getUserInfo();
            boolean tokenFlag = StringUtils.isValid(info.drivertoken);
            boolean approveFlag = false;
            if ("1".equals(info.isneedapprove) && "0".equals(info.isapprove)) {
                approveFlag = true;
            }
            AppState.isInitialized = tokenFlag && !approveFlag;
            gotoHome();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    //检查上次登录的状态
    private void autoLogin() {
        AccountBean bean = AppPreferences.getInstance().getAccount();
        // Needs both phone and password to be non-empty; otherwise it goes straight to login
        // without a request.
        if (bean == null || StringUtils.isNullOrEmpty(bean.phone) || StringUtils.isNullOrEmpty(bean.psd)) {
            //没有完整账号信息。重新登录
            gotoLogin();
            return;
        }
        DriverApi userServer = new DriverApi();
        userServer.loginWithPassword(bean.phone, bean.psd, "2", new ResultHandler<MainResult>() {
            @Override
            protected void handleSuccessMessage(MainResult data) {
                // Only the code "0000" counts as success. The user info is parsed and saved before
                // checkLoginState reads it back.
                if ("0000".equals(data.code)) {
                    UserInfo info = JsonUtils.fromJson(data.data, UserInfo.class);
                    AppPreferences.getInstance().setUserInfo(info);
                    checkLoginState();
                } else {
                    gotoLogin();
                }
            }

            @Override
            protected void handleFailMessage(String errorMsg) {
                gotoLogin();
            }
        });

    }

    private void startLoginFlow() {
        // Exceptions from the auto-login are printed rather than crashing the splash.
        try {
            MyApplication.getUserCache().getBoolean(FIRST_START, true);
            autoLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Builds the view, and with it the first-launch branch, before attaching listeners.
        initView();
        initListeners();
    }

    @Override
    protected void onLocationSuccess(AMapLocation location) {
        super.onLocationSuccess(location);
        // Saves only non-null fixes through DeviceUtils.
        if (location == null)
            return;
        //保存定位信息
        DeviceUtils.saveLocation(location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the user leaves only through the quit button or navigation. Other
        // keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the inherited llLoginRemind view when it exists.
        if (llLoginRemind != null)
            llLoginRemind.setVisibility(View.GONE);
    }

    public void setupWebClients(WebView wv_result) {
        //设置WebViewClient，用于处理WebView中网页的跳转逻辑等
        wv_result.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //判断url是否为空
                if (StringUtils.isNullOrEmpty(url)) {
                    return true;
                }
                //判断url是否以http开头，如果是则新打开一个activity应用显示H5信息
                if (StringUtils.nullToEmpty(url).startsWith("http")) {
                    //应用内打开一个新的h5
                    try {
                        WebShowActivity.start(LogoActivity.this, "", url);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }
                //判断url是否是提醒客户端的一些操作
                if (url.contains("sendIntent")) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        //设置浏览器基本控制
        wv_result.setWebChromeClient(new WebChromeClient() {
            //重写对话框方法
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms alerts at once without showing a dialog, so the page's script
                // continues.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    @Override
    public void setListenerAction(View v) {
        // Accepting stores the flag as false before initData, so later launches skip the panel.
        // Quitting only closes the screen.
        switch (v.getId()) {
            case R.id.btn_quit:
                finish();
                break;
            case R.id.btn_ok:
                MyApplication.getUserCache().setBoolean(FIRST_START, false);
                initData();
                break;
        }
    }
}
