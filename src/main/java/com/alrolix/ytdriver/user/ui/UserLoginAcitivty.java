/*
 * Runs the driver login screen: it requires the agreement box to be ticked, checks that phone and
 * password are filled in, calls the login API and routes on the returned code. Code "0000" parses
 * and stores the user, then opens identity verification or goes straight to the main screen. Other
 * codes open a tip dialog that leads to password change or phone verification. The agreement URL
 * and text are fetched on demand and cached in fields shared by the inline label, the "agreement
 * required" dialog and the agreement popup, whose confirm button stays disabled until a six-second
 * countdown ends or the page is scrolled to the bottom.
 */
package com.alrolix.ytdriver.user.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.DriverApi;

import com.amap.api.services.core.ServiceSettings;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.WebViewUtils;
import com.alrolix.ytdriver.app.view.SmartScrollView;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.ui.TestUIActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.alrolix.ytdriver.user.bean.AgreementResult;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.alrolix.ytdriver.user.view.CustomClickSpan;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLButton;
import com.alrolix.ytdriver.R;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;
import permission.PermissionManager;

import app.config.AppPreferences;
import app.config.AppState;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import picker.ListPickerCallback;
import picker.ListPickerDialog;

import popup.DialogButton;
import popup.PopupDialog;

import app.tts.ActivityStackManager;

public class UserLoginAcitivty extends BaseTranslucentActivity {
    @TAInject
    private Button btn_commit;
    private EditText et_phone;
    private EditText et_password;
    @TAInject
    private TextView tv_password_forget;//忘记密码
    @TAInject
    private TextView tvAgreement;//同意协议
    @TAInject
    private TextView vv_developer;
    @TAInject
    private TextView vv_testlist;
    private CheckBox chk_Agreement;
    /**
     * Filled from the login error data for codes 2001, 2002 and 2004, and becomes an empty string
     * when the key is absent. openChangePassword passes it on to ChangePasswordActivity.
     */
    private String resetpwdclienttoken;
    /**
     * Created lazily by whichever of submitLogin, reportAgreementRead or loadAgreement runs first,
     * then shared by all of them.
     */
    private DriverApi userServer;
    /**
     * Last user parsed from a successful login. The change-password and identity-verification
     * result callbacks read it to persist the user and enter the main screen.
     */
    UserInfo mUserInfo;

    String formatVal = "<html><head>" +
            "<meta http-equiv=\\\"Content-Type\\\" content=\\\"text/html; charset=UTF-8\\\">" +
            "<meta name=\\\"viewport\\\" content=\\\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\\\">" +
            "</head>" +
            "<body>%s</body></html>";

    /**
     * Built on the first showUserAgreement call and reused after that, so its WebView keeps the
     * URL it loaded first.
     */
    private PopupDialog userAgreementPop;
    private int lineWidth;
    private int offset = 0, current_index = 0;
    private SmartScrollView scrollView;
    /**
     * Countdown that drives the popup's confirm button. Each showing of the popup cancels it and
     * replaces it with a new one.
     */
    private CountDownTimer timer;
    private BLButton blConfirm;
    /**
     * Type code sent both when fetching the agreement and when reporting it as signed.
     */
    private static final String USER_AGREEMENT_TYPE = "9";
    private static final String PRIVACY_AGREEMENT_TYPE = "10";
    private String agreementUrl;
    private String agreementText;
    /**
     * Parses a "#rrggbb" colour (Color.parseColor throws IllegalArgumentException on a malformed
     * string) and returns a solid drawable with 20dp corners. The confirm button uses it for its
     * grey waiting state and its blue ready state.
     */
    private Drawable buildRoundedBackground(String color) {
        return new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setCornersRadius(
                        CommonUtils.dipToPx(mContext, 20),
                        CommonUtils.dipToPx(mContext, 20),
                        CommonUtils.dipToPx(mContext, 20),
                        CommonUtils.dipToPx(mContext, 20))
                .build();
    }



