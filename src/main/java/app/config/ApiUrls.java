/*
 * Holds the server host and the request and page paths the app uses, all as public static strings.
 * The three host fields start out equal and setBaseUrl reassigns them together, while every path
 * is relative and fixed when the class is initialized. Paths built from basePath are concatenated
 * once at that moment, so assigning basePath later leaves them unchanged. Paths under /yt and
 * /public never use basePath at all. Every field but generateImgCodeUrl is non-final, so any
 * caller can overwrite a single path at run time.
 */
package app.config;

/**
 * API接口URL配置类
 * 职责：管理所有API接口路径
 */
public class ApiUrls {
    /**
     * Default host until setBaseUrl runs. Assigning this field directly, instead of through
     * setBaseUrl, changes only this field: BASE_URL and h5ServerUrl keep the value they copied at
     * class initialization.
     */
    public static String baseUrl = "https://api.example";
    /** The same host as baseUrl, under the names some callers use; {@link #setBaseUrl} keeps them equal. */
    public static String BASE_URL = baseUrl;
    /**
     * Third name for the host. It copies baseUrl's value once at class initialization and follows
     * later changes only through setBaseUrl.
     */
    public static String h5ServerUrl = baseUrl;

    /**
     * Points the app at another server (the one chosen at login, applied at start). Every path
     * here is relative, so only the hosts change.
     */
    public static void setBaseUrl(String url) {
        // No check is made on url, so a null or malformed value is stored as is in all three
        // fields. Nothing here is synchronized, so another thread reading the hosts between these
        // assignments can see them disagree.
        baseUrl = url;
        BASE_URL = url;
        h5ServerUrl = url;
    }
    /**
     * 30 * 1000 evaluates to 30000, held as a long. The unit is whatever the code reading this
     * field applies.
     */
    public static long timeout = 30 * 1000;
    
    // 接口路径前缀
    public static String basePath = "/app";

    /************************************************/
    /* 版本校验相关接口 */
    /************************************************/
    
    public static String verifyAppVersionUrl = basePath + "/V1.0/driver/verifyappversion";
    
    /************************************************/
    /* 用户认证相关接口 */
    /************************************************/
    
    public static String driverLoginUrl = basePath + "/V2.0/driver/driverlogin";
    /**
     * Driver login and the key pair request share the V2.0 segment. Each path under basePath
     * carries its own version, so versions differ within a group.
     */
    public static String rsaKeyPairUrl = basePath + "/V2.0/driver/getRsaKeyPair";
    
    /************************************************/
    /* 定位和车辆相关接口 */
    /************************************************/
    
    public static String uploadLocationUrl = "/yt/mobile/v1.0/uploadlocation";
    /**
     * Location and vehicle checks go to /yt/mobile paths rather than basePath, so changing
     * basePath does not move them.
     */
    public static String validVehiclePhoneSnUrl = "/yt/mobile/v1.0/shuttle/validvehiclephonesn";
    
    /************************************************/
    /* 插件和协议相关接口 */
    /************************************************/
    
    public static String pluginListDetailUrl = "/yt/mobile/v1.0/pluginlistdetail/get";
    /**
     * The agreement endpoints differ by version segment: this one uses v1.1, and the two route
     * variants below use v1.0.
     */
    public static String agreementUrl = "/yt/c/v1.1/tradebackend/agreement/get";
    public static String agreementRouteTwoUrl = "/yt/c/v1.0/tradebackend/agreementroutetwo/get";
    public static String agreementRouteUrl = "/yt/c/v1.0/tradebackend/agreementroute/get";
    
    /************************************************/
    /* 用户中心相关接口 */
    /************************************************/
    
    public static String driverLogoutUrl = basePath + "/V1.0/driver/driverlogout";
    public static String modifyPasswordUrl = basePath + "/V2.0/driver/modifydriverpassword";
    public static String forgetPasswordUrl = basePath + "/V2.0/driver/forgetpassword";
    /**
     * This is the only final field in the class, so unlike every other path it cannot be
     * overwritten at run time.
     */
    public final static String generateImgCodeUrl = basePath + "/V1.0/driver/generateimgcode";
    public static String sendSmsCodeUrl = basePath + "/V1.0/driver/sendsmsverificationcode";
    public static String smsVerificationCheckUrl = basePath + "/V1.0/driver/smsverificationcheck";
    public static String updateDriverPhoneUrl = basePath + "/V1.0/driver/updatedriverphone";
    
    /************************************************/
    /* 任务和统计相关接口 */
    /************************************************/
    
    public static String maintenanceStatisticsUrl = basePath + "/V1.0/driver/maintenance/statisticsinfo";
    public static String taskListUrl = basePath + "/V2.0/driver/gettaskList";
    public static String pullTaskScheduleUrl = basePath + "/V2.0/driver/pulldrivertaskschedule";
    
    /************************************************/
    /* 能耗管理相关接口 */
    /************************************************/
    
    public static String fuelListUrl = basePath + "/V1.0/driver/fuel/fuellist";
    
    /************************************************/
    /* 维修管理相关接口 */
    /************************************************/
    
    public static String repairQueryUrl = basePath + "/V1.0/driver/repair/query";
    public static String repairDeleteUrl = basePath + "/V1.0/driver/repair/repairdelete";
    /**
     * Deletes a fuel record, though it sits in the repair group. Its path is under /driver/fuel,
     * next to fuelListUrl.
     */
    public static String fuelDeleteUrl = basePath + "/V1.0/driver/fuel/fueldel";
    
