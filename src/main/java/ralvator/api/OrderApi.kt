/*
 * Declares a Retrofit service for driver order, shuttle, carpool, charter and image endpoints,
 * where each suspend function returns the server reply wrapped in ApiResult<T> when a coroutine
 * calls it. Every method except the three multipart uploads takes its parameters as a string
 * QueryMap, so even POST requests carry them in the URL query and send no body. The uploads take a
 * PartMap of RequestBody values. Implementations come from ApiClient through OrderApiProvider.
 * Paths start with a slash, so they resolve from the host root of the client's base URL, not from
 * any base path.
 */
package ralvator.api

import com.alrolix.ytdriver.manage.bean.BookOrder
import com.alrolix.ytdriver.manage.bean.Gateway
import com.alrolix.ytdriver.manage.bean.Orderlist
import com.alrolix.ytdriver.ralvator.bean.DriverOrderBean
import com.alrolix.ytdriver.ralvator.bean.UploadResult
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderConditionsResult
import com.alrolix.ytdriver.ralvator.kt.bean.DutyInfoBean
import com.alrolix.ytdriver.ralvator.kt.bean.OrderConditionsResult
import com.alrolix.ytdriver.ralvator.kt.bean.OrderShiftBean
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.alrolix.ytdriver.ralvator.kt.bean.PickSendAddressSelectBean
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDutyOrderListResult
import com.alrolix.ytdriver.ralvator.kt.bean.TerminateReasonBean
import okhttp3.RequestBody
import response.ApiResult
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

interface OrderApi {
    /**
     * A POST with only a QueryMap URL-encodes its keys and values into the query string, e.g. a
     * map of page to 1 gives ?page=1, and sends an empty request body.
     */
    @POST("/app/V2.0/driver/bookorderlist")
    suspend fun getBookOrderList(@QueryMap map: Map<String,String>): ApiResult<List<BookOrder>> //获取调度约车订单

    /**
     * This is the only GET here, and it handles the query map the same way as the POST calls.
     */
    @GET("/app/V2.0/driver/carpoolbookorderlist")
    suspend fun getCarpoolBookOrderList(@QueryMap map: Map<String,String>): ApiResult<List<Orderlist>> //获取拼车约车订单

    @POST("/yt/driver/v1.0/shuttle/pay/gateways")
    suspend fun getShuttlePayGateways(@QueryMap map: Map<String,String>): ApiResult<List<Gateway>> //获取班车支付方式

    @POST("/yt/driver/v1.0/shuttle/cashcreateandpay")
    suspend fun createCashAndPay(@QueryMap map: Map<String,String>): ApiResult<String> //班车现金支付

    @POST("/yt/moblie/v1.0/shuttle/getorderorglist")
    suspend fun getOrderOrgList(@QueryMap map: Map<String,String>): ApiResult<List<Orglist>> //班车获取派单班组信息列表

    @POST("/yt/moblie/v1.0/shuttle/shuttledriverlist")
    suspend fun getShuttleDriverList(@QueryMap map: Map<String,String>): ApiResult<List<DriverOrderBean>> //获取班车订单分配司机列表

    /**
     * Returns the same Gateway list shape as the shuttle gateways call, but under the carpool
     * path.
     */
    @POST("/yt/driver/v1.0/carpool/pay/gateways")
    suspend fun getCarpoolPayGateways(@QueryMap map: Map<String,String>): ApiResult<List<Gateway>> //获取拼车支付方式
    @POST("/yt/driver/v1.0/carpool/pay/cash")
    suspend fun payCarpoolCash(@QueryMap map: Map<String,String>): ApiResult<String> //拼车现金支付

    @POST("/yt/moblie/v1.0/shuttle/getshuttleorderlist")
    suspend fun getShuttleOrderList(@QueryMap map: Map<String,String>): ApiResult<ShuttleDutyOrderListResult> //获取班车司机订单列表

    @POST("/yt/moblie/v2.0/shuttle/getshuttledutyorderlist")
    suspend fun getDutyShuttleOrderList(@QueryMap map: Map<String,String>): ApiResult<ShuttleDispatchOrderListResult> //获取班车派单订单列表

    @POST("/yt/moblie/v1.0/shuttle/getshuttleorderconditonlist")
    suspend fun getShuttleOrderConditions(@QueryMap map: Map<String,String>): ApiResult<OrderConditionsResult> // 班车司机订单状态条件列表

    @POST("/yt/moblie/v1.0/shuttle/getdutyorderconditonlist")
    suspend fun getDutyOrderConditions(@QueryMap map: Map<String,String>): ApiResult<DispatchOrderConditionsResult> // 班车派单订单状态条件列表

