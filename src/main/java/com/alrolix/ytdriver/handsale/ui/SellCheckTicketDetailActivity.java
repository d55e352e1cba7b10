/*
 * Opens the check-ticket detail web page for one order, reading tenant, order, device serial and
 * sell type from the starting intent and putting them, with the print setting, into the page
 * query.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alrolix.ytdriver.app.ui.WebBrowseActivity;

import app.config.H5Urls;

import app.config.ApiUrls;
import app.config.AppPreferences;

public class SellCheckTicketDetailActivity extends WebBrowseActivity {
    private String mTenantcode; //租户代码
    private String mOrdercode;//订单代码
    private String mSelltype;//当前模式代码
    private String mDevicesn;//设备sn
    private void loadIntentExtras() {
        Intent intent = getIntent();
        mTenantcode = intent.getStringExtra("tenantcode");
        mOrdercode = intent.getStringExtra("ordercode");
        mDevicesn = intent.getStringExtra("devicesn");
        mSelltype = intent.getStringExtra("selltype");
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Extras are read before the parent setup runs, so the fields are already set if that
        // setup loads the page.
        loadIntentExtras();
        super.initData2(savedInstanceState);
    }

    @Override
    protected void loadUrlWithToken(String token) {

        String path = ApiUrls.baseUrl+H5Urls.sellCheckTicketDetailPage;

        // Values are joined as they are, so a missing extra appears as the text null; the address
        // built here is what the parent method receives.
        String query = "?tenantcode="+mTenantcode+"&ordercode="+mOrdercode+"&devicesn="+mDevicesn+"&selltype="+mSelltype+ ""+"&isprint="+AppPreferences.getInstance().getSystemParam().isprintridepass;
        super.loadUrlWithToken(path+query);
    }
}
