package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;

import android.app.Activity;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = "h1600dp")
public class ShuttleScratchTest {
    static final String X = "/yt/mobile/v1.0/exchangeorder/";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed(ShuttlePickupTest.ORDERS, ShuttlePickupTest.orders("1"));
        server.seed(X + "schedule/get", "{\"data\":{\"schedulelist\":[{\"tenantcode\":\"T01\",\"schedulecode\":\"S2\",\"origindepartdate\":\"2024-05-01\",\"origindeparttime\":\"09:30\",\"vehicleno\":\"川A22222\",\"drivername\":\"刘师傅\"},"
                + "{\"tenantcode\":\"T01\",\"schedulecode\":\"S3\",\"origindepartdate\":\"2024-05-01\",\"origindeparttime\":\"10:00\",\"vehicleno\":\"川A33333\",\"drivername\":\"陈师傅\"}]}}");
        server.seed(X + "log/get", "{\"data\":{\"loglist\":[{\"logcode\":\"L1\",\"status\":\"0\",\"statusval\":\"待审核\",\"drivername\":\"刘师傅\",\"drivernum\":\"D2\",\"driverphone\":\"13900002222\",\"createtime\":\"2024-05-01 08:00\",\"desc\":\"换2单\","
                + "\"origindepartdate\":\"2024-05-01\",\"otherordernum\":\"1\",\"otherticketnum\":\"2\",\"selfordernum\":\"1\",\"selfticketnum\":\"1\",\"tenantcode\":\"T01\",\"buttonlist\":[{\"code\":\"ty\",\"name\":\"同意\"},{\"code\":\"jj\",\"name\":\"拒绝\"}]}],"
                + "\"filter\":{\"statuslist\":[{\"code\":\"0\",\"name\":\"待审核\"},{\"code\":\"3\",\"name\":\"已同意\"}]}}}");
    }

    void show(Activity a) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> true);
        System.out.println("SHOWN " + a.getClass().getSimpleName() + " " + Tasks.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void explore() {
        PassengerLocationActivity station = ShuttlePickupTest.openStation();
        station.findViewById(R.id.btn_right).performClick();
        ShuttleDutyTest.menu("换单(2)");
        DriverExchangeOrderActivity x = Tasks.open(DriverExchangeOrderActivity.class);
        await(() -> server.last(X + "schedule/get") != null);
        show(x);
        System.out.println("REQ " + server.requests());
    }
}
