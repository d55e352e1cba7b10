/*
 * Robolectric tests drive the ticket-check screens against the local stub server. Each test seeds
 * canned JSON replies for server paths, then opens a screen through a task button or a deep link.
 * It feeds in a code, either as a scan through BarcodeScanner.deliver or as typed text. Then it
 * waits for dialogs and list rows and reads the parameters the screen posted. seed runs before
 * every test. Each test builds QRCodeCheckTicketActivity itself from the intent the app started,
 * and pauses, stops and destroys it in finally even when an assertion fails.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.manage.DriverTaskTest.list;
import static com.alrolix.ytdriver.manage.Tasks.API;
import static com.alrolix.ytdriver.manage.Tasks.TASKS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;
import com.alrolix.ytdriver.manage.ui.InputCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.QRCodeCheckTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import scanner.BarcodeScanner;

/** Checking tickets by scanning a passenger's code, or by the number typed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ScanCheckTicketTest {

    /**
     * Path of the check call. The tests seed it again just before each check to choose the reply
     * that check gets, and read its last request to see what was sent.
     */
    static final String BY_CHECKIN = API + "checkticket/baseoncheckin";
    /**
     * A two-ticket list reply, both on schedule S1. E001 comes first, and the typed-number test
     * relies on that order when it cuts the string at the first "},{" to keep only that ticket.
     */
    static final String TICKETS = "[{\"eticketno\":\"E001\",\"passengername\":\"张三\",\"cardno\":\"510101199001011234\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"seatno\":\"3\",\"schedulecode\":\"S1\"},"
            + "{\"eticketno\":\"E002\",\"passengername\":\"李四\",\"cardno\":\"510101199202021234\",\"startstationname\":\"成都东站\",\"endstationname\":\"江油\",\"seatno\":\"5\",\"schedulecode\":\"S1\"}]";

    @Before
    public void seed() {
        // Every test starts with a logged-in driver and an empty check-station list, so no station
        // has to be picked unless a test seeds its own list.
        Tasks.driverLoggedIn();
        server.seed("/app/V1.0/driver/querystationlist", "{\"data\":{\"stationlist\":[]}}");
    }

    /**
     * Takes the next intent the app asked to start from the shadow application. Each call consumes
     * one, so calling it without using the result throws that intent away.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void checkButtonOpensTheScannerAndAScannedTicketIsChecked() {
        server.seed("/yt/mobile/v1.0/calendar/get", "{\"data\":{\"firstday\":\"" + DateUtils.getCurrentDate() + "\",\"days\":30}}");
        // One active task whose schedule S1, check-in code C1 and depart date are the values the
        // check call must carry later. Its only button is jp, labelled 检票.
        server.seed(TASKS, "{\"data\":{\"tasklist\":[{\"code\":\"K1\",\"routetype\":\"1\",\"scheduletype\":\"1\",\"schedulecode\":\"S1\",\"tenantcode\":\"T01\",\"checkincode\":\"C1\","
                + "\"departdate\":\"2024-05-01\",\"startstationname\":\"成都东站\",\"endstationname\":\"绵阳\",\"isactive\":\"1\",\"buttonlist\":[{\"code\":\"jp\",\"name\":\"检票\"}]}]}}");
        DriverTaskActivity tasks = DriverTaskTest.openTasks();
        // Discards the intent started while the task list opened, so the next nextStarted returns
        // the one the 检票 button starts.
        nextStarted();
        Tasks.click(list(tasks, 0), "检票");
        // The scanner is built from that intent, so it gets the task's identifiers exactly as the
        // button passed them.
        ActivityController<QRCodeCheckTicketActivity> scan = Robolectric.buildActivity(QRCodeCheckTicketActivity.class, nextStarted()).setup();
        try {
            // Seeded after setup and right before the scan, so this is the reply the scan
            // receives.
            server.seed(BY_CHECKIN, "{\"data\":{\"textprompt\":\"张三 3号座 检票成功\",\"voiceprompt\":\"检票成功\"}}");
            BarcodeScanner.deliver("E001");
            await(() -> Tasks.dialogWith("张三 3号座 检票成功") != null);
            assertTrue(Tasks.texts(Tasks.dialogWith("张三 3号座 检票成功")).contains("检票成功"));
            // The request carries the scanned text as keywords, together with the task's schedule,
            // check-in code and depart date, the last sent under the name origindepartdate.
            Map<String, String> sent = server.last(BY_CHECKIN).params;
            assertEquals("E001", sent.get("keywords"));
            assertEquals("S1", sent.get("schedulecode"));
            assertEquals("C1", sent.get("checkincode"));
            assertEquals("2024-05-01", sent.get("origindepartdate"));
        } finally {
            scan.pause().stop().destroy();
        }
    }

    @Test
    public void aCodeForSeveralTicketsListsThemToConfirmOneByOne() {
        // A deep link whose query carries the same identifiers the task button would pass, so no
        // task list is needed.
        Tasks.route("bus365-yt://scancode-checkticket?tenantcode=T01&origindepartdate=2024-05-01&schedulecode=S1&checkincode=C1");
        ActivityController<QRCodeCheckTicketActivity> scan = Robolectric.buildActivity(QRCodeCheckTicketActivity.class, nextStarted()).setup();
        try {
            // Code 1022 with a ticket list is the reply for a code covering several tickets. The
            // scanner must start another screen for it instead of showing a result dialog.
            server.seed(BY_CHECKIN, "{\"code\":\"1022\",\"msg\":\"请选择车票\",\"data\":{\"ticketlist\":" + TICKETS + "}}");
            BarcodeScanner.deliver("ORDER-9");
            // peek only looks, which leaves the intent in place for Tasks.open to use.
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            InputCheckTicketActivity confirm = Tasks.open(InputCheckTicketActivity.class);
            await(() -> Tasks.texts(confirm.findViewById(R.id.rv_input_check)).contains("李四"));
            // When the confirm screen is opened with a ticket list, its search row is hidden.
            assertEquals(View.GONE, confirm.findViewById(R.id.ll_search).getVisibility());

            // Checking the first row sends E001. After that check succeeds, the row leaves the
            // list while the other ticket's row stays.
            server.seed(BY_CHECKIN, "{\"data\":{\"textprompt\":\"张三检票成功\",\"voiceprompt\":\"检票成功\"}}");
            Tasks.click(confirm.findViewById(R.id.rv_input_check), "检票");
            await(() -> Tasks.dialogWith("张三检票成功") != null);
            assertEquals("E001", server.last(BY_CHECKIN).params.get("keywords"));
            await(() -> !Tasks.texts(confirm.findViewById(R.id.rv_input_check)).contains("张三"));
            assertTrue(Tasks.texts(confirm.findViewById(R.id.rv_input_check)).contains("李四"));
        } finally {
            scan.pause().stop().destroy();
        }
    }

    /** Both screens offer the check stations when there are two or more; a tapped one is shown and sent. */
    @Test
    public void typedNumberFindsTheTicketAtAPickedStationAndARefusedCheckShowsWhy() {
        // Two stations, so both screens show the station picker.
        server.seed("/app/V1.0/driver/querystationlist", "{\"data\":{\"stationlist\":[{\"orgcode\":\"O1\",\"orgname\":\"一号检票站\"},{\"orgcode\":\"O2\",\"orgname\":\"二号检票站\"}]}}");
        Tasks.route("bus365-yt://scancode-checkticket?tenantcode=T01&origindepartdate=2024-05-01&schedulecode=S1&checkincode=C1");
        ActivityController<QRCodeCheckTicketActivity> scan = Robolectric.buildActivity(QRCodeCheckTicketActivity.class, nextStarted()).setup();
        try {
            // Station O1 is picked on the scanner and O2 on the input screen. The check assertion
            // below shows that the station picked on the screen doing the check is the one sent.
            pickStation(scan.get(), "一号检票站");
            Tasks.click(scan.get().findViewById(android.R.id.content), "输码检票");
            InputCheckTicketActivity input = Tasks.open(InputCheckTicketActivity.class);
            pickStation(input, "二号检票站");
            // The reply is TICKETS cut just after the first ticket's closing brace, plus "]". That
            // gives a one-element array holding E001.
            server.seed(API + "checkticket/getticket", "{\"data\":" + TICKETS.substring(0, TICKETS.indexOf("},{") + 1) + "]}");
            ((EditText) input.findViewById(R.id.et_input)).setText("E001");
            // Moves the main looper's clock on by two seconds, so a lookup the screen schedules
            // after typing gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> Tasks.texts(input.findViewById(R.id.rv_input_check)).contains("张三"));
            assertEquals("E001", server.last(API + "checkticket/getticket").params.get("keywords"));

            // Code 1021 is a refusal. Its text prompt titles the dialog, and the test expects the
            // voice prompt to be shown in it as well.
            server.seed(BY_CHECKIN, "{\"code\":\"1021\",\"msg\":\"非本班次车票\",\"data\":{\"textprompt\":\"非本班次车票\",\"voiceprompt\":\"检票失败\"}}");
            Tasks.click(input.findViewById(R.id.rv_input_check), "检票");
            await(() -> Tasks.dialogWith("非本班次车票") != null);
            assertTrue(Tasks.texts(Tasks.dialogWith("非本班次车票")).contains("检票失败"));
            assertEquals("O2", server.last(BY_CHECKIN).params.get("loadingstationcode"));
            // A refused ticket stays listed so it can be tried again.
            assertFalse(Tasks.texts(input.findViewById(R.id.rv_input_check)).isEmpty());
        } finally {
            scan.pause().stop().destroy();
        }
    }

    private static void pickStation(Activity screen, String name) {
        // The picker row only becomes visible once the station list has loaded. After a tap, the
        // test picks the named station from the dialog and checks that the label shows it.
        await(() -> screen.findViewById(R.id.ll_select_org).getVisibility() == View.VISIBLE);
        LocalServer.tap(screen.findViewById(R.id.ll_select_org));
        await(() -> Tasks.dialogWith(name) != null);
        Tasks.click(Tasks.dialogWith(name), name);
        assertEquals(name, ((TextView) screen.findViewById(R.id.tv_select_org)).getText().toString());
    }
}
