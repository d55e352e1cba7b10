package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Job 69: carpool (CJPC) dispatch: orders waiting to be taken, to be dispatched and dispatched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = Dispatch.TALL)
public class CarpoolDispatchTest {
    static final String ORDERS = "/yt/moblie/v1.0/carpool/getorderlist";
    static final String SEED = "{\"data\":{"
            + "\"takeorderlist\":["
            + "{\"code\":\"C1\",\"contactername\":\"赵女士\",\"contacterphone\":\"13700000001\",\"startstationname\":\"北站\",\"endstationname\":\"机场\",\"carpoolstatusval\":\"待接单\",\"needpayamount\":\"30\"},"
            + "{\"code\":\"C2\",\"contactername\":\"钱先生\",\"contacterphone\":\"13700000002\",\"startstationname\":\"东站\",\"endstationname\":\"机场\",\"carpoolstatusval\":\"待接单\",\"needpayamount\":\"45\"}],"
            + "\"scheduleorderlist\":[{\"code\":\"C3\",\"contactername\":\"孙女士\",\"carpoolstatusval\":\"待派单\"}],"
            + "\"taskorderlist\":[]}}";

    @Before
    public void loggedIn() {
        Dispatch.loggedIn();
        server.seed(ORDERS, SEED);
    }

    @Test
    public void menuOpensCarpoolOrdersAndTakingNeedsAChoice() throws Exception {
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("钱先生"));
        assertTrue(texts(screen).containsAll(List.of("待接单(2)", "待派单(1)", "已派单(0)", "赵女士", "北站", "机场", "45")));
        StandInServer.Request sent = server.last(ORDERS);
        assertEquals("T01", sent.params.get("tenantcode"));
        assertEquals(DateUtils.getCurrentDate(), sent.params.get("departdate"));
        assertEquals("1", new JSONObject(sent.params.get("filtermap")).getString("traveltype"));

        // taking orders with none chosen is refused on the spot
        Dispatch.click(screen, "接单");
        await(() -> "请选择待接单订单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
