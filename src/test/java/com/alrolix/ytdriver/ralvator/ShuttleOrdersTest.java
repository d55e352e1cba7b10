package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.dialog;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.PickSendCustomerOrderActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Job 72: the shuttle orders of a day, cancelling one and starting a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = Dispatch.TALL)
public class ShuttleOrdersTest {
    private static final String ORDERS = "/yt/moblie/v1.0/shuttle/getshuttleorderlist";
    private static final String CANCEL = "/yt/moblie/v1.0/shuttle/cancelshuttleorder";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        server.seed(ORDERS, "{\"style\":\"ApiResult\",\"data\":{\"takeshuttleorderlist\":["
                + "{\"code\":\"S1\",\"status\":\"1\",\"statusval\":\"待派车\",\"contactername\":\"韩女士\",\"contacterphone\":\"13500000001\",\"address\":\"体育馆东门\",\"departtime\":\"07:40\",\"ordersource\":\"2\","
                + "\"buttonlist\":[{\"code\":\"cancelorder\",\"name\":\"取消订单\"}]},"
                + "{\"code\":\"S2\",\"status\":\"2\",\"statusval\":\"已派车\",\"contactername\":\"杨先生\",\"contacterphone\":\"13500000002\",\"address\":\"图书馆\",\"departtime\":\"08:10\",\"ordersource\":\"2\"}],"
                + "\"putshuttleorderlist\":[]}}");
    }

    @Test
    public void menuShowsTheOrdersOfTodayCancelsOneAndOpensTheNewOrderForm() throws Exception {
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        View screen = orders.getWindow().getDecorView();
        await(() -> texts(screen).contains("图书馆"));
        assertTrue(texts(screen).containsAll(List.of("站点接客", "待派车", "体育馆东门", "07:40", "已派车", "08:10")));
        StandInServer.Request sent = server.last(ORDERS);
        assertEquals("POST", sent.method);
        assertEquals(DateUtils.getCurrentDate(), new JSONObject(sent.params.get("conditionjson")).getString("departdate"));

        server.seed(CANCEL, "{\"style\":\"ApiResult\",\"code\":1001,\"msg\":\"车辆已出发，不能取消\"}");
        click(screen, "取消订单");
        click(dialog(), "确定");
        await(() -> "车辆已出发，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject info = new JSONObject(server.last(CANCEL).params.get("orderinfo"));
        assertEquals("S1", info.getString("ordercode"));
        assertEquals("2", info.getString("ordersource"));

        click(screen, "新建接客订单");
        Intent form = shadowOf(orders).peekNextStartedActivityForResult().intent;
        assertEquals(PickSendCustomerOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("dutytype"));
        assertEquals(DateUtils.getCurrentDate(), form.getStringExtra("departdate"));
    }
}
