/*
 * Dispatches a set of orders to one vehicle. Intent extras and the chosen vehicle fill a single
 * SendSingleVehicleResult, mResult. The driver, time, shift and station handlers each overwrite
 * parts of it. On submit the code checks the time and pack orders, then serializes mResult into
 * the request. When createresponse receives the reply, the screen returns RESULT_OK and closes.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.DayUtils
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderVehiclesBinding
import com.alrolix.ytdriver.ralvator.bean.DriverOrderBean
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleStation
import com.alrolix.ytdriver.ralvator.kt.bean.OrderInfoRequest
import com.alrolix.ytdriver.ralvator.kt.bean.OrderShiftBean
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.alrolix.ytdriver.ralvator.kt.bean.SendSingleVehicleResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ta.TAApplication
import app.config.AppPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class PickSendOrderVehiclesActivity : BaseDbActivity<ActivityPicksendOrderVehiclesBinding>() {
    /**
     * The request payload. Every picker callback writes into it, and upSendSingleVehicle sends it
     * whole as the dutyinfo JSON.
     */
    private var mResult = SendSingleVehicleResult() //结果
    private var changeflag = ""
    private var driverBean: DriverOrderBean? = null
    private var vehiclebean: OrderVehicleBean? = null
    private var tipdialog: TipDialog? = null
    /**
     * A JSON array of OrderInfoRequest. hasPackOrder parses it, and it is also sent unchanged as
     * the ordercodes parameter.
     */
    private var ordercodes = ""
    private var carrierorgcode = ""
    private var carrierorgname = ""
    private var shuttlestationcode = ""
    private var shuttlestationname = ""
    /**
     * Passed to vm.launch to receive the create call's response. Its observer in initObserve ends
     * the screen.
     */
    private var createresponse = MutableLiveData<String>()
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_order_vehicles)
        setTitleWithButtons("向车辆派单", 2131230826, 0)
        initView()
    }
    private val vm by lazy { BaseViewModel(TAApplication.getApplication()) }
    /**
     * show=true hides the content layout and shows the failure layout; show=false does the
     * reverse.
     */
    override fun showFailureIfNeeded(show: Boolean) {
        super.showFailureIfNeeded(show)
        if(!show){
            dataBinding.layoutContent.visibility = View.VISIBLE
            dataBinding.layoutFailure.visibility = View.GONE
        }else{
            dataBinding.layoutContent.visibility = View.GONE
            dataBinding.layoutFailure.visibility = View.VISIBLE
        }

    }
    fun initView() {
        // getStringExtra gives null for a missing key, and toString() on that null yields the text
        // "null" rather than an empty string.
        changeflag = intent.getStringExtra("changeflag").toString()
        mResult.dutytype = intent.getStringExtra("dutytype").toString()
        mResult.dutydate = intent.getStringExtra("dutydate").toString()
        mResult.dutytime = intent.getStringExtra("dutytime").toString()
        carrierorgcode = intent.getStringExtra("carrierorgcode").toString()
        carrierorgname = intent.getStringExtra("carrierorgname").toString()
        ordercodes = intent.getStringExtra("ordercodes").toString()

        shuttlestationcode = intent.getStringExtra("shuttlestationcode").toString()
        shuttlestationname = intent.getStringExtra("shuttlestationname").toString()
        dataBinding.tvDutyDate.text = mResult.dutydate
        dataBinding.tvDutyTime.text = mResult.dutytime
        // The !! makes a missing vehicle extra throw. The vehicle's driver and org prefill
        // mResult, so submitting without picking a driver keeps the vehicle's own driver.
        vehiclebean = intent.getParcelableExtra<OrderVehicleBean>("vehiclebean")!!
        mResult.vehicleno = vehiclebean?.vehicleno ?: ""
        mResult.vehiclecode = vehiclebean?.vehiclecode ?: ""
        mResult.drivercode = vehiclebean?.drivercode ?: ""
        mResult.drivername = vehiclebean?.drivername ?: ""
        mResult.orgcode = vehiclebean?.orgcode ?: ""
        mResult.orgname = vehiclebean?.orgname ?: ""
        mResult.shuttlestationname = shuttlestationname
        mResult.shuttlestationcode = shuttlestationcode

        dataBinding.tvVehicleNo.text = vehiclebean?.vehicleno ?: ""
        dataBinding.tvDriverName.text = vehiclebean?.drivername ?: ""
        dataBinding.tvStationName.text = shuttlestationname

    }

    override fun initObserve() {
        // A response message of any kind is toasted, then RESULT_OK is set and the screen
        // finishes.
        createresponse.observe(this) {
            showToastDelayed(it)
            setResult(RESULT_OK, Intent())
            finish()
        }
        vm.result.observe(this) {
            MyApplication.showToastOnMainThread(it.message)
        }
        vm.loading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                // Submission stops with a prompt when the driver code is empty.
                if (StringUtils.isNullOrEmpty(mResult.drivercode) && mResult?.drivercode!!.length == 0) {
                    MyApplication.showToastOnMainThread("请选择驾驶员")
                    return
                }
                // For today's duty, both times are formatted then reparsed as HH:mm. Both
                // therefore fall on the same base day, and only the time of day is compared.
                // Example: now 14:30, duty 14:00 is rejected, while 14:30 passes because compareTo
                // returns 0. An unparseable dutytime is rejected with the same message.
                if (DayUtils.isToday(mResult.dutydate))
                {
                    try {
                        val sdf = SimpleDateFormat("HH:mm")
                        val curTime = sdf.parse(sdf.format(Date()))
                        if(sdf.parse(mResult.dutytime ?: "").compareTo(curTime)<0)
                        {
                            MyApplication.showToastOnMainThread("任务时间已过今天当前时间")
                            return
                        }
                    }
                    catch (e:Exception)
                    {
                        MyApplication.showToastOnMainThread("任务时间已过今天当前时间")
                        return
                    }
                }
              //含小件订单且未选择班次时，弹窗确认
                if(hasPackOrder(ordercodes) && StringUtils.isNullOrEmpty(mResult.shuttlemainschedule))
                {
                    tipdialog= TipDialog(this,"温馨提示","小件订单未绑定班次信息，确认派单？\n注：若不绑定班次，则表示接驳车将小件送到网点", arrayOf("取消",
                            "确认"), arrayOf(
                            View.OnClickListener {
                                tipdialog?.dismiss() },
                            View.OnClickListener {
                                tipdialog?.dismiss()
                                upSendSingleVehicle()
                            }))

                    tipdialog?.show()
                }
                else {
                    upSendSingleVehicle()
                }
            }
            R.id.btnDriver -> {
                // The driver list is limited to the carrier org. The result replaces only
                // drivercode and drivername, and the vehicle fields in mResult stay as they were.
                val bundle = Intent(mContext, PickSendOrderSelectDriverActivity::class.java)
                bundle.putExtra("datatype", "2")
                bundle.putExtra("orgdata", Orglist(carrierorgcode,carrierorgname,""))
                startIntentForResult(bundle) {
                    driverBean = it.getParcelableExtra<DriverOrderBean>("data")!!

                    mResult.drivercode = driverBean?.drivercode ?: ""
                    mResult.drivername = driverBean?.drivername ?: ""
                    dataBinding.tvDriverName.text = mResult.drivername
                }
            }
            R.id.item_time -> {
                showTimePicker(mResult.dutytime)
            }
            R.id.item_choose_shift -> { //选择班次
                //判断是否选择日期
                if (StringUtils.isNullOrEmpty(mResult.dutydate)) {
                    MyApplication.showToastOnMainThread("请选择日期")
                    return
                }
                val bundle = Intent(this, PickSendSelectShiftActivity::class.java)
                bundle.putExtra("departdate", mResult.dutydate)
                bundle.putExtra("carrierorgcode",carrierorgcode)
                startIntentForResult(bundle){
                    val bean = it.getParcelableExtra<OrderShiftBean>("data")!!
                    // Only the schedule code is stored for the request. The label shows the code
                    // plus the depart time, e.g. "S01 08:30", and the delete item becomes visible.
                    mResult.shuttlemainschedule= bean.schedulecode
                    dataBinding.tvShift.text = mResult.shuttlemainschedule+" "+(bean.departtime?:"")
                    dataBinding.tvRouteName.visibility = View.VISIBLE
                    dataBinding.tvRouteName.text =  bean.routename.toString()
                    dataBinding.itemDeleteShift.visibility = View.VISIBLE
                }
            }
            R.id.item_delete_shift ->
            {
                // Clearing the shift makes shuttlemainschedule empty again, so a later submit with
                // pack orders shows the confirmation dialog again.
                mResult.shuttlemainschedule = ""
                dataBinding.tvShift.text = ""
                dataBinding.tvShift.hint = "请选择班次"
                dataBinding.tvRouteName.text = ""
                dataBinding.tvRouteName.visibility = View.GONE
                dataBinding.itemDeleteShift.visibility = View.GONE
            }
            R.id.btnStation ->
            {
                val bundle = Intent(this, PickSendChooseStationActivity::class.java)

                // The chosen station replaces both code and name in mResult, overriding the values
                // taken from the intent.
                startIntentForResult(bundle) {
                    val bean = it.getParcelableExtra<ShuttleVehicleStation>("data")!!
                    dataBinding.tvStationName.text =bean.shuttlestationname
                    mResult.shuttlestationcode = bean.shuttlestationcode
                    mResult.shuttlestationname = bean.shuttlestationname
                }

            }
            R.id.lblSettings->
            {
                openSettings()
            }
        }
    }

    /**
     * Parses the ordercodes JSON and returns true on the first entry whose ispackorder is "1". An
     * empty array returns false.
     */
    private fun hasPackOrder(ordercodes: String): Boolean {
        var gson = Gson()
        var listType = object : TypeToken<List<OrderInfoRequest>>() {}.type
        var orders = gson.fromJson<List<OrderInfoRequest>>(ordercodes, listType)
        for (data in orders) {
            if (data.ispackorder.equals("1")) {
                return true
            }
        }
        return false
    }
    private fun openSettings(){
        val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
        startActivity(intent)
    }
    /**
     * The start value is the current hour and minute, or the "HH:mm" parsed from dutytime when it
     * is valid. The same time is the picker's lower bound, with 23:59 today as the upper bound.
     * Example: dutytime "09:15" gives hour 9, minute 15 and an allowed range of 09:15–23:59, so
     * the time can only move later.
     */
    private fun showTimePicker(time: String) {
        val selectedDate = Calendar.getInstance()

        try {
            var hour = DateUtils.formatDate(Date(), "HH").toInt()
            var minut = DateUtils.formatDate(Date(), "mm").toInt()
            if (StringUtils.isValid(mResult?.dutytime)) {
                hour = time.substring(0, time.indexOf(":")).toInt()
                minut = time.substring(time.indexOf(":") + 1).toInt()
            }
            selectedDate.set(Calendar.HOUR_OF_DAY, hour)
            selectedDate.set(Calendar.MINUTE, minut)
            val endDate = Calendar.getInstance()
            endDate.set(Calendar.HOUR_OF_DAY, 23)
            endDate.set(Calendar.MINUTE, 59)
            val selectedDate2 = Calendar.getInstance()
            selectedDate2.set(Calendar.HOUR_OF_DAY, hour)
            selectedDate2.set(Calendar.MINUTE, minut)
            // Only the hour and minute columns are enabled by setType. The chosen date is
            // formatted back to HH:mm and written to both mResult and the label.
            TimePickerView.Builder(mContext, TimePickerView.OnTimeSelectListener { date, v ->
                val dutytime = DateUtils.formatDate(date, "HH:mm")
                mResult.dutytime = dutytime
                dataBinding.tvDutyTime.text = mResult.dutytime
            })
                    .setType(booleanArrayOf(false, false, false, true, true, false))
                    .setCancelColor(ColorUtils.getColorRes(mContext, R.color.textBlue))
                    .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.textGrayColor33))
                    .isCenterLabel(false)
                    .setRangDate(selectedDate, endDate)
                    .setDate(selectedDate2)
                    .build().show()
        } catch (e: Exception) {
            // A dutytime without a colon or with non-numeric parts throws while parsing. The
            // exception is caught here, and the picker just does not open.
            e.fillInStackTrace()
        }
    }

    /**
     * Builds the form: the tenant code from AppPreferences, the raw ordercodes, changeflag as
     * received and mResult as JSON. vm.launch then runs createDutyToVehicle with createresponse as
     * its target, and vm.loading drives the progress dialog observed in initObserve.
     */
    private fun upSendSingleVehicle() {
        val parms = HashMap<String, String>()
        val tenantcode = AppPreferences.getInstance().maintenantCode
        parms["tenantcode"] = tenantcode
        parms["ordercodes"] = ordercodes
        parms["changeflag"] = changeflag
        val json = JsonUtils.toJson(mResult)
        parms["dutyinfo"] = json
        vm.apply {
            launch(
                    {
                        config.createDutyToVehicle(buildParams(parms))
                    },
                    createresponse
            )
        }
    }

}
