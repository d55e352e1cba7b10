package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.tts.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = "h1600dp")
public class ShuttleScratchTest {
    static String duty(String code, int type, String state, String statetext, String unfin, String buttons) {
        return "{\"dutycode\":\"" + code + "\",\"dutytype\":" + type + ",\"dutystate\":\"" + state + "\",\"dutystatentext\":\"" + statetext
                + "\",\"dutyttime\":\"08:00\",\"vehicleno\":\"川A0000" + type + "\",\"drivername\":\"张师傅\",\"unfinishpassagernum\":\"" + unfin
                + "\",\"totalpassagernum\":\"5\",\"shuttlemainscheduleinfo\":\"成都-绵阳 09:00\",\"shuttlepointname\":\"东站驿站\",\"buttonlist\":" + buttons + "}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        server.seed("/yt/moblie/v1.0/shuttle/getdriverdeparturelog", "{\"data\":{\"departurestatus\":\"2\"}}");
        server.seed("/yt/driver/v2.0/shuttle/dutylist", "{\"data\":{\"takedutylist\":["
                + duty("JB001", 1, "1", "未开始", "3", "[{\"code\":\"startduty\",\"name\":\"开始值班\"}]") + ","
                + duty("JB002", 1, "2", "进行中", "2", "[{\"code\":\"finishduty\",\"name\":\"结束值班\"}]") + "],\"putdutylist\":["
                + duty("SB001", 2, "1", "未开始", "0", "[]") + "]}}");
    }

    @Test
    public void explore() {
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-picksend-tasks");
        DriverPickSendTaskListActivity screen = Tasks.open(DriverPickSendTaskListActivity.class);
        await(() -> server.last("/yt/driver/v2.0/shuttle/dutylist") != null);
        for (int i = 0; i < 20; i++) await(() -> true);
        System.out.println("SHOWN " + Tasks.texts(screen.getWindow().getDecorView()));
        System.out.println("REQ " + server.requests());
    }
}
