package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;

import android.app.Activity;
import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DebugTmpTest {
    static final String[] ALL = {
"com.alrolix.ytdriver.ralvator.ui.PickSendCustomerOrderActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendTaskConditionsActivity",
"com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskForSelectOrderActivity",
"com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendOrderChooseVehicleActivity",
"com.alrolix.ytdriver.ralvator.ui.ChooseCustomerMapActivity",
"com.alrolix.ytdriver.ralvator.ui.ChooseCustomerLineActivity",
"com.alrolix.ytdriver.ralvator.ui.ChooseCustomerScheduleActivity",
"com.alrolix.ytdriver.ralvator.ui.SeeOneVehicleMapActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendOrderConditionsActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendVehicleAndTaskActivity",
"com.alrolix.ytdriver.ralvator.ui.DriverBoardActivity",
"com.alrolix.ytdriver.ralvator.ui.OperationPlanReportScheduleActivity",
"com.alrolix.ytdriver.ralvator.ui.VehicleBoardActivity",
"com.alrolix.ytdriver.ralvator.ui.CJPCPickSendOrganChooseActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendTaskListActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendPickUpConditionsActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendSelectShiftActivity",
"com.alrolix.ytdriver.ralvator.ui.BatchOperationActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendChooseStationActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendChooseVehicleActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendChooseDriverActivity",
"com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity",
"com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendCustomerTaskActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendOrganChooseActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendOrderSelectDriverActivity",
"com.alrolix.ytdriver.ralvator.ui.VehicleBoardFilterActivity",
"com.alrolix.ytdriver.ralvator.ui.ChooseVehiclePositionConditionsActivity",
"com.alrolix.ytdriver.ralvator.ui.ChangeBatchPickSendTaskActivity",
"com.alrolix.ytdriver.ralvator.ui.DriverBoardFilterActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity",
"com.alrolix.ytdriver.ralvator.ui.ChooseCustomerConditionsActivity",
"com.alrolix.ytdriver.ralvator.ui.ChooseCustomerStationActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendAddressMapActivity",
"com.alrolix.ytdriver.ralvator.ui.PickSendOrderVehiclesActivity",
"com.alrolix.ytdriver.ralvator.ui.SeeAllVehicleMapActivity",
"com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectDriverActivity",
"com.alrolix.ytdriver.ralvator.kt.PlanSearchRouteActivity",
"com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionActivity",
"com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectCarActivity",
"com.alrolix.ytdriver.ralvator.kt.VehicleBoardSearchVehicleActivity",
"com.alrolix.ytdriver.ralvator.kt.PlanDispatchVehicleActivity",
"com.alrolix.ytdriver.ralvator.kt.PlanFilterActivity",
"com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionByLineNameActivity",
"com.alrolix.ytdriver.ralvator.kt.DriverBoardSearchDriverActivity",
"com.alrolix.ytdriver.ralvator.kt.PlanDispatchDriverActivity",
"com.alrolix.ytdriver.ralvator.kt.PlanSearchScheduleActivity",
"com.alrolix.ytdriver.manage.ui.CJPCDispatcherBatchChangeActivity",
    };
    @Test
    public void t() throws Exception {
        Dispatch.loggedIn();
        StringBuilder out = new StringBuilder();
        for (String name : ALL) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
                Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
                long end = System.currentTimeMillis() + 300;
                try { await(() -> System.currentTimeMillis() > end); } catch (Throwable e) { out.append("LOOP ").append(name).append(": ").append(e).append('\n'); }
                out.append("OK ").append(name).append('\n');
            } catch (Throwable e) {
                Throwable r = e; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement s : r.getStackTrace()) if (s.getClassName().startsWith("com.alrolix") || s.getClassName().startsWith("api2") || s.getClassName().startsWith("ralvator")) { at = s; break; }
                out.append("FAIL ").append(name).append(": ").append(r).append(" @ ").append(at).append('\n');
            }
        }
        System.out.println("SMOKE\n" + out);
    }
}
