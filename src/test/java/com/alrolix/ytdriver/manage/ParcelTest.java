/*
 * Exercises a schedule's parcel flows: loading parcels by scanning waybills, picking one up with
 * its weight and fee, and delivering one with a photo. Each test logs the driver in, grants the
 * camera and seeds the scan and pick-up endpoints. It then opens a screen by its route or from
 * another screen and feeds codes through QRCodeView.deliver. It checks both the screen text and
 * the request parameters; several requests carry the parcel as JSON text in packinfo, which sent
 * decodes. choosePay and all walk view trees to tick a pay method by its label.
 */
package com.alrolix.ytdriver.manage;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.ui.PackageConfirmPickActivity;
import com.alrolix.ytdriver.manage.ui.PackageConfirmSendEndActivity;
import com.alrolix.ytdriver.manage.ui.PackageScanOrderActivity;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.alrolix.ytdriver.manage.ui.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Parcels scanned aboard, picked up with their fee, and delivered, from their menu routes and the station screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class ParcelTest {
    /**
     * Prefix for the parcel take/put endpoints; it shadows the API constant that other tests
     * import from Tasks.
     */
    static final String API = "/yt/driver/v1.0/taskpackorderinfo/";
    static final String SCAN = "/yt/driver/v1.0/taskpackorderlist/scanloadtransfer";
    /**
     * The waybill for which the scan seed answers with parcel PK1; packinfo can prefill it as
     * postno.
     */
    static final String WAYBILL = "YT123456789012345";
    /**
     * Parcel PK1 as the scan returns it. The scan screen shows these fields, such as the sender's
     * masked name and phone joined by a space.
     */
    static final String PARCEL = "{\"ordercode\":\"PK1\",\"sendaddress\":\"成都东站\",\"sendernameval\":\"张*\",\"senderphoneval\":\"138****0001\",\"receiveaddress\":\"绵阳站\","
            + "\"receivernameval\":\"李*\",\"receiverphoneval\":\"139****0002\",\"packageinfoval\":\"文件 1件\",\"memo\":\"易碎\",\"waittakepackorder\":\"1\"}";

    /**
     * Builds the takeputinit response for PK1 with the given waybill as postno, a fee of 30 and
     * two pay methods, cash and scan. An empty postno leaves the waybill field empty for the
     * driver to fill.
     */
    static String packinfo(String postno) {
        return "{\"data\":{\"packinfo\":{\"ordercode\":\"PK1\",\"sendaddress\":\"成都东站\",\"sendernameval\":\"张*\",\"senderphoneval\":\"138****0001\",\"receiveaddress\":\"绵阳站\","
                + "\"receivernameval\":\"李*\",\"receiverphoneval\":\"139****0002\",\"packageinfoval\":\"文件 1件\",\"memo\":\"易碎\",\"postno\":\"" + postno + "\","
                + "\"showpostnoflag\":\"1\",\"editpostnoflag\":\"1\",\"showpackspecs\":\"1\",\"showpackages\":\"0\",\"orderamount\":\"30\",\"currentpayamount\":\"30\","
                + "\"needpayamount\":\"30\",\"packpaytimetypeval\":\"寄付\",\"packimgs\":[],\"paytypelist\":[{\"paywaycode\":\"cash\",\"paywayname\":\"现金\"},"
                + "{\"paywaycode\":\"scan\",\"paywayname\":\"扫码\"}],\"feesinfo\":[{\"fee\":\"30\",\"feetext\":\"运费\"}],\"currentfeesinfo\":[{\"fee\":\"30\",\"feetext\":\"运费\"}]}}}";
    }

    @Before
    public void seed() {
        Tasks.driverLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Three scan answers. The real waybill loads PK1 with 1 of 3 loaded. YT000000000000000
        // returns no parcel and a message that it doesn't belong to this schedule. The
        // unconditioned entry, which matches any other request such as the screen's first load,
        // shows 3 waiting and no parcel.
        server.seed(SCAN, "[{\"when\":{\"postno\":\"" + WAYBILL + "\"},\"data\":{\"curfinishloadnum\":\"1\",\"totalloadnum\":\"3\",\"waitloadnum\":\"2\","
                + "\"haspackinfo\":\"1\",\"voicemessage\":\"请取件\",\"currentpackinfo\":" + PARCEL + "}},"
                + "{\"when\":{\"postno\":\"YT000000000000000\"},\"data\":{\"curfinishloadnum\":\"0\",\"totalloadnum\":\"3\",\"waitloadnum\":\"3\",\"haspackinfo\":\"0\",\"message\":\"该运单不属于本班次\"}},"
                + "{\"data\":{\"curfinishloadnum\":\"0\",\"totalloadnum\":\"3\",\"waitloadnum\":\"3\",\"haspackinfo\":\"0\"}}]");
        // By default the pick-up screen starts with no waybill, so the cash test can reach the
        // missing-waybill toast.
        server.seed(API + "takeputinit", packinfo(""));
        // The fee recalculation answers 35, so tests can see the amount due change from 30 after a
        // weight is typed.
        server.seed(API + "takeputcalculatefee", "{\"data\":{\"orderamount\":\"35\",\"currentpayamount\":\"35\",\"needpayamount\":\"35\",\"currentfeesinfo\":[{\"fee\":\"35\",\"feetext\":\"运费\"}]}}");
    }

    /** The parcel the app sent with its last request to the path (the packinfo parameter, as JSON). */
    private static com.google.gson.JsonObject sent(String path) {
        // Fails with a NullPointerException if the path was never requested, because server.last
        // returns null in that case.
        return com.google.gson.JsonParser.parseString(server.last(path).params.get("packinfo")).getAsJsonObject();
    }

    /**
     * Finds the TextView whose text equals the pay method name, keeping the last match. It then
     * taps each RadioButton under that label's parent; the assertion fails the test if no label
     * matches.
     */
    private static void choosePay(Activity screen, String name) {
        View label = null;
        for (View v : all(screen.findViewById(R.id.bl_pay_list))) {
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) label = v;
        }
        assertNotNull("no pay method " + name, label);
        for (View v : all((View) label.getParent())) {
            if (v instanceof RadioButton) LocalServer.tap(v);
        }
    }

    /**
     * Collects the view and all its descendants depth-first, with the root first; a plain View
     * yields a one-element list.
     */
    private static List<View> all(View root) {
        List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void scanningAWaybillShowsTheParcelAndOpensItsPickUp() {
        Tasks.route("bus365-yt://package-scan-order?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&stationcode=ST1&checkincode=C1");
        PackageScanOrderActivity scan = Tasks.open(PackageScanOrderActivity.class);
        View root = scan.getWindow().getDecorView();
        // Before any scan, the unconditioned seed makes the screen show 3 waiting and its
        // no-parcel text.
        await(() -> Tasks.texts(root).containsAll(List.of("待装", "3", "暂无包裹信息")));

        // The foreign waybill's message pops up as a dialog, which the test dismisses with OK
        // before the next scan.
        QRCodeView.deliver("YT000000000000000");
        // Idling the main looper for two seconds lets the scanner's pending work run before the
        // wait starts; the same pause follows the dialog and the next code.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> Tasks.dialogWith("该运单不属于本班次") != null);
        Tasks.click(Tasks.dialogWith("该运单不属于本班次"), scan.getString(android.R.string.ok));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        QRCodeView.deliver(WAYBILL);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> Tasks.texts(root).contains("订单号:PK1"));
        assertTrue(Tasks.texts(root).containsAll(List.of("成都东站", "张* 138****0001", "绵阳站", "文件 1件", "易碎")));
        // The scan request carries the station and check-in codes taken from the route.
        assertEquals("ST1", server.last(SCAN).params.get("stationcode"));
        assertEquals("C1", server.last(SCAN).params.get("checkincode"));
        // Opening the pick-up screen next shows that the scan result leads there; its init request
        // names PK1 and check-in C1.
        PackageConfirmPickActivity pick = Tasks.open(PackageConfirmPickActivity.class);
        await(() -> server.last(API + "takeputinit") != null);
        assertEquals("PK1", server.last(API + "takeputinit").params.get("ordercode"));
        assertEquals("C1", server.last(API + "takeputinit").params.get("checkincode"));
    }

    @Test
    public void theStationScreensScanMenuOpensTheScanForItsSchedule() {
        server.seed(ShuttlePickupTest.ORDERS, ShuttlePickupTest.orders("1"));
        PassengerLocationActivity station = ShuttlePickupTest.openStation();
        LocalServer.tap(station.findViewById(R.id.btn_right));
        ShuttleDutyTest.menu("扫码装货");
        Tasks.open(PackageScanOrderActivity.class);
        await(() -> server.last(SCAN) != null);
        assertEquals("T01", server.last(SCAN).params.get("tenantcode"));
        assertEquals("S1", server.last(SCAN).params.get("schedulecode"));
    }

    @Test
    public void pickingUpAParcelNeedsItsWaybillAndWeightThenTakesTheFeeInCash() {
        Tasks.route("bus365-yt://package-confirm-pick?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&ordercode=PK1&checkincode=C1");
        PackageConfirmPickActivity pick = Tasks.open(PackageConfirmPickActivity.class);
        View root = pick.getWindow().getDecorView();
        await(() -> Tasks.texts(root).contains("订单号:PK1"));
        assertTrue(Tasks.texts(root).toString(), Tasks.texts(root).containsAll(List.of("寄付", "成都东站", "文件 1件", "总价￥30", "应收金额 ￥30", "现金", "扫码")));

        // With no waybill, the confirm button toasts a request to scan or enter one. With a
        // waybill but no weight, it toasts a request for the actual weight.
        LocalServer.tap(pick.findViewById(R.id.btn_ok));
        assertEquals("请扫描或输入运单号", ShadowToast.getTextOfLatestToast());
        ((EditText) pick.findViewById(R.id.edtOrderNo)).setText(WAYBILL);
        LocalServer.tap(pick.findViewById(R.id.btn_ok));
        assertEquals("请填写物品的实际重量", ShadowToast.getTextOfLatestToast());

        ((EditText) pick.findViewById(R.id.tv_package_goodsweight)).setText("3");
        // Typing weight 3 triggers the fee recalculation, sent inside packinfo with goodsweight 3,
        // and its answer raises the amount due from 30 to 35.
        await(() -> Tasks.texts(root).contains("应收金额 ￥35"));
        assertEquals("3", sent(API + "takeputcalculatefee").get("goodsweight").getAsString());
        LocalServer.tap(pick.findViewById(R.id.btn_ok));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Without a pay method nothing is sent, so the take endpoint has no request yet.
        assertNull(server.last(API + "takeputbychash"));

        server.seed(API + "takeputbychash", "{\"data\":{\"voicemessage\":\"取件成功\"}}");
        choosePay(pick, "现金");
        LocalServer.tap(pick.findViewById(R.id.btn_ok));
        await(() -> server.last(API + "takeputbychash") != null);
        // The cash take sends paywaycode cash as a parameter. Inside packinfo it sends the typed
        // waybill and the recalculated 35.
        assertEquals("cash", server.last(API + "takeputbychash").params.get("paywaycode"));
        assertEquals(WAYBILL, sent(API + "takeputbychash").get("postno").getAsString());
        assertEquals("35", sent(API + "takeputbychash").get("currentpayamount").getAsString());
        // A successful take closes the pick-up screen.
        await(pick::isFinishing);
    }

    @Test
    public void theFeeCanBeTakenByScanningThePassengersPayCode() {
        // Here init prefills the waybill, so only the weight and the scan pay method need
        // entering.
        server.seed(API + "takeputinit", packinfo(WAYBILL));
        Tasks.route("bus365-yt://package-confirm-pick?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&ordercode=PK1&checkincode=C1");
        PackageConfirmPickActivity pick = Tasks.open(PackageConfirmPickActivity.class);
        await(() -> Tasks.texts(pick.getWindow().getDecorView()).contains("订单号:PK1"));
        ((EditText) pick.findViewById(R.id.tv_package_goodsweight)).setText("2");
        choosePay(pick, "扫码");
        LocalServer.tap(pick.findViewById(R.id.btn_ok));

        // Choosing scan starts QRCodeScanActivity for a result instead of sending the take
        // request.
        android.content.Intent asked = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), asked.getComponent().getClassName());
        QRCodeScanActivity scan = org.robolectric.Robolectric.buildActivity(QRCodeScanActivity.class, asked).setup().get();
        QRCodeView.deliver("286666666666");
        await(scan::isFinishing);
        // The scanner finishes with result code 1000 after reading the pay code.
        assertEquals(1000, shadowOf(scan).getResultCode());

        server.seed(API + "takeputbychash", "{\"data\":{}}");
        // Handing the scanner's result back to the pick-up screen sends the take with the scanned
        // code as paybarcode and scan as the pay method.
        shadowOf(pick).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        await(() -> server.last(API + "takeputbychash") != null);
        assertEquals("286666666666", server.last(API + "takeputbychash").params.get("paybarcode"));
        assertEquals("scan", server.last(API + "takeputbychash").params.get("paywaycode"));
        await(pick::isFinishing);
    }

    @Test
    public void deliveringAParcelWithAPhotoAsksForAPayMethodThenConfirms() {
        server.seed(API + "takeputinit", packinfo(WAYBILL));
        Tasks.route("bus365-yt://package-confirm-send?tenantcode=T01&schedulecode=S1&departdate=2024-05-01&ordercode=PK1&checkincode=C1");
        PackageConfirmSendEndActivity send = Tasks.open(PackageConfirmSendEndActivity.class);
        View root = send.getWindow().getDecorView();
        await(() -> Tasks.texts(root).contains("运单编号:PK1"));
        // The delivery screen loads with takeputtype 2, and the same type is sent with the
        // confirmation.
        assertEquals("2", server.last(API + "takeputinit").params.get("takeputtype"));
        assertTrue(Tasks.texts(root).toString(), Tasks.texts(root).containsAll(List.of("应收金额 ￥30", "现金", "扫码")));

        LocalServer.tap(send.findViewById(R.id.btn_ok));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // a delivery photo from the album, uploaded, goes with the confirmation
        server.seed("/common/nosession/uploadimg", "{\"data\":{\"imgurl\":\"${server}/img/d1.jpg\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tasks.click(send.findViewById(R.id.ll_photo_list), "添加图片");
        ShadowLooper.idleMainLooper();
        // The add tile opens a chooser dialog, and choosing 相册 starts a picker for a result.
        Tasks.click(Tasks.dialogWith("相册"), "相册");
        ShadowLooper.idleMainLooper();
        Intent album = shadowOf(send).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/8");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 PNG is served for the fake media URI, so the screen can read and upload a
        // real image when the album result arrives.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        await(() -> ((ViewGroup) send.findViewById(R.id.ll_photo_list)).getChildCount() == 3); // the photo, a gap, the add tile

        server.seed(API + "takeputbychash", "{\"data\":{\"message\":\"已送达，请收取运费30元\"}}");
        choosePay(send, "现金");
        LocalServer.tap(send.findViewById(R.id.btn_ok));
        // After delivery, the server's message is shown in a dialog, and the confirmation carries
        // the uploaded image URL as the single entry of packimgs.
        await(() -> Tasks.dialogWith("已送达，请收取运费30元") != null);
        assertEquals("2", server.last(API + "takeputbychash").params.get("takeputtype"));
        assertEquals("cash", server.last(API + "takeputbychash").params.get("paywaycode"));
        assertEquals("[\"" + server.url() + "/img/d1.jpg\"]", sent(API + "takeputbychash").get("packimgs").toString());
    }
}
