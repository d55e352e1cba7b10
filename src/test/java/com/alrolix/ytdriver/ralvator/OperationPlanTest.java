package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.dialog;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanDispatchVehicleActivity;
import com.alrolix.ytdriver.ralvator.bean.PlanListRequest;
import com.alrolix.ytdriver.ralvator.kt.PlanFilterActivity;
import com.alrolix.ytdriver.ralvator.kt.PlanSearchRouteActivity;
import com.alrolix.ytdriver.ralvator.ui.BatchOperationActivity;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanReportScheduleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** The operation plan (day schedules), its filter and the actions on a schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class OperationPlanTest {
    /**
     * List path, also seeded and counted by OperationPlanRulesTest.
     */
    static final String LIST = "/yt/moblie/v1.0/dayschedulelist/get";
    /**
     * One page of two schedules; each buttonlist names the action buttons the tests click by their
     * text.
     */
    static final String SEED = "{\"data\":{\"pagetotalnum\":\"1\",\"schedulelist\":["
            + "{\"schedulecode\":\"B101\",\"tenantcode\":\"T01\",\"origindepartdate\":\"2026-12-17\",\"origindeparttime\":\"08:30\","
            + "\"routetypeval\":\"城际\",\"startstationname\":\"北站\",\"endstationname\":\"南湖\",\"issellable\":\"1\","
            + "\"buttonlist\":[{\"code\":\"ts\",\"name\":\"停售\"},{\"code\":\"jz\",\"name\":\"加座\"},{\"code\":\"tb\",\"name\":\"停班\"}]},"
            + "{\"schedulecode\":\"B102\",\"tenantcode\":\"T01\",\"origindepartdate\":\"2026-12-17\",\"origindeparttime\":\"09:10\","
            + "\"routetypeval\":\"城际\",\"startstationname\":\"东站\",\"endstationname\":\"西山\",\"issellable\":\"1\","
            + "\"dayscheduleid\":\"D102\",\"plandrivername\":\"赵师傅\",\"plandrivernum\":\"DR1\",\"planvehicleno\":\"京B20002\",\"vehiclecode\":\"V1\","
            + "\"buttonlist\":[{\"code\":\"bb\",\"name\":\"报班\"}]}]}}";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        server.seed(LIST, SEED);
    }

    @Test
    public void menuOpensPlanListOfTodayAndStopSaleIsSent() {
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        View screen = plan.getWindow().getDecorView();
        await(() -> texts(screen).contains("南湖"));
        assertTrue(texts(screen).containsAll(java.util.List.of("08:30", "北站", "南湖")));
        StandInServer.Request sent = server.last(LIST);
        // The first load asks for today's date, as DateUtils formats it, and for page 1.
        assertEquals(DateUtils.getCurrentDate(), sent.params.get("date"));
        assertEquals("1", sent.params.get("page"));

        server.seed("/yt/moblie/v1.0/dayschedule/stopsell", "{\"msg\":\"停售成功\"}");
        // Dispatch.click taps the first visible match in view order; only B101 shows this button.
        click(screen, "停售");
        click(dialog(), "确定");
        await(() -> "停售成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request stop = server.last("/yt/moblie/v1.0/dayschedule/stopsell");
        // The stop is a POST carrying B101's code and its depart date exactly as seeded.
        assertEquals("POST", stop.method);
        assertEquals("B101", stop.params.get("schedulecodelist"));
        assertEquals("2026-12-17", stop.params.get("origindepartdate"));
        // the second schedule lies below: a swipe of the list shows it
        Dispatch.swipeTo(plan.findViewById(R.id.rv_list), "西山");
        assertTrue(texts(screen).containsAll(java.util.List.of("09:10", "东站")));
    }

    @Test
    public void batchStopSaleSendsTheTickedSchedule() {
        server.seed("/yt/moblie/v1.0/dayschedule/stopsell", "{\"msg\":\"停售成功\"}");
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        await(() -> texts(plan.getWindow().getDecorView()).contains("南湖"));
        // The right title button opens a drop-down; Dispatch.menu taps the batch stop-sale item in
        // the latest popup.
        Dispatch.tap(plan.findViewById(R.id.btn_right));
        Dispatch.menu("批量停售");
        BatchOperationActivity batch = Dispatch.next(plan, BatchOperationActivity.class);
        View rows = batch.getWindow().getDecorView();
        await(() -> texts(rows).contains("北站"));
        // touch taps the label itself rather than the nearest ancestor with a click listener,
        // which ticks B101's row.
        Dispatch.touch(rows, "北站");
        click(rows, "确定");
        await(() -> "停售成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the ticked schedule is sent.
        assertEquals("B101", server.last("/yt/moblie/v1.0/dayschedule/stopsell").params.get("schedulecodelist"));
    }

    /** The picker the screen opened: its row tapped and its answer handed back. */
    private static void pick(Activity from, Class<? extends Activity> picker, String row) throws InterruptedException {
        // nextForResult skips screens started earlier without a result. The picker's row is
        // awaited and clicked, and answer then hands the picker's own result code and intent back
        // to the opener.
        Activity picked = Dispatch.nextForResult(from, picker);
        await(() -> texts(picked.getWindow().getDecorView()).contains(row));
        click(picked.getWindow().getDecorView(), row);
        Dispatch.answer(from, picked);
    }

    @Test
    public void reportingAScheduleSendsThePickedVehicleAndDriver() throws Exception {
        server.seed("/yt/moblie/v1.0/dayschedule/vehicle/get", "{\"data\":{\"vehiclelist\":[{\"vehicleno\":\"京B30003\",\"vehiclecode\":\"V3\",\"seatnum\":\"45\",\"vehicletypename\":\"大巴\"}]}}");
        server.seed("/yt/moblie/v1.0/dayschedule/driver/get", "{\"data\":{\"driverlist\":[{\"drivername\":\"钱师傅\",\"drivernum\":\"DR3\",\"driverphone\":\"13700000003\",\"orgname\":\"一队\"}]}}");
        server.seed("/yt/moblie/v1.0/dayschedule/checkin", "{\"msg\":\"报班成功\"}");
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        await(() -> texts(plan.getWindow().getDecorView()).contains("北站"));
        // B102 is the second row, so the list is swiped until its report button shows.
        Dispatch.swipeTo(plan.findViewById(R.id.rv_list), "报班");
        click(plan.getWindow().getDecorView(), "报班");
        // The report screen starts from B102's planned driver and vehicle.
        OperationPlanReportScheduleActivity report = Dispatch.nextForResult(plan, OperationPlanReportScheduleActivity.class);
        assertTrue(texts(report.getWindow().getDecorView()).containsAll(java.util.List.of("赵师傅", "京B20002")));

        Dispatch.tap(report.findViewById(R.id.llVehicle));
        // Picker rows are matched with the exact spacing the picker uses to join vehicle number
        // and type, and name, phone and org.
        pick(report, PlanDispatchVehicleActivity.class, "京B30003   大巴   ");
        Dispatch.tap(report.findViewById(R.id.llDriver));
        pick(report, PlanDispatchDriverActivity.class, "钱师傅  13700000003  一队");
        // After both picks the report screen shows the new driver and the vehicle with its seat
        // count of 45, in its own formats.
        assertTrue(texts(report.getWindow().getDecorView()).containsAll(java.util.List.of("钱师傅 - 13700000003", "45 座- 京B30003")));
        Dispatch.tap(report.findViewById(R.id.tvConfirm));
        await(() -> "报班成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request sent = server.last("/yt/moblie/v1.0/dayschedule/checkin");
        // The check-in carries B102's day-schedule id and the picked codes V3 and DR3, not the
        // planned V1 and DR1.
        assertEquals("D102", sent.params.get("dayscheduleid"));
        assertEquals("V3", sent.params.get("vehiclecode"));
        assertEquals("DR3", sent.params.get("drivernum"));
        // A successful check-in closes the report screen.
        assertTrue(report.isFinishing());
    }

    /**
     * The filter's choice lists: two orgs, both in tenant T01 here, plus two entries each for
     * route type, travel status, sell status and status.
     */
    static final String CONDITIONS = "{\"data\":{"
            + "\"orglist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\",\"tenantcode\":\"T01\"},{\"orgcode\":\"O2\",\"orgname\":\"二车队\",\"tenantcode\":\"T01\"}],"
            + "\"routetypelist\":[{\"routetype\":\"1\",\"routetypeval\":\"城际\"},{\"routetype\":\"2\",\"routetypeval\":\"城乡\"}],"
            + "\"travelstatuslist\":[{\"travelstatus\":\"1\",\"travelstatusval\":\"未发车\"},{\"travelstatus\":\"2\",\"travelstatusval\":\"已发车\"}],"
            + "\"sellstatuslist\":[{\"sellstatus\":\"1\",\"sellstatusval\":\"可售\"},{\"sellstatus\":\"0\",\"sellstatusval\":\"不可售\"}],"
            + "\"statuslist\":[{\"status\":\"1\",\"statusval\":\"正常\"},{\"status\":\"2\",\"statusval\":\"停班\"}]}}";

    @Test
    public void filterListsItsChoicesAndTheRouteSearchHandsARouteBack() {
        server.seed("/yt/moblie/v1.0/dayschedulelist/condition/get", CONDITIONS);
        server.seed("/yt/moblie/v1.0/dayschedulelist/routecondition/get", "{\"data\":{\"routelist\":["
                + "{\"orgcode\":\"O1\",\"orgname\":\"一车队\",\"routecode\":\"R1\",\"routename\":\"北站-南湖\",\"tenantcode\":\"T01\"},"
                + "{\"orgcode\":\"O1\",\"orgname\":\"一车队\",\"routecode\":\"R2\",\"routename\":\"东站-西山\",\"tenantcode\":\"T01\"}]}}");
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        // The second right title button opens the filter for a result.
        Dispatch.tap(plan.findViewById(R.id.btn_right_second));
        PlanFilterActivity filter = Dispatch.nextForResult(plan, PlanFilterActivity.class);
        View choices = filter.getWindow().getDecorView();
        // Waits until the second entry of every list shows, so all five lists are filled before
        // clicking.
        await(() -> texts(choices).containsAll(List.of("二车队", "城乡", "已发车", "不可售", "停班")));
        // Picks the second route type, whose code is 2.
        click(choices, "城乡");

        Dispatch.tap(filter.findViewById(R.id.tv_line));
        // The request is read before the route screen is built, so its intent can be answered by
        // hand with RESULT_OK.
        ShadowActivity.IntentForResult asked = shadowOf(filter).peekNextStartedActivityForResult();
        PlanSearchRouteActivity routes = Dispatch.nextForResult(filter, PlanSearchRouteActivity.class);
        await(() -> texts(routes.getWindow().getDecorView()).contains("东站-西山"));
        click(routes.getWindow().getDecorView(), "东站-西山");
        // Confirming the route screen sets the result intent that is handed back to the filter
        // next.
        click(routes.getWindow().getDecorView(), "确定");
        shadowOf(filter).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(routes).getResultIntent());
        assertTrue(texts(choices).contains("东站-西山"));

        click(choices, "确定");
        // The filter's result holds routetype 2 and a route-code list holding only R2.
        PlanListRequest chosen = shadowOf(filter).getResultIntent().getParcelableExtra("planListRequest");
        assertEquals("2", chosen.routetype);
        assertEquals(List.of("R2"), chosen.routecode);
    }

    @Test
    public void anOrgPickedAfterARouteHandsBackThatOrgsTenant() {
        // Gives the second org tenant T02, so the returned tenant shows which org it came from.
        server.seed("/yt/moblie/v1.0/dayschedulelist/condition/get", CONDITIONS.replace("\"二车队\",\"tenantcode\":\"T01\"", "\"二车队\",\"tenantcode\":\"T02\""));
        server.seed("/yt/moblie/v1.0/dayschedulelist/routecondition/get", "{\"data\":{\"routelist\":["
                + "{\"orgcode\":\"O1\",\"orgname\":\"一车队\",\"routecode\":\"R1\",\"routename\":\"北站-南湖\",\"tenantcode\":\"T01\"}]}}");
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        Dispatch.tap(plan.findViewById(R.id.btn_right_second));
        PlanFilterActivity filter = Dispatch.nextForResult(plan, PlanFilterActivity.class);
        View choices = filter.getWindow().getDecorView();
        await(() -> texts(choices).contains("二车队"));

        Dispatch.tap(filter.findViewById(R.id.tv_line));
        // The same hand-back as the first filter test, here for route R1 under the first org.
        ShadowActivity.IntentForResult asked = shadowOf(filter).peekNextStartedActivityForResult();
        PlanSearchRouteActivity routes = Dispatch.nextForResult(filter, PlanSearchRouteActivity.class);
        await(() -> texts(routes.getWindow().getDecorView()).contains("北站-南湖"));
        click(routes.getWindow().getDecorView(), "北站-南湖");
        click(routes.getWindow().getDecorView(), "确定");
        shadowOf(filter).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(routes).getResultIntent());
        assertTrue(texts(choices).contains("北站-南湖"));

        // another org drops the route picked under the first one, and its own tenant goes back
        click(choices, "二车队");
        assertFalse(texts(choices).contains("北站-南湖"));
        click(choices, "确定");
        PlanListRequest chosen = shadowOf(filter).getResultIntent().getParcelableExtra("planListRequest");
        // Both the org code and its tenant come from the second org, not from the route's T01.
        assertEquals("O2", chosen.orgcode);
        assertEquals("T02", chosen.tenantcode);
    }
}
