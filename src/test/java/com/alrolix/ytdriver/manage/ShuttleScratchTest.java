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
        String order = "{\"ordercode\":\"OD1\",\"contactername\":\"李四\",\"contacterphone\":\"13900001234\",\"passagernum\":\"2\",\"shuttleaddress\":\"天府广场\",\"shuttlecoordinate\":\"30.657,104.066\",\"paystatus\":\"0\",\"paystatustext\":\"未支付\",\"needpayamount\":\"20\",\"departdate\":\"2024-05-01\",\"departtime\":\"09:00\",\"vehicleno\":\"川A00001\",\"drivername\":\"张师傅\",\"operatebuttonlist\":[{\"code\":\"takeputfinish\",\"name\":\"确认接到\"}],\"buttonlist\":[{\"code\":\"cashpay\",\"name\":\"现金收款\"},{\"code\":\"scanpay\",\"name\":\"扫码收款\"}]}";
        String order2 = order.replace("OD1", "OD2").replace("李四", "王五").replace("天府广场", "春熙路").replace("30.657", "30.66");
        server.seed("/yt/driver/v2.0/shuttle/dutydetail", "{\"data\":{\"dutytype\":\"1\",\"topbuttons\":[{\"code\":\"scanticket\",\"name\":\"扫码上车\"}],"
                + "\"shuttlestationlist\":[{\"code\":\"ST1\",\"name\":\"东站驿站\",\"coordinate\":\"30.63,104.14\",\"coordinateaddress\":\"成都东站\"}],"
                + "\"unfinishorders\":{\"unfinishorderlist\":[" + order + "," + order2 + "],\"unfinishpassengerorderlist\":[" + order + "," + order2 + "],\"unfinishpackorderlist\":[]},"
                + "\"finishorders\":{\"finishorderlist\":[],\"finishpassengerorderlist\":[],\"finishpackorderlist\":[]}}}");
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(com.alrolix.ytdriver.R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity detail = Tasks.open(com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity.class);
        await(() -> server.last("/yt/driver/v2.0/shuttle/dutydetail") != null);
        for (int i = 0; i < 20; i++) await(() -> true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("DETAIL " + Tasks.texts(detail.getWindow().getDecorView()));
        System.out.println("REQ " + server.requests());
    }
}
