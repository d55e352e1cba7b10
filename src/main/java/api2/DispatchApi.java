/*
 * Wraps the dispatch back-end's mobile endpoints as asynchronous calls that report back through a
 * ResultHandler. Each public method fills a string-keyed parameter map and passes it, with an HTTP
 * verb and a URL built on ApiUrls.baseUrl, to the inherited execute2, together with a DataCallback
 * that turns the reply into a Message for the caller's handler. A reply counts as success only
 * when its code equals "0000". Then the payload goes out with what set to 3; depending on the
 * method it is a bean parsed from data.data by JsonUtils, the whole MainResult, or the msg text.
 * Any other code, a transport error, or an exception while reading the reply goes to parseAndSend
 * with 4. Tenant code and shuttle type come either from arguments or from the AppPreferences
 * singleton, so those stored values must be set before the methods that read them are called.
 */
package api2;

import android.os.Message;

import app.config.ApiUrls;
import app.config.AppPreferences;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.manage.bean.ShuttleConditionsResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyListResult;
import com.alrolix.ytdriver.manage.bean.ShuttleDutyPickDetailResult;
import com.alrolix.ytdriver.ui.bean.MenuListResult;
import com.alrolix.ytdriver.ui.bean.MenuMessageNumResult;
import com.alrolix.ytdriver.ralvator.bean.AssignShuttleOrderResult;
import com.alrolix.ytdriver.ralvator.bean.BoardORGBean;
import com.alrolix.ytdriver.ralvator.bean.CJPCCarrierOrgBean;
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverListResult;
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverVehicleParams;
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListParams;
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult;
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverListResult;
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleListResult;
import com.alrolix.ytdriver.ralvator.bean.DriverBoardBean;
import com.alrolix.ytdriver.ralvator.bean.PlanListRequest;
import com.alrolix.ytdriver.ralvator.bean.PlanListResult;
import com.alrolix.ytdriver.ralvator.bean.RouteListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriverListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyQueryResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttlePassengerListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleScheduleListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleStationListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleListResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleLocationResult;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleStation;
import com.alrolix.ytdriver.ralvator.bean.VehicleBoardBean;
import com.alrolix.ytdriver.ralvator.kt.bean.Condition;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends HttpRequestManager for execute2 and parseAndSend, which every method here uses. The
 * class declares no fields, so calls share no state through it. No method returns a value, so a
 * caller learns the outcome only from the messages that arrive on the handler it passed in, and it
 * must keep that handler alive until then.
 */
public class DispatchApi extends HttpRequestManager {

