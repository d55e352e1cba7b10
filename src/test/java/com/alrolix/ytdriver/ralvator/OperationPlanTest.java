package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.dialog;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Job 66: the operation plan (day schedules) and the actions on a schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = Dispatch.TALL)
public class OperationPlanTest {
    static final String LIST = "/yt/moblie/v1.0/dayschedulelist/get";
    static final String SEED = "{\"data\":{\"pagetotalnum\":\"1\",\"schedulelist\":["
            + "{\"schedulecode\":\"B101\",\"tenantcode\":\"T01\",\"origindepartdate\":\"2026-12-17\",\"origindeparttime\":\"08:30\","
            + "\"routetypeval\":\"城际\",\"startstationname\":\"北站\",\"endstationname\":\"南湖\",\"issellable\":\"1\","
            + "\"buttonlist\":[{\"code\":\"ts\",\"name\":\"停售\"},{\"code\":\"jz\",\"name\":\"加座\"},{\"code\":\"tb\",\"name\":\"停班\"}]},"
            + "{\"schedulecode\":\"B102\",\"tenantcode\":\"T01\",\"origindepartdate\":\"2026-12-17\",\"origindeparttime\":\"09:10\","
            + "\"routetypeval\":\"城际\",\"startstationname\":\"东站\",\"endstationname\":\"西山\",\"issellable\":\"1\"}]}}";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        server.seed(LIST, SEED);
    }

    @Test
    public void menuOpensPlanListOfTodayAndStopSaleIsSent() {
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        View screen = plan.getWindow().getDecorView();
        await(() -> texts(screen).contains("西山"));
        assertTrue(texts(screen).containsAll(java.util.List.of("08:30", "北站", "南湖", "09:10", "东站")));
        StandInServer.Request sent = server.last(LIST);
        assertEquals(DateUtils.getCurrentDate(), sent.params.get("date"));
        assertEquals("1", sent.params.get("page"));

        server.seed("/yt/moblie/v1.0/dayschedule/stopsell", "{\"msg\":\"停售成功\"}");
        click(screen, "停售");
        click(dialog(), "确定");
        await(() -> "停售成功".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request stop = server.last("/yt/moblie/v1.0/dayschedule/stopsell");
        assertEquals("POST", stop.method);
        assertEquals("B101", stop.params.get("schedulecodelist"));
        assertEquals("2026-12-17", stop.params.get("origindepartdate"));
    }
}
