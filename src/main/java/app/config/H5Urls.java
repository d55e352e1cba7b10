/*
 * Holds the relative paths of the HTML pages the app opens, each a public static string under
 * /public/www/ytdriver. No host is stored here, and the fields are not final, so any caller can
 * replace a path at run time. Pages are grouped by folder: chartercar holds charter tasks and
 * orders, handsale holds the ticket detail pages, and operationplan holds schedule and vehicle
 * boards, beside the three plan pages kept in ApiUrls. walletIndexPage ends in a hash route, so
 * anything appended to it lands inside the fragment rather than the query.
 */
package app.config;

/**
 * H5页面URLs配置类
 */
public class H5Urls {

    /**
     * This detail page and the filter page further down share the onlinedriver/bus/drivingroute
     * folder.
     */
    public static String drivingRouteDetailPage = "/public/www/ytdriver/onlinedriver/bus/drivingroute/detail.html";
    
    /**
     * Lives under onlinedriver/bus like the route pages, but in a safemanagement folder of its
     * own.
     */
    public static String preDutyProcessPage = "/public/www/ytdriver/onlinedriver/bus/safemanagement/pre_duty_process.html";
    
    /**
     * Shares the mytask/vechilereport folder with regularTaskPage and chooseRegularPage. The
     * folder name is part of the path and must stay spelled as written.
     */
    public static String selectSchedulePage = "/public/www/ytdriver/mytask/vechilereport/select-schedule.html";
    
   //身份认证页面
    public static  String identityAuthenticationPage="/public/www/ytdriver/personcenter/identity-authentication.html";
   //人员信息页面
    public static  String personInfoPage="/public/www/ytdriver/personcenter/person-info.html";
   //获取维护信息页面
   public static  String maintainInfoPage="/public/www/ytdriver/maintenance/maintaininfo.html";
    //获取维修信息页面
    public static  String repairsInfoPage="/public/www/ytdriver/maintenance/repairsinfo.html";
    //获取常规任务详情
    public static  String driverTaskDetailPage="/public/www/ytdriver/mytask/drivertaskdetail.html";
    //获取常规任务填报页面
    public static  String regularTaskPage="/public/www/ytdriver/mytask/vechilereport/drivertask-regular.html";
    //常规车次选择页面
    public static  String chooseRegularPage="/public/www/ytdriver/mytask/vechilereport/drivertask-chooseregular.html";
    //包裹添加页面
    public static  String addPackageInfoPage="/public/www/ytdriver/freightbillmanage/addpackage-info.html";
    //专线发布页面
    public static  String addSpecialLinePage="/public/www/ytdriver/freightbillmanage/addspecialline-info.html";
    //获取能耗数据
    public static  String oilGasPage="/public/www/ytdriver/energymanage/oilgas.html";
    //统计页面
    public static  String statisticsPage="/public/www/ytdriver/help/statistics.html";

    //流水子班次详情
    public static String liushuiTaskDetailPage = "/public/www/ytdriver/mytask/drivertaskdetail-liushui.html";
    // 司机的子班次详情
    public static String driverTaskDetailsPage = "/public/www/ytdriver/chartercar/driver-taskdetails.html";
    // 司机的子班次历史记录页
    public static String charterHistoryListPage = "/public/www/ytdriver/chartercar/chartercar-historylist.html";
    //调度中心的子班次详情
    public static String dispatcherTaskDetailsPage = "/public/www/ytdriver/chartercar/dispatcher-taskdetails.html";
    //调度中心的订单详情页
    public static String orderDetailsPage = "/public/www/ytdriver/chartercar/order-details.html";
    // 调度中心的申请订单页面
    public static String charterApplyOrderPage = "/public/www/ytdriver/chartercar/chartercar-applyorder.html";
    //线路信息填报页面
    public static String taskRouteInfoPage = "/public/www/ytdriver/mytask/drivertaskdetail-routeinfo.html";

    //获取出票码页面
    public static String ticketCodePage = "/public/www/ytdriver/ticketcheckingmanagement/tickecode.html";
    //票证验证码页面
    public static String ticketCheckingCodePage = "/public/www/ytdriver/ticketcheckingmanagement/ticketcheckingcode.html";

    //获取支付结果二维码页面
    public static String ticketPaymentPage = "/public/www/ytdriver/ticketcheckingmanagement/ticketpayment.html";
    //支付结果查询页面
    public static String ticketResultsPage = "/public/www/ytdriver/ticketcheckingmanagement/ticketresults.html";

    //城巴数据统计系统
    public static String cityCarStatisticsPage = "/public/www/ytdriver//citycarstatistics/data-statistics.html";

    //钱包管理系统
    public static String walletIndexPage = "/public/www/ytdriver/onlinedriver/dist/index.html#/wallet-index";

    //任务详情
    public static String transportOrderDetailPage = "/public/www/ytdriver/onlinedriver/bus/task/transport_order_detail.html";

    //司机任务列表过滤条件选择页面
    public static String drivingRouteFilterPage = "/public/www/ytdriver/onlinedriver/bus/drivingroute/filter.html";

    //班次详情
    public static String scheduleWebPath = "/public/www/ytdriver/operationplan/schedule-detail.html";
    //车辆看板详情
    public static String vehicleBoardUrl = "/public/www/ytdriver/operationplan/vehicleboard-detail.html";
    //售票详情
    public static String sellTicketDetailPage = "/public/www/ytdriver/handsale/sellticket-detail.html";
    //售检票详情
    public static String sellCheckTicketDetailPage = "/public/www/ytdriver/handsale/sellcheckticket-detail.html";
    //检票详情
    public static String ticketDetailPath = "/public/www/ytdriver/handsale/checkticket-detail.html";
}
