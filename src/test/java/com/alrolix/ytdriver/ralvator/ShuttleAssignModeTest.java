package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Job 70: the shuttle assign mode: orders on the map handed to or taken back from third-party shuttles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = Dispatch.TALL)
public class ShuttleAssignModeTest {
    private static final String ORDERS = "/yt/moblie/v1.0/shuttle/assignshuttleorderlist";
    private static final String ASSIGN = "/yt/moblie/v1.0/shuttle/assignshuttletype";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        server.seed(ORDERS, "{\"data\":{\"shuttletypeorderinfo\":{\"takeorderlist\":["
                + "{\"ordercode\":\"O1\",\"contactername\":\"周女士\",\"contacterphone\":\"13600000001\",\"ticketnum\":\"2\",\"address\":\"人民路1号\",\"lnglat\":[\"116.40\",\"39.90\"]},"
                + "{\"ordercode\":\"O2\",\"contactername\":\"吴先生\",\"contacterphone\":\"13600000002\",\"ticketnum\":\"1\",\"address\":\"解放路8号\",\"lnglat\":[\"116.42\",\"39.91\"]}],"
                + "\"putorderlist\":[]}}}");
    }

    private static List<String> orderPins(AMap map) {
        List<String> codes = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (!m.isRemoved() && m.getSnippet() != null) codes.add(m.getSnippet());
        }
        return codes;
    }

    @Test
    public void menuShowsTodaysOrdersOnTheMapAndAssignsTheChosenOne() {
        PickSendModesActivity modes = Dispatch.openRoute("ralvator-picksend-modes", PickSendModesActivity.class);
        View screen = modes.getWindow().getDecorView();
        AMap map = ((MapView) modes.findViewById(R.id.mapView)).getMap();
        await(() -> texts(screen).contains("站点接客(2单)"));
        assertTrue(texts(screen).contains("站点送客(0单)"));
        assertEquals(List.of("O1", "O2"), orderPins(map));
        StandInServer.Request sent = server.last(ORDERS);
        assertEquals(DateUtils.getCurrentDate(), sent.params.get("departdate"));
        assertEquals("1", sent.params.get("shuttletype"));

        server.seed(ASSIGN, "{\"data\":{}}");
        for (Marker m : new ArrayList<>(map.getMapScreenMarkers())) {
            if ("O2".equals(m.getSnippet())) map.clickMarker(m);
        }
        Dispatch.click(screen, "指派三方接驳");
        await(() -> server.last(ASSIGN) != null);
        StandInServer.Request assign = server.last(ASSIGN);
        assertEquals("[O2]", assign.params.get("ordercodelist"));
        assertEquals("2", assign.params.get("assigntoshuttletype"));
        assertEquals("1", assign.params.get("dutytype"));
    }
}
