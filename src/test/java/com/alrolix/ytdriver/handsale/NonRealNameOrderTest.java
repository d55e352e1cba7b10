package com.alrolix.ytdriver.handsale;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.handsale.Hand.API;
import static com.alrolix.ytdriver.handsale.Hand.screen;
import static com.alrolix.ytdriver.handsale.Hand.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.handsale.ui.NonterNameApplyOrderActivity;
import com.alrolix.ytdriver.handsale.ui.ScheduleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 43, a schedule sold without real names: ticket counts per row, paid in cash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class, qualifiers = "h1600dp")
public class NonRealNameOrderTest {

    @Before
    public void seed() {
        Hand.handheld("0", "0");
        server.seed(API + "schedulestatus/get", "{\"data\":{\"schedulelist\":["
                + "{\"schedulecode\":\"K201\",\"orgcode\":\"O1\",\"routecode\":\"R2\",\"departtime\":\"09:00\",\"startstationcode\":\"S1\","
                + "\"endstationcode\":\"S3\",\"startstationname\":\"成都东站\",\"endstationname\":\"德阳站\",\"isrealnamesystem\":false}]}}");
        server.seed(API + "choosepoints/get", "{\"data\":{\"routevias\":["
                + "{\"stationname\":\"成都东站\",\"isdefaultstart\":\"1\",\"endstations\":[{\"stationname\":\"德阳站\",\"segmentid\":\"SEG2\"}]},"
                + "{\"stationname\":\"德阳站\",\"isdefauleend\":\"1\"}]}}");
        server.seed(API + "order/prepare", "{\"data\":{\"schedulecode\":\"K201\",\"departdate\":\"2024-05-01\",\"startstationcode\":\"S1\","
                + "\"endstationcode\":\"S3\",\"departtimeval\":\"09:00\","
                + "\"tickettypes\":[{\"tickettype\":\"1\",\"tickettypename\":\"全票\",\"isdefaultselect\":\"1\"},{\"tickettype\":\"2\",\"tickettypename\":\"半票\"}],"
                + "\"seattypes\":[{\"seattype\":\"1\",\"seattypename\":\"普通座\",\"isdefaultselect\":\"1\"}],"
                + "\"pricemap\":{\"1_1\":\"20\",\"2_1\":\"10\"}}}");
    }

    @Test
    public void scheduleOpensTheCountFormThatPricesEachRow() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class)
                .putExtra("departname", "成都东站").putExtra("reachname", "德阳站").putExtra("departdate", "2024-05-01").putExtra("selltype", "1");
        ScheduleListActivity schedules = Robolectric.buildActivity(ScheduleListActivity.class, search).setup().get();
        await(() -> texts(screen(schedules)).contains("K201"));
        Hand.tap(screen(schedules), "K201");
        NonterNameApplyOrderActivity order = Screens.openStarted(NonterNameApplyOrderActivity.class);
        await(() -> server.last(API + "order/prepare") != null);
        assertEquals("SEG2", server.last(API + "order/prepare").params.get("segmentid"));
        await(() -> texts(screen(order)).contains("全票"));
        System.out.println("SHOWN " + texts(screen(order)));
    }
}
