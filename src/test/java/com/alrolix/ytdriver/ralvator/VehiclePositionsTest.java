/*
 * Tests the vehicle position map and its conditions screen. The seeded reply puts two vehicles on
 * the map with counts of 2 online and 3 in total. Each test opens the filter from btn_right, sets
 * conditions and presses 下一步. Dispatch.answer then returns the filter's result to the map, which
 * fetches positions again. Counting the requests to POSITIONS tells the test that a new fetch has
 * happened, and server.last shows the parameters it carried.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.ui.ChooseVehiclePositionConditionsActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseVehicleActivity;
import com.alrolix.ytdriver.ralvator.ui.SeeAllVehicleMapActivity;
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

/** The live positions of the shuttle vehicles, filtered by the driver's phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class VehiclePositionsTest {
    private static final String POSITIONS = "/yt/moblie/v1.0/shuttle/vehiclelocationlist";

    @Before
    public void seed() {
        Dispatch.loggedIn();
        // The counts and the coordinates are all strings in this reply; the markers' latitudes
        // below show the coordinates are read as numbers.
        server.seed(POSITIONS, "{\"data\":{\"onlinevehiclnum\":\"2\",\"totalvehiclnum\":\"3\",\"vehiclelocationlist\":["
                + "{\"vehicleno\":\"京C30001\",\"phone\":\"13300000001\",\"location\":{\"latitude\":\"39.90\",\"longitude\":\"116.40\"}},"
                + "{\"vehicleno\":\"京C30002\",\"phone\":\"13300000002\",\"location\":{\"latitude\":\"39.95\",\"longitude\":\"116.45\"}}]}}");
    }

    @Test
    public void menuShowsTheVehiclesOnTheMapAndTheFilterNarrowsThem() {
        SeeAllVehicleMapActivity map = Dispatch.openRoute("ralvator-picksend-drivers-map", SeeAllVehicleMapActivity.class);
        View screen = map.getWindow().getDecorView();
        AMap amap = ((MapView) map.findViewById(R.id.mMapView)).getMap();
        await(() -> amap.getMapScreenMarkers().size() == 2);
        // The online label and its count are separate texts, and the total comes with its label
        // after a leading tab, so each must match exactly.
        assertTrue(texts(screen).containsAll(List.of("在线车辆：", "2", "\t总共车辆：3")));
        List<Double> latitudes = new ArrayList<>();
        for (Marker m : amap.getMapScreenMarkers()) latitudes.add(m.getPosition().latitude);
        // Markers keep the reply's order: 39.90 first, then 39.95.
        assertEquals(List.of(39.90, 39.95), latitudes);
        // T01 is not in this file's seed, so the tenant code comes from the logged-in state that
        // Dispatch.loggedIn set up.
        assertEquals("T01", server.last(POSITIONS).params.get("tenantcode"));

        LocalServer.tap(map.findViewById(R.id.btn_right));
        ChooseVehiclePositionConditionsActivity filter = Dispatch.nextForResult(map, ChooseVehiclePositionConditionsActivity.class);
        ((EditText) filter.findViewById(R.id.searchEditText)).setText("13300000002");
        click(filter.getWindow().getDecorView(), "下一步");
        Dispatch.answer(map, filter);
        await(() -> "13300000002".equals(server.last(POSITIONS).params.get("phone")));

        // a vehicle picked, then 重置: the next search is for every vehicle again
        server.seed("/yt/moblie/v1.0/shuttle/vehiclelist", "{\"data\":{\"vehiclelist\":[{\"vehicleno\":\"京C30001\"}]}}");
        LocalServer.tap(map.findViewById(R.id.btn_right));
        ChooseVehiclePositionConditionsActivity again = Dispatch.nextForResult(map, ChooseVehiclePositionConditionsActivity.class);
        LocalServer.tap(again.findViewById(R.id.vehicleno_lead_layout));
        PickSendChooseVehicleActivity vehicles = Dispatch.nextForResult(again, PickSendChooseVehicleActivity.class);
        await(() -> texts(vehicles.getWindow().getDecorView()).contains("京C30001"));
        click(vehicles.getWindow().getDecorView(), "京C30001");
        Dispatch.answer(again, vehicles);
        // The picked vehicle is shown on the conditions screen before 重置 is pressed.
        assertTrue(texts(again.getWindow().getDecorView()).contains("京C30001"));
        click(again.getWindow().getDecorView(), "重置");
        click(again.getWindow().getDecorView(), "下一步");
        Dispatch.answer(map, again);
        // Three requests in all: the first load, the phone search and this one after the reset.
        await(() -> Dispatch.count(POSITIONS) == 3);
        // After 重置 the vehiclenos parameter is absent, not empty, so the search covers every
        // vehicle again.
        assertEquals(null, server.last(POSITIONS).params.get("vehiclenos"));
    }

    @Test
    public void filterByOrganisationSendsItsCode() {
        // The org choices come from a conditions endpoint under /yt/driver/, a different path
        // prefix from the positions call.
        server.seed("/yt/driver/v1.0/shuttle/conditions", "{\"data\":{\"orglist\":[{\"orgcode\":\"O1\",\"orgname\":\"一车队\"},{\"orgcode\":\"O2\",\"orgname\":\"二车队\"}],"
                + "\"businesstypelist\":[{\"code\":\"1\",\"value\":\"接送\"}]}}");
        SeeAllVehicleMapActivity map = Dispatch.openRoute("ralvator-picksend-drivers-map", SeeAllVehicleMapActivity.class);
        await(() -> Dispatch.count(POSITIONS) == 1);
        LocalServer.tap(map.findViewById(R.id.btn_right));
        ChooseVehiclePositionConditionsActivity filter = Dispatch.nextForResult(map, ChooseVehiclePositionConditionsActivity.class);
        await(() -> texts(filter.getWindow().getDecorView()).contains("二车队"));
        click(filter.getWindow().getDecorView(), "二车队");
        click(filter.getWindow().getDecorView(), "下一步");
        Dispatch.answer(map, filter);
        await(() -> Dispatch.count(POSITIONS) == 2);
        // Only the tapped org is sent, as [O2] in brackets with no quotes.
        assertEquals("[O2]", server.last(POSITIONS).params.get("orgcodes"));
    }
}
