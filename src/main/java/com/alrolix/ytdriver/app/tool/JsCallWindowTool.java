/*
 * Bridges JavaScript running in a WebView to native Android actions: each @JavascriptInterface
 * method takes plain strings from the page and either returns a value at once (version, status bar
 * height, stored values, location strings) or posts work to the host activity's UI thread. Results
 * reach the page by loading javascript: URLs on the WebView, as with location, or return to a
 * calling screen as activity results. State is shared through the activity, the WebView, an
 * optional progress dialog and a per-instance page registry. registerPage fills that registry and
 * gotoPageForKey and gotoDetailPage read it, so registration must come before navigation by key.
 */
package com.alrolix.ytdriver.app.tool;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.inter.NotProguard;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.DensityUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.ScreenUtil;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ta.TAApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.tts.ActivityStackManager;
import app.tts.UrlRouter;
import app.tts.VoicePlayer;

import app.map.LocationMapUtils;

import okhttp3.Call;

import org.json.JSONObject;

import app.ui.RidepassPrinter;

import app.config.AppPreferences;
import app.config.AppState;

/**
 * One instance serves one page: the fields tie it to a single WebView and host activity, and
 * registered page keys last only as long as this object.
 */
public class JsCallWindowTool implements NotProguard {

    /**
     * Optional; when it is absent, showProgressView and dismissProgressView do nothing.
     */
    private ProgressDialog progressDialog;
    /**
     * Log tag used when setappuserstatus fails to parse or store the user info.
     */
    public static String JsCallNativeTag = "jscallwindow";
    /**
     * Context used for intents, package lookups, storage folders and dp conversion; the
     * no-argument constructor fills it with the application context.
     */
    private Context appContext;
    /**
     * Target for location callbacks and clearHistory; it stays null with the no-argument
     * constructor.
     */
    private WebView webView;
    /**
     * Filled only when the constructor's context is a BaseTranslucentActivity; otherwise it stays
     * null and many UI methods return early.
     */
    private BaseTranslucentActivity activity;
    /**
     * Maps page keys to fully qualified class names; registerPage writes it and gotoPageForKey
     * reads it, so a key registered on one bridge instance is unknown to another.
     */
    private HashMap<String, String> pageRegistry = new HashMap<>();

    /**
     * Namespaces page-chosen keys, e.g. "token" becomes "WEB_SAVE_token", so saveValue and
     * getValue share entries and stay apart from cache keys without this prefix.
     */
    private String buildStorageKey(String key) {
        return "WEB_SAVE_" + key;
    }

    /**
     * Leaves webView, activity and progressDialog null, so only methods that need none of them,
     * such as storage, version and location strings, do any work.
     */
    public JsCallWindowTool() {
        appContext = TAApplication.getApplication().getApplicationContext();
    }

    /**
     * Shared launcher for methods that build an intent on the calling thread; it hops to the UI
     * thread before starting it and drops the intent when there is no intent or no activity.
     */
    private void startActivityOnUi(final Intent intent) {
        if (intent == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The activity field is set only for a BaseTranslucentActivity context; any other context
     * still serves as appContext.
     */
    public JsCallWindowTool(Context context, WebView webView) {
        this.appContext = context;
        this.webView = webView;
        if (context != null && context instanceof BaseTranslucentActivity) {
            activity = (BaseTranslucentActivity) context;
        }
    }

    /**
     * Same as the two-argument form, plus the dialog that the progress methods show and dismiss.
     */
    public JsCallWindowTool(Context context, WebView webView, ProgressDialog progressDialog) {
        this.appContext = context;
        this.webView = webView;
        this.progressDialog = progressDialog;
        if (context != null && context instanceof BaseTranslucentActivity) {
            activity = (BaseTranslucentActivity) context;
        }
    }

    public JsCallWindowTool(Context context, WebView webView, ProgressDialog progressDialog, ConcurrentHashMap<String, Object> proccCache) {
        this.appContext = context;
        this.webView = webView;
        this.progressDialog = progressDialog;
        if (context != null && context instanceof BaseTranslucentActivity) {
            activity = (BaseTranslucentActivity) context;
        }
    }

    /**
     * 保存用户信息并标记状态
     * @param jsonuser 用户信息json
     */
    @JavascriptInterface
    public void setappuserstatus(String jsonuser) {
        // Empty input is ignored. Parsing and storing run first, so AppState.isInitialized is set
        // only when both succeed, and any exception is logged with its message instead of reaching
        // the page.
        try {
            if (StringUtils.isNullOrEmpty(jsonuser)) {
                return;
            }

            UserInfo userInfo = JsonUtils.fromJson(jsonuser, UserInfo.class);
            AppPreferences.getInstance().setUserInfo(userInfo);

            AppState.isInitialized = true;

        }catch (Exception e) {
            LogUtils.logLongMessage(JsCallNativeTag, e.getMessage());
        }
    }

    /**
     * 关闭当前页面并结束所有界面
     */
    @JavascriptInterface
    public void quitApp() {
        // Finishes the host activity first, then asks the stack manager to finish every activity
        // it tracks.
        activity.finish();
        ActivityStackManager.getInstance().finishAll();
    }

    /**
     * 显示进度条
     */
    @JavascriptInterface
    public void showProgressView(final String msg) {
        // With no dialog or activity there is nothing to show; the show call is posted because
        // JavaScript interface methods are invoked off the UI thread.
        if (progressDialog == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show(msg);
            }
        });
    }

