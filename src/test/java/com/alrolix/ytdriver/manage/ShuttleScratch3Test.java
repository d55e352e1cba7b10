package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.manage.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.tts.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = "h1600dp")
public class ShuttleScratch3Test {
    static final String API = "/yt/driver/v1.0/";
    static final String PACKINFO = "{\"ordercode\":\"PK1\",\"sendaddress\":\"成都东站\",\"sendernameval\":\"张*\",\"senderphoneval\":\"138****0001\",\"receiveaddress\":\"绵阳站\","
            + "\"receivernameval\":\"李*\",\"receiverphoneval\":\"139****0002\",\"packageinfoval\":\"文件 1件\",\"memo\":\"易碎\",\"waittakepackorder\":\"1\"}";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        server.seed(API + "taskpackorderlist/scanloadtransfer", "{\"data\":{\"curfinishloadnum\":\"1\",\"totalloadnum\":\"3\",\"waitloadnum\":\"2\",\"haspackinfo\":\"1\",\"currentpackinfo\":" + PACKINFO + "}}");
        server.seed(API + "taskpackorderinfo/takeputinit", "{\"data\":{\"packinfo\":{\"ordercode\":\"PK1\",\"sendaddress\":\"成都东站\",\"sendernameval\":\"张*\",\"receiveaddress\":\"绵阳站\",\"receivernameval\":\"李*\","
                + "\"packageinfoval\":\"文件 1件\",\"memo\":\"易碎\",\"postno\":\"\",\"showpostnoflag\":\"1\",\"editpostnoflag\":\"1\",\"showpackspecs\":\"1\",\"showpackages\":\"1\","
                + "\"orderamount\":\"30\",\"currentpayamount\":\"30\",\"needpayamount\":\"30\",\"packpaytimetypeval\":\"寄付\",\"packimgs\":[],"
                + "\"paytypelist\":[{\"paywaycode\":\"cash\",\"paywayname\":\"现金\"},{\"paywaycode\":\"scan\",\"paywayname\":\"扫码\"}],"
                + "\"feesinfo\":[{\"feecode\":\"f1\",\"fee\":\"30\",\"feetext\":\"运费\"}],\"currentfeesinfo\":[{\"feecode\":\"f1\",\"fee\":\"30\",\"feetext\":\"运费\"}]}}}");
        server.seed(API + "taskpackorderinfo/takeputcalculatefee", "{\"data\":{\"orderamount\":\"35\",\"currentpayamount\":\"35\",\"needpayamount\":\"35\",\"currentfeesinfo\":[{\"fee\":\"35\",\"feetext\":\"运费\"}]}}");
    }

    void show(Activity a) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> true);
        System.out.println("SHOWN " + a.getClass().getSimpleName() + " " + Tasks.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void explore() {
        Activity host = Robolectric.setupActivity(Activity.class);
        UrlRouter.handleUrl(host, "bus365-yt://package-scan-order?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&stationcode=ST1");
        PackageScanOrderActivity scan = Tasks.open(PackageScanOrderActivity.class);
        await(() -> server.last(API + "taskpackorderlist/scanloadtransfer") != null);
        show(scan);
        PackageConfirmPickActivity pick = Tasks.open(PackageConfirmPickActivity.class);
        await(() -> server.last(API + "taskpackorderinfo/takeputinit") != null);
        show(pick);
        UrlRouter.handleUrl(host, "bus365-yt://package-confirm-send?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&ordercode=PK1");
        PackageConfirmSendEndActivity send = Tasks.open(PackageConfirmSendEndActivity.class);
        show(send);
        System.out.println("REQ " + server.requests());
    }
}
