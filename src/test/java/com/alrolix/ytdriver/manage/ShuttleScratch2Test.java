package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.tts.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = "h1600dp")
public class ShuttleScratch2Test {
    static String order(String code, String name, String addr, String buttons) {
        return "{\"ordercode\":\"" + code + "\",\"contactername\":\"" + name + "\",\"contacterphone\":\"13900001234\",\"address\":\"" + addr
                + "\",\"coordinate\":\"30.65,104.06\",\"paystatus\":\"0\",\"realticketnum\":\"2张\",\"needpayamount\":\"20.00\",\"schedulecode\":\"S1\",\"stationcode\":\"ST1\","
                + "\"takeputbuttonstate\":\"1\",\"isphoneorder\":\"1\",\"buttonlist\":" + buttons + "}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        String b = "[{\"code\":\"cashpay\",\"name\":\"现金收款\"},{\"code\":\"scanpay\",\"name\":\"扫码收款\"},{\"code\":\"passivescanpay\",\"name\":\"收款码\"},{\"code\":\"assignshuttle\",\"name\":\"拼车指派\"}]";
        String o1 = order("OD1", "李四", "天府广场", b), o2 = order("OD2", "王五", "春熙路", b);
        server.seed("/app/V3.0/driver/getTakeServiceOrderList", "{\"data\":{\"operation\":\"1\",\"driverplanpickuproute\":\"0\",\"buttonlisttotalshownum\":\"2\","
                + "\"buttonlist\":[{\"code\":\"huandan\",\"name\":\"换单\",\"messagenum\":\"2\"},{\"code\":\"scan\",\"name\":\"扫码装货\"}],"
                + "\"takeserviceorder\":{\"takeserviceorderlist\":[" + o1 + "," + o2 + "],\"passengertakeserviceorderlist\":[" + o1 + "," + o2 + "],\"packtakeserviceorderlist\":[]},"
                + "\"putserviceorder\":{\"putserviceorderlist\":[],\"passengerputserviceorderlist\":[],\"packputserviceorderlist\":[]}}}");
    }

    @Test
    public void explore() {
        UrlRouter.handleUrl(org.robolectric.Robolectric.setupActivity(android.app.Activity.class), "bus365-yt://task-pickuppassenger?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&stationname=成都东站");
        PassengerLocationActivity screen = Tasks.open(PassengerLocationActivity.class);
        await(() -> server.last("/app/V3.0/driver/getTakeServiceOrderList") != null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> true);
        System.out.println("SHOWN " + Tasks.texts(screen.getWindow().getDecorView()));
        System.out.println("REQ " + server.requests());
    }
}