    /**
     * 获取车辆 司机任务 剩余任务列表
     *
     * @param tenantId
     * @param keyword
     * @param departtime
     * @param taskcode
     * @param handler
     */
    public void getVehicleDriverTaskList(String tenantId, String keyword, String departtime, String taskcode, final ResultHandler<CJPCVehicleDriverListResult> handler) {
        // Builds the carpool task-list query. The map keys, not the Java parameter names, are what
        // the server sees: tenantId goes under "tenantcode" and departtime under "departdate".
        // Each argument is stored as given, and a HashMap accepts null values, so nothing here
        // rejects a missing filter.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("keyword", keyword);
        params.put("departdate", departtime);
        params.put("taskcode", taskcode);
        // POST to the carpool task-list endpoint. The anonymous callback below is the reply path
        // that every method in this class repeats with only the payload type changed, so a change
        // to the success or failure convention has to be made in each copy.
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/getvehicledrivertasklist", params, new DataCallback() {
            // Nothing happens when the request starts, so any progress indicator has to be shown
            // by the caller before calling.
            @Override
            public void onStart() {
            }

            // On a transport-level failure the callback's error text is not forwarded:
            // parseAndSend receives an empty string together with the failure code 4 used
            // throughout this class.
            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            // Handles a reply that reached the app. errorMsg is the text passed on whenever the
            // reply is not a success.
            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    // Putting the literal first means a null data.code falls to the else branch
                    // instead of throwing. A null data itself throws NullPointerException here,
                    // and the catch below turns that into the same failure message. For example,
                    // code "0000" leads to a what-3 message, while code "0001" with errorMsg
                    // "busy" leads to parseAndSend(handler, "busy", 4).
                    if ("0000".equals(data.code)) {
                        // obtainMessage reuses a Message from Android's message pool with this
                        // handler already set as its target, so sendMessage needs no further
                        // addressing.
                        Message message = handler.obtainMessage();
                        // data.data holds the payload as JSON text, and it is parsed into
                        // CJPCVehicleDriverListResult before dispatch. The handler therefore
                        // receives a ready bean in obj, not a string.
                        message.obj = JsonUtils.fromJson(data.data, CJPCVehicleDriverListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    // Any exception from reading the reply or from JsonUtils.fromJson lands here,
                    // so the caller gets code 4 with errorMsg rather than a crash. The stack trace
                    // is only printed, not rethrown.
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取车辆列表
     *
     * @param tenantId
     * @param keyword
     * @param scenecode
     * @param handler
     */
    public void getVehicleList(String tenantId, String keyword, String scenecode, final ResultHandler<CJPCVehicleListResult> handler) {
        // Query for carpool vehicles. It has the same tenant and keyword keys as the task list,
        // plus "scenecode", and it drops the date and task filters.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("keyword", keyword);
        params.put("scenecode", scenecode);
        // The reply handling matches getVehicleDriverTaskList. Only the type passed to
        // JsonUtils.fromJson differs.
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/getvehiclelist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The payload is parsed as CJPCVehicleListResult. A reply whose JSON does
                        // not fit that type reaches the caller through the catch branch as code 4.
                        message.obj = JsonUtils.fromJson(data.data, CJPCVehicleListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取车单筛选条件
     *
     * @param handler
     */
    public void getVehicleBoardOrgCondition(final ResultHandler<BoardORGBean> handler) {
        // The map is sent empty, so this GET carries no tenant code or filter values from this
        // method.
        Map<String, String> params = new HashMap<>();
        // The path is the vehicle-board condition endpoint. getDriverBoardOrgCondition sends the
        // same empty map to the driver-board path.
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/vehiclespectaculars/orgcondition/get", params, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The BoardORGBean result type is shared with getDriverBoardOrgCondition,
                        // so a change to that bean affects both boards.
                        message.obj = JsonUtils.fromJson(data.data, BoardORGBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * 调度接单的时候  获取线路筛选条件
     *
     * @param tenantId
     * @param orgCodes
     * @param key
     */
    public void getOrderFilterRouteList(String tenantId, String orgCodes, String key, String scenecode, final ResultHandler<RouteListResult> handler) {
        // Route filter for carpool order taking. orgCodes goes under the plural "orgcodes" key and
        // key under "keyword". scenecode is sent as "scenecode" like the other arguments.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("orgcodes", orgCodes);
        params.put("keyword", key);
        params.put("scenecode", scenecode);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/orderfilterroutelist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // RouteListResult is also the success payload of getShuttleRouteList, so
                        // the carpool and shuttle route endpoints are parsed into one type.
                        message.obj = JsonUtils.fromJson(data.data, RouteListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调度接单的时候  获取部门筛选条件
     *
     * @param handler
     */
    public void getOrderFilterOrgList(final ResultHandler<ShuttleConditionsResult> handler) {
        Map<String, String> params = new HashMap<>();
        // Unlike the carpool methods that take a tenant id argument, this one reads the tenant
        // code from AppPreferences when the request is built, so it follows whatever tenant is
        // stored at that moment.
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/orderfilterorglist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The organisation filter reply is parsed as ShuttleConditionsResult, even
                        // though the request goes to a carpool path.
                        message.obj = JsonUtils.fromJson(data.data, ShuttleConditionsResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取排班列表
     *
     * @param dutyDate
     * @param orgCodes
     * @param vehicleNos
     * @param dutyStates
     * @param dutyTypes
     * @param driverCode
     * @param handler
     */
    public void getShuttleDutyList(String dutyDate, String orgCodes, String vehicleNos, String dutyStates, String dutyTypes, String driverCode, final ResultHandler<ShuttleDutyListResult> handler) {
        // Tenant code and shuttle type are read from AppPreferences, and the six arguments go in
        // under separate keys. The plural keys such as "orgcodes", "vehiclenos" and "dutystates"
        // each take a single String, so several values must already be combined into that one
        // string by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        params.put("dutydate", dutyDate);
        params.put("orgcodes", orgCodes);
        params.put("vehiclenos", vehicleNos);
        params.put("dutystates", dutyStates);
        params.put("dutytypes", dutyTypes);
        params.put("drivercode", driverCode);

        // This is the only call in the class on the v2.0 path; every other URL here uses v1.0.
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v2.0/shuttle/dutylist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, ShuttleDutyListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消发班
     *
     * @param tenantId
     * @param dutyCodes
     * @param handler
     */
    public void cancelShuttleDuty(String tenantId, String dutyCodes, final ResultHandler<MainResult> handler) {
        // Tenant comes from the argument, while shuttle type is read from AppPreferences, so one
        // request mixes a caller-supplied value and a stored one.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("dutycodes", dutyCodes);
        // The shuttle type is read at call time. A preference change between two calls therefore
        // changes which shuttle type the cancel is sent for.
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/cancelduty", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // No body is parsed here. The whole MainResult goes to the handler as obj,
                        // so the caller reads code, msg or data from it itself.
                        message.obj = data;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加 编辑 发班确认
     *
     * @param preDutyCode
     * @param dutyType
     * @param dutyDate
     * @param departTime
     * @param vehicleNo
     * @param driverCode
     * @param orderCode
     * @param shuttleStationName
     * @param shuttleMainSchedule
     * @param handler
     */
    public void saveShuttleDuty(String preDutyCode, String dutyType, String dutyDate, String departTime, String vehicleNo, String driverCode,
                                String orderCode, String shuttleStationName, String shuttleMainSchedule, final ResultHandler<MainResult> handler) {
        // Tenant and shuttle type come from AppPreferences, and the nine string arguments are
        // mapped to fixed keys. Several differ from their parameter names: preDutyCode becomes
        // "dutycode", departTime becomes "dutytime", orderCode becomes "ordercodes" and
        // shuttleStationName becomes "shuttlepointname". Renaming a Java parameter therefore
        // leaves the wire key unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        // preDutyCode is sent as given. Nothing here distinguishes a null or empty code from a
        // filled one; the server receives whatever value is passed.
        params.put("dutycode", preDutyCode);
        params.put("dutytype", dutyType);
        params.put("dutydate", dutyDate);
        params.put("dutytime", departTime);
        params.put("vehicleno", vehicleNo);
        params.put("drivercode", driverCode);
        params.put("ordercodes", orderCode);
        params.put("shuttlepointname", shuttleStationName);
        params.put("shuttlemainschedule", shuttleMainSchedule);

        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/saveduty", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // A successful save delivers the raw MainResult, the same payload style as
                        // cancelShuttleDuty, changeShuttleDuty and assignShuttleType.
                        message.obj = data;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取司机列表
     *
     * @param tenantId
     * @param keywords
     * @param handler
     */
    public void getShuttleDriverList(String tenantId, String keywords, final ResultHandler<ShuttleDriverListResult> handler) {
        // Shuttle driver lookup by tenant argument and stored shuttle type.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        // The search text goes under the plural "keywords" key, whereas the carpool lookups
        // getDriverList and getVehicleList use the singular "keyword". The two families of
        // endpoints use different key names.
        params.put("keywords", keywords);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/driverlist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, ShuttleDriverListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取发班详情
     *
     * @param tenantId
     * @param dutyCodes
     * @param handler
     */
    public void getShuttleDutyDetail(String tenantId, String dutyCodes, final ResultHandler<ShuttleDutyPickDetailResult> handler) {
        // Detail request for the duties named in dutyCodes. Tenant comes from the argument and
        // shuttle type from AppPreferences.
        Map<String, String> params = new HashMap<>();
        // dutyCodes is passed through unchanged under the plural "dutycodes" key.
        // getShuttleEditDutyQuery uses the singular "dutycode" for its one code.
        params.put("dutycodes", dutyCodes);
        params.put("tenantcode", tenantId);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/dutydetail", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The reply is parsed into one ShuttleDutyPickDetailResult, however many
                        // codes the string carried.
                        message.obj = JsonUtils.fromJson(data.data, ShuttleDutyPickDetailResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改发班 查询发班详情
     *
     * @param tenantId
     * @param dutyCode
     * @param handler
     */
    public void getShuttleEditDutyQuery(String tenantId, String dutyCode, final ResultHandler<ShuttleDutyQueryResult> handler) {
        // The request has the same shape as getShuttleDutyDetail, but with a single "dutycode" key
        // and a stricter success check below.
        Map<String, String> params = new HashMap<>();
        params.put("dutycode", dutyCode);
        params.put("tenantcode", tenantId);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/editdutyquery", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The body is checked before parsing, because a "0000" code alone is not
                        // treated as enough here.
                        String value = data.data;
                        // A "0000" reply whose data is null or empty is routed to failure. For
                        // example, code "0000" with data "" ends in parseAndSend(handler,
                        // errorMsg, 4), so an empty reply body never produces a what-3 message in
                        // this method.
                        if (value == null || "".equals(value)) {
                            parseAndSend(handler, errorMsg, 4);
                        } else {
                            message.obj = JsonUtils.fromJson(data.data, ShuttleDutyQueryResult.class);
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passenger order query for shuttle duties. Tenant and shuttle type are read from
     * AppPreferences, and the twelve string arguments each map to one lowercase key. The reply is
     * parsed as ShuttlePassengerListResult.
     */
    public void getShuttlePassengerOrderList(String departDate, String dutyType, String orgCodes, String startDepartTime, String endDepartTime,
                                             String routeCode, String schedule, String stationCode, String exceptDutyCode, String exceptOrderCodes,
                                             String contacterName, String contacterPhone, final ResultHandler<ShuttlePassengerListResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        params.put("departdate", departDate);
        params.put("dutytype", dutyType);
        params.put("orgcodes", orgCodes);
        params.put("startdeparttime", startDepartTime);
        params.put("enddeparttime", endDepartTime);
        params.put("routecode", routeCode);
        params.put("schedule", schedule);
        params.put("stationcode", stationCode);
        // The two exclusion filters, "exceptdutycode" and "exceptordercodes", are sent alongside
        // the positive filters and are passed through unchanged, like the others.
        params.put("exceptdutycode", exceptDutyCode);
        params.put("exceptordercodes", exceptOrderCodes);
        params.put("contactername", contacterName);
        params.put("contacterphone", contacterPhone);
        // GET is used even though fourteen keys are sent. How execute2 encodes the map for a GET
        // is decided in HttpRequestManager, not here.
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/passagerorderlist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, ShuttlePassengerListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Reassigns the given duties: tenant and shuttle type come from AppPreferences, and the duty
     * type, date and codes come from the arguments. The raw MainResult is delivered on success.
     */
    public void changeShuttleDuty(String dutyType, String dutyDate, String dutyCodes, String reassignVehicleNo, String reassignPhone, final ResultHandler<MainResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("dutytype", dutyType);
        params.put("dutydate", dutyDate);
        params.put("dutycodes", dutyCodes);
        // The new vehicle goes under the same "vehicleno" key that saveShuttleDuty uses.
        params.put("vehicleno", reassignVehicleNo);
        // reassignPhone is sent under "drivercode", so the driver is identified here by whatever
        // value the caller passes as the phone.
        params.put("drivercode", reassignPhone);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/changeduty", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // As with the other update calls, obj is the whole MainResult rather than
                        // a parsed bean.
                        message.obj = data;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 根据单位编码获取线路号获取
     *
     * @param tenantId
     * @param orgCode
     * @param keywords
     * @param handler
     */
    public void getShuttleRouteList(String tenantId, String orgCode, String keywords, final ResultHandler<RouteListResult> handler) {
        // Shuttle route list for one organisation, with shuttle type from AppPreferences and
        // tenant from the argument.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        // A single "orgcode" is sent here, unlike the plural "orgcodes" of the carpool route
        // filter in getOrderFilterRouteList.
        params.put("orgcode", orgCode);
        params.put("keywords", keywords);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/routelist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, RouteListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据线路号获取主班次
     *
     * @param tenantId
     * @param departDate
     * @param orgCode
     * @param routeCode
     * @param keywords
     * @param handler
     */
    public void getShuttleScheduleList(String tenantId, String departDate, String orgCode, String routeCode, String keywords, final ResultHandler<ShuttleScheduleListResult> handler) {
        // Schedule list narrowed by departure date, organisation, route and keywords. Shuttle type
        // is the only value taken from AppPreferences.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("departdate", departDate);
        params.put("orgcode", orgCode);
        params.put("routecode", routeCode);
        params.put("keywords", keywords);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/schedulelist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The reply is parsed as ShuttleScheduleListResult. Parse failures reach
                        // the caller as code 4 through the catch.
                        message.obj = JsonUtils.fromJson(data.data, ShuttleScheduleListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 根据班次获取上车点
     *
     * @param tenantId
     * @param queryType
     * @param orgCode
     * @param mainSchedule
     * @param keywords
     * @param handler
     */
    public void getShuttleStationList(String tenantId, String queryType, String orgCode, String mainSchedule, String keywords, final ResultHandler<ShuttleStationListResult> handler) {
        // Station query keyed by tenant, query type, organisation and keywords, plus the stored
        // shuttle type.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("querytype", queryType);
        params.put("orgcode", orgCode);
        // mainSchedule is sent under "routecode", not under a schedule key, so the server filters
        // by whatever value the caller passes in that argument.
        params.put("routecode", mainSchedule);
        params.put("keywords", keywords);
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/stationlist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, ShuttleStationListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 发班获取车辆列表
     *
     * @param onlyShuttleVehicle
     * @param keywords
     * @param handler
     */
    public void getShuttleVehicleList(String onlyShuttleVehicle, String keywords, final ResultHandler<ShuttleVehicleListResult> handler) {
        // Shuttle vehicle list with tenant and shuttle type from AppPreferences.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("shuttletype", AppPreferences.getInstance().getShuttleType());
        params.put("keywords", keywords);
        // onlyShuttleVehicle is a String passed through unchanged as "onlyshuttlevehicle". Its
        // value is not checked or converted here.
        params.put("onlyshuttlevehicle", onlyShuttleVehicle);
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/vehiclelist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, ShuttleVehicleListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取车辆位置列表
     *
     * @param tenantId
     * @param vehicleNos
     * @param orgCodes
     * @param businessType
     * @param phone
     * @param handler
     */
    public void getShuttleVehicleLocation(String tenantId, String vehicleNos, String orgCodes, String businessType, String phone, final ResultHandler<ShuttleVehicleLocationResult> handler) {
        // Vehicle location query. Unlike most shuttle calls in this class, it adds no
        // "shuttletype" key, and every value comes from the arguments.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("vehiclenos", vehicleNos);
        params.put("orgcodes", orgCodes);
        // businessType is stored under the key "bussinesstype", spelled as here. The wire key must
        // keep that spelling for the value to be sent under the same name.
        params.put("bussinesstype", businessType);
        params.put("phone", phone);
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/vehiclelocationlist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, ShuttleVehicleLocationResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 提交勾选的订单
     *
     * @param tenantId
     * @param orderCodes
     * @param handler
     */
    public void takeOrder(String tenantId, String orderCodes, final ResultHandler<String> handler) {
        // Submits order codes for the given tenant. On success only the reply's msg reaches the
        // handler, which is why the handler is typed ResultHandler<String>.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantId);
        params.put("ordercodes", orderCodes);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/takeorder", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // data.msg is forwarded as it is. If the reply carries no msg, obj is null
                        // even on success.
                        message.obj = data.msg;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    // 通过具体班次查询单个班次
    public void getDayScheduleList(String date, PlanListResult.SchedulelistBean bean, final ResultHandler<PlanListResult> handler) {
        // A null bean returns before any request is made, and the handler is never sent a message.
        // A caller that waits for 3 or 4 after passing null receives nothing.
        if (bean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        // date is the only separate argument. Tenant, schedule code and schedule type all come
        // from the bean, so those fields must be filled before the call.
        params.put("date", date);
        params.put("tenantcode", bean.tenantcode);
        params.put("schedulecode", bean.schedulecode);
        params.put("scheduletype", bean.scheduletype);
        // This shares its endpoint with getDayScheduleListPage but sends only these four keys and
        // no page.
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/dayschedulelist/get", params, new DataCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, PlanListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * 调度设置分班  获取订单列表
     *
     * @param departDate
     * @param shuttleType
     * @param dutyType
     * @param orgCodes
     * @param startDepartTime
     * @param endDepartTime
     * @param routeCode
     * @param schedule
     * @param stationCode
     * @param contacterName
     * @param contacterPhone
     * @param handler
     */
    public void getAssignShuttleOrderList(String departDate, String shuttleType, String dutyType, String orgCodes,
                                          String startDepartTime, String endDepartTime, String routeCode, String schedule, String stationCode,
                                          String contacterName, String contacterPhone, final ResultHandler<AssignShuttleOrderResult> handler) {
        // Order list for assigning shuttle types. Tenant is read from AppPreferences, and eleven
        // filters come from the arguments.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("departdate", departDate);
        // The shuttle type here comes from the shuttleType argument, not from AppPreferences as in
        // getShuttlePassengerOrderList, so a caller can query a type other than the stored one.
        params.put("shuttletype", shuttleType);
        params.put("dutytype", dutyType);
        params.put("orgcodes", orgCodes);
        params.put("startdeparttime", startDepartTime);
        params.put("enddeparttime", endDepartTime);
        params.put("routecode", routeCode);
        params.put("schedule", schedule);
        params.put("stationcode", stationCode);
        params.put("contactername", contacterName);
        params.put("contacterphone", contacterPhone);
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/assignshuttleorderlist", params, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, AssignShuttleOrderResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消任务
     *
     * @param tenantid
     * @param taskcodes
     * @param departdate
     * @param handler
     */
    public void batchCancelTask(String tenantid, String taskcodes, String departdate, final ResultHandler<String> handler) {
        // Cancels carpool tasks for a departure date. taskcodes is passed through as one string
        // under "taskcodes", and tenant comes from the argument.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantid);
        params.put("taskcodes", taskcodes);
        params.put("departdate", departdate);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/batchcanceltask", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // Only the msg text is delivered on success, matching the
                        // ResultHandler<String> type.
                        message.obj = data.msg;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调度设置分班
     *
     * @param departDate
     * @param dutyType
     * @param assignshuttleType
     * @param orderCodelist
     * @param handler
     */
    public void assignShuttleType(String departDate, String dutyType, String assignshuttleType, String orderCodelist, final ResultHandler<MainResult> handler) {
        // Tenant is read from AppPreferences. No "shuttletype" key is added, so the stored shuttle
        // type does not affect this request.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("departdate", departDate);
        params.put("dutytype", dutyType);
        // The orders go under "ordercodelist", a key name used only by this method. The other
        // order calls use "ordercodes".
        params.put("ordercodelist", orderCodelist);
        // The target type is sent as "assigntoshuttletype", taken from the assignshuttleType
        // argument.
        params.put("assigntoshuttletype", assignshuttleType);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/assignshuttletype", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = data;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更改班车分配
     *
     * @param tenantid
     * @param taskcodes
     * @param departdate
     * @param params
     * @param handler
     */
    public void changeTaskVehicleDriver(String tenantid, String taskcodes, String departdate, CJPCDriverVehicleParams params, final ResultHandler<String> handler) {
        // A different local name is needed for the map because params already names the
        // CJPCDriverVehicleParams argument. Tenant, task codes and date are plain string entries.
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("tenantcode", tenantid);
        filterMap.put("taskcodes", taskcodes);
        filterMap.put("departdate", departdate);
        // The vehicle and driver choice is serialised by JsonUtils.toJson and stored as one string
        // under "vehicledriverdata", so a nested object travels inside the flat string map.
        filterMap.put("vehicledriverdata", JsonUtils.toJson(params));
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/changetaskvehicledriver", filterMap, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = data.msg;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a carpool task from order codes, with tenant read from AppPreferences. On success
     * only data.msg reaches the handler.
     */
    public void createTask(String ordercodes, String departdate, String taskcode, CJPCDriverVehicleParams params, final ResultHandler<String> handler) {
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        filterMap.put("ordercodes", ordercodes);
        filterMap.put("departdate", departdate);
        // taskcode is sent as given alongside the order codes. Nothing here checks whether it is
        // null or empty.
        filterMap.put("taskcode", taskcode);
        // This nests the vehicle and driver choice as JSON under "vehicledriverdata" in the same
        // way as changeTaskVehicleDriver, so both depend on how CJPCDriverVehicleParams
        // serialises.
        filterMap.put("vehicledriverdata", JsonUtils.toJson(params));
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/createtask", filterMap, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = data.msg;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one task code with an order-code string. Tenant comes from the argument, and only
     * plain strings are sent, with no JSON nesting.
     */
    public void editTaskOrders(String tenantcode, String taskcode, String ordercodes, final ResultHandler<String> handler) {
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("tenantcode", tenantcode);
        filterMap.put("taskcode", taskcode);
        filterMap.put("ordercodes", ordercodes);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/edittaskorders", filterMap, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // Success delivers data.msg, so the caller gets a message text and no
                        // updated task data.
                        message.obj = data.msg;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keyword search for carrier organisations, posted with the tenant read from AppPreferences
     * and "keywords" as the search key.
     */
    public void getAssignCarrierOrgList(String keywords, final ResultHandler<CJPCCarrierOrgBean> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("keywords", keywords);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/getassigncarrierorglist", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The reply is parsed as a single CJPCCarrierOrgBean object.
                        message.obj = JsonUtils.fromJson(data.data, CJPCCarrierOrgBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 调度司机排班列表
     *
     * @param tenantcode
     * @param orgcode
     * @param tenantdrivercode
     * @param date
     * @param taskstatus
     * @param handler
     */
    public void getDriverBoard(String tenantcode, String orgcode, String tenantdrivercode, String date, String taskstatus, final ResultHandler<DriverBoardBean> handler) {
        // GET to the driver-board endpoint. All five filters come from the arguments and none from
        // AppPreferences.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantcode);
        params.put("orgcode", orgcode);
        // The driver filter key is "tenantdrivercode". getVehicleBoard uses "vehicleno" in this
        // position, with otherwise the same keys.
        params.put("tenantdrivercode", tenantdrivercode);
        params.put("date", date);
        params.put("taskstatus", taskstatus);
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/driverspectaculars/get", params, new DataCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, DriverBoardBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Carpool driver search by tenant argument and a keyword.
     */
    public void getDriverList(String tenantcode, String keyword, final ResultHandler<CJPCDriverListResult> handler) {
        Map<String, String> filterMap = new HashMap<>();
        filterMap.put("tenantcode", tenantcode);
        // This uses the singular "keyword" key, unlike the shuttle driver list, which sends
        // "keywords".
        filterMap.put("keyword", keyword);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/getdriverlist", filterMap, new DataCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, CJPCDriverListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取司机排班的部门
     *
     * @param handler
     */
    public void getDriverBoardOrgCondition(final ResultHandler<BoardORGBean> handler) {
        // The parameter map is empty, as in getVehicleBoardOrgCondition; only the endpoint path
        // differs.
        Map<String, String> params = new HashMap<>();
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/driverspectaculars/orgcondition/get", params, new DataCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, BoardORGBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends only the stored tenant code, and the reply is parsed as MenuMessageNumResult.
     */
    public void getMenuMessageNum(final ResultHandler<MenuMessageNumResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());// 租户编码
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/home/menumessagenum/get", params, new DataCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, MenuMessageNumResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Tenant and departure date are plain entries. The filter object is serialised by
     * JsonUtils.toJson and sent as one string under "filtermap". A null filterMap argument is
     * handed to toJson as it is.
     */
    public void getOrderList(String tenantcode, String departdate, CJPCOrderListParams filterMap, final ResultHandler<CJPCOrderListResult> handler) {
        Map<String, String> params = new HashMap<>();

        params.put("tenantcode", tenantcode);
        params.put("departdate", departdate);
        // The nested filter object depends on CJPCOrderListParams serialising to the field names
        // the endpoint expects. getScheduleOrderList sends the same key the same way.
        params.put("filtermap", JsonUtils.toJson(filterMap));
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/getorderlist", params, new DataCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, CJPCOrderListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Sends an empty GET to the day-schedule condition endpoint.
     */
    public void getDayScheduleCondition(final ResultHandler<Condition> handler) {


        Map<String, String> params = new HashMap<>();
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/dayschedulelist/condition/get", params, new DataCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The reply is parsed into Condition, from the kt bean package, which is a
                        // type different from the other board and filter results.
                        message.obj = JsonUtils.fromJson(data.data, Condition.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 根据条件获取排班计划
     */
    public void getDayScheduleListPage(String page, PlanListRequest request, final ResultHandler<PlanListResult> handler) {
        // A null request returns without sending anything or notifying the handler, the same
        // silent exit as getDayScheduleList.
        if (request == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put("date", request.date);
        params.put("tenantcode", request.tenantcode);
        params.put("orgcode", request.orgcode);
        // routecode and schedulecode are turned into strings with toString, and null becomes "".
        // For example, a null routecode is stored as "" rather than as null, while a non-null one
        // is sent as its toString text. The other request fields are copied unchanged, null
        // included.
        params.put("routecode", request.routecode == null ? "" : request.routecode.toString());
        params.put("schedulecode", request.schedulecode == null ? "" : request.schedulecode.toString());
        params.put("routetype", request.routetype);
        params.put("travelstatus", request.travelstatus);
        params.put("issellable", request.issellable);
        params.put("status", request.status);
        params.put("scheduletype", request.scheduletype);
        params.put("btncode", request.btncode);
        // The page number arrives already as text and is added last under "page".
        params.put("page", page);
        // This is the same endpoint as getDayScheduleList, which sends no page and takes its keys
        // from a schedule bean instead.
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/dayschedulelist/get", params, new DataCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, PlanListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Order list for one task. Like getOrderList, it serialises the filter as JSON under
     * "filtermap", but here tenant comes from AppPreferences and "taskcode" narrows the list.
     */
    public void getScheduleOrderList(String taskCode, String departDate, CJPCOrderListParams filterMap, final ResultHandler<CJPCOrderListResult> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("taskcode", taskCode);
        params.put("departdate", departDate);
        // The reply shares the CJPCOrderListResult type with getOrderList and getTaskInfo.
        params.put("filtermap", JsonUtils.toJson(filterMap));
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/getscheduleorderlist", params, new DataCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, CJPCOrderListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Posts a "keys" search with the stored tenant code. The reply body is a JSON array rather
     * than an object.
     */
    public void getShuttleVehicleStations(String keys, final ResultHandler<List<ShuttleVehicleStation>> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("keys", keys);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/shuttle/getshuttlestationlist", params, new DataCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // The anonymous TypeToken subclass keeps the full
                        // List<ShuttleVehicleStation> type that erasure would drop from a plain
                        // class literal, so JsonUtils.fromJsonList receives the element type it
                        // should build.
                        message.obj = JsonUtils.fromJsonList(data.data, new TypeToken<List<ShuttleVehicleStation>>() {
                        }.getType());
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 获取首页菜单列表
     */
    public void getMenuList(final ResultHandler<MenuListResult> handler) {

        // Empty GET for the home menu. This method adds no tenant code or other scoping.
        Map<String, String> params = new HashMap<>();
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/home/get", params, new DataCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, MenuListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取车班详情
    public void getTaskInfo(String tenantcode, String taskCode, final ResultHandler<CJPCOrderListResult> handler) {
        // Task detail request with tenant and task code from the arguments, posted to the carpool
        // path.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantcode);
        params.put("taskcode", taskCode);
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/carpool/gettaskinfo", params, new DataCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        // Task details are parsed into the same CJPCOrderListResult type as the
                        // order lists.
                        message.obj = JsonUtils.fromJson(data.data, CJPCOrderListResult.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调度车单排班列表
     *
     * @param tenantcode
     * @param orgcode
     * @param vehicleno
     * @param date
     * @param taskstatus
     * @param handler
     */
    public void getVehicleBoard(String tenantcode, String orgcode, String vehicleno, String date, String taskstatus, final ResultHandler<VehicleBoardBean> handler) {
        // The vehicle-board counterpart of getDriverBoard, parsed as VehicleBoardBean.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", tenantcode);
        params.put("orgcode", orgcode);
        // "vehicleno" replaces the driver key of getDriverBoard, and the other four keys match
        // that method.
        params.put("vehicleno", vehicleno);
        params.put("date", date);
        params.put("taskstatus", taskstatus);
        execute2(HttpMethod.GET, ApiUrls.baseUrl + "/yt/moblie/v1.0/vehiclespectaculars/get", params, new DataCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult data, String errorMsg) {
                try {
                    if ("0000".equals(data.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(data.data, VehicleBoardBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, errorMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, errorMsg, 4);
                    e.printStackTrace();
                }
            }
        });
    }
}