    /**
     * 隐藏进度条
     */
    @JavascriptInterface
    public void dismissProgressView() {
        // Mirrors showProgressView: it is posted to the UI thread and skipped when the dialog or
        // the activity is missing.
        if (progressDialog == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取当前定位，结果通过onGetLocationSucess或onGetLocationFail回调给网页
     */
    @JavascriptInterface
    public void getRealLocation() {
        // Copies the fields into final locals for the nested callbacks; location starts on the UI
        // thread and reports back through exactly one of the two callbacks, each of which calls a
        // page function by loading a javascript: URL.
        final WebView webView = this.webView;
        final Activity activity = this.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LocationHelper(activity, new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocated(AMapLocation aMapLocation) {
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        // Longitude comes first: a fix at latitude 39.9, longitude 116.4 calls
                        // onGetLocationSucess('116.4','39.9'), with both values sent as quoted
                        // strings.
                        String onGetLocationSucess = "javascript:onGetLocationSucess('" + longitude + "','" + latitude + "')";
                        webView.loadUrl(onGetLocationSucess, null);
                    }

                    @Override
                    public void onError(String message) {
                        // The helper's message becomes the single string argument of
                        // onGetLocationFail.
                        webView.loadUrl("javascript:onGetLocationFail('" + message + "')", null);
                    }
                }).restartLocation();
            }
        });
    }

    /**
     * 前端页面显示在导航栏和状态栏下面
     * @return 状态栏高度
     */
    @JavascriptInterface
    public int getStatusBar() {
        // Falls back to a fixed 20 when there is no context; otherwise the height comes from
        // CommonUtils.
        if (appContext == null) {
            return 20;
        }
        return CommonUtils.getStatusBarHeight(appContext);
    }

    /**
     * 获取版本名称
     */
    @JavascriptInterface
    public String getVersion() {
        // Returns an empty string without a context or when the package lookup fails; otherwise it
        // returns the versionName of this app's own package, looked up with flags 0.
        if (appContext == null) {
            return "";
        }

        try {
            PackageInfo pi = null;
            pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存数据
     * @param key 键
     * @param val json值
     */
    @JavascriptInterface
    public void saveValue(String key, String val) {
        // Stores the raw value under the prefixed key; exceptions are printed and the page gets no
        // sign of failure, since the method returns nothing.
        try {
            key = buildStorageKey(key);
            MyApplication.getUserCache().setString(key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取json数据
     * @param key 键
     */
    @JavascriptInterface
    public String getValue(String key) {
        // Reads with an empty-string default, so a missing key gives "" while an exception gives
        // null, and the page can tell the two apart.
        try {
            key = buildStorageKey(key);
            return MyApplication.getUserCache().getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 跳转到原生界面
     * @param key 已注册的页面键
     * @param datas json格式的参数，逐项放入Intent
     */
    @JavascriptInterface
    public void gotoPageForKey(String key, String datas) {

        // Resolves the key through pageRegistry, builds an explicit intent, copies each JSON field
        // in as a string extra and launches it through startActivityOnUi.
        if (StringUtils.isNullOrEmpty(key)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // With an empty registry nothing happens, so registerPage must already have run on this
        // same instance.
        if (pageRegistry != null && pageRegistry.size() > 0) {
            // An unknown key yields null here, which makes Class.forName throw; the catch below
            // absorbs it and nothing opens.
            String className = pageRegistry.get(key);
            try {
                Intent intent = new Intent(activity, Class.forName(className));
                // datas must be a flat JSON object whose values read as strings, e.g. {"id":"7"}
                // adds the extra id = "7"; malformed JSON throws into the same catch, so the page
                // does not open.
                Map<String, String> tempMap = new Gson()
                        .fromJson(datas, new TypeToken<Map<String, String>>() {
                        }.getType());
                if (tempMap != null && tempMap.size() > 0) {
                    for (Map.Entry<String, String> temp : tempMap.entrySet()) {
                        intent.putExtra(temp.getKey(), temp.getValue());
                    }
                }
                startActivityOnUi(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 添加页面映射
     * @param pageKey 页面键
     * @param className 页面类名
     */
    @JavascriptInterface
    public void registerPage(String pageKey, String className) {
        // Both arguments must be non-empty, and a repeated key replaces its earlier class name;
        // the class itself is only resolved when a navigation uses it.
        if (StringUtils.isNullOrEmpty(pageKey)) {
            return;
        }
        if (StringUtils.isNullOrEmpty(className)) {
            return;
        }
        // Recreates the map if it is null, so the entry below always has somewhere to go.
        if (pageRegistry == null) {
            pageRegistry = new HashMap<String, String>();
        }
        pageRegistry.put(pageKey, className);
    }

    /**
     * 设置右侧按钮的文字或图片
     * json数据包含buttontitle和imagename
     * @param json  json数据
     */
    @JavascriptInterface
    public void setRightButtonAndImage(final String json) {
        // Parsing happens on the calling thread; malformed JSON leaves buttonInfo null, and the
        // posted task then returns without touching the button.
        if (activity == null)
            return;
        JSONObject jsonObject =null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) { }
        final  JSONObject buttonInfo  =jsonObject;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null)
                    return;
                if (buttonInfo == null)
                    return;

                if (activity instanceof BaseTranslucentActivity) {
                    // With an empty title the text is cleared and the button hidden, then shown
                    // again only if an image name is given, as a right-side drawable with 5 dp
                    // padding; a non-empty title takes this other branch and the image is ignored.
                    if(StringUtils.isNullOrEmpty(buttonInfo.optString("buttontitle"))){
                        activity.btn_right.setText("");
                        activity.btn_right.setVisibility(View.GONE);
                        if(StringUtils.isValid(buttonInfo.optString("imagename"))){
                            activity.btn_right.setCompoundDrawablePadding(DensityUtils.dpToPx(appContext, 5.0F));
                            // DensityUtils turns the image name into a resource id; the other
                            // three drawable slots are 0, which means no drawable there.
                            activity.btn_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, DensityUtils.getDrawableIdByName(buttonInfo.optString("imagename")), 0);
                            activity.btn_right.setVisibility(View.VISIBLE);
                        }else{
                            activity.btn_right.setVisibility(View.GONE);
                        }
                    }else{
                        activity.btn_right.setText(buttonInfo.optString("buttontitle"));
                        activity.btn_right.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * 打开新的网页窗口
     * @param url 网址
     */
    @JavascriptInterface
    public void startNewPage(String url) {
        // Opens the URL in a new WebBrowseActivity with request code 502, the same code the
        // two-argument form uses for anything other than "1"; invalid URLs and a missing activity
        // end the call early.
        if (StringUtils.isInvalid(url))
            return;

        if (activity != null) {
            LogUtils.logWarning("woxx", activity.toString());
            final String finalUrl = url;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(appContext, WebBrowseActivity.class);
                    intent.putExtra("url", finalUrl);
                    activity.startActivityForResult(intent, 502);
                }
            });
        }
    }

    /**
     * 打开native界面URL，请查看UrlRouter路由器
     * @param url 界面地址
     */
    @JavascriptInterface
    public void gotoNativePage(final String url){
        // Routing is left entirely to UrlRouter, called on the UI thread with the host activity.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UrlRouter.handleUrl(activity, url);
            }
        });
    }

    /**
     * 打开地图导航
     */
    @JavascriptInterface
    public void gotoNavigateMap(final String lon, final String lat) {
        // Passes longitude, then latitude, straight to UrlRouter on the calling thread without
        // posting to the UI thread.
        UrlRouter.navigateTo(activity, lon, lat);
    }

    /**
     * 在默认浏览器中打开指定URL
     * @param url 网址
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        // Builds an ACTION_VIEW intent for the parsed URI so the system chooses a handler;
        // launching goes through startActivityOnUi.
        if (activity == null)
            return;
        if (StringUtils.isInvalid(url))
            return;

        final String finalUrl = url;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(finalUrl);
        intent.setData(content_url);
        startActivityOnUi(intent);
    }

    /**
     * 在应用内新打开窗口浏览地址
     * @param title 标题
     * @param url 网址
     */
    @JavascriptInterface
    public void openNewWebView(String title, String url) {
        // A null title or URL becomes an empty string in the extras; unlike startNewPage this goes
        // through startActivity, so no result comes back to the host.
        if (activity == null)
            return;

        Intent intent = new Intent();
        intent.setClass(activity, WebBrowseActivity.class);
        intent.putExtra("title", StringUtils.nullToEmpty(title));
        intent.putExtra("url", StringUtils.nullToEmpty(url));
        startActivityOnUi(intent);
    }

    /**
     * 语音播报
     * @param msg 播放内容
     */
    @JavascriptInterface
    public void voicePlay(final String msg) {
        // Empty text is ignored; errors from the speech player are printed and not passed to the
        // page.
        if (StringUtils.isNullOrEmpty(msg)) {
            return;
        }
        try {
            VoicePlayer.getInstance().speak(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void showWindowNavBar() {
        // Calls the host's enableButtonClicks on the UI thread, checking the activity again inside
        // the task.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.enableButtonClicks();
                }
            }
        });
    }

    @JavascriptInterface
    public void startMergePrint(String data) {
        // Hands the host activity and the raw string to RidepassPrinter on the calling thread.
        RidepassPrinter.print(activity, data);
    }

    /**
     * 复制文本到剪贴板
     */
    @JavascriptInterface
    public void copywechatcode(String code) {
        if (activity == null) {
            return;
        }
        // Puts the text on the system clipboard through the ClipboardManager setText call, from
        // the calling thread.
        ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(activity.CLIPBOARD_SERVICE);
        clipboardManager.setText(code);
    }

    /**
     * 清除网页历史记录
     */
    @JavascriptInterface
    public void clearHistory() {
        // WebView methods must run on the UI thread, hence the post; a bridge without a WebView
        // does nothing.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.clearHistory();
                }
            }
        });
    }

    /**
     * 完成并结束当前web页面
     */
    @JavascriptInterface
    public void finshCurPage() {
        // Finishes only the host activity, on the UI thread.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
    @JavascriptInterface
    public void finshCurPage(final String num) {

        // Empty input falls back to finishing just the host. Otherwise num is parsed on the UI
        // thread: "3" finishes the top 3 tracked activities, while text such as "abc" is printed
        // as an error and leaves the count at 0.
        if (StringUtils.isNullOrEmpty(num)) {
            finshCurPage();
            return;
        }
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int number = 0;
                try {
                    number = Integer.valueOf(num);
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                ActivityStackManager.getInstance().finishTopActivities(number);
            }

        });

    }

    /**
     * 设置标题
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        // Same effect as setWindowTitle: the activity title is set on the UI thread.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.setTitle(title);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitleRightButton(final String title) {
        // Text-only form of setRightButtonAndImage: empty text clears and hides the right button,
        // anything else shows it with that text, and any drawable set earlier is left unchanged.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (activity == null)
                    return;

                if (activity instanceof BaseTranslucentActivity) {
                    if(StringUtils.isNullOrEmpty(title)){
                        activity.btn_right.setText("");
                        activity.btn_right.setVisibility(View.GONE);
                    }else{
                        activity.btn_right.setText(title);
                        activity.btn_right.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 设置窗口标题
     *
     * @param title 标题
     */
    @JavascriptInterface
    public void setWindowTitle(final String title) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.setTitle(title);
                }
            }
        });
    }

    /**
     * 设置背景颜色
     *
     * @param hex 颜色值
     */
    @JavascriptInterface
    public void setDefautBackground(final String hex) {
        // The hex string goes unchanged to the activity's setBackgroundHex, which decides what
        // formats it accepts.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.setBackgroundHex(hex);
                }
            }
        });
    }

    @JavascriptInterface
    public void callNumber(final String number) {
        // Dialing is delegated to the host's callPhone on the UI thread, with the number passed as
        // given.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.callPhone(number);
            }
        });
    }

    /**
     * 调整web页面状态栏样式
     *
     * @param type 1为LightMode，其他为非LightMode
     */
    @JavascriptInterface
    public void setStatusBarStyle(final String type) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "1" selects light mode; null, "0" or "true" all give
                // false.
                boolean lightStatusBar = "1".equals(type);
                if (activity != null) {
                    ScreenUtil.setLightStatusBar(activity, lightStatusBar);
                }
            }
        });
    }

    /**
     * 设置状态栏背景，渐变方向从左到右
     *
     * @param colorHexs 颜色值
     */
    @JavascriptInterface
    public void setStatusBarBackground(final String... colorHexs) {
        if (activity == null) {
            return;
        }
        // A null array stops here; an empty array is still passed on.
        if (colorHexs == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    // Colors are used in the given order along a left-to-right gradient, so the
                    // first one sits at the left edge.
                    activity.setGradientBackground(GradientDrawable.Orientation.LEFT_RIGHT, colorHexs);
                }
            }
        });
    }

    /**
     * 设置导航栏返回按钮层级
     *
     * @param level 层级
     */
    @JavascriptInterface
    public void setLeftButton(String level) {
        // Only a BaseWebBrowseActivity host has backStackCount, and any other host ignores the
        // call; a non-numeric level is printed and stored as 0.
        if ((activity != null && activity instanceof BaseWebBrowseActivity)) {
            int backStackCount = 0;
            try {
                backStackCount = Integer.valueOf(level);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ((BaseWebBrowseActivity) activity).backStackCount = backStackCount;
        }
    }

    /**
     * 返回经纬度字符串，无定位时为空字符串
     */
    @JavascriptInterface
    public String getLocLatlonString() {
        // Returns "" when LocationMapUtils has no fix, so the page can test for an empty string.
        if (LocationMapUtils.hasLocation())
            return LocationMapUtils.getLatLngString();
        return "";
    }

    /**
     * 隐藏标题栏
     * @param msg 为"1"时同时设置setFitsStatusBar(false)
     */
    @JavascriptInterface
    public void hideWindowNavBar(final String msg) {
        // The title bar is always hidden; only msg "1" also calls setFitsStatusBar(false).
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.hideTitleBar();
                    if("1".equals(msg)){
                        activity.setFitsStatusBar(false);
                    }
                }
            }
        });
    }

    /**
     * 返回经度纬度字符串，无定位时为空字符串
     */
    @JavascriptInterface
    public String getLoclonLatString() {
        // Counterpart of getLocLatlonString using the other LocationMapUtils formatter, with the
        // same empty-string result when there is no fix.
        if (LocationMapUtils.hasLocation())
            return LocationMapUtils.getLngLatString();
        return "";
    }

    /**
     * 跳转到指定类名的页面，不含"."时按已注册的页面键跳转
     *
     * @param class_package 目标类名或页面键
     * @param datas         参数
     */
    @JavascriptInterface
    public void gotoDetailPage(final String class_package, String datas) {
        // A value with no dot is treated as a page key and handed to gotoPageForKey; one with a
        // dot, such as a.b.Page, is loaded directly as a class name. Extras are copied as in
        // gotoPageForKey, and any failure, such as an unknown class or bad JSON, is printed and
        // nothing opens.
        if (StringUtils.isNullOrEmpty(class_package)) {
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            if(!class_package.contains(".")){
                gotoPageForKey(class_package, datas);
                return;
            }
            Intent intent = new Intent(activity,
                    Class.forName(class_package));
            Map<String, String> tempMap = new Gson().fromJson(datas,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            if (tempMap != null && tempMap.size() > 0) {
                for (Map.Entry<String, String> temp : tempMap.entrySet()) {
                    intent.putExtra(temp.getKey(), temp.getValue());
                }
            }
            startActivityOnUi(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gotoHome() {
        // Starts MainActivity through the host's startIntentWithAnim on the UI thread.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent main=new Intent(appContext, MainActivity.class);
                activity.startIntentWithAnim(main);
            }
        });

    }

    /**
     * 打开新界面，并返回结果
     *
     * @param url         网址
     * @param requestCode 为1时使用请求码501，其他使用502
     */
    @JavascriptInterface
    public void startNewPage(final String url, final String requestCode) {
        // The request code is 501 only for "1"; "2" and every other value, including null, give
        // 502. For example, "1" opens with 501 and "7" opens with 502.
        if (StringUtils.isInvalid(url))
            return;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(appContext, WebBrowseActivity.class);
                    intent.putExtra("url", url);
                    if ("1".equals(requestCode)) {
                        activity.startActivityForResult(intent, 501);
                    } else if ("2".equals(requestCode)) {
                        activity.startActivityForResult(intent, 502);
                    } else {
                        activity.startActivityForResult(intent, 502);
                    }
                }
            });
        }
    }

    /**
     * 打开新界面，并返回结果
     *
     * @param url         网址
     * @param requestCode 为1时使用请求码501，其他使用502
     * @param titlestyle  标题显示模式
     */
    @JavascriptInterface
    public void startNewPage(final String url, final String requestCode, final String titlestyle) {
        // Adds a titlestyle extra, with null turned into "", on top of the two-argument behavior;
        // request codes follow the same 501 and 502 rule.
        if (StringUtils.isInvalid(url))
            return;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(appContext, WebBrowseActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("titlestyle", StringUtils.nullToEmpty(titlestyle));
                    if ("1".equals(requestCode)) {
                        activity.startActivityForResult(intent, 501);
                    } else if ("2".equals(requestCode)) {
                        activity.startActivityForResult(intent, 502);
                    } else {
                        activity.startActivityForResult(intent, 502);
                    }
                }
            });
        }
    }

    /**
     * endloadjs is added only when StringUtils judges it valid, so the opened page otherwise sees
     * no such extra; url, titlestyle and the request code are handled as in the three-argument
     * form.
     */
    @JavascriptInterface
    public void startNewPage(final String url, final String requestCode, final String titlestyle, final String endloadjs) {
        if (StringUtils.isInvalid(url))
            return;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(appContext, WebBrowseActivity.class);
                    intent.putExtra("url", url);
                    if (StringUtils.isValid(endloadjs)) {
                        intent.putExtra("endloadjs", endloadjs);
                    }
                    intent.putExtra("titlestyle", StringUtils.nullToEmpty(titlestyle));
                    if ("1".equals(requestCode)) {
                        activity.startActivityForResult(intent, 501);
                    } else if ("2".equals(requestCode)) {
                        activity.startActivityForResult(intent, 502);
                    } else {
                        activity.startActivityForResult(intent, 502);
                    }
                }
            });
        }
    }

    /**
     * 退出当前页面并传递数据回去
     *
     * @param data 返回的数据
     */
    @JavascriptInterface
    public void closeWindowAndSetResult(final String data) {
        // A BaseWebBrowseActivity host returns the data through its own finishWithResult; any
        // other host sets RESULT_OK with the data under the extra "setjsdata" and then finishes.
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseWebBrowseActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseWebBrowseActivity) activity).finishWithResult(data);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("setjsdata", data);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    @JavascriptInterface   //提供JS回调
    public void downloadIMG(final String imgUrl) {
        // Needs a URL and an activity. The file goes to the app's external files folder, or to
        // CommonUtils' cache path when that folder is unavailable, under a name made of "bus", the
        // current time in milliseconds and ".jpg".
        if(StringUtils.isEmptyValue(imgUrl)){
            return;
        }
        if (activity == null)
            return;

        File externalDir = appContext.getExternalFilesDir(null);
        String fileDir = externalDir == null ? null : externalDir.toString();

        if(StringUtils.isEmptyValue(fileDir)){
            fileDir = CommonUtils.getCachePath(activity.getApplicationContext());
        }

        final String localpath =fileDir;
        final String imageName= "bus"+ System.currentTimeMillis()+".jpg";
        String str = imgUrl;

        // Any URL without "http" gets an "http:" prefix, so a protocol-relative value starting
        // with // becomes an http address; one starting with https is left alone because it
        // contains "http".
        if(str.contains("http")==false)
        {
            str="http:"+str;
        }
        final String imgName = str;
        // Runs the download through OkHttpUtils with an Accept-Encoding header of *, and
        // FileCallBack writes the body to localpath under imageName.
        OkHttpUtils.get().url(imgName).addHeader("Accept-Encoding", "*").build()
                .execute(new FileCallBack(localpath,imageName) {
                    @Override
                    public void onResponse(File response, int id) {
                        // On success a toast is shown on the main thread and the media scanner is
                        // given the new file's path; on failure only a failure toast is shown.
                        MyApplication.showToastOnMainThread("图片保存成功");
                        File file = response;
                        MediaScannerConnection.scanFile(appContext, new String[]{file.toString()},
                                null, null);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.showToastOnMainThread("图片保存失败，请重试");
                    }
                });


    }

}
