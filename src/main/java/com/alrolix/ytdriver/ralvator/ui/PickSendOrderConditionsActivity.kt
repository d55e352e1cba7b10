/*
 * Shows the filter screen for the shuttle order list and returns the edited OrderListRequest to
 * the caller. initData2 reads the incoming request from the intent, wires the three multi-choice
 * lists (requesting organisations, carrier organisations, order states) and asks the server for
 * the available options. When the result arrives, bindConditionsResult fills the lists and marks
 * the codes already held in mRequestData. Clicks are handled in setListenerAction. Confirm copies
 * the choices, the time range and the contact fields back into mRequestData and finishes with
 * RESULT_OK, together with the allowed day range.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.util.CodeListUtil
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderconditionsBinding
import com.alrolix.ytdriver.manage.adapter.PickSendOrderFilterAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.OrderConditionsResult
import com.alrolix.ytdriver.ralvator.kt.bean.OrderListRequest
import com.ta.TAApplication
import app.config.AppPreferences
import java.util.Calendar
import java.util.Date

/**
 * 接送站订单列表筛选页。
 *
 * 说明：
 * - 单据状态默认选中列表中 attribute == "selected" 的项；
 * - “全部状态”作为控制项单独管理，不参与 orderstate 逗号串回传。
 */
class PickSendOrderConditionsActivity : BaseDbActivity<ActivityPicksendOrderconditionsBinding>() {

    /** 筛选条件接口使用到的页面基础 ViewModel。 */
    private val orderViewModel by lazy { BaseViewModel(TAApplication.getApplication()) }
    /** 筛选条件接口返回结果。 */
    private val orderConditionsResult = MutableLiveData<OrderConditionsResult>()

    /** 可选出发日期前最多回溯天数。 */
    private var todaybeforedays = 30
    /** 可选出发日期后最多顺延天数（接口 afterdays + 1）。 */
    private var todaylaterdays = 31
    /** 需求机构列表。 */
    private val mNeedOrganList: MutableList<OrderConditionsResult.OrderOrganBean> = ArrayList()
    /** 承运机构列表。 */
    private val mCarriageOrganList: MutableList<OrderConditionsResult.OrderOrganBean> = ArrayList()
    /** 当前单据状态列表。 */
    private val mOrderStatusList: MutableList<OrderConditionsResult.OrderStateBean> = ArrayList()

    /** 需求机构筛选适配器。 */
    private val needOrganAdapter: PickSendOrderFilterAdapter by lazy {
        // The adapter is built around the list field itself, so entries later appended to
        // mNeedOrganList are what it holds.
        PickSendOrderFilterAdapter(mContext, true, mNeedOrganList, R.layout.item_search_row_new)
    }

    /** 承运机构筛选适配器。 */
    private val carriageOrganAdapter: PickSendOrderFilterAdapter by lazy {
        PickSendOrderFilterAdapter(mContext, true, mCarriageOrganList, R.layout.item_search_row_new)
    }

    /** 单据状态筛选适配器。 */
    private val orderStatusAdapter: PickSendOrderFilterAdapter by lazy {
        PickSendOrderFilterAdapter(mContext, true, mOrderStatusList, R.layout.item_search_row_new)
    }

    /** 机构列表当前是否展开全部。 */
    private var mOrgArrowNeed = false
    /**
     * Expand flag for the carrier list, toggled by llTWMore independently of mOrgArrowNeed.
     */
    private var mOrgArrowCarriage = false
    /** 当前页要回传给上一页的筛选条件。 */
    lateinit var mRequestData: OrderListRequest


    /** 初始化承运机构筛选区。 */
    private fun initCarriageOrganView() {
        dataBinding.rvCarriageOrgan.adapter = carriageOrganAdapter
        carriageOrganAdapter.setMaxCount(0)
        // The "all carriers" label gets the chosen style when the callback passes false and the
        // unchosen style when it passes true.
        carriageOrganAdapter.setOnClickChoiceItem { isAllUnChoice: Boolean ->
            applyChoiceStyle(!isAllUnChoice, dataBinding.tvOrgAllCarriage)
        }
    }

    /** 统一处理“全部机构/全部状态”这类自定义勾选态的视觉样式。 */
    private fun applyChoiceStyle(isChoice: Boolean,targetView:TextView) {
        // Both branches set the background and the text colour, so every call fully replaces
        // whatever style the label had before.
        if (!isChoice) {
            targetView.setBackgroundResource(R.drawable.item_search_row_new)
            targetView.setTextColor(
                ColorUtils.getColorRes(
                    this,
                    R.color.search_text_no_choice
                )
            )
        } else {
            targetView.setBackgroundResource(R.drawable.item_search_row_choice_new)
            targetView.setTextColor(
                ColorUtils.getColorRes(
                    this,
                    R.color.search_text_choice
                )
            )
        }
    }