    /**
     * Tells the map services SDK that its privacy notice was shown and accepted. submitLogin calls
     * this only after the checkbox is ticked, and before the fields are validated.
     */
    private void updatePrivacyConsent() {
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("登录");
        initView();
        ActivityStackManager.getInstance().finishAllExcept(UserLoginAcitivty.class);

        if(!PermissionManager.getInstance().hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            String permissionTitle = mContext.getString(R.string.app_permission_title);
            String permissionMessage = mContext.getString(R.string.app_permission_msg);
            PermissionManager.getInstance()
                    .setAlertInfo(new PermissionAlertInfo(permissionTitle,permissionMessage))
                    .with(mContext).setPermissions(Manifest.permission.READ_PHONE_STATE).request();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // llLoginRemind comes from the base class and may be null. It is hidden again on every
        // resume.
        if (llLoginRemind != null) {
            llLoginRemind.setVisibility(View.GONE);
        }
    }
    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.btn_commit: {
                submitLogin();
                break;
                }

            // labels and urls are parallel arrays: entry i of labels shows entry i of urls.
            // Confirming the picker stops all services and logs out.
            case R.id.vv_developer:{
                final  String[] labels = new String[]{
                    "测试1http://alpha.example",
                    "测试2http://beta.example",
                        "模拟http://staging.example",
                        "正式（暂无）https://prod.example",

                };
                final String[] urls = new String[]{
                        "http://alpha.example",
                        "http://beta.example",
                        "http://staging.example",
                        "https://prod.example",
                };

                ListPickerDialog listPickerDialog = new ListPickerDialog(this);
                listPickerDialog.show(new ListPickerCallback() {
                    @Override
                    public void onSelected(String key) {


                    }

                    @Override
                    public void onConfirm() {
                        MyApplication.stopAllServices();
                        MyApplication.logout();
                    }
                }, labels, urls);
            }
            break;
            case R.id.vv_testlist:
                startClassWithAnim(TestUIActivity.class);
                break;
            case R.id.tv_password_forget: {
                openVerifyPhone();
            }
                break;
            // If the URL is cached, the popup opens. Otherwise loadAgreement only fetches and
            // fills the label, so the popup opens on a later tap once agreementUrl is set.
            case R.id.tvAgreement: {
                if (StringUtils.isValid(agreementUrl))
                    showUserAgreement(agreementUrl);
                else
                    loadAgreement();
            }

            break;
        }
    }

    /**
     * Routes server error codes. 2001, 2002 and 2004 read resetpwdclienttoken from the JSON in
     * data and offer a password change; 2003 and 2005 offer the forgot-password (phone
     * verification) flow; any other code just shows msg as a toast. If data fails to parse, a
     * toast is shown and the JSONException is rethrown unchecked.
     */
    private void handleLoginError(MainResult mainResult) {
        switch (mainResult.code) {
            case "2001":
            case "2002":
            case "2004": {
                try {
                    resetpwdclienttoken = StringUtils.nullToEmpty(new JSONObject(mainResult.data).optString("resetpwdclienttoken"));
                } catch (JSONException e) {
                    MyApplication.showToastOnMainThread("缺少临时token");
                    throw new RuntimeException(e);
                }

                // The button text also selects the action, because showTipAlert opens
                // change-password only for this exact string.
                showTipAlert(mainResult.msg, "立即修改");
            }
            break;
            case "2003":
            case "2005": {
                showTipAlert(mainResult.msg, "忘记密码");
            }
            break;
            default: {
                MyApplication.showToastOnMainThread(mainResult.msg);
            }
            break;
        }
    }

    /**
     * Persists the user first, then branches on approval. For example, isneedapprove "1" with
     * isapprove "0" opens verification, while isapprove "1", or any isneedapprove other than "1",
     * goes to the main screen.
     */
    private void onLoginSucceeded( @NonNull final UserInfo user) {
        if (user == null) {
            return;
        }
        AppPreferences.getInstance().setUserInfo(user);

        boolean needVerify = "1".equals(user.isneedapprove) && "0".equals(user.isapprove);
        if (needVerify) {
            openVerifyIdentity(user);
        } else {
            goToMainActivity();
               }

    }

    private void submitLogin() {
        // The agreement check runs before anything else, so privacy consent is never recorded for
        // an unticked box.
        if (!chk_Agreement.isChecked()) {
            // btn_commit is passed so the tip dialog can click it again once the user agrees.
            showAgreementRequiredTip(btn_commit);
            return;
        }
        updatePrivacyConsent();
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        if (StringUtils.isNullOrEmpty(phone)) {
            MyApplication.showToastOnMainThread("请输入账号");
            return;
        }
        if (StringUtils.isNullOrEmpty(password)) {
            MyApplication.showToastOnMainThread("请输入密码");
            return;
        }
        if (userServer == null)
            userServer = new DriverApi();
        showProgressDialog();
        userServer.login(phone, password, "1", new ResultHandler<MainResult>() {
            @Override
            protected void handleSuccessMessage(MainResult mainResult) {
                dismissProgressDialog();
                if ("0000".equals(mainResult.code)) {
                    // data is turned back into a JSON string and mapped to UserInfo. A null result
                    // is reported as a login failure instead of being passed on.
                    UserInfo userInfo = JsonUtils.fromJson(mainResult.data.toString(), UserInfo.class);
                    mUserInfo = userInfo;
                    if (userInfo!=null)
                        onLoginSucceeded(userInfo);
                    else MyApplication.showToastOnMainThread("登录失败");
                } else {


                    handleLoginError(mainResult);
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
     * Passes the temporary token and the phone number currently typed in the field, not a stored
     * one.
     */
    private void openChangePassword() {
        ActivityResultKt.startIntentForResult(mContext, new Intent(mContext, ChangePasswordActivity.class)
                        .putExtra("resetpwdclienttoken", resetpwdclienttoken)
                        .putExtra("driverphone", et_phone.getText().toString()), null,
                it -> onChangePasswordResult(it));
    }

    /**
     * The returned Intent is ignored. The main screen opens only if a login has succeeded earlier;
     * null is returned as Kotlin Unit for the callback.
     */
    private Unit onChangePasswordResult(Intent intent) {
        if (mUserInfo != null) {
            AppPreferences.getInstance().setUserInfo(mUserInfo);
            goToMainActivity();
        }

        return null;
    }
    private void openVerifyIdentity(@NonNull UserInfo mInfo) {
        Intent intent = new Intent(mContext, VerifyIdentityActivity.class);
        intent.putExtra("drivertoken", mInfo.drivertoken);
        ActivityResultKt.startIntentForResult(mContext, intent, "",
                it -> onVerifyIdentityResult(it));
    }
    /**
     * Marks the cached user as approved before persisting it, so the stored copy matches what the
     * main screen sees.
     */
    private Unit onVerifyIdentityResult(Intent intent) {
        if (mUserInfo != null)
            mUserInfo.isapprove = "1";
        AppPreferences.getInstance().setUserInfo(mUserInfo);
        goToMainActivity();
        return null;
    }
    private static Unit onVerifyPhoneResult(Intent intent) {
        return null;
    }

    private void openVerifyPhone() {
        ActivityResultKt.startIntentForResult(mContext, new Intent(mContext, VerifyPhoneActivity.class),
                "",
                it -> onVerifyPhoneResult(it));
    }

    private static void onAgreementCheckChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * An empty URL returns without showing anything. The popup and its WebView are built only on
     * the first call.
     */
    private void showUserAgreement(String url) {
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }

        if (userAgreementPop == null) {
            View customView = View.inflate(mContext, R.layout.dialog_agreement, null);
            customView.findViewById(R.id.expandable_buttons_container);
            WebView web = (WebView) customView.findViewById(R.id.wvContent);
            // Fully transparent, so the dialog's own background shows through.
            web.setBackgroundColor(Color.TRANSPARENT);
            WebViewUtils.setupSettings(web);
            setupWebView(web);
            web.loadUrl(url);
            scrollView = customView.findViewById(R.id.scrollView);
            blConfirm = customView.findViewById(R.id.btn_confirm);
            // The button starts disabled; onScrolledToBottom or the countdown's onFinish enables
            // it.
            blConfirm.setEnabled(false);
            userAgreementPop = new PopupDialog.Builder(mContext)
                    .setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setCancelable(true)
                    .setContentView(customView
                    ).build();
            blConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userAgreementPop.dismiss();
                }
            });
        }
        // Cancels any countdown from an earlier showing so two timers never update the same
        // button.
        if(timer!=null)
        {
            timer.cancel();
        }
        // Replaced on each showing. Reaching the bottom turns the button blue, enables it and
        // stops the countdown early.
        scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                blConfirm.setBackground(buildRoundedBackground("#009eff"));
                blConfirm.setText("阅读完成并同意");
                blConfirm.setEnabled(true);
                timer.cancel();
            }

            @Override
            public void onScrolledToTop() {

            }
        });
       // Six seconds with one-second ticks. For example, 3400 ms left gives seconds 3, so the
       // label reads "(3s)" on grey; below 1000 ms it gives 0, so the plain label shows on blue.
       timer = new CountDownTimer(6*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                Drawable drawableBackground;
                String color = "#009eff";
                if (seconds>0)
                {         if (blConfirm!=null)
                    blConfirm.setText("阅读完成并同意（"+String.valueOf(seconds)+"s）");
                color = "#7a7e82";

                }else
                {       if (blConfirm!=null)
                    blConfirm.setText("阅读完成并同意");
                }
                drawableBackground = buildRoundedBackground(color);
                if (blConfirm!=null)
                blConfirm.setBackground(drawableBackground);
            }

            public void onFinish() {
                if (blConfirm!=null)
                blConfirm.setEnabled(true);
            }
        }.start();
        userAgreementPop.show();
    }

    /**
     * Dims the whole window to 0.3 alpha while open. Confirm, Cancel and Back restore it to 1.
     */
    private void showAgreementRequiredTip(View v) {
        // The dialog text reuses the cached agreement text, so it shows only the prefix if the
        // fetch has not yet succeeded.
        View customView = View.inflate(mContext, R.layout.custom_pop_alert_layout, null);
        final PopupDialog mDialog = new PopupDialog.Builder(mContext)

                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setContentView(customView).show();

        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
        mDialog.setOnCancelListener(dialog -> {
            layoutParams.alpha = 1f;
            getWindow().setAttributes(layoutParams);
        });
        String defaultvalue = "登录代表您已同意";
        // If the text was not fetched yet, agreement is empty.
        String  agreement=StringUtils.nullToEmpty(agreementText);
        String text=defaultvalue+agreement;


        // Only the agreement part of the text is coloured as a clickable span. Tapping the content
        // view opens the agreement popup through the listener below.
        SpannableString spanStr = new CustomClickSpan.SpanBuilder()
                .addSpan(agreement, new CustomClickSpan(ColorUtils.parseColor("#478ff7"), false, null))

                .buildToSpan(text);
        TextView tvContent = customView.findViewById(R.id.tvContent);
        tvContent.setText(spanStr);

        // Makes the spans in tvContent respond to taps.
        CustomClickSpan.setClickable(tvContent);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                int id = clicked.getId();


                switch (id) {
                    case R.id.tvContent:
                        showUserAgreement(agreementUrl);
                        break;
                    case R.id.btnConfirm: {
                        layoutParams.alpha = 1f;
                        getWindow().setAttributes(layoutParams);
                        chk_Agreement.setChecked(true);
                        // 同意后重新触发原来的按钮
                        v.postDelayed(() -> {
                            // Runs after the dialog has been dismissed. With the box now ticked,
                            // clicking btn_commit again re-enters submitLogin past the agreement
                            // check.
                            v.performClick();
                        }, 500);
                        mDialog.dismiss();
                    }
                   break;


                    case R.id.btnCancel: {
                        layoutParams.alpha = 1f;
                        getWindow().setAttributes(layoutParams);
                        mDialog.dismiss();
                    }
                    break;
                }
            }
        };
        customView.findViewById(R.id.btnConfirm).setOnClickListener(listener);
        customView.findViewById(R.id.btnCancel).setOnClickListener(listener);
        customView.findViewById(R.id.tvContent).setOnClickListener(listener);


    }

    /**
     * The message comes from the server. The single bottom-right button opens either the
     * change-password or the phone-verification screen, depending on its text.
     */
    private void showTipAlert(String message, String buttonText) {
        new PopupDialog.Builder(this)

                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("温馨提示")
                .setMessage(message)
                .setCancelable(true)
                .addButton(new DialogButton(buttonText, DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {

                    @Override
                    public void onClick() {
                        if ("立即修改".equals(buttonText))
                            openChangePassword();
                        else openVerifyPhone();
                    }
                }))

                .show();
    }

    /**
     * Reports the agreement, sets the global running and initialized flags, and clears the
     * register-driver log flag before starting MainActivity and finishing this screen.
     */
    private void goToMainActivity() {
        reportAgreementRead();
        AppState.isRunning = true;
        AppState.isInitialized = true;
        AppPreferences.getInstance().setRegisterDriverLog(false);
        startClassWithAnim(MainActivity.class);
        finish();
    }

    // 上报已阅读协议
    private void reportAgreementRead() {
        // Fire-and-forget: both outcomes only dismiss the progress dialog, and navigation does not
        // wait for the result.
        if (userServer == null) {
            userServer = new DriverApi();
        }
        userServer.signAgreement(USER_AGREEMENT_TYPE, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String response) {
                dismissProgressDialog();
            }

            @Override
            protected void handleFailMessage(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The layout must be set before the views are touched. An "isChecked" extra, when present,
     * presets the checkbox; the developer and test entries are always hidden; the agreement fetch
     * then starts.
     */
    private void initView() {
        setContentView(R.layout.activity_login);

        if (getIntent().hasExtra("isChecked")) {
            boolean isChecked = getIntent().getBooleanExtra("isChecked", false);
            chk_Agreement.setChecked(isChecked);

        }

        vv_developer.setVisibility(View.GONE);
        vv_testlist.setVisibility(View.GONE);
        chk_Agreement.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            onAgreementCheckChanged(buttonView, isChecked);
        });

        loadAgreement();


    }

    /**
     * Builds "登录代表您已同意" followed by the agreement text, with the agreement part coloured. A null
     * agreementText leaves only the prefix.
     */
    private void showAgreementText() {
        String defaultvalue = "登录代表您已同意";
        String agreement=StringUtils.nullToEmpty(agreementText);
        String text = defaultvalue + agreement;

        SpannableString spanStr = new CustomClickSpan.SpanBuilder()
                .addSpan(agreement, new CustomClickSpan(ColorUtils.parseColor("#478ff7"), false, null))
                .buildToSpan(text);
       tvAgreement.setText(spanStr);
    }

    /**
     * Opens the popup directly when the URL is already cached; otherwise it fetches. A successful
     * non-null result stores both URL and text and refreshes the label. A null result changes
     * nothing, and a failure shows the error as a toast.
     */
    private void loadAgreement() {
        if(userServer==null) {
            userServer = new DriverApi();
        }
        if (StringUtils.isValid(agreementUrl))
            showUserAgreement(agreementUrl);
        else {
            showProgressDialog();
            userServer.getAgreement(USER_AGREEMENT_TYPE, "", new ResultHandler<AgreementResult>() {
                @Override
                    protected void handleSuccessMessage(AgreementResult result) {
                        dismissProgressDialog();
                        if (result != null) {
                            agreementUrl=result.agreementUrl;
                            agreementText=result.agreementText;
                            showAgreementText();
                        }
                    }

                @Override
                protected void handleFailMessage(String errorMsg) {
                    dismissProgressDialog();
                    MyApplication.showToastOnMainThread(errorMsg);
                }
            });
        }
    }
    /**
     * The link handler consumes every URL. Empty ones are dropped, URLs starting with http open in
     * WebShowActivity (exceptions are printed), ones containing "sendIntent" are ignored, and the
     * rest load in the same WebView.
     */
    public void setupWebView(WebView web) {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils.isNullOrEmpty(url)) return true;
                if (StringUtils.nullToEmpty(url).startsWith("http")) {
                    try {
                        WebShowActivity.start(UserLoginAcitivty.this, "", url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.contains("sendIntent")) {
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts are confirmed at once and never shown to the user.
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





}
