package com.alrolix.ytdriver.handsale;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.handsale.Hand.API;
import static com.alrolix.ytdriver.handsale.Hand.answer;
import static com.alrolix.ytdriver.handsale.Hand.openPicker;
import static com.alrolix.ytdriver.handsale.Hand.screen;
import static com.alrolix.ytdriver.handsale.Hand.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.BrataZa.CardReaders.A9LReader;
import com.BrataZa.CardReaders.IDCardInfo;
import com.BrataZa.CardReaders.IDCardReader;
import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.handsale.ui.CheckTicketActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketScheduleTaskActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketSelectScheduleActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.tts.UrlRouter;
import scanner.BarcodeScanner;
import server.StandInServer;

/** Checking tickets on the handheld (by ticket number, scan, ID card, quick check). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CheckTicketTest {
    /**
     * Four slots filled by String.format in order: schedule code, depart time, check-in code
     * suffix and plate suffix. K502 with 09:30, 2, 2 gives checkincode C2 and plate 川A50002, the
     * values the typed-number test expects.
     */
    static final String SCHEDULE = "{\"schedulecode\":\"%s\",\"routename\":\"成都-绵阳\",\"departdate\":\"2024-05-01\",\"departtime\":\"%s\","
            + "\"headdepartdate\":\"2024-05-01\",\"tenantcode\":\"T01\",\"checkincode\":\"C%s\",\"vehicleno\":\"川A5000%s\",\"scheduletype\":\"0\"}";

    /**
     * Not yet checked (checkstatus 0) with a button coded 1 named 检票; it is the only ticket in the
     * nocheck list.
     */
    static final String TICKET_1 = "{\"ticketid\":\"T1\",\"eticketno\":\"E20240501001\",\"passengername\":\"王五\",\"cardno\":\"510100199001010011\",\"checkstatus\":\"0\","
            + "\"checkstatusval\":\"未检\",\"seatno\":\"12\",\"buttonlist\":[{\"code\":\"1\",\"name\":\"检票\"}]}";
    /**
     * Already checked (checkstatus 1) and listed only under check, so it must leave the list once
     * the 未检 tab is picked.
     */
    static final String TICKET_2 = "{\"ticketid\":\"T2\",\"eticketno\":\"E20240501002\",\"passengername\":\"赵六\",\"cardno\":\"510100199202020022\",\"checkstatus\":\"1\","
            + "\"checkstatusval\":\"已检\",\"seatno\":\"13\",\"buttonlist\":[{\"code\":\"2\",\"name\":\"取消检票\"}]}";

    @After
    public void close() {
        Hand.closeAll();
    }

    @Before
    public void seed() {
        // The card test calls this again with 1 as the first value, which opens the screen titled
        // 刷身份证检票.
        Hand.handheld("0", "0");
        server.seed(API + "checkinschedules/get", "{\"data\":{\"schedulelist\":[" + String.format(SCHEDULE, "K501", "08:00", "1", "1") + ","
                + String.format(SCHEDULE, "K502", "09:30", "2", "2") + "]}}");
        // maxstation 绵阳客运中心 with code S9 is shown once a schedule is picked and is sent as
        // stationcode. pickSchedule waits for that name.
        server.seed(API + "routeviastations/get", "{\"data\":{\"maxstation\":\"绵阳客运中心\",\"maxstationcode\":\"S9\",\"stationlist\":["
                + "{\"stationname\":\"德阳站\",\"stationcode\":\"S3\"},{\"stationname\":\"绵阳客运中心\",\"stationcode\":\"S9\"}]}}");
        // The orgs offered in the 检票机构 dialog; picking 二车队 sends O2.
        server.seed("/app/V1.0/driver/querystationlist", "{\"data\":{\"stationlist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\"},"
                + "{\"orgcode\":\"O2\",\"orgname\":\"二车队\"}]}}");
        // The ticketnum values feed the tab labels 已售(2), 未检(1) and 已检(1).
        server.seed("/yt/driver/v2.0/sellcheckdetails/get", "{\"data\":{\"buttonlist\":[{\"code\":\"fullcheck\",\"name\":\"一键检票\"}],"
                + "\"sell\":{\"ticketnum\":\"2\",\"showtab\":\"1\",\"ticketlist\":[" + TICKET_1 + "," + TICKET_2 + "]},"
                + "\"nocheck\":{\"ticketnum\":\"1\",\"showtab\":\"1\",\"ticketlist\":[" + TICKET_1 + "]},"
                + "\"check\":{\"ticketnum\":\"1\",\"showtab\":\"1\",\"ticketlist\":[" + TICKET_2 + "]}}}");
        // A list of replies. An entry with when answers that keywords value, and the last entry
        // answers anything else, as the X999 case shows. The ID number is given two tickets so
        // that the scan must ask which one.
        server.seed(API + "tickets/get", "[{\"when\":{\"keywords\":\"E20240501001\"},\"data\":{\"nocheckedtickets\":["
                + "{\"schedulecode\":\"K502\",\"passengername\":\"王五\",\"checkstatuscode\":\"E20240501001\",\"seatno\":\"12\"}]}},"
                + "{\"when\":{\"keywords\":\"510100199001010012\"},\"data\":{\"nocheckedtickets\":["
                + "{\"schedulecode\":\"K502\",\"passengername\":\"李四\",\"checkstatuscode\":\"E1\",\"seatno\":\"3\"},"
                + "{\"schedulecode\":\"K502\",\"passengername\":\"李四\",\"checkstatuscode\":\"E2\",\"seatno\":\"4\"}]}},"
                + "{\"code\":\"3001\",\"msg\":\"未找到车票\"}]");
        // checkintime is shown after the prompt as "  /  10:30".
        server.seed(API + "checkticket/get", "{\"data\":{\"textprompt\":\"检票成功\",\"checkintime\":\"10:30\"}}");
    }

    @Test
    public void routeChecksATypedTicketNumberOnThePickedSchedule() {
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-check");
        CheckTicketActivity check = Hand.opened(CheckTicketActivity.class);
        // Panel C is the typed-number page, titled 输号检票.
        Hand.click(check, R.id.ticketPanelC);
        assertEquals("输号检票", check.getTitle().toString());
        View page = check.findViewById(R.id.view_pager);
        // With no schedule picked, checking stops at the 请先选择班次 toast.
        Hand.tap(page, "检票");
        Hand.toast("请先选择班次");

        Hand.tap(page, "请选择班次");
        // The picker is started for a result; answer passes its pick back to check.
        CheckTicketSelectScheduleActivity pick = openPicker(check, CheckTicketSelectScheduleActivity.class);
        await(() -> texts(screen(pick)).contains("K502"));
        Hand.tap(screen(pick), "K502");
        answer(check, pick);
        await(() -> texts(page).contains("绵阳客运中心"));
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("K502", "成都-绵阳", "2024-05-01 09:30", "川A50002", "请选择")));
        // Route stations are asked for with the picked schedule's check-in code, which is C2 for
        // K502.
        assertEquals("C2", server.last(API + "routeviastations/get").params.get("checkincode"));

        ((EditText) pageView(check, R.id.et_card_no)).setText("E20240501001");
        Hand.tap(page, "检票");
        await(() -> texts(page).contains("检票成功"));
        assertTrue(texts(page).contains("  /  10:30"));
        // tv_msg is looked up in this page's own layout, two levels above the input, for the same
        // reason.
        TextView msg = ((View) pageView(check, R.id.et_card_no).getParent().getParent()).findViewById(R.id.tv_msg);
        msg.requestRectangleOnScreen(new Rect(0, 0, msg.getWidth(), msg.getHeight()), true); // a swipe up shows the result
        LocalServer.shown(msg);
        // After the scroll, the result must lie wholly inside the window height: its top at or
        // below 0 and its bottom within the root view.
        int[] at = new int[2];
        msg.getLocationInWindow(at);
        assertTrue(at[1] + " below the window", at[1] >= 0 && at[1] + msg.getHeight() <= msg.getRootView().getHeight());
        assertEquals("检票成功", msg.getText().toString());
        Map<String, String> sent = server.last(API + "checkticket/get").params;
        assertEquals("K502", sent.get("schedulecode"));
        // S9 is the seeded maxstationcode, sent as the default stop.
        assertEquals("S9", sent.get("stationcode"));
        assertEquals("E20240501001", sent.get("keywords"));

        ((EditText) pageView(check, R.id.et_card_no)).setText("X999");
        Hand.tap(page, "检票");
        await(() -> texts(page).contains("未找到车票"));
    }

    @Test
    public void scannedIdNumberWithTwoTicketsAsksWhichOneAndChecksItForThePickedOrg() {
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-check");
        CheckTicketActivity check = Hand.opened(CheckTicketActivity.class);
        // Panel D is the scan page, titled 扫码检票.
        Hand.click(check, R.id.ticketPanelD);
        assertEquals("扫码检票", check.getTitle().toString());
        View page = check.findViewById(R.id.view_pager);
        pickSchedule(check, "K502");
        await(() -> texts(page).contains("检票机构："));
        // The org line opens a dialog listing the seeded orgs.
        Hand.tap(page, "检票机构：");
        await(() -> texts(Hand.dialog()).contains("二车队"));
        Hand.tap(Hand.dialog(), "二车队");
        await(() -> texts(page).contains("二车队"));

        // The scanned ID number matches the lookup with two tickets, E1 and E2, both on K502.
        BarcodeScanner.deliver("510100199001010012");
        await(() -> texts(Hand.dialog()).contains("确认车票信息"));
        // Both tickets are listed, so K502 appears twice in the dialog.
        assertEquals(2, Collections.frequency(texts(Hand.dialog()), "K502"));
        Hand.tap(Hand.dialog(), "确定");
        await(() -> texts(page).contains("检票成功"));
        Map<String, String> sent = server.last(API + "checkticket/get").params;
        // 确定 checks the first ticket, E1, and sends the picked org's code O2 as
        // loadingstationcode.
        assertEquals("E1", sent.get("keywords"));
        assertEquals("O2", sent.get("loadingstationcode"));
        assertEquals("510100199001010012", server.last(API + "tickets/get").params.get("keywords"));
    }

    @Test
    public void quickCheckListsTheSchedulesTicketsAndChecksOneFromTheList() {
        // Quick check calls its own endpoint, which is seeded only in this test.
        server.seed("/yt/driver/v1.0/checkticket/baseoncheckin", "{\"data\":{\"textprompt\":\"检票成功\",\"voiceprompt\":\"王五检票成功\"}}");
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-check");
        CheckTicketActivity check = Hand.opened(CheckTicketActivity.class);
        Hand.click(check, R.id.ticketPanelA);
        assertEquals("快检", check.getTitle().toString());
        pickSchedule(check, "K501");
        View list = Hand.byId(check.findViewById(R.id.view_pager), R.id.rv_quick_check);
        // The tab labels sit with the list two levels up, so texts are read from there.
        View page = (View) list.getParent().getParent();
        await(() -> texts(page).contains("王五"));
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("班次号：K501", "已售(2)", "未检(1)", "已检(1)", "王五")));
        ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(1); // a swipe up shows the second ticket
        await(() -> texts(page).contains("赵六"));
        // origindepartdate carries K501's departdate.
        assertEquals("2024-05-01", server.last("/yt/driver/v2.0/sellcheckdetails/get").params.get("origindepartdate"));

        Hand.tap(page, "未检(1)");
        await(() -> !texts(list).contains("赵六"));
        // The reload after a check is seen by the request count rising past this value: 2 loads
        // before the tap means the wait ends at 3.
        int loads = requests("/yt/driver/v2.0/sellcheckdetails/get");
        Hand.tap(list, "检票");
        await(() -> requests("/yt/driver/v2.0/sellcheckdetails/get") > loads);
        Map<String, String> sent = server.last("/yt/driver/v1.0/checkticket/baseoncheckin").params;
        // The sent values are TICKET_1's eticketno and K501's schedule and check-in codes from
        // SCHEDULE.
        assertEquals("E20240501001", sent.get("keywords"));
        assertEquals("K501", sent.get("schedulecode"));
        assertEquals("C1", sent.get("checkincode"));
    }

    @Test
    public void cardPageStaysBehindTheReaderKeyCheckSoASwipedCardIsNotRead() throws InterruptedException {
        // A first value of 1 opens the screen on the ID card page.
        Hand.handheld("1", "0");
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-check");
        CheckTicketActivity check = Hand.opened(CheckTicketActivity.class);
        assertEquals("刷身份证检票", check.getTitle().toString());
        pickSchedule(check, "K502");
        IDCardInfo card = new IDCardInfo();
        card.setName("李四");
        card.setCardNum("510100199001010012");
        // The card carries the ID number that has keyed tickets, so a read would show up as a
        // tickets/get request.
        IDCardReader.placeCard(card);
        // Gives any reader polling about two seconds of wall time, in 250 ms steps with an await
        // between steps.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(250);
            await(() -> true);
        }
        // the app has no key for the vendor's reader module: it refuses to open, so no card is read
        assertEquals(null, server.last(API + "tickets/get"));
        // The reader itself returns null for the placed card.
        assertEquals(null, A9LReader.getInstance(check).ReadBaseCardInfo(new String[1]));
        // Cleared so that the placed card does not reach later tests.
        IDCardReader.placeCard(null);
    }

    static int requests(String path) {
        // Counts every recorded request to path over the whole test.
        int n = 0;
        for (StandInServer.Request r : server.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    @Test
    public void scheduleWithoutItsOwnCheckinCodeIsCheckedOnAPickedVehicle() {
        // L801 has no checkincode, so picking it leads to a vehicle task list rather than back to
        // the check page.
        server.seed(API + "checkinschedules/get", "{\"data\":{\"schedulelist\":[{\"schedulecode\":\"L801\",\"tenantcode\":\"T01\","
                + "\"departdate\":\"2024-05-01\",\"headdepartdate\":\"2024-05-01\",\"routename\":\"成都-德阳\",\"scheduletype\":\"0\"}]}}");
        // Two tasks; the second, 川A10002, carries CK2 and has no checkintime.
        server.seed(API + "flowstasklist/get", "{\"data\":{\"flowdayschedulelist\":[{\"vehicleno\":\"川A10001\",\"drivername\":\"张师傅\","
                + "\"checkincode\":\"CK1\",\"checkintime\":\"07:50\"},{\"vehicleno\":\"川A10002\",\"drivername\":\"王师傅\",\"checkincode\":\"CK2\"}]}}");
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-check");
        CheckTicketActivity check = Hand.opened(CheckTicketActivity.class);
        Hand.tap(check.findViewById(R.id.view_pager), "请选择班次");
        CheckTicketSelectScheduleActivity pick = openPicker(check, CheckTicketSelectScheduleActivity.class);
        await(() -> texts(screen(pick)).contains("L801"));
        Hand.tap(screen(pick), "L801");
        // The task list is started from the picker, not from the check page.
        CheckTicketScheduleTaskActivity tasks = openPicker(pick, CheckTicketScheduleTaskActivity.class);
        assertEquals("报班：L801", tasks.getTitle().toString());
        await(() -> texts(screen(tasks)).contains("川A10002"));
        Hand.tap(screen(tasks), "川A10002");
        // Results go back innermost first: from the task list to the picker, then from the picker
        // to the check page.
        answer(pick, tasks);
        answer(check, pick);
        await(() -> server.last(API + "routeviastations/get") != null);
        // The picked vehicle's CK2 stands in for the schedule's missing code in both requests.
        assertEquals("CK2", server.last(API + "routeviastations/get").params.get("checkincode"));
        assertEquals("CK2", server.last("/app/V1.0/driver/querystationlist").params.get("checkincode"));
    }

    /**
     * Picks a schedule by code and waits for 绵阳客运中心, so it relies on the route stations seeded
     * before each test.
     */
    static void pickSchedule(CheckTicketActivity check, String code) {
        Hand.tap(check.findViewById(R.id.view_pager), "请选择班次");
        CheckTicketSelectScheduleActivity pick = openPicker(check, CheckTicketSelectScheduleActivity.class);
        await(() -> texts(screen(pick)).contains(code));
        Hand.tap(screen(pick), code);
        answer(check, pick);
        await(() -> texts(check.findViewById(R.id.view_pager)).contains("绵阳客运中心"));
    }

    /** The view of the shown check page (every page holds views with the same ids). */
    static View pageView(CheckTicketActivity check, int id) {
        // getTouchables collects views from every page. The loop keeps the last match in that
        // order and returns null when no view has the id.
        View found = null;
        for (View v : check.findViewById(R.id.view_pager).getTouchables()) if (v.getId() == id) found = v;
        return found;
    }
}
