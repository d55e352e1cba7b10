/*
 * Drives the shuttle assign screen end to end against a local server seeded with canned replies:
 * orders load onto the map as pins, a tapped pin is assigned to a third-party shuttle, then taken
 * back from the assigned tab. Each pin carries its order code in its marker snippet, which is how
 * tapPin finds a pin and how orderPins reads what the map shows. The seed method runs before the
 * test, so the first load answers with two unassigned orders. The test reseeds the order route
 * midway so that later reloads of the two tabs differ. The settings bar and the filter screen
 * close the flow.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.ui.ChooseCustomerConditionsActivity;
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

/** The shuttle assign mode: orders on the map handed to or taken back from third-party shuttles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttleAssignModeTest {
    /**
     * Order list route for both tabs, told apart by the shuttletype parameter: the asserts below
     * expect 1 on first load and 2 after opening the assigned tab.
     */
    private static final String ORDERS = "/yt/moblie/v1.0/shuttle/assignshuttleorderlist";
    /**
     * One route serves both directions: assigntoshuttletype 2 assigns the chosen orders, 1 takes
     * them back.
     */
    private static final String ASSIGN = "/yt/moblie/v1.0/shuttle/assignshuttletype";

    @Before
    public void seed() {
        // The logged-in state is set before any route is seeded or any screen opens.
        Dispatch.loggedIn();
        // Default reply for every load until the test reseeds: O1 and O2 both waiting, nothing to
        // drop off.
        server.seed(ORDERS, orders(O1 + "," + O2));
    }

    private static final String O1 = "{\"ordercode\":\"O1\",\"contactername\":\"周女士\",\"contacterphone\":\"13600000001\",\"ticketnum\":\"2\",\"address\":\"人民路1号\",\"lnglat\":[\"116.40\",\"39.90\"]}";
    private static final String O2 = "{\"ordercode\":\"O2\",\"contactername\":\"吴先生\",\"contacterphone\":\"13600000002\",\"ticketnum\":\"1\",\"address\":\"解放路8号\",\"lnglat\":[\"116.42\",\"39.91\"]}";

    /**
     * Takes order objects already joined by commas and puts them in the take list, with an empty
     * put list, so the drop-off tab title counts 0.
     */
    private static String orders(String take) {
        return "{\"data\":{\"shuttletypeorderinfo\":{\"takeorderlist\":[" + take + "],\"putorderlist\":[]}}}";
    }

    private static void tapPin(AMap map, String code) {
        // Walks a copy of the marker list, so marker changes made by the click leave the loop
        // alone. Every live marker whose snippet equals the code is clicked. An unknown code
        // clicks nothing.
        for (Marker m : new ArrayList<>(map.getMapScreenMarkers())) {
            if (!m.isRemoved() && code.equals(m.getSnippet())) map.clickMarker(m);
        }
    }

    /**
     * Removed markers and markers without a snippet are skipped, so only order pins are listed, in
     * the map's own marker order.
     */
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
        // The tab titles carry the counts: two take orders give 2 and the empty put list gives 0.
        await(() -> texts(screen).contains("站点接客(2单)"));
        assertTrue(texts(screen).contains("站点送客(0单)"));
        assertEquals(List.of("O1", "O2"), orderPins(map));
        StandInServer.Request sent = server.last(ORDERS);
        // The first load asks for today's orders on the unassigned tab.
        assertEquals(DateUtils.getCurrentDate(), sent.params.get("departdate"));
        assertEquals("1", sent.params.get("shuttletype"));

        server.seed(ASSIGN, "{\"data\":{}}");
        // once assigned, O2 is listed under 已指派 (shuttletype 2) and O1 stays unassigned
        server.seed(ORDERS, "[{\"when\":{\"shuttletype\":\"2\"}," + orders(O2).substring(1) + "," + orders(O1) + "]");
        tapPin(map, "O2");
        // The request below must name O2 alone, so only that pin is tapped before the button.
        Dispatch.click(screen, "指派三方接驳");
        await(() -> server.last(ASSIGN) != null);
        StandInServer.Request assign = server.last(ASSIGN);
        assertEquals("[O2]", assign.params.get("ordercodelist"));
        assertEquals("2", assign.params.get("assigntoshuttletype"));
        assertEquals("1", assign.params.get("dutytype"));
        // After assigning, the unassigned tab reloads and, under the reseeded reply, keeps only O1
        // on the map.
        await(() -> orderPins(map).equals(List.of("O1")));

        // the 已指派 tab lists the assigned order, which is then taken back
        Dispatch.click(screen, "已指派");
        await(() -> orderPins(map).equals(List.of("O2")));
        // Switching tabs reloads with shuttletype 2, which the reseeded reply answers with O2.
        assertEquals("2", server.last(ORDERS).params.get("shuttletype"));
        tapPin(map, "O2");
        Dispatch.click(screen, "取消三方接驳");
        // Two calls in all: the assign above and this take-back.
        await(() -> Dispatch.count(ASSIGN) == 2);
        assertEquals("[O2]", server.last(ASSIGN).params.get("ordercodelist"));
        assertEquals("1", server.last(ASSIGN).params.get("assigntoshuttletype"));

        // the bar above the map opens the system settings
        Dispatch.tap(modes.findViewById(R.id.rl_sendmodes_settings));
        // The tap starts an activity for the system settings action; the shadow records it instead
        // of launching it.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(modes).getNextStartedActivity().getAction());
        // the filter: its show-all toggle, and a contact name that the next load sends
        Dispatch.tap(modes.findViewById(R.id.btn_right_second));
        ChooseCustomerConditionsActivity filter = Dispatch.nextForResult(modes, ChooseCustomerConditionsActivity.class);
        Dispatch.tap(filter.findViewById(R.id.ll_show_all));
        ((EditText) filter.findViewById(R.id.et_name)).setText("周女士");
        Dispatch.click(filter.getWindow().getDecorView(), "确定");
        Dispatch.answer(modes, filter);
        // The filter's answer triggers a new order load that carries the typed contact name.
        await(() -> "周女士".equals(server.last(ORDERS).params.get("contactername")));
    }
}
