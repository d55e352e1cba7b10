/*
 * Lets a driver create a new carpool task from a date, a route, a vehicle and a departure time.
 * initData asks the view model for the initial task info, which supplies the default vehicle, the
 * driver name and the scene code. The route and vehicle screens return their choice through
 * startIntentForResult. submitTask checks every input before it calls createTask, and any
 * resultMessage closes the screen.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.app.view.MySelectTimeDialog
import com.alrolix.ytdriver.databinding.ActivityDriverCarpoolTaskBinding
import com.alrolix.ytdriver.manage.bean.TaskCreateInitResult
import com.alrolix.ytdriver.manage.viewmodel.DriverCarpoolTaskViewModel
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleBean
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionByLineNameActivity
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectCarActivity
import com.alrolix.ytdriver.app.util.DateUtils
import java.util.Date

//司机发起新建拼车任务
class DriverCarpoolTaskActivity : BaseDbVmActivity<ActivityDriverCarpoolTaskBinding, DriverCarpoolTaskViewModel>(
    DriverCarpoolTaskViewModel::class.java
) {

    /**
     * 发车日期
     */
    private var departdate: String? = null
    /**
     * Set only by the taskResult observer; code reading it checks isInitialized first, since a
     * vehicle pick made before it arrives is dropped.
     */
    lateinit var taskResult: TaskCreateInitResult
    /**
     * Set only after a route is chosen, and submitTask will not proceed until then.
     */
    lateinit var route: Route
    private var departtime: String? = null

    /**
     * Checks run in order (date, route, time), so only the first missing value is reported. The
     * vehicle code is read from taskResult.bindvehicleinfo, which a vehicle pick may have
     * replaced.
     */
    private fun submitTask() {
        if (StringUtils.isNullOrEmpty(departdate)) {
            MyApplication.showToastOnMainThread("请检查任务日期是否为空")
            return
        }

        if (!this::route.isInitialized) {
            MyApplication.showToastOnMainThread("请选择运营路线")
            return
        }

        if (StringUtils.isNullOrEmpty(departtime)) {
            MyApplication.showToastOnMainThread("请选择发车时间")
            return
        }

        if (this::taskResult.isInitialized) {
            viewModel.createTask(
                departdate ?: "",
                taskResult.bindvehicleinfo.vehiclecode, route.routecode, departtime ?: ""
            )
        } else {
            MyApplication.showToastOnMainThread("缺失相关信息，新建拼车任务失败")
        }
    }

    private fun fillTaskInfo() {
        dataBinding.fifthText.setText(taskResult.bindvehicleinfo.vehicleno)
        dataBinding.fourthText.setText(taskResult.driverinfo.drivername)
    }

    private fun initData() {
        viewModel.taskResult.observe(this) {
            if (it != null) {
                taskResult = it
                fillTaskInfo()
            }
        }
        // Finishes on any emission, whatever the message says.
        viewModel.resultMessage.observe(this) {
            finish()
        }
        //加载 新建拼车任务基本信息
        viewModel.initTaskCreate()
    }

    private fun initView() {
        //默认值是当前日期
        departdate = DateUtils.getCurrentDate()
        dataBinding.secondText.setText(departdate)
    }

    fun getDepartTime(): String? {
        return departtime
    }

    fun setDepartTime(departtime: String?) {
        this.departtime = departtime
    }

    override fun initData2(bundle: Bundle?) {
        setContentView(R.layout.activity_driver_carpool_task)
        setTitleWithButtons(getText(R.string.create_carpool_task), R.drawable.back, 0)
        initView()
        initData()
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                submitTask()
            }
            R.id.tv_plate_no -> {
                val intent = Intent(mContext, CJPCDispatcherSelectCarActivity::class.java)
                intent.putExtra("isnewconst ", "1");
                if (this::taskResult.isInitialized) {
                    intent.putExtra("scenecode", taskResult.scenecode)
                }
                // The chosen vehicle replaces bindvehicleinfo, and createTask then uses it; if
                // taskResult has not loaded yet, the choice is discarded.
                startIntentForResult(intent) {
                    val bean = it.getSerializableExtra("data") as CJPCVehicleBean
                    if (this@DriverCarpoolTaskActivity::taskResult.isInitialized) {
                        taskResult.bindvehicleinfo = bean
                        dataBinding.fifthText.setText(bean.vehicleno)
                    }
                }
            }

            R.id.tv_routes -> {
                val intent = Intent(mContext, CJPCDispatcherConditionByLineNameActivity::class.java)
                if (this::taskResult.isInitialized) {
                    intent.putExtra("scenecode", taskResult.scenecode)
                }

                startIntentForResult(intent) {
                    // Assigning route makes the isInitialized check in submitTask pass.
                    val bean = it.getSerializableExtra("data") as Route
                    route = bean
                    dataBinding.firstText.setText(bean.routename)
                }
            }

            R.id.tv_start_time -> {
                //发车时间
                val hour = DateUtils.formatDate(Date(), "HH").toInt()
                val minute = DateUtils.formatDate(Date(), "mm").toInt()

                MySelectTimeDialog.get(mContext)
                    .showSelectTimeDialog(
                        hour,
                        minute,
                        "${hour}时",
                        "${minute}分"
                    ) { time ->
                        departtime = time
                        dataBinding.thirdText.setText(departtime)
                    }
            }

        }

    }
}
