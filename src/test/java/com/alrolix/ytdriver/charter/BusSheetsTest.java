/*
 * Robolectric tests drive the online driver's bus screens: transport volume sheets per station,
 * road bills with a web filter page, and the transport list by business type. Before each test a
 * driver is stored as logged in and the station, sheet and bill queries are seeded; single tests
 * reseed a path to change the answer. The sheet and bill screens send their fields as one JSON
 * string in the jsonrequest parameter, which sent parses back for checks. Screens started for a
 * result are opened by openForResult and their result is delivered back by returnTo, which must
 * follow the closing screen's confirm step.
 */
package com.alrolix.ytdriver.charter;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.charter.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.manage.ui.TrafficManageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.alrolix.driver.bus.ui.BusTrafficManageActivity;
import cn.alrolix.driver.bus.ui.DrivingRouteListActivity;
import cn.alrolix.driver.bus.ui.MainConditionsActivity;
import cn.alrolix.driver.bus.ui.StationListActivity;

/** The online driver's transport volume sheets, road bills and transport list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class BusSheetsTest {
    /**
     * Query paths for the station list, the volume sheets and the road bills, shared by the seeds
     * and the request checks.
     */
    static final String STATIONS = "/drivermember/driver/v2.0/departstationquery";
    static final String SHEETS = "/drivermember/driver/v2.0/departinvoicequery";
    static final String BILLS = "/drivermember/driver/v2.0/roadbillprintquery";

    /**
     * Seeds two stations, two sheets and two bills; S1 is listed first and is the station the
     * screens start with.
     */
    @Before
    public void seed() {
        Screens.loggedIn();
        server.seed(STATIONS, "{\"data\":{\"stationlist\":[{\"orgcode\":\"S1\",\"orgname\":\"成都东站\"},{\"orgcode\":\"S2\",\"orgname\":\"绵阳站\"}]}}");
        server.seed(SHEETS, "{\"data\":{\"pagecount\":\"1\",\"departinvoiceList\":["
                + "{\"departinvoicesno\":\"D001\",\"status\":\"1\",\"statusname\":\"已审核\",\"routename\":\"成都-绵阳\",\"totalmoney\":\"500\",\"ticketcount\":\"20\"},"
                + "{\"departinvoicesno\":\"D002\",\"status\":\"0\",\"statusname\":\"待审核\",\"routename\":\"成都-德阳\",\"totalmoney\":\"300\",\"ticketcount\":\"12\"}]}}");
        server.seed(BILLS, "{\"data\":{\"roadbillprintvolist\":["
                + "{\"roadbillprintid\":\"P1\",\"schedulecode\":\"K101\",\"departdatetime\":\"2024-05-01 08:00\",\"expireday\":\"3\",\"roadno\":\"LD001\",\"vehicleno\":\"川A11111\",\"drivername\":\"张师傅\"},"
                + "{\"roadbillprintid\":\"P2\",\"schedulecode\":\"K102\",\"departdatetime\":\"2024-05-01 09:00\",\"expireday\":\"1\",\"roadno\":\"LD002\",\"vehicleno\":\"川A22222\",\"drivername\":\"李师傅\"}]}}");
    }

    /**
     * Parses the last jsonrequest sent to a path; a missing or malformed parameter makes the
     * JSONObject constructor throw and the test fail.
     */
    static JSONObject sent(String path) throws Exception {
        return new JSONObject(server.last(path).params.get("jsonrequest"));
    }

    /** Opens the screen a screen started for a result, and returns it to the starter when it closes. */
    static <T extends Activity> T openForResult(Activity starter, Class<T> screen, ShadowActivity.IntentForResult[] request) {
        // The request is handed back through the array so the caller can later deliver the result
        // with returnTo.
        request[0] = shadowOf(starter).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request[0].intent.getComponent().getClassName());
        // Opening with the started intent gives the screen the extras its starter put in.
        return Robolectric.buildActivity(screen, request[0].intent).setup().get();
    }

    /**
     * Robolectric does not deliver results by itself: the closed screen must be finishing, and its
     * result code and intent are passed to the starter by hand.
     */
    static void returnTo(Activity starter, ShadowActivity.IntentForResult request, Activity closed) {
        assertTrue(closed.isFinishing());
        shadowOf(starter).receiveResult(request.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    @Test
    public void sheetsOfTheFirstStationShowAndFollowTheChosenStationAndDates() throws Exception {
        BusTrafficManageActivity sheets = Views.route("traffic-list", BusTrafficManageActivity.class);
        await(() -> shown(sheets).contains("D002"));
        assertTrue(shown(sheets).containsAll(List.of("成都东站", "D001", "已审核", "成都-绵阳", "500", "待审核", "成都-德阳")));
        // With no station chosen the first listed one, S1, is queried from page 1.
        assertEquals("S1", sent(SHEETS).getString("targetorgcode"));
        assertEquals(1, sent(SHEETS).getInt("page"));

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Screens.tap(sheets, R.id.rlCurrentStation);
        StationListActivity stations = openForResult(sheets, StationListActivity.class, request);
        await(() -> shown(stations).contains("绵阳站"));
        Views.click(stations.findViewById(R.id.rv_list), "绵阳站");
        returnTo(sheets, request[0], stations);
        // The regex keeps only the captured code, so for a request containing "targetorgcode":"S2"
        // it yields S2; a request without the field stays unchanged and the wait goes on.
        await(() -> "S2".equals(server.last(SHEETS).params.get("jsonrequest").replaceAll(".*\"targetorgcode\":\"(\\w+)\".*", "$1")));
        assertEquals("绵阳站", Screens.text(sheets, R.id.tv_startstation));

        Screens.tap(sheets, R.id.btn_right);
        MainConditionsActivity conditions = openForResult(sheets, MainConditionsActivity.class, request);
        Screens.tap(conditions, R.id.tvStartDate);
        ShadowActivity.IntentForResult calendar = shadowOf(conditions).getNextStartedActivityForResult();
        assertEquals(MixCalendarActivity.class.getName(), calendar.intent.getComponent().getClassName());
        // The calendar is not opened; its result is faked with the choicedate extra, which the
        // conditions screen is expected to show.
        shadowOf(conditions).receiveResult(calendar.intent, Activity.RESULT_OK, new Intent().putExtra("choicedate", "2024-05-01"));
        assertEquals("2024-05-01", Screens.text(conditions, R.id.tvStartDate));
        Screens.tap(conditions, R.id.tvConfirm);
        returnTo(sheets, request[0], conditions);
        await(() -> server.last(SHEETS).params.get("jsonrequest").contains("\"startdate\":\"2024-05-01\""));
        // Filtering by date keeps the station chosen before.
        assertEquals("S2", sent(SHEETS).getString("targetorgcode"));

        Views.click(sheets.findViewById(R.id.rv_list), "D001");
        Intent detail = Screens.started();
        assertEquals(WebBrowseActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is built from the chosen station and the tapped sheet number.
        assertEquals(server.url() + "/public/www/ytdriver/onlinedriver/bus/task/transport_order_detail.html?targetorgcode=S2&departinvoicesno=D001",
                detail.getStringExtra("url"));
    }

    @Test
    public void anotherStationAfterMoreSheetsStartsAtItsFirstPage() throws Exception {
        // Three pages, so loading more is allowed after the first.
        server.seed(SHEETS, "{\"data\":{\"pagecount\":\"3\",\"departinvoiceList\":["
                + "{\"departinvoicesno\":\"D001\",\"status\":\"1\",\"statusname\":\"已审核\",\"routename\":\"成都-绵阳\",\"totalmoney\":\"500\",\"ticketcount\":\"20\"}]}}");
        BusTrafficManageActivity sheets = Views.route("traffic-list", BusTrafficManageActivity.class);
        await(() -> shown(sheets).contains("D001"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) sheets.findViewById(R.id.sm_refresh)).autoLoadMore();
        // Waits until page 2 was requested, so the page counter is above 1 before the station
        // changes.
        await(() -> server.last(SHEETS).params.get("jsonrequest").contains("\"page\":2"));

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Screens.tap(sheets, R.id.rlCurrentStation);
        StationListActivity stations = openForResult(sheets, StationListActivity.class, request);
        await(() -> shown(stations).contains("绵阳站"));
        Views.click(stations.findViewById(R.id.rv_list), "绵阳站");
        returnTo(sheets, request[0], stations);
        await(() -> server.last(SHEETS).params.get("jsonrequest").contains("\"targetorgcode\":\"S2\""));
        // Choosing another station starts its query again at page 1.
        assertEquals(1, sent(SHEETS).getInt("page"));
        // The rows of the earlier station are replaced, not added to, leaving the one seeded row.
        await(() -> ((androidx.recyclerview.widget.RecyclerView) sheets.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void failedSheetQueryShowsTheServersMessageAndNoSheets() {
        // A failing code with a message; the screen is expected to toast the message and show no
        // sheets.
        server.seed(SHEETS, "{\"code\":\"2001\",\"msg\":\"运量单查询失败\"}");
        BusTrafficManageActivity sheets = Views.route("traffic-list", BusTrafficManageActivity.class);
        await(() -> "运量单查询失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(sheets).contains("D001"));
        // The list shows its empty text instead of rows.
        assertTrue(shown(sheets).contains("暂无数据"));
    }

    @Test
    public void roadBillsFollowTheFilterPageAndOpenTheirDetail() throws Exception {
        DrivingRouteListActivity bills = Views.route("drivingroute-list", DrivingRouteListActivity.class);
        await(() -> shown(bills).contains("川A22222"));
        // A row joins the schedule code and departure time with two spaces and turns expireday 3
        // into its validity text.
        assertTrue(shown(bills).containsAll(List.of("成都东站", "K101  2024-05-01 08:00", "有效期3天", "LD001", "川A11111", "张师傅", "K102  2024-05-01 09:00")));
        assertEquals("S1", sent(BILLS).getString("targetorgcode"));

        Views.click(bills.findViewById(R.id.rv_list), "K102  2024-05-01 09:00");
        // The bill detail uses the current station and the tapped bill's roadbillprintid, P2.
        assertEquals(server.url() + "/public/www/ytdriver/onlinedriver/bus/drivingroute/detail.html?targetorgcode=S1&roadbillprintid=P2", Views.startedPage());

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Screens.tap(bills, R.id.btn_right);
        request[0] = shadowOf(bills).getNextStartedActivityForResult();
        assertEquals(server.url() + "/public/www/ytdriver/onlinedriver/bus/drivingroute/filter.html", request[0].intent.getStringExtra("url"));
        String today = com.alrolix.ytdriver.app.util.DateUtils.getCurrentDate();
        // The filter page is opened with a script that fills today's date as both start and end
        // date.
        assertEquals("javascript:setNativeData('{\"enddate\":\"" + today + "\",\"startdate\":\"" + today + "\"}')", request[0].intent.getStringExtra("endloadjs"));
        // The filter page's answer comes back as a setjsdata JSON string; its fields are expected
        // in the next bill query.
        shadowOf(bills).receiveResult(request[0].intent, Activity.RESULT_OK, new Intent().putExtra("setjsdata",
                "{\"startdate\":\"2024-04-01\",\"enddate\":\"2024-04-30\",\"routeids\":\"R9\",\"schedulecode\":\"K101\",\"vehicleids\":\"V1\"}"));
        // Waits for a query carrying the filter's route id before the other fields are read.
        await(() -> server.last(BILLS).params.get("jsonrequest").contains("R9"));
        JSONObject filter = sent(BILLS);
        assertEquals("2024-04-01", filter.getString("startdate"));
        assertEquals("K101", filter.getString("schedulecode"));
        assertEquals("V1", filter.getString("vehicleids"));
    }

    @Test
    public void transportListShowsTheDriversSheetsByBusinessType() {
        server.seed("/app/V1.0/driver/trafficvolume/query", "{\"data\":[{\"code\":\"TV1\",\"routename\":\"成都-绵阳\"},{\"code\":\"TV2\",\"routename\":\"成都-德阳\"}]}");
        TrafficManageActivity list = Views.route("transport-list", TrafficManageActivity.class);
        await(() -> shown(list).contains("TV2"));
        assertTrue(shown(list).containsAll(List.of("TV1", "成都-绵阳", "成都-德阳")));

        Screens.tap(list, R.id.btn_right);
        // Choosing this entry from the popup reloads the list for business type 4.
        Views.click(Views.popup(), "行包运量单");
        await(() -> "4".equals(server.last("/app/V1.0/driver/trafficvolume/query").params.get("bussinesstype")));
    }
}