    @POST("/yt/moblie/v1.0/shuttle/getshuttleschedulelist")
    suspend fun getShuttleScheduleList(@QueryMap map: Map<String,String>): ApiResult<List<OrderShiftBean>> //获取班次调度列表



    @POST("/yt/moblie/v1.0/shuttle/shuttlevehiclelist")
    suspend fun getShuttleVehicleList(@QueryMap map: Map<String,String>): ApiResult<List<OrderVehicleBean>> //获取班车排班车辆信息列表

    @POST("/yt/moblie/v1.0/carpool/assigncarpoolorder")
    suspend fun assignCarpoolOrder(@QueryMap map: Map<String,String>): ApiResult<String>  //拼车分派订单

    @POST("/yt/moblie/v1.0/shuttle/terminateshuttleorder")
    suspend fun terminateShuttleOrder(@QueryMap map: Map<String,String>): ApiResult<String> //班车结束运营

    /**
     * Elements are nullable, so callers must handle null entries; the list is mutable.
     */
    @POST("/yt/moblie/v1.0/shuttle/terminatereasonlist")
    suspend fun getTerminateReasonList(@QueryMap map: Map<String,String>): ApiResult<MutableList<TerminateReasonBean?>> //获取终止服务原因列表

    @POST("/yt/moblie/v1.0/shuttle/assignshuttleorder")
    suspend fun assignShuttleOrder(@QueryMap map: Map<String,String>): ApiResult<String> //班车分派订单

    @POST("/yt/moblie/v1.0/shuttle/shuttleorderextraamount")
    suspend fun getShuttleOrderExtraAmount(@QueryMap map: Map<String,String>): ApiResult<String>//获取班车订单额外费用

    @POST("/yt/moblie/v1.0/shuttle/getshuttleduylist")
    suspend fun getShuttleDutyList(@QueryMap map: Map<String,String>): ApiResult<List<DutyInfoBean>> //获取司机排班列表

    @POST("/yt/moblie/v1.0/shuttle/createdutytoduty")
    suspend fun createDutyToDuty(@QueryMap map: Map<String,String>): ApiResult<String>

    @POST("/yt/moblie/v1.0/shuttle/canceldutydispatch")
    suspend fun cancelDutyDispatch(@QueryMap map: Map<String,String>): ApiResult<String> // 取消排班

    @POST("/yt/moblie/v1.0/shuttle/createdutytovehicle")
    suspend fun createDutyToVehicle(@QueryMap map: Map<String,String>): ApiResult<String>

    @POST("/yt/moblie/v1.0/shuttle/cancelshuttleorder")
    suspend fun cancelShuttleOrder(@QueryMap map: Map<String,String>): ApiResult<String> // 取消班车订单

    /**
     * Returns a single Orglist rather than the list returned by getOrderOrgList.
     */
    @POST("/yt/moblie/v1.0/shuttle/getdriverorgcode")
    suspend fun getDriverOrgCode(@QueryMap map: Map<String,String>): ApiResult<Orglist> // 获取司机订单归属机构

    @POST("/yt/mobile/v1.0/charter/operateimg")
    @Multipart
    suspend fun uploadCharterImages(@PartMap fileMap: Map<String, @JvmSuppressWildcards RequestBody>): ApiResult<List<String>> // 包车订单上传图片

    /**
     * Sends the same multipart form as the call above, but posts it under the driver path.
     */
    @POST("/yt/driver/v1.0/charter/operateimg")
    @Multipart
    suspend fun uploadDriverCharterImages(@PartMap fileMap: Map<String, @JvmSuppressWildcards RequestBody>): ApiResult<List<String>> // 司机包车订单上传图片

    @POST("/yt/moblie/v1.0/shuttle/saveshuttleorder")
    suspend fun saveShuttleOrder(@QueryMap map: Map<String,String>): ApiResult<String> // 保存班车订单

    /**
     * Returns a single PickSendAddressSelectBean, while getPoiList below returns a mutable list of
     * the same type.
     */
    @POST("/yt/moblie/v1.0/shuttle/regeo")
    suspend fun regeocode(@QueryMap map: Map<String,String>): ApiResult<PickSendAddressSelectBean> // 反向地址解析

    @POST("/yt/moblie/v1.0/shuttle/getpoilist")
    suspend fun getPoiList(@QueryMap map: Map<String,String>): ApiResult<MutableList<PickSendAddressSelectBean>> // 关键字模糊搜索地址列表

/**
 * Although it is indented differently, this is still a member of the interface. It posts the
 * multipart form to a path outside the /yt tree and returns one UploadResult instead of a list of
 * strings.
 */
@Multipart
@POST("/common/nosession/uploadimg")
suspend fun uploadImage(@PartMap fileMap: Map<String, @JvmSuppressWildcards RequestBody>): ApiResult<UploadResult>//上传图片
}
