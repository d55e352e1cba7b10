/*
 * Client for the taxi driver endpoints. Each public method builds a string parameter map, always
 * adds the tenant code from AppPreferences, and POSTs it through the inherited execute2 to
 * ApiUrls.baseUrl plus a fixed path. Replies come back through a DataCallback and are forwarded to
 * the caller's handler. A success code sends a message with what 3 and a payload, usually parsed
 * from result.data. A transport error, an unhandled code, or an exception while building the
 * success message goes to parseAndSend with 4, carrying either the error text or the raw reply
 * JSON.
 */
package driverserver;

import android.os.Handler;
import android.os.Message;

import com.alrolix.ytdriver.app.bean.MainResult;
import app.config.ApiUrls;
import app.config.AppPreferences;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.taxi.bean.DriverTripWrapper;
import com.alrolix.ytdriver.taxi.bean.GetAcceptOrder;
import com.alrolix.ytdriver.taxi.bean.HomeInitBean;
import com.alrolix.ytdriver.taxi.bean.InitPayParam;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.bean.PayFeesHistory;
import com.alrolix.ytdriver.taxi.bean.PayFeesParam;
import com.alrolix.ytdriver.taxi.bean.PayInfoBean;
import com.alrolix.ytdriver.taxi.bean.RunCarBean;
import com.alrolix.ytdriver.taxi.bean.TodaySummary;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出租车相关接口
 *
 */

public class DriverTaxiApi extends HttpRequestManager {

