/*
 * Starts the app's web activity on an H5 detail page whose URL joins the base URL, the page path
 * and two query parameters.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.app.util.StringUtils;

import app.config.ApiUrls;
import app.config.H5Urls;
import cn.alrolix.driver.bus.bean.TrafficBean;

/**
 * 运量单跳转
 */
public class Communicate {

    /**
     * 打开运量单详情（H5），带当前机构和路单编号
     */
    public static void openTrafficDetail(Activity activity, TrafficBean data, String orgcode) {
        Intent it = new Intent(activity, WebBrowseActivity.class);
        // A null orgcode or departinvoicesno becomes empty, so that parameter is sent blank; the
        // values are appended as they are.
        it.putExtra("url", ApiUrls.baseUrl + H5Urls.transportOrderDetailPage + "?targetorgcode=" + StringUtils.nullToEmpty(orgcode)
                + "&departinvoicesno=" + StringUtils.nullToEmpty(data.departinvoicesno));
        activity.startActivity(it);
    }
}