    public static String trafficVolumeQueryUrl = basePath + "/V1.0/driver/trafficvolume/query";
    
    /************************************************/
    /* 人脸识别相关接口 */
    /************************************************/
    
    public static String faceMatchUrl = basePath + "/V1.0/driver/facematch";
    
    public static String taskCountUrl = basePath + "/V1.0/driver/gettaskcount";
    public static String driverInfoUrl = basePath + "/V1.0/driver/getdriverinfo";
    
    /************************************************/
    /* 消息相关接口 */
    /************************************************/
    
    public static String unreadMessageStatisticsUrl = basePath + "/V1.0/driver/message/unreadmessgaestatistics";
    public static String messageListUrl = basePath + "/V1.0/driver/message/messgaelist";
    public static String deleteMessageUrl = basePath + "/V1.0/driver/message/delmessage";
    
    /**
     * The only path here with a V3.0 segment; finishing an order below still uses V1.0.
     */
    public static String takeServiceOrderListUrl = basePath + "/V3.0/driver/getTakeServiceOrderList";
    public static String finishTakeServiceOrderUrl = basePath + "/V1.0/driver/finishTakeServiceOrder";

    /************************************************/
    /* 包车管理相关接口 */
    /************************************************/
    
    public static String charterAllTasksUrl = "/yt/mobile/v1.0/charter/alltasks";
    public static String charterOrderListsUrl = "/yt/mobile/v1.0/charter/orderlists";
    public static String charterOrderFilterConditionUrl = "/yt/mobile/v1.0/charter/orderfiltercondition";
    public static String charterTaskFilterConditionUrl = "/yt/mobile/v1.0/charter/taskfiltercondition";

    /************************************************/
    /* 站点相关接口 */
    /************************************************/
    
    public static String sellCheckStationUrl = "/yt/driver/v1.0/sellcheckstation/get";
    public static String takePutStationUrl = "/yt/driver/v1.0/takeputstation/get";

    /************************************************/
    /* 用户协议相关接口 */
    /************************************************/

    public static String needPopupAgreementUrl = basePath + "/v1.0/driver/needpopupagreement";
    /**
     * These two paths write the version as lowercase v1.0, unlike the uppercase V in the other
     * basePath paths. Paths are used exactly as written, so keep the case when editing.
     */
    public static String updateAgreementVersionUrl = basePath + "/v1.0/driver/updateagreementversion";

    /************************************************/
    /* 其它接口 */
    /************************************************/

    public static String airInfoUrl = "/yt/driver/v1.0/airinfo/get";
    public static String departDateQueryUrl = "/yt/driver/v1.0/departdate/query";
    public static String ticketUncheckUrl = "/yt/mobile/v1.0/ticket/uncheck";

    /************************************************/
    /* 手工售检票接口 (HandSaleApi) */
    /************************************************/

    public static String scheduleStatusPath = "/yt/driver/v1.0/handsale/schedulestatus/get";
    /**
     * Every hand sale path shares the /yt/driver/v1.0/handsale prefix and ends in an action word
     * such as get, report, prepare or submit. Their field names end in Path rather than Url.
     */
    public static String systemParamsPath = "/yt/driver/v1.0/handsale/systemparams/get";
    public static String salePeriodPath = "/yt/driver/v1.0/handsale/saleperiod/get";
    public static String ticketsPath = "/yt/driver/v1.0/handsale/tickets/get";
    public static String sellStatusPath = "/yt/driver/v1.0/handsale/sellstatus/get";
    public static String choosePointsPath = "/yt/driver/v1.0/handsale/choosepoints/get";
    public static String preparePath = "/yt/driver/v1.0/handsale/order/prepare";
    public static String orderOperationPath = "/yt/driver/v1.0/handsale/order/operation";
    public static String submitOrderPath = "/yt/driver/v1.0/handsale/order/submit";
    public static String verifyOrderPath = "/yt/driver/v1.0/handsale/order/verify";
    /**
     * A separate submit path from submitOrderPath, kept in the same /order folder.
     */
    public static String submitOrderWithBarcodePath = "/yt/driver/v1.0/handsale/order/submitwithbarcode";
    public static String placesPath = "/yt/driver/v1.0/handsale/places/get";
    public static String routeViaStationsPath = "/yt/driver/v1.0/handsale/routeviastations/get";
    public static String ridepassPath = "/yt/driver/v1.0/handsale/ridepass/get";
    public static String deviceStatusPath = "/yt/driver/v1.0/handsale/devicestatus/report";
    public static String vehiclesPath = "/yt/driver/v1.0/handsale/vehicles/get";
    public static String flowsTaskListPath = "/yt/driver/v1.0/handsale/flowstasklist/get";
    public static String checkInSchedulesPath = "/yt/driver/v1.0/handsale/checkinschedules/get";
    public static String checkTicketPath = "/yt/driver/v1.0/handsale/checkticket/get";

    /************************************************/
    /* 运营计划H5页面 */
    /************************************************/

    public static String planDetailPtUrl = "/public/www/ytdriver/operationplan/plandetail.html";
    /**
     * These are page paths rather than API endpoints. They point at HTML files under /public, like
     * the pages in H5Urls.
     */
    public static String planDetailLsUrl = "/public/www/ytdriver/operationplan/plandetail-liushui.html";
    public static String driverBoardUrl = "/public/www/ytdriver/operationplan/driverboard-detail.html";
}
