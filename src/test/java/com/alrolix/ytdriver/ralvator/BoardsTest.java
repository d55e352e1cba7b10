/*
 * Exercises the driver and vehicle board screens of a day, opened from their menu routes through
 * Dispatch. Each test seeds the board endpoint, waits for the seeded rows to show, and then checks
 * the parameters of the board's latest request. Filter screens start for result from the board,
 * and search screens start for result from the filter. Results are handed back explicitly, through
 * Dispatch.answer or ShadowActivity.receiveResult, in the order search to filter, then filter to
 * board. The board then reloads with the picked team, driver or vehicle.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.kt.DriverBoardSearchDriverActivity;
import com.alrolix.ytdriver.ralvator.kt.VehicleBoardSearchVehicleActivity;
import com.alrolix.ytdriver.ralvator.ui.DriverBoardActivity;
import com.alrolix.ytdriver.ralvator.ui.DriverBoardFilterActivity;
import com.alrolix.ytdriver.ralvator.ui.VehicleBoardActivity;
import com.alrolix.ytdriver.ralvator.ui.VehicleBoardFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInServer;

/** The driver and vehicle boards of a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class BoardsTest {
    /**
     * The drivers board endpoint. Tests read its latest request with server.last and its number of
     * calls with Dispatch.count.
     */
    private static final String DRIVERS = "/yt/moblie/v1.0/driverspectaculars/get";
    private static final String VEHICLES = "/yt/moblie/v1.0/vehiclespectaculars/get";

    @Before
    public void loggedIn() {
        // Runs Dispatch's shared login before each test.
        Dispatch.loggedIn();
    }

    @Test
    public void driverBoardShowsTheDriversOfTodayAndFiltersByATeam() {
        // Two drivers, so the second row lies below the first and is reached by scrolling.
        server.seed(DRIVERS, "{\"data\":{\"date\":\"2026-12-17\",\"week\":\"周四\",\"drivercount\":\"2\",\"orgdriverlist\":["
                + "{\"tenantdrivername\":\"王师傅\",\"tenantdriverphone\":\"13900000001\",\"orgname\":\"一车队\",\"enumber\":\"E01\"},"
                + "{\"tenantdrivername\":\"李师傅\",\"tenantdriverphone\":\"13900000002\",\"orgname\":\"二车队\",\"enumber\":\"E02\"}]}}");
        DriverBoardActivity board = Dispatch.openRoute("ralvator-board-driver", DriverBoardActivity.class);
        View screen = board.getWindow().getDecorView();
        await(() -> texts(screen).contains("王师傅"));
        // The header shows the count label and count as separate texts, and the date and week
        // joined by two spaces.
        assertTrue(texts(screen).containsAll(List.of("司机数量：", "2", "2026-12-17  周四", "王师傅", "13900000001", "一车队", "E01")));
        // Scrolls the list until the second driver's name is shown; only then is E02 among the
        // shown texts.
        Dispatch.swipeTo(board.findViewById(R.id.rv_list), "李师傅");
        assertTrue(texts(screen).contains("E02"));
        // The board asks for today's date from DateUtils, not for the date the response carries.
        assertEquals(DateUtils.getCurrentDate(), server.last(DRIVERS).params.get("date"));

        // the filter lists the teams; the one tapped reloads the board for it
        server.seed("/yt/moblie/v1.0/driverspectaculars/orgcondition/get", "{\"data\":{\"orglist\":["
                + "{\"orgcode\":\"O1\",\"orgname\":\"一车队\",\"tenantcode\":\"T01\"},{\"orgcode\":\"O2\",\"orgname\":\"二车队\",\"tenantcode\":\"T01\"}]}}");
        // The second right-hand title button opens the team filter for result.
        LocalServer.tap(board.findViewById(R.id.btn_right_second));
        DriverBoardFilterActivity filter = Dispatch.nextForResult(board, DriverBoardFilterActivity.class);
        // Waits until the team list has loaded from the seeded orgcondition response.
        await(() -> texts(filter.findViewById(R.id.rv_org)).contains("二车队"));
        Dispatch.click(filter.findViewById(R.id.rv_org), "二车队");
        // the search row opens the driver search; the driver picked there goes with the team
        server.seed("/yt/moblie/v1.0/driverspectaculars/drivercondition/get", "{\"data\":{\"driverlist\":[{\"orgcode\":\"O2\",\"orgname\":\"二车队\","
                + "\"tenantcode\":\"T01\",\"tenantdrivercode\":\"TD2\",\"tenantdrivername\":\"李师傅\",\"tenantdriverphone\":\"13900000002\"}]}}");
        LocalServer.tap(filter.findViewById(R.id.ll_search));
        DriverBoardSearchDriverActivity search = Dispatch.nextForResult(filter, DriverBoardSearchDriverActivity.class);
        await(() -> texts(search.getWindow().getDecorView()).contains("李师傅  13900000002  二车队"));
        Dispatch.click(search.getWindow().getDecorView(), "李师傅  13900000002  二车队");
        // Passes the search screen's result back to the filter, which keeps the driver alongside
        // the team tapped earlier.
        Dispatch.answer(filter, search);
        Dispatch.click(filter.getWindow().getDecorView(), "确定");
        ShadowActivity.IntentForResult asked = shadowOf(board).getNextStartedActivityForResult();
        // The board gets the filter's result with the same intent it asked with.
        shadowOf(board).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        await(() -> "O2".equals(server.last(DRIVERS).params.get("orgcode")));
        // The reload carries both the team code O2 and the driver code TD2 picked in the search.
        assertEquals("TD2", server.last(DRIVERS).params.get("tenantdrivercode"));
    }

    @Test
    public void vehicleBoardShowsTheVehiclesAndItsTabsFilterByStatus() {
        // Two vehicles; the second is reached by scrolling.
        server.seed(VEHICLES, "{\"data\":{\"date\":\"2026-12-17\",\"week\":\"周四\",\"vehiclecount\":\"2\",\"orgvehiclelist\":["
                + "{\"vehicleno\":\"京A10001\",\"vehicletypebrandname\":\"宇通\",\"orgname\":\"一车队\",\"seatnum\":\"45\"},"
                + "{\"vehicleno\":\"京A10002\",\"vehicletypebrandname\":\"金龙\",\"orgname\":\"二车队\",\"seatnum\":\"33\"}]}}");
        VehicleBoardActivity board = Dispatch.openRoute("ralvator-board-vehicle", VehicleBoardActivity.class);
        View screen = board.getWindow().getDecorView();
        await(() -> texts(screen).contains("京A10001"));
        assertTrue(texts(screen).containsAll(List.of("京A10001", "宇通", "45")));
        Dispatch.swipeTo(board.findViewById(R.id.rv_list), "京A10002");
        assertTrue(texts(screen).containsAll(List.of("金龙", "二车队")));

        // the leisure tab asks for status 1; a day without free vehicles shows the empty tip
        server.seed(VEHICLES, "{\"data\":{\"orgvehiclelist\":[]}}");
        // The board's first load is one request, and the 空闲 tab makes the second.
        Dispatch.click(screen, "空闲");
        // A count of 2 means the tab's reload has been sent.
        await(() -> Dispatch.count(VEHICLES) == 2);
        // With an empty list, the v_empty view shows in place of rows.
        await(() -> board.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        StandInServer.Request sent = server.last(VEHICLES);
        assertEquals("1", sent.params.get("taskstatus"));
        assertTrue(texts(screen).contains("暂无数据"));
        // The earlier rows are gone after the reload.
        assertTrue(!texts(screen).contains("京A10001"));
    }

    @Test
    public void vehicleWithAFewTimeScalesIsDrawn() {
        // One vehicle with two time scale entries, each giving a status and an order.
        server.seed(VEHICLES, "{\"data\":{\"vehiclecount\":\"1\",\"orgvehiclelist\":[{\"vehicleno\":\"京A10001\",\"orgname\":\"一车队\","
                + "\"timescalelist\":[{\"taskstatus\":\"2\",\"timescaleorder\":\"0\"},{\"taskstatus\":\"1\",\"timescaleorder\":\"1\"}]}]}}");
        VehicleBoardActivity board = Dispatch.openRoute("ralvator-board-vehicle", VehicleBoardActivity.class);
        View screen = board.getWindow().getDecorView();
        await(() -> texts(screen).contains("京A10001"));
        // The status view shows for a vehicle that has time scales.
        assertEquals(View.VISIBLE, board.findViewById(R.id.v_status).getVisibility());
        // Draws the whole screen into a bitmap of its own size, so the drawing code runs for the
        // time scales; the test passes if drawing completes.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void vehicleFilterShowsThePickedVehicleAndTheBoardAsksForIt() throws Exception {
        // An empty board, since only the filter path matters here.
        server.seed(VEHICLES, "{\"data\":{\"orgvehiclelist\":[]}}");
        server.seed("/yt/moblie/v1.0/vehiclespectaculars/vehiclecondition/get",
                "{\"data\":{\"vehiclelist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\",\"tenantcode\":\"T01\",\"vehicleno\":\"京A10001\"}]}}");
        VehicleBoardActivity board = Dispatch.openRoute("ralvator-board-vehicle", VehicleBoardActivity.class);
        Thread.sleep(210);
        LocalServer.tap(board.findViewById(R.id.btn_right_second));
        VehicleBoardFilterActivity filter = Dispatch.nextForResult(board, VehicleBoardFilterActivity.class);
        LocalServer.tap(filter.findViewById(R.id.ll_search));
        // The vehicle search is started for result from the filter, not from the board.
        VehicleBoardSearchVehicleActivity search = Dispatch.nextForResult(filter, VehicleBoardSearchVehicleActivity.class);
        await(() -> texts(search.getWindow().getDecorView()).contains("京A10001  一车队"));
        Dispatch.click(search.getWindow().getDecorView(), "京A10001  一车队");
        Dispatch.answer(filter, search);
        // After the search's result is handed back, the filter shows the picked vehicle number in
        // its et_shedule_number field.
        assertEquals("京A10001", ((TextView) filter.findViewById(R.id.et_shedule_number)).getText().toString());

        Dispatch.click(filter.getWindow().getDecorView(), "确定");
        // Hands the filter's result to the board, which reloads with the vehicleno.
        Dispatch.answer(board, filter);
        await(() -> "京A10001".equals(server.last(VEHICLES).params.get("vehicleno")));
    }

}
