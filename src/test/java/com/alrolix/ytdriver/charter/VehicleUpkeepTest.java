/*
 * Checks the vehicle upkeep screens. The summary route loads tab cards, and tapping them opens the
 * fuel and repair lists. Those lists are tested for what they show, filtering, deleting and the
 * web pages their rows and buttons start. The @Before method seeds summary, fuel and repair
 * replies, and tests reseed a path to make it fail or empty. openSummary waits for the repair
 * card's text so later taps find bound views. The last test loads two statistics routes and checks
 * the token carried in their URLs.
 */
package com.alrolix.ytdriver.charter;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.charter.Views.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.manage.ui.AirInfoActivity;
import com.alrolix.ytdriver.manage.ui.DriverDataStatisticsActivity;
import com.alrolix.ytdriver.manage.ui.DriverStatisticsActivity;
import com.alrolix.ytdriver.manage.ui.EnergyManageActivity;
import com.alrolix.ytdriver.manage.ui.RepairManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The maintenance summary with its fuel and repair lists, and the statistics pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class VehicleUpkeepTest {
    static final String FUEL = "/app/V1.0/driver/fuel/fuellist";
    static final String REPAIRS = "/app/V1.0/driver/repair/query";

    @Before
    public void seed() {
        Screens.loggedIn();
        // Each tab's tabcontent lines appear joined by a newline on its card, as the first test
        // expects.
        server.seed("/yt/driver/v1.0/airinfo/get", "{\"data\":[{\"tablid\":\"fuel\",\"tabname\":\"能耗管理\",\"tabcontent\":[\"本月加油2次\",\"合计300元\"]},"
                + "{\"tablid\":\"repair\",\"tabname\":\"维修管理\",\"tabcontent\":[\"待维修1辆\"]}]}");
        // F1 can be deleted and edited, since isdelte and isedit are 1, and F2 cannot; the fuel
        // kind is shown with a prefix, such as 加柴油.
        server.seed(FUEL, "{\"data\":[{\"code\":\"F1\",\"fuelkindname\":\"柴油\",\"statename\":\"已登记\",\"filldate\":\"2024-05-01\",\"totalfee\":\"200\",\"isdelte\":\"1\",\"isedit\":\"1\",\"tenantcode\":\"T01\"},"
                + "{\"code\":\"F2\",\"fuelkindname\":\"天然气\",\"statename\":\"已审核\",\"filldate\":\"2024-05-02\",\"totalfee\":\"100\",\"isdelte\":\"0\",\"isedit\":\"0\",\"tenantcode\":\"T01\"}]}");
        // R1 comes from datasource 1 and R2 from datasource 2, and the type filter below picks by
        // the datasourceval names.
        server.seed(REPAIRS, "{\"data\":{\"repairlist\":["
                + "{\"repairpagerno\":\"R1\",\"vehicleno\":\"川A11111\",\"vehiclesyscode\":\"V1\",\"datasource\":\"1\",\"datasourceval\":\"报修\",\"stateval\":\"待维修\",\"unitid\":\"U1\",\"isdelete\":\"1\",\"isedit\":\"1\"},"
                + "{\"repairpagerno\":\"R2\",\"vehicleno\":\"川A22222\",\"vehiclesyscode\":\"V2\",\"datasource\":\"2\",\"datasourceval\":\"维修\",\"stateval\":\"已完成\",\"unitid\":\"U2\",\"isdelete\":\"0\",\"isedit\":\"0\"}],"
                + "\"orgcodelist\":[{\"unitid\":\"U1\",\"unitname\":\"一厂\"},{\"unitid\":\"U2\",\"unitname\":\"二厂\"}],"
                + "\"repairtypelist\":[{\"datasource\":\"1\",\"datasourceval\":\"报修\"},{\"datasource\":\"2\",\"datasourceval\":\"维修\"}],"
                + "\"vehiclenolist\":[{\"vehiclesyscode\":\"V1\",\"vehicleno\":\"川A11111\"},{\"vehiclesyscode\":\"V2\",\"vehicleno\":\"川A22222\"}]}}");
    }

    static AirInfoActivity openSummary() {
        AirInfoActivity summary = Views.route("driver-airinfo", AirInfoActivity.class);
        // Blocks until the repair card's content is shown, so both cards are bound.
        await(() -> shown(summary).contains("待维修1辆"));
        return summary;
    }

    @Test
    public void summaryOpensTheFuelListWhereARegistrationIsDeleted() {
        AirInfoActivity summary = openSummary();
        assertTrue(shown(summary).containsAll(List.of("能耗管理", "本月加油2次\n合计300元", "维修管理")));
        Screens.tap(summary, R.id.v_energy);
        EnergyManageActivity fuel = Screens.openStarted(EnergyManageActivity.class);
        await(() -> shown(fuel).contains("加天然气"));
        assertTrue(shown(fuel).containsAll(List.of("加柴油", "已登记", "2024-05-01", "200", "已审核")));

        RecyclerView list = fuel.findViewById(R.id.rv_list);
        // The delete request goes out only on the confirm click, so seeding its reply after the
        // tap is still in time.
        LocalServer.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_delete));
        server.seed("/app/V1.0/driver/fuel/fueldel", "{\"msg\":\"删除成功\"}");
        Views.click(Views.dialog(), "确认");
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("F1", server.last("/app/V1.0/driver/fuel/fueldel").params.get("fuelcode"));
        // Idles so the list drops the deleted row before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(fuel).contains("加柴油"));

        Views.click(list, "加天然气");
        // A row opens the oilgas form with its code, edit flag and tenant, while the add button
        // passes the tenant only.
        assertEquals(server.url() + "/public/www/ytdriver/energymanage/oilgas.html?fuelcode=F2&isedit=0&tenantcode=T01", Views.startedPage());
        Screens.tap(fuel, R.id.btn_right);
        assertEquals(server.url() + "/public/www/ytdriver/energymanage/oilgas.html?tenantcode=T01", Views.startedPage());
    }

    @Test
    public void failedFuelListShowsTheServersMessage() {
        server.seed(FUEL, "{\"code\":\"3001\",\"msg\":\"能耗数据查询失败\"}");
        AirInfoActivity summary = openSummary();
        Screens.tap(summary, R.id.v_energy);
        EnergyManageActivity fuel = Screens.openStarted(EnergyManageActivity.class);
        await(() -> "能耗数据查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed fuel list shows no rows.
        assertFalse(shown(fuel).contains("加柴油"));
    }

    @Test
    public void repairListFiltersByTypeAndOpensTheFormOfEachKind() {
        AirInfoActivity summary = openSummary();
        Screens.tap(summary, R.id.v_repair);
        RepairManageActivity repairs = Screens.openStarted(RepairManageActivity.class);
        await(() -> shown(repairs).contains("川A22222"));
        // Each row shows its type name followed by 单：, then the sheet number.
        assertTrue(shown(repairs).containsAll(List.of("待维修", "报修单：", "R1", "川A11111", "已完成", "维修单：", "R2")));

        // The second right button opens the type filter; choosing the second type and confirming
        // leaves only R2.
        Screens.tap(repairs, R.id.btn_right_second);
        Views.click(Views.popup(), "维修");
        Views.click(Views.popup(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(repairs).contains("川A11111"));
        assertTrue(shown(repairs).contains("川A22222"));

        Views.click(repairs.findViewById(R.id.rv_list), "川A22222");
        // R2's form URL takes isdele=0 and isedit=0 from its isdelete and isedit fields.
        assertEquals(server.url() + "/public/www/ytdriver/maintenance/maintaininfo.html?repairpagerno=R2&isdele=0&isedit=0", Views.startedPage());
        Screens.tap(repairs, R.id.btn_right);
        Views.click(Views.popup(), "报修");
        // A report form opens with no query at all.
        assertEquals(server.url() + "/public/www/ytdriver/maintenance/repairsinfo.html", Views.startedPage());
    }

    @Test
    public void filteringWhenNoRepairSheetsExistKeepsTheScreen() {
        // This reply has the option lists but no repairlist.
        server.seed(REPAIRS, "{\"data\":{\"orgcodelist\":[{\"unitid\":\"U1\",\"unitname\":\"一厂\"}],"
                + "\"repairtypelist\":[{\"datasource\":\"1\",\"datasourceval\":\"报修\"},{\"datasource\":\"2\",\"datasourceval\":\"维修\"}],"
                + "\"vehiclenolist\":[{\"vehiclesyscode\":\"V1\",\"vehicleno\":\"川A11111\"}]}}");
        AirInfoActivity summary = openSummary();
        Screens.tap(summary, R.id.v_repair);
        RepairManageActivity repairs = Screens.openStarted(RepairManageActivity.class);
        // Waits for the list request, then idles so its reply is applied before filtering.
        await(() -> server.requests().stream().anyMatch(r -> r.path.equals(REPAIRS)));
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(repairs, R.id.btn_right_second);
        Views.click(Views.popup(), "维修");
        Views.click(Views.popup(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        // Filtering with no sheets must leave the screen open and show no rows.
        assertFalse(repairs.isFinishing());
        assertFalse(shown(repairs).contains("维修单："));
    }

    @Test
    public void repairDeletionSendsTheSheetAndReloads() {
        server.seed("/app/V1.0/driver/repair/repairdelete", "{\"msg\":\"已删除\"}");
        AirInfoActivity summary = openSummary();
        Screens.tap(summary, R.id.v_repair);
        RepairManageActivity screen = Screens.openStarted(RepairManageActivity.class);
        await(() -> shown(screen).contains("川A22222"));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        LocalServer.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_delete));
        Views.click(Views.dialog(), "确认");
        await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The delete sends R1 as repairplanpagerno along with its datasource; the list is then
        // fetched a second time.
        assertEquals("R1", server.last("/app/V1.0/driver/repair/repairdelete").params.get("repairplanpagerno"));
        assertEquals("1", server.last("/app/V1.0/driver/repair/repairdelete").params.get("datasource"));
        await(() -> server.requests().stream().filter(r -> r.path.equals(REPAIRS)).count() == 2);
    }

    @Test
    public void statisticsRoutesLoadTheirPagesWithTheToken() {
        // Each row holds a route, the expected screen class and a page path; the second path's
        // double slash is matched as written.
        for (Object[] page : new Object[][]{{"driver-statistics", DriverStatisticsActivity.class, "/public/www/ytdriver/help/statistics.html"},
                {"statistics-operation-report", DriverDataStatisticsActivity.class, "/public/www/ytdriver//citycarstatistics/data-statistics.html"}}) {
            @SuppressWarnings("unchecked")
            WebBrowseActivity screen = Views.route((String) page[0], (Class<WebBrowseActivity>) page[1]);
            WebView web = (WebView) ((LinearLayout) screen.findViewById(R.id.ll_parent)).getChildAt(0);
            String loaded = shadowOf(web).getLastLoadedUrl();
            // Each page URL gets fromto=android and a JSON token after '?&', as on the pre-duty
            // page.
            assertTrue(loaded, loaded.startsWith(server.url() + page[2] + "?&fromto=android&token={"));
            assertTrue(loaded, loaded.contains("\"drivertoken\":\"tok-13800000001\""));
        }
    }
}
