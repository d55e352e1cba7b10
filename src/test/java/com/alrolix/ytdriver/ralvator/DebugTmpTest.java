package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;

import android.view.View;
import android.view.ViewGroup;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = Dispatch.TALL)
public class DebugTmpTest {
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void t() {
        Dispatch.loggedIn();
        server.seed("/yt/moblie/v2.0/shuttle/getshuttledutyorderlist", "{\"style\":\"ApiResult\",\"data\":{\"shuttleorderlist\":[{\"code\":\"W1\",\"address\":\"高铁站南出口\"}],\"takeputnum\":{\"takenum\":\"2\",\"putnum\":\"0\"}}}");
        PickSendDispatchActivity a = Dispatch.openRoute("ralvator-picksend-dispatch", PickSendDispatchActivity.class);
        long end = System.currentTimeMillis() + 3000;
        try { await(() -> System.currentTimeMillis() > end); } catch (Throwable e) {}
        dump(a.getWindow().getDecorView(), "");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