    /** 接收上一页筛选条件，并初始化默认时段。 */
    private fun initRequestFromIntent() {
        // If the caller sent no request, a fresh OrderListRequest is used, so mRequestData is
        // initialised before anything else reads it.
        mRequestData = intent.getParcelableExtra<OrderListRequest>("mRequestData") ?: OrderListRequest()
        // Blank times default to the whole day, 00:00 to 23:59, so the time picker normally
        // receives a parseable HH:mm string.
        if (StringUtils.isNullOrEmpty(mRequestData.startdepratdtime)) {
            mRequestData.startdepratdtime = "00:00"
        }
        if (StringUtils.isNullOrEmpty(mRequestData.enddeparttime)) {
            mRequestData.enddeparttime = "23:59"
        }
        // These views, not mRequestData, are read back on confirm, so they must show the request's
        // current values.
        dataBinding.tvTravelTime.text = mRequestData.startdepratdtime
        dataBinding.tvEndTime.text = mRequestData.enddeparttime
        dataBinding.etContacterName.setText(mRequestData.contactername)
        dataBinding.etContacterPhone.setText(mRequestData.contacterphone)
    }

    /** 初始化需求机构筛选区。 */
    private fun initNeedOrganView() {
        dataBinding.rvNeedOrgan.adapter = needOrganAdapter
        needOrganAdapter.setMaxCount(0)
        needOrganAdapter.setOnClickChoiceItem { isAllUnChoice: Boolean ->
            applyChoiceStyle(!isAllUnChoice, dataBinding.tvOrgAllNeed)
        }
    }

    /** 初始化单据状态筛选区。 */
    private fun initOrderStatusView() {
        dataBinding.rvOrderStatus.adapter = orderStatusAdapter
        orderStatusAdapter.setMaxCount(0)
        orderStatusAdapter.setOnClickChoiceItem { isAllUnChoice: Boolean ->
            mRequestData.allorderstate = ""
            applyChoiceStyle(!isAllUnChoice, dataBinding.tvOrgAllStatus)
        }
    }

    /** 把接口返回的枚举结果回填到 UI 和可选范围里。 */
    private fun bindConditionsResult(result: OrderConditionsResult) {
        // The lists are appended to once per result emission, and each adapter is then handed the
        // same list.
        mNeedOrganList.addAll(result.orglist)
        // With more than six entries, the "more" row is shown and the list starts collapsed. For
        // example, seven organisations are collapsed, while six leave llNeedMore as it was.
        if (mNeedOrganList.size > 6) {
            dataBinding.llNeedMore.visibility = View.VISIBLE
            needOrganAdapter.setShowAll(false)
        }
        needOrganAdapter.setList(mNeedOrganList)
        // The saved codes are passed as a Kotlin list string such as "[A, B]". The indexes of the
        // entries whose codes it contains become the adapter's chosen positions.
        val organChoices = CodeListUtil.indexesInCommaSpaceList(
            mNeedOrganList,
            mRequestData.orgcodes.toString()
        )
        needOrganAdapter.setChoicePositions(organChoices)
        // If no saved code matched, nothing is chosen and the "all organisations" label is
        // highlighted instead.
        applyChoiceStyle(organChoices.isEmpty(), dataBinding.tvOrgAllNeed)

        mCarriageOrganList.addAll(result.carrierorglist)


        if (mCarriageOrganList.size > 6) {
            dataBinding.llCarriageMore.visibility = View.VISIBLE
            carriageOrganAdapter.setShowAll(false)
        }
        carriageOrganAdapter.setList(mCarriageOrganList)
        val carriageChoices = CodeListUtil.indexesInCommaSpaceList(
            mCarriageOrganList,
            mRequestData.carrierorgcodes.toString()
        )
        carriageOrganAdapter.setChoicePositions(carriageChoices)
        applyChoiceStyle(carriageChoices.isEmpty(), dataBinding.tvOrgAllCarriage)


        mOrderStatusList.addAll(result.orderstatelist)
        val orderstatusChoices = CodeListUtil.indexesInCommaSpaceList(
            mOrderStatusList,
            mRequestData.orderstate.toString()
        )
        // Precedence is: an explicit "all states" ("1") wins and sets no positions; otherwise,
        // with no saved states, the server's defaults are restored; otherwise the saved states are
        // chosen and the "all" label is unhighlighted.
        when {
            "1" == mRequestData.allorderstate -> {
                applyChoiceStyle(true, dataBinding.tvOrgAllStatus)
            }
            orderstatusChoices.isEmpty() -> {
                restoreOrderStatusChoices()
            }
            else -> {
                orderStatusAdapter.setChoicePositions(orderstatusChoices)
                applyChoiceStyle(false, dataBinding.tvOrgAllStatus)
            }
        }
        orderStatusAdapter.setList(mOrderStatusList)

        // predays is used as is, while afterdays gains one. For example, afterdays 30 gives
        // todaylaterdays 31. Both are returned on confirm.
        todaybeforedays = result.predays
        todaylaterdays = result.afterdays + 1

    }



