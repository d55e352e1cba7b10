/*
 * Lets the user pick filter conditions for pick-up and drop-off tasks and returns them to the
 * calling screen. The conditions are scheduling organizations (several may be chosen), one task
 * status, and a vehicle and a driver chosen in separate picker screens. On start the view is set
 * up first, then the condition lists are loaded and the caller's earlier choices are restored from
 * the intent extras. The org and status lists back their adapters. Saving joins the chosen codes
 * and returns them with the vehicle and driver as an OK result.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.databinding.ActivityPicksendTaskconditionsBinding
import com.alrolix.ytdriver.manage.adapter.DriverPickSendFliterAdapter
import com.alrolix.ytdriver.manage.bean.OrganizationVo
import com.alrolix.ytdriver.manage.bean.ShuttleConditionsResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriver
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyState
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle
import app.util.CodeListUtil

class PickSendTaskConditionsActivity : BaseDbActivity<ActivityPicksendTaskconditionsBinding>() {
    /**
     * True while the org list is expanded; flipped by the expand row.
     */
    private var mOrgArrow = false
    /**
     * Replaced in initView by the caller's extras and later by the vehicle picker's result; reset
     * puts back an empty instance.
     */
    private var vehicle: ShuttleVehicle = ShuttleVehicle()
    private var driver: ShuttleDriver = ShuttleDriver()
    private var mOrgList: MutableList<OrganizationVo> = ArrayList()
    private var mDutyStateList: MutableList<ShuttleDutyState> = ArrayList()


    private val orgAdapter: DriverPickSendFliterAdapter by lazy {
        DriverPickSendFliterAdapter(mContext, true, mOrgList, R.layout.item_driver_picksend_filter)
    }//组织列表适配器
    private val taskStatusAdapter: DriverPickSendFliterAdapter by lazy {
        DriverPickSendFliterAdapter(mContext, false, mDutyStateList, R.layout.item_driver_picksend_filter)
    } //任务状态适配器


    /**
     * 切换“全部”按钮的选中样式
     */
    private fun updateSearchButton(reset: Boolean) {
        // False gives the outlined look with blue text; true gives solid blue with white text,
        // meaning "all" is in effect.
        if (!reset) {
            dataBinding.thirdTextView.run {
                setBackgroundResource(R.drawable.shape_blue_empty_radius4)
                setTextColor(ColorUtils.getColorRes(this@PickSendTaskConditionsActivity, R.color.blue_195EAB))
            }
        } else {
            dataBinding.thirdTextView.run {
                setBackgroundResource(R.drawable.shape_blue_solid_radius4)
                setTextColor(ColorUtils.getColorRes(this@PickSendTaskConditionsActivity, R.color.white))
            }
        }
    }

    private fun setupOrgFilter() {
        dataBinding.firstRecyclerView.adapter = orgAdapter
        // Org choice limit; the status adapter uses 1 instead.
        orgAdapter.maxCount = 0
        // The adapter reports a flag on each tap; the "all" button is highlighted when that flag
        // is false.
        orgAdapter.setOnClickChoiceItem { flag ->
            updateSearchButton(!flag)
        }
    }

    private fun setupTaskStatusFilter() {
        // A placeholder "all" entry with an empty code goes in first, so index 0 always means
        // "all" and the server's states are appended after it.
        mDutyStateList.add(ShuttleDutyState("", "全部"))
        dataBinding.secondRecyclerView.adapter = taskStatusAdapter
        taskStatusAdapter.maxCount = 1
        // Selects "all" before any data arrives.
        taskStatusAdapter.setChoice(0)
    }

    private fun initData() {
        // The loading flag is cleared on both success and failure.
        viewModel.loading.postValue(true)
        viewModel.representation.getShuttleConditions(object : ResultHandler<ShuttleConditionsResult>() {
            override fun handleSuccessMessage(result: ShuttleConditionsResult?) {
                viewModel.loading.postValue(false)
                result?.apply {
                    mOrgList.addAll(orglist)
                    // With more than 6 orgs the expand row is shown and the list starts collapsed;
                    // with 6 or fewer it is left as laid out.
                    if (mOrgList.size > 6) {
                        dataBinding.firstLinearLayout.visibility = View.VISIBLE
                        orgAdapter.setShowAll(false)
                    }
                    orgAdapter.setList(mOrgList)
                    // Maps the caller's saved org codes to list positions; an empty result leaves
                    // nothing chosen, so the "all" button is highlighted.
                    val orgIndexes = CodeListUtil.indexesInCommaList(mOrgList, intent.getStringExtra("orgcodes"))
                    orgAdapter.setChoicePositions(orgIndexes)
                    updateSearchButton(orgIndexes.isEmpty())
                    mDutyStateList.addAll(dutystatelist)
                    taskStatusAdapter.setList(mDutyStateList)
                    // Falls back to index 0, the "all" entry, when no saved status is found.
                    val index = CodeListUtil.indexOrDefault(mDutyStateList, intent.getStringExtra("dutystates"), 0)
                    taskStatusAdapter.setChoice(index)
                }
            }

            override fun handleFailMessage(errorMessage: String?) {
                viewModel.loading.postValue(false)
            }

        })
    }

    private fun initView() {
        dataBinding.setData(this)
        setupOrgFilter()
        setupTaskStatusFilter()
        // Runs after the adapters are set up; the caller must pass both objects. Null names are
        // shown as empty text.
        vehicle = intent.getSerializableExtra("vehicle") as ShuttleVehicle
        driver = intent.getSerializableExtra("driver") as ShuttleDriver
        dataBinding.fifthTextView.text = vehicle.vehicleno ?: ""
        dataBinding.secondTextView.text = driver.drivername ?: ""
    }

    override fun setListenerAction(v: View) {
        when (v.id) {
            R.id.bt_reset -> {
                // 重置
                updateSearchButton(true)
                // Clearing the status list and then choosing index 0 puts it back on "all".
                orgAdapter.clearChoice()
                taskStatusAdapter.clearChoice()
                taskStatusAdapter.setChoice(0)
                // Empty objects replace the picks, so saving after a reset returns blank vehicle
                // and driver.
                vehicle = ShuttleVehicle()
                driver = ShuttleDriver()
                dataBinding.fifthTextView.text = null
                dataBinding.secondTextView.text = null
            }
            R.id.bt_save_conditions -> {
                // 保存并返回
                val orgList  = orgAdapter.getChoiceBeans()
                val taskStatusList  = taskStatusAdapter.getChoiceBeans()
                val intent = Intent().apply {
                    putExtra("orgcodces", CodeListUtil.joinTrueKeys(orgList))
                    putExtra("dutystates", CodeListUtil.joinTrueKeys(taskStatusList))
                    putExtra("vehicle", vehicle)
                    putExtra("driver", driver)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.tv_org_all -> {
                // 选择全部调度组
                updateSearchButton(true)
                orgAdapter.clearChoice()
            }
            R.id.tv_showall_org -> {
                // 展开更多调度组
                if (mOrgArrow){
                    mOrgArrow = false
                    dataBinding.imageView.setImageResource(R.mipmap.maintain_item_icon_down)
                    orgAdapter.setShowAll(false)
                }else{
                    mOrgArrow = true
                    dataBinding.imageView.setImageResource(R.mipmap.maintain_item_icon_up)
                    orgAdapter.setShowAll(true)
                }
            }
            R.id.tv_choice_driver -> {
                // 跳转选择司机
                startActivityForResult(Intent(this, PickSendChooseDriverActivity::class.java), 1002)
            }
            R.id.tv_choice_vehicle -> {
                // 跳转选择车辆
                startActivityForResult(Intent(this, PickSendChooseVehicleActivity::class.java), 1001)
            }
        }

    }

    override fun initData2(savedInstanceState: Bundle?) {
        // The view must be built before initData, because its callback fills adapters already
        // attached to the recycler views.
        setContentView(R.layout.activity_picksend_taskconditions)
        setTitleWithButtons("筛选条件", R.mipmap.title_back, 0)
        initView()
        initData()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // Only an OK result with data replaces the pick; a cancelled picker keeps the
                // earlier vehicle.
                if (Activity.RESULT_OK == resultCode && data != null){
                    vehicle = data.getSerializableExtra("data") as ShuttleVehicle
                    dataBinding.fifthTextView.text = vehicle.vehicleno
                }
            }
            1002 -> {
                // Same rule for the driver: both the result code and the data are checked before
                // the name is shown.
                if (Activity.RESULT_OK == resultCode && data != null){
                    driver = data.getSerializableExtra("data") as ShuttleDriver
                    dataBinding.secondTextView.text = driver.drivername
                }
            }
        }
    }
}
