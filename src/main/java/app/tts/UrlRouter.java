/*
 * Turns in-app link strings into activity launches and sends drivers to external map navigation.
 * handleUrl splits a link by scheme. http and https links open WebShowActivity. bus365-yt links
 * have their path key mapped through routeMap to an activity class name, and any query is parsed
 * into String extras before launch. routeMap is a shared static map that initActivityRoutes fills
 * on the first lookup that finds it empty. For navigation, navigateWithLocation makes sure both
 * the latlog and bdlatlog strings exist, then opens NavigateActivity as a chooser or calls
 * startMapRoute, which launches an installed map app by URI or falls back to a web page.
 */
package app.tts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.map.CoordinateConverter;
import app.map.LocationMapUtils;

import cn.alrolix.driver.bus.ui.BusTrafficManageActivity;
import cn.alrolix.driver.bus.ui.BusVerifyIdentityActivity;
import cn.alrolix.driver.bus.ui.DrivingRouteListActivity;
import cn.alrolix.driver.bus.ui.FaceCollectActivity;
import cn.alrolix.driver.bus.ui.ScanActivity;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseWebBrowseActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.bean.SwLocation;
import com.alrolix.ytdriver.common.ui.NavigateActivity;
import com.alrolix.ytdriver.equipment.ui.VehicleStationListActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketActivity;
import com.alrolix.ytdriver.handsale.ui.CheckTicketDetailActivity;
import com.alrolix.ytdriver.handsale.ui.PreSellActivity;
import com.alrolix.ytdriver.handsale.ui.SellIndexActivity;
import com.alrolix.ytdriver.handsale.ui.SellTicketDetailActivity;
import com.alrolix.ytdriver.manage.ui.AirInfoActivity;
import com.alrolix.ytdriver.manage.ui.BCCustomerSignatureActivity;
import com.alrolix.ytdriver.manage.ui.BCOrderStageActivity;
import com.alrolix.ytdriver.manage.ui.BCTaskStageActivity;
import com.alrolix.ytdriver.manage.ui.BCUploadPicturesActivity;
import com.alrolix.ytdriver.manage.ui.ChoiceStationToCheckTicketPassengerActivity;
import com.alrolix.ytdriver.manage.ui.DriverDataStatisticsActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskListActivity;
import com.alrolix.ytdriver.manage.ui.DriverStatisticsActivity;
import com.alrolix.ytdriver.manage.ui.DriverTaskActivity;
import com.alrolix.ytdriver.manage.ui.OrderListActivity;
import com.alrolix.ytdriver.manage.ui.PackageConfirmPickActivity;
import com.alrolix.ytdriver.manage.ui.PackageConfirmSendEndActivity;
import com.alrolix.ytdriver.manage.ui.PackageScanOrderActivity;
import com.alrolix.ytdriver.manage.ui.PassengerLocationActivity;
import com.alrolix.ytdriver.manage.ui.PickSendOrderDetailsActivity;
import com.alrolix.ytdriver.manage.ui.QRCodeCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.QRCodePayTicketActivity;
import com.alrolix.ytdriver.manage.ui.SaleAndCheckTicketActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToCheckInActivity;
import com.alrolix.ytdriver.manage.ui.SelectVehiclenoToDepartActivity;
import com.alrolix.ytdriver.manage.ui.TrafficManageActivity;
import com.alrolix.ytdriver.manage.ui.UpLoadPicActivity;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.ui.LogoActivity;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.alrolix.ytdriver.user.ui.ChangePhoneActivity;
import com.alrolix.ytdriver.user.ui.MessageCenterActivity;
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherListActivity;
import com.alrolix.ytdriver.ralvator.ui.DriverBoardActivity;
import com.alrolix.ytdriver.ralvator.ui.OperationPlanListActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendDispatchActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendModesActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendOrderActivity;
import com.alrolix.ytdriver.ralvator.ui.PickSendTaskListActivity;
import com.alrolix.ytdriver.ralvator.ui.SeeAllVehicleMapActivity;
import com.alrolix.ytdriver.ralvator.ui.VehicleBoardActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlRouter {

    public static Map<String, String> routeMap = new HashMap<String, String>();

    /**
     * Returns an empty string for a null or empty key and null for a key with no entry, so callers
     * must check with isNullOrEmpty. Example: app-scan resolves to the name of ScanActivity.
     */
    public static String getActivityClassName(String actName) {
        if (actName == null || actName.length() <= 0) {
            return "";
        }

        if (routeMap == null) {
            routeMap = new HashMap<String, String>();
        }

        // Routes load only while the map is empty, so any entry put in by other code before the
        // first lookup keeps initActivityRoutes from running.
        if (routeMap.size() <= 0) {
            initActivityRoutes();
        }

        return routeMap.get(actName);
    }

    public static Map<String, String> getInstalledMapApps(Context context) {
        // Builds a new map on each call whose keys, minimap and BaiduMap, are the same strings
        // startMapNavigation compares; the values are Chinese display labels. Its size is 0, 1 or
        // 2, and navigateWithLocation branches on that size.
        Map<String, String> installedMap = new HashMap<String, String>();

        if (CommonUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
            installedMap.put("minimap", "高德地图");
        }

        if (CommonUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
            installedMap.put("BaiduMap", "百度地图");
        }

        return installedMap;
    }

    /**
     * Launches the app named by mapApp, which should be one of the keys from getInstalledMapApps;
     * any other value does nothing. A null context or empty name returns early, and any exception,
     * such as no activity handling the URI, is printed and swallowed.
     */
    public static void startMapNavigation(Context context, String mapApp, String name, SwLocation location) {
        try {
            if (context == null) {
                return;
            }

            if (StringUtils.isNullOrEmpty(name)) {
                return;
            }

            StringBuilder sb = new StringBuilder();
            if ("minimap".equals(mapApp)) {
                // The start point sent to the app is the fixed text meaning my location, not a
                // coordinate.
                String localCityName = "我的位置";
                sb.append("androidamap://route?sourceApplication=示例应用");
                sb.append("&sname=");
                sb.append(localCityName);
                // Without a location the destination coordinates are left out and only the name is
                // sent.
                if (location != null) {
                    sb.append("&dlat=");
                    sb.append(StringUtils.nullToEmpty(location.lat));
                    sb.append("&dlon=");
                    sb.append(StringUtils.nullToEmpty(location.lng));
                }
                sb.append("&dname=");
                sb.append(StringUtils.nullToEmpty(name));
                sb.append("&dev=0&m=0&t=0");

                Intent intent = new Intent();
                intent.setData(Uri.parse(sb.toString()));
                // NEW_TASK is required because context may be an application context rather than
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } else if ("BaiduMap".equals(mapApp)) {
                String localCityName = "中国";
                String localAddress = "我的位置";
                Intent intent = new Intent();
                sb.append("baidumap://map/direction?region=");
                sb.append(localCityName);
                sb.append("&Origin=");
                sb.append(localAddress);
                sb.append("&destination=");
                sb.append("latlng:");
                // With a null location the destination reads latlng: directly followed by |name:,
                // so the app gets only the name.
                if (location != null) {
                    sb.append(StringUtils.nullToEmpty(location.lat));
                    sb.append(",");
                    sb.append(StringUtils.nullToEmpty(location.lng));
                }
                sb.append("|name:");
                sb.append(StringUtils.nullToEmpty(name));
                sb.append("&mode=driving&output=html&src=sampleapp");

                intent.setData(Uri.parse(sb.toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike startMapNavigation, this method picks the app itself: the minimap package if
     * installed, otherwise the BaiduMap package, otherwise a web page. A null context or empty
     * name returns before anything is built.
     */
    public static void startMapRoute(Context context, String name, SwLocation location) {
        if (context == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(name)) {
            return;
        }

        String localCityName = "中国";
        String localAddress = "我的位置";

        StringBuilder sb = new StringBuilder();
        try {
            if (CommonUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
                sb.append("androidamap://route?sourceApplication=示例应用");
                sb.append("&sname=");
                sb.append(localAddress);
                if (location != null) {
                    sb.append("&dlat=");
                    sb.append(StringUtils.nullToEmpty(location.lat));
                    sb.append("&dlon=");
                    sb.append(StringUtils.nullToEmpty(location.lng));
                }
                sb.append("&dname=");
                sb.append(StringUtils.nullToEmpty(name));
                sb.append("&dev=0&m=0&t=0");

                Intent intent = new Intent();
                intent.setData(Uri.parse(sb.toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (CommonUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
                Intent intent = new Intent();
                sb.append("baidumap://map/direction?region=");
                sb.append(localCityName);
                sb.append("&Origin=");
                sb.append(localAddress);
                sb.append("&destination=");
                sb.append("latlng:");
                if (location != null) {
                    sb.append(StringUtils.nullToEmpty(location.lat));
                    sb.append(",");
                    sb.append(StringUtils.nullToEmpty(location.lng));
                }
                sb.append("|name:");
                sb.append(StringUtils.nullToEmpty(name));
                sb.append("&mode=driving&output=html&src=示例应用");

                intent.setData(Uri.parse(sb.toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Throwing here moves control into the catch block, which serves as the fallback
                // both when no app is installed and when an app launch fails.
                throw new Exception();
            }

        } catch (Exception ex) {
            // 没有可用的地图应用时改用网页版百度地图
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // The builder is replaced because a failed branch above may already have appended part
            // of an app URI.
            sb = new StringBuilder();
            sb.append("https://api.map.baidu.com/direction?region=");
            sb.append(localCityName);
            sb.append("&Origin=");
            sb.append(localAddress);
            sb.append("&destination=");
            sb.append("latlng:");
            if (location != null) {
                sb.append(StringUtils.nullToEmpty(location.lat));
                sb.append(",");
                sb.append(StringUtils.nullToEmpty(location.lng));
            }
            sb.append("|name:");
            sb.append(StringUtils.nullToEmpty(name));
            sb.append("&mode=driving&output=html&src=示例应用");

            intent.setData(Uri.parse(sb.toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This launch is outside any try, so a failure here, such as no app able to view the
            // URL, reaches the caller.
            context.startActivity(intent);
        }
    }

    /**
     * Passes null for bdlatlog, so navigateWithLocation derives it from latlog.
     */
    public static void navigateTo(Activity activity, String name, String latlog) {
        navigateWithLocation(activity, name, latlog, null);
    }

    /**
     * Fills in whichever coordinate string is missing, then chooses how to navigate. Each
     * conversion sits in its own try, so a parse failure leaves that string unchanged and the
     * later steps still run.
     */
    public static void navigateWithLocation(Activity activity, String name, String latlog, String bdlatlog) {
        try {
            // bdlatlog is computed only when it is empty and latlog is valid, by applying
            // shiftCoordinates to the parsed latitude and longitude; when both are given, neither
            // is changed.
            if (StringUtils.isNullOrEmpty(bdlatlog) && StringUtils.isValid(latlog)) {
                SwLocation location = LocationMapUtils.parseSwLocation(latlog);
                bdlatlog = CoordinateConverter.shiftCoordinates(Double.valueOf(location.lat), Double.valueOf(location.lng)).getLatLonString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The reverse case: latlog is rebuilt from bdlatlog with unshiftCoordinates.
            if (StringUtils.isNullOrEmpty(latlog) && StringUtils.isValid(bdlatlog)) {
                SwLocation location = LocationMapUtils.parseSwLocation(bdlatlog);
                latlog = CoordinateConverter.unshiftCoordinates(Double.valueOf(location.lat), Double.valueOf(location.lng)).getLatLonString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Get installed map app
            Map<String, String> appMap = getInstalledMapApps(activity);
            // getInstalledMapApps holds at most two entries, so this branch runs only when both
            // apps are installed; NavigateActivity then gets all three values as extras and opens
            // with a fade.
            if (appMap.size() >= 2) {
                // show nav popup window
                Intent intent = new Intent(activity, NavigateActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("latlog", latlog);
                intent.putExtra("bdlatlog", bdlatlog);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } else {
                // With one app or none, bdlatlog is used only when it is valid and the BaiduMap
                // key is present; otherwise latlog is parsed. startMapRoute then makes its own
                // choice of app by package check.
                if (StringUtils.isValid(bdlatlog) && appMap.containsKey("BaiduMap")) {
                    SwLocation location = LocationMapUtils.parseSwLocation(bdlatlog);
                    startMapRoute(activity, name, location);
                } else {
                    SwLocation location = LocationMapUtils.parseSwLocation(latlog);
                    startMapRoute(activity, name, location);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decides whether a parsed route should return a result to the web container. reload equal to
     * "1" is checked first and starts for result with request code 501; callback equal to "1" uses
     * 502, so a route with both set uses 501. A false return, which includes every case where
     * context is not a BaseWebBrowseActivity, tells the caller to start the intent normally.
     */
    private static boolean handleCallbackIntent(Context context, Intent intent, Map<String, String> paramsMap) {
        // reload/callback 参数交给网页容器启动页面
        if("1".equals(paramsMap.get("reload")) && (context instanceof BaseWebBrowseActivity)){
            ((BaseWebBrowseActivity)context).startIntentForResult(intent, 501);
            return true;
        }

        if ("1".equals(paramsMap.get("callback")) && (context instanceof BaseWebBrowseActivity)) {
            ((BaseWebBrowseActivity)context).startIntentForResult(intent, 502);
            return true;
        }

        return false;
    }

    /**
     * Clears and refills routeMap, linking each link key to an activity class. getName on a class
     * literal gives the binary name that Class.forName in startActivityByName accepts, and a
     * renamed activity keeps its route because the map holds the class's own name rather than a
     * copied string. A repeated key would overwrite the earlier entry.
     */
    private static void initActivityRoutes() {
        routeMap.clear();
        routeMap.put("app-flash", LogoActivity.class.getName());
        routeMap.put("app-scan", ScanActivity.class.getName());

        routeMap.put("main-task-list", DriverTaskActivity.class.getName());

        //运输管理
        routeMap.put("transport-list", TrafficManageActivity.class.getName());
        routeMap.put("traffic-list", BusTrafficManageActivity.class.getName());
        routeMap.put("drivingroute-list", DrivingRouteListActivity.class.getName());
        routeMap.put("bus-safemanage-faceverify", BusVerifyIdentityActivity.class.getName());
        routeMap.put("face-collect",FaceCollectActivity.class.getName());

        //我的
        routeMap.put("person-changephone", ChangePhoneActivity.class.getName());
        routeMap.put("message_center",MessageCenterActivity.class.getName());

        routeMap.put("task-pickuppassenger", PassengerLocationActivity.class.getName());
        routeMap.put("saleandcheck-detail", SaleAndCheckTicketActivity.class.getName());
        routeMap.put("saleandcheck-detail-choicestation", ChoiceStationToCheckTicketPassengerActivity.class.getName());
        routeMap.put("scancode-checkticket", QRCodeCheckTicketActivity.class.getName());
        routeMap.put("scancode-payticket", QRCodePayTicketActivity.class.getName());

        routeMap.put("select-vehicleno-checkin", SelectVehiclenoToCheckInActivity.class.getName());
        routeMap.put("select-vehicleno-depart", SelectVehiclenoToDepartActivity.class.getName());

        // Driver
        routeMap.put("driver-orderlist", OrderListActivity.class.getName());
        routeMap.put("driver-airinfo", AirInfoActivity.class.getName());
        routeMap.put("driver-statistics", DriverStatisticsActivity.class.getName());
        routeMap.put("driver-picksend-tasks", DriverPickSendTaskListActivity.class.getName());
        routeMap.put("driver-picksend-tasks-orderdetails", PickSendOrderDetailsActivity.class.getName());

        // Ralvator
        routeMap.put("ralvator-picksend-modes", PickSendModesActivity.class.getName());
        routeMap.put("ralvator-picksend-tasks", PickSendTaskListActivity.class.getName());
        routeMap.put("ralvator-picksend-order", PickSendOrderActivity.class.getName());
        routeMap.put("ralvator-picksend-dispatch", PickSendDispatchActivity.class.getName());
        routeMap.put("ralvator-picksend-drivers-map", SeeAllVehicleMapActivity.class.getName());
        routeMap.put("ralvator-operation-plan", OperationPlanListActivity.class.getName());
        routeMap.put("ralvator-board-driver", DriverBoardActivity.class.getName());
        routeMap.put("ralvator-board-vehicle", VehicleBoardActivity.class.getName());
        routeMap.put("ralvator-cjpc-tasklist", CJPCDispatcherListActivity.class.getName());

        // Handsale
        routeMap.put("driver-handsale-sell", SellIndexActivity.class.getName());
        routeMap.put("driver-handsale-presell", PreSellActivity.class.getName());
        routeMap.put("driver-handsale-check", CheckTicketActivity.class.getName());
        routeMap.put("driver-handsale-sell-detail", SellTicketDetailActivity.class.getName());
        routeMap.put("driver-handsale-check-detail", CheckTicketDetailActivity.class.getName());

        // Charter
        routeMap.put("driver-charterworkbench-task", BCTaskStageActivity.class.getName());
        routeMap.put("driver-charterworkbench-order", BCOrderStageActivity.class.getName());

        // Equipment
        routeMap.put("driver-equipment-scancheckticket", VehicleStationListActivity.class.getName());

        // Statistics
        routeMap.put("statistics-operation-report", DriverDataStatisticsActivity.class.getName());

        // charter
        routeMap.put("bc-signback-uploadimage", BCUploadPicturesActivity.class.getName());
        routeMap.put("bc-signature", BCCustomerSignatureActivity.class.getName());

        routeMap.put("driver-taxi-index", DriverClientHomeActivity.class.getName());

        /**
         * 快件
         */
        routeMap.put("package-scan-order", PackageScanOrderActivity.class.getName());
        routeMap.put("package-confirm-pick", PackageConfirmPickActivity.class.getName());
        routeMap.put("package-confirm-send", PackageConfirmSendEndActivity.class.getName());


        // Navigate
        routeMap.put("navigate-map", NavigateActivity.class.getName());

        routeMap.put("common-uploadimage", UpLoadPicActivity.class.getName());

    }

    /**
     * Turns a query such as id=5&name=a%26b into {id=5, name=a&b}. The whole query is decoded once
     * only as a check. Splitting runs on the raw text, so an encoded & or = inside a value does
     * not split pairs, and each key and value is then decoded separately.
     */
    public static Map<String, String> parseQueryParams(String query) {
        String decoded = null;
        try {
            // Callers in this class pass only non-empty queries. A malformed escape such as %zz
            // makes URLDecoder throw IllegalArgumentException, which is not caught here.
            decoded = URLDecoder.decode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if (decoded == null)
            return null;

        // Pairs without both parts, such as flag or x=, are dropped because split discards
        // trailing empty strings. For a=b=c only b is kept as the value, and a repeated key keeps
        // its last value.
        String[] split = query.split("&");
        Map<String, String> paramsMap = null;
        // An empty query still yields an empty map rather than null.
        if (split != null && split.length > 0) {
            paramsMap = new HashMap<String, String>();
            for (int i = 0; i < split.length; i++) {
                String[] params = StringUtils.nullToEmpty(split[i]).split("=");
                if (params != null && params.length >= 2) {
                    try {
                        paramsMap.put(URLDecoder.decode(params[0], "UTF-8"), URLDecoder.decode(params[1], "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }

        return paramsMap;
    }

    /**
     * actName here is already a class name, not a route key, because handleUrl resolves it first.
     * Without a query, or when no pair survives parsing, the activity starts with no extras.
     */
    public static void openRoute(Context context, final String actName, String query) {
        if (context == null) {
            return;
        }

        if (actName == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(query)) {
            startActivityByName(context, actName);
            return;
        }

        Map<String, String> paramsMap = parseQueryParams(query);
        if (paramsMap != null && paramsMap.size() > 0) {
            startActivityWithParams(context, actName, paramsMap);
        } else {
            startActivityByName(context, actName);
        }
    }

    /**
     * Adds NEW_TASK so a non-Activity context can launch, and returns false instead of throwing
     * when the launch fails, with the error printed.
     */
    public static boolean startActivityByClass(Context context, Class<? extends Activity> actClass) {
        boolean success = true;
        try {
            Intent intent = new Intent(context, actClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            success = false;
            ex.printStackTrace();
        }

        return success;
    }

    /**
     * The cast is unchecked, so nothing here verifies that the class is an Activity; an unknown
     * class name and a failed launch both come back as false.
     */
    public static boolean startActivityByName(Context context, String actName) {
        boolean success = true;
        try {
            Class<?> actClass = Class.forName(actName);
            success = startActivityByClass(context, (Class<? extends Activity>) actClass);
        } catch (Exception ex) {
            success = false;
            ex.printStackTrace();
        }

        return success;
    }

    /**
     * Loads the class and builds the intent first, so an unknown name returns false even when
     * paramsMap is empty. Every value goes in as a String extra under its key, reload and callback
     * included. Unlike startActivityByClass, this path sets no NEW_TASK flag.
     */
    public static boolean startActivityWithParams(Context context, String actName, Map<String, String> paramsMap) {
        boolean success = true;
        try {
            Intent intent = null;
            Class<?> actClass = Class.forName(actName);
            intent = new Intent(context, actClass);
            if (paramsMap == null || paramsMap.size() <= 0) {
                return startActivityByName(context, actName);
            } else {
                Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    intent.putExtra(entry.getKey(), entry.getValue() );
                }

                // check callback
                if (!handleCallbackIntent(context, intent, paramsMap)) {
                    // Reached only when handleCallbackIntent did not already start the intent for
                    // result; success stays true in both cases.
                    context.startActivity(intent);
                }
            }
        } catch (Exception ex) {
            success = false;
            ex.printStackTrace();
        }

        return success;
    }

    /**
     * Handles a link string. A null context, an empty URL, or a URL whose first colon is missing
     * or at position 0 is ignored. The http and https checks are case-sensitive while bus365-yt is
     * matched ignoring case, and any other scheme does nothing.
     */
    public static void handleUrl(Context context, String url) {
        if (context == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }

        int index = url.indexOf(":");
        int indexq = url.indexOf("?");
        if (index <= 0) {
            return;
        }

        String scheme = url.substring(0, index);
        boolean isUrl = "http".equals(scheme) || "https".equals(scheme);
        if(isUrl){
            Intent intent = new Intent(context, WebShowActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }else if ("bus365-yt".equalsIgnoreCase(scheme)) {
            String actName = null;
            String query = null;
            // 跳过 "://"
            if (indexq <= 0) {
                actName = url.substring(index + 3);
            } else {
                actName = url.substring(index + 3, indexq);
                query = url.substring(indexq + 1);
            }

            if (StringUtils.isNullOrEmpty(actName)) {
                return;
            }

            // An unknown key resolves to null and the link is dropped silently.
            actName = getActivityClassName(actName);

            if (StringUtils.isNullOrEmpty(actName)) {
                return;
            }

            if (StringUtils.isNullOrEmpty(query)) {
                // open activity
                startActivityByName(context, actName);
                return;
            }

            // open activity
            openRoute(context, actName, query);
        }
    }

}
