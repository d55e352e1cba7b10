/*
 * Opens the web browser activity on the city-car statistics page and ignores the URL it was given.
 */
package com.alrolix.ytdriver.manage.ui;

import com.alrolix.ytdriver.app.ui.WebBrowseActivity;

import app.config.ApiUrls;
import app.config.H5Urls;

public class DriverDataStatisticsActivity extends WebBrowseActivity {
    @Override
    protected void loadUrlWithToken(String initialUrl) {
        super.loadUrlWithToken(ApiUrls.baseUrl + H5Urls.cityCarStatisticsPage);
    }
}