    /**
     * 接单
     */
    public void acceptOrder(String orderCode, final Handler resultHandler) {
        // Accepts an order, taking the departure code from AppPreferences rather than from the
        // caller. On 0000 the payload is the server's msg text, so the handler receives a String.
        Map<String, String> params = new HashMap<>();
        params.put("ordercode", orderCode);
        params.put("departurecode", AppPreferences.getInstance().getWycDepartureCode());
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/acceptorder", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                // Transport failures pass the error text, not a JSON body, to parseAndSend.
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    // The literal comes first, so a null code falls to the else branch instead of
                    // throwing; a null result still throws and is caught below.
                    if ("0000".equals(result.code)) {
                        // obtainMessage takes a pooled Message already targeted at this handler,
                        // and sendMessage then delivers it on the handler's Looper thread.
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = result.msg;
                        // what 3 marks success throughout this class; failures are routed through
                        // parseAndSend with 4 instead.
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        // Codes other than success pass the full reply JSON, not just result.msg,
                        // so parseAndSend receives the whole envelope.
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    // Any exception while building the success message sends the raw reply JSON
                    // down the same path as a server error.
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }


    public void driverDepartureStop(String waycode, String stopspot, final Handler resultHandler) {
        // waycode is sent as vehiclecode and stopspot as departurecode.
        Map<String, String> params = new HashMap<>();
        params.put("vehiclecode", waycode);
        params.put("departurecode", stopspot);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/driverdeparturestop", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        // Parsing happens before sendMessage, so malformed data never produces a
                        // what-3 message and instead ends in the catch below.
                        msg.obj = JsonUtils.fromJson(result.data, RunCarBean.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else if ("1001".equals(result.code)) {
                        RunCarBean bean = new RunCarBean();
                        // The nested status object is assigned first so the two fields below have
                        // an object to land in.
                        bean.driverDepartureStatusVo= new RunCarBean.DriverDepartureStatusVo();
                        bean.driverDepartureStatusVo.departureresult = result.code;
                        bean.driverDepartureStatusVo.msg = result.msg;
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = bean;
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }


    public void getAcceptOrderList(String limit, String pageNum, final Handler resultHandler) {
        // limit and page are forwarded unchanged as strings; on success the payload is a
        // GetAcceptOrder parsed from result.data.
        Map<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", pageNum);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getacceptorderlist", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, GetAcceptOrder.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getDriverDepartureLog(final Handler resultHandler) {
        // Sends only the tenant code; on success the payload is a HomeInitBean.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getdriverdeparturelog", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, HomeInitBean.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getDriverTripList(int level, int page, String data, final ResultHandler<DriverTripWrapper> resultHandler) {
        // The level argument goes out as limit and page is stringified, so level 20 and page 1 are
        // sent as "20" and "1". data is passed unchanged as filterjson.
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(level));
        params.put("page", String.valueOf(page));
        params.put("filterjson", data);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getdrivertriplist", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                // The handler here is a ResultHandler typed to DriverTripWrapper, but it receives
                // messages by the same what-3 and parseAndSend scheme as the Handler-based calls.
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, DriverTripWrapper.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getDriverTripSummary(final Handler resultHandler) {
        // Sends only the tenant code; on success the payload is a TodaySummary.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getdrivertripsummary", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, TodaySummary.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getNewOrderList(String code, String coord, final Handler resultHandler) {
        Map<String, String> params = new HashMap<>();
        // code and coord go out as departurecode and coordinate.
        params.put("departurecode", code);
        params.put("coordinate", coord);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getneworderlist", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        // The anonymous TypeToken subclass keeps the element type that erasure
                        // would otherwise drop, so the payload is a List of
                        // GetAcceptOrder.AcceptOrder.
                        msg.obj = JsonUtils.fromJsonList(result.data,
                                new TypeToken<List<GetAcceptOrder.AcceptOrder>>() {
                                }.getType());
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getPayMonthList(String pageNum, final Handler resultHandler) {
        // Fetches one page of the fee month list. The fee endpoints sit under the nualfee path
        // segment, unlike the order and trip calls. On success the payload is a PayFeesHistory.
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/nualfee/paymonthlist", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, PayFeesHistory.class);;
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void createPayParam(String code, String month, String param, final Handler resultHandler) {
        // code is sent as gatewayid and param as needpayamount; month passes unchanged. On success
        // the payload is a PayFeesParam.
        Map<String, String> params = new HashMap<>();
        params.put("gatewayid", code);
        params.put("month", month);
        params.put("needpayamount", param);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/nualfee/createpayparam", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, PayFeesParam.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getFeePayStatus(String code, String id, final Handler resultHandler) {
        // code is sent as ordercode and id as gatewayid. This call queries the fee path while
        // getPayStatus queries the trip path, yet both parse a PayInfoBean.
        Map<String, String> params = new HashMap<>();
        params.put("ordercode", code);
        params.put("gatewayid", id);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/nualfee/getpaystatus", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, PayInfoBean.class);;
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void initDriverPayMonth(final Handler resultHandler) {
        // Sends only the tenant code; on success the payload is an InitPayParam.
        Map<String, String> params = new HashMap<>();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/nualfee/initdriverpaymonth", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, InitPayParam.class);;
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void getOrderInfo(String orderCode, final Handler resultHandler) {
        // On success the payload is an OrderInfo, the same type operationTrip returns.
        Map<String, String> params = new HashMap<>();
        params.put("ordercode", orderCode);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getorderinfo", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, OrderInfo.class);;
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void payScan(String orderCode, String payamount, String payBarcode, final Handler resultHandler) {
        // payBarcode is sent as paybarcode. As in acceptOrder, success delivers result.msg as a
        // String rather than parsed data.
        Map<String, String> params = new HashMap<>();
        params.put("ordercode", orderCode);
        params.put("payamount", payamount);
        params.put("paybarcode", payBarcode);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/payscan", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = result.msg;
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void payOffline(String forceFlag, String orderCode, String payAmount,
                           String fareFee, String otherFee, final Handler resultHandler) {
        // forceFlag is sent as forceflag, alongside the order code and the three amounts, each
        // passed unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("ordercode", orderCode);
        params.put("payamount", payAmount);
        params.put("farefee", fareFee);
        params.put("otherfee", otherFee);
        params.put("forceflag", forceFlag);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/payoffline", params,
                new DataCallback() {
                    @Override
                    public void onError(String errorMsg) {
                        parseAndSend(resultHandler, errorMsg, 4);
                    }

                    @Override
                    public void onResult(MainResult result, String resultJson) {
                        try {
                            // Both 0000 and 1111 count as success here, and the whole MainResult
                            // is sent as the payload, so the receiver must read its code to tell
                            // them apart.
                            if ("0000".equals(result.code)||"1111".equals(result.code)) {
                                Message msg = resultHandler.obtainMessage();
                                msg.obj = result;
                                msg.what = 3;
                                resultHandler.sendMessage(msg);
                            } else {
                                parseAndSend(resultHandler, resultJson, 4);
                            }
                        } catch (Exception e) {
                            parseAndSend(resultHandler, resultJson, 4);
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getPayStatus(String ordercode, final Handler resultHandler) {
        // Queries the trip payment status of one order; on success the payload is a PayInfoBean,
        // the same type getFeePayStatus returns.
        Map<String, String> params = new HashMap<>();
        params.put("ordercode", ordercode);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/getpaystatus", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        msg.obj = JsonUtils.fromJson(result.data, PayInfoBean.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }

    public void operationTrip(String code, String param, String coord, String wechat, final Handler resultHandler) {
        Map<String, String> params = new HashMap<>();
        // param is sent as operationtype, wechat as phonesign and coord as coordinate.
        params.put("ordercode", code);
        params.put("operationtype", param);
        params.put("coordinate", coord);
        params.put("phonesign", wechat);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        execute2(HttpMethod.POST, ApiUrls.baseUrl + "/yt/moblie/v1.0/taxi/operationtrip", params, new DataCallback() {
            @Override
            public void onError(String errorMsg) {
                parseAndSend(resultHandler, errorMsg, 4);
            }

            @Override
            public void onResult(MainResult result, String resultJson) {
                try {
                    if ("0000".equals(result.code)) {
                        Message msg = resultHandler.obtainMessage();
                        // On success the payload is an OrderInfo parsed from result.data.
                        msg.obj = JsonUtils.fromJson(result.data, OrderInfo.class);
                        msg.what = 3;
                        resultHandler.sendMessage(msg);
                    } else {
                        parseAndSend(resultHandler, resultJson, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(resultHandler, resultJson, 4);
                    e.printStackTrace();
                }
            }
        });
    }


}
