/*
 * Hosts a web page in a WebView inside a translucent activity and connects it to native behaviour.
 * initData2 first reads intent extras, then builds and configures the WebView, its JavaScript
 * bridge, and its chrome and view clients. Page progress drives the progress bar and the
 * onPageLoadStart and onPageLoadFinished hooks, and the first completed load also runs an optional
 * script from the endloadjs extra. Error titles and failed loads swap in a local error asset and
 * set hasLoadedErr, which makes back navigation close the activity. File chooser requests go
 * through a camera and storage permission request, then a chooser of gallery and camera apps, and
 * the result returns in onActivityResult to the pending WebView callback.
 */
package com.alrolix.ytdriver.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.tool.JsCallWindowTool;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.tts.ActivityStackManager;
import permission.PermissionCallback;
import permission.PermissionManager;

public abstract class BaseWebBrowseActivity extends BaseTranslucentActivity{
    /**
     * Name of the camera output file under the external cache dir. openImageChooser replaces it
     * with a timestamped name before each capture, and onActivityResult rebuilds the same path
     * when the result intent carries no URI. Being static, it is shared by every instance.
     */
    public static String TMP_PATH = "TMP_IMG_.jpg";
    private static final int FILECHOOSER_RESULTCODE = 10000;
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    protected ProgressDialog mProgressDialog;
    /**
     * Set by showLoadError and reset in initIntentData. While true, handleBack finishes the
     * activity instead of walking WebView history.
     */
    protected boolean hasLoadedErr;
    /**
     * Script URL from the endloadjs extra, loaded once, when the first page reaches 100% progress.
     */
    private String endLoadJs;
    /**
     * Guards endLoadJs so it runs only on the first completed load; it is cleared just before the
     * script is loaded.
     */
    protected boolean isFirst = true;
    protected LinearLayout ll_parent;
    protected WebView mWebView;
    private ProgressBar index_progressBar;

    private ValueCallback<Uri> uploadMessage;//图片上传回调
    /**
     * Pending callback from onShowFileChooser. The denial handler and each branch of
     * onActivityResult deliver a value to it and then null it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;//图片上传

    protected static final String WEBKEY_TOKEN = "token";
    protected static final String WEBTAG_ANDROID = "android";
    protected static final String WEBKEY_FROMETO = "fromto";
    /**
     * Extra key used by finishWithResult to return data, and by onActivityResult to read data back
     * from a child started with MSG_SKIP_RESULT_SETDATA.
     */
    public static final String FLAG_RESULT_SETDATA = "setjsdata";
    /**
     * Request codes for activities started from this page. Any result for 501 reloads the page; an
     * OK result for 502 pushes the returned string into the page through setContentObject.
     */
    public static final int MSG_SKIP_RESULT_RELOAD = 501;
    public static final int MSG_SKIP_RESULT_SETDATA = 502;
    /**
     * Intent extra holding the title bar style, read into webTitleStyle for subclasses to act on.
     */
    public static final String FLAG_WEBTITLE_STYLE = "titlestyle";
    protected String webTitleStyle;
    /**
     * Last title passed to setTitle. While it is null or empty, titles received from the page fill
     * the title bar.
     */
    private String baseTitle;
    /**
     * When positive, goBackOrFinish closes that many activities from the top of the
     * ActivityStackManager stack instead of only finishing this one.
     */
    public int backStackCount = 0;

    @Override
    @SuppressLint({"SdCardPath", "SetJavaScriptEnabled"})
    public void initData2(Bundle savedInstanceState) {
        // Reads the extras and resets hasLoadedErr before the WebView exists, so the first load
        // starts with a clear error flag.
        initIntentData();
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_webview);
        mProgressDialog = new ProgressDialog(this);
        ll_parent = findViewById(R.id.ll_parent);
        index_progressBar = findViewById(R.id.index_progressBar);
        // The WebView is created in code and added to ll_parent rather than declared in the
        // layout; onDestroy removes it again and destroys it.
        mWebView = new WebView(mContext);
        ll_parent.addView(mWebView);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // Layout params exist only after addView, so this cast relies on the WebView already being
        // a child of the LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(params);
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.setLayerType(WebView.LAYER_TYPE_NONE, null);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mWebView.requestFocus();
        // 设置可以支持缩放
        mWebView.getSettings().setSupportZoom(true);

