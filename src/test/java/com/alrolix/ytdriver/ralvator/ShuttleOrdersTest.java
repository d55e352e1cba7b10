/*
 * Drives the shuttle order screens under Robolectric against a local server. Each test seeds the
 * endpoints it needs with canned JSON, opens the order list through its route and then reaches
 * each later screen from the one before it: the filter, the new-order form, the address map, the
 * station chooser and the photo picker. Each test checks two things: what the screens show, and
 * what parameters reached the server. server.last(path) returns the most recent request to that
 * path, so a check made after a second request sees only the second.
 */
package com.alrolix.ytdriver.ralvator;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.ralvator.Dispatch.click;
import static com.alrolix.ytdriver.ralvator.Dispatch.dialog;
import static com.alrolix.ytdriver.ralvator.Dispatch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.ralvator.kt.bean.OrderListRequest;
import com.alrolix.ytdriver.ralvator.ui.PickSendAddressMapActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendChooseStationActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendCustomerOrderActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderConditionsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The shuttle orders of a day, cancelling one, and a new one with a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ShuttleOrdersTest {
    /**
     * Each path is used twice: once to seed a reply and once to read the request back, so it must
     * match the path the app posts to exactly.
     */
    private static final String ORDERS = "/yt/moblie/v1.0/shuttle/getshuttleorderlist";
    private static final String CANCEL = "/yt/moblie/v1.0/shuttle/cancelshuttleorder";
    private static final String SAVE = "/yt/moblie/v1.0/shuttle/saveshuttleorder";

    /**
     * Runs before every test, so each test starts logged in with the two-order list already
     * seeded, even if it never opens that list.
     */
    @Before
    public void seed() {
        Dispatch.loggedIn();
        // S1 is the only order with a buttonlist, so the single 取消订单 button on screen belongs to
        // S1; that is why the cancel request must name S1. The putshuttleorderlist is empty.
        server.seed(ORDERS, "{\"style\":\"ApiResult\",\"data\":{\"takeshuttleorderlist\":["
                + "{\"code\":\"S1\",\"status\":\"1\",\"statusval\":\"待派车\",\"contactername\":\"韩女士\",\"contacterphone\":\"13500000001\",\"address\":\"体育馆东门\",\"departtime\":\"07:40\",\"ordersource\":\"2\","
                + "\"buttonlist\":[{\"code\":\"cancelorder\",\"name\":\"取消订单\"}]},"
                + "{\"code\":\"S2\",\"status\":\"2\",\"statusval\":\"已派车\",\"contactername\":\"杨先生\",\"contacterphone\":\"13500000002\",\"address\":\"图书馆\",\"departtime\":\"08:10\",\"ordersource\":\"2\"}],"
                + "\"putshuttleorderlist\":[]}}");
    }

    @Test
    public void menuShowsTheOrdersOfTodayCancelsOneAndOpensTheNewOrderForm() throws Exception {
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        View screen = orders.getWindow().getDecorView();
        // The list fills in after the reply arrives, so the test waits for the first order's
        // address before reading any other text.
        await(() -> texts(screen).contains("体育馆东门"));
        // 站点接客 is not in the seeded reply, so it is text the screen adds itself rather than a
        // value passed through from the server.
        assertTrue(texts(screen).containsAll(List.of("站点接客", "待派车", "07:40")));
        StandInServer.Request sent = server.last(ORDERS);
        assertEquals("POST", sent.method);
        // conditionjson is a JSON string inside a form parameter. Its departdate must equal
        // today's date as DateUtils formats it, which shows the list asks for today's orders by
        // default.
        assertEquals(DateUtils.getCurrentDate(), new JSONObject(sent.params.get("conditionjson")).getString("departdate"));

        // Seeded just before the tap, so the cancel reply is a refusal with code 1001. The test
        // expects that reply's msg to come back as the latest toast, not a generic message.
        server.seed(CANCEL, "{\"style\":\"ApiResult\",\"code\":1001,\"msg\":\"车辆已出发，不能取消\"}");
        click(screen, "取消订单");
        // The cancel request is sent only after the confirmation dialog is accepted.
        click(dialog(), "确定");
        await(() -> "车辆已出发，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // orderinfo is a JSON string. Its ordercode is the code S1 and its ordersource is the 2
        // copied from the order, not a value of the screen's own.
        JSONObject info = new JSONObject(server.last(CANCEL).params.get("orderinfo"));
        assertEquals("S1", info.getString("ordercode"));
        assertEquals("2", info.getString("ordersource"));
        // the second order lies below the first: the list is swiped up to it
        Dispatch.swipeTo(orders.findViewById(R.id.recycler_view), "图书馆");
        assertTrue(texts(screen).containsAll(List.of("已派车", "08:10")));

        // the filter: both show-more toggles, reset, the start time and a contact name, taken back by 确定
        Dispatch.tap(orders.findViewById(R.id.btn_right_second));
        // The list starts the filter for a result; nextForResult hands back that started activity
        // so the test can drive it.
        PickSendOrderConditionsActivity filter = Dispatch.nextForResult(orders, PickSendOrderConditionsActivity.class);
        // Reset is tapped before the start time, so the time dialog opens on its reset value.
        // Accepting it unchanged gives the 00:00 asserted below.
        for (int id : new int[]{R.id.llOrgMore, R.id.llTWMore, R.id.llReset, R.id.rlTimeSta}) Dispatch.tap(filter.findViewById(id));
        click(dialog(), "确定");
        ((EditText) filter.findViewById(R.id.etContacterName)).setText("韩女士");
        Dispatch.tap(filter.findViewById(R.id.llConfirm));
        // The filter's answer is read from its own result intent: the OrderListRequest under
        // mRequestData carries the typed contact name and the chosen start time.
        OrderListRequest asked = shadowOf(filter).getResultIntent().getParcelableExtra("mRequestData");
        assertEquals("韩女士", asked.getContactername());
        assertEquals("00:00", asked.getStartdepratdtime());
    }


    @Test
    public void theAddressMapLocatesADriverWhoAllowsLocatingAllTheTime() {
        // The form loads the driver's org, the order orgs and a reverse-geocoded address; all
        // three replies are seeded before the list is opened.
        server.seed("/yt/moblie/v1.0/shuttle/getdriverorgcode", "{\"style\":\"ApiResult\",\"data\":{\"orgcode\":\"O1\",\"orgname\":\"一公司\",\"tenantcode\":\"T01\"}}");
        server.seed("/yt/moblie/v1.0/shuttle/getorderorglist", "{\"style\":\"ApiResult\",\"data\":[]}");
        server.seed("/yt/moblie/v1.0/shuttle/regeo", "{\"style\":\"ApiResult\",\"data\":{\"address\":\"体育馆东门\",\"coordinate\":\"39.90,116.40\"}}");
        // Background location is granted along with coarse and fine, the case the test name
        // describes as allowing location all the time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.91);
        here.setLongitude(116.39);
        here.setCity("北京市");
        // Gives the location client a fix near the seeded coordinate; it is cleared again as the
        // last step of this test.
        AMapLocationClient.setDeviceLocation(here);
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        click(orders.getWindow().getDecorView(), "新建接客订单");
        PickSendCustomerOrderActivity form = Dispatch.nextForResult(orders, PickSendCustomerOrderActivity.class);
        // 一公司 is the orgname from getdriverorgcode, so its appearance shows the form has finished
        // loading the driver's org.
        await(() -> texts(form.getWindow().getDecorView()).contains("一公司"));
        LocalServer.tap(form.findViewById(R.id.layout_departpoint));
        PickSendAddressMapActivity map = Dispatch.nextForResult(form, PickSendAddressMapActivity.class);
        AMap amap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // The test passes once the map has turned its my-location layer on; nothing else about the
        // map is checked.
        await(amap::isMyLocationEnabled);
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void newOrderWithAPhotoFromTheAlbumIsSaved() throws Exception {
        server.seed("/yt/moblie/v1.0/shuttle/getdriverorgcode", "{\"style\":\"ApiResult\",\"data\":{\"orgcode\":\"O1\",\"orgname\":\"一公司\",\"tenantcode\":\"T01\"}}");
        server.seed("/yt/moblie/v1.0/shuttle/getorderorglist", "{\"style\":\"ApiResult\",\"data\":[]}");
        server.seed("/yt/moblie/v1.0/shuttle/regeo", "{\"style\":\"ApiResult\",\"data\":{\"address\":\"体育馆东门\",\"coordinate\":\"39.90,116.40\"}}");
        // The later wait for a request to /img/p1.jpg relies on this imgurl leading back to the
        // local server.
        server.seed("/common/nosession/uploadimg", "{\"style\":\"ApiResult\",\"data\":{\"imgpath\":\"/img/p1.jpg\",\"imgurl\":\"${server}/img/p1.jpg\"}}");
        server.seed(SAVE, "{\"style\":\"ApiResult\",\"data\":\"\",\"msg\":\"保存成功\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the form's time is this minute, and a time already past today is refused
        while (java.time.LocalTime.now().getSecond() > 40) Thread.sleep(500);
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        click(orders.getWindow().getDecorView(), "新建接客订单");
        PickSendCustomerOrderActivity form = Dispatch.nextForResult(orders, PickSendCustomerOrderActivity.class);
        View screen = form.getWindow().getDecorView();
        await(() -> texts(screen).contains("一公司"));
        // the pickers: the order type, then the orgs, station and date, each opening its chooser, and the time
        Dispatch.tap(form.findViewById(R.id.layout_ordertype));
        // Lets the order-type dialog post onto the main looper before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog(), "站点送客");
        // Choosing 站点送客 changes the form: the address label becomes 送客地址.
        assertTrue(texts(screen).containsAll(List.of("站点送客", "送客地址")));
        List<String> opened = new ArrayList<>();
        // Each tap should start one chooser for a result. getNextStartedActivityForResult takes it
        // off the queue, and the regex cuts the class name down to its last segment; for example
        // a.b.MixCalendarActivity becomes MixCalendarActivity.
        for (int id : new int[]{R.id.layout_orgname, R.id.layout_carriername, R.id.layout_departstation, R.id.layout_departdate}) {
            Dispatch.tap(form.findViewById(id));
            opened.add(shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        // The org and carrier rows both open the same org chooser, so it appears twice in a row.
        assertEquals(List.of("PickSendOrganChooseActivity", "PickSendOrganChooseActivity", "PickSendChooseStationActivity", "MixCalendarActivity"), opened);
        Dispatch.tap(form.findViewById(R.id.layout_departtime));
        // Accepts the time dialog at its default, the current minute, which is why the seconds
        // check above matters.
        click(dialog(), "确定");
        ((EditText) form.findViewById(R.id.etContactername)).setText("韩女士");
        ((EditText) form.findViewById(R.id.etContacterphone)).setText("13500000001");

        LocalServer.tap(form.findViewById(R.id.layout_departpoint));
        PickSendAddressMapActivity map = Dispatch.nextForResult(form, PickSendAddressMapActivity.class);
        // Waits until the map has placed exactly one marker, then confirms. Dispatch.answer hands
        // the map's result back to the form, which then shows the geocoded 体育馆东门.
        await(() -> ((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size() == 1);
        click(map.getWindow().getDecorView(), "确定");
        Dispatch.answer(form, map);
        assertTrue(texts(screen).contains("体育馆东门"));

        RecyclerView slots = form.findViewById(R.id.rv);
        // The photo list holds three slots at this point; the first slot's iv_def opens the choice
        // between camera and album.
        assertEquals(3, slots.getChildCount());
        LocalServer.tap(slots.getChildAt(0).findViewById(R.id.iv_def));
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog(), "相册");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 40 by 30 PNG is encoded in memory and registered as the content behind this URI, so
        // the form's read of the picked URI gets real image bytes.
        Uri photo = Uri.parse("content://media/external/images/media/8");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // Answers the pick as the system picker would: RESULT_OK with the URI as the result's
        // data.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The form loads the uploaded image from its imgurl, so a request to /img/p1.jpg shows the
        // upload reply has been handled.
        await(() -> server.last("/img/p1.jpg") != null);

        click(screen, "保存");
        await(form::isFinishing);
        // remarkimgs holds the imgpath, not the imgurl, as a JSON array string. carrierorgcode O1
        // comes from the driver's org. takeputflag 2 goes with the 站点送客 type chosen earlier.
        JSONObject order = new JSONObject(server.last(SAVE).params.get("orderjson"));
        assertEquals("[\"/img/p1.jpg\"]", order.getString("remarkimgs"));
        assertEquals("体育馆东门", order.getString("address"));
        assertEquals("O1", order.getString("carrierorgcode"));
        assertEquals("韩女士", order.getString("contactername"));
        assertEquals("2", order.getString("takeputflag"));
    }

    @Test
    public void theNextPublishedOrderCarriesNoPhotoOfTheOneBefore() throws Exception {
        server.seed("/yt/moblie/v1.0/shuttle/getdriverorgcode", "{\"style\":\"ApiResult\",\"data\":{\"orgcode\":\"O1\",\"orgname\":\"一公司\",\"tenantcode\":\"T01\"}}");
        server.seed("/yt/moblie/v1.0/shuttle/getorderorglist", "{\"style\":\"ApiResult\",\"data\":[]}");
        server.seed("/yt/moblie/v1.0/shuttle/regeo", "{\"style\":\"ApiResult\",\"data\":{\"address\":\"体育馆东门\",\"coordinate\":\"39.90,116.40\"}}");
        server.seed("/common/nosession/uploadimg", "{\"style\":\"ApiResult\",\"data\":{\"imgpath\":\"/img/p1.jpg\",\"imgurl\":\"${server}/img/p1.jpg\"}}");
        // The app's success message here is 发布成功 rather than 保存成功; the test checks only the
        // requests, not this text.
        server.seed(SAVE, "{\"style\":\"ApiResult\",\"data\":\"\",\"msg\":\"发布成功\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (java.time.LocalTime.now().getSecond() > 40) Thread.sleep(500);
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        click(orders.getWindow().getDecorView(), "新建接客订单");
        PickSendCustomerOrderActivity form = Dispatch.nextForResult(orders, PickSendCustomerOrderActivity.class);
        View screen = form.getWindow().getDecorView();
        await(() -> texts(screen).contains("一公司"));
        LocalServer.tap(form.findViewById(R.id.layout_departpoint));
        PickSendAddressMapActivity map = Dispatch.nextForResult(form, PickSendAddressMapActivity.class);
        await(() -> ((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size() == 1);
        click(map.getWindow().getDecorView(), "确定");
        Dispatch.answer(form, map);
        LocalServer.tap(((RecyclerView) form.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.iv_def));
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog(), "相册");
        shadowOf(Looper.getMainLooper()).idle();
        Uri photo = Uri.parse("content://media/external/images/media/9");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        await(() -> server.last("/img/p1.jpg") != null);
        // The form is published twice without leaving it. After each publish the form clears the
        // contact name, so both fields are typed in again on every pass.
        for (int order = 1; order <= 2; order++) {
            ((EditText) form.findViewById(R.id.etContactername)).setText("韩女士");
            ((EditText) form.findViewById(R.id.etContacterphone)).setText("13500000001");
            click(screen, "发布");
            // order changes on each pass, so its value is copied into a local the lambda can
            // capture.
            int published = order;
            // Waits for both the publish count to reach this pass's number and the name field to
            // empty. For example, on pass 2 the test needs two save requests before it reads the
            // second one.
            await(() -> Dispatch.count(SAVE) == published && ((EditText) form.findViewById(R.id.etContactername)).getText().length() == 0);
            // Only the first order carries the photo's path; the second must send an empty array,
            // so the photo list is reset once an order is published.
            assertEquals(order == 1 ? "[\"/img/p1.jpg\"]" : "[]", new JSONObject(server.last(SAVE).params.get("orderjson")).getString("remarkimgs"));
        }
    }

    @Test
    public void aStationSearchWithNoMatchesListsNoStation() {
        String stations = "/yt/moblie/v1.0/shuttle/getshuttlestationlist";
        // The reply is a list of cases: a request whose keys is 图书馆 gets no stations, and the case
        // with no condition answers every other request with 体育馆站.
        server.seed(stations, "[{\"when\":{\"keys\":\"图书馆\"},\"data\":[]},{\"data\":[{\"shuttlestationcode\":\"ST1\",\"shuttlestationname\":\"体育馆站\"}]}]");
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        click(orders.getWindow().getDecorView(), "新建接客订单");
        PickSendCustomerOrderActivity form = Dispatch.nextForResult(orders, PickSendCustomerOrderActivity.class);
        Dispatch.tap(form.findViewById(R.id.layout_departstation));
        PickSendChooseStationActivity chooser = Dispatch.nextForResult(form, PickSendChooseStationActivity.class);
        View list = chooser.getWindow().getDecorView();
        await(() -> texts(list).contains("体育馆站"));
        ((EditText) chooser.findViewById(R.id.et_input)).setText("图书馆");
        // Advances the main looper by a second so work the input posted for later, such as the
        // search request, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both conditions are needed: the last request searched for 图书馆, and the station from the
        // unfiltered reply has left the list.
        await(() -> "图书馆".equals(server.last(stations).params.get("keys")) && !texts(list).contains("体育馆站"));
    }

    @Test
    public void ordersWithoutNetworkShowTheFailureAndKeepTheScreen() {
        // With the server stopped, the order list's first request fails. The screen must show a
        // toast and stay open rather than close.
        server.stop();
        PickSendOrderActivity orders = Dispatch.openRoute("ralvator-picksend-order", PickSendOrderActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!orders.isFinishing());
    }
}
