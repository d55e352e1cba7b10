/*
 * Tests a schedule's sale-and-check detail: the sold, unchecked and checked lists, checking one
 * ticket at a chosen station, one-click checking, printing an invoice over Bluetooth, a failed
 * load and the station picker. Setup seeds the v2.0 details endpoint with T1 unchecked and T2
 * checked, plus an empty check-station list. open routes to the screen and waits until both sold
 * rows are in the adapter. The Bluetooth tests set up the shadow adapter with bonded devices
 * before opening the screen. The print test reads the bytes written to the socket that the screen
 * opens.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.bluetoothprint.ui.BasePrintActivity;
import com.alrolix.ytdriver.bluetoothprint.ui.BluetoothListActivity;
import com.alrolix.ytdriver.manage.bean.StationlistBean;
import com.alrolix.ytdriver.manage.ui.ChoiceStationToCheckTicketPassengerActivity;
import com.alrolix.ytdriver.manage.ui.OneClickTicketCheckActivity;
import com.alrolix.ytdriver.manage.ui.SaleAndCheckTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.AppPreferences;

/** A schedule's sale and check detail, checking a ticket and printing its invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class SaleAndCheckTest {

    /**
     * Station endpoint used by the station picker screen.
     */
    static final String STATIONS = "/yt/driver/v1.0/takeputstation/get";
    /**
     * The shared API prefix with v1.0 replaced by v2.0. Tests compare DriverTaskTest.count on this
     * path to tell whether the screen reloaded.
     */
    static final String DETAILS = API.replace("v1.0", "v2.0") + "sellcheckdetails/get";
    /**
     * T1 is an unchecked full-price ticket with check and print buttons. Its card number shows
     * masked as 510101********1234 and its seat as 3号座.
     */
    static final String T1 = "{\"ticketid\":\"TK1\",\"passengername\":\"张三\",\"cardno\":\"510101199001011234\",\"passengerphone\":\"13900000001\",\"eticketno\":\"E001\",\"seatno\":\"3\",\"ticketprice\":\"45\","
            + "\"tickettypename\":\"全票\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"checkstatus\":\"0\",\"buttonlist\":[{\"code\":\"1\",\"name\":\"检票\"},{\"code\":\"3\",\"name\":\"打印\"}]}";
    /**
     * T2 is checked, has an empty card number and offers only an undo-check button. Other tests
     * derive more tickets from it by string replacement.
     */
    static final String T2 = "{\"ticketid\":\"TK2\",\"passengername\":\"李四\",\"cardno\":\"\",\"eticketno\":\"E002\",\"seatno\":\"5\",\"ticketprice\":\"45\","
            + "\"tickettypename\":\"半票\",\"startstationname\":\"成都东站\",\"endstationname\":\"江油\",\"checkstatus\":\"1\",\"buttonlist\":[{\"code\":\"2\",\"name\":\"撤销检票\"}]}";

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        // Sold holds both tickets, nocheck only T1 and check only T2; their counts 2, 1 and 1
        // appear in the tab titles.
        server.seed(DETAILS, "{\"data\":{\"buttonlist\":[],"
                + "\"sell\":{\"ticketnum\":\"2\",\"ticketlist\":[" + T1 + "," + T2 + "]},"
                + "\"nocheck\":{\"ticketnum\":\"1\",\"ticketlist\":[" + T1 + "]},"
                + "\"check\":{\"ticketnum\":\"1\",\"ticketlist\":[" + T2 + "]}}}");
        // The check-station list is empty by default; the station-check test reseeds it with two
        // stations.
        server.seed("/app/V1.0/driver/querystationlist", "{\"data\":{\"stationlist\":[]}}");
    }

    private static SaleAndCheckTicketActivity open() {
        Tasks.route("bus365-yt://saleandcheck-detail?tagCheck=1&departdate=2024-05-01&schedulecode=S1&checkincode=C1&tenantcode=T01&scheduletype=1");
        SaleAndCheckTicketActivity screen = Tasks.open(SaleAndCheckTicketActivity.class);
        // Waits both for two adapter items and for 张三 to be drawn, because rows counts the adapter
        // while Tasks.texts reads drawn views.
        await(() -> rows(screen) == 2 && Tasks.texts(screen.findViewById(R.id.rv_input_check)).contains("张三"));
        return screen;
    }

    /** The tickets the list holds; on a phone only the first row is drawn until the list scrolls. */
    private static int rows(SaleAndCheckTicketActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_input_check)).getAdapter().getItemCount();
    }

    @Test
    public void routeShowsSoldTicketsThenChecksAnUncheckedOneAtAPickedStation() throws InterruptedException {
        server.seed("/app/V1.0/driver/querystationlist", "{\"data\":{\"stationlist\":[{\"orgcode\":\"O1\",\"orgname\":\"一号检票站\"},{\"orgcode\":\"O2\",\"orgname\":\"二号检票站\"}]}}");
        SaleAndCheckTicketActivity screen = open();
        assertEquals("已售(2人)", ((TextView) screen.findViewById(R.id.tv_top_sold_num)).getText().toString());
        assertEquals("未检(1人)", ((TextView) screen.findViewById(R.id.tv_top_non_checked_num)).getText().toString());
        List<String> sold = Tasks.texts(screen.findViewById(R.id.rv_input_check));
        assertTrue(sold.toString(), sold.containsAll(List.of("张三", "510101********1234", "13900000001", "E001", "3号座", "45元", "全票", "检票", "打印")));
        // Station names stay hidden until a row is expanded with 展开.
        assertTrue(!sold.contains("绵阳"));
        Tasks.click(screen.findViewById(R.id.rv_input_check), "展开");
        await(() -> Tasks.texts(screen.findViewById(R.id.rv_input_check)).contains("绵阳"));
        Map<String, String> sent = server.last(DETAILS).params;
        // The details request carries menu id 20 and the routed schedule code.
        assertEquals("20", sent.get("menuid"));
        assertEquals("S1", sent.get("schedulecode"));

        // Tapping the unchecked tab swaps the list to the nocheck tickets, leaving only T1.
        LocalServer.tap(screen.findViewById(R.id.tv_top_non_checked_num));
        await(() -> rows(screen) == 1);
        assertTrue(Tasks.texts(screen.findViewById(R.id.rv_input_check)).contains("张三"));

        server.seed(API + "checkticket/baseonticket", "{\"data\":{\"textprompt\":\"张三检票成功\",\"voiceprompt\":\"检票成功\"}}");
        Thread.sleep(510); // the list swallows a tap within 500 ms of its last one
        Tasks.click(screen.findViewById(R.id.rv_input_check), "检票");
        // With stations configured, checking first asks which station to check at. Picking the
        // second station sends its orgcode O2 as loadingstationcode, along with the ticket's E001.
        await(() -> Tasks.dialogWith("二号检票站") != null);
        Tasks.click(Tasks.dialogWith("检票机构"), "二号检票站");
        await(() -> "张三检票成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("E001", server.last(API + "checkticket/baseonticket").params.get("eticketno"));
        assertEquals("O2", server.last(API + "checkticket/baseonticket").params.get("loadingstationcode"));
    }

    /** An opened row stays open when it scrolls away and back; a row first shown later opens by its addresses. */
    @Test
    public void aTicketOpenedByHandStaysOpenWhenTheListScrollsAwayAndBack() throws InterruptedException {
        // Three more checked tickets copied from T2 with new ids and names. The last one, 孙七,
        // gains a takeaddress inserted before seatno, which the test expects to see once that row
        // scrolls into view.
        String more = T2.replace("TK2", "TK3").replace("李四", "王五") + "," + T2.replace("TK2", "TK4").replace("李四", "赵六") + ","
                + T2.replace("TK2", "TK5").replace("李四", "孙七").replace("\"seatno\"", "\"takeaddress\":\"春熙路口\",\"seatno\"");
        server.seed(DETAILS, "{\"data\":{\"buttonlist\":[],\"sell\":{\"ticketnum\":\"5\",\"ticketlist\":[" + T1 + "," + T2 + "," + more + "]},"
                + "\"nocheck\":{\"ticketnum\":\"0\",\"ticketlist\":[]},\"check\":{\"ticketnum\":\"0\",\"ticketlist\":[]}}}");
        Tasks.route("bus365-yt://saleandcheck-detail?tagCheck=1&departdate=2024-05-01&schedulecode=S1&checkincode=C1&tenantcode=T01&scheduletype=1");
        SaleAndCheckTicketActivity screen = Tasks.open(SaleAndCheckTicketActivity.class);
        View list = screen.findViewById(R.id.rv_input_check);
        await(() -> rows(screen) == 5 && Tasks.texts(list).contains("张三"));
        Tasks.click(list, "展开");
        await(() -> Tasks.texts(list).contains("绵阳"));
        // Load count before scrolling. Scrolling must not reload the details, so the count must
        // match afterwards.
        int loads = DriverTaskTest.count(DETAILS);

        // Swipes down to the last row, then back up to the first, which must still show its
        // stations and the collapse label 收起.
        swipeTo(list, "孙七", 0.8f);
        assertTrue(Tasks.texts(list).toString(), Tasks.texts(list).contains("春熙路口"));
        swipeTo(list, "张三", -0.3f);
        assertEquals(loads, DriverTaskTest.count(DETAILS));
        assertTrue(Tasks.texts(list).toString(), Tasks.texts(list).containsAll(List.of("绵阳", "收起")));
    }

    /** Swipes the list as a finger does, by the given part of its height (up when positive), until a row shows the text. */
    private static void swipeTo(View list, String text, float part) throws InterruptedException {
        // Stops after 20 swipes, after which the final assertion fails and prints the visible
        // texts.
        for (int i = 0; i < 20 && !Tasks.texts(list).contains(text); i++) {
            Thread.sleep(510); // the list swallows a touch within 500 ms of its last one
            int[] at = new int[2];
            list.getLocationInWindow(at);
            // A positive part starts the drag near the bottom and swipes up, while a negative part
            // starts near the top. The drag covers that part of the list height. For example, with
            // part 0.8 and a height of 1000 the drag starts 900 below the list's top edge and ends
            // 100 below it.
            float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * (part > 0 ? 0.9f : 0.1f), dy = list.getHeight() * part;
            long t = SystemClock.uptimeMillis();
            View root = list.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves 30 ms apart, each a tenth of dy further, spread the drag evenly.
            for (int s = 1; s <= 10; s++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 30, MotionEvent.ACTION_MOVE, x, y - dy * s / 10, 0));
            // the finger rests before it lifts, so the list stops where it was pulled
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - dy, 0));
            // Idling the looper for a second lets the list settle and rebind its rows before the
            // next text check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(Tasks.texts(list).toString(), Tasks.texts(list).contains(text));
    }

    @Test
    public void printingWithoutAPrinterOpensThePrinterListWhereOneIsChosen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice first = adapter.getRemoteDevice("00:11:22:33:44:01"), second = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(first).setName("打印机一");
        shadowOf(second).setName("打印机二");
        shadowOf(adapter).setBondedDevices(Set.of(first, second));
        SaleAndCheckTicketActivity screen = open();
        // Clears earlier started activities, so the next started activity is the one the print tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Tasks.click(screen.findViewById(R.id.rv_input_check), "打印");
        BluetoothListActivity printers = Tasks.open(BluetoothListActivity.class);
        Tasks.click(printers.findViewById(R.id.rv_list), "打印机二");
        // Choosing a printer saves its address in the app preferences.
        await(() -> "00:11:22:33:44:02".equals(AppPreferences.getInstance().getBluetoothAddress()));
    }

    @Test
    public void invoiceIsPrintedOnThePairedPrinter() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        // The saved address matches the only bonded device, and the test expects the invoice bytes
        // on that device's socket.
        AppPreferences.getInstance().setBluetoothAddress("00:11:22:33:44:55");
        // A template with one top blank and two text rows, INVOICE E001 and 45.00. The print
        // endpoint answers with only a msg.
        server.seed("/yt/mobile/v1.0/invoice/paperprinttemplate/get", "{\"data\":{\"invoicepaperprinttemplate\":{\"topblanks\":1,\"rows\":["
                + "{\"colunmns\":[{\"content\":\"INVOICE E001\",\"contenttype\":1}]},{\"colunmns\":[{\"content\":\"45.00\",\"contenttype\":1}]}]}}}");
        server.seed("/yt/mobile/v1.0/invoice/print", "{\"msg\":\"ok\"}");
        SaleAndCheckTicketActivity screen = open();
        Tasks.click(screen.findViewById(R.id.rv_input_check), "打印");
        await(() -> server.last("/yt/mobile/v1.0/invoice/print") != null);
        // The print request names TK1, the ticket id of the tapped row.
        assertEquals("TK1", server.last("/yt/mobile/v1.0/invoice/print").params.get("ticketid"));
        // The socket is held in BasePrintActivity's private mSocket field, which the test reads by
        // reflection once the screen has set it.
        Field field = BasePrintActivity.class.getDeclaredField("mSocket");
        field.setAccessible(true);
        await(() -> {
            try {
                return field.get(screen) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // Reads the socket's written bytes one at a time as chars until 45.00 appears or 10
        // seconds pass. Reading bytes as chars works here because the expected texts are ASCII.
        InputStream printed = shadowOf((BluetoothSocket) field.get(screen)).getOutputStreamSink();
        StringBuilder text = new StringBuilder();
        long end = System.currentTimeMillis() + 10000;
        while (!text.toString().contains("45.00") && System.currentTimeMillis() < end) {
            if (printed.available() > 0) text.append((char) printed.read()); else Thread.sleep(10);
        }
        assertTrue(text.toString(), text.toString().contains("INVOICE E001") && text.toString().contains("45.00"));
    }

    @Test
    public void fullCheckChecksEveryUncheckedTicketAndReloads() {
        // A fullcheck button and two unchecked tickets: E001 and a copy of T2 renamed to TK3 and
        // E003.
        server.seed(DETAILS, "{\"data\":{\"buttonlist\":[{\"code\":\"fullcheck\",\"name\":\"一键全检\"}],"
                + "\"sell\":{\"ticketnum\":\"2\",\"ticketlist\":[" + T1 + "," + T2 + "]},"
                + "\"nocheck\":{\"ticketnum\":\"2\",\"ticketlist\":[" + T1 + "," + T2.replace("TK2", "TK3").replace("E002", "E003") + "]},"
                + "\"check\":{\"ticketnum\":\"0\",\"ticketlist\":[]}}}");
        SaleAndCheckTicketActivity screen = open();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalServer.tap(screen.findViewById(R.id.btn_right));
        // The started intent is kept so the same intent can be replayed to the detail screen as
        // the result's request.
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OneClickTicketCheckActivity check = Robolectric.buildActivity(OneClickTicketCheckActivity.class, all).setup().get();
        await(() -> Tasks.texts(check.findViewById(R.id.rvTicket)).contains("E003"));
        server.seed(API + "fullcheckticket/baseonticket", "{\"data\":{\"textprompt\":\"2张车票检票成功\"}}");
        Tasks.click(check.findViewById(android.R.id.content), "确定");
        Tasks.click(Tasks.dialogWith("确认要检全部车票么？"), "确定");
        await(check::isFinishing);
        // All unchecked e-ticket numbers go in one comma-joined eticketnolist, in list order.
        assertEquals("E001,E003", server.last(API + "fullcheckticket/baseonticket").params.get("eticketnolist"));
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        int loads = DriverTaskTest.count(DETAILS);
        // Returning RESULT_OK to the detail screen makes it load the details again.
        shadowOf(screen).receiveResult(all, Activity.RESULT_OK, null);
        await(() -> DriverTaskTest.count(DETAILS) > loads);
    }

    @Test
    public void failedLoadShowsTheMessageAndAnEmptyList() {
        // A failing load toasts the server's msg and leaves the list showing its empty text 暂无数据.
        server.seed(DETAILS, "{\"code\":\"5001\",\"msg\":\"班次不存在\"}");
        Tasks.route("bus365-yt://saleandcheck-detail?tagCheck=1&departdate=2024-05-01&schedulecode=S9&tenantcode=T01");
        SaleAndCheckTicketActivity screen = Tasks.open(SaleAndCheckTicketActivity.class);
        await(() -> "班次不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Tasks.texts(screen.findViewById(android.R.id.content)).contains("暂无数据"));
    }

    /** Picking the station whose passengers are checked. */
    @Test
    public void stationPickerListsTheSchedulesStationsAndReturnsThePickedOne() {
        // The first station asks for its waiting count to be shown, which is rendered as 成都东站
        // (待接2单); the second station has no count.
        server.seed(STATIONS, "{\"data\":{\"stationlist\":[{\"stationcode\":\"CDD\",\"stationname\":\"成都东站\",\"showwaittakenum\":\"1\",\"waittakenum\":\"2\"},"
                + "{\"stationcode\":\"MY\",\"stationname\":\"绵阳\"}]}}");
        Tasks.route("bus365-yt://saleandcheck-detail-choicestation?schedulecode=S1&origindepartdate=2024-05-01&checkincode=C1");
        ChoiceStationToCheckTicketPassengerActivity screen = Tasks.open(ChoiceStationToCheckTicketPassengerActivity.class);
        await(() -> Tasks.texts(screen.findViewById(R.id.recyclerView)).contains("绵阳"));
        assertTrue(Tasks.texts(screen.findViewById(R.id.recyclerView)).contains("成都东站 (待接2单)"));
        assertEquals("T01", server.last(STATIONS).params.get("tenantcode"));
        assertEquals("C1", server.last(STATIONS).params.get("checkincode"));
        Tasks.click(screen.findViewById(R.id.recyclerView), "绵阳");
        // Picking a station finishes the screen at once, with RESULT_OK and the chosen station as
        // a parcelable bean extra.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("MY", ((StationlistBean) shadowOf(screen).getResultIntent().getParcelableExtra("bean")).stationcode);
    }
}
