/*
 * Whatever URL is passed in, builds its own from the API base URL and the ticket detail path, adds
 * the main tenant code as the tenantcode query parameter, and loads it through the parent's
 * token-aware loader.
 */
package com.alrolix.ytdriver.handsale.ui;

import com.alrolix.ytdriver.app.ui.WebBrowseActivity;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.H5Urls;

/**
 * 检票详情页
 */
public class CheckTicketDetailActivity extends WebBrowseActivity {
    @Override
    protected void loadUrlWithToken(String mUrl) {

        String url = ApiUrls.baseUrl+ H5Urls.ticketDetailPath;
        url += "?tenantcode=" + AppPreferences.getInstance().getMaintenantCode();
        super.loadUrlWithToken(url);
    }

}
