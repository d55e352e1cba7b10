package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;

import android.view.View;
import android.view.ViewGroup;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DebugTmpTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void t() {
        Dispatch.loggedIn();
        server.seed("/yt/moblie/v1.0/dayschedulelist/get", "{\"data\":{\"pagetotalnum\":\"1\",\"schedulelist\":[{\"schedulecode\":\"B101\",\"startstationname\":\"北站\"}]}}");
        OperationPlanListActivity plan = Dispatch.openRoute("ralvator-operation-plan", OperationPlanListActivity.class);
        long end = System.currentTimeMillis() + 3000;
        try { await(() -> System.currentTimeMillis() > end); } catch (Throwable e) {}
        dump(plan.getWindow().getDecorView(), "");
        System.out.println("REQ " + server.requests());
    }
}
