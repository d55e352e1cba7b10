/*
 * Drives the carpool task creation screen through two callback-based requests on the inherited
 * representation object: one fetches the form's initial data, the other submits the new task. Each
 * request sets the shared loading flag to true before it starts and back to false in both
 * callbacks. Each publishes its success value with postValue to its own LiveData and shows a toast
 * on failure.
 */
package com.alrolix.ytdriver.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.manage.bean.TaskCreateInitResult

/**
 * 拼车任务创建ViewModel
 */
class DriverCarpoolTaskViewModel(application: Application) : BaseViewModel(application) {

    /** 任务初始化结果 LiveData */
    val taskResult = MutableLiveData<TaskCreateInitResult>()

    /** 创建任务结果 LiveData */
    val resultMessage = MutableLiveData<String>()

    /**
     * 获取任务创建的初始化数据
     */
    fun initTaskCreate() {
        loading.postValue(true)
        representation.initCarpoolTaskCreate(object : ResultHandler<TaskCreateInitResult>() {
            override fun handleSuccessMessage(result: TaskCreateInitResult?) {
                loading.postValue(false)
                // A null init result still clears loading but leaves taskResult untouched, so
                // observers get no update.
                result?.let { taskResult.postValue(it) }
            }

            override fun handleFailMessage(s: String?) {
                loading.postValue(false)
                MyApplication.showToastOnMainThread(s)
            }
        })
    }

    /**
     * 创建任务
     * @param departdate 发车日期
     * @param vehiclecode 车辆编码
     * @param routecode 路线编码
     * @param departtime 发车时间
     */
    fun createTask(departdate: String, vehiclecode: String, routecode: String, departtime: String) {
        loading.postValue(true)
        representation.createQuickTask(departdate, vehiclecode, routecode, departtime,
            object : ResultHandler<String>() {
                override fun handleSuccessMessage(result: String?) {
                    loading.postValue(false)
                    // Unlike initTaskCreate, a null success message is still posted here, so
                    // observers of resultMessage must handle null.
                    resultMessage.postValue(result)
                }

                override fun handleFailMessage(s: String?) {
                    loading.postValue(false)
                    MyApplication.showToastOnMainThread(s)
                }
            })
    }
}
