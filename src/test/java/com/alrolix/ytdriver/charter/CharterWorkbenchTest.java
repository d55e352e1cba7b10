/*
 * Opens the charter task and order workbenches through their menu routes. It then checks what the
 * lists show, which filter values each reload sends and which web page a tap starts. The @Before
 * method seeds replies for all four endpoints, and single tests reseed one path to make it fail.
 * openTasks waits on text from the second seeded task, so it returns only after that row is shown.
 */
package com.alrolix.ytdriver.charter;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.charter.Views.route;
import static com.alrolix.ytdriver.charter.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.manage.ui.BCOrderStageActivity;
import com.alrolix.ytdriver.manage.ui.BCTaskStageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The charter task and order workbenches from their menu routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class CharterWorkbenchTest {
    /**
     * Conditions and task lists are separate requests; the failure test expects no list request
     * after a failed conditions call.
     */
    static final String TASK_CONDITIONS = "/yt/mobile/v1.0/charter/taskfiltercondition";
    static final String TASKS = "/yt/mobile/v1.0/charter/alltasks";
    static final String ORDER_CONDITIONS = "/yt/mobile/v1.0/charter/orderfiltercondition";
    static final String ORDERS = "/yt/mobile/v1.0/charter/orderlists";

    @Before
    public void seed() {
        Screens.loggedIn();
        // The operation type names become the tabs, and the first tab's list request carries
        // operationtype 1.
        server.seed(TASK_CONDITIONS, "{\"data\":{\"drivercodes\":[{\"drivercode\":\"D1\",\"drivername\":\"张三\"},{\"drivercode\":\"D2\",\"drivername\":\"王五\"}],"
                + "\"operationtyps\":[{\"operationtype\":\"1\",\"operationtypname\":\"待执行\"},{\"operationtype\":\"2\",\"operationtypname\":\"已完成\"}],"
                + "\"taskstates\":[{\"taskstate\":\"1\",\"taskstatename\":\"进行中\"}]}}");
        // T2 sets showendstation to 0, and the test expects its to-address to be hidden.
        server.seed(TASKS, "{\"data\":{\"page\":1,\"count\":2,\"data\":["
                + "{\"taskcode\":\"T1\",\"fromaddress\":\"成都东站\",\"toaddress\":\"重庆北站\",\"statestr\":\"待出发\",\"departdatetime\":\"2024-05-01 08:00\"},"
                + "{\"taskcode\":\"T2\",\"fromaddress\":\"绵阳\",\"toaddress\":\"德阳\",\"showendstation\":\"0\",\"statestr\":\"已完成\",\"departdatetime\":\"2024-05-02 09:00\"}]}}");
        server.seed(ORDER_CONDITIONS, "{\"data\":{\"businessmans\":[{\"businessmancode\":\"B1\",\"businessmanname\":\"李四\"}],"
                + "\"operationtyps\":[{\"operationtype\":\"1\",\"operationtypname\":\"待派车\"}],"
                + "\"orderstates\":[{\"orderstate\":\"1\",\"orderstatename\":\"待审核\"},{\"orderstate\":\"2\",\"orderstatename\":\"已审核\"}]}}");
        server.seed(ORDERS, "{\"data\":{\"page\":1,\"count\":2,\"data\":["
                + "{\"ordercode\":\"O1\",\"fromaddress\":\"春熙路\",\"toaddress\":\"都江堰\",\"statestr\":\"待审核\",\"createtime\":\"2024-05-01 08:00\"},"
                + "{\"ordercode\":\"O2\",\"fromaddress\":\"天府广场\",\"toaddress\":\"峨眉山\",\"statestr\":\"已审核\",\"createtime\":\"2024-05-02 09:00\"}]}}");
    }

    static BCTaskStageActivity openTasks() {
        // Builds the screen from its route, then blocks until the second task's from-address is
        // shown.
        BCTaskStageActivity screen = route("driver-charterworkbench-task", BCTaskStageActivity.class);
        await(() -> shown(screen).contains("绵阳"));
        return screen;
    }

    @Test
    public void taskWorkbenchShowsEachTabsTasksAndOpensTheDetailPage() {
        BCTaskStageActivity screen = openTasks();
        List<String> shown = shown(screen);
        // T1's depart time appears with a label prefix, as the expected string shows.
        assertTrue(shown.toString(), shown.containsAll(List.of("待执行", "已完成", "成都东站", "重庆北站", "待出发", "用车时间:2024-05-01 08:00", "绵阳")));
        assertFalse("an order that shows no end station hides it", shown.contains("德阳"));
        // Each list request carries the tenant code T01.
        assertEquals("T01", server.last(TASKS).params.get("tenantcode"));
        // Checks the first list request, the one the first tab makes, rather than the last.
        assertEquals("1", server.requests().stream().filter(r -> r.path.equals(TASKS)).findFirst().get().params.get("operationtype"));

        Views.click(screen.findViewById(R.id.viewpager), "重庆北站");
        String page = Views.startedPage();
        // Tapping a task starts the dispatcher detail page with tenant and task codes in its
        // query.
        assertEquals(server.url() + "/public/www/ytdriver/chartercar/dispatcher-taskdetails.html?tenantcode=T01&taskcode=T1", page);
    }

    @Test
    public void driverFilterReloadsTheTasksOfTheChosenDriver() {
        BCTaskStageActivity screen = openTasks();
        // A filter is chosen in a dialog and applied with the confirm button, and each apply
        // reloads the list.
        Screens.tap(screen, R.id.tv_bussiness_person);
        Views.click(Views.dialog(), "张三");
        Views.click(Views.dialog(), "确定");
        await(() -> "D1".equals(server.last(TASKS).params.get("filterdrivercode")));
        assertEquals("张三", Screens.text(screen, R.id.tv_bussiness_person));

        Screens.tap(screen, R.id.tv_order_status);
        Views.click(Views.dialog(), "进行中");
        Views.click(Views.dialog(), "确定");
        await(() -> "1".equals(server.last(TASKS).params.get("filtertaskstate")));
        // The state filter keeps the earlier driver filter, so this request still carries D1.
        Map<String, String> sent = server.last(TASKS).params;
        assertEquals("D1", sent.get("filterdrivercode"));
        assertEquals("进行中", Screens.text(screen, R.id.tv_order_status));
    }

    @Test
    public void failedConditionsShowTheServersMessageAndNoTasks() {
        server.seed(TASK_CONDITIONS, "{\"code\":\"5001\",\"msg\":\"筛选条件加载失败\"}");
        BCTaskStageActivity screen = route("driver-charterworkbench-task", BCTaskStageActivity.class);
        await(() -> "筛选条件加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // No task list is requested when the conditions fail.
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals(TASKS)));
        // the filter still offers "全部" alone
        Screens.tap(screen, R.id.tv_bussiness_person);
        Views.click(Views.dialog(), "全部");
        Views.click(Views.dialog(), "确定");
        // Choosing the remaining option still updates the label.
        assertEquals("全部", Screens.text(screen, R.id.tv_bussiness_person));
    }

    @Test
    public void orderWorkbenchFiltersByStateAndOpensNewOrderPage() {
        BCOrderStageActivity screen = route("driver-charterworkbench-order", BCOrderStageActivity.class);
        await(() -> shown(screen).contains("峨眉山"));
        assertTrue(shown(screen).containsAll(List.of("待派车", "春熙路", "都江堰", "预约提交时间:2024-05-01 08:00", "天府广场")));

        Screens.tap(screen, R.id.tv_order_status);
        Views.click(Views.dialog(), "已审核");
        Views.click(Views.dialog(), "确定");
        // 2 is the code of the chosen order state.
        await(() -> "2".equals(server.last(ORDERS).params.get("filterorderstate")));

        Views.click(screen.findViewById(R.id.viewPager), "春熙路");
        assertEquals(server.url() + "/public/www/ytdriver/chartercar/order-details.html?tenantcode=T01&ordercode=O1", Views.startedPage());

        // The top-right button opens a popup whose new-order item starts the apply-order page with
        // only the tenant code.
        Screens.tap(screen, R.id.btn_right);
        Views.click(Views.popup(), "新建订单");
        assertEquals(server.url() + "/public/www/ytdriver/chartercar/chartercar-applyorder.html?tenantcode=T01", Views.startedPage());
    }
}
