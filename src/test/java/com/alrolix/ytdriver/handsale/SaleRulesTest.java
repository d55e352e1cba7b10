/*
 * Checks the rules of a hand sale screen by screen. These cover the real-name passenger form and
 * its prices, the cash sale and the sale-status polling after it, and the pay screen's back and
 * pause handling. They also cover the result screen's repay and ride-pass steps, remembered
 * stations, flow schedules sold on a checked-in vehicle, and the vehicle search. Each test starts
 * from SellTicketTest's seeds with the camera permission granted, then seeds the answers its own
 * path needs. later() moves the main looper's clock in half-second steps inside await conditions,
 * and requests() counts the calls to a path.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.handsale.bean.OrderPayBean;
import com.alrolix.ytdriver.handsale.ui.ReachPlaceActivity;
import com.alrolix.ytdriver.handsale.ui.RealNameApplyOrderActivity;
import com.alrolix.ytdriver.handsale.ui.ScanPayActivity;
import com.alrolix.ytdriver.handsale.ui.ScheduleListActivity;
import com.alrolix.ytdriver.handsale.ui.SellIndexActivity;
import com.alrolix.ytdriver.handsale.ui.SellResultActivity;
import com.alrolix.ytdriver.handsale.ui.StartPlaceActivity;
import com.alrolix.ytdriver.handsale.ui.VehicleSearchActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The rules of a hand sale: the passenger form, cash sale, polling the sale, the result's next steps, the vehicle search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class SaleRulesTest {

    @After
    public void close() {
        Hand.closeAll();
    }

    @Before
    public void seed() {
        // Reuses SellTicketTest's seeds as the base answers. The camera permission is granted so
        // screens that scan can open their camera.
        new SellTicketTest().seed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Opens the add-passenger dialog, fills in name, ID number and phone, and confirms. If the
     * form refuses the entry the dialog stays open, and later steps rely on that.
     */
    static void addPassenger(RealNameApplyOrderActivity order, String name, String id, String phone) {
        Hand.click(order, R.id.ll_addition);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.ed_name)).setText(name);
        ((EditText) form.findViewById(R.id.ed_id_card)).setText(id);
        ((EditText) form.findViewById(R.id.ed_phone)).setText(phone);
        LocalServer.tap(form.findViewById(R.id.btn_ok));
    }

    @Test
    public void realNameFormRefusesARepeatedIdAndSellsForCashOnceThePollEnds() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RealNameApplyOrderActivity.class)
                .putExtra("orgCode", "O1").putExtra("routeCode", "R1").putExtra("scheduleCode", "K101")
                .putExtra("departDate", SellTicketTest.TODAY).putExtra("departtime", "08:30").putExtra("startStationCode", "S1")
                .putExtra("endStationCode", "S9").putExtra("checkInCode", "").putExtra("selltype", "1");
        RealNameApplyOrderActivity order = Hand.open(RealNameApplyOrderActivity.class, open);
        await(() -> server.last(API + "order/prepare") != null);
        // One full-ticket passenger makes the total 45.5.
        addPassenger(order, "李四", "510100199001010012", "13900001111");
        await(() -> "45.5".equals(Screens.text(order, R.id.tv_price)));
        // The same ID number again is refused with a toast, and the form stays open for
        // correction.
        addPassenger(order, "张三", "510100199001010012", "13900002222");
        Hand.toast("该身份证乘车人已存在!");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_id_card)).setText("510100201501010033");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_phone)).setText("1390000");
        // With a new ID but a seven-digit phone, the form is refused again, this time for the
        // phone.
        LocalServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Hand.toast("手机号格式错误");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_phone)).setText("13900002222");
        LocalServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // Two full tickets: 45.5 × 2 = 91.
        await(() -> "91".equals(Screens.text(order, R.id.tv_price)));

        View list = order.findViewById(R.id.rv_passenger);
        // Index 1 is the second passenger's ticket type. Switching him to a half ticket drops the
        // total to 68.5, so the half ticket costs 68.5 − 45.5 = 23.
        tap(list, "全票", 1);
        await(() -> texts(Hand.dialog()).contains("半票"));
        tap(Hand.dialog(), "半票");
        await(() -> "68.5".equals(Screens.text(order, R.id.tv_price)));
        tap(list, "删除", 0);
        // Deleting the first passenger removes his 45.5, which leaves the half ticket's 23.
        await(() -> "23".equals(Screens.text(order, R.id.tv_price)));
        assertFalse(texts(list).contains("李四"));

        server.seed(API + "order/submit", "{\"data\":{\"ordercode\":\"O300\"}}");
        // ispaypolling 1 keeps the screen asking for the sale status again.
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O300\",\"ispaypolling\":\"1\",\"mixstatuscode\":\"10\"}}");
        Hand.click(order, R.id.btn_cash_pay);
        Screens.tapInDialog("确定");
        await(() -> server.last(API + "sellstatus/get") != null);
        Map<String, String> sent = server.last(API + "order/submit").params;
        assertEquals("23", sent.get("needpayamount"));
        // Each later() passes 500 ms, so the second status request comes once the 1.5 s interval
        // has run out.
        await(() -> later() && requests(API + "sellstatus/get") == 2);
        assertTrue(sent.get("passengerlist"), sent.get("passengerlist").contains("\"tickettype\":\"2\"") && sent.get("passengerlist").contains("张三"));
        // Once the answer has ispaypolling 0 and a final status, the next poll ends polling and
        // starts the result screen.
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O300\",\"ispaypolling\":\"0\",\"mixstatuscode\":\"24\",\"mixstatusname\":\"出票成功\"}}");
        await(() -> later() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SellResultActivity result = Hand.opened(SellResultActivity.class);
        assertEquals("出票成功", Screens.text(result, R.id.tv_title_mixstatusname));
        assertEquals("O300", server.last(API + "sellstatus/get").params.get("ordercode"));
    }

    @Test
    public void anEditRefusedForItsPhoneLeavesThePassengerAsHeWas() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RealNameApplyOrderActivity.class)
                .putExtra("orgCode", "O1").putExtra("routeCode", "R1").putExtra("scheduleCode", "K101")
                .putExtra("departDate", SellTicketTest.TODAY).putExtra("departtime", "08:30").putExtra("startStationCode", "S1")
                .putExtra("endStationCode", "S9").putExtra("checkInCode", "").putExtra("selltype", "1");
        RealNameApplyOrderActivity order = Hand.open(RealNameApplyOrderActivity.class, open);
        await(() -> server.last(API + "order/prepare") != null);
        addPassenger(order, "李四", "510100199001010012", "13900001111");
        await(() -> "45.5".equals(Screens.text(order, R.id.tv_price)));
        ViewGroup list = order.findViewById(R.id.rv_passenger);
        LocalServer.tap(list.getChildAt(0).findViewById(R.id.iv_edit_passenger));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.ed_phone)).setText("1390000");
        LocalServer.tap(form.findViewById(R.id.btn_ok));
        Hand.toast("手机号格式错误");
        // Closing the refused edit must discard it, so the submitted list still holds the original
        // phone.
        LocalServer.tap(form.findViewById(R.id.iv_close));

        server.seed(API + "order/submit", "{\"data\":{\"ordercode\":\"O300\"}}");
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O300\",\"ispaypolling\":\"1\"}}");
        Hand.click(order, R.id.btn_cash_pay);
        Screens.tapInDialog("确定");
        await(() -> server.last(API + "order/submit") != null);
        String sent = server.last(API + "order/submit").params.get("passengerlist");
        // The quotes make the check exact, because the refused number is a prefix of the kept one.
        assertTrue(sent, sent.contains("13900001111") && !sent.contains("\"1390000\""));
    }

    /** Lets half a second of the screen's clock pass (the sale status is asked again every 1.5 s). */
    static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Returns true so that it can lead an && in an await condition, moving the clock on each
        // check.
        return true;
    }

    /**
     * Counts, through CheckTicketTest's helper, how many requests the local server got for the
     * path.
     */
    static int requests(String path) {
        return CheckTicketTest.requests(path);
    }

    /**
     * Builds and shows a pay screen for a 45.5 sale of K101. It is registered with Hand, so
     * closeAll ends it. ismergeprint is what the ride-pass request later sends as 1.
     */
    static ActivityController<ScanPayActivity> payScreen() {
        OrderPayBean bean = new OrderPayBean();
        bean.tenantcode = "T01";
        bean.schedulecode = "K101";
        bean.needpayamount = "45.5";
        bean.selltype = "1";
        bean.ismergeprint = true;
        return Hand.controller(ScanPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanPayActivity.class).putExtra("orderPayBean", bean));
    }

    @Test
    public void resultScreenOffersPayingAgainWhenUnpaidAndPrintsTheRidePassOnSuccess() {
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O100\",\"ispaypolling\":\"0\",\"mixstatuscode\":\"00\",\"mixstatusname\":\"未支付\"}}");
        payScreen();
        // A scanned pay code. The status is seeded as unpaid (00) with no polling, so the pay
        // screen goes straight on to the result screen.
        QRCodeView.deliver("280000000001");
        SellResultActivity unpaid = Hand.opened(SellResultActivity.class);
        assertEquals("未支付", Screens.text(unpaid, R.id.tv_title_mixstatusname));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_repay).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_ticket_details).getVisibility());
        Hand.click(unpaid, R.id.btn_repay);
        // The intent that repaying starts still carries the scanned code as the bean's paybarcode.
        assertEquals("280000000001", ((OrderPayBean) Screens.started().getSerializableExtra("orderPayBean")).paybarcode);

        // Turns on isprintridepass, so a successful sale asks for the ride pass to print.
        Hand.handheld("0", "1");
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O100\",\"ispaypolling\":\"0\",\"mixstatuscode\":\"24\",\"mixstatusname\":\"售票成功\"}}");
        server.seed(API + "ridepass/get", "{\"data\":{\"imglist\":[]}}");
        payScreen();
        QRCodeView.deliver("280000000002");
        SellResultActivity sold = Hand.opened(SellResultActivity.class);
        // The ride-pass answer has an empty image list, so printing fails with this toast and a
        // reprint button is offered.
        Hand.toast("打印失败，打印数据为空");
        Map<String, String> asked = server.last(API + "ridepass/get").params;
        assertEquals("O100", asked.get("ordercode"));
        assertEquals("1", asked.get("ismergeprint"));
        assertEquals(View.VISIBLE, sold.findViewById(R.id.btn_reprint).getVisibility());
    }

    @Test
    public void backOnAPendingPaymentCancelsTheOrder() {
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O100\",\"ispaypolling\":\"1\"}}");
        server.seed(API + "order/operation", "{\"msg\":\"已取消\"}");
        ActivityController<ScanPayActivity> first = payScreen();
        // Before any code is scanned, back finishes the screen at once.
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        // Ends the first screen here, so it cannot take the code delivered to the second.
        first.pause().stop().destroy();

        ScanPayActivity again = payScreen().get();
        QRCodeView.deliver("280000000003");
        await(() -> server.last(API + "sellstatus/get") != null);
        // While a payment is being polled, back keeps the screen and asks first. Choosing to
        // cancel sends order/operation with operationtype 0 for the order, and then the screen
        // finishes.
        again.onBackPressed();
        assertFalse(again.isFinishing());
        Screens.tapInDialog("取消订单");
        await(() -> server.last(API + "order/operation") != null);
        Map<String, String> sent = server.last(API + "order/operation").params;
        assertEquals("O100", sent.get("ordercode"));
        assertEquals("0", sent.get("operationtype"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPollDueWhileThePayScreenIsPausedRunsWhenItResumes() {
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O100\",\"ispaypolling\":\"1\"}}");
        ActivityController<ScanPayActivity> pay = payScreen();
        QRCodeView.deliver("280000000004");
        // Two requests: one after the scan and one after the next 1.5 s interval.
        await(() -> later() && requests(API + "sellstatus/get") == 2);
        pay.pause();
        long until = System.currentTimeMillis() + 1000; // the answer lands and the next poll falls due while paused
        await(() -> later() && System.currentTimeMillis() > until);
        // No poll ran while the screen was paused, even though one fell due.
        assertEquals(2, requests(API + "sellstatus/get"));
        server.seed(API + "sellstatus/get", "{\"data\":{\"ordercode\":\"O100\",\"ispaypolling\":\"0\",\"mixstatuscode\":\"24\",\"mixstatusname\":\"出票成功\"}}");
        // Resuming runs the overdue poll, which now ends the sale and opens the result screen.
        pay.resume();
        SellResultActivity sold = Hand.opened(SellResultActivity.class);
        assertEquals("出票成功", Screens.text(sold, R.id.tv_title_mixstatusname));
    }

    @Test
    public void pickedStationsAndSearchesAreRememberedNewestFirstAndOnce() {
        SellIndexActivity sell = Hand.open(SellIndexActivity.class);
        // The third trip repeats the first, so the history must move it to the front instead of
        // listing it twice.
        for (String[] trip : new String[][]{{"成都北站", "广元站"}, {"成都东站", "绵阳客运中心"}, {"成都北站", "广元站"}}) {
            Hand.click(sell, R.id.ll_depart);
            StartPlaceActivity start = openPicker(sell, StartPlaceActivity.class);
            await(() -> texts(screen(start)).contains("德阳站"));
            // -1 taps the last match, because a station already searched also appears in the
            // picker's history rows above the list.
            tap(screen(start), trip[0], -1);
            answer(sell, start);
            // The arrival picker gets a one-station list holding this trip's destination.
            server.seed(API + "places/get", "{\"data\":{\"citylist\":[{\"cityname\":\"终点\",\"stationlist\":[{\"stationname\":\"" + trip[1] + "\"}]}]}}");
            Hand.click(sell, R.id.ll_arrive);
            ReachPlaceActivity reach = openPicker(sell, ReachPlaceActivity.class);
            await(() -> texts(screen(reach)).contains(trip[1]));
            tap(screen(reach), trip[1]);
            answer(sell, reach);
            Hand.click(sell, R.id.btn_search);
            // Restores the base seeds, because the places/get seed above replaced the list the
            // departure picker waits on.
            new SellTicketTest().seed();
        }
        List<String> history = texts(Hand.open(SellIndexActivity.class).findViewById(R.id.rv_history));
        // Newest first: 成都北站 → 广元站 from the third search comes before 成都东站 → 绵阳客运中心, and the
        // repeated trip appears once.
        assertEquals(List.of("成都北站", "广元站", "成都东站", "绵阳客运中心"), history.subList(0, 4));

        StartPlaceActivity start = Hand.open(StartPlaceActivity.class);
        await(() -> texts(screen(start)).contains("德阳站"));
        List<String> shown = texts(start.findViewById(R.id.rv_station));
        // The departure picker lists its history under 历史搜索, newest first, with each station once.
        assertEquals(List.of("历史搜索", "成都北站", "成都东站"), shown.subList(0, 3));
    }

    @Test
    public void scheduleOfType1IsSoldOnACheckedInVehicleOfIt() {
        // With scheduletype 1, tapping the schedule asks for a vehicle instead of opening the
        // order form directly.
        server.seed(API + "schedulestatus/get", "{\"data\":{\"schedulelist\":[{\"schedulecode\":\"L801\",\"tenantcode\":\"T01\","
                + "\"scheduletype\":1,\"departtime\":\"流水\",\"isrealnamesystem\":true}]}}");
        server.seed(API + "flowstasklist/get", "{\"data\":{\"flowdayschedulelist\":[{\"vehicleno\":\"川A10001\",\"drivername\":\"张师傅\","
                + "\"checkincode\":\"CK1\",\"checkintime\":\"07:50\"},{\"vehicleno\":\"川A10002\",\"drivername\":\"王师傅\",\"checkincode\":\"CK2\","
                + "\"checkintime\":\"08:10\"}]}}");
        ScheduleListActivity schedules = Hand.open(ScheduleListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class)
                .putExtra("departname", "成都东站").putExtra("reachname", "绵阳客运中心").putExtra("departdate", "2024-05-01").putExtra("selltype", "1"));
        await(() -> texts(screen(schedules)).contains("L801"));
        tap(screen(schedules), "L801");
        // The dialog lists the checked-in vehicles returned for this schedule.
        await(() -> texts(Hand.dialog()).contains("川A10002"));
        assertEquals("L801", server.last(API + "flowstasklist/get").params.get("schedulecode"));
        // Tapping the driver's name taps the row that holds it, which picks the second vehicle.
        tap(Hand.dialog(), "王师傅");
        Intent order = Screens.started();
        assertEquals(RealNameApplyOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order form is started with that vehicle's check-in code.
        assertEquals("CK2", order.getStringExtra("checkInCode"));
    }

    @Test
    public void vehicleTabSearchesTheSchedulesOfAPickedVehicleAndListsWhyNoneAreOnSale() {
        server.seed(API + "vehicles/get", "{\"data\":{\"vehiclelist\":[{\"vehicleno\":\"川A12345\"},{\"vehicleno\":\"川A67890\"}]}}");
        // A failed search answer. Its msg is expected in the schedule list in place of rows.
        server.seed(API + "schedulestatus/get", "{\"code\":\"1003\",\"msg\":\"该车辆今日无可售班次\"}");
        SellIndexActivity sell = Hand.open(SellIndexActivity.class);
        Hand.click(sell, R.id.ll_tag_vehicle);
        assertEquals(View.VISIBLE, sell.findViewById(R.id.ll_vehicle).getVisibility());
        Hand.click(sell, R.id.btn_vehicle_search);
        // Searching with no vehicle picked is refused with a toast.
        Hand.toast("请先选择车辆");
        Hand.click(sell, R.id.ll_vehicles);
        VehicleSearchActivity vehicles = openPicker(sell, VehicleSearchActivity.class);
        await(() -> texts(screen(vehicles)).contains("川A67890"));
        tap(screen(vehicles), "川A67890");
        answer(sell, vehicles);
        Hand.click(sell, R.id.btn_vehicle_search);
        ScheduleListActivity schedules = Hand.opened(ScheduleListActivity.class);
        await(() -> texts(screen(schedules)).contains("该车辆今日无可售班次"));
        // The picked vehicle's number is sent as the search parameter.
        assertEquals("川A67890", server.last(API + "schedulestatus/get").params.get("vehicleno"));
    }
}
