package com.alrolix.ytdriver.featurestmp;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.manage.ui.TrafficManageActivity;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.alrolix.ytdriver.user.ui.VerifyIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import app.tts.UrlRouter;
import cn.alrolix.driver.bus.ui.BusVerifyIdentityActivity;

@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class FeaturesTmpTest {
    static void loggedIn() {
        UserInfo user = new UserInfo();
        user.drivertoken = "tok";
        user.maintenantcode = "T01";
        user.drivercode = "D01";
        AppPreferences.getInstance().setUserInfo(user);
    }

    static <T extends Activity> T openRoute(String route, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        UrlRouter.handleUrl(app, "bus365-yt://" + route);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void trafficList() {
        loggedIn();
        server.seed("/app/V1.0/driver/trafficvolume/query", "{\"data\":[{\"code\":\"YL001\",\"bussinesstype\":\"1\",\"bussinesstypetext\":\"班次\",\"verifystatustext\":\"已审核\",\"routename\":\"北-南\"},{\"code\":\"YL002\",\"bussinesstype\":\"4\",\"routename\":\"东-西\"}]}");
        TrafficManageActivity a = openRoute("transport-list", TrafficManageActivity.class);
        View root = a.getWindow().getDecorView();
        await(() -> texts(root).contains("YL002"));
        assertTrue(texts(root).contains("北-南"));
        System.out.println("TRAFFIC " + texts(root) + " " + server.last("/app/V1.0/driver/trafficvolume/query").params);
    }

    @Test
    public void verifyIdentityLoadsPage() {
        loggedIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VerifyIdentityActivity.class).putExtra("drivertoken", "newtok");
        VerifyIdentityActivity a = Robolectric.buildActivity(VerifyIdentityActivity.class, i).setup().get();
        android.webkit.WebView wv = null;
        System.out.println("VERIFY " + texts(a.getWindow().getDecorView()));
        String url = shadowOf(findWeb(a.getWindow().getDecorView())).getLastLoadedUrl();
        System.out.println("URL " + url);
        assertTrue(url.contains("identity-authentication.html") && url.contains("newtok"));
    }

    static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { android.webkit.WebView w = findWeb(((ViewGroup) v).getChildAt(i)); if (w != null) return w; }
        return null;
    }

    @Test
    public void faceVerify() throws Exception {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        server.seed("/app/V1.0/driver/facematch", "{\"msg\":\"比对成功\",\"data\":{\"matchresult\":\"1\",\"driverinfo\":{\"drivername\":\"张三\"}}}");
        BusVerifyIdentityActivity a = openRoute("bus-safemanage-faceverify?tenantcode=T09&drivercode=D09", BusVerifyIdentityActivity.class);
        View root = a.getWindow().getDecorView();
        System.out.println("FACE " + texts(root));
        a.findViewById(com.alrolix.ytdriver.R.id.btn_take_photo).performClick();
        Intent cam = shadowOf(a).getNextStartedActivity();
        System.out.println("CAM " + cam);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        File f = null;
        for (File c : a.getExternalCacheDir().listFiles()) {}
        // write the photo where the camera would
        java.lang.reflect.Field pf = BusVerifyIdentityActivity.class.getDeclaredField("photoFile");
        pf.setAccessible(true);
        f = (File) pf.get(a);
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[]{1,2,3,4}); }
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, new Intent());
        await(a::isFinishing);
        System.out.println("RESULT " + shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent().getStringExtra("setjsdata"));
        System.out.println("SENT " + server.last("/app/V1.0/driver/facematch").params);
    }
}
