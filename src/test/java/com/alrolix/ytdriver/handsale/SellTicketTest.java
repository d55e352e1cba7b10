/*
 * Drives one hand sale end to end against the local test server: the `@Before` method seeds a
 * canned response for each endpoint the flow calls, and the test then walks the screens in order.
 * The screens are the sell index, the departure and arrival pickers, the date picker, the schedule
 * list, the real-name order form, the barcode payment screen, the result and the ticket detail.
 * Each step waits for a request or a text to appear before asserting, and later steps check that
 * values chosen earlier reach the server. These include the station names, the segment id, the
 * passenger's id number, the price and the scanned barcode.
 */
package com.alrolix.ytdriver.handsale;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.handsale.Hand.API;
import static com.alrolix.ytdriver.handsale.Hand.answer;
import static com.alrolix.ytdriver.handsale.Hand.openPicker;
import static com.alrolix.ytdriver.handsale.Hand.screen;
import static com.alrolix.ytdriver.handsale.Hand.tap;
import static com.alrolix.ytdriver.handsale.Hand.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.handsale.ui.ReachPlaceActivity;
import com.alrolix.ytdriver.handsale.ui.RealNameApplyOrderActivity;
import com.alrolix.ytdriver.handsale.ui.ScanPayActivity;
import com.alrolix.ytdriver.handsale.ui.ScheduleListActivity;
import com.alrolix.ytdriver.handsale.ui.SellCheckTicketDetailActivity;
import com.alrolix.ytdriver.handsale.ui.SellIndexActivity;
import com.alrolix.ytdriver.handsale.ui.SellResultActivity;
import com.alrolix.ytdriver.handsale.ui.StartPlaceActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.tts.UrlRouter;
import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Selling a ticket by hand, from the menu route to the sale result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class SellTicketTest {
    /**
     * Taken once, when the class loads; it is used both as the seeded first sale day and as the
     * depart date the schedule query must carry, so the two always match.
     */
    static final String TODAY = DateUtils.getCurrentDate();

    @After
    public void close() {
        // Closes every screen the test opened, so activities from one test cannot answer waits or
        // lookups in the next.
        Hand.closeAll();
    }

    @Before
    public void seed() {
        Hand.handheld("0", "0");
        server.seed(API + "saleperiod/get", "{\"data\":{\"firstday\":\"" + TODAY + "\",\"days\":7}}");
        // Two tagged responses: querytype 1 gives the departure cities (德阳站 is the text the start
        // picker waits for), and querytype 2 with departname 成都东站 gives the destinations (广元站 and
        // 绵阳客运中心).
        server.seed(API + "places/get", "[{\"when\":{\"querytype\":\"1\"},\"data\":{\"citylist\":["
                + "{\"cityname\":\"成都\",\"stationlist\":[{\"stationcode\":\"S1\",\"stationname\":\"成都东站\",\"cityname\":\"成都\"},"
                + "{\"stationcode\":\"S2\",\"stationname\":\"成都北站\",\"cityname\":\"成都\"}]},"
                + "{\"cityname\":\"德阳\",\"stationlist\":[{\"stationcode\":\"S3\",\"stationname\":\"德阳站\",\"cityname\":\"德阳\"}]}]}},"
                + "{\"when\":{\"querytype\":\"2\",\"departname\":\"成都东站\"},\"data\":{\"citylist\":["
                + "{\"cityname\":\"绵阳\",\"stationlist\":[{\"stationcode\":\"S9\",\"stationname\":\"绵阳客运中心\"}]},"
                + "{\"cityname\":\"广元\",\"stationlist\":[{\"stationcode\":\"S8\",\"stationname\":\"广元站\"}]}]}}]");
        // K101 carries the full row data the order steps rely on, such as price ¥45.5 and the S1
        // to S9 codes; K102 is a second row with the status text 停售 that is checked after
        // scrolling.
        server.seed(API + "schedulestatus/get", "{\"data\":{\"scheduledesc\":\"请核对乘客证件\",\"schedulelist\":["
                + "{\"schedulecode\":\"K101\",\"orgcode\":\"O1\",\"routecode\":\"R1\",\"departtime\":\"08:30\",\"startstationcode\":\"S1\","
                + "\"endstationcode\":\"S9\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳客运中心\",\"isrealnamesystem\":true,"
                + "\"isdisabled\":\"1\",\"linepriceval\":\"¥45.5\",\"vehicleno\":\"川A12345\"},"
                + "{\"schedulecode\":\"K102\",\"departtime\":\"18:00\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳客运中心\","
                + "\"isdisabled\":\"0\",\"statusval\":\"停售\"}]}}");
        server.seed(API + "choosepoints/get", "{\"data\":{\"routevias\":["
                + "{\"stationname\":\"成都东站\",\"stationcode\":\"S1\",\"isdefaultstart\":\"1\",\"endstations\":["
                + "{\"stationname\":\"绵阳客运中心\",\"stationcode\":\"S9\",\"segmentid\":\"SEG1\",\"lineprice\":\"45.5\"}]},"
                + "{\"stationname\":\"绵阳客运中心\",\"stationcode\":\"S9\",\"isdefauleend\":\"1\"}]}}");
        // The default ticket type 1 and seat type 1 match the 1_1 price entry, 45.5, which is the
        // total the order screen later shows and the ticketprice sent with the passenger.
        server.seed(API + "order/prepare", "{\"data\":{\"schedulecode\":\"K101\",\"departdate\":\"" + TODAY + "\",\"departtimeval\":\"08:30\","
                + "\"startstationcode\":\"S1\",\"endstationcode\":\"S9\",\"isrealnamesystem\":\"true\",\"withkids\":\"1\","
                + "\"tickettypes\":[{\"tickettype\":\"1\",\"tickettypename\":\"全票\",\"isdefaultselect\":\"1\"},{\"tickettype\":\"2\",\"tickettypename\":\"半票\"}],"
                + "\"seattypes\":[{\"seattype\":\"1\",\"seattypename\":\"普通座\",\"isdefaultselect\":\"1\"}],"
                + "\"pricemap\":{\"1_1\":\"45.5\",\"2_1\":\"23\"}}}");
        server.seed(API + "order/verify", "{\"msg\":\"校验通过\"}");
        server.seed(API + "order/submitwithbarcode", "{\"data\":{\"ordercode\":\"O100\"}}");
        // The sale status answers with order O100 and the status name 售票成功, which the result
        // screen is expected to show as its title.
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O100\",\"ispaypolling\":\"0\",\"mixstatuscode\":\"24\","
                + "\"mixstatusname\":\"售票成功\",\"mixstatusdesc\":\"已出票1张\"}}");
    }

    @Test
    public void routePicksStationsSchedulePassengerAndTakesPaymentByCode() {
        // Enters through the app's URL router rather than by starting the activity, so the menu
        // route itself is covered.
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-sell");
        SellIndexActivity sell = Hand.opened(SellIndexActivity.class);
        await(() -> server.last(API + "saleperiod/get") != null);
        // The first request the index makes must ask for the sale period with selltype 1.
        assertEquals("1", server.last(API + "saleperiod/get").params.get("selltype"));
        Hand.click(sell, R.id.btn_search);
        // Searching before any departure is picked stops at a toast and opens no schedule list.
        Hand.toast("请先选择出发地");

        Hand.click(sell, R.id.ll_depart);
        StartPlaceActivity start = openPicker(sell, StartPlaceActivity.class);
        await(() -> texts(screen(start)).contains("德阳站"));
        tap(screen(start), "成都东站");
        // Hands the picker's result back to the index, after which the picked name must show in
        // tv_depart.
        answer(sell, start);
        assertEquals("成都东站", Screens.text(sell, R.id.tv_depart));

        Hand.click(sell, R.id.ll_arrive);
        ReachPlaceActivity reach = openPicker(sell, ReachPlaceActivity.class);
        // Waits for 广元站, which comes only from the querytype 2 response, so the destinations were
        // loaded for the chosen departure.
        await(() -> texts(screen(reach)).contains("广元站"));
        tap(screen(reach), "绵阳客运中心");
        answer(sell, reach);
        assertEquals("绵阳客运中心", Screens.text(sell, R.id.tv_arrive));
        Hand.click(sell, R.id.ll_date);
        MixCalendarActivity calendar = openPicker(sell, MixCalendarActivity.class);
        // Cancelling the calendar closes it without picking, leaving the date at today.
        Hand.click(calendar, R.id.iv_cancel);
        assertTrue(calendar.isFinishing());

        Hand.click(sell, R.id.btn_search);
        ScheduleListActivity schedules = Hand.opened(ScheduleListActivity.class);
        await(() -> texts(screen(schedules)).contains("K101"));
        // The query sent for schedules must carry the names picked above and today's date.
        Map<String, String> query = server.last(API + "schedulestatus/get").params;
        assertEquals("成都东站", query.get("departname"));
        assertEquals("绵阳客运中心", query.get("reachname"));
        assertEquals(TODAY, query.get("departdate"));
        assertTrue(texts(screen(schedules)).containsAll(java.util.List.of("请核对乘客证件", "K101", "¥45.5")));
        RecyclerView rows = schedules.findViewById(R.id.rv_list);
        rows.scrollToPosition(1); // a swipe up shows the stopped K102 below
        await(() -> texts(screen(schedules)).containsAll(java.util.List.of("K102", "停售")));
        rows.scrollToPosition(0);
        await(() -> texts(screen(schedules)).contains("K101"));
        // Tapping the K101 row opens the real-name order screen for that schedule.
        tap(screen(schedules), "K101");

        RealNameApplyOrderActivity order = Hand.opened(RealNameApplyOrderActivity.class);
        await(() -> server.last(API + "order/prepare") != null);
        // The segment id from choosepoints must be passed on when the order is prepared.
        assertEquals("SEG1", server.last(API + "order/prepare").params.get("segmentid"));
        Hand.click(order, R.id.ll_addition);
        // The passenger form opens as a dialog, so it is taken from the latest shown dialog rather
        // than the activity.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) form.findViewById(R.id.ed_id_card)).setText("51010019900101");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13900001111");
        // A 14-digit id number is rejected with a format toast; the form then stays open for the
        // 18-digit number that follows.
        LocalServer.tap(form.findViewById(R.id.btn_ok));
        Hand.toast("身份证格式错误");
        ((EditText) form.findViewById(R.id.ed_id_card)).setText("510100199001010012");
        LocalServer.tap(form.findViewById(R.id.btn_ok));
        // the total shows in the bar under 合计, beside its label
        await(() -> "45.5".equals(texts(screen(order)).get(texts(screen(order)).indexOf("合计：¥") + 1)));
        // After the valid number is entered, the passenger's name shows on the order screen.
        assertTrue(texts(screen(order)).contains("李四"));
        Hand.click(order, R.id.btn_pay);
        await(() -> server.last(API + "order/verify") != null);
        // The verify request carries the passengers as one JSON string, checked for both the
        // 18-digit id and the 45.5 ticket price.
        String passengers = server.last(API + "order/verify").params.get("passengerlist");
        assertTrue(passengers, passengers.contains("510100199001010012") && passengers.contains("\"ticketprice\":\"45.5\""));

        // Camera permission is granted before the scan payment screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanPayActivity pay = Hand.opened(ScanPayActivity.class);
        assertEquals("班次号：K101", Screens.text(pay, R.id.tvFlightNo));
        // Feeds a scanned code to the scanner, which leads to the barcode submit and then to the
        // sale status request awaited next.
        QRCodeView.deliver("286512345678");
        await(() -> server.last(API + "sellstatus/get") != null);
        // The scanned barcode and the 45.5 total must both reach the submit request.
        assertEquals("286512345678", server.last(API + "order/submitwithbarcode").params.get("paybarcode"));
        assertEquals("45.5", server.last(API + "order/submitwithbarcode").params.get("needpayamount"));
        SellResultActivity result = Hand.opened(SellResultActivity.class);
        // The payment screen closes once the result screen opens.
        assertTrue(pay.isFinishing());
        assertEquals("售票成功", Screens.text(result, R.id.tv_title_mixstatusname));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_ticket_details).getVisibility());
        Hand.click(result, R.id.btn_ticket_details);
        String detail = DetailPagesTest.loaded(Hand.opened(SellCheckTicketDetailActivity.class));
        // The detail page URL must begin with the web path and carry ordercode O100 from the
        // submit answer.
        assertTrue(detail, detail.startsWith(server.url() + "/public/www/ytdriver/handsale/sellcheckticket-detail.html?tenantcode=T01&ordercode=O100&"));

        SellIndexActivity again = Hand.open(SellIndexActivity.class);
        // A fresh sell index shows the last picked departure and arrival again.
        assertTrue(texts(screen(again)).containsAll(java.util.List.of("成都东站", "绵阳客运中心")));
    }
}
