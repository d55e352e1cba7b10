package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.dialog;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules of a schedule's actions in the operation plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class OperationPlanRulesTest {
    /**
     * Seeded by the test before the dialog is confirmed, so a sent request gets an answer.
     */
    private static final String ADD_SEAT = "/yt/moblie/v1.0/dayschedule/addseat";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        server.seed(OperationPlanTest.LIST, OperationPlanTest.SEED);
    }

    /**
     * Waits for the first schedule's end station, so the rows and their buttons are bound before
     * any click.
     */
    private View openPlan() {
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        View screen = plan.getWindow().getDecorView();
        await(() -> texts(screen).contains("南湖"));
        return screen;
    }

    @Test
    public void addingSeatsSendsOnlyATypedCount() {
        View screen = openPlan();
        server.seed(ADD_SEAT, "{\"msg\":\"加座成功\"}");

        click(screen, "加座");
        // Confirming with the input left empty must record no request at all on the add-seat path.
        click(dialog(), "确定");
        assertNull(server.last(ADD_SEAT));

        click(screen, "加座");
        View input = dialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("3");
        click(input, "确定");
        await(() -> "加座成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first seeded schedule, B101, has an add-seat button, so its code is the one
        // sent, with the typed count as a string.
        assertEquals("3", server.last(ADD_SEAT).params.get("seatnum"));
        assertEquals("B101", server.last(ADD_SEAT).params.get("schedulecode"));
    }

    @Test
    public void stoppingAScheduleShowsTheServersWarningBeforeItStops() {
        View screen = openPlan();
        // The pre-check answers with code 3001 and a warning text; the screen has to show that
        // text and wait for confirmation.
        server.seed("/yt/moblie/v1.0/dayschedule/beforestopschedule", "{\"code\":\"3001\",\"msg\":\"该班次已售2张票，确定停班？\"}");
        server.seed("/yt/moblie/v1.0/dayschedule/stopclass", "{\"msg\":\"停班成功\"}");

        click(screen, "停班");
        await(() -> texts(dialog()).contains("该班次已售2张票，确定停班？"));
        // Nothing may reach the stop path while the warning is still open.
        assertNull(server.last("/yt/moblie/v1.0/dayschedule/stopclass"));
        click(dialog(), "确定");
        await(() -> "停班成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("B101", server.last("/yt/moblie/v1.0/dayschedule/stopclass").params.get("schedulecodelist"));
    }

    @Test
    public void aRefusedListShowsTheServersMessageAndNoRows() {
        // Overrides the list seeded in setup with a refusal that has a code and a message but no
        // data.
        server.seed(OperationPlanTest.LIST, "{\"code\":\"1002\",\"msg\":\"无权查看该机构班次\"}");
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        await(() -> "无权查看该机构班次".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(plan.getWindow().getDecorView()).contains("北站"));
        // At least one request: the list was asked for and refused; retries would also pass.
        assertTrue(Dispatch.count(OperationPlanTest.LIST) >= 1);
    }
}
