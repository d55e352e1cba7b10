/*
 * Wraps a set of schedule, driver and vehicle HTTP endpoints as one singleton built on
 * HttpRequestManager. Each public method copies its non-null arguments into an ordered map under
 * fixed key names. It then calls execute2 with an HTTP method, ApiUrls.BASE_URL plus a fixed path,
 * and a new callback that holds the caller's ResultHandler. When execute2 reports back, the
 * callback either sends an android Message with what = 3, or calls parseAndSend with the raw
 * response (or an empty string) and 4. That Message carries result.msg or a bean that Gson builds
 * from result.data. The object declares no fields of its own, so the calls need no set order and
 * share no per-request data.
 */
package ralvator.dayschedule

import android.os.Message
import com.alrolix.ytdriver.app.dataoperate.DataCallback
import com.alrolix.ytdriver.app.dataoperate.HttpMethod
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.ralvator.kt.bean.Driver
import com.alrolix.ytdriver.ralvator.kt.bean.DriverCondition
import com.alrolix.ytdriver.ralvator.kt.bean.RouteCondition
import com.alrolix.ytdriver.ralvator.kt.bean.ScheduleCondition
import com.alrolix.ytdriver.ralvator.kt.bean.Vehicle
import com.alrolix.ytdriver.ralvator.kt.bean.VehicleCondition
import com.google.gson.Gson
import app.config.ApiUrls

/**
 * Because this is an object, callers use DayScheduleApi.method(...) without creating an instance.
 * Everything a request needs after it is sent lives in the callback made for that request, not in
 * this object.
 */
object DayScheduleApi : HttpRequestManager() {

