/*
 * Tests the dispatch screen for shuttle orders waiting for a vehicle, with each test opening a
 * screen against a local server seeded with canned replies. The main flow shows that sending a car
 * needs a chosen order. The chosen order's code and carrier pass to the vehicle and duty picker,
 * which passes a tapped vehicle on to the binding screen. The filter returns its conditions as a
 * parcelable request. Shorter tests check that orders from two carriers are refused together and
 * that the picker titles count both lists. They also check that a duty for today with no time is
 * refused, and that the filter stays open when select-all is tapped before business types arrive.
 * The seed method runs before each test, and a test may override a route it needs.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderListRequest;
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean;
import com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderVehiclesActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendPickUpConditionsActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendVehicleAndTaskActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shuttle dispatch: orders waiting for a vehicle, handed to a vehicle or a duty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttleDispatchTest {
    /**
     * Package-visible order list route; its conditions travel as one JSON string parameter named
     * conditionjson.
     */
    static final String ORDERS = "/yt/moblie/v2.0/shuttle/getshuttledutyorderlist";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        // Two take orders, W1 then W2, with the same carrier ORG1 so that they may be dispatched
        // together. The takeputnum counts feed the tab titles.
        server.seed(ORDERS, "{\"style\":\"ApiResult\",\"data\":{\"shuttleorderlist\":["
                + "{\"code\":\"W1\",\"contactername\":\"秦女士\",\"contacterphone\":\"13400000001\",\"address\":\"高铁站南出口\",\"ticketnum\":\"2\",\"takeputflag\":\"1\",\"carrierorgcode\":\"ORG1\",\"carrierorgname\":\"一车队\",\"departtime\":\"09:00\",\"ordersource\":\"2\"},"
                + "{\"code\":\"W2\",\"contactername\":\"尤先生\",\"contacterphone\":\"13400000002\",\"address\":\"会展中心\",\"ticketnum\":\"1\",\"takeputflag\":\"1\",\"carrierorgcode\":\"ORG1\",\"carrierorgname\":\"一车队\",\"departtime\":\"09:30\",\"ordersource\":\"2\"}],"
                + "\"unfinishdutyorderlist\":[],\"finisheddutyorderlist\":[],\"takeputnum\":{\"takenum\":\"2\",\"putnum\":\"0\"}}}");
        // Two vehicles: V1 has seven seats and a driver, and V2 has 33 seats and no driver.
        server.seed("/yt/moblie/v1.0/shuttle/shuttlevehiclelist", "{\"style\":\"ApiResult\",\"data\":["
                + "{\"vehiclecode\":\"V1\",\"vehicleno\":\"京A30001\",\"seatnum\":\"7\",\"drivername\":\"周师傅\"},"
                + "{\"vehiclecode\":\"V2\",\"vehicleno\":\"京A30002\",\"seatnum\":\"33\"}]}");
        // No duties by default, so the picker's duty tab starts empty.
        server.seed("/yt/moblie/v1.0/shuttle/getshuttleduylist", "{\"style\":\"ApiResult\",\"data\":[]}");
    }

    @Test
    public void menuShowsWaitingOrdersAndSendingACarNeedsAChosenOrder() throws Exception {
        PickSendDispatchActivity dispatch = Dispatch.openRoute("ralvator-picksend-dispatch", PickSendDispatchActivity.class);
        View screen = dispatch.getWindow().getDecorView();
        // The first order's address on screen marks the list as loaded.
        await(() -> texts(screen).contains("高铁站南出口"));
        assertTrue(texts(screen).containsAll(List.of("待派单(2)", "已派单(0)")));
        JSONObject condition = new JSONObject(server.last(ORDERS).params.get("conditionjson"));
        assertEquals(DateUtils.getCurrentDate(), condition.getString("departdate"));

        // Pressing the car button with nothing chosen starts nothing and only shows the toast.
        click(screen, "派车");
        await(() -> "请选择订单".equals(ShadowToast.getTextOfLatestToast()));

        // The list is scrolled until the second order's row is on screen, since a touch needs a
        // visible row.
        Dispatch.swipeTo(dispatch.findViewById(R.id.recycler_view), "会展中心");
        Dispatch.touch(screen, "会展中心");
        click(screen, "派车");
        PickSendVehicleAndTaskActivity vehicles = Dispatch.nextForResult(dispatch, PickSendVehicleAndTaskActivity.class);
        // The chosen orders go over as a JSON array of objects, one per order, keyed by ordercode;
        // only W2 was chosen here.
        JSONArray orders = new JSONArray(vehicles.getIntent().getStringExtra("ordercodes"));
        assertEquals(1, orders.length());
        assertEquals("W2", orders.getJSONObject(0).getString("ordercode"));
        assertEquals("ORG1", vehicles.getIntent().getStringExtra("carrierorgcode"));
        // Passes through as the change flag the picker is opened with.
        assertEquals("1", vehicles.getIntent().getStringExtra("changeflag"));

        // the vehicles to hand the order to are listed; tapping one opens its duties
        View list = vehicles.getWindow().getDecorView();
        // The 7 in the expected seat text comes from V1's seatnum.
        await(() -> texts(list).containsAll(List.of("京A30001", "京A30002", "7座")));
        // the title's two tabs, side by side: the duties (none), then the vehicles again
        Dispatch.tap(vehicles.findViewById(R.id.bl_tv_second));
        // With the duty tab showing, the vehicle rows are out of the visible texts.
        assertTrue(!texts(list).contains("京A30001"));
        Dispatch.tap(vehicles.findViewById(R.id.bl_tv_first));
        assertTrue(texts(list).contains("京A30001"));
        click(list, "京A30002");
        // peek leaves the started intent queued rather than taking it, so the binding screen is
        // only inspected here.
        Intent bind = shadowOf(vehicles).peekNextStartedActivityForResult().intent;
        assertEquals(PickSendOrderVehiclesActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("京A30002", ((OrderVehicleBean) bind.getParcelableExtra("vehiclebean")).getVehicleno());

        // the filter: both show-more toggles and a contact name, taken back by 完成
        Dispatch.tap(dispatch.findViewById(R.id.btn_right_second));
        PickSendPickUpConditionsActivity filter = Dispatch.nextForResult(dispatch, PickSendPickUpConditionsActivity.class);
        Dispatch.tap(filter.findViewById(R.id.button3));
        Dispatch.tap(filter.findViewById(R.id.button4));
        ((EditText) filter.findViewById(R.id.etName)).setText("秦女士");
        click(filter.getWindow().getDecorView(), "完成");
        // The filter's answer is read straight from its result intent, as a parcelable request
        // holding the typed name.
        assertEquals("秦女士", ((DispatchOrderListRequest) shadowOf(filter).getResultIntent().getParcelableExtra("mRequestData")).getContactername());
    }

    @Test
    public void ordersOfTwoCarriersAreNotDispatchedTogether() {
        // Same two orders but with carriers ORG1 and ORG2, so choosing both mixes carriers.
        server.seed(ORDERS, "{\"style\":\"ApiResult\",\"data\":{\"shuttleorderlist\":["
                + "{\"code\":\"W1\",\"address\":\"高铁站南出口\",\"takeputflag\":\"1\",\"carrierorgcode\":\"ORG1\",\"departtime\":\"09:00\"},"
                + "{\"code\":\"W2\",\"address\":\"会展中心\",\"takeputflag\":\"1\",\"carrierorgcode\":\"ORG2\",\"departtime\":\"09:30\"}],"
                + "\"takeputnum\":{\"takenum\":\"2\",\"putnum\":\"0\"}}}");
        PickSendDispatchActivity dispatch = Dispatch.openRoute("ralvator-picksend-dispatch", PickSendDispatchActivity.class);
        View screen = dispatch.getWindow().getDecorView();
        await(() -> texts(screen).contains("高铁站南出口"));
        Dispatch.touch(screen, "高铁站南出口");
        Dispatch.swipeTo(dispatch.findViewById(R.id.recycler_view), "会展中心");
        Dispatch.touch(screen, "会展中心");
        // The task button checks carriers before opening anything.
        click(screen, "派任务");
        await(() -> "请选择同一承运机构的订单".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no screen has been queued to start.
        assertNull(shadowOf(dispatch).getNextStartedActivity());
    }

    @Test
    public void theTabTitleCountsTheVehiclesAndTheDutiesBoth() {
        // One duty, so the titles should read 2 vehicles and 1 task.
        server.seed("/yt/moblie/v1.0/shuttle/getshuttleduylist", "{\"style\":\"ApiResult\",\"data\":[{\"dutycode\":\"D1\"}]}");
        PickSendDispatchActivity dispatch = Dispatch.openRoute("ralvator-picksend-dispatch", PickSendDispatchActivity.class);
        View screen = dispatch.getWindow().getDecorView();
        await(() -> texts(screen).contains("高铁站南出口"));
        Dispatch.touch(screen, "高铁站南出口");
        click(screen, "派车");
        PickSendVehicleAndTaskActivity vehicles = Dispatch.nextForResult(dispatch, PickSendVehicleAndTaskActivity.class);
        View list = vehicles.getWindow().getDecorView();
        // The joined text of the whole list is searched, so a title counts even when it sits
        // inside a longer text.
        await(() -> texts(list).toString().contains("车辆列表(2)") && texts(list).toString().contains("任务列表(1)"));
    }

    @Test
    public void aDutyOfTodayWithoutATimeIsRefusedWithATip() {
        // The vehicle has a number and a driver code but no seat count.
        OrderVehicleBean vehicle = new OrderVehicleBean();
        vehicle.setVehicleno("京A30001");
        vehicle.setDrivercode("D01");
        // as the dispatch list sends it for an order that has no departure time
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickSendOrderVehiclesActivity.class)
                .putExtra("changeflag", "1").putExtra("dutytype", "1")
                .putExtra("dutydate", DateUtils.getCurrentDate()).putExtra("dutytime", "")
                .putExtra("carrierorgcode", "ORG1").putExtra("carrierorgname", "一车队")
                .putExtra("ordercodes", "[{\"ordercode\":\"W1\"}]")
                .putExtra("shuttlestationcode", "").putExtra("shuttlestationname", "")
                .putExtra("vehiclebean", vehicle);
        // setup runs the activity through create, start and resume, so its views exist before the
        // submit is clicked.
        PickSendOrderVehiclesActivity bind = Robolectric.buildActivity(PickSendOrderVehiclesActivity.class, intent).setup().get();
        click(bind.getWindow().getDecorView(), "提交");
        // Today's date with an empty time is treated as already past and refused with this toast.
        await(() -> "任务时间已过今天当前时间".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void selectAllBusinessTypesBeforeAnyArriveKeepsTheFilter() {
        // The filter is opened on its own, without a dispatch screen behind it.
        PickSendPickUpConditionsActivity filter = Robolectric.buildActivity(PickSendPickUpConditionsActivity.class).setup().get();
        // Waits until the condition list has been requested once, so the tap below happens after
        // the filter started loading.
        await(() -> Dispatch.count("/yt/moblie/v1.0/shuttle/getdutyorderconditonlist") == 1);
        Dispatch.tap(filter.findViewById(R.id.textView20));
        // Tapping select-all before any business type has arrived must leave the filter open.
        assertTrue(!filter.isFinishing());
    }
}
