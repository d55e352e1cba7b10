/*
 * Sells tickets on a schedule that is not real-name, from the schedule list through the count form
 * to a cash sale. seed() answers each request the flow makes: the schedule list, the route's
 * stops, the order preparation with ticket types, seat types and prices, verification, submission
 * and one sale status. The test changes ticket counts and one row's ticket type and checks the
 * totals the form shows. It then checks the amount and passengers sent with order/submit before
 * the result screen opens.
 */
package com.alrolix.ytdriver.handsale;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.handsale.Hand.API;
import static com.alrolix.ytdriver.handsale.Hand.screen;
import static com.alrolix.ytdriver.handsale.Hand.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alrolix.ytdriver.account.Screens.tapInDialog;

import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.handsale.ui.NonterNameApplyOrderActivity;
import com.alrolix.ytdriver.handsale.ui.ScheduleListActivity;
import com.alrolix.ytdriver.handsale.ui.SellResultActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A schedule sold without real names: ticket counts per row, paid in cash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class NonRealNameOrderTest {

    @After
    public void close() {
        Hand.closeAll();
    }

    @Before
    public void seed() {
        Hand.handheld("0", "0");
        server.seed(API + "schedulestatus/get", "{\"data\":{\"schedulelist\":["
                + "{\"schedulecode\":\"K201\",\"orgcode\":\"O1\",\"routecode\":\"R2\",\"departtime\":\"09:00\",\"startstationcode\":\"S1\","
                + "\"endstationcode\":\"S3\",\"startstationname\":\"成都东站\",\"endstationname\":\"德阳站\",\"isrealnamesystem\":false}]}}");
        // The stops mark the default start and the default end. The end station's segmentid SEG2
        // is what order/prepare is expected to carry.
        server.seed(API + "choosepoints/get", "{\"data\":{\"routevias\":["
                + "{\"stationname\":\"成都东站\",\"isdefaultstart\":\"1\",\"endstations\":[{\"stationname\":\"德阳站\",\"segmentid\":\"SEG2\"}]},"
                + "{\"stationname\":\"德阳站\",\"isdefauleend\":\"1\"}]}}");
        // The pricemap keys are ticket type and seat type joined by an underscore. A full ticket
        // (type 1) on seat type 1 costs 20, and a half ticket (type 2) costs 10.
        server.seed(API + "order/prepare", "{\"data\":{\"schedulecode\":\"K201\",\"departdate\":\"2024-05-01\",\"startstationcode\":\"S1\","
                + "\"endstationcode\":\"S3\",\"departtimeval\":\"09:00\","
                + "\"tickettypes\":[{\"tickettype\":\"1\",\"tickettypename\":\"全票\",\"isdefaultselect\":\"1\"},{\"tickettype\":\"2\",\"tickettypename\":\"半票\"}],"
                + "\"seattypes\":[{\"seattype\":\"1\",\"seattypename\":\"普通座\",\"isdefaultselect\":\"1\"}],"
                + "\"pricemap\":{\"1_1\":\"20\",\"2_1\":\"10\"}}}");
        server.seed(API + "order/verify", "{\"msg\":\"校验通过\"}");
        server.seed(API + "order/submit", "{\"data\":{\"ordercode\":\"O200\"}}");
        // With ispaypolling 0, one status answer ends the sale, so no polling has to be waited
        // out.
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O200\",\"ispaypolling\":\"0\",\"mixstatuscode\":\"24\","
                + "\"mixstatusname\":\"现金售票成功\"}}");
    }

    @Test
    public void scheduleOpensTheCountFormThatPricesEachRow() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class)
                .putExtra("departname", "成都东站").putExtra("reachname", "德阳站").putExtra("departdate", "2024-05-01").putExtra("selltype", "1");
        ScheduleListActivity schedules = Hand.open(ScheduleListActivity.class, search);
        await(() -> texts(screen(schedules)).contains("K201"));
        Hand.tap(screen(schedules), "K201");
        NonterNameApplyOrderActivity order = Hand.opened(NonterNameApplyOrderActivity.class);
        await(() -> server.last(API + "order/prepare") != null);
        assertEquals("SEG2", server.last(API + "order/prepare").params.get("segmentid"));
        await(() -> texts(screen(order)).contains("全票"));
        assertTrue(texts(screen(order)).containsAll(List.of("K201", "普通座", "1", "20")));

        // The row starts at one ticket, so minus is refused with a toast instead of going to zero.
        Hand.tap(screen(order), "－");
        Hand.toast("最少1张");
        // Plus raises the first row to two full tickets: 2 × 20 = 40.
        Hand.tap(screen(order), "＋");
        await(() -> texts(screen(order)).contains("40"));
        // The new row adds one more full ticket: 40 + 20 = 60.
        Hand.tap(screen(order), "添加乘客");
        await(() -> texts(screen(order)).contains("60"));
        // Tapping the first 全票 opens the ticket type dialog for the first row. Switching that
        // row's two tickets to half gives 2 × 10 + 20 = 40.
        Hand.tap(screen(order), "全票");
        await(() -> texts(Hand.dialog()).contains("半票"));
        Hand.tap(Hand.dialog(), "半票");
        await(() -> texts(screen(order)).contains("半票") && texts(screen(order)).contains("40"));

        Hand.click(order, R.id.cashPayBtn);
        // A cash payment is confirmed in a dialog before order/submit is sent.
        tapInDialog("确定");
        await(() -> server.last(API + "sellstatus/get") != null);
        Map<String, String> sent = server.last(API + "order/submit").params;
        assertEquals("40", sent.get("needpayamount"));
        assertEquals("K201", sent.get("schedulecode"));
        // Splitting on the half-ticket type counts how often it occurs. Two half tickets give
        // three pieces, so length − 1 is 2.
        assertEquals(2, sent.get("passengerlist").split("\"tickettype\":\"2\"").length - 1);
        SellResultActivity result = Hand.opened(SellResultActivity.class);
        assertEquals("现金售票成功", Screens.text(result, R.id.tv_title_mixstatusname));
    }
}