        // JavaScript must be on for the JsCallWindowTool bridge, for endLoadJs, and for the
        // javascript: calls made from onRightClick and onActivityResult.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setAllowFileAccess(true);
        // The geolocation database path is set only on API 23 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            String dir = this.getApplicationContext()
                    .getDir("database", Context.MODE_PRIVATE).getPath();
            mWebView.getSettings().setGeolocationDatabasePath(dir);
        }
        mWebView.getSettings().setGeolocationEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so reload fetches fresh content each
        // time.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //排版适应屏幕
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Zoom density follows the screen density, as mapped by getZoomDensity.
        mWebView.getSettings().setDefaultZoom(getZoomDensity());
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Exposes JsCallWindowTool to page scripts under the name
        // JsCallWindowTool.JsCallNativeTag. It receives this activity, the WebView and the shared
        // progress dialog.
        mWebView.addJavascriptInterface(
                new JsCallWindowTool(this, mWebView, mProgressDialog)
                , JsCallWindowTool.JsCallNativeTag);
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants geolocation to every requesting origin without a prompt; the false
                // argument means the grant is not retained.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final android.webkit.JsResult result) {
                // Replaces the page's alert() with a native dialog that cannot be cancelled.
                // Returning true tells the WebView the dialog is handled here, so the OK button
                // must call result.confirm() to release the waiting script.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                        BaseWebBrowseActivity.this);
                localBuilder.setTitle("提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                localBuilder.setCancelable(false);
                localBuilder.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final android.webkit.JsResult result) {
                // Maps confirm() to OK and cancel buttons, which resolve the JsResult as confirmed
                // or cancelled.
                AlertDialog.Builder b = new AlertDialog.Builder(BaseWebBrowseActivity.this);
                b.setTitle("确认");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                b.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.cancel();
                            }
                        });
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, final android.webkit.JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // 加载进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 0 is treated as a new load starting and 100 as finished; values in
                // between only move the bar.
                index_progressBar.setProgress(newProgress);
                if (newProgress <= 0) {
                    onPageLoadStart();
                }
                if (newProgress >= 100) {
                    index_progressBar.setVisibility(View.GONE);
                    try {
                        // Only the first completion runs endLoadJs, because isFirst is cleared
                        // before loadUrl. onPageLoadFinished runs on every completion, inside the
                        // same try block.
                        if (isFirst && StringUtils.isValid(endLoadJs)) {
                            isFirst = false;
                            mWebView.loadUrl(endLoadJs);
                        }
                        onPageLoadFinished();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    // Page titles replace the title text only when the title bar is visible and no
                    // explicit title was set through setTitle. titleView and tv_title come from
                    // the base activity.
                    if (titleView.getVisibility() == View.VISIBLE && StringUtils.isNullOrEmpty(baseTitle)) {
                        tv_title.setText(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A page whose title is exactly 404, 500 or 504, or error in any case, is treated
                // as a failed load and replaced by the local error page.
                if ("404".equals(title) || "500".equals(title) || "504".equals(title) || "error".equalsIgnoreCase(title)) {
                    showLoadError();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL = null;
                }
                // Keeps the WebView's callback so the denial handler or onActivityResult can
                // deliver the chosen file.
                uploadMessageAboveL = filePathCallback;
                final String rationale = mContext.getString(R.string.permission_rationale_common);
                final String message = mContext.getString(R.string.permission_message_storage_camera);
                // Camera and storage read access are requested together, and the chooser opens
                // only once both are granted.
                PermissionManager.getInstance().with(mContext).setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).setRequestCode(1105)
                        .setAlertInfo(new PermissionAlertInfo(rationale, message))
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                openImageChooser();
                            }

                            @Override
                            public void onDenied(int requestCode, @NonNull List<String> rejectedPerms) {
                                super.onDenied(requestCode, rejectedPerms);
                                MyApplication.showToastOnMainThread("请先打开照相机和存储权限");
                                // On denial the callback receives null and is cleared. Returning
                                // true below still tells the WebView that this code owns the
                                // callback.
                                uploadMessageAboveL.onReceiveValue(null);
                                uploadMessageAboveL = null;
                                PermissionManager.getInstance().handleDenied(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }).request();

                return true;
            }

        });
    }

    /**
     * Maps screen density to a zoom density: ldpi gives CLOSE, mdpi gives MEDIUM, and hdpi or any
     * other value gives FAR. For example, a 480 dpi screen falls to the default branch and gets
     * FAR.
     */
    private WebSettings.ZoomDensity getZoomDensity() {
        //根据手机分辨率来适应密度
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        return zoomDensity;
    }

    private void initIntentData() {
        hasLoadedErr = false;
        Intent intent = getIntent();
        // Null when the extra is absent; the StringUtils.isValid check in onProgressChanged then
        // keeps it from being loaded.
        endLoadJs = intent.getStringExtra("endloadjs");
        webTitleStyle = intent.getStringExtra(FLAG_WEBTITLE_STYLE);
    }

    @Override
    protected void onLeftClick(TextView v) {
        handleBack();
    }

    @Override
    protected void onRightClick(TextView v) {
        // The right title button is handled entirely by the page's global rightButtonClick script
        // function.
        mWebView.loadUrl("javascript:rightButtonClick()");
    }

    /**
     * 将结果返回并关闭当前页
     *
     * @param data
     */
    public void finishWithResult(String data) {
        // Returns data to the caller under FLAG_RESULT_SETDATA. A parent of this class receives it
        // in onActivityResult when it started this page with MSG_SKIP_RESULT_SETDATA.
        Intent intent = new Intent();
        intent.putExtra(FLAG_RESULT_SETDATA, data);
        mContext.setResult(RESULT_OK, intent);
        mContext.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks are independent, so a request code that matches none of them is only passed
        // to super.
        if (MSG_SKIP_RESULT_RELOAD == requestCode && null != mWebView) {
            mWebView.reload();
        }
        if (MSG_SKIP_RESULT_SETDATA == requestCode && RESULT_OK == resultCode && null != mWebView && null != data) {
            String rcData = data.getStringExtra(FLAG_RESULT_SETDATA);
            // The returned string is placed between single quotes in a setContentObject call for
            // the page to handle.
            String loadJs = "javascript:setContentObject('" + rcData + "')";
            mWebView.loadUrl(loadJs);
        }
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            // Nothing is pending when neither callback is set, for example after a permission
            // denial already cleared it.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // On a cancelled or failed pick, pending callbacks get null and are cleared, so the
            // WebView can open the chooser again.
            if (resultCode != RESULT_OK) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }
            // A gallery pick returns its URI in data. When data or its URI is null, the file named
            // by TMP_PATH in the external cache dir is used, which is where the camera intents
            // were told to write.
            Uri result = ((data == null || data.getData() == null) ? null : data.getData());
            if (result == null) {
                result = Uri.fromFile(new File(getExternalCacheDir(), TMP_PATH));
            }
            if (result == null) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return;
            }
            LogUtils.logTagged("dev", result.toString());
            // The array callback takes priority; only one callback receives the URI, and it is
            // cleared afterwards.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, stripped of its child views and destroyed, and
        // mWebView is nulled so the null-guarded calls elsewhere skip it.
        if (null != ll_parent) {
            ll_parent.removeAllViews();
        }
        if (null != mWebView) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back order: after a load error the activity simply finishes. Otherwise a subclass may
     * consume the press through shouldInterceptBack, then WebView history is popped, and
     * goBackOrFinish runs only when there is no history left.
     */
    protected void handleBack() {
        if (hasLoadedErr) {
            finish();
        } else {
            if (shouldInterceptBack()) return;
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                goBackOrFinish();
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A null title clears baseTitle, which lets onReceivedTitle fill the bar from page titles
        // again.
        baseTitle = (String) title;
    }

    /**
     * 显示页面加载错误
     */
    protected void showLoadError() {
        // Sets the flag first so back presses on the error page close the activity, then shows a
        // title bar with a back button and loads the bundled error page.
        hasLoadedErr = true;
        setFitsStatusBar(true);
        setTitleWithButtons("网络异常", R.drawable.nearby_ico_back, 0);
        mWebView.loadUrl("file:///android_asset/loaderror.html");
    }

    /**
     * Hook called when progress reports 0; empty here so subclasses can override it.
     */
    protected void onPageLoadStart() {

    }

    /**
     * Hook called each time progress reaches 100, after the one-time endLoadJs script.
     */
    protected void onPageLoadFinished() {

    }

    /**
     * Subclasses return true to consume a back press before WebView history is used. It is not
     * consulted after a load error.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Applies the same drawable to the WebView container and to the base activity's contentView
     * and rootView, so it shows through the transparent WebView.
     */
    public void setPageBackground(@DrawableRes int resid) {
        ll_parent.setBackgroundResource(resid);
        contentView.setBackgroundResource(resid);
        rootView.setBackgroundResource(resid);
    }

    public void goBackOrFinish() {
        if (backStackCount > 0) {
            ActivityStackManager.getInstance().finishTopActivities(backStackCount);
        } else {
            finish();
        }
    }


    @Override
    public void setListenerAction(View v) {
    }

    /**
     * Handles load errors, HTTP auth, SSL errors and link routing; the page start, finish and
     * resource overrides only defer to the default.
     */
    public class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Failures whose URL contains sendIntent are ignored, matching
            // shouldOverrideUrlLoading, which never loads such links. Any other non-empty failing
            // URL shows the error page.
            if (StringUtils.isValid(failingUrl) && !failingUrl.contains("sendIntent")) {
                showLoadError();
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            // HTTP authentication is never answered; each challenge is cancelled.
            handler.cancel();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }

        /**
         * 当 WebView 从网页接收到一个需要 重定向的URL 时调用。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty or null URLs are consumed and never loaded.
            if (StringUtils.isNullOrEmpty(url)) {
                return true;
            }
            // tel: and mailto: links are handed to an external app. The catch covers devices with
            // no app that handles them, and the link is consumed either way.
            if (url.startsWith("tel:") || url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("sendIntent")) {
                // sendIntent 链接不加载
                return true;
            } else {
                // Any other URL gets the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }


    /**
     * Builds a chooser whose main option picks an image through ACTION_GET_CONTENT. Its extra
     * options are one explicit capture intent per camera activity found, each writing to a fresh
     * file in the external cache. The result arrives in onActivityResult with
     * FILE_CAMERA_RESULT_CODE.
     */
    private void openImageChooser() {
        // A timestamped name gives each capture its own file, and onActivityResult reads this same
        // static name back.
        TMP_PATH = "TMP_IMG_" + System.currentTimeMillis() + ".jpg";
        File takePhotoImageFile = new File(getExternalCacheDir(), TMP_PATH);
        // Creates the cache directory if it is missing, so the camera app has somewhere to write.
        if (!takePhotoImageFile.getParentFile().exists()) {
            takePhotoImageFile.getParentFile().mkdirs();
        }

        // Camera apps
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = getPackageManager().queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            // From Android 7.0, file URIs cannot be passed to other apps, so a FileProvider
            // content URI with a read grant is used; older versions get the plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri photoURI = FileProvider.getUriForFile(mContext,
                        CommonUtils.getFileProviderAuthority(mContext), takePhotoImageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoImageFile));
            }
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("orientation", 0);
            cameraIntents.add(intent);
        }

        // Filter to only show results that can handle CATEGORY_OPENABLE
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // Create a chooser
        Intent mailer = Intent.createChooser(contentSelectionIntent, "选择模式");

        // Add the camera options
        mailer.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

        startActivityForResult(mailer, FILE_CAMERA_RESULT_CODE);
    }


}