    /** 恢复单据状态的默认 selected 选中项。 */
    private fun restoreOrderStatusChoices() {
        // Before any options have loaded, this does nothing, and allorderstate is left untouched.
        if (mOrderStatusList.isEmpty()) return
        // Collects the codes of the entries flagged "selected" and turns them back into positions
        // through the same list-string matching used for saved codes.
        val defaultSelected = mOrderStatusList
            .filter { "selected" == it.attribute }
            .map { it.code }
        mRequestData.allorderstate = ""
        val positions = CodeListUtil.indexesInCommaSpaceList(
            mOrderStatusList,
            defaultSelected.toString()
        )
        orderStatusAdapter.setChoicePositions(positions)
        // If the server flagged no entry, no position is chosen and the "all states" label is
        // highlighted.
        applyChoiceStyle(positions.isEmpty(), dataBinding.tvOrgAllStatus)
    }

    /**
     * 通用时间选择器：可选范围为当天 00:00 到 23:59，初始为传入的时间。
     */
    private fun showTimePicker(view: TextView, oldTime: String) {
        // The picker's range is today from 00:00 to 23:59, and only the fourth and fifth flags of
        // the type array are enabled.
        val startDate = Calendar.getInstance()
        try {
            // "08:30" parses to h = 8 and m = 30. A string without a colon makes substring(0, -1)
            // throw, and the picker is then not shown.
            val h = oldTime.substring(0, oldTime.indexOf(":")).toInt()
            val m = oldTime.substring(oldTime.indexOf(":") + 1).toInt()
            startDate[Calendar.HOUR_OF_DAY] = 0
            startDate[Calendar.MINUTE] = 0
            val endDate = Calendar.getInstance()
            endDate[Calendar.HOUR_OF_DAY] = 23
            endDate[Calendar.MINUTE] = 59
            val defaultDate = Calendar.getInstance()
            defaultDate[Calendar.HOUR_OF_DAY] = h
            defaultDate[Calendar.MINUTE] = m
            // The picked time is written only to the TextView. mRequestData takes it over on
            // confirm.
            TimePickerView.Builder(
                mContext
            ) { date: Date?, _: View? -> view.text = DateUtils.formatDate(date, "HH:mm") }
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setCancelColor(ColorUtils.getColorRes(mContext, R.color.actionbar_actionmenu_item_text_disabled))
                .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.blue_right))
                .isCenterLabel(false)
                .setRangDate(
                    startDate,
                    endDate
                )
                .setDate(defaultDate)
                .build().show()
        } catch (e: Exception) {
            // Any parse or picker error ends here, and the screen stays unchanged.
            e.fillInStackTrace()
        }
    }

    /** 请求筛选条件枚举数据。 */
    private fun initData() {
        val params: MutableMap<String, String> = HashMap()
        // The tenant code from preferences is the only parameter sent.
        val tenantcode = AppPreferences.getInstance().maintenantCode
        params["tenantcode"] = tenantcode
        // launch runs the request and posts its result into orderConditionsResult, which
        // initObserve turns into a bindConditionsResult call.
        orderViewModel.launch(
            { orderViewModel.config.getShuttleOrderConditions(orderViewModel.buildParams(params)) },
            orderConditionsResult
        )
    }

    /** 初始化绑定、适配器和点选态。 */
    private fun initView() {
        // Exposes this activity to the layout's binding variable.
        dataBinding.activity = this
        initNeedOrganView()
        initCarriageOrganView()
        initOrderStatusView()
    }


    /**
     * The intent must be read before initData, because the result handler reads the lateinit
     * mRequestData.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_orderconditions)
        setTitleWithButtons("筛选条件", R.drawable.ic_order_date, 0)
        initRequestFromIntent()
        initView()
        initData()
    }

    override fun initObserve() {
        // Every emission is bound, and the ViewModel's loading flag drives the progress dialog.
        orderConditionsResult.observe(this) { result ->
            bindConditionsResult(result)
        }
        orderViewModel.loading.observe(this) { isLoading ->
            if (isLoading) showProgressDialog() else dismissProgressDialog()
        }
    }


    override fun setListenerAction(v: View) {
        when (v.id) {
            // The contact fields are cleared only in the views; mRequestData picks up the empty
            // text on confirm.
            R.id.llReset -> {
                // 重置：机构选择清空，单据状态回到 selected 默认项，时段与联系人恢复默认
                applyChoiceStyle(true, dataBinding.tvOrgAllNeed)
                needOrganAdapter.clearChoice()
                applyChoiceStyle(true, dataBinding.tvOrgAllCarriage)
                carriageOrganAdapter.clearChoice()
                // All state choices are cleared first, so only the "selected" defaults remain
                // chosen afterwards.
                orderStatusAdapter.clearChoice()
                restoreOrderStatusChoices()
                // The default time is written to both the view and the request in one step.
                dataBinding.tvTravelTime.text = "00:00".also { mRequestData.startdepratdtime = it }
                dataBinding.tvEndTime.text = "23:59".also { mRequestData.enddeparttime = it }
                dataBinding.etContacterName.setText("")
                dataBinding.etContacterPhone.setText("")
            }

            R.id.rlTimeSta -> showTimePicker(dataBinding.tvTravelTime, dataBinding.tvTravelTime.text.toString())
            R.id.rlTimeEnd -> showTimePicker(dataBinding.tvEndTime, dataBinding.tvEndTime.text.toString())
            // Switches the requesting-organisation list between collapsed and fully shown, with
            // the arrow pointing up while expanded.
            R.id.llOrgMore -> {
                if (mOrgArrowNeed) {
                    mOrgArrowNeed = false
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.ic_arrow_down)
                    needOrganAdapter.setShowAll(false)
                } else {
                    mOrgArrowNeed = true
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.ic_arrow_up)
                    needOrganAdapter.setShowAll(true)
                }
            }
            // Choosing "all organisations" clears every individual choice, so confirm sends an
            // empty orgcodes list.
            R.id.tvOrgAll -> {
                applyChoiceStyle(true, dataBinding.tvOrgAllNeed)
                needOrganAdapter.clearChoice()
            }

            R.id.llTWMore -> {
                // Same toggle as above for the carrier list, driven by its own flag.
                if (mOrgArrowCarriage) {
                    mOrgArrowCarriage = false
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.ic_arrow_down)
                    carriageOrganAdapter.setShowAll(false)
                } else {
                    mOrgArrowCarriage = true
                    dataBinding.ivOrgArrow.setImageResource(R.drawable.ic_arrow_up)
                    carriageOrganAdapter.setShowAll(true)
                }
            }

            R.id.tvTwAll -> {
                applyChoiceStyle(true, dataBinding.tvOrgAllCarriage)
                carriageOrganAdapter.clearChoice()
            }

            R.id.tvOrderAll -> {
                // Marks "all states" and clears the individual states, so confirm sends
                // allorderstate "1" with an empty orderstate list.
                mRequestData.allorderstate = "1"
                applyChoiceStyle(true,dataBinding.tvOrgAllStatus)
                orderStatusAdapter.clearChoice()
            }


            R.id.llConfirm -> {
                val orgCodes = needOrganAdapter.choiceBeans
                val carrierOrgCodes = carriageOrganAdapter.choiceBeans
                val orderstates = orderStatusAdapter.choiceBeans
                // CodeListUtil.validTrueKeys reduces each adapter's choiceBeans to a key list,
                // which replaces the previous codes in the request.
                mRequestData.orgcodes = CodeListUtil.validTrueKeys(orgCodes).toMutableList()
                mRequestData.carrierorgcodes = CodeListUtil.validTrueKeys(carrierOrgCodes).toMutableList()
                mRequestData.orderstate = CodeListUtil.validTrueKeys(orderstates).toMutableList()
                // Times and contacts are taken from the views only here; leaving without
                // confirming discards every edit.
                mRequestData.startdepratdtime = dataBinding.tvTravelTime.text.toString()
                mRequestData.enddeparttime = dataBinding.tvEndTime.text.toString()
                mRequestData.contactername = dataBinding.etContacterName.text.toString()
                mRequestData.contacterphone = dataBinding.etContacterPhone.text.toString()
                val intent = Intent()
                // Uses the same extra key as initRequestFromIntent, so the caller can pass the
                // result back in on the next visit.
                intent.putExtra("mRequestData", mRequestData)
                // The day range from the server goes back with the request. It keeps its 30 and 31
                // defaults if no result arrived.
                intent.putExtra("todaybeforedays", todaybeforedays)
                intent.putExtra("todaylaterdays", todaylaterdays)
                setResult(RESULT_OK, intent)
                finish()
            }

        }
    }

}
