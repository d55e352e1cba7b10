/*
 * Wraps six driver and device HTTP endpoints under ApiUrls.baseUrl. Each method builds a parameter
 * map from its string arguments and passes it, with a DataCallback, to the inherited execute2. The
 * callback reports the outcome through the caller's ResultHandler. A response code of "0000" posts
 * a message with what = 3, whose obj holds the method's result. Transport errors, other codes and
 * exceptions while handling the response go to parseAndSend with 4. The methods share only the
 * SUCCESS_CODE constant, so no call order is needed between them.
 */
package app.server

import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.DataCallback
import com.alrolix.ytdriver.app.dataoperate.HttpMethod
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.equipment.bean.OrderPreBean
import com.alrolix.ytdriver.equipment.bean.SellRecordsBean
import com.alrolix.ytdriver.manage.bean.OccupancyVehiclesBean
import com.alrolix.ytdriver.manage.bean.VehiclenoResult
import com.google.gson.Gson
import app.config.ApiUrls

/**
 * Every method relies on execute2 from HttpRequestManager to send the request and invoke the
 * DataCallback built here.
 */
class DeviceApi : HttpRequestManager() {

    /**
     * 报站接口 /yt/driver/v1.0/schedule/arrivestation，报告车辆到达指定站
     */
    fun reportArrival(
        tenantcode: String,
        origindepartdate: String,
        schedulecode: String,
        checkincode: String,
        operationtype: String,
        stationcode: String,
        handler: ResultHandler<String>
    ) {


        // The map is filled step by step here, while the other methods pass a mapOf with the same
        // kind of key-to-value pairs; the key strings are sent as the parameter names.
        val params = HashMap<String, String>()
        params.put("tenantcode", tenantcode)
        params.put("origindepartdate", origindepartdate)
        params.put("schedulecode", schedulecode)
        params.put("checkincode", checkincode)
        params.put("operationtype", operationtype)
        params.put("stationcode", stationcode)
        execute2(
            HttpMethod.POST,
            ApiUrls.baseUrl + "/yt/driver/v1.0/schedule/arrivestation",
            params,
            object : DataCallback() {
                // The request layer's error text, not a response body, is passed to parseAndSend
                // with 4.
                override fun onError(error: String) {
                    parseAndSend(handler, error, 4)
                }


                override fun onResult(mainResult: MainResult, json: String) {
                    try {
                        // Only an exact "0000" counts as success; any other code, null included,
                        // falls to the else branch with the raw json.
                        if (SUCCESS_CODE == mainResult.code) {
                            val msg = handler.obtainMessage()
                            // The success payload is only the server's msg text, which fits
                            // ResultHandler<String>.
                            msg.obj = mainResult.msg
                            msg.what = 3
                            handler.sendMessage(msg)
                        } else {
                            parseAndSend(handler, json, 4)
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while building or sending the success message is
                        // reported as a failure with the raw json before the stack trace is
                        // printed.
                        parseAndSend(handler, json, 4)
                        e.printStackTrace()
                    }

                }
            })
    }


    /**
     * 发车签到接口 /yt/driver/v1.0/schedule/depart
     */
    fun departSchedule(
        tenantcode: String,
        origindepartdate: String,
        schedulecode: String,
        checkincode: String,
        vehicleno: String,
        handler: ResultHandler<VehiclenoResult>
    ) {
        execute2(
            HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/schedule/depart",
            mapOf(
                "tenantcode" to tenantcode, "origindepartdate" to origindepartdate, "schedulecode" to schedulecode
                , "checkincode" to checkincode, "vehicleno" to vehicleno
            ), object : DataCallback() {
                override fun onError(error: String) {
                    parseAndSend(handler, error, 4)
                }


                override fun onResult(mainResult: MainResult, json: String) {
                    try {
                        // It is created before the branch so that both the "0000" branch and the
                        // "1002" branch can fill it.
                        val vehiclenoResult = VehiclenoResult()
                        if (SUCCESS_CODE == mainResult.code) {
                            val msg = handler.obtainMessage()
                            vehiclenoResult.code = mainResult.code
                            vehiclenoResult.message = mainResult.msg
                            msg.obj = vehiclenoResult
                            msg.what = 3
                            handler.sendMessage(msg)
                        } else if ("1002" == mainResult.code) {
                            // 1002：返回占用车辆信息
                            val msg = handler.obtainMessage()
                            // Code "1002" also goes out with what = 3, so the handler must check
                            // vehiclenoResult.code to tell it apart from success; here only the
                            // code and the occupancy bean are set, and message stays unset.
                            vehiclenoResult.code = mainResult.code
                            // A data string that cannot be parsed throws into the catch below and
                            // is reported with 4 instead of 3.
                            vehiclenoResult.mOccupancyVehiclesBean = JsonUtils.fromJson(mainResult.data, OccupancyVehiclesBean::class.java)
                            msg.obj = vehiclenoResult
                            msg.what = 3
                            handler.sendMessage(msg)

                        } else {
                            parseAndSend(handler, json, 4)
                        }
                    } catch (e: Exception) {
                        parseAndSend(handler, json, 4)
                        e.printStackTrace()
                    }

                }
            })
    }

    /**
     * 获取售票信息 /yt/driver/v1.0/clouddevice/sellrecords/get
     */
    fun getSellRecords(deviceconfig: String, tenantcode: String, handler: ResultHandler<SellRecordsBean>) {

        execute2(
            HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/clouddevice/sellrecords/get",
            mapOf("deviceconfig" to deviceconfig, "tenantcode" to tenantcode),
            object : DataCallback() {
                override fun onError(error: String) {
                    parseAndSend(handler, error, 4)
                }

                // json is declared nullable in this override, unlike the first two methods, and it
                // is passed to parseAndSend as it is.
                override fun onResult(mainResult: MainResult, json: String?) {
                    try {
                        if (SUCCESS_CODE == mainResult.code) {

                            // A new Gson parses mainResult.data into a single SellRecordsBean;
                            // malformed JSON throws into the catch, and a null data string gives a
                            // null obj that is still sent with what = 3.
                            val listSellRecordsBean = Gson().fromJson(mainResult.data, SellRecordsBean::class.java)

                            val msg = handler.obtainMessage()
                            msg.obj = listSellRecordsBean
                            msg.what = 3
                            handler.sendMessage(msg)
                        } else {
                            parseAndSend(handler, json, 4)
                        }
                    } catch (e: Exception) {
                        parseAndSend(handler, json, 4)
                        e.printStackTrace()
                    }

                }
            })
    }


    /**
     * 通知服务器设备初始化成功 /yt/driver/v1.0/clouddevice/initsuccess
     */
    fun notifyInitSuccess(deviceconfig: String, tenantcode: String, handler: ResultHandler<String>) {
        execute2(
            HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/clouddevice/initsuccess",
            mapOf(
                "deviceconfig" to deviceconfig, "tenantcode" to tenantcode
            ), object : DataCallback() {
                override fun onError(error: String) {
                    parseAndSend(handler, error, 4)
                }


                override fun onResult(mainResult: MainResult, json: String?) {
                    try {
                        if (SUCCESS_CODE == mainResult.code) {
                            val msg = handler.obtainMessage()
                            // Like reportArrival, success only forwards the msg text, matching
                            // ResultHandler<String>.
                            msg.obj = mainResult.msg
                            msg.what = 3
                            handler.sendMessage(msg)
                        } else {
                            parseAndSend(handler, json, 4)
                        }
                    } catch (e: Exception) {
                        parseAndSend(handler, json, 4)
                        e.printStackTrace()
                    }

                }
            })
    }


    /**
     * 查询订票过渡信息
     */
    fun getOrderPrepare(deviceconfig: String, tenantcode: String, handler: ResultHandler<OrderPreBean>) {
        execute2(
            HttpMethod.GET, ApiUrls.baseUrl + "/yt/driver/v1.0/clouddevice/orderperpare",
            mapOf("deviceconfig" to deviceconfig, "tenantcode" to tenantcode),
            object : DataCallback() {
                override fun onError(error: String) {
                    parseAndSend(handler, error, 4)
                }

                override fun onResult(mainResult: MainResult, json: String?) {
                    try {
                        if (SUCCESS_CODE == mainResult.code) {

                            // Parsed the same way as in getSellRecords: malformed data goes to the
                            // catch, null data gives a null obj.
                            val preBean = Gson().fromJson(mainResult.data, OrderPreBean::class.java)

                            val msg = handler.obtainMessage()
                            msg.obj = preBean
                            msg.what = 3
                            handler.sendMessage(msg)
                        } else {
                            parseAndSend(handler, json, 4)
                        }
                    } catch (e: Exception) {
                        parseAndSend(handler, json, 4)
                        e.printStackTrace()
                    }

                }
            })
    }

    /**
     * 提交预定票信息
     */
    fun submitPreOrder(
        deviceconfig: String, tenantcode: String, price: String, startstationcode: String,
        endstationcode: String, seattype: String, tickettype: String, handler: ResultHandler<MainResult>
    ) {
        execute2(
            HttpMethod.POST, ApiUrls.baseUrl + "/yt/driver/v1.0/clouddevice/preorderinfo",
            mapOf(
                "deviceconfig" to deviceconfig, "tenantcode" to tenantcode, "price" to price,
                "startstationcode" to startstationcode, "endstationcode" to endstationcode, "seattype" to seattype, "tickettype" to tickettype
            ), object : DataCallback() {
                override fun onError(error: String) {
                    parseAndSend(handler, error, 4)
                }

                override fun onResult(mainResult: MainResult, json: String?) {
                    try {
                        if (SUCCESS_CODE == mainResult.code) {
                            val msg = handler.obtainMessage()
                            // The whole MainResult is forwarded, so the handler receives code, msg
                            // and data together.
                            msg.obj = mainResult
                            msg.what = 3
                            handler.sendMessage(msg)
                        } else {
                            parseAndSend(handler, json, 4)
                        }
                    } catch (e: Exception) {
                        parseAndSend(handler, json, 4)
                        e.printStackTrace()
                    }

                }
            })
    }

    companion object {

        /**
         * Every onResult compares mainResult.code to this value with Kotlin's ==, which is equals,
         * so "0" or " 0000" would count as failure.
         */
        private val SUCCESS_CODE = "0000"
    }

}
