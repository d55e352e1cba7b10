/*
 * Lets the user edit the filter for a dispatch order list and hands the edited filter back to the
 * caller as an activity result. A DispatchOrderListRequest arrives in the "mRequestData" extra and
 * its plain fields are shown at once. The choosable options (departments, carrier stations,
 * take/put states, business types) are fetched from the server; when they arrive, applyConditions
 * pre-selects them from the codes the request already holds. Vehicle and driver come from separate
 * picker activities and are written into mRequestData as soon as those pickers return. The finish
 * button copies every adapter selection and text field back into mRequestData and returns it with
 * RESULT_OK, together with the two day-range values received from the server.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.databinding.ActivityPicksendPickupConditionsBinding
import com.alrolix.ytdriver.manage.adapter.BusinessTypeAdapter
import com.alrolix.ytdriver.manage.adapter.PickSendOrderFilterAdapter
import com.alrolix.ytdriver.ralvator.bean.DriverOrderBean
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderConditionsResult
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderListRequest
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.ta.TAApplication
import app.config.AppPreferences
import app.util.CodeListUtil
import java.util.Calendar
import java.util.Date

class PickSendPickUpConditionsActivity :
    BaseDbActivity<ActivityPicksendPickupConditionsBinding>() {

    /**
     * Filter being edited. initRequestData assigns it, and initData2 runs that before the fetch
     * because applyConditions and every click handler read this field.
     */
    lateinit var mRequestData: DispatchOrderListRequest
    /**
     * Created only in initBusinessTypeList, after the server conditions arrive, which is why the
     * select-all click checks isInitialized first.
     */
    private lateinit var mBusinessTypeAdapter: BusinessTypeAdapter
    private var mOrgArrowNeed = false//调出 车辆是否收起选择展示
    private var mOrgArrowCarriage = false//承运站 车辆是否收起选择展示
    /**
     * Runs the conditions request, and its loading flag drives the progress dialog in initObserve.
     */
    private val vm by lazy { BaseViewModel(TAApplication.getApplication()) }

    /**
     * Org passed to the driver picker and replaced by the org it returns, so each reopen starts
     * from the last choice; it holds empty strings until the first pick.
     */
    private var orgdata = Orglist("", "", "")

    /**
     * Holds the fetched conditions; the observer in initObserve passes each value to
     * applyConditions.
     */
    private var orderConditionsResult = MutableLiveData<DispatchOrderConditionsResult>()

    /**
     * Day-range values returned to the caller on finish. applyConditions overwrites them and
     * stores afterdays plus one in todaylaterdays, so the defaults 30 and 31 follow the same
     * relation.
     */
    private var todaybeforedays = 30
    private var todaylaterdays = 31
    /**
     * These lists are handed by reference to the lazily built adapters below; applyConditions
     * appends the server items into them.
     */
    private var mNeedOrganList: MutableList<DispatchOrderConditionsResult.OrderOrganBean> =
        mutableListOf()//调出部门
    private var mCarriageOrganList: MutableList<DispatchOrderConditionsResult.OrderOrganBean> =
        mutableListOf()//承运站
    private var mTravelTypeList: MutableList<DispatchOrderConditionsResult.TravelBean> =
        mutableListOf()//差旅类型
    private var mTakePutStateList: MutableList<DispatchOrderConditionsResult.TakePutStateBean> =
        mutableListOf()//派发接收

    /**
     * All four adapters use the same item layout and the same true flag, and each one is built on
     * its first access.
     */
    private val mNeedOrganAdapter by lazy {
        PickSendOrderFilterAdapter(
            mContext,
            true,
            mNeedOrganList,
            R.layout.adapter_filter_org_item
        )
    }
    private val mCarriageOrganAdapter by lazy {
        PickSendOrderFilterAdapter(
            mContext,
            true,
            mCarriageOrganList,
            R.layout.adapter_filter_org_item
        )
    }
    private val mTravelTypeAdapter by lazy {
        PickSendOrderFilterAdapter(
            mContext,
            true,
            mTravelTypeList,
            R.layout.adapter_filter_org_item
        )
    }
    private val mTakePutStateAdapter by lazy {
        PickSendOrderFilterAdapter(
            mContext,
            true,
            mTakePutStateList,
            R.layout.adapter_filter_org_item
        )
    }

    /**
     * Conditions are fetched per main tenant code. The result is posted to orderConditionsResult
     * and applied in initObserve.
     */
    private fun initData() {
        val request = HashMap<String, String>()
        request["tenantcode"] = AppPreferences.getInstance().maintenantCode
        vm.launch({
            vm.config.getDutyOrderConditions(
                vm.buildParams(
                    request
                )
            )
        }, orderConditionsResult)
    }

    /**
     * Falls back to an empty request when the intent carries no "mRequestData" extra, then fills
     * the time, contact, vehicle and driver views from it.
     */
    private fun initRequestData() {
        mRequestData =
            intent.getParcelableExtra("mRequestData") ?: DispatchOrderListRequest()
        // Missing times default to the whole day, 00:00 to 23:59, which matches the range
        // showTimePicker allows and the values that reset restores.
        if (StringUtils.isNullOrEmpty(mRequestData.startdepratdtime)) {
            mRequestData.startdepratdtime = "00:00"
        }
        if (StringUtils.isNullOrEmpty(mRequestData.enddeparttime)) {
            mRequestData.enddeparttime = "23:59"
        }
        dataBinding.tvTravelTime.text = mRequestData.startdepratdtime
        dataBinding.tvEndTime.text = mRequestData.enddeparttime
        dataBinding.etContacterName.setText(mRequestData.contactername)
        dataBinding.etContacterPhone.setText(mRequestData.contacterphone)
        dataBinding.tvVehicleNo.setText(mRequestData.vehicleno)
        dataBinding.tvDriverName.text = mRequestData.drivername
    }

    private fun initTakePutStateList() {
        mTakePutStateAdapter.setMaxCount(0)
        // The adapter reports a flag on each item click, and the "all" chip is styled with the
        // inverse of that flag, so it is highlighted only when the flag is false.
        mTakePutStateAdapter.setOnClickChoiceItem {
            setChoiceStyle(!it, dataBinding.tvTakePutStateAll)
        }
        dataBinding.rvTakePutState.adapter = mTakePutStateAdapter
    }

    private fun initNeedOrgList() {
        dataBinding.rvNeedOrg.adapter = mNeedOrganAdapter
        mNeedOrganAdapter.setMaxCount(0)
        mNeedOrganAdapter.setDefaultCont(0)
        mNeedOrganAdapter.setOnClickChoiceItem {
            setChoiceStyle(!it, dataBinding.tvOrgAllNeed)
        }
    }

    private fun initCarriageOrgList() {
        dataBinding.rvCarriageOrg.adapter = mCarriageOrganAdapter
        mCarriageOrganAdapter.setMaxCount(0)
        mCarriageOrganAdapter.setOnClickChoiceItem {
            setChoiceStyle(!it, dataBinding.tvOrgAllCarriage)
        }
    }

    /**
     * Falls back to the server defaults by gathering the codes of the take/put items whose
     * attribute is "selected". It returns early when no items are loaded yet, for example on a
     * reset before the fetch completes.
     */
    private fun restoreTakePutState() {
        if (mTakePutStateList.isEmpty()) return
        val takePutedePickaps = mutableListOf<String?>()
        mTakePutStateList.forEach {
            if ("selected" == it.attribute) {
                takePutedePickaps.add(it.code)
            }
        }
        // The codes go in as List.toString output: for example, codes A and C give "[A, C]". When
        // no position matches, the "all" chip is highlighted instead.
        val indices =
            CodeListUtil.indexesInCommaSpaceList(
                mTakePutStateList,
                takePutedePickaps.toString()
            )
        mTakePutStateAdapter.setChoicePositions(indices)
        setChoiceStyle(indices.isEmpty(), dataBinding.tvTakePutStateAll)
    }

    /**
     * Builds the two-column business type grid once the conditions arrive. The listener keeps
     * businessTypeListSelected current, and finish turns that list into the businesstype codes.
     */
    private fun initBusinessTypeList(mBusinessTypeBeans: List<DispatchOrderConditionsResult.BusinessList>) {
        mBusinessTypeAdapter = BusinessTypeAdapter(this, mBusinessTypeBeans.toMutableList())
        dataBinding.rvBusinessType.adapter = mBusinessTypeAdapter
        dataBinding.rvBusinessType.layoutManager = GridLayoutManager(this, 2)
        mBusinessTypeAdapter.setOnSelectionChangedListener(object :
            BusinessTypeAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(selectedItems: Set<DispatchOrderConditionsResult.BusinessList>) {
                businessTypeListSelected = selectedItems.toList()
                // The "all" chip turns green only when the selection has the same size as the bean
                // list and contains every bean; for example, 3 selected out of 4 stays gray.
                if (businessTypeListSelected.size == mBusinessTypeBeans.size && mBusinessTypeBeans.all { it in businessTypeListSelected }) {
                    dataBinding.tvBusinessTypeAll.setBackgroundResource(R.drawable.ripple_view_green_15)
                    dataBinding.tvBusinessTypeAll.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.white
                        )
                    )
                } else {
                    dataBinding.tvBusinessTypeAll.setBackgroundResource(R.drawable.ripple_view_gray_15)
                    dataBinding.tvBusinessTypeAll.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.text1Color
                        )
                    )
                }
            }
        })
        // Restores the stored business type after the listener is registered, so any selection
        // callback this triggers also updates businessTypeListSelected and the chip.
        mBusinessTypeAdapter.setSelectItemCode(mRequestData.businesstype)

    }

    /**
     * Stays empty until the business type listener first fires; finish reads it.
     */
    var businessTypeListSelected: List<DispatchOrderConditionsResult.BusinessList> = ArrayList()

    /**
     * Fills the choice lists from the server result and re-selects the codes mRequestData already
     * holds. The lists are appended to and never cleared, so a second emission would add the same
     * items again. In each group the "all" chip is highlighted when no stored code matches.
     */
    private fun applyConditions(value: DispatchOrderConditionsResult) {
        mNeedOrganList.addAll(value.orglist)
        // Any department at all shows the expand arrow and starts the list collapsed.
        if (mNeedOrganList.size > 0) {
            dataBinding.llNeedOrgArrow.visibility = View.VISIBLE
            mNeedOrganAdapter.setShowAll(false)
        }
        mNeedOrganAdapter.setList(mNeedOrganList)
        val indicesInNeed = CodeListUtil.indexesInCommaSpaceList(
            mNeedOrganList,
            mRequestData.orgcodes.toString()
        )
        mNeedOrganAdapter.setChoicePositions(indicesInNeed)
        setChoiceStyle(indicesInNeed.isEmpty(), dataBinding.tvOrgAllNeed)

        mTakePutStateList.addAll(value.takeputstatelist)
        mTakePutStateAdapter.setList(mTakePutStateList)
        val indices =
            CodeListUtil.indexesInCommaSpaceList(
                mTakePutStateList,
                mRequestData.takeputstate.toString()
            )
        // Stored take/put codes take priority; only when none of them match are the server's
        // "selected" defaults applied through restoreTakePutState.
        if (indices.isEmpty()) {
            restoreTakePutState()
        } else {
            mTakePutStateAdapter.setChoicePositions(indices)
            // indices is non-empty in this branch, so this call always grays the "all" chip.
            setChoiceStyle(indices.isEmpty(), dataBinding.tvTakePutStateAll)
        }
        mCarriageOrganList.addAll(value.carrierorglist)
        // Carrier stations collapse only above six entries: for example, 7 stations show the arrow
        // and 6 do not.
        if (mCarriageOrganList.size > 6) {
            dataBinding.llCarriageOrgArrow.visibility = View.VISIBLE
            mCarriageOrganAdapter.setShowAll(false)
        }
        mCarriageOrganAdapter.setList(mCarriageOrganList)
        val indicesInCarrageOrgan = CodeListUtil.indexesInCommaSpaceList(
            mCarriageOrganList,
            mRequestData.carrierorgcodes.toString()
        )
        mCarriageOrganAdapter.setChoicePositions(indicesInCarrageOrgan)
        setChoiceStyle(indicesInCarrageOrgan.isEmpty(), dataBinding.tvOrgAllCarriage)
        // For example, predays 30 and afterdays 30 give 30 and 31.
        todaybeforedays = value.predays
        todaylaterdays = value.afterdays + 1
        // Business types come last because their adapter can only be built once the bean list is
        // known.
        initBusinessTypeList(value.businesslist)
    }

    /**
     * Order matters here: the request must be loaded before initView and before the fetch, since
     * applyConditions reads mRequestData when the result arrives.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_pickup_conditions)
        setTitleWithButtons("筛选条件", R.drawable.icon_close, 0)
        initRequestData()
        initView()
        initData()
    }

    /**
     * Styles the business type "all" chip: green with white text when every type is selected, gray
     * with text1Color otherwise. The label is "全部" in both cases.
     */
    private fun setAllSelectedStyle(selected: Boolean, textView: TextView) {
        if (selected) {
            textView.text = "全部"
            textView.setBackgroundResource(R.drawable.ripple_view_green_15)
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else {
            textView.text = "全部"
            textView.setBackgroundResource(R.drawable.ripple_view_gray_15)
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text1Color
                )
            )
        }
    }

    /**
     * Routes each bound click by the view's id.
     */
    override fun setListenerAction(v: View) {
        when (v.id) {
            R.id.button3 -> {//调出部门 箭头展开
                // The flag records whether the full list is shown; each tap flips it, swaps the
                // arrow icon and tells the adapter to show all items or only the collapsed set.
                if (mOrgArrowNeed) {
                    mOrgArrowNeed = false
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.icon_open_arrow)
                    mNeedOrganAdapter.setShowAll(false)
                } else {
                    mOrgArrowNeed = true
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.icon_close_arrow)
                    mNeedOrganAdapter.setShowAll(true)
                }
            }

            R.id.button4 -> {//承运站 箭头展开
                if (mOrgArrowCarriage) {
                    mOrgArrowCarriage = false
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.icon_open_arrow)
                    mCarriageOrganAdapter.setShowAll(false)
                } else {
                    mOrgArrowCarriage = true
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.icon_close_arrow)
                    mCarriageOrganAdapter.setShowAll(true)
                }
            }

            // Reset returns every group to "all", except take/put state, which goes back to the
            // server defaults through restoreTakePutState right after the clear.
            R.id.button1 -> {//重置
                //调出部门
                setChoiceStyle(true, dataBinding.tvOrgAllNeed)
                mNeedOrganAdapter.clearChoice()
                //承运站
                setChoiceStyle(true, dataBinding.tvOrgAllCarriage)
                mCarriageOrganAdapter.clearChoice()
                //派发接收
                setChoiceStyle(true, dataBinding.tvTakePutStateAll)
                mTakePutStateAdapter.clearChoice()
                restoreTakePutState()
                //差旅类型
                setChoiceStyle(true, dataBinding.tvTravelType)
                mTravelTypeAdapter.clearChoice()
                //时间
                mRequestData.startdepratdtime = "00:00"
                dataBinding.tvTravelTime.text = mRequestData.startdepratdtime
                mRequestData.enddeparttime = "23:59"
                dataBinding.tvEndTime.text = mRequestData.enddeparttime
                //其他
                dataBinding.etContacterName.setText("")
                dataBinding.etContacterPhone.setText("")
                //车牌号
                mRequestData.vehicleno = ""
                mRequestData.vehiclecode = ""
                dataBinding.tvVehicleNo.setText("")
                //司机姓名
                mRequestData.drivername = ""
                mRequestData.drivercode = ""
                dataBinding.tvDriverName.text = ""
            }

            // Finish turns each adapter's chosen beans into code strings with
            // CodeListUtil.validTrueKeys. It reads the times and contacts from the views, since
            // the time picker writes only to its text view.
            R.id.button2 -> {//完成
                //调出部门
                mRequestData.orgcodes =
                    CodeListUtil.validTrueKeys(mNeedOrganAdapter.getChoiceBeans())
                //承运站
                mRequestData.carrierorgcodes =
                    CodeListUtil.validTrueKeys(mCarriageOrganAdapter.getChoiceBeans())
                //派发接收
                mRequestData.takeputstate =
                    CodeListUtil.validTrueKeys(mTakePutStateAdapter.getChoiceBeans())
                //差旅类型
                mRequestData.traveltype =
                    CodeListUtil.validTrueKeys(mTravelTypeAdapter.getChoiceBeans())
                //时间
                mRequestData.startdepratdtime = dataBinding.tvTravelTime.text.toString()
                mRequestData.enddeparttime = dataBinding.tvEndTime.text.toString()
                //其他
                mRequestData.contactername = dataBinding.etContacterName.text.toString()
                mRequestData.contacterphone = dataBinding.etContacterPhone.text.toString()
                mRequestData.businesstype =
                    CodeListUtil.validTrueKeys(businessTypeListSelected)
                // The caller receives the edited request plus the day range; if the conditions
                // never arrived, the range holds the defaults 30 and 31.
                val intent = Intent()
                intent.putExtra("mRequestData", mRequestData)
                intent.putExtra("todaybeforedays", todaybeforedays)
                intent.putExtra("todaylaterdays", todaylaterdays)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            // Opens the vehicle picker with datatype "1" and an empty carrier station code. The
            // callback expects a "data" OrderVehicleBean and stores its code and number at once.
            R.id.button29 -> {//车牌号
                val openvehicleIntent =
                    Intent(
                        mContext,
                        PickSendOrderChooseVehicleActivity::class.java
                    )
                openvehicleIntent.putExtra(
                    "datatype",
                    "1"
                )
                openvehicleIntent.putExtra(
                    "carrierorgcode",
                    ""
                )
                startIntentForResult(
                    openvehicleIntent
                ) { data ->
                    val vehicledata = data.getParcelableExtra<OrderVehicleBean>("data")
                    mRequestData.vehiclecode = "${vehicledata!!.vehiclecode}"
                    mRequestData.vehicleno = "${vehicledata.vehicleno}"
                    dataBinding.tvVehicleNo.setText(mRequestData.vehicleno)
                }

            }

            // Opens the driver picker with the last org. The callback expects both "data" and
            // "orgdata" extras and keeps orgdata for the next open.
            R.id.button31 -> {//司机姓名
                val openDriverIntent = Intent(
                    mContext,
                    PickSendOrderSelectDriverActivity::class.java
                )
                openDriverIntent.putExtra(
                    "datatype",
                    "1"
                )
                openDriverIntent.putExtra("orgdata", orgdata)
                startIntentForResult(
                    openDriverIntent
                ) { data ->
                    val selectData = data.getParcelableExtra<DriverOrderBean>("data")!!
                    orgdata = data.getParcelableExtra("orgdata")!!
                    mRequestData.drivername = selectData.drivername
                    mRequestData.drivercode = selectData.drivercode
                    dataBinding.tvDriverName.text = mRequestData.drivername
                }

            }

            // Each "no limit" button highlights its group's "all" chip and clears that adapter's
            // choices.
            R.id.button23 -> {//调出部门不限
                setChoiceStyle(true, dataBinding.tvOrgAllNeed)
                mNeedOrganAdapter.clearChoice()
            }

            R.id.button24 -> {//承运站不限
                setChoiceStyle(true, dataBinding.tvOrgAllCarriage)//按钮切换
                mCarriageOrganAdapter.clearChoice()
            }

            R.id.button12 -> {//形成单据不限
                setChoiceStyle(true, dataBinding.tvTakePutStateAll)//按钮切换
                mTakePutStateAdapter.clearChoice()
            }

            R.id.button15 -> {//差旅类型不限
                setChoiceStyle(true, dataBinding.tvTravelType)//按钮切换
                mTravelTypeAdapter.clearChoice()
            }

            //选择时间
            R.id.textView6 -> {
                showTimePicker(dataBinding.tvTravelTime, dataBinding.tvTravelTime.text.toString())
            }

            R.id.textView16 -> {
                showTimePicker(dataBinding.tvEndTime, dataBinding.tvEndTime.text.toString())
            }

            // Toggles all business types, and does nothing until the conditions have built the
            // adapter. The chip style is read back after the toggle, so it matches the adapter's
            // new state.
            R.id.textView20 -> {
                if (!::mBusinessTypeAdapter.isInitialized) return
                if (mBusinessTypeAdapter.isAllSelected()) {
                    mBusinessTypeAdapter.clearAll()
                } else {
                    mBusinessTypeAdapter.selectAll()
                }
                setAllSelectedStyle(
                    mBusinessTypeAdapter.isAllSelected(),
                    v as TextView
                )
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun showTimePicker(textView: TextView, time: String) {
        val selectedDate = Calendar.getInstance() // 实例化当前日期
        try {
            val houre = time.substring(0, time.indexOf(":")).toInt()
            val minue = time.substring(time.indexOf(":") + 1).toInt()
            selectedDate.set(Calendar.HOUR_OF_DAY, houre)
            selectedDate.set(Calendar.MINUTE, minue)
            val startDate = Calendar.getInstance()
            // The picker range covers the whole day, 00:00 to 23:59 today. The initial
            // position is the currently shown time.
            startDate[Calendar.HOUR_OF_DAY] = 0
            startDate[Calendar.MINUTE] = 0
            val endDate = Calendar.getInstance()
            endDate[Calendar.HOUR_OF_DAY] = 23
            endDate[Calendar.MINUTE] = 59
            TimePickerView.Builder(mContext, object : TimePickerView.OnTimeSelectListener {
                // The chosen time is written as "HH:mm", the same format parsed above and sent
                // back on finish.
                override fun onTimeSelect(date: Date, v: View?) {
                    //选中事件回调
                    textView.text = DateUtils.formatDate(date, "HH:mm")
                }
            })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setCancelColor(ColorUtils.getColorRes(mContext, R.color.greyLine)) //取消按钮文字颜色
                .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.green1)) //确定按钮文字颜色
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build()
                .show()
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }


    /**
     * isChoice true highlights the "all" chip in green2, and false draws it gray with text3Color.
     * Callers pass "no item chosen" as isChoice.
     */
    private fun setChoiceStyle(isChoice: Boolean, textView: TextView) {
        if (!isChoice) {
            textView.setBackgroundResource(R.drawable.ripple_view_gray8)
            textView.setTextColor(ColorUtils.getColorRes(this, R.color.text3Color))
        } else {
            textView.setBackgroundResource(R.drawable.ripple_view_gray_8)
            textView.setTextColor(ColorUtils.getColorRes(this, R.color.green2))
        }
    }

    /**
     * Passes the activity to the binding, then attaches the three adapters whose lists
     * applyConditions fills later.
     */
    private fun initView() {
        dataBinding.setActivity(this)
        initTakePutStateList()
        initNeedOrgList()
        initCarriageOrgList()
    }

    /**
     * Each conditions result goes to applyConditions, and the loading flag shows or hides the
     * progress dialog.
     */
    override fun initObserve() {
        orderConditionsResult.observe(this) {
            applyConditions(it)
        }

        vm.loading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }
}
