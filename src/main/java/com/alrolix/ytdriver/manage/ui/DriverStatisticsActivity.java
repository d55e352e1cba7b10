/*
 * Whatever URL is requested, loads the statistics H5 page on the base URL through the parent's
 * token loading, and clears the title once the page finishes loading.
 */
package com.alrolix.ytdriver.manage.ui;

import com.alrolix.ytdriver.app.ui.WebBrowseActivity;

import app.config.ApiUrls;
import app.config.H5Urls;

public class DriverStatisticsActivity extends WebBrowseActivity {

    @Override
    protected void onPageLoadFinished() {
        super.onPageLoadFinished();
        setTitle(null);
    }
    @Override
    protected void loadUrlWithToken(String loadUrl) {
        super.loadUrlWithToken(ApiUrls.baseUrl + H5Urls.statisticsPage);
    }
}
