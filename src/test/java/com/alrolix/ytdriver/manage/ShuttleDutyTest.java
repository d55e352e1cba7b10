/*
 * Tests for the driver's shuttle duties. They cover the duty list opened by deep link, its filter
 * screen, a duty's detail with a map and order list, and the scan-to-board screen. Before each
 * test, the driver is logged in, camera permission is granted, and the listening status, duty list
 * and duty detail are seeded from the duty and order builders. Helpers reach views the screens
 * hide: swipe pages the duty list, openList unfolds the order panel, and menu taps a drop-down
 * item. tap and pause space clicks apart, because the screens drop a tap that comes too soon after
 * the previous one.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskConditionsActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskDetailsActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskListActivity;
import com.alrolix.ytdriver.manage.ui.QRCodePickupPassengerActivity;
import com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** The driver's shuttle duties from their menu route, a duty's orders, and scanning passengers aboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttleDutyTest {
    /**
     * Duty-list path. count compares how often it was requested to show that the list reloaded.
     */
    static final String DUTIES = "/yt/driver/v2.0/shuttle/dutylist";
    static final String DETAIL = "/yt/driver/v2.0/shuttle/dutydetail";
    /**
     * Path of the listening-status query. Its departurestatus decides whether the list offers
     * 开始听单.
     */
    static final String LISTENING = "/yt/moblie/v1.0/shuttle/getdriverdeparturelog";

    /**
     * Builds one duty's JSON. The type goes in as a bare number and also ends the plate, so type 1
     * gives 川A10001. The total is fixed at 5, so unfinished "3" is shown as 待接3人/共5人 >.
     */
    static String duty(String code, int type, String state, String text, String unfinished, String button) {
        return "{\"dutycode\":\"" + code + "\",\"dutytype\":" + type + ",\"dutystate\":\"" + state + "\",\"dutystatentext\":\"" + text
                + "\",\"dutyttime\":\"08:00\",\"vehicleno\":\"川A1000" + type + "\",\"drivername\":\"张师傅\",\"unfinishpassagernum\":\"" + unfinished
                + "\",\"totalpassagernum\":\"5\",\"shuttlemainscheduleinfo\":\"成都-绵阳 09:00\",\"shuttlepointname\":\"东站驿站\",\"buttonlist\":" + button + "}";
    }

    static String order(String code, String name, String address) {
        // Only OD1 gets a vehicle location. Every other order's location is empty, which the plate
        // test uses to get the unknown-position toast. Each order has one operate button, 确认接到,
        // and one payment button.
        return "{\"vehiclenolocation\":\"" + ("OD1".equals(code) ? "30.66,104.07" : "") + "\",\"driverphone\":\"13800000009\",\"ordercode\":\"" + code + "\",\"contactername\":\"" + name + "\",\"contacterphone\":\"13900001234\",\"passagernum\":\"2\",\"shuttleaddress\":\"" + address
                + "\",\"shuttlecoordinate\":\"30.657,104.066\",\"paystatus\":\"0\",\"paystatustext\":\"未支付\",\"needpayamount\":\"20\",\"departtime\":\"09:00\","
                + "\"vehicleno\":\"川A10001\",\"drivername\":\"张师傅\",\"operatebuttonlist\":[{\"code\":\"takeputfinish\",\"name\":\"确认接到\"}],"
                + "\"buttonlist\":[{\"code\":\"cashpay\",\"name\":\"现金收款\"}]}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        // The scan-to-board screen needs the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Status "2" makes the list start with 开始听单 offered.
        server.seed(LISTENING, "{\"data\":{\"departurestatus\":\"2\"}}");
        // Two take duties: JB001 has not started, with 3 passengers left and a startduty button;
        // JB002 is in progress, with 2 left and a finishduty button. There is also one put duty,
        // SB001, with no buttons.
        server.seed(DUTIES, "{\"data\":{\"takedutylist\":["
                + duty("JB001", 1, "1", "未开始", "3", "[{\"code\":\"startduty\",\"name\":\"开始值班\"}]") + ","
                + duty("JB002", 1, "2", "进行中", "2", "[{\"code\":\"finishduty\",\"name\":\"结束值班\"}]") + "],"
                + "\"putdutylist\":[" + duty("SB001", 2, "1", "未开始", "0", "[]") + "]}}");
        // The detail is a take duty with a scanticket top button. Its one station's coordinate and
        // address are what navigation uses. The same two orders fill both unfinished lists, and
        // the finished lists are empty, so the counts read 待接(2单) and 已接(0单).
        server.seed(DETAIL, "{\"data\":{\"dutytype\":\"1\",\"topbuttons\":[{\"code\":\"scanticket\",\"name\":\"扫码上车\"}],"
                + "\"shuttlestationlist\":[{\"code\":\"ST1\",\"name\":\"东站驿站\",\"coordinate\":\"30.63,104.14\",\"coordinateaddress\":\"成都东站\"}],"
                + "\"unfinishorders\":{\"unfinishorderlist\":[" + order("OD1", "李四", "天府广场") + "," + order("OD2", "王五", "春熙路") + "],"
                + "\"unfinishpassengerorderlist\":[" + order("OD1", "李四", "天府广场") + "," + order("OD2", "王五", "春熙路") + "],\"unfinishpackorderlist\":[]},"
                + "\"finishorders\":{\"finishorderlist\":[],\"finishpassengerorderlist\":[],\"finishpackorderlist\":[]}}}");
    }

    private static DriverPickSendTaskListActivity openDuties() {
        Tasks.route("bus365-yt://driver-picksend-tasks");
        DriverPickSendTaskListActivity screen = Tasks.open(DriverPickSendTaskListActivity.class);
        // JB001 appearing is the sign that the duty list has loaded and been bound.
        await(() -> Tasks.texts(screen.getWindow().getDecorView()).contains("JB001"));
        return screen;
    }

    /** Swipes the duty list, which on a phone shows one duty at a time, to the duty at the position. */
    static void swipe(DriverPickSendTaskListActivity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.list)).scrollToPosition(position);
        // Lets the scroll's layout and binding run before the caller reads texts.
        idle();
    }

    static long count(String path) {
        // Counts every recorded request to the path, not only the last one.
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    static <V extends View> V first(View view, Class<V> type) {
        // Depth-first search that returns the view itself when it matches, otherwise the first
        // match among its children in order, or null if none match.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the item of the drop-down menu that shows the text. */
    static void menu(String text) {
        // The menu's items live in a ListView inside the latest popup window's content, so the
        // click is limited to that list.
        Tasks.click(first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class), text);
    }

    /** A tap as a driver makes it: the screens drop a second tap within 200 ms of the last one. */
    static void tap(View root, String text) {
        // The pause comes first, so this click falls outside the window of the one before it.
        pause();
        Tasks.click(root, text);
    }

    static void pause() {
        try {
            // 210 ms is just over the 200 ms window. An interrupt is rethrown unchecked, so
            // helpers need no throws clause.
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        // Runs main-looper work that is due within the next three seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> true);
    }

    @Test
    public void routeShowsTheDaysDutiesAndStartsOne() {
        DriverPickSendTaskListActivity screen = openDuties();
        View root = screen.getWindow().getDecorView();
        List<String> shown = Tasks.texts(root);
        // The first page shows JB001's count and main schedule, the put duty SB001, and the
        // listening button.
        assertTrue(shown.toString(), shown.containsAll(List.of("JB001", "待接3人/共5人 >", "主班次：成都-绵阳 09:00", "SB001", "开始听单")));
        swipe(screen, 1);
        assertTrue(Tasks.texts(root).containsAll(List.of("JB002", "进行中")));
        // Paging back to JB001 brings its 开始值班 button on screen for the click below.
        swipe(screen, 0);
        assertNotNull(server.last(DUTIES).params.get("dutydate"));

        server.seed("/yt/driver/v1.0/shuttle/dutybegin", "{\"data\":{}}");
        // The count before starting, so the wait below can see the list being requested again
        // after the duty begins.
        long lists = count(DUTIES);
        Tasks.click(root, "开始值班");
        await(() -> server.last("/yt/driver/v1.0/shuttle/dutybegin") != null);
        assertEquals("JB001", server.last("/yt/driver/v1.0/shuttle/dutybegin").params.get("dutycode"));
        await(() -> count(DUTIES) > lists);
    }

    @Test
    public void finishingADutyWithPassengersLeftWarnsAndOpensItsOrders() {
        DriverPickSendTaskListActivity screen = openDuties();
        swipe(screen, 1);
        // JB002 still has 2 passengers left, so finishing it raises a warning instead of posting
        // dutyfinish.
        Tasks.click(screen.getWindow().getDecorView(), "结束值班");
        idle();
        View warning = Tasks.dialogWith("存在未接驳订单，请继续完成接驳！");
        assertNotNull(warning);
        // 查看 opens the duty's orders, and dutyfinish is still never posted.
        Tasks.click(warning, "查看");
        assertEquals(null, server.last("/yt/driver/v1.0/shuttle/dutyfinish"));

        DriverPickSendTaskDetailsActivity detail = Tasks.open(DriverPickSendTaskDetailsActivity.class);
        await(() -> server.last(DETAIL) != null);
        // The detail asks for its duty codes as a JSON array string.
        assertEquals("[\"JB002\"]", server.last(DETAIL).params.get("dutycodes"));
    }

    @Test
    public void listeningStartsAndPausesAfterConfirming() {
        DriverPickSendTaskListActivity screen = openDuties();
        View root = screen.getWindow().getDecorView();
        // Status "1" in the reply switches the header to 听单中, with 暂停听单 offered.
        server.seed("/yt/moblie/v1.0/shuttle/operatedriverdeparturelog", "{\"data\":{\"departurestatus\":\"1\"}}");
        Tasks.click(root, "开始听单");
        await(() -> Tasks.texts(root).contains("听单中"));
        assertEquals("start", server.last("/yt/moblie/v1.0/shuttle/operatedriverdeparturelog").params.get("buttoncode"));

        server.seed("/yt/moblie/v1.0/shuttle/operatedriverdeparturelog", "{\"data\":{\"departurestatus\":\"2\"}}");
        // tap instead of click, because the previous click came less than 200 ms earlier.
        tap(root, "暂停听单");
        idle();
        // Pausing needs a confirmation first, and only after it is "stop" posted.
        Tasks.click(Tasks.dialogWith("暂停听单将无法为您指派订单，您确认暂停吗?？"), "确认");
        await(() -> Tasks.texts(root).contains("开始听单"));
        assertEquals("stop", server.last("/yt/moblie/v1.0/shuttle/operatedriverdeparturelog").params.get("buttoncode"));
    }

    @Test
    public void filtersByOrganisationAndState() {
        DriverPickSendTaskListActivity screen = openDuties();
        server.seed("/yt/driver/v1.0/shuttle/conditions", "{\"data\":{\"orglist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\"},{\"orgcode\":\"O2\",\"orgname\":\"二车队\"}],"
                + "\"dutystatelist\":[{\"code\":\"1\",\"value\":\"未开始\"},{\"code\":\"2\",\"value\":\"进行中\"}]}}");
        LocalServer.tap(screen.findViewById(R.id.btn_right));
        // The filter is started for a result. Peeking keeps that request, so the result can be
        // delivered against it later.
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        DriverPickSendTaskConditionsActivity filter = Tasks.open(DriverPickSendTaskConditionsActivity.class);
        View root = filter.getWindow().getDecorView();
        await(() -> Tasks.texts(root).contains("二车队"));
        Tasks.click(root, "二车队");
        Tasks.click(root, "进行中");
        // Submitting finishes the filter at once. The picked codes go back as bracketed lists.
        LocalServer.tap(filter.findViewById(R.id.submit_button));
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("[O2]", result.getStringExtra("orgcodes"));
        assertEquals("[2]", result.getStringExtra("dutystates"));

        // Hands the result to the list screen, which requests the duties again with these filters.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
        await(() -> "[O2]".equals(server.last(DUTIES).params.get("orgcodes")));
        assertEquals("[2]", server.last(DUTIES).params.get("dutystates"));
    }

    /**
     * Opens the first duty card, JB001, and waits until the second order's address is shown.
     */
    private DriverPickSendTaskDetailsActivity openDetail() {
        DriverPickSendTaskListActivity screen = openDuties();
        RecyclerView list = screen.findViewById(R.id.list);
        LocalServer.tap(list.findViewHolderForAdapterPosition(0).itemView);
        DriverPickSendTaskDetailsActivity detail = Tasks.open(DriverPickSendTaskDetailsActivity.class);
        await(() -> Tasks.texts(detail.getWindow().getDecorView()).contains("春熙路"));
        return detail;
    }

    /** On a phone the map's folded order panel shows only the first order's top: the driver opens the list. */
    static void openList(Activity screen) {
        // Pauses on both sides of the tap so neither it nor the caller's next tap is dropped. The
        // one-second idle lets the unfolding panel settle.
        pause();
        LocalServer.tap(screen.findViewById(R.id.vHideMap));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pause();
    }

    @Test
    public void dutyShowsItsOrdersAndFinishesOneAfterConfirming() {
        DriverPickSendTaskDetailsActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        assertEquals("[\"JB001\"]", server.last(DETAIL).params.get("dutycodes"));
        List<String> shown = Tasks.texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("接任务详情", "待接(2单)", "已接(0单)", "东站驿站", "李*", "天府广场", "未支付", "王*")));
        // Makes the navigation app appear installed, so 导航 starts a route whose destination is the
        // station's coordinate and address.
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(detail.findViewById(R.id.ll_dlb_station), "导航");
        String route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(route, route.contains("&dlat=30.63&dlon=104.14&dname=成都东站"));

        server.seed("/yt/driver/v1.0/shuttle/takeputfinish", "{\"data\":\"ok\"}");
        openList(detail);
        // Row 1 is OD2, so only its code is posted.
        Tasks.click(((RecyclerView) detail.findViewById(R.id.rv_unfinishorder)).findViewHolderForAdapterPosition(1).itemView, "确认接到");
        idle();
        // Posting happens only after 确定 in the confirm dialog. The codes go as a JSON array.
        Tasks.click(Tasks.dialogWith("确定已接乘客？"), "确定");
        await(() -> server.last("/yt/driver/v1.0/shuttle/takeputfinish") != null);
        assertEquals("[\"OD2\"]", server.last("/yt/driver/v1.0/shuttle/takeputfinish").params.get("ordercodes"));
    }

    @Test
    public void aTappedPassengerMarkerShowsItsInfoWindow() {
        // The device position must be set before the detail opens. It is cleared at the end,
        // though not in a finally.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.66);
        here.setLongitude(104.06);
        here.setCity("成都市");
        // the route to the passengers starts at the device's position
        AMapLocationClient.setDeviceLocation(here);
        DriverPickSendTaskDetailsActivity detail = openDetail();
        AMap map = ((AMapNaviView) detail.findViewById(R.id.tvNaviInfo)).getMap();
        idle();
        // The marker whose object is 1 is the second order. Its info window joins the masked name,
        // masked phone, passenger count and address.
        await(() -> map.getMapScreenMarkers().stream().anyMatch(m -> Integer.valueOf(1).equals(m.getObject())));
        map.clickMarker(map.getMapScreenMarkers().stream().filter(m -> Integer.valueOf(1).equals(m.getObject())).findFirst().get());
        assertEquals(List.of("王*,139****1234,2人,春熙路"), Tasks.texts(map.getInfoWindow()));
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void thePlateShowsItsVehicleOnTheMapOrSaysItIsUnknown() throws InterruptedException {
        DriverPickSendTaskDetailsActivity detail = openDetail();
        RecyclerView orders = detail.findViewById(R.id.rv_unfinishorder);
        openList(detail);
        // OD2 has no vehicle location, so tapping its plate only shows a toast.
        LocalServer.tap(orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_license_plate));
        ShadowLooper.idleMainLooper();
        assertEquals("暂无车辆位置信息！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Thread.sleep(510); // the list swallows a tap within 500 ms of its last one
        // OD1 has a location, so its plate opens the vehicle map with that location and plate.
        LocalServer.tap(orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_license_plate));
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeeOneVehicleMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("30.66,104.07", map.getStringExtra("vehiclelocation"));
        assertEquals("川A10001", map.getStringExtra("vehicleno"));
        // Setting up the map screen with that intent shows it can start with those extras.
        Robolectric.buildActivity(SeeOneVehicleMapActivity.class, map).setup();
    }

    @Test
    public void scanningATicketBoardsThePassengerOrShowsWhyNot() {
        DriverPickSendTaskDetailsActivity detail = openDetail();
        // The right button opens a drop-down built from the detail's top buttons.
        LocalServer.tap(detail.findViewById(R.id.btn_right));
        menu("扫码上车");
        QRCodePickupPassengerActivity scan = Tasks.open(QRCodePickupPassengerActivity.class);
        // The dialog shows the message and the voice message. The post carries the scanned ticket
        // and the open duty's code.
        server.seed("/yt/driver/v1.0/shuttle/passengerboard", "{\"data\":{\"message\":\"李四 2人 已上车\",\"voicemessage\":\"检票成功\"}}");
        QRCodeView.deliver("E0001");
        await(() -> Tasks.dialogWith("李四 2人 已上车") != null);
        assertTrue(Tasks.texts(Tasks.dialogWith("李四 2人 已上车")).contains("检票成功"));
        assertEquals("E0001", server.last("/yt/driver/v1.0/shuttle/passengerboard").params.get("eticketno"));
        assertEquals("JB001", server.last("/yt/driver/v1.0/shuttle/passengerboard").params.get("dutycode"));

        // A reply with a code and only a msg is shown as a toast rather than a dialog.
        server.seed("/yt/driver/v1.0/shuttle/passengerboard", "{\"code\":\"3001\",\"msg\":\"该车票不属于本任务\"}");
        // Runs the work the screen posts in the next two seconds before the second scan is
        // delivered.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        QRCodeView.deliver("E0002");
        await(() -> "该车票不属于本任务".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
