/*
 * Base Android ViewModel that gives every screen the same LiveData channels for the loading mask,
 * navigation, errors, finish state, toasts, dialogs and title, plus lazily created API clients. A
 * subclass builds request maps with buildParams, then calls launch with a suspending request.
 * launch shows loading, runs the request on the IO dispatcher, and posts successful data to the
 * caller's LiveData. A non-zero code or a thrown exception becomes an ErrorEvent on result
 * instead.
 */
package com.alrolix.ytdriver.app.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrolix.ytdriver.app.bean.FinishResult
import com.alrolix.ytdriver.app.bean.IntentAssist
import com.alrolix.ytdriver.app.util.AppLogger
import com.alrolix.ytdriver.app.util.RequestParams
import com.alrolix.ytdriver.app.util.StringUtils
import api2.DispatchApi
import ralvator.api.OrderApi
import ralvator.api.OrderApiProvider
import error.ErrorEvent
import error.ErrorHandler
import response.ApiResult
import retrofit2.HttpException
import app.dao.HandSaleApi
import app.service.DriverApi
import app.service.UpdateServer
import popup.AlertInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    // -------- 基础类  -------
    val loading = MutableLiveData<Boolean>() // 显示遮罩  并提示内容
    val intent = MutableLiveData<IntentAssist>() // 跳转界面
    val result = MutableLiveData<ErrorEvent>()    // 页面加载的数据错误

    val finishResult = MutableLiveData<FinishResult>() // 设置页面是否finish 结果
    val message = MutableLiveData<CharSequence>()   // Toast提示
    val tip = MutableLiveData<AlertInfo>()  // 弹窗显示提示内容  也可以是跳转页面
    // ------- 基础类 END --------

    // -------- 修改标题 -------------
    val title = MutableLiveData<String>() // 修改标题
    // -------- 修改标题end -------------

    // --------  || All Request || ---------
    val representation by lazy { DriverApi() }
    /**
     * Each lazy client is created on first access and then reused for the life of this ViewModel.
     */
    val driver by lazy { DispatchApi() }
    val session by lazy { HandSaleApi() }
    private val distribute by lazy { UpdateServer() }
    /**
     * The provider instance is looked up on first read of config, not when the ViewModel is
     * constructed.
     */
    val config: OrderApi by lazy {
        OrderApiProvider.getInstance().api
    }
    // --------  || All Request === over || ---------

    private fun hideLoading() {
        // postValue lets these helpers run from any thread; rapid posts before the main thread
        // runs may collapse so observers see only the last value.
        loading.postValue(false)
    }

    private fun postResult(error: ErrorEvent?) {
        result.postValue(error)
    }

    private fun showLoading() {
        loading.postValue(true)
    }

    // --------- 异步操作 --------------------------------------

    /**
     * 构建参数
     * step1 添加头信息
     * step2 添加body
     */
    open fun buildParams(params: Map<String, String>): MutableMap<String, String> {
        // Starts from the token header map, so the result holds headers plus body entries, and a
        // body key equal to a header key overwrites that header.
        val stringRequestParams: MutableMap<String, String> = RequestParams.getTokenHeaders()
        if (params.isEmpty()) {
            return stringRequestParams
        }

        for ((k, v) in params) {
            // Entries with null or empty values are dropped, e.g. {"page":"1","q":""} adds only
            // page.
            if (!TextUtils.isEmpty(v)) {
                stringRequestParams.put(
                    StringUtils.nullToEmpty(k),
                    StringUtils.nullToEmpty(v)
                )
            }
        }

        return stringRequestParams
    }

    /**
     * 异步执行函数
     *
     * 错误来源:
     * step1 网络请求异常
     * step2 业务code不为0
     *
     * @param isShowLoading 是否显示弹窗
     * @param isShowError 是否显示错误提示
     */
    fun <T> launch(
        block: suspend CoroutineScope.() -> ApiResult<T>,
        liveData: MutableLiveData<T>,
        isShowLoading: Boolean = true,
        isShowError: Boolean = true
    ) {
        // Loading is posted before the coroutine starts, while the finally block posts false
        // whether or not it was shown.
        if (isShowLoading) showLoading()
        viewModelScope.launch {
            try {
                val data = withContext(Dispatchers.IO) { block() }
                // Code 0 counts as success; any other code is reported with its message,
                // defaulting to empty.
                if (data.code == 0) {
                    if (data.data is String) {
                        // When a String payload fails StringUtils.isValid, the response message is
                        // posted in its place.
                        if (StringUtils.isValid(data.data)) {
                            liveData.postValue(data.data)
                        } else {
                            try {
                                liveData.postValue(data.message as T)
                            } catch (classCastEx: ClassCastException) {
                                AppLogger.log("类型转换异常>>" + classCastEx.message)
                            }
                        }
                    } else {
                        // Non-String payloads, including null, are posted unchanged.
                        liveData.postValue(data.data)
                    }
                } else {
                    AppLogger.log("请求错误>>" + data.message)
                    postResult(ErrorEvent(data.code, data.message ?: "", isShowError))
                }
            } catch (e: HttpException) {
                AppLogger.log("请求异常>>" + e.message)
                // 转换为错误事件
                ErrorHandler.convert(e).apply {
                    this.isShowError = isShowError
                    postResult(this)
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation of viewModelScope from being reported as a request
                // error.
                throw e
            } catch (e: Exception) {
                AppLogger.log("请求异常>>" + e.message)
                // Any other failure is reported with code -1.
                postResult(ErrorEvent(-1, e.message ?: "", isShowError))
            } finally {
                // Runs on success, error and cancellation, so the mask is cleared on every exit
                // path.
                hideLoading()
            }
        }
    }

}
