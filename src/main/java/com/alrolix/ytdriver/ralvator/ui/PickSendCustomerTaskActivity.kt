/*
 * Builds or edits a pickup or drop-off duty (date, departure time, vehicle, driver, shuttle point,
 * optional main schedule and passenger list) and submits it through the view model. initView picks
 * the mode from the "dutycode" extra. In edit mode queryDuty loads the existing duty, and its
 * observer fills mList and disables the date, vehicle and driver pickers. In new mode the date
 * comes from the intent or today. Picker screens opened from setListenerAction report back through
 * onActivityResult under request codes 1000 to 1005, updating the shared fields that submitDuty
 * later validates and sends.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.ui.MixCalendarActivity
import com.alrolix.ytdriver.databinding.ActivityPicksendCustomertaskBinding
import com.alrolix.ytdriver.ralvator.adapter.CustomerListAdapter
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriver
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyQueryResult
import com.alrolix.ytdriver.ralvator.bean.ShuttlePassenger
import com.alrolix.ytdriver.ralvator.bean.ShuttleSchedule
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import app.ui.setTimeSelection
import app.config.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PickSendCustomerTaskActivity :
    BaseDbVmActivity<ActivityPicksendCustomertaskBinding, PickSendCustomerTaskViewModel>(
        PickSendCustomerTaskViewModel::class.java
    ) {

    /**
     * Created on first use through the adapter getter; both names refer to the same instance.
     */
    private val mAdapter by lazy { CustomerListAdapter() }

    /**
     * The adapter is given this same list instance, so adding here and calling
     * notifyDataSetChanged shows the rows, and the adapter's remove listener edits it directly.
     * Order codes for submission and for the passenger picker are read from it.
     */
    private val mList = mutableListOf<ShuttlePassenger>()
    /**
     * Assigned only inside the dutyQueryResult observer, so fillDutyViews must run after that
     * assignment.
     */
    private lateinit var mShuttleDutyResult: ShuttleDutyQueryResult

    private var dutycode = ""
    /**
     * submitDuty tests dutydate, vehicleno and drivercode with isInitialized before use; dutytime
     * is assigned in submitDuty right before it is read.
     */
    lateinit var dutydate: String
    lateinit var dutytime: String
    lateinit var dutytypentext: String
    lateinit var vehicleno: String
    lateinit var drivercode: String
    private var shuttlepointname = ""
    private var shuttlemainschedule = ""
    private var shuttletype = ""
    private var exceptdutycode = ""
    /**
     * Used only when the intent carries "vehicleseatnum"; otherwise the seat limit comes from
     * vehicle.seatnum.
     */
    private var vehicleseatnum = "0"
    private var dutytype = ""
    /**
     * A default instance until request 1001 returns a chosen vehicle.
     */
    private var vehicle = ShuttleVehicle()

    private var isShow = false
    /**
     * Keeps submitDuty from adding another pair of observers on each tap, which would make one
     * error toast several times.
     */
    private var isSubmitObserved = false

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_customertask)
        setTitleWithButtons(null, R.drawable.fmfactory_back, 0)
        initView()
    }

    /**
     * Shows one of two views and hides the other, depending on isShowPage.
     */
    override fun showFailureIfNeeded(isShowPage: Boolean) {
        super.showFailureIfNeeded(isShowPage)
        if (!isShowPage) {
            getDataBinding().y.visibility = View.VISIBLE
            getDataBinding().i.visibility = View.GONE
        } else {
            getDataBinding().y.visibility = View.GONE
            getDataBinding().i.visibility = View.VISIBLE
        }
    }


    fun initView() {
        // With shuttle type "2" both views start hidden, though the ll_fastsearch toggle can show
        // x again.
        if ("2" == AppPreferences.getInstance().getShuttleType()) {
            getDataBinding().x.visibility = View.GONE
            getDataBinding().j.visibility = View.GONE
        }
        // The string template turns a missing extra into the text "null", so dutytype is never
        // null, and refreshLabels treats anything but "1" as drop-off.
        dutytype = "${intent.getStringExtra("dutytype")}"

        // The presence of "dutycode" means edit mode; the other extras read here only matter in
        // this mode.
        if (intent.hasExtra("dutycode")) {
            //编辑
            dutytypentext = "编辑"
            val dutycodes = intent.getStringExtra("dutycodes") ?: ""
            dutycode = "${intent.getStringExtra("dutycode")}"
            exceptdutycode = "${intent.getStringExtra("exceptdutycode")}"
            vehicleseatnum = "${intent.getStringExtra("vehicleseatnum")}"
            queryDuty(dutycodes)
        } else {
            dutytypentext = "新建"
            // Falls back to today formatted as year-month-day with zero padding, for example
            // 2-digit month and day.
            dutydate = intent.getStringExtra("dutydate") ?: SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).format(Date(System.currentTimeMillis()))
            getDataBinding().a.text = dutydate
        }
        // Runs after both branches, because it reads dutytypentext, which each branch sets.
        refreshLabels()
        getDataBinding().k.adapter = adapter

        // Removing a passenger here also drops it from the seat count and order codes in
        // submitDuty.
        adapter.setListen { mList.remove(it) }
        adapter.setNewInstance(mList)
    }

    fun queryDuty(dutycodes: String) {
        val tenantcode = AppPreferences.getInstance().getMaintenantCode()
        viewModel.loadDutyQuery(tenantcode, dutycodes)

        viewModel.dutyQueryResult.observe(this@PickSendCustomerTaskActivity){
            mShuttleDutyResult = it
            // Appends the loaded passengers to whatever is already in the list.
            mList.addAll(it.passengerlist)
            adapter.notifyDataSetChanged()
            fillDutyViews()
        }
    }

    /**
     * Copies the loaded duty into the fields and views. Date, vehicle and driver are disabled and
     * lose their drawables, so they cannot be re-picked, and setting dutydate, vehicleno and
     * drivercode lets submitDuty's isInitialized checks pass. Time and shuttle point stay
     * editable.
     */
    private fun fillDutyViews() {
        val duty = mShuttleDutyResult
        dutydate = duty.dutytdate
        getDataBinding().a.let { v ->
            v.isEnabled = false
            v.text = duty.dutytdate
            v.setTextColor(v.resources.getColor(R.color.black_404040))
            v.setPadding(0, CommonUtils.dipToPx(mContext, 10), CommonUtils.dipToPx(mContext, 25), CommonUtils.dipToPx(mContext, 10))
            v.setCompoundDrawables(null, null, null, null)
        }
        vehicleno = duty.vehicleno
        getDataBinding().d.let { v ->
            v.isEnabled = false
            v.text = duty.vehicleno
            v.setTextColor(v.resources.getColor(R.color.black_404040))
            v.setPadding(0, CommonUtils.dipToPx(mContext, 10), CommonUtils.dipToPx(mContext, 25), CommonUtils.dipToPx(mContext, 10))
            v.setCompoundDrawables(null, null, null, null)
        }
        drivercode = duty.drivercode
        getDataBinding().b.let { v ->
            v.isEnabled = false
            v.text = duty.drivername
            v.setTextColor(v.resources.getColor(R.color.black_404040))
            v.setPadding(0, CommonUtils.dipToPx(mContext, 10), CommonUtils.dipToPx(mContext, 25), CommonUtils.dipToPx(mContext, 10))
            v.setCompoundDrawables(null, null, null, null)
        }

        getDataBinding().c.setText(duty.dutyttime)

        getDataBinding().e.setText(duty.shuttlepointname)

        shuttlemainschedule = duty.shuttlemainschedule
        // The schedule row is revealed if either value is present; for example, schedule "A1" with
        // a null depart time shows "A1", two tabs and nothing after.
        if (StringUtils.isNotEmpty(duty.shuttlemainschedule)
            || StringUtils.isNotEmpty(duty.shuttlemainscheduledeparttime)
        ) {
            getDataBinding().f.text = "${duty.shuttlemainschedule}\t\t${duty.shuttlemainscheduledeparttime ?: ""}"
            getDataBinding().h.visibility = View.VISIBLE
        }
    }

    private val adapter
        get() = mAdapter

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.iv_setting -> {
                openSettings()
            }
            R.id.ll_choosedate -> {
                // Request codes here must match the cases in onActivityResult.
                startActivityForResult(Intent(mContext, MixCalendarActivity::class.java), 1000)
            }
            R.id.ll_choosedepart -> {
                // The chosen time is kept only as view text and read back in submitDuty.
                getDataBinding().c.setTimeSelection(mContext)
            }
            R.id.ll_choosevehicle -> {
                startActivityForResult(
                    Intent(
                        mContext,
                        PickSendChooseVehicleActivity::class.java
                    ),
                    1001
                )
            }
            R.id.ll_choosedriver -> {
                startActivityForResult(
                    Intent(
                        mContext,
                        PickSendChooseDriverActivity::class.java
                    ),
                    1002
                )
            }
            R.id.ll_choosespot -> {
                //选择乘客
                val orders = mutableListOf<String>()
                // Collects the codes of passengers already on the duty so the picker can leave
                // them out.
                mList.forEach {
                    orders.add(it.ordercode)
                }

                val intent = Intent(mContext, ChooseCustomerMapActivity::class.java)
                intent.putExtra("dutytype", dutytype)
                intent.putExtra("departdate", dutydate)
                intent.putExtra("exceptdutycode", exceptdutycode)
                // List.toString gives a bracketed, comma-separated form such as "[A, B]", or "[]"
                // when empty.
                intent.putExtra("exceptordercodes", orders.toString())
                startActivityForResult(intent, 1003)
            }
            R.id.tv_submit -> {
                //提交
                submitDuty()
            }
            R.id.ll_mainschedule,
            R.id.ll_depart -> {
                //选择主班期
                startActivityForResult(
                    Intent(this, ChooseCustomerScheduleActivity::class.java).apply {
                        // The schedule chooser is filtered by the currently chosen duty date.
                        putExtra("departdate", dutydate)
                    },
                    1005
                )
            }
            R.id.iv_cancelmainschedule -> {
                //取消选择主班期
                shuttlemainschedule = ""
                getDataBinding().f.text = shuttlemainschedule
                getDataBinding().h.visibility = View.GONE
            }
            R.id.ll_fastsearch -> {
                //展开/收起
                val tv = findViewById<TextView>(R.id.tv_sid)
                // isShow starts false, so the first tap shows the section and switches the arrow
                // to up.
                if (isShow) {
                    getDataBinding().x.visibility = View.GONE
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fmfactory_arrow_down, 0)
                    isShow = false
                } else {
                    getDataBinding().x.visibility = View.VISIBLE
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fmfactory_arrow_up, 0)
                    isShow = true
                }
            }
        }
    }

    private fun refreshLabels() {
        // For example, dutytype "1" in new mode gives the new-mode text plus the pickup character
        // plus the task suffix as the title.
        val isPickup = dutytype == "1"
        val typeText = if (isPickup) "接" else "送"
        title = dutytypentext + typeText + "客任务"
        getDataBinding().n.text = "${typeText}客日期"
        getDataBinding().a.hint = "选择${typeText}客日期"
        getDataBinding().p.text = "${typeText}客时间"
        getDataBinding().c.hint = "选择${typeText}客时间"
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }

    private fun submitDuty() {
        shuttlepointname = getDataBinding().e.text.toString()
        dutytime = getDataBinding().c.text.toString()
        // Any missing date, time, vehicle or driver, or an empty passenger list, stops submission
        // with a toast.
        if (!this::dutydate.isInitialized ||
            dutytime.isEmpty() ||
            !this::vehicleno.isInitialized ||
            !this::drivercode.isInitialized ||
            mList.size == 0
        ) {
            MyApplication.showToast("请检查相相关信息！")
            return
        }
        // Ticket counts are summed across passengers; for example, 2 and 3 give 5, which exceeds a
        // seat limit of "4" and blocks submission.
        val seatnums = mList.map { it.normalticketnum }
        val totalnum = seatnums.sumBy { it.toInt() }

        //超出座位数
        if (intent.hasExtra("vehicleseatnum")) {
            if (totalnum > vehicleseatnum.toInt()) {
                MyApplication.showToast("超出车辆乘客座位数，请核查！")
                return
            }
        } else {
            if (totalnum > (vehicle.seatnum ?: "0").toInt()) {
                MyApplication.showToast("超出车辆乘客座位数，请核查！")
                return
            }
        }

        val ordercodes = mutableListOf<String>()
        mList.forEach {
            ordercodes.add(it.ordercode)
        }

        // dutycode stays empty in new mode; order codes use the same bracketed list text as the
        // picker extra.
        viewModel.submitDuty(
            dutycode,
            dutytype,
            dutydate,
            dutytime,
            vehicleno,
            drivercode,
            ordercodes.toString(),
            shuttlepointname,
            shuttlemainschedule
        )
        if (!isSubmitObserved) {
            isSubmitObserved = true
            // A result message closes the screen, while an error only shows a toast and leaves the
            // form open for another try.
            viewModel.resultMessage.observe(this@PickSendCustomerTaskActivity){ finish() }
            viewModel.errorMessage.observe(this@PickSendCustomerTaskActivity){ MyApplication.showToast(it.toString()) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            when (requestCode) {
                1000 -> {
                    // 选择日期
                    val date = data.getStringExtra("choicedate")
                    if (date != null) {
                        dutydate = date
                        getDataBinding().a.text = dutydate
                    }
                }
                1001 -> {
                    // 选择车辆
                    val selectedVehicle = data.getSerializableExtra("data") as ShuttleVehicle
                    // Choosing a vehicle also sets its driver, with a null driver giving an empty
                    // code and name; a later request 1002 replaces only the driver.
                    vehicle = selectedVehicle
                    vehicleno = vehicle.vehicleno
                    drivercode = vehicle.drivercode ?: ""
                    getDataBinding().d.text = vehicleno
                    getDataBinding().b.text = vehicle.drivername ?: ""
                }
                1002 -> {
                    // 选择司机
                    val selectedDriver = data.getSerializableExtra("data") as ShuttleDriver
                    drivercode = selectedDriver.drivercode
                    getDataBinding().b.text = selectedDriver.drivername
                }
                1003 -> {
                    //选择乘客
                    val passengers = data.getParcelableArrayListExtra<ShuttlePassenger>("selectListData")
                    // New passengers are appended without checking existing entries; duplicates
                    // are avoided only by the picker's exceptordercodes.
                    if (passengers != null && passengers.size > 0) {
                        mList.addAll(passengers)
                        adapter.notifyDataSetChanged()
                    }
                }
                1005 -> {
                    //选择主班期
                    val schedule = data.getSerializableExtra("data") as ShuttleSchedule
                    // Same display as fillDutyViews: schedule, two tabs, then depart time or
                    // nothing, and the row is revealed.
                    shuttlemainschedule = schedule.schedule
                    getDataBinding().f.text = "${shuttlemainschedule}\t\t${schedule.departtime ?: ""}"
                    getDataBinding().h.visibility = View.VISIBLE
                }
            }
        }
    }
}
