/*
 * Wraps a set of ticket-sale backend endpoints, one public method per endpoint, and reports each
 * outcome to a caller-supplied ResultHandler as a single android Message. Each method builds a map
 * of string parameters and forms the URL by appending an ApiUrls path to ApiUrls.baseUrl. It then
 * passes both, with the HTTP verb, to the inherited execute2 together with an anonymous
 * DataCallback. That callback turns the reply into either a message with what 3 carrying a typed
 * object, or a call to parseAndSend with 4. Success is decided by comparing MainResult.code with
 * "0000", except in queryScheduleStatus, which delivers any result it receives. The class declares
 * no fields of its own, so calls are independent of each other apart from whatever state
 * HttpRequestManager keeps.
 */
package app.dao;

import android.os.Message;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.tts.DeviceInfo;

import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.alrolix.ytdriver.handsale.bean.CheckTicketBean;
import com.alrolix.ytdriver.handsale.bean.ChoosePointBean;
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.alrolix.ytdriver.handsale.bean.PayOrderCode;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.alrolix.ytdriver.handsale.bean.QueryTicketsBean;
import com.alrolix.ytdriver.handsale.bean.RidepassBean;
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean;
import com.alrolix.ytdriver.handsale.bean.SalePeriodBean;
import com.alrolix.ytdriver.handsale.bean.SellStatusBean;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;
import com.alrolix.ytdriver.handsale.bean.VehicleBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 售票相关接口请求，回调消息 what 为 3 表示成功，4 表示失败。
 */
public class HandSaleApi extends HttpRequestManager {

