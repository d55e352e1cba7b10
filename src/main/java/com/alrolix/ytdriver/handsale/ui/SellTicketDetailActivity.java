/*
 * Opens the ticket sale detail web page: it ignores the passed URL and loads the base API address
 * plus the detail page path, with the main tenant code appended as a query parameter.
 */
package com.alrolix.ytdriver.handsale.ui;

import com.alrolix.ytdriver.app.ui.WebBrowseActivity;

import app.config.H5Urls;
import app.config.ApiUrls;
import app.config.AppPreferences;

/**
 * 售票详情
 */
public class SellTicketDetailActivity extends WebBrowseActivity {

    @Override
    protected void loadUrlWithToken(String URL){

        String path = ApiUrls.baseUrl + H5Urls.sellTicketDetailPage;

        path = path + "?" + "tenantcode=" + AppPreferences.getInstance().getMaintenantCode();

        super.loadUrlWithToken(path);
    }
}
