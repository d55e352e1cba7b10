/*
 * Exercises the day's shuttle duty list, a duty's detail screen and the form for a new pick-up
 * duty against a local server seeded with canned replies. The seed method runs before each test
 * and sets the duty list, vehicles, passengers and the save reply. The choose helper fills a form
 * by opening the vehicle picker and the passenger map in turn and handing each answer back. The
 * pick helper does the same for any single-row picker. The tests follow each route's requests
 * through the server's record of the last call and the number of calls. They assert the parameters
 * sent and the toasts shown when a form is refused. Other tests cover batch cancel, the seat
 * limit, locate and call on duty rows, and the view model's condition lists.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.ChangeBatchPickSendTaskActivity;
import com.alrolix.ytdriver.manage.ui.PickSendTaskDetailsActivity;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerMapActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseDriverActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseVehicleActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendCustomerTaskActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendTaskConditionsActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendTaskListActivity;
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Shuttle duties of a day, a duty's detail, and a new pick-up duty with its vehicle and passengers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttleDutiesTest {
    /**
     * Duty list route; its query carries dutydate and the filter's choices.
     */
    private static final String DUTIES = "/yt/moblie/v2.0/shuttle/dutylist";
    private static final String SAVE = "/yt/moblie/v1.0/shuttle/saveduty";
    private static final String CANCEL = "/yt/moblie/v1.0/shuttle/cancelduty";
    private static final String DETAIL = "/yt/moblie/v1.0/shuttle/dutydetail";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        // Two pick-up duties. Only D02 has a vehicle location and a driver phone, which the locate
        // and call test reads from its row.
        server.seed(DUTIES, "{\"data\":{\"takedutylist\":["
                + "{\"dutycode\":\"D01\",\"dutyttime\":\"07:30\",\"vehicleno\":\"京B20001\",\"drivername\":\"郑师傅\",\"dutystatentext\":\"待出发\",\"dutytype\":1},"
                + "{\"dutycode\":\"D02\",\"dutyttime\":\"08:00\",\"vehicleno\":\"京B20002\",\"drivername\":\"冯师傅\",\"dutystatentext\":\"进行中\",\"dutytype\":1,"
                + "\"vehiclelocation\":\"116.41,39.91\",\"driverphone\":\"13600000002\"}],"
                + "\"putdutylist\":[]}}");
        // The first vehicle has seven seats and a driver code; the second has 33 seats and no
        // driver.
        server.seed("/yt/moblie/v1.0/shuttle/vehiclelist", "{\"data\":{\"vehiclelist\":["
                + "{\"vehicleno\":\"京B20003\",\"seatnum\":\"7\",\"drivercode\":\"DR3\",\"drivername\":\"陈师傅\"},"
                + "{\"vehicleno\":\"京B20004\",\"seatnum\":\"33\"}]}}");
        // Two passengers with 2 and 1 tickets, each at its own coordinates, so the passenger map
        // shows two markers.
        server.seed("/yt/moblie/v1.0/shuttle/passagerorderlist", "{\"data\":{\"takeorderlist\":["
                + "{\"ordercode\":\"P1\",\"contactername\":\"林女士\",\"normalticketnum\":\"2\",\"lnglat\":[\"116.40\",\"39.90\"]},"
                + "{\"ordercode\":\"P2\",\"contactername\":\"何先生\",\"normalticketnum\":\"1\",\"lnglat\":[\"116.41\",\"39.92\"]}]}}");
        // Saving a duty answers with the new duty's code.
        server.seed(SAVE, "{\"data\":\"D03\"}");
    }

    /** Picks a vehicle in the vehicle list and passengers on the passenger map, as the dispatcher taps them. */
    private static void choose(PickSendCustomerTaskActivity task, String vehicle, String... passengerOrders) {
        // Form steps must run in order: each picker is opened by the form and answered back to it
        // before the next one opens.
        View form = task.getWindow().getDecorView();
        click(form, "车辆");
        PickSendChooseVehicleActivity vehicles = Dispatch.nextForResult(task, PickSendChooseVehicleActivity.class);
        await(() -> texts(vehicles.getWindow().getDecorView()).contains(vehicle));
        click(vehicles.getWindow().getDecorView(), vehicle);
        Dispatch.answer(task, vehicles);

        click(form, "添加乘客");
        ChooseCustomerMapActivity passengers = Dispatch.nextForResult(task, ChooseCustomerMapActivity.class);
        AMap map = ((MapView) passengers.findViewById(R.id.mMapView)).getMap();
        // Exactly two markers means both seeded passengers have been placed.
        await(() -> map.getMapScreenMarkers().size() == 2);
        for (Marker m : new ArrayList<>(map.getMapScreenMarkers())) {
            // The map tags each marker with its order code as the marker object; markers whose
            // code is not listed stay unselected, and an empty list selects none.
            if (List.of(passengerOrders).contains(m.getObject())) map.clickMarker(m);
        }
        click(passengers.getWindow().getDecorView(), "确定");
        Dispatch.answer(task, passengers);
        // Passes only once the passenger list has been requested at least once.
        await(() -> Dispatch.count("/yt/moblie/v1.0/shuttle/passagerorderlist") > 0);
    }

    @Test
    public void menuShowsTheDutiesAndTheirDetailAndANewDutyIsSavedWithVehicleAndPassengers() {
        PickSendTaskListActivity list = Dispatch.openRoute("ralvator-picksend-tasks", PickSendTaskListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("D01"));
        assertTrue(texts(screen).containsAll(List.of("企业接驳", "D01", "07:30", "京B20001", "郑师傅", "待出发")));
        // The list's first load asks for today's duties.
        assertEquals(DateUtils.getCurrentDate(), server.last(DUTIES).params.get("dutydate"));

        // a duty opens on its passengers still to be picked up
        server.seed(DETAIL, "{\"data\":{\"unfinishorderlist\":["
                + "{\"ordercode\":\"P1\",\"contactername\":\"林女士\",\"contacterphone\":\"13500000011\",\"passagernum\":\"2\",\"shuttleaddress\":\"体育馆\",\"vehicleno\":\"京B20001\",\"drivername\":\"郑师傅\"},"
                + "{\"ordercode\":\"P2\",\"contactername\":\"何先生\",\"contacterphone\":\"13500000012\",\"passagernum\":\"1\",\"shuttleaddress\":\"图书馆\",\"vehicleno\":\"京B20001\",\"drivername\":\"郑师傅\"}],"
                + "\"finishorderlist\":[]}}");
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.91);
        here.setLongitude(116.39);
        here.setCity("北京市");
        Bundle extras = new Bundle();
        extras.putString("City", "北京市");
        extras.putString("Address", "长安街");
        here.setExtras(extras);
        // Gives the detail screen a device position and city before it opens; cleared below once
        // the detail has loaded so the rest of the test runs without it.
        AMapLocationClient.setDeviceLocation(here);
        Dispatch.touch(screen, "D01");
        PickSendTaskDetailsActivity detail = Dispatch.next(list, PickSendTaskDetailsActivity.class);
        // Passenger names show masked to the first character followed by an asterisk.
        await(() -> texts(detail.getWindow().getDecorView()).containsAll(List.of("待接(2单)", "林*", "体育馆", "图书馆")));
        // Duty codes go as a JSON array of quoted strings.
        assertEquals("[\"D01\"]", server.last(DETAIL).params.get("dutycodes"));
        AMapLocationClient.setDeviceLocation(null);

        click(screen, "新建接客任务");
        PickSendCustomerTaskActivity task = Dispatch.next(list, PickSendCustomerTaskActivity.class);
        View form = task.getWindow().getDecorView();
        // The new form starts on today's date.
        assertTrue(texts(form).contains(DateUtils.getCurrentDate()));
        click(form, "提交");
        // An empty form is refused at once, before any request.
        assertEquals("请检查相相关信息！", ShadowToast.getTextOfLatestToast());

        choose(task, "京B20003", "P1");
        await(() -> texts(form).containsAll(List.of("京B20003", "陈师傅", "林*")));
        // Clears the earlier toast, so the check below sees a toast raised by this click even
        // though the text is the same.
        ShadowToast.reset();
        click(form, "提交");
        assertEquals("no 接客时间 yet", "请检查相相关信息！", ShadowToast.getTextOfLatestToast());
        click(form, "接客时间");
        // Confirming the time dialog without changing it sets 06:00.
        click(Dispatch.dialog(), "确定");
        assertTrue(texts(form).contains("06:00"));

        click(form, "提交");
        await(() -> server.last(SAVE) != null);
        StandInServer.Request saved = server.last(SAVE);
        // The save is a POST whose parameters are asserted one by one.
        assertEquals("POST", saved.method);
        assertEquals("1", saved.params.get("dutytype"));
        assertEquals(DateUtils.getCurrentDate(), saved.params.get("dutydate"));
        assertEquals("06:00", saved.params.get("dutytime"));
        assertEquals("京B20003", saved.params.get("vehicleno"));
        // The driver code comes from the chosen vehicle's row, since no driver was picked by hand.
        assertEquals("DR3", saved.params.get("drivercode"));
        // Order codes here go unquoted inside brackets, unlike the duty codes of the detail
        // request.
        assertEquals("[P1]", saved.params.get("ordercodes"));
        // A successful save closes the form.
        await(task::isFinishing);

        // the filter's vehicle and driver are picked through their shown rows; the list reloads for them
        server.seed("/yt/moblie/v1.0/shuttle/driverlist", "{\"data\":{\"driverlist\":[{\"drivercode\":\"DR9\",\"drivername\":\"周师傅\",\"driverphone\":\"13600000009\"}]}}");
        // more organisations than fit: 更多 shows, and the eighth is picked below the fold
        StringBuilder orgs = new StringBuilder();
        // Builds eight organisations, O1 to O8, with a comma before every entry but the first.
        for (int i = 1; i <= 8; i++) orgs.append(i > 1 ? "," : "").append("{\"orgcode\":\"O" + i + "\",\"orgname\":\"" + i + "号车队\"}");
        server.seed("/yt/driver/v1.0/shuttle/conditions", "{\"data\":{\"orglist\":[" + orgs + "],\"dutystatelist\":[{\"code\":\"1\",\"value\":\"未开始\"}]}}");
        Dispatch.tap(list.findViewById(R.id.btn_right_second));
        PickSendTaskConditionsActivity filter = Dispatch.nextForResult(list, PickSendTaskConditionsActivity.class);
        // The sixth organisation on screen marks the conditions as loaded; the eighth needs the
        // show-all toggle below.
        await(() -> texts(filter.getWindow().getDecorView()).contains("6号车队"));
        Dispatch.tap(filter.findViewById(R.id.tv_showall_org));
        Dispatch.tap(Dispatch.row(filter.getWindow().getDecorView(), "8号车队"));
        Dispatch.tap(filter.findViewById(R.id.tv_choice_vehicle));
        pick(filter, PickSendChooseVehicleActivity.class, "京B20003");
        Dispatch.tap(filter.findViewById(R.id.tv_choice_driver));
        // The driver picker shows name and phone in one row, separated by two tabs.
        pick(filter, PickSendChooseDriverActivity.class, "周师傅\t\t13600000009");
        assertTrue(texts(filter.getWindow().getDecorView()).containsAll(List.of("京B20003", "周师傅")));
        click(filter.getWindow().getDecorView(), "确定");
        Dispatch.answer(list, filter);
        // The filter's answer reloads the list. Driver codes and vehicle numbers are sent as
        // quoted JSON arrays, while organisation codes are sent unquoted.
        await(() -> "[\"DR9\"]".equals(server.last(DUTIES).params.get("drivercode")));
        assertEquals("[\"京B20003\"]", server.last(DUTIES).params.get("vehiclenos"));
        assertEquals("[O8]", server.last(DUTIES).params.get("orgcodes"));
        // The reloaded list is still answered by the seeded duties, so the second duty's driver
        // can be scrolled to.
        Dispatch.swipeTo(list.findViewById(R.id.list), "冯师傅");
    }

    /** The picker the screen opened: its row tapped and its answer handed back. */
    private static void pick(Activity from, Class<? extends Activity> picker, String row) {
        // Generic over the picker class, so vehicle and driver pickers share the steps.
        Activity picked = Dispatch.nextForResult(from, picker);
        await(() -> texts(picked.getWindow().getDecorView()).contains(row));
        click(picked.getWindow().getDecorView(), row);
        Dispatch.answer(from, picked);
    }

    @Test
    public void dutiesChosenForBatchCancelAreCancelled() {
        PickSendTaskListActivity list = Dispatch.openRoute("ralvator-picksend-tasks", PickSendTaskListActivity.class);
        await(() -> texts(list.getWindow().getDecorView()).contains("D01"));
        // The right title button opens a menu whose entry leads to the batch screen.
        LocalServer.tap(list.findViewById(R.id.btn_right));
        Dispatch.menu("批量取消");

        ChangeBatchPickSendTaskActivity batch = Dispatch.next(list, ChangeBatchPickSendTaskActivity.class);
        View screen = batch.getWindow().getDecorView();
        await(() -> texts(screen).contains("D01"));
        // Seeded just before submit, so the cancel request finds an answer.
        server.seed(CANCEL, "{\"data\":{}}");
        Dispatch.touch(screen, "D01");
        click(screen, "提交");
        await(() -> "取消接驳任务成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the touched duty is sent, in brackets without quotes.
        assertEquals("[D01]", server.last(CANCEL).params.get("dutycodes"));
    }

    @Test
    public void aDutyWithMorePassengersThanSeatsIsRefused() {
        PickSendTaskListActivity list = Dispatch.openRoute("ralvator-picksend-tasks", PickSendTaskListActivity.class);
        await(() -> texts(list.getWindow().getDecorView()).contains("D01"));
        click(list.getWindow().getDecorView(), "新建接客任务");
        PickSendCustomerTaskActivity task = Dispatch.next(list, PickSendCustomerTaskActivity.class);
        // 7 seats: two passengers' three tickets fit
        choose(task, "京B20003", "P1", "P2");
        View form = task.getWindow().getDecorView();
        await(() -> texts(form).contains("何*"));
        // Reseeding the vehicle route makes the next picker offer only a two-seat vehicle.
        server.seed("/yt/moblie/v1.0/shuttle/vehiclelist", "{\"data\":{\"vehiclelist\":[{\"vehicleno\":\"京B20005\",\"seatnum\":\"2\",\"drivercode\":\"DR5\"}]}}");
        click(form, "车辆");
        PickSendChooseVehicleActivity vehicles = Dispatch.nextForResult(task, PickSendChooseVehicleActivity.class);
        await(() -> texts(vehicles.getWindow().getDecorView()).contains("京B20005"));
        click(vehicles.getWindow().getDecorView(), "京B20005");
        // Swapping the vehicle keeps the two passengers on the form, so 3 tickets now face 2
        // seats.
        Dispatch.answer(task, vehicles);
        click(form, "接客时间");
        click(Dispatch.dialog(), "确定");

        click(form, "提交");
        // The seat check refuses the form, and no save request is made.
        assertEquals("超出车辆乘客座位数，请核查！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last(SAVE));
    }

    /** Taps the row's locate view, then its call view: the vehicle map opens and the dialer gets the driver's number. */
    private static void locateAndCall(View row, int locate, int call) {
        LocalServer.tap(row.findViewById(locate));
        // Both intents are read from the application's queue of started activities, which is
        // emptied before each call of this helper.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeeOneVehicleMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("京B20002", map.getStringExtra("vehicleno"));
        assertEquals("116.41,39.91", map.getStringExtra("vehiclelocation"));
        // Lets pending work run before the second tap.
        Dispatch.settle();
        LocalServer.tap(row.findViewById(call));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600000002", dial.getDataString());
    }

    @Test
    public void dutyRowsOfTheListAndOfBatchReassignLocateTheVehicleAndCallTheDriver() {
        // The call permission is granted up front so tapping the call view is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        PickSendTaskListActivity list = Dispatch.openRoute("ralvator-picksend-tasks", PickSendTaskListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("D01"));
        Dispatch.swipeTo(list.findViewById(R.id.list), "D02");
        // Empties the start queue so the next started activity is the one from the locate tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        locateAndCall(Dispatch.row(screen, "D02"), R.id.iv_locate_vehicle, R.id.iv_call_driver);

        LocalServer.tap(list.findViewById(R.id.btn_right));
        Dispatch.menu("批量改派");
        ChangeBatchPickSendTaskActivity batch = Dispatch.next(list, ChangeBatchPickSendTaskActivity.class);
        View rows = batch.getWindow().getDecorView();
        await(() -> texts(rows).contains("D01"));
        Dispatch.swipeTo(batch.findViewById(R.id.recyclerView), "D02");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Batch rows expose the same two actions under different view ids.
        locateAndCall(Dispatch.row(rows, "D02"), R.id.layout, R.id.tv_call);
    }

    @Test
    public void dutyConditionsGiveTheDutyStatesAndBusinessTypesTheirOwnLists() {
        server.seed("/yt/driver/v1.0/shuttle/conditions", "{\"data\":{\"orglist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\"}],"
                + "\"dutystatelist\":[{\"code\":\"1\",\"value\":\"未开始\"}],\"businesstypelist\":[{\"code\":\"2\",\"value\":\"送机\"}]}}");
        // no screen asks for them yet: the duty screens' view model loads them
        PickSendCustomerTaskViewModel model = new PickSendCustomerTaskViewModel(RuntimeEnvironment.getApplication());
        model.loadDutyConditions();
        // The wait is on the business-type list alone; the state and organisation lists are read
        // right after it.
        await(() -> model.getBusinessTypeList().getValue() != null);
        assertEquals("未开始", model.getDutyStateList().getValue().get(0).getShowName());
        assertEquals("送机", model.getBusinessTypeList().getValue().get(0).getShowName());
        // Each list maps its entries to a display name: the state value, the business type value
        // and the organisation name.
        assertEquals("一车队", model.getOrgList().getValue().get(0).getShowName());
    }
}