    /**
     * 查询班次状态
     *
     * @param departDate 乘车日期
     * @param departName 乘车站名称
     * @param reachName 到站名称
     * @param vehicleNo 车牌号
     * @param sellType 售票类型
     */
    public void queryScheduleStatus(final String departName, final String reachName,
                              final String departDate, final String sellType,
                                    final String vehicleNo, final ResultHandler<MainResult> handler) {
        // Keys are the query names the server expects, so a renamed Java parameter must keep its
        // string key. A null argument is still put into the map; how it is sent depends on
        // execute2. The positional order here is departName, reachName, departDate, sellType,
        // vehicleNo, which differs from the order in the Javadoc, so callers passing five plain
        // strings must follow the signature.
        HashMap<String, String> params = new HashMap();
        params.put("departname", departName);
        params.put("reachname", reachName);
        params.put("departdate", departDate);
        params.put("selltype", sellType);
        // A fixed literal sent on every call, not taken from any argument.
        params.put("mobileversion", "1");
        params.put("vehicleno", vehicleNo);
        // The tenant code is read from the AppPreferences singleton at call time, so it must be
        // stored there before this request is made. Several other methods take tenantcode as an
        // argument instead.
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        // The URL is plain string concatenation with no query string; the parameters reach the
        // server only through the map handed to execute2.
        String url = ApiUrls.baseUrl + ApiUrls.scheduleStatusPath;
        // execute2 drives the request and later calls back into onStart, onError or onResult on
        // this anonymous DataCallback, which captures the final handler argument.
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                // The transport error text is dropped and an empty string goes to parseAndSend, so
                // the handler receives failure code 4 with no reason attached.
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // There is no code check and no isCancelled check here: whatever MainResult
                // arrives, including one whose code is not "0000", is delivered with what 3. The
                // receiving handler must inspect result.code itself to tell a business failure
                // from a success.
                try{
                    // obtainMessage reuses a pooled Message bound to this handler. obj and what
                    // are filled in before sendMessage, because after sending, the message belongs
                    // to the queue and must not be changed.
                    Message message = handler.obtainMessage();
                    message.obj = result;
                    message.what = 3;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // Only an exception thrown while building or sending the message reaches this
                    // path, and it reports failure with the server's message text.
                    parseAndSend(handler, resultMsg, 4);
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 查询系统参数
     */
    public void querySystemParams(final ResultHandler<SystemParmBean> handler) {

        // The device id is sent as devicesn together with the tenant code from preferences; the
        // caller supplies no parameters.
        HashMap<String, String> params = new HashMap();
        params.put("devicesn", DeviceInfo.getDeviceId());
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        String url = ApiUrls.baseUrl + ApiUrls.systemParamsPath;
        // Unlike most query methods, this callback does not consult isCancelled, so a reply is
        // delivered even after cancellation.
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                try{
                    // The constant is compared first, so a null code counts as failure instead of
                    // throwing. A null result throws NullPointerException on result.code, and the
                    // catch below turns that into failure 4.
                    if ("0000".equals(result.code)) {
                        Message message = handler.obtainMessage();
                        // result.data is parsed into SystemParmBean by JsonUtils. If parsing
                        // throws, control jumps to the catch and the handler sees failure rather
                        // than a partial object.
                        message.obj = JsonUtils.fromJson(result.data, SystemParmBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        // Business failure: the server's resultMsg is forwarded so the handler can
                        // show why the code was not "0000".
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, resultMsg, 4);
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 查询售票时段
     *
     * @param sellType 售票类型
     */
    public void querySalePeriod(final String sellType, final ResultHandler<SalePeriodBean> handler) {

        HashMap<String, String> params = new HashMap();
        // sellType is forwarded unchanged; this method does not check it against a set of values.
        params.put("selltype", sellType);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        String url = ApiUrls.baseUrl + ApiUrls.salePeriodPath;
        // This is a GET with no cancellation check in onResult, so the handler always gets exactly
        // one message once execute2 reports a result or an error.
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                try{
                    // For example, a reply with code "0000" and data holding a sale-period object
                    // yields what 3 with a SalePeriodBean. A reply with code "1001" yields
                    // parseAndSend(handler, resultMsg, 4).
                    if ("0000".equals(result.code)) {
                        Message message = handler.obtainMessage();
                        message.obj = JsonUtils.fromJson(result.data, SalePeriodBean.class);
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, resultMsg, 4);
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 根据关键字查询客票
     * @param keywords :查询关键字
     * @param tenantcode :租户代码
     * @param schedulecode 班次代码
     */
    public void queryTickets(final String keywords, final String tenantcode, final String schedulecode,
                             final ResultHandler<QueryTicketsBean> handler) {

        // Here tenantcode and schedulecode come from the caller, not from AppPreferences, so the
        // search is scoped to whatever tenant the caller passes.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("schedulecode", schedulecode);
        params.put("keywords", keywords);
        String url = ApiUrls.baseUrl + ApiUrls.ticketsPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // When the request was cancelled, the reply is discarded and nothing is sent at
                // all, neither 3 nor 4. Code waiting on this handler must not depend on a message
                // arriving after cancelling.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The parsed QueryTicketsBean is delivered whole; the local variable name
                        // is unrelated to its type.
                        QueryTicketsBean stationInfo = JsonUtils.fromJson(result.data, QueryTicketsBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 根据订单号查询售票状态
     * @param ordercode :订单号
     * @param paybarcode :支付条码
     */
    public void querySellStatus(final String ordercode, final String paybarcode,
                                final String tenantcode, final String selltype,
                             final ResultHandler<SellStatusBean> handler) {

        // Both ordercode and paybarcode are sent every time, even when one is null, along with the
        // caller's tenantcode and selltype.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("ordercode", ordercode);
        params.put("paybarcode", paybarcode);
        params.put("selltype", selltype);
        String url = ApiUrls.baseUrl + ApiUrls.sellStatusPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // Same cancellation rule: a cancelled status query produces no message.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The whole data object becomes a SellStatusBean. Any parse failure lands
                        // in the catch below and is reported with resultMsg.
                        SellStatusBean stationInfo = JsonUtils.fromJson(result.data, SellStatusBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 根据orgcode，routecode，schedulecode,departdate查询上下车点
     * orgcode :班次机构编码
     * routecode :班次路径编码
     * schedulecode :班次代码
     * departdate  :乘车日期
     */
    public void queryChoosePoints(final String orgcode, final String routecode,
                                  final String schedulecode, final String departdate,
                                  final String startStation, final String endStation,
                                  final ResultHandler<ChoosePointBean> handler) {

        // Tenant comes from preferences, while the other six values are forwarded as given.
        // startStation and endStation are sent under the keys startstationcode and endstationcode.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("orgcode", orgcode);
        params.put("routecode", routecode);
        params.put("schedulecode", schedulecode);
        params.put("departdate", departdate);
        params.put("startstationcode", startStation);
        params.put("endstationcode", endStation);
        String url = ApiUrls.baseUrl + ApiUrls.choosePointsPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // Dropped without a message if cancelled, like the other lookups.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The reply is parsed into ChoosePointBean and passed to the handler as
                        // obj with what 3.
                        ChoosePointBean stationInfo = JsonUtils.fromJson(result.data, ChoosePointBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 根据班次信息获取下单准备数据
     * orgcode :班次机构编码
     * routecode :班次路径编码
     * schedulecode :班次代码
     * departdate  :乘车日期
     */
    public void prepareOrder(final String orgcode, final String routecode,
                                  final String schedulecode, final String departdate,
                                  final String segmentid, final String selltype,
                                  final ResultHandler<OrderPrepareBean> handler) {

        // Seven keys are sent: the preference tenant plus the six arguments, including segmentid
        // and selltype, which the Javadoc does not list.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("orgcode", orgcode);
        params.put("routecode", routecode);
        params.put("schedulecode", schedulecode);
        params.put("departdate", departdate);
        params.put("segmentid", segmentid);
        params.put("selltype", selltype);
        String url = ApiUrls.baseUrl + ApiUrls.preparePath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                // Unlike the other methods, the transport error text is forwarded to parseAndSend
                // instead of an empty string, so the handler can see why the request failed.
                parseAndSend(handler, errorMessage, 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        OrderPrepareBean stationInfo = JsonUtils.fromJson(result.data, OrderPrepareBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        // On a non-"0000" code this passes MainResult.msg rather than the
                        // resultMsg argument, while the catch below still uses resultMsg. The two
                        // sources may differ.
                        parseAndSend(handler, result.msg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 修改电子客票
     * @param ordercode :订单号
     * @param operationtype 操作类型
     * @param tenantcode :租户代码
     *
     */
    public void updateOrderOperation(final String ordercode, final String operationtype,
                                final String tenantcode, final ResultHandler<MainResult> handler) {

        // Sent with the caller's tenantcode; operationtype is forwarded unchanged and not
        // validated here.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("ordercode", ordercode);
        params.put("operationtype", operationtype);
        String url = ApiUrls.baseUrl + ApiUrls.orderOperationPath;
        // This is a POST, and onResult has no isCancelled check, so the outcome of the operation
        // is always reported.
        execute2(HttpMethod.POST, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                try{
                    if ("0000".equals(result.code)) {
                        Message message = handler.obtainMessage();
                        // On success the entire MainResult is delivered rather than a parsed bean,
                        // so the handler reads code, msg or data from it directly.
                        message.obj = result;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 提交订单，成功时返回订单号
     */
    public void submitOrder(String tenantcode, String schedulecode, String origindepartdate, String checkincode,
                            String startstationcode, String endstationcode, String needpayamount,
                            String passengerlist,
                            String selltype,
                            final ResultHandler<String> handler) {

        // These parameters are not final because only the map, not the arguments, is used inside
        // the callback. The nine keys here match those in verifyOrder.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("schedulecode", schedulecode);
        params.put("origindepartdate", origindepartdate);
        params.put("checkincode", checkincode);
        params.put("startstationcode", startstationcode);
        params.put("endstationcode", endstationcode);
        params.put("needpayamount", needpayamount);
        // passengerlist is sent as one pre-built string; this method does not encode or inspect
        // it.
        params.put("passengerlist", passengerlist);
        params.put("selltype", selltype);
        String url = ApiUrls.baseUrl + ApiUrls.submitOrderPath;
        execute2(HttpMethod.POST, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // Only the ordercode field of the parsed PayOrderCode is delivered, so
                        // ResultHandler<String> receives a bare order code. If the parsed bean is
                        // null, reading ordercode throws and the catch reports failure 4, even
                        // though the server answered "0000".
                        PayOrderCode stationInfo = JsonUtils.fromJson(result.data, PayOrderCode.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo.ordercode;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 校验订单，通过时返回 true
     */
    public void verifyOrder(String tenantcode, String schedulecode, String origindepartdate, String checkincode,
                            String startstationcode, String endstationcode, String needpayamount,
                            String passengerlist,
                            String selltype,
                            final ResultHandler<Boolean> handler) {

        // This sends the same nine keys as submitOrder but to verifyOrderPath. A change to one
        // parameter list should be mirrored in the other if both are to describe the same order.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("schedulecode", schedulecode);
        params.put("origindepartdate", origindepartdate);
        params.put("checkincode", checkincode);
        params.put("startstationcode", startstationcode);
        params.put("endstationcode", endstationcode);
        params.put("needpayamount", needpayamount);
        params.put("passengerlist", passengerlist);
        params.put("selltype", selltype);
        String url = ApiUrls.baseUrl + ApiUrls.verifyOrderPath;
        execute2(HttpMethod.POST, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // A cancelled verification sends nothing, so the caller gets neither true nor a
                // failure.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        Message message = handler.obtainMessage();
                        // The value is autoboxed to Boolean.TRUE. A rejected order is never
                        // reported as false; it arrives as what 4 through parseAndSend, so obj is
                        // only ever true on a what 3 message.
                        message.obj = true;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 带支付条码提交订单，成功时返回订单号
     */
    public void submitOrderWithBarcode(String tenantcode, String schedulecode, String origindepartdate, String checkincode,
                            String startstationcode, String endstationcode, String needpayamount,
                                       String paybarcode,
                            String passengerlist,
                            String selltype,
                            final ResultHandler<String> handler) {

        // Ten keys are sent: submitOrder's nine plus paybarcode.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("schedulecode", schedulecode);
        params.put("origindepartdate", origindepartdate);
        params.put("checkincode", checkincode);
        params.put("startstationcode", startstationcode);
        params.put("endstationcode", endstationcode);
        params.put("needpayamount", needpayamount);
        params.put("paybarcode", paybarcode);
        params.put("passengerlist", passengerlist);
        params.put("selltype", selltype);
        String url = ApiUrls.baseUrl + ApiUrls.submitOrderWithBarcodePath;
        execute2(HttpMethod.POST, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // As in submitOrder, only ordercode reaches the handler. A null bean or
                        // missing field path ends in the catch with failure.
                        PayOrderCode stationInfo = JsonUtils.fromJson(result.data, PayOrderCode.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo.ordercode;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 查询城市列表
     * @param word 站名，拼音，首字母
     * @param querytype 方式类型
     * @param tenantcode 租户代码
     * @param departname 指定的乘车站
     */
    public void queryPlaces(final String tenantcode, final String querytype, final String departname,
                            final String word, final ResultHandler<PlaceBean> handler) {

        // All four values come from the caller, including tenantcode; word and querytype are
        // forwarded unchanged.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("querytype", querytype);
        params.put("departname", departname);
        params.put("word", word);
        String url = ApiUrls.baseUrl + ApiUrls.placesPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // A cancelled search produces no message, so rapid successive searches can end
                // with only the latest uncancelled one answering.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The reply is parsed into PlaceBean and delivered as obj with what 3.
                        PlaceBean stationInfo = JsonUtils.fromJson(result.data, PlaceBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = stationInfo;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 根据班次代码，乘车日期，检票代码查询途经站
     * @param tenantcode 租户代码
     * @param schedulecode 班次代码
     * @param departDate 乘车日期
     * @param checkinCode 检票代码
     */
    public void queryRouteViaStations(final String tenantcode, final String schedulecode,
                            final String departDate, final String checkinCode,
                                      final ResultHandler<RoutViaStationsBean> handler) {

        // The departDate argument is sent under the key origindepartdate, not departdate, so the
        // value must be in the form the server expects for that key.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("schedulecode", schedulecode);
        params.put("origindepartdate", departDate);
        params.put("checkincode", checkinCode);
        String url = ApiUrls.baseUrl + ApiUrls.routeViaStationsPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                if (isCancelled()) {
                    return;
                }
                // Reached only when the request was not cancelled; parse or dispatch errors fall
                // into the catch and are reported with resultMsg.
                try{
                    if ("0000".equals(result.code)) {
                        // The whole data object is parsed into RoutViaStationsBean.
                        RoutViaStationsBean routViaStationsBean = JsonUtils.fromJson(result.data, RoutViaStationsBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = routViaStationsBean;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 查询乘车凭证
     *
     * @param ordercode 订单码
     * @param ismergeprint 是否合并打印
     * @param tenantcode 租户代码
     * @param selltype 售票类型
     * @param devicesn 设备号
     */
    public void queryRidepass(final String ordercode, final String ismergeprint,
                              final String tenantcode, final String devicesn,
                              final String selltype,
                                      final ResultHandler<RidepassBean> handler) {

        // ismergeprint and devicesn are taken as strings from the caller, not from DeviceInfo,
        // unlike querySystemParams and reportDeviceStatus.
        HashMap<String, String> params = new HashMap();
        params.put("ordercode", ordercode);
        params.put("ismergeprint", ismergeprint);
        params.put("tenantcode", tenantcode);
        params.put("devicesn", devicesn);
        params.put("selltype", selltype);
        String url = ApiUrls.baseUrl + ApiUrls.ridepassPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // No message is sent for a cancelled pass query.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The reply is parsed into RidepassBean and delivered with what 3.
                        RidepassBean ridepassBean = JsonUtils.fromJson(result.data, RidepassBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = ridepassBean;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 上报设备状态
     */
    public void reportDeviceStatus( final ResultHandler<MainResult> handler) {

        // The parameters are the same pair as in querySystemParams, the device id and the
        // preference tenant, but sent as a POST to deviceStatusPath.
        HashMap<String, String> params = new HashMap();
        params.put("devicesn", DeviceInfo.getDeviceId());
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        String url = ApiUrls.baseUrl + ApiUrls.deviceStatusPath;
        execute2(HttpMethod.POST, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // There is no cancellation check: a status report always ends in one message, what
                // 3 with the full MainResult or what 4.
                try{
                    if ("0000".equals(result.code)) {
                        Message message = handler.obtainMessage();
                        // The raw MainResult is the success payload, since no data bean is parsed
                        // here.
                        message.obj = result;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    parseAndSend(handler, resultMsg, 4);
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取车辆信息
     *
     * @param keyword 关键字
     */
    public void queryVehicles(final String keyword, final ResultHandler<List<VehicleBean>> handler) {

        // The keyword is sent as keyword, singular, unlike queryTickets, which uses keywords.
        HashMap<String, String> params = new HashMap();
        params.put("keyword", keyword);
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        String url = ApiUrls.baseUrl + ApiUrls.vehiclesPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                if (isCancelled()) {
                    return;
                }
                try{
                    if ("0000".equals(result.code)) {
                        // result.data must be a JSON object; array or malformed text makes the
                        // JSONObject constructor throw JSONException, which the catch turns into
                        // failure 4.
                        JSONObject jsonObject = new JSONObject(result.data);
                        // optString returns an empty string when vehiclelist is absent instead of
                        // throwing. What fromJsonList then yields depends on JsonUtils.
                        String vehicleArray = jsonObject.optString("vehiclelist");
                        Message message = handler.obtainMessage();
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so the list holds VehicleBean objects rather than untyped maps.
                        // The message carries a List<VehicleBean>.
                        message.obj = JsonUtils.fromJsonList(vehicleArray, new TypeToken<List<VehicleBean>>(){}.getType());
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 根据班次获取此班次的配客信息。
     *
     * @param tenantcode    租户代码
     * @param schedulecode  班次代码
     * @param departdate   乘车日期
     */
    public void queryFlowsTaskList(final String tenantcode, final String schedulecode,
                                   final String departdate,
                                   final ResultHandler<FlowsTaskListBean> handler) {

        // Three caller-supplied keys are sent: tenantcode, schedulecode and departdate, the last
        // under the plain departdate key.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("schedulecode", schedulecode);
        params.put("departdate", departdate);

        String url = ApiUrls.baseUrl + ApiUrls.flowsTaskListPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // A cancelled request is answered with no message.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The reply is parsed into FlowsTaskListBean and delivered as obj.
                        FlowsTaskListBean flowsTaskListBean = JsonUtils.fromJson(result.data, FlowsTaskListBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = flowsTaskListBean;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 根据keyword模糊查询检票班次
     *
     * @param keyword    查询关键字
     */
    public void queryCheckInSchedules(final String keyword,
                                   final ResultHandler<CheckInScheduleBean> handler) {

        // Tenant is read from preferences, and requestversion is a fixed literal sent on every
        // call.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", AppPreferences.getInstance().getMaintenantCode());
        params.put("keyword", keyword);
        params.put("requestversion", "1");
        String url = ApiUrls.baseUrl + ApiUrls.checkInSchedulesPath;
        execute2(HttpMethod.GET, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // Silently dropped when cancelled, like the other searches.
                if (isCancelled()) {
                    return;
                }

                try{
                    if ("0000".equals(result.code)) {
                        // The reply is parsed into CheckInScheduleBean and delivered with what 3.
                        CheckInScheduleBean checkInScheduleBean = JsonUtils.fromJson(result.data, CheckInScheduleBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = checkInScheduleBean;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 查询检票信息
     *
     * @param tenantcode    租户代码
     * @param schedulecode  班次代码
     * @param keywords  查询关键字
     */
    public void queryCheckTicket(final String tenantcode, final String origindepartdate, final String schedulecode, final String checkincode,
                                      final String stationcode, final String keywords, final String loadingstationcode,
                                      final ResultHandler<CheckTicketBean> handler) {

        // Seven caller-supplied keys are sent, including stationcode and loadingstationcode, which
        // the Javadoc does not describe.
        HashMap<String, String> params = new HashMap();
        params.put("tenantcode", tenantcode);
        params.put("origindepartdate", origindepartdate);
        params.put("schedulecode", schedulecode);
        params.put("checkincode", checkincode);
        params.put("stationcode", stationcode);
        params.put("keywords", keywords);
        params.put("loadingstationcode", loadingstationcode);

        String url = ApiUrls.baseUrl + ApiUrls.checkTicketPath;
        // Sent as a POST, unlike the GET lookups, so execute2 receives the map for a POST request.
        execute2(HttpMethod.POST, url, params, new DataCallback() {
            @Override
            public void onError(String errorMessage) {
                parseAndSend(handler, "", 4);
            }

            @Override
            public void onResult(MainResult result, String resultMsg) {
                // When cancelled, no message is sent, so the caller cannot tell a cancelled check
                // from one still waiting.
                if (isCancelled()) {
                    return;
                }
                try{
                    if ("0000".equals(result.code)) {
                        // The local is named checkInScheduleBean but holds the CheckTicketBean
                        // parsed from result.data.
                        CheckTicketBean checkInScheduleBean = JsonUtils.fromJson(result.data, CheckTicketBean.class);
                        Message message = handler.obtainMessage();
                        message.obj = checkInScheduleBean;
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        parseAndSend(handler, resultMsg, 4);
                    }
                } catch (Exception e) {
                    // Any exception during parsing or dispatch is printed and reported to the
                    // handler as failure 4 with resultMsg.
                    e.printStackTrace();
                    parseAndSend(handler, resultMsg, 4);
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


}
