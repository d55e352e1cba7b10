/*
 * Drives the carpool dispatcher list and the screens it opens: taking orders, dispatching by car
 * number, editing a task, batch reassigning or cancelling, the order map and the filter. Before
 * each test, the orders endpoint returns SEED: two orders waiting to be taken, one waiting to be
 * dispatched and no tasks. Tests that need tasks or other orders seed over it. Tests tap texts and
 * ids through Dispatch, run each picker or filter for result, and hand its result back by hand.
 * They then assert the parameters of the latest request. Map tests set a device location through
 * AMapLocationClient and clear it once the map has loaded.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.CJPCDispatcherBatchChangeActivity;
import com.alrolix.ytdriver.manage.ui.CJPCDispatcherSendOrderByCarNumActivity;
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionActivity;
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectCarActivity;
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectDriverActivity;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskActivity;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskForSelectOrderActivity;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Carpool (CJPC) dispatch: orders waiting to be taken, to be dispatched and dispatched, and editing a task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CarpoolDispatchTest {
    /**
     * Every list load goes to this path; tests compare Dispatch.count before and after to tell
     * that a reload happened.
     */
    static final String ORDERS = "/yt/moblie/v1.0/carpool/getorderlist";
    static final String CHANGE = "/yt/moblie/v1.0/carpool/changetaskvehicledriver";
    /**
     * Remark texts given to C2 and C3; the remark popup must contain them.
     */
    static final String REMARK2 = "行李较多请提前联系，在北站东出口二号门旁的出租车候车区等候";
    static final String REMARK3 = "带两位老人出行，请在东站南广场的三号停车场入口处接上车";
    /**
     * A task row template. %s takes the code; %2$s takes the second argument twice. For example,
     * format(TASK, "T2", "2") gives code T2, vehicleno 川A10002 and driverphone 13500000002.
     */
    static final String TASK = "{\"code\":\"%s\",\"startstationname\":\"北站\",\"endstationname\":\"机场\",\"vehicleno\":\"川A1000%2$s\",\"drivername\":\"吴师傅\","
            + "\"driverphone\":\"1350000000%2$s\",\"taskstatus\":\"1\",\"taskstatusval\":\"待出发\",\"orderlist\":[]}";
    /**
     * The list sizes set the tab labels 待接单(2), 待派单(1) and 已派单(0). The dispatched-tab test
     * replaces the exact text "taskorderlist":[] here, so it must stay as written.
     */
    static final String SEED = "{\"data\":{"
            + "\"takeorderlist\":["
            + "{\"code\":\"C1\",\"contactername\":\"赵女士\",\"contacterphone\":\"13700000001\",\"startstationname\":\"北站\",\"endstationname\":\"机场\",\"carpoolstatusval\":\"待接单\",\"needpayamount\":\"30\"},"
            + "{\"code\":\"C2\",\"contactername\":\"钱先生\",\"contacterphone\":\"13700000002\",\"startstationname\":\"东站\",\"endstationname\":\"机场\",\"carpoolstatusval\":\"待接单\",\"needpayamount\":\"45\",\"travelremark\":\"" + REMARK2 + "\"}],"
            + "\"scheduleorderlist\":[{\"code\":\"C3\",\"contactername\":\"孙女士\",\"contacterphone\":\"13700000003\",\"carpoolstatusval\":\"待派单\",\"travelremark\":\"" + REMARK3 + "\"}],"
            + "\"taskorderlist\":[]}}";

    @Before
    public void loggedIn() {
        Dispatch.loggedIn();
        server.seed(ORDERS, SEED);
    }

    @Test
    public void menuOpensCarpoolOrdersAndTakingNeedsAChoice() throws Exception {
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("赵女士"));
        // The tab labels carry the counts of the seeded lists.
        assertTrue(texts(screen).containsAll(List.of("待接单(2)", "待派单(1)", "已派单(0)", "赵女士", "北站", "机场", "30")));
        Dispatch.swipeTo(list.findViewById(R.id.recycler_view), "钱先生");
        assertTrue(texts(screen).contains("45"));
        // The first load carries the logged-in tenant T01, today's date from DateUtils, and a
        // filtermap JSON whose traveltype is 1.
        StandInServer.Request sent = server.last(ORDERS);
        assertEquals("T01", sent.params.get("tenantcode"));
        assertEquals(DateUtils.getCurrentDate(), sent.params.get("departdate"));
        assertEquals("1", new JSONObject(sent.params.get("filtermap")).getString("traveltype"));

        // taking orders with none chosen is refused on the spot
        Dispatch.click(screen, "接单");
        await(() -> "请选择待接单订单".equals(ShadowToast.getTextOfLatestToast()));
        // the back arrow beside the title's tabs closes the screen
        Dispatch.tap(list.findViewById(R.id.btn_left));
        assertTrue(list.isFinishing());
    }

    @Test
    public void dispatchedTabListsTasksAndATaskIsEditedWithOrdersDeletedAndAdded() {
        // An order template. Plain %s specifiers count on their own, so the first two take the
        // code and name, and the third takes the third argument, as %3$s does too. For example,
        // format(order, "C7", "褚女士", "3") gives phone 13700000003 and coordinate 39.93,116.40.
        String order = "{\"code\":\"%s\",\"contactername\":\"%s\",\"contacterphone\":\"1370000000%3$s\",\"takeaddress\":\"北站\",\"takecoordinate\":\"39.9%s,116.40\",\"departtime\":\"08:00\",\"passengernum\":\"1\"}";
        // Two tasks make the tab read 已派单(2); only T1 has the 编辑 button, and it holds order C9.
        server.seed(ORDERS, SEED.replace("\"taskorderlist\":[]", "\"taskorderlist\":["
                + "{\"code\":\"T1\",\"departdate\":\"2026-12-17\",\"drivername\":\"吴师傅\",\"driverphone\":\"13600000001\",\"buttonlist\":[{\"code\":\"edittask\",\"name\":\"编辑\"}],"
                + "\"orderlist\":[{\"code\":\"C9\",\"contactername\":\"卫女士\",\"departdate\":\"2026-12-17\",\"departtime\":\"08:00\"}]},"
                + "{\"code\":\"T2\",\"departdate\":\"2026-12-17\",\"drivername\":\"郑师傅\",\"driverphone\":\"13600000002\"}]"));
        // The editor shows T1's orders from gettaskinfo, C5 and C6, not C9 from the list.
        server.seed("/yt/moblie/v1.0/carpool/gettaskinfo", "{\"data\":{\"taskorderinfo\":{\"code\":\"T1\",\"orderlist\":["
                + String.format(order, "C5", "冯女士", "1") + "," + String.format(order, "C6", "陈先生", "2") + "]}}}");
        // The order map offers C7 as the one order to add.
        server.seed("/yt/moblie/v1.0/carpool/getscheduleorderlist", "{\"data\":{\"scheduleorderlist\":[" + String.format(order, "C7", "褚女士", "3") + "]}}");
        server.seed("/yt/moblie/v1.0/carpool/edittaskorders", "{\"data\":\"修改成功\"}");
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("已派单(2)"));
        Dispatch.click(screen, "已派单(2)");
        // A dispatched task row shows its code, and the driver name and phone joined by a tab.
        await(() -> texts(screen).containsAll(List.of("T1", "吴师傅\t13600000001")));

        Dispatch.click(screen, "编辑");
        CJPCDispatcherEditTaskActivity edit = Dispatch.next(list, CJPCDispatcherEditTaskActivity.class);
        View task = edit.getWindow().getDecorView();
        await(() -> texts(task).containsAll(List.of("冯女士", "陈先生")));
        // Granting CALL_PHONE and clearing earlier starts makes the next started intent the call
        // from the contact button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalServer.tap(Dispatch.row(task, "陈先生").findViewById(R.id.contactBtn));
        // The call goes to C6's number, 13700000002.
        assertEquals("tel:13700000002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        Dispatch.settle();
        // Touching the row selects 冯女士's order, which 删除订单 then removes.
        Dispatch.touch(task, "冯女士");
        Dispatch.click(task, "删除订单");
        await(() -> !texts(task).contains("冯女士"));

        // A position near the seeded order coordinates, which run from 39.91 to 39.93 by 116.40.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.91);
        here.setLongitude(116.39);
        here.setCity("北京市");
        // the order map loads once the device has its position
        AMapLocationClient.setDeviceLocation(here);
        Dispatch.click(task, "添加订单");
        // peek reads the for-result request without taking it off the queue; its intent is used to
        // hand the result back below.
        ShadowActivity.IntentForResult asked = shadowOf(edit).peekNextStartedActivityForResult();
        CJPCDispatcherEditTaskForSelectOrderActivity pick = Dispatch.nextForResult(edit, CJPCDispatcherEditTaskForSelectOrderActivity.class);
        AMap map = ((MapFragment) pick.getFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
        // Order markers carry the order code as their snippet.
        await(() -> map.getMapScreenMarkers().stream().anyMatch(m -> "C7".equals(m.getSnippet())));
        map.clickMarker(map.getMapScreenMarkers().stream().filter(m -> "C7".equals(m.getSnippet())).findFirst().get());
        Dispatch.click(pick.getWindow().getDecorView(), "下一步");
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // Clears the location once the map has been used, so it does not carry into later steps.
        AMapLocationClient.setDeviceLocation(null);
        await(() -> texts(task).contains("褚女士"));

        Dispatch.click(task, "提交");
        await(() -> server.last("/yt/moblie/v1.0/carpool/edittaskorders") != null);
        assertEquals("T1", server.last("/yt/moblie/v1.0/carpool/edittaskorders").params.get("taskcode"));
        // C5 was deleted and C7 added, so the sent codes are C6 then C7, in a list's bracketed
        // text form.
        assertEquals("[C6, C7]", server.last("/yt/moblie/v1.0/carpool/edittaskorders").params.get("ordercodes"));

        // a task's orders show once its unfold row is tapped
        assertFalse(texts(screen).contains("卫女士"));
        // Finds T1's row on the list screen, which is still open behind the editor.
        View t1 = Dispatch.row(screen, "T1");
        Dispatch.tap(t1.findViewById(R.id.ll_unfold));
        // Scrolls T1's parent list until C9's contact, 卫女士, is shown.
        Dispatch.swipeTo((View) t1.getParent(), "卫女士");
    }

    @Test
    public void sendingByCarNumberMarksOnlyTheTaskTappedLast() {
        // Two tasks to choose from on the send-by-car-number screen.
        server.seed("/yt/moblie/v1.0/carpool/getvehicledrivertasklist", "{\"data\":{\"vehiclelist\":[],\"tasklist\":["
                + "{\"taskcode\":\"T1\",\"startstationname\":\"北站\"},{\"taskcode\":\"T2\",\"startstationname\":\"东站\"}]}}");
        // A code 1001 reply with a message, so each task tap is refused with that message as a
        // toast.
        server.seed("/yt/moblie/v1.0/carpool/createtask", "{\"code\":\"1001\",\"msg\":\"该任务座位已满\"}");
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("孙女士"));
        Dispatch.click(screen, "待派单(1)");
        // Selects C3, the one undispatched order, before 派单 starts the send screen.
        Dispatch.touch(screen, "孙女士");
        Dispatch.click(screen, "派单");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is built into the screen by hand, since starting an activity does not
        // create it here.
        CJPCDispatcherSendOrderByCarNumActivity send = Robolectric.buildActivity(CJPCDispatcherSendOrderByCarNumActivity.class, started).setup().get();
        View tasks = send.getWindow().getDecorView();
        await(() -> texts(tasks).contains("任务列表(2)"));
        Dispatch.click(tasks, "任务列表(2)");
        // the server refuses each task, so the screen stays open for another
        androidx.recyclerview.widget.RecyclerView rows = send.findViewById(R.id.rv_input_check);
        for (String task : List.of("T1", "T2")) {
            Dispatch.swipeTo(rows, task);
            // Clears the toast so the wait below matches this tap's toast, not the previous one's.
            ShadowToast.reset();
            Dispatch.tap(Dispatch.row(tasks, task));
            await(() -> "该任务座位已满".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After T1 and then T2 are tapped, only T2 carries the selected mark.
        assertEquals(R.drawable.ic_choice_selected2, mark(Dispatch.row(tasks, "T2")));
        rows.scrollToPosition(0); // a swipe down shows T1 again
        ShadowLooper.idleMainLooper();
        // T1 is back to the unselected mark even though its tap was also refused.
        assertEquals(R.drawable.ic_choice_no_select2, mark(Dispatch.row(tasks, "T1")));
    }

    /**
     * Gives the drawable resource that the row's check icon was created from, so the mark can be
     * compared by id.
     */
    private static int mark(View row) {
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_check_select)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the row's call view, then its remark view: the dialer gets the passenger's number and the remark shows. */
    private static void callAndRemark(View row, int call, int remark, String phone, String text) {
        LocalServer.tap(row.findViewById(call));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // These rows start a dial intent with the number, not a direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        Dispatch.settle();
        LocalServer.tap(row.findViewById(remark));
        // The remark shows in the latest popup window, not in the row.
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains(text));
    }

    @Test
    public void waitingAndUndispatchedOrderRowsCallThePassengerAndShowTheRemark() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("孙女士"));
        // Clears starts made while opening, so the first call's intent is the next one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Dispatch.swipeTo(list.findViewById(R.id.recycler_view), "钱先生");
        // The waiting tab's rows use the item_tv_call and item_tv_sub_task_detail_dispatch_remark
        // ids for calling and the remark.
        callAndRemark(Dispatch.row(screen, "钱先生"), R.id.item_tv_call, R.id.item_tv_sub_task_detail_dispatch_remark, "13700000002", REMARK2);
        Dispatch.click(screen, "待派单(1)");
        // The undispatched tab's rows use other ids, tvCall and tvTripTag, for the same two
        // actions.
        callAndRemark(Dispatch.row(screen, "孙女士"), R.id.tvCall, R.id.tvTripTag, "13700000003", REMARK3);
    }

    /** Opens a batch screen from the list's menu, chooses the tasks by tapping each row's selection area and confirms. */
    private static CJPCDispatcherBatchChangeActivity batch(CJPCDispatcherListActivity list, String action, String... tasks) {
        // The right-hand title button opens the menu where the batch action is picked.
        LocalServer.tap(list.findViewById(R.id.btn_right));
        Dispatch.menu(action);
        CJPCDispatcherBatchChangeActivity batch = Dispatch.next(list, CJPCDispatcherBatchChangeActivity.class);
        View screen = batch.getWindow().getDecorView();
        // Waits for the batch screen to load its tasks before choosing.
        await(() -> texts(screen).contains("T1"));
        for (String task : tasks) {
            Dispatch.swipeTo(batch.findViewById(R.id.listView), task);
            // Only the row's selection area toggles the choice, so the tap goes there rather than
            // to the row.
            Dispatch.tap(Dispatch.row(screen, task).findViewById(R.id.cl_item_selectMarkArea));
        }
        Dispatch.click(screen, "确定");
        return batch;
    }

    /** Batch reassignment from the list's menu: both tasks chosen, then the picked vehicle or driver; the request it sends. */
    private static StandInServer.Request reassign(CJPCDispatcherListActivity list, String type, Class<? extends Activity> pickerType, String pick) {
        // Calls counted before, since a reassign call is reused in one test and the count keeps
        // growing.
        int sent = Dispatch.count(CHANGE);
        CJPCDispatcherBatchChangeActivity batch = batch(list, "批量改派", "T1", "T2");
        // Runs pending main-looper work so the dialog that asks for vehicle or driver is showing.
        ShadowLooper.idleMainLooper();
        Dispatch.click(Dispatch.dialog(), type);
        Activity picker = Dispatch.nextForResult(batch, pickerType);
        await(() -> texts(picker.getWindow().getDecorView()).contains(pick));
        Dispatch.click(picker.getWindow().getDecorView(), pick);
        // Hands the picker's result to the batch screen, with the intent the batch screen asked
        // with.
        shadowOf(batch).receiveResult(shadowOf(batch).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> Dispatch.count(CHANGE) > sent);
        await(batch::isFinishing);
        StandInServer.Request change = server.last(CHANGE);
        // The order of the chosen tasks in the sent text is not fixed, so both orders pass; the
        // message shows the value actually sent.
        assertTrue(change.params.get("taskcodes"), List.of("[T1, T2]", "[T2, T1]").contains(change.params.get("taskcodes")));
        return change;
    }

    @Test
    public void batchReassignAndCancelSendTheChosenTasks() {
        // Two dispatched tasks from TASK, T1 and T2, with vehicles and phones ending in 1 and 2.
        server.seed(ORDERS, "{\"data\":{\"takeorderlist\":[],\"scheduleorderlist\":[],\"taskorderlist\":["
                + String.format(TASK, "T1", "1") + "," + String.format(TASK, "T2", "2") + "]}}");
        server.seed("/yt/moblie/v1.0/carpool/getvehiclelist", "{\"data\":{\"vehiclelist\":[{\"vehiclecode\":\"V9\",\"vehicleno\":\"川A99999\",\"vehicleselfcode\":\"09\"}]}}");
        server.seed("/yt/moblie/v1.0/carpool/getdriverlist", "{\"data\":{\"driverlist\":[{\"drivercode\":\"DR9\",\"drivername\":\"周师傅\",\"driverphone\":\"13500000009\"}]}}");
        server.seed(CHANGE, "{\"data\":\"ok\"}");
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        await(() -> texts(list.getWindow().getDecorView()).contains("已派单(2)"));

        // The vehicle picker row shows the vehicle number and self code joined by tab, bar, tab.
        StandInServer.Request vehicle = reassign(list, "派车", CJPCDispatcherSelectCarActivity.class, "川A99999\t|\t09");
        assertTrue(vehicle.params.get("vehicledriverdata"), vehicle.params.get("vehicledriverdata").contains("\"vehiclecode\":\"V9\""));
        StandInServer.Request driver = reassign(list, "派司机", CJPCDispatcherSelectDriverActivity.class, "周师傅\t|\t13500000009");
        assertTrue(driver.params.get("vehicledriverdata"), driver.params.get("vehicledriverdata").contains("\"drivercode\":\"DR9\""));

        server.seed("/yt/moblie/v1.0/carpool/batchcanceltask", "{\"data\":\"ok\"}");
        // Cancelling chooses T2 alone, so only it is sent.
        CJPCDispatcherBatchChangeActivity cancel = batch(list, "批量取消", "T2");
        await(cancel::isFinishing);
        assertEquals("[T2]", server.last("/yt/moblie/v1.0/carpool/batchcanceltask").params.get("taskcodes"));
    }

    @Test
    public void onTheMapAnOrderTakenOnceIsNotSentAgainWithTheNextPick() throws Exception {
        // Map orders carry coordinates and a carrier code; the list view needs neither.
        String order = "{\"code\":\"%s\",\"contactername\":\"%s\",\"takecoordinate\":\"39.9%s,116.40\",\"departtime\":\"08:00\",\"passengernum\":\"1\",\"carrierorgcode\":\"K1\"}";
        server.seed(ORDERS, "{\"data\":{\"takeorderlist\":[" + String.format(order, "C1", "赵女士", "1") + "," + String.format(order, "C2", "钱先生", "2")
                + "],\"scheduleorderlist\":[],\"taskorderlist\":[]}}");
        server.seed("/yt/moblie/v1.0/carpool/takeorder", "{\"data\":\"ok\"}");
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        View screen = list.getWindow().getDecorView();
        await(() -> texts(screen).contains("赵女士"));
        Dispatch.click(screen, "地图模式");
        com.amap.api.maps.MapView mapView = list.findViewById(R.id.map_view);
        AMap map = mapView.getMap();
        // Counts only markers with a snippet, which are the order markers; two means both orders
        // are drawn.
        await(() -> map.getMapScreenMarkers().stream().filter(m -> m.getSnippet() != null).count() == 2);

        // C1 picked and taken; the list comes back the same, and then C2 alone is picked and taken
        for (String code : List.of("C1", "C2")) {
            // Counts taken before each round, so each wait matches that round's request and
            // reload.
            int sent = Dispatch.count("/yt/moblie/v1.0/carpool/takeorder"), loads = Dispatch.count(ORDERS);
            map.clickMarker(map.getMapScreenMarkers().stream().filter(m -> code.equals(m.getSnippet())).findFirst().get());
            // the map's own button under it (the list mode has one under the same id); it drops a
            // second tap within a second
            Thread.sleep(1000);
            Dispatch.tap(((View) mapView.getParent()).findViewById(R.id.first_button));
            Dispatch.click(Dispatch.dialog(), "确定");
            await(() -> Dispatch.count("/yt/moblie/v1.0/carpool/takeorder") > sent);
            // Each take sends only the order picked in that round. In the second round that is C2,
            // not C1 and C2.
            assertEquals("[" + code + "]", server.last("/yt/moblie/v1.0/carpool/takeorder").params.get("ordercodes"));
            await(() -> Dispatch.count(ORDERS) > loads);
            // After the reload, both markers are drawn again, since the seeded list is the same.
            await(() -> map.getMapScreenMarkers().stream().filter(m -> m.getSnippet() != null).count() == 2);
        }
    }

    @Test
    public void filterExpandsTheOrgAndCarrierListsAndSendsThePicked() {
        // A template of three orgs. %1$s is the code prefix and %2$s the name prefix, so
        // format(orgs, "O", "机构") gives O1 机构甲, O2 机构乙 and O3 机构丙.
        String orgs = "[{\"orgcode\":\"%1$s1\",\"orgname\":\"%2$s甲\"},{\"orgcode\":\"%1$s2\",\"orgname\":\"%2$s乙\"},{\"orgcode\":\"%1$s3\",\"orgname\":\"%2$s丙\"}]";
        server.seed("/yt/moblie/v1.0/carpool/orderfilterorglist", "{\"data\":{\"orglist\":" + String.format(orgs, "O", "机构")
                + ",\"carrierorglist\":" + String.format(orgs, "K", "承运") + "}}");
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        await(() -> Dispatch.count(ORDERS) > 0);
        Dispatch.tap(list.findViewById(R.id.btn_right_second));
        CJPCDispatcherConditionActivity filter = Dispatch.nextForResult(list, CJPCDispatcherConditionActivity.class);
        View screen = filter.getWindow().getDecorView();
        await(() -> texts(screen).contains("机构乙"));
        // Before the arrow is tapped, each list shows only its first two entries.
        assertFalse(texts(screen).contains("机构丙"));
        // the arrows under the lists show them whole
        Dispatch.tap(filter.findViewById(R.id.tvOrgArrow));
        Dispatch.tap(filter.findViewById(R.id.tvCarriageArrow));
        await(() -> texts(screen).contains("机构丙"));
        Dispatch.click(screen, "机构丙");
        Dispatch.click(screen, "承运乙");
        Dispatch.click(screen, "确定");
        // Loads counted before the filter's result reaches the list, since the result starts a new
        // load.
        int sent = Dispatch.count(ORDERS);
        Dispatch.answer(list, filter);
        await(() -> Dispatch.count(ORDERS) > sent);
        String filtermap = server.last(ORDERS).params.get("filtermap");
        // The filtermap holds the picked org O3 and carrier K2, each in its own array.
        assertTrue(filtermap, filtermap.contains("\"orgcodes\":[\"O3\"]") && filtermap.contains("\"carrierorgcodes\":[\"K2\"]"));
    }

    @Test
    public void theCarrierAllLabelClearsTheCarrierChoiceAndKeepsTheOrgOne() {
        // Two orgs and two carriers, enough for one pick in each list.
        String orgs = "[{\"orgcode\":\"%1$s1\",\"orgname\":\"%2$s甲\"},{\"orgcode\":\"%1$s2\",\"orgname\":\"%2$s乙\"}]";
        server.seed("/yt/moblie/v1.0/carpool/orderfilterorglist", "{\"data\":{\"orglist\":" + String.format(orgs, "O", "机构")
                + ",\"carrierorglist\":" + String.format(orgs, "K", "承运") + "}}");
        CJPCDispatcherListActivity list = Dispatch.openRoute("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class);
        await(() -> Dispatch.count(ORDERS) > 0);
        Dispatch.tap(list.findViewById(R.id.btn_right_second));
        CJPCDispatcherConditionActivity filter = Dispatch.nextForResult(list, CJPCDispatcherConditionActivity.class);
        View screen = filter.getWindow().getDecorView();
        await(() -> texts(screen).contains("承运乙"));
        Dispatch.click(screen, "机构乙");
        Dispatch.click(screen, "承运乙");
        // the 不限 above the carrier list takes the carrier choice back
        Dispatch.tap(filter.findViewById(R.id.tvOrgAllCarriage));
        Dispatch.click(screen, "确定");
        int sent = Dispatch.count(ORDERS);
        Dispatch.answer(list, filter);
        await(() -> Dispatch.count(ORDERS) > sent);
        String filtermap = server.last(ORDERS).params.get("filtermap");
        // The org choice O2 stays while the carrier array is empty.
        assertTrue(filtermap, filtermap.contains("\"orgcodes\":[\"O2\"]") && filtermap.contains("\"carrierorgcodes\":[]"));
    }

    @Test
    public void onTheOrderMapTheFilterPickedIsSentWithTheNextLoad() {
        // The order map loads scheduled orders from this path; an empty list is enough here.
        String scheduled = "/yt/moblie/v1.0/carpool/getscheduleorderlist";
        server.seed(scheduled, "{\"data\":{\"scheduleorderlist\":[]}}");
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.91);
        here.setLongitude(116.39);
        here.setCity("北京市");
        // the order map loads once the device has its position; the task editor's 添加订单 opens
        // it with the task and its orders
        AMapLocationClient.setDeviceLocation(here);
        // The extras the map screen opens with: task code, date and empty lists of original and
        // existing orders.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CJPCDispatcherEditTaskForSelectOrderActivity.class)
                .putExtra("taskcode", "T1").putExtra("departdate", "2026-12-17")
                .putParcelableArrayListExtra("originalData", new java.util.ArrayList<>())
                .putStringArrayListExtra("existingData", new java.util.ArrayList<>());
        CJPCDispatcherEditTaskForSelectOrderActivity pick = Robolectric.buildActivity(CJPCDispatcherEditTaskForSelectOrderActivity.class, open).setup().get();
        // Waits for the first load, which only happens once a location is set.
        await(() -> Dispatch.count(scheduled) > 0);
        AMapLocationClient.setDeviceLocation(null);
        // On this screen, the right-hand title button opens the filter.
        Dispatch.tap(pick.findViewById(R.id.btn_right));
        CJPCDispatcherConditionActivity filter = Dispatch.nextForResult(pick, CJPCDispatcherConditionActivity.class);
        ((EditText) filter.findViewById(R.id.edtPassengerName)).setText("褚女士");
        Dispatch.click(filter.getWindow().getDecorView(), "确定");
        int sent = Dispatch.count(scheduled);
        Dispatch.answer(pick, filter);
        await(() -> Dispatch.count(scheduled) > sent);
        String filtermap = server.last(scheduled).params.get("filtermap");
        // The passenger name reaches the next load as contactname in the filtermap.
        assertTrue(filtermap, filtermap.contains("\"contactname\":\"褚女士\""));
    }
}
