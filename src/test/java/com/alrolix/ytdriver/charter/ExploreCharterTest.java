package com.alrolix.ytdriver.charter;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.manage.ui.*;
import cn.alrolix.driver.bus.ui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.tts.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ExploreCharterTest {
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText() + (v.isShown() ? "" : "(h)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
    static String shown(Activity a) { return texts(a.getWindow().getDecorView(), new ArrayList<>()).toString(); }

    <T extends Activity> T route(String r, Class<T> c) {
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://" + r);
        return Screens.openStarted(c);
    }

    @org.junit.Before public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }
    @Test
    public void orderStage() {
        Screens.loggedIn();
        server.seed("/yt/mobile/v1.0/charter/orderfiltercondition", "{\"data\":{\"businessmans\":[{\"businessmancode\":\"B1\",\"businessmanname\":\"李四\"}],\"operationtyps\":[{\"operationtype\":\"1\",\"operationtypname\":\"待派车\"},{\"operationtype\":\"2\",\"operationtypname\":\"已派车\"}],\"orderstates\":[{\"orderstate\":\"1\",\"orderstatename\":\"待审核\"}]}}");
        server.seed("/yt/mobile/v1.0/charter/orderlists", "{\"data\":{\"page\":1,\"count\":2,\"data\":[{\"ordercode\":\"O1\",\"fromaddress\":\"成都\",\"toaddress\":\"重庆\",\"statestr\":\"待派车\",\"createtime\":\"2024-05-01 08:00\"},{\"ordercode\":\"O2\",\"fromaddress\":\"绵阳\",\"toaddress\":\"德阳\",\"statestr\":\"已派车\",\"createtime\":\"2024-05-02 09:00\"}]}}");
        BCOrderStageActivity a = route("driver-charterworkbench-order", BCOrderStageActivity.class);
        await(() -> shown(a).contains("重庆"));
        System.out.println("SHOWN " + shown(a));
        System.out.println("REQ " + server.requests());
    }

    @Test
    public void airInfo() throws Exception {
        Screens.loggedIn();
        server.seed("/yt/driver/v1.0/airinfo/get", "{\"data\":[{\"tablid\":\"fuel\",\"tabname\":\"能耗管理\",\"tabcontent\":[\"本月加油2次\",\"合计300元\"]},{\"tablid\":\"repair\",\"tabname\":\"维修管理\",\"tabcontent\":[\"待维修1辆\"]}]}");
        server.seed("/app/V1.0/driver/fuel/fuellist", "{\"data\":[{\"code\":\"F1\",\"fuelkindname\":\"柴油\",\"statename\":\"已审核\",\"filldate\":\"2024-05-01\",\"totalfee\":\"200\",\"isdelte\":\"1\",\"isedit\":\"1\",\"tenantcode\":\"T01\"},{\"code\":\"F2\",\"fuelkindname\":\"天然气\",\"statename\":\"待审核\",\"filldate\":\"2024-05-02\",\"totalfee\":\"100\",\"isdelte\":\"0\"}]}");
        server.seed("/app/V1.0/driver/repair/query", "{\"data\":{\"repairlist\":[{\"repairpagerno\":\"R1\",\"vehicleno\":\"川A11111\",\"datasource\":\"1\",\"datasourceval\":\"报修\",\"stateval\":\"待维修\",\"unitid\":\"U1\",\"unitname\":\"一厂\",\"isdelete\":\"1\"},{\"repairpagerno\":\"R2\",\"vehicleno\":\"川A22222\",\"datasource\":\"2\",\"datasourceval\":\"维修\",\"stateval\":\"已完成\",\"unitid\":\"U2\",\"unitname\":\"二厂\"}],\"orgcodelist\":[{\"unitid\":\"U1\",\"unitname\":\"一厂\"}],\"repairtypelist\":[{\"datasource\":\"1\",\"datasourceval\":\"报修\"}],\"vehiclenolist\":[{\"vehiclesyscode\":\"V1\",\"vehicleno\":\"川A11111\"}]}}");
        AirInfoActivity a = route("driver-airinfo", AirInfoActivity.class);
        await(() -> shown(a).contains("本月加油2次"));
        System.out.println("SHOWN " + shown(a));
        Screens.tap(a, R.id.v_energy);
        EnergyManageActivity e = Screens.openStarted(EnergyManageActivity.class);
        await(() -> shown(e).contains("天然气"));
        System.out.println("SHOWN-E " + shown(e));
        Screens.tap(a, R.id.v_repair);
        RepairManageActivity r = Screens.openStarted(RepairManageActivity.class);
        await(() -> true); await(() -> true); Thread.sleep(1000); await(() -> true);
        System.out.println("SHOWN-R " + shown(r));
    }

    @Test
    public void busTraffic() throws Exception {
        Screens.loggedIn();
        server.seed("/drivermember/driver/v2.0/departstationquery", "{\"data\":{\"stationlist\":[{\"orgcode\":\"S1\",\"orgname\":\"成都东站\"},{\"orgcode\":\"S2\",\"orgname\":\"绵阳站\"}]}}");
        server.seed("/drivermember/driver/v2.0/departinvoicequery", "{\"data\":{\"pagecount\":\"1\",\"departinvoiceList\":[{\"departinvoicesno\":\"D001\",\"status\":\"1\",\"statusname\":\"已审核\",\"routename\":\"成都-绵阳\",\"totalmoney\":\"500\"},{\"departinvoicesno\":\"D002\",\"status\":\"0\",\"statusname\":\"待审核\",\"routename\":\"成都-德阳\",\"totalmoney\":\"300\"}]}}");
        BusTrafficManageActivity a = route("traffic-list", BusTrafficManageActivity.class);
        await(() -> server.requests().size() > 1); Thread.sleep(500); await(() -> true);
        System.out.println("ITEMS " + ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        System.out.println("SHOWN " + shown(a));
        System.out.println("REQ " + server.requests());
    }

    @Test
    public void drivingRoute() {
        Screens.loggedIn();
        server.seed("/drivermember/driver/v2.0/departstationquery", "{\"data\":{\"stationlist\":[{\"orgcode\":\"S1\",\"orgname\":\"成都东站\"},{\"orgcode\":\"S2\",\"orgname\":\"绵阳站\"}]}}");
        server.seed("/drivermember/driver/v2.0/roadbillprintquery", "{\"data\":{\"roadbillprintvolist\":[{\"roadbillprintid\":\"P1\",\"routename\":\"成都-绵阳\",\"vehicleno\":\"川A11111\"},{\"roadbillprintid\":\"P2\",\"routename\":\"成都-德阳\",\"vehicleno\":\"川A22222\"}]}}");
        DrivingRouteListActivity a = route("drivingroute-list", DrivingRouteListActivity.class);
        await(() -> shown(a).contains("川A22222"));
        System.out.println("SHOWN " + shown(a));
        System.out.println("REQ " + server.requests());
    }

    @Test
    public void transportList() throws Exception {
        Screens.loggedIn();
        server.seed("/app/V1.0/driver/trafficvolume/query", "{\"data\":[{\"code\":\"TV1\",\"routename\":\"成都-绵阳\"},{\"code\":\"TV2\",\"routename\":\"成都-德阳\"}]}");
        TrafficManageActivity a = route("transport-list", TrafficManageActivity.class);
        Thread.sleep(1000); await(() -> true);
        System.out.println("SHOWN " + shown(a));
        System.out.println("REQ " + server.requests());
    }
}
