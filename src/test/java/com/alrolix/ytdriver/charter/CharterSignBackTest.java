/*
 * Drives the charter task web page's native routes under Robolectric. Each test opens
 * WebShowActivity on the task detail page and has the page's JavaScript bridge request a native
 * screen. It then builds that screen from the started intent, exercises it against seeded server
 * replies and hands its result back to the page. pageOpens and pageReceives share the opened
 * field, so pageReceives must follow the pageOpens call whose screen it closes. The tests cover
 * adding and deleting signed-back photos and collecting a customer signature.
 */
package com.alrolix.ytdriver.charter;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.app.tool.JsCallWindowTool;
import com.alrolix.ytdriver.manage.ui.BCCustomerSignatureActivity;
import com.alrolix.ytdriver.manage.ui.BCSignatureActivity;
import com.alrolix.ytdriver.manage.ui.BCUploadPicturesActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

/** The charter task page opens the signed-back photo upload and the customer signature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CharterSignBackTest {
    /**
     * The add test, whose route carries type=driver, expects this path; the delete test, whose
     * route has no type, seeds and checks the /yt/mobile variant instead.
     */
    static final String DRIVER_IMAGES = "/yt/driver/v1.0/charter/operateimg";
    static final String SIGNATURE = "/yt/driver/v1.0/charter/savesignature";

    /**
     * The web page under test, rebuilt before each test.
     */
    WebShowActivity page;
    /**
     * The last native request the page made, kept by pageOpens so pageReceives can answer that
     * same request.
     */
    ShadowActivity.IntentForResult opened;

    @Before
    public void openTaskPage() {
        // Login state is set before the activity is built, because setup() runs the page's create,
        // start and resume at once.
        Screens.loggedIn();
        page = Robolectric.buildActivity(WebShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class)
                .putExtra("url", server.url() + "/public/www/ytdriver/chartercar/driver-taskdetails.html")).setup().get();
    }

    /** What the page's script does: opens a native route and waits for its result. */
    <T extends Activity> T pageOpens(String href, Class<T> screen) {
        // The WebView is taken as the first child of ll_parent, so any other view placed first in
        // that layout breaks this cast.
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.ll_parent)).getChildAt(0);
        ((JsCallWindowTool) shadowOf(web).getJavascriptInterface(JsCallWindowTool.JsCallNativeTag)).gotoNativePage(href);
        // Idling the main looper runs work the bridge call posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This consumes the recorded start, and it is null if the route started nothing.
        opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        // Builds the screen from the very intent the page started, so it sees the extras parsed
        // from the href.
        return Robolectric.buildActivity(screen, opened.intent).setup().get();
    }

    /** Hands the closed screen's result back to the page, as the system does, and returns what the page was told. */
    String pageReceives(Activity closed) {
        // Only a finished screen hands a result back, so the helper refuses one that is still
        // open.
        assertTrue(closed.isFinishing());
        // Passes opened.intent so the page matches the result to the request it made in pageOpens.
        shadowOf(page).receiveResult(opened.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.ll_parent)).getChildAt(0);
        // The page reports a result by loading a javascript: URL, which the shadow keeps as the
        // last loaded URL.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:setContentObject('"));
        // Drops the call prefix and the last two characters, the closing quote and parenthesis;
        // for example, javascript:setContentObject('{"a":1}') yields {"a":1}.
        return js.substring("javascript:setContentObject('".length(), js.length() - 2);
    }

    /**
     * The count includes the add tile: two photos give 3, and after a reply with three URLs the
     * test expects 4, so the reply's list replaces the one shown.
     */
    static int items(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_img)).getAdapter().getItemCount();
    }

    @Test
    public void driverAddsASignedBackPhotoFromTheAlbumAndThePageGetsTheList() throws Exception {
        // The reply lists three URLs, one more than the route passes in, and both the screen and
        // the page's result are expected to follow it.
        server.seed(DRIVER_IMAGES, "{\"style\":\"ApiResult\",\"data\":[\"${server}/img/a.jpg\",\"${server}/img/b.jpg\",\"${server}/img/c.jpg\"]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The href carries taskcode and origindepartdate, which the upload request must echo, and
        // an imgurls JSON array of two URLs.
        BCUploadPicturesActivity upload = pageOpens("bus365-yt://bc-signback-uploadimage?callback=1&tenantcode=T01&origindepartdate=2024-05-01"
                + "&taskcode=BC01&subject=signback&nativetitle=上传回单&type=driver&isedit=1"
                + "&imgurls=[\"" + server.url() + "/img/a.jpg\",\"" + server.url() + "/img/b.jpg\"]", BCUploadPicturesActivity.class);
        assertTrue(Views.shown(upload).contains("上传回单"));
        assertEquals("two photos and the add tile", 3, items(upload));

        // Clicks the add tile by its text, then the album choice in the dialog it opens.
        Views.click(upload.findViewById(R.id.rv_img), "添加图片");
        shadowOf(Looper.getMainLooper()).idle();
        Views.click(Views.dialog(), "相册");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 PNG is served for the picked URI so the screen reads real image bytes; the
        // upload must therefore arrive as a PNG data URI.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.last(DRIVER_IMAGES).params;
        assertEquals("BC01", sent.get("taskcode"));
        assertEquals("2024-05-01", sent.get("origindepartdate"));
        assertTrue(sent.get("img").startsWith("data:image/png;base64,"));
        assertEquals(4, items(upload));

        // The back press closes the screen with a result whose count and imgurls follow the reply,
        // with c.jpg third.
        upload.onBackPressed();
        JSONObject back = new JSONObject(pageReceives(upload));
        assertEquals(3, back.getInt("count"));
        assertEquals(server.url() + "/img/c.jpg", back.getJSONArray("imgurls").getString(2));
    }

    @Test
    public void deletingAPhotoSendsItsUrlAndTheTenthPhotoIsTheLast() {
        // Builds a JSON array of ten URLs, 0.jpg through 9.jpg.
        StringBuilder ten = new StringBuilder("[");
        for (int i = 0; i < 10; i++) ten.append(i == 0 ? "" : ",").append("\"").append(server.url()).append("/img/").append(i).append(".jpg\"");
        server.seed("/yt/mobile/v1.0/charter/operateimg", "{\"style\":\"ApiResult\",\"data\":[\"${server}/img/1.jpg\"]}");
        BCUploadPicturesActivity upload = pageOpens("bus365-yt://bc-signback-uploadimage?callback=1&tenantcode=T01&origindepartdate=2024-05-02&taskcode=BC01"
                + "&subject=signback&isedit=1&nativetitle=回单&imgurls=" + ten + "]", BCUploadPicturesActivity.class);
        RecyclerView grid = upload.findViewById(R.id.rv_img);
        // With ten photos the add tile sits at position 10; scrolling and idling bind its view
        // holder so the lookup below is not null.
        grid.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // At ten photos, a tap on the add tile only yields the limit toast.
        LocalServer.tap(grid.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.iv_def));
        await(() -> "最多可上传10张图片".equals(ShadowToast.getTextOfLatestToast()));

        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(server.url() + "/img/0.jpg", server.last("/yt/mobile/v1.0/charter/operateimg").params.get("removeimgurl"));
        // The reply's single URL plus the add tile gives 2.
        assertEquals(2, items(upload));
    }

    @Test
    public void customerSignsAndThePageGetsTheSignatureUrl() {
        // This reply has msg and data but no style field; the toast and the page's result both
        // come from it.
        server.seed(SIGNATURE, "{\"msg\":\"签名已保存\",\"data\":\"${server}/sig/BC01.png\"}");
        BCCustomerSignatureActivity signature = pageOpens("bus365-yt://bc-signature?callback=1&tenantcode=T01&origindepartdate=2024-05-01&taskcode=BC01",
                BCCustomerSignatureActivity.class);
        // Submitting before anything is drawn is refused with a toast.
        Screens.tap(signature, R.id.tv_sub_sign);
        await(() -> "无签名".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(Views.shown(signature).contains("点击此处输入客户签名"));
        Screens.tap(signature, R.id.tv_text);
        ShadowActivity.IntentForResult draw = shadowOf(signature).getNextStartedActivityForResult();
        // Robolectric records started activities without launching them, so the drawing pad is
        // built by hand from the recorded intent.
        BCSignatureActivity pad = Robolectric.buildActivity(BCSignatureActivity.class, draw.intent).setup().get();
        Screens.tap(pad, R.id.tv_confirm);
        await(() -> "请完成签名".equals(ShadowToast.getTextOfLatestToast()));
        View sig = pad.findViewById(R.id.v_sig);
        // One stroke from (20,20) to (120,60) with the shared down time t; after it, the tip view
        // must be gone.
        long t = SystemClock.uptimeMillis();
        sig.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        sig.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        sig.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        assertTrue(pad.findViewById(R.id.tv_tip).getVisibility() == View.GONE);
        Screens.tap(pad, R.id.tv_confirm);
        assertTrue(pad.isFinishing());
        // Passes the pad's result to the signature screen, which must then show the signature
        // image.
        shadowOf(signature).receiveResult(draw.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        assertEquals(View.VISIBLE, signature.findViewById(R.id.iv_sig).getVisibility());

        Screens.tap(signature, R.id.tv_sub_sign);
        await(signature::isFinishing);
        Map<String, String> sent = server.last(SIGNATURE).params;
        assertEquals("BC01", sent.get("taskcode"));
        assertEquals("2024-05-01", sent.get("origindepartdate"));
        // The length check asserts only that some base64 image data was sent.
        assertTrue(sent.get("signatureimgbase64").length() > 100);
        await(() -> "签名已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The page gets type 0 and the reply's URL, with every slash escaped as \/ in the expected
        // JSON.
        assertEquals("{\"type\":\"0\",\"signatureurl\":\"" + server.url().replace("/", "\\/") + "\\/sig\\/BC01.png\"}", pageReceives(signature));
    }
}