    /**
     * 更新发车时间
     * @param tenantcode 租户编码
     * @param dayschedulecodes 日班次编码
     * @param origindepartdate 发车日期
     * @param type 调整类型
     * @param num 调整的时间
     * @param handler 处理权
     */
    fun updateDepartTime(tenantcode: String?, dayschedulecodes: String?, origindepartdate: String?, type: String?, num: String?, handler:ResultHandler<String>){
        // A key is added only when its argument is non-null, so a null argument is absent from the
        // map rather than present with an empty value. linkedMapOf keeps insertion order, so the
        // map puts origindepartdate before dayschedulecodes even though the signature takes them
        // the other way round. Example: updateDepartTime("T", null, "D", "1", "5", h) yields
        // {tenantcode=T, origindepartdate=D, type=1, num=5}.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (dayschedulecodes != null) {
            params["dayschedulecodes"] = dayschedulecodes
        }
        if (type != null) {
            params["type"] = type
        }
        if (num != null) {
            params["num"] = num
        }
        // The path already starts with "/" and is appended to ApiUrls.BASE_URL as is. If
        // BASE_URL ends in "/", the result contains "//".
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/updatedeparttime", params,UpdateDepartTimeCallback(handler))
    }

    /**
     * A new instance is made for every updateDepartTime call, and it keeps only the handler from
     * that call, so this request's outcome goes to that handler.
     */
    internal class UpdateDepartTimeCallback(private val handler: ResultHandler<String>) :DataCallback() {
        /**
         * Nothing is sent to the handler when the request starts. The caller hears back only
         * through onError or onResult.
         */
        override fun onStart() {

        }
        /**
         * The errorMsg argument is not used here. parseAndSend gets an empty string and 4,
         * whatever errorMsg says.
         */
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            // If result is null, result!! throws NullPointerException inside this try, and the
            // catch below reports it through parseAndSend with resultStr and 4.
            try {
                // Success is only a code exactly equal to the string "0000". A code of "0", "000"
                // or null takes the else branch.
                if ("0000" == result!!.code){
                    // On success obj is result.msg, not resultStr or result.data, and what is 3.
                    // The handler can tell this path apart from the others only by that value.
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    // For a code other than "0000", the whole raw response string is passed on,
                    // not result.msg.
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                // Any exception in the try ends up here, including a null result. It reports with
                // the same 4 as a non-success code. The stack trace is printed only after
                // parseAndSend returns.
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }

    /**
     *入库加座
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecode 班次编码
     * @param seatnum 座位数
     * @param handler 处理权
     */
    fun addSeat(tenantcode: String?, origindepartdate: String?, schedulecode: String?, seatnum: String?, handler:ResultHandler<String>){
        // Same null-skipping rule. Here the map order matches the signature: tenantcode,
        // origindepartdate, schedulecode, seatnum. seatnum is sent as the caller's string with no
        // numeric check, so "3", "-1" and "abc" all reach execute2 unchanged.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecode != null) {
            params["schedulecode"] = schedulecode
        }
        if (seatnum != null) {
            params["seatnum"] = seatnum
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/addseat", params,AddSeatCallback(handler))
    }

    /**
     * Same branching as UpdateDepartTimeCallback. A code of "0000" sends what = 3 with result.msg.
     * A null result, another code or a thrown exception goes to parseAndSend with 4. A network
     * error goes to parseAndSend with an empty string and 4.
     */
    internal class AddSeatCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // If result is null, the dereference throws before the code is compared, and the
                // catch handles it.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }

    /**
     * 取消签到
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecode 班次编码
     * @param checkincode 签到编码
     * @param handler 处理权
     */
    fun cancelCheckin(tenantcode: String?, origindepartdate: String?, schedulecode:  String?, checkincode: String?, handler:ResultHandler<String>){
        // Sends up to four keys in signature order: tenantcode, origindepartdate, schedulecode,
        // checkincode. journeyEnd uses the same four key names, so the two requests differ only by
        // path.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecode != null) {
            params["schedulecode"] = schedulecode
        }
        if (checkincode != null) {
            params["checkincode"] = checkincode
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/cancelcheckin", params,CancelCheckinCallback(handler))
    }

    /**
     * Bound to one cancelCheckin call. A success delivers result.msg as a String under what = 3.
     */
    internal class CancelCheckinCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // Only the exact string "0000" takes the success branch. A null result throws here
                // and is handled by the catch.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 向前走动
     * @param tenantcode 租户编码
     * @param departDate 发车日期
     * @param scheduleCode 班次编码
     * @param travelStatus 途中状态
     * @param handler 处理权
     */
    fun forwardJourney(tenantcode: String?, departDate: String?, scheduleCode: String?, travelStatus: String?, handler:ResultHandler<String>){
        // The date goes under the key "departdate", not the "origindepartdate" used by most other
        // POST methods here. The camel-case arguments map to all-lowercase keys: scheduleCode
        // becomes "schedulecode" and travelStatus becomes "travelstatus". travelStatus is passed
        // through as given, with no check of its value.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (departDate != null) {
            params["departdate"] = departDate
        }
        if (scheduleCode != null) {
            params["schedulecode"] = scheduleCode
        }
        if (travelStatus != null) {
            params["travelstatus"] = travelStatus
        }

        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/forwardJourney", params,ForwardJourneyCallback(handler))
    }

    /**
     * Same response handling as the other String-result callbacks. obj is result.msg on success.
     */
    internal class ForwardJourneyCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // A null result or a code other than "0000" never reaches the Message below.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }



    /**
     * 查询司机
     * @param tenantcode 租户编码
     * @param keywords 编码或名称
     * @param handler 处理权
     */
    fun getDriver(tenantcode: String?, keywords: String?, handler:ResultHandler<Driver>){
        // A GET with at most two keys. If both tenantcode and keywords are null the map is empty,
        // and execute2 gets only the path.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (keywords != null) {
            params["keywords"] = keywords
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/driver/get", params,DriverCallback(handler))
    }



    /**
     * The handler is typed ResultHandler<Driver>. On success obj is a Driver that Gson builds, not
     * a String, so the receiver must cast obj to Driver.
     */
    internal class DriverCallback(private val handler: ResultHandler<Driver>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                if ("0000" == result!!.code){
                    // A new Gson instance is created for each response. If Gson cannot map
                    // result.data to Driver it throws. The catch then calls parseAndSend with
                    // resultStr and 4, and no what = 3 message is sent.
                    val driver = Gson().fromJson(result.data,Driver::class.java)
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = driver
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }



    /**
     * 获取司机信息
     * @param tenantcode 租户编码
     * @param orgcode 机构编码
     * @param keywords 编码或名称
     * @param handler 处理权
     */
    fun getDriverCondition(tenantcode: String?, orgcode: String?, keywords: String?, handler:ResultHandler<DriverCondition>){
        // The path is under driverspectaculars, not dayschedule. Keys are added in signature
        // order: tenantcode, orgcode, keywords. A null orgcode simply leaves that key out.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (orgcode != null) {
            params["orgcode"] = orgcode
        }
        if (keywords != null) {
            params["keywords"] = keywords
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/driverspectaculars/drivercondition/get", params,DriverConditionCallback(handler))
    }


    /**
     * Same flow as DriverCallback, but on success obj is a DriverCondition built from result.data.
     */
    internal class DriverConditionCallback(private val handler: ResultHandler<DriverCondition>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                if ("0000" == result!!.code){
                    // A parse failure here throws inside the try. It is reported with resultStr
                    // and 4, just like a non-"0000" code.
                    val driverCondition = Gson().fromJson(result.data,DriverCondition::class.java)
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = driverCondition
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 获取线路信息
     * @param tenantcode 租户编码
     * @param orgcode 机构编码
     * @param keywords 编码或名称
     * @param handler 处理权
     */
    fun getRouteCondition(tenantcode: String?, orgcode: String?, keywords: String?, handler:ResultHandler<RouteCondition>){
        // Same three keys as getDriverCondition, sent to the dayschedulelist routecondition path
        // with GET.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (orgcode != null) {
            params["orgcode"] = orgcode
        }
        if (keywords != null) {
            params["keywords"] = keywords
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedulelist/routecondition/get", params,RouteConditionCallback(handler))
    }


    /**
     * On success obj is a RouteCondition from Gson. Every other outcome goes through parseAndSend
     * with 4.
     */
    internal class RouteConditionCallback(private val handler: ResultHandler<RouteCondition>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                if ("0000" == result!!.code){
                    // A null result has already thrown on the line above, so result.data is read
                    // only after the code has matched "0000".
                    val condition = Gson().fromJson(result.data, RouteCondition::class.java)
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = condition
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 获取班次信息
     * @param tenantcode 租户编码
     * @param orgcode 机构编码
     * @param routecode 线路编码
     * @param date 日期
     * @param keywords 编码或名称
     * @param handler 处理权
     */
    fun getScheduleCondition(tenantcode: String?, orgcode: String?, keywords: String?, routecode: String?, date: String?, handler:ResultHandler<ScheduleCondition>){
        // The signature order is tenantcode, orgcode, keywords, routecode, date, which differs
        // from the parameter list in the doc comment. Map order is different again, because
        // keywords is inserted last. Example: getScheduleCondition("T", null, "K", "R", "D", h)
        // builds {tenantcode=T, routecode=R, date=D, keywords=K}. Callers using positional
        // arguments must follow the signature, not the doc comment.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (orgcode != null) {
            params["orgcode"] = orgcode
        }
        if (routecode != null) {
            params["routecode"] = routecode
        }
        if (date != null) {
            params["date"] = date
        }
        if (keywords != null) {
            params["keywords"] = keywords
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedulelist/schedulecondition/get", params,ScheduleConditionCallback(handler))
    }


    /**
     * On success obj is a ScheduleCondition. Failures follow the same parseAndSend path with 4.
     */
    internal class ScheduleConditionCallback(private val handler: ResultHandler<ScheduleCondition>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                if ("0000" == result!!.code){
                    // Gson maps result.data into ScheduleCondition. A mapping error is caught
                    // below and reported with the raw response.
                    val condition = Gson().fromJson(result.data, ScheduleCondition::class.java)
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = condition
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }



    /**
     * 查询车辆
     * @param tenantcode 租户编码
     * @param keywords 编码或名称
     * @param handler 处理权
     */
    fun getVehicle(tenantcode: String?, keywords: String?, handler:ResultHandler<Vehicle>){
        // A GET on the dayschedule vehicle path with tenantcode and keywords only. There is no
        // orgcode here, unlike getVehicleCondition.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (keywords != null) {
            params["keywords"] = keywords
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/vehicle/get", params,VehicleCallback(handler))
    }

    /**
     * On success obj is a Vehicle. The handler type ResultHandler<Vehicle> matches what is sent
     * under what = 3.
     */
    internal class VehicleCallback(private val handler: ResultHandler<Vehicle>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                if ("0000" == result!!.code){
                    // The mapping happens before obtainMessage, so a Gson exception means no
                    // message is obtained for the success path.
                    val vehicle = Gson().fromJson(result.data, Vehicle::class.java)
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = vehicle
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 获取车辆信息
     * @param tenantcode 租户编码
     * @param orgcode 机构编码
     * @param keywords 编码或名称
     * @param handler 处理权
     */
    fun getVehicleCondition(tenantcode: String?, orgcode: String?, keywords: String?, handler:ResultHandler<VehicleCondition>){
        // Sends tenantcode, orgcode and keywords to the vehiclespectaculars path. This mirrors
        // getDriverCondition with a different path and result type.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (orgcode != null) {
            params["orgcode"] = orgcode
        }
        if (keywords != null) {
            params["keywords"] = keywords
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/vehiclespectaculars/vehiclecondition/get", params,VehicleConditionCallback(handler))
    }

    /**
     * On success obj is a VehicleCondition built from result.data. Any exception or other code is
     * reported through parseAndSend with resultStr and 4.
     */
    internal class VehicleConditionCallback(private val handler: ResultHandler<VehicleCondition>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                if ("0000" == result!!.code){
                    // Mapping is inside the try, so a malformed result.data leads to the catch
                    // rather than escaping to execute2's caller.
                    val vehicleCondition = Gson().fromJson(result.data, VehicleCondition::class.java)
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = vehicleCondition
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }



    /**
     * 行程结束
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecode 班次编码
     * @param checkincode 签到编码
     * @param handler 处理权
     */
    fun journeyEnd(tenantcode: String?, origindepartdate:  String?, schedulecode: String?, checkincode: String?, handler:ResultHandler<String>){
        // Same four keys in the same order as cancelCheckin: tenantcode, origindepartdate,
        // schedulecode, checkincode. Only the journeyend path differs.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecode != null) {
            params["schedulecode"] = schedulecode
        }
        if (checkincode != null) {
            params["checkincode"] = checkincode
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/journeyend", params,JourneyEndCallback(handler))
    }


    /**
     * A success delivers result.msg under what = 3. onError drops errorMsg and sends an empty
     * string with 4.
     */
    internal class JourneyEndCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // The comparison is "0000" == code, so a null code just fails the check. Only a
                // null result itself throws.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 更换司机
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码列表
     * @param drivernum 司机工号
     * @param handler 处理权
     */
    fun reassignDriver(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?, drivernum: String?, handler:ResultHandler<String>){
        // schedulecodelist is one String copied into the map unchanged. This method does not split
        // or join codes, so the caller must already have formatted it. drivernum is sent under the
        // same key that checkIn uses.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }
        if (drivernum != null) {
            params["drivernum"] = drivernum
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/reassignmentdriver", params,ReassignDriverCallback(handler))
    }

    /**
     * Same String-result handling. obj is result.msg on success.
     */
    internal class ReassignDriverCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // Only the exact string "0000" leads to what = 3.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 更换车辆
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码列表
     * @param vehicleno 车辆编号
     * @param handler 处理权
     */
    fun reassignVehicle(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?,vehicleno: String?, handler:ResultHandler<String>){
        // Shares tenantcode, origindepartdate and schedulecodelist with reassignDriver. It
        // replaces drivernum with vehicleno, and posts to the reassignmentvehicle path.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }
        if (vehicleno != null) {
            params["vehicleno"] = vehicleno
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/reassignmentvehicle", params,ReassignVehicleCallback(handler))
    }

    /**
     * Handles the response exactly as ReassignDriverCallback does.
     */
    internal class ReassignVehicleCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // A null result throws here and is reported by the catch with resultStr and 4.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }

    /**
     * 签到
     * @param tenantcode 租户编码
     * @param dayScheduleId 日班次ID
     * @param vehicleCode 车辆编码
     * @param driverNum 司机工号
     * @param handler 处理权
     */
    fun checkIn(tenantcode: String?, dayScheduleId: String?, vehicleCode: String?, driverNum: String?, handler:ResultHandler<String>){
        // Camel-case arguments become lowercase keys: dayScheduleId becomes "dayscheduleid",
        // vehicleCode becomes "vehiclecode" and driverNum becomes "drivernum". This method sends
        // no date key, unlike most POST methods here.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (dayScheduleId != null) {
            params["dayscheduleid"] = dayScheduleId
        }
        if (vehicleCode != null) {
            params["vehiclecode"] = vehicleCode
        }
        if (driverNum != null) {
            params["drivernum"] = driverNum
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/checkin", params,CheckInCallback(handler))
    }

    /**
     * Same success and failure routing as the other String-result callbacks.
     */
    internal class CheckInCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // A code that matches only after trimming or case change, such as " 0000", does
                // not count as success.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 回滚行程结束
     * @param tenantcode 租户编码
     * @param departDate 发车日期
     * @param scheduleCode 班次编码
     * @param travelStatus 途中状态
     * @param handler 处理权
     */
    fun rollBackJourneyEnd(tenantcode: String?, departDate: String?, scheduleCode: String?, travelStatus: String?, handler:ResultHandler<String>){
        // Builds the same four keys in the same order as forwardJourney: tenantcode, departdate,
        // schedulecode, travelstatus. Only the rollBackJourneyend path differs, and it is passed
        // to execute2 exactly as written.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (departDate != null) {
            params["departdate"] = departDate
        }
        if (scheduleCode != null) {
            params["schedulecode"] = scheduleCode
        }
        if (travelStatus != null) {
            params["travelstatus"] = travelStatus
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/rollBackJourneyend", params,RollBackJourneyEndCallback(handler))
    }


    /**
     * On success obj is result.msg. Errors and non-"0000" codes go to parseAndSend with 4.
     */
    internal class RollBackJourneyEndCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // The null result case is handled only by the surrounding catch, not by an
                // explicit check.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }



    /**
     * 开 班
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码
     * @param handler 处理权
     */
    fun startClass(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?, handler:ResultHandler<String>){
        // Sends only tenantcode, origindepartdate and schedulecodelist. startSell, stopClass,
        // stopSell and getBeforeStopSchedule use the same three keys, and the requests differ only
        // by path and HTTP method.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/startclass", params,StartClassCallback(handler))
    }


    /**
     * A success delivers result.msg under what = 3. Everything else goes to parseAndSend with 4.
     */
    internal class StartClassCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // A null result throws here and is handled by the catch.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 开售
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码
     * @param handler 处理权
     */
    fun startSell(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?, handler:ResultHandler<String>){
        // Same three-key map as startClass, posted to the startsell path.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }

        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/startsell", params,StartSellCallback(handler))
    }

    /**
     * Same response handling as StartClassCallback.
     */
    internal class StartSellCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // Only "0000" is treated as success.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }



    /**
     * 停班
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码
     * @param handler 处理权
     */
    fun stopClass(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?, handler:ResultHandler<String>){
        // Same three-key map as startClass, posted to the stopclass path.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/stopclass", params,StopClassCallback(handler))
    }


    /**
     * Same String-result flow: result.msg with what = 3, or parseAndSend with 4.
     */
    internal class StopClassCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // A null result or another code never sends what = 3.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }


    /**
     * 预停班
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码
     * @param handler 处理权
     */
    fun getBeforeStopSchedule(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?, handler:ResultHandler<String>){
        // Unlike the other methods that take schedulecodelist, this one uses GET. Its map is still
        // the same three keys in the same order.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }
        execute2(HttpMethod.GET,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/beforestopschedule", params,BeforeStopScheduleCallback(handler))
    }


    /**
     * This callback handles results differently from all the others in this object.
     */
    internal class BeforeStopScheduleCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            // As elsewhere, errorMsg is not forwarded. parseAndSend gets an empty string with 4.
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            // result is not read at all, so its code is never checked. Every response, including
            // one with code "0000", goes to parseAndSend with resultStr and 4. The handler never
            // gets a what = 3 message from this request. A null result cannot throw here, because
            // nothing dereferences it.
            parseAndSend(handler,resultStr,4)
        }
    }




    /**
     * 停售
     * @param tenantcode 租户编码
     * @param origindepartdate 发车日期
     * @param schedulecodelist 班次编码
     * @param handler 处理权
     */
    fun stopSell(tenantcode: String?, origindepartdate: String?, schedulecodelist: String?, handler:ResultHandler<String>){
        // Same three-key map as startClass, posted to the stopsell path.
        val params= linkedMapOf<String,String>()
        if (tenantcode != null) {
            params["tenantcode"] = tenantcode
        }
        if (origindepartdate != null) {
            params["origindepartdate"] = origindepartdate
        }
        if (schedulecodelist != null) {
            params["schedulecodelist"] = schedulecodelist
        }
        execute2(HttpMethod.POST,ApiUrls.BASE_URL + "/yt/moblie/v1.0/dayschedule/stopsell", params,StopSellCallback(handler))
    }


    /**
     * Same success and failure routing as StartSellCallback.
     */
    internal class StopSellCallback(private val handler: ResultHandler<String>) :DataCallback() {
        override fun onStart() {

        }
        override fun onError(errorMsg: String?) {
            parseAndSend(handler,"",4)
        }
        override fun onResult(result: MainResult?, resultStr: String?) {
            try {
                // As in every callback here that reads result, only the exact string "0000" counts
                // as success, and a null result is handled by the catch.
                if ("0000" == result!!.code){
                    val onMessage: Message = handler.obtainMessage()
                    onMessage.obj = result.msg
                    onMessage.what = 3
                    handler.sendMessage(onMessage)
                }else{
                    parseAndSend(handler,resultStr,4)
                }
            }catch (e:Exception) {
                // This is reached after a thrown exception. It reports with resultStr and 4, then
                // prints the stack trace.
                parseAndSend(handler,resultStr,4)
                e.printStackTrace()
            }
        }
    }
}
