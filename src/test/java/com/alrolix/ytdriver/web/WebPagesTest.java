/*
 * Drives the app's web screens under Robolectric against the local test server. Each test logs a
 * driver in, builds a web screen for a page URL and calls the object that screen registered on its
 * WebView, the same calls a page's script makes. When a page opens a screen for a result, the test
 * builds that screen from the recorded intent, lets it finish, and hands its result back through
 * returnResult. The test then checks the javascript: URL the page's WebView loaded last. The main
 * looper is idled after each bridge call so that posted work has run before the checks.
 */
package com.alrolix.ytdriver.web;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.account.Screens.find;
import static com.alrolix.ytdriver.account.Screens.loggedIn;
import static com.alrolix.ytdriver.account.Screens.open;
import static com.alrolix.ytdriver.account.Screens.openStarted;
import static com.alrolix.ytdriver.account.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.tool.JsCallWindowTool;
import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.ui.ChoiceSelectActivity;
import com.alrolix.ytdriver.app.ui.TransparentWebBrowseActivity;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.common.ui.NavigateActivity;
import com.alrolix.ytdriver.manage.ui.UpLoadPicActivity;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.alrolix.driver.bus.ui.ScanActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.tts.UrlRouter;

/** The H5 container, the calls a page makes through the JS bridge, and the native pages it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class WebPagesTest {

    /**
     * Assumes the WebView is child 0 of R.id.ll_parent; if a screen puts any other view first, the
     * cast throws ClassCastException.
     */
    private static WebView web(Activity screen) {
        return (WebView) ((LinearLayout) screen.findViewById(R.id.ll_parent)).getChildAt(0);
    }

    /**
     * Looks up the object the screen registered with addJavascriptInterface under JsCallNativeTag,
     * so the tests call exactly what a page's script can reach.
     */
    private static JsCallWindowTool bridge(Activity screen) {
        return (JsCallWindowTool) shadowOf(web(screen)).getJavascriptInterface(JsCallWindowTool.JsCallNativeTag);
    }

    /** Hands the result of the screen the page opened back to the page's screen, as the system does. */
    private static void returnResult(Activity opener, Activity opened) {
        // get, not peek, takes the pending request off the opener's queue, so each request can be
        // returned only once.
        ShadowActivity.IntentForResult request = shadowOf(opener).getNextStartedActivityForResult();
        ShadowActivity done = shadowOf(opened);
        // receiveResult finds the request code by matching this intent and calls the opener's
        // onActivityResult with the code and data the opened screen set.
        shadowOf(opener).receiveResult(request.intent, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void webMenuItemOpensThePageWithTheDriversToken() {
        loggedIn();
        String page = server.url() + "/public/www/ytdriver/notice/list.html";
        // UrlRouter is handed a plain server URL here, not a bus365-yt link, and is expected to
        // start WebShowActivity for it.
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), page);
        WebShowActivity shown = openStarted(WebShowActivity.class);
        String loaded = shadowOf(web(shown)).getLastLoadedUrl();
        // The token parameter is JSON, so the test checks its drivertoken entry on its own; field
        // order and other fields do not matter.
        assertTrue(loaded, loaded.startsWith(page + "?&fromto=android&token={"));
        assertTrue(loaded, loaded.contains("\"drivertoken\":\"tok-13800000001\""));
    }

    @Test
    public void pageScansACodeAndGetsItBack() {
        loggedIn();
        // The camera permission is granted up front so the run does not hang on a permission
        // prompt before the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("url", server.url() + "/public/www/ytdriver/check.html")).setup().get();
        // The page's scan link; with callback=1 the test expects a for-result start of
        // ScanActivity with request code MSG_SKIP_RESULT_SETDATA.
        bridge(page).gotoNativePage("bus365-yt://app-scan?callback=1");
        shadowOf(Looper.getMainLooper()).idle();
        // Peek leaves the request queued, so returnResult can still take it later.
        ShadowActivity.IntentForResult request = shadowOf(page).peekNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(BaseWebBrowseActivity.MSG_SKIP_RESULT_SETDATA, request.requestCode);

        org.robolectric.android.controller.ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class, request.intent).setup();
        ScanActivity scan = scanner.get();
        // The stub camera is shown the code. The read is only posted, so it happens on the idle
        // below, and it reaches ScanActivity only if that screen's scan view has its camera
        // started and is spotting by then.
        QRCodeView.deliver("TICKET-0001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        returnResult(page, scan);
        // The scanner is torn down only after returnResult, which still reads the result from the
        // scanner's shadow.
        scanner.pause().stop().destroy();
        // The scanned text comes back as a single-quoted argument of setContentObject inside a
        // javascript: URL.
        assertEquals("javascript:setContentObject('TICKET-0001')", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void pageOpensThePhotoScreenWithItsHint() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("url", server.url() + "/public/www/ytdriver/vehicle.html")).setup().get();
        // pictips carries the hint text; the test later finds that exact text in the photo
        // screen's views.
        bridge(page).gotoNativePage("bus365-yt://common-uploadimage?callback=1&pictips=请拍摄车头照片");
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(UpLoadPicActivity.class.getName(), asked.getComponent().getClassName());
        UpLoadPicActivity photo = Robolectric.buildActivity(UpLoadPicActivity.class, asked).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(photo.getWindow().getDecorView(), "请拍摄车头照片") != null);
        LocalServer.tap(photo.findViewById(R.id.secondImageView)); // the shutter: with no camera the shot fails
        assertTrue(photo.findViewById(R.id.secondImageView).isEnabled()); // and another shot can be taken
    }

    @Test
    public void deniedPhotoPermissionGivesThePageFileInputBack() {
        loggedIn();
        WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("url", server.url() + "/public/www/ytdriver/vehicle.html")).setup().get();
        WebView view = web(page);
        // A one-element array lets the lambda set a flag the test reads back. It stays false if
        // the callback never runs, and it becomes true only if the callback gets null.
        boolean[] answered = {false};
        // the driver taps the page's file input: the WebView asks the screen for files
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, files -> answered[0] = files == null, null);
        // The tap on 确定 must be what triggers the permission request read on the next line.
        tapInDialog("确定");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // Two results are given, so they line up with asked.requestedPermissions only if the
        // screen asked for exactly two permissions.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}); // the driver denies
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered[0]); // the input is answered with no file, so the page can ask again
    }

    @Test
    public void pageOpensAnotherPageAndReceivesWhatItCloses() {
        loggedIn();
        WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("url", server.url() + "/public/www/ytdriver/a.html")).setup().get();
        // The target page and "2" go in; the test expects a for-result start of WebBrowseActivity.
        bridge(page).startNewPage(server.url() + "/public/www/ytdriver/pick.html", "2");
        shadowOf(Looper.getMainLooper()).idle();
        Intent second = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(WebBrowseActivity.class.getName(), second.getComponent().getClassName());

        WebBrowseActivity picker = Robolectric.buildActivity(WebBrowseActivity.class, second).setup().get();
        // The second page gets the same fromto and token query as a page opened from the menu.
        assertTrue(shadowOf(web(picker)).getLastLoadedUrl().contains("pick.html?&fromto=android&token="));
        bridge(picker).setTitle("选择站点");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(picker.getWindow().getDecorView(), "选择站点") != null);
        // The JSON text is expected to become the picker's result and to finish the picker, as the
        // next check requires.
        bridge(picker).closeWindowAndSetResult("{\"station\":\"厦门站\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        returnResult(page, picker);
        // The JSON returns unchanged, double quotes included, inside setContentObject('...').
        assertEquals("javascript:setContentObject('{\"station\":\"厦门站\"}')", shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void pageThatFailsToLoadShowsTheErrorPage() {
        loggedIn();
        WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("url", "http://127.0.0.1:1/gone.html")).setup().get();
        WebView view = web(page);
        // Robolectric's WebView loads nothing, so the load error is raised by hand through the
        // screen's WebViewClient; -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/gone.html");
        assertEquals("file:///android_asset/loaderror.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(find(page.getWindow().getDecorView(), "网络异常") != null);
        // Back on the error page must finish the screen; the failed page is not reloaded.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void navigateRouteLetsTheDriverPickAMapApp() {
        // Two map app packages are installed in the shadow package manager so that the choice
        // screen has apps to list.
        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        loggedIn();
        WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class).putExtra("url", server.url() + "/public/www/ytdriver/station.html")).setup().get();
        // The destination is 厦门站 at latlog 24.48,118.08. The check below expects the chosen app's
        // link to use exactly these values as dlat, dlon and dname. bdlatlog is a second
        // coordinate pair that does not appear in that link.
        bridge(page).gotoNativePage("bus365-yt://navigate-map?name=厦门站&latlog=24.48,118.08&bdlatlog=24.486,118.086");
        shadowOf(Looper.getMainLooper()).idle();
        NavigateActivity navigate = openStarted(NavigateActivity.class);
        // NavigateActivity opens the choice screen for a result itself, so that screen is built
        // from NavigateActivity's own request.
        ShadowActivity.IntentForResult request = shadowOf(navigate).getNextStartedActivityForResult();
        ChoiceSelectActivity choose = Robolectric.buildActivity(ChoiceSelectActivity.class, request.intent).setup().get();
        LocalServer.tap(find(choose.getWindow().getDecorView(), "高德地图"));
        assertTrue(choose.isFinishing());
        shadowOf(navigate).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The map link is read from the application's started activities, not from the navigate
        // screen's.
        String map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(map, map.startsWith("androidamap://route?") && map.contains("&dlat=24.48&dlon=118.08&dname=厦门站"));
        assertTrue(navigate.isFinishing());
    }

    @Test
    public void homeShowsThePrivacyAlertWhenTheServerAsksForIt() {
        loggedIn();
        // The seeded answer with needpopupagreementtype "1" is what should make home start the
        // privacy alert.
        server.seed("/app/v1.0/driver/needpopupagreement", "{\"data\":{\"needpopupagreementtype\":\"1\"}}");
        open(MainActivity.class);
        await(() -> true);
        TransparentWebBrowseActivity alert = null;
        // The test polls for up to 10 seconds, because the alert only starts after the server's
        // answer arrives. Each pass takes one started intent off the queue and drops it if it is
        // not the alert.
        long end = System.currentTimeMillis() + 10000;
        while (alert == null && System.currentTimeMillis() < end) {
            await(() -> true);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && TransparentWebBrowseActivity.class.getName().equals(next.getComponent().getClassName())) {
                alert = Robolectric.buildActivity(TransparentWebBrowseActivity.class, next).setup().get();
            }
        }
        String loaded = shadowOf(web(alert)).getLastLoadedUrl();
        // The alert URL must carry tenantcode=T01 ahead of the fromto and token parameters.
        assertTrue(loaded, loaded.startsWith(server.url() + "/public/www/ytdriver/privacy/privacy-alert.html?tenantcode=T01&fromto=android&token="));
    }

    @Test
    public void homeStaysWhenThePrivacyAnswerHasNoData() {
        loggedIn();
        // An answer with no data object must leave the home screen open.
        server.seed("/app/v1.0/driver/needpopupagreement", "{}");
        MainActivity main = open(MainActivity.class);
        // The test waits until the server has seen the request, then one more second so the answer
        // can be handled, before it checks that home is not finishing.
        await(() -> server.last("/app/v1.0/driver/needpopupagreement") != null);
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);
        assertTrue(!main.isFinishing());
    }
}
