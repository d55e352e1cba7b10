/*
 * Checks face capture screens reached from routes. The pre-duty web page asks for face
 * verification over its JavaScript bridge and receives the match data back. A refused match keeps
 * the screen open with the server's message. Face collection uploads a photo for a given user.
 * takePhoto plays the camera's part in all three tests: it answers the capture request by writing
 * a JPEG to the file the screen named, then returns OK.
 */
package com.alrolix.ytdriver.charter;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.app.tool.JsCallWindowTool;
import com.alrolix.ytdriver.ui.WebShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.tts.UrlRouter;
import server.StandInServer;
import cn.alrolix.driver.bus.ui.BusVerifyIdentityActivity;
import cn.alrolix.driver.bus.ui.FaceCollectActivity;

/** The pre-duty safety page has the driver's face verified; face collection stores a user's photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class FaceCheckTest {
    static final String PRE_DUTY = "/public/www/ytdriver/onlinedriver/bus/safemanagement/pre_duty_process.html";
    static final String FACE_MATCH = "/app/V1.0/driver/facematch";

    @Before
    public void driver() {
        Screens.loggedIn();
        // Every test takes a photo, so the camera permission is granted before each one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The driver takes a photo: the camera writes it where the screen asked and returns OK. */
    static void takePhoto(Activity camera) throws Exception {
        Screens.tap(camera, R.id.btn_take_photo);
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The photo goes in the external cache dir, named by the last segment of the EXTRA_OUTPUT
        // URI the screen supplied.
        File photo = new File(camera.getExternalCacheDir(), shot.intent.<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null, as for a camera that wrote to EXTRA_OUTPUT, so the screen has
        // to read the file itself.
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void preDutyPageHasTheDriversFaceVerifiedAndGetsTheMatch() throws Exception {
        server.seed(FACE_MATCH, "{\"msg\":\"人脸比对通过\",\"data\":{\"matchresult\":\"1\",\"driverinfo\":{\"drivercode\":\"D001\",\"drivername\":\"张师傅\"}}}");
        // Routes the page URL as the app would, then builds the WebShowActivity the router
        // started.
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), server.url() + PRE_DUTY);
        WebShowActivity page = Screens.openStarted(WebShowActivity.class);
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.ll_parent)).getChildAt(0);
        // The loaded URL adds fromto=android and a JSON token after a '?&' separator.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + PRE_DUTY + "?&fromto=android&token={"));

        ((JsCallWindowTool) shadowOf(web).getJavascriptInterface(JsCallWindowTool.JsCallNativeTag))
                .gotoNativePage("bus365-yt://bus-safemanage-faceverify?callback=1&tenantcode=T01&drivercode=D001");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        BusVerifyIdentityActivity verify = Robolectric.buildActivity(BusVerifyIdentityActivity.class, opened.intent).setup().get();
        assertTrue(Views.shown(verify).contains("人脸识别"));

        takePhoto(verify);
        await(verify::isFinishing);
        StandInServer.Request sent = server.last(FACE_MATCH);
        assertEquals("T01", sent.params.get("tenantcode"));
        assertEquals("D001", sent.params.get("drivercode"));
        // The uploaded file name must start with face_.
        assertTrue(sent.files.get("file").startsWith("face_"));
        await(() -> "人脸比对通过".equals(ShadowToast.getTextOfLatestToast()));

        // Returns the verify result to the page, which receives the reply's data object with its
        // keys in the order shown.
        shadowOf(page).receiveResult(opened.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals("javascript:setContentObject('{\"driverinfo\":{\"drivercode\":\"D001\",\"drivername\":\"张师傅\"},\"matchresult\":\"1\"}')",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void refusedFaceStaysOnTheScreenWithTheServersMessage() throws Exception {
        server.seed(FACE_MATCH, "{\"code\":\"4001\",\"msg\":\"人脸比对不一致\"}");
        // This route passes no tenant or driver code.
        BusVerifyIdentityActivity verify = Views.route("bus-safemanage-faceverify", BusVerifyIdentityActivity.class);
        takePhoto(verify);
        await(() -> "人脸比对不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("人脸比对不一致", Screens.text(verify, R.id.tv_tip));
        // A refused match does not close the screen.
        assertFalse(verify.isFinishing());
        // the logged-in driver stands in for a route without a driver
        assertEquals("T01", server.last(FACE_MATCH).params.get("tenantcode"));
    }

    @Test
    public void faceCollectionStoresThePhotoOfTheGivenUser() throws Exception {
        server.seed("/app/V1.0/driver/updatedriverphoto", "{\"msg\":\"采集成功\"}");
        // The route query supplies tenantcode and tenantuserid, and the upload must send both
        // back.
        FaceCollectActivity collect = Views.route("face-collect?tenantcode=T01&tenantuserid=U77", FaceCollectActivity.class);
        assertTrue(Views.shown(collect).contains("人脸采集"));
        takePhoto(collect);
        await(collect::isFinishing);
        Map<String, String> sent = server.last("/app/V1.0/driver/updatedriverphoto").params;
        assertEquals("U77", sent.get("tenantuserid"));
        assertEquals("T01", sent.get("tenantcode"));
        // The screen's result carries the reply's msg under setjsdata.
        assertEquals("采集成功", shadowOf(collect).getResultIntent().getStringExtra("setjsdata"));
    }
}
