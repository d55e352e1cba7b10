/*
 * Opens the hand-sale detail pages for a sale and for a check through their menu routes, and
 * checks the web address each one loads. A T01 driver is set up first. Hand.opened opens the
 * screen each route started. loaded() then reads the address its WebView last loaded. That address
 * must point at the local server's handsale page and carry the tenant code and the token.
 */
package com.alrolix.ytdriver.handsale;

import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.handsale.ui.CheckTicketDetailActivity;
import com.alrolix.ytdriver.handsale.ui.SellTicketDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.tts.UrlRouter;

/** The sale and check detail pages (H5) from their menu routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DetailPagesTest {

    /**
     * The layout must put the WebView first under ll_parent. The Robolectric shadow records the
     * last address passed to it.
     */
    static String loaded(Activity page) {
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.ll_parent)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @After
    public void close() {
        Hand.closeAll();
    }

    @Test
    public void routesOpenTheTenantsSaleAndCheckDetailPages() {
        Hand.handheld("0", "0");
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-sell-detail");
        String sale = loaded(Hand.opened(SellTicketDetailActivity.class));
        // Only the prefix is compared because the token's value comes after token= at the end. For
        // the check page, the address is searched for the token itself.
        assertTrue(sale, sale.startsWith(server.url() + "/public/www/ytdriver/handsale/sellticket-detail.html?tenantcode=T01&fromto=android&token="));
        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-check-detail");
        String check = loaded(Hand.opened(CheckTicketDetailActivity.class));
        assertTrue(check, check.startsWith(server.url() + "/public/www/ytdriver/handsale/checkticket-detail.html?tenantcode=T01&"));
        assertTrue(check, check.contains("tok-13800000001"));
    }
}
