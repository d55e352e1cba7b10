/*
 * Lets the user edit a dispatcher order filter and returns it to the caller as a
 * CJPCOrderListParams in the "params" extra. Existing values arrive in the same extra and fill the
 * time, route and contact views. The two unit lists load through the view model and are
 * preselected from the saved code strings once they arrive. Picking a route opens
 * CJPCDispatcherConditionByLineNameActivity with request code 1004, and its result is kept as the
 * route label's text and tag. Submitting rebuilds the params from the widgets rather than from the
 * field, so a value survives only if a view holds it.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.util.CodeListUtil
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.databinding.ActivityCjpcdispatcherConditionBinding
import com.alrolix.ytdriver.manage.adapter.DriverPickSendFliterAdapter
import com.alrolix.ytdriver.manage.bean.OrganizationVo
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListParams
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import kotlinx.android.synthetic.main.activity_cjpcdispatcher_condition.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CJPCDispatcherConditionActivity : BaseDbVmActivity<ActivityCjpcdispatcherConditionBinding, PickSendCustomerTaskViewModel>(
    PickSendCustomerTaskViewModel::class.java
) {

    /**
     * Backing lists for the two filter adapters. The observers append to them, so each emission
     * adds to the items already held.
     */
    private val mOrgList: MutableList<OrganizationVo> = ArrayList()
    private val mCarriageList: MutableList<OrganizationVo> = ArrayList()
    /**
     * True while the matching list is expanded. The arrow buttons toggle it, and the arrow icon
     * mirrors it.
     */
    private var mOrgArrow = false
    private var mCarriageArrow = false

    /**
     * Filter received from the caller. It is only read to fill the widgets and preselect units,
     * and reset replaces it with an empty one.
     */
    private var params:CJPCOrderListParams = CJPCOrderListParams()

    /**
     * The layout must be set before initView touches the binding. initView must read params before
     * initData's observers use them for preselection.
     */
    override fun initData2( savedInstanceState: Bundle?) {
        setTitle("筛选条件")
        setContentView(R.layout.activity_cjpcdispatcher_condition)
        initView()
        initData()

    }

    private val orgAdapter: DriverPickSendFliterAdapter by lazy {
        DriverPickSendFliterAdapter(mContext, true, mOrgList, R.layout.item_customer_org)
    }

    private val carriageAdapter: DriverPickSendFliterAdapter by lazy {
        DriverPickSendFliterAdapter(
            mContext,
            true,
            mCarriageList,
            R.layout.item_customer_org
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){

        dataBinding.data = viewModel

        dataBinding.recyclerFirst.adapter = orgAdapter
        orgAdapter.maxCount = 0
        orgAdapter.setDefaultCont(2)
        // setChoiceStyle gets true, the highlighted style, whenever the callback value is false or
        // null. It gets the plain style only when the value is exactly true.
        orgAdapter.setOnClickChoiceItem { all ->
            setChoiceStyle(all != true, dataBinding.textLabelFour)
        }
        dataBinding.recyclerSecond.adapter = carriageAdapter
        carriageAdapter.maxCount = 0
        carriageAdapter.setOnClickChoiceItem { all ->
            setChoiceStyle(all != true, dataBinding.textLabelFive)
        }

        // A missing extra falls back to an empty filter. Start time goes into textValueThree and
        // end time into textLabelTwo, the same views that submitFilter and resetFilter use. The
        // route code travels in the label's tag so it can be read back next to the shown name.
        params = intent.getParcelableExtra("params") ?: CJPCOrderListParams()
        dataBinding.textValueThree.text = params.starttime
        dataBinding.textLabelTwo.text = params.endtime
        dataBinding.textLabelThree.tag = params.routecode
        dataBinding.textLabelThree.text = params.routename
        dataBinding.searchInput.setText(params.contactname)
        dataBinding.inputSecond.setText(params.contactphone)
    }

    /**
     * When isChoice is true, the "all" label is highlighted, meaning nothing specific is chosen.
     * When isChoice is false, it is drawn plain.
     */
    private fun setChoiceStyle(isChoice: Boolean, tv: TextView) {
        if (isChoice == false) {
            tv.setBackgroundResource(R.drawable.shape_circle_unbond)
            tv.setTextColor( ColorUtils.getColorRes(this, R.color.color_A))
        } else {
            tv.setBackgroundResource(R.drawable.shape_circle)
            tv.setTextColor( ColorUtils.getColorRes(this, R.color.color_blue_rangde))
        }
    }

    private fun initData(){
        viewModel.loadShuttleConditions()
        viewModel.orgList.observe(this){orgList->
            mOrgList.addAll(orgList)
            orgAdapter.setList(mOrgList)
            // With more than two units, the expand row is shown and the list starts collapsed.
            // With two or fewer, the list shows in full and has no expand control.
            if (mOrgList.size > 2) {
                dataBinding.linearSecond.visibility = View.VISIBLE
                orgAdapter.setShowAll(false)
            }
            // Selects the positions whose codes appear in the saved code string. When nothing
            // matches, the "all" label is highlighted.
            val choice = CodeListUtil.indexesInCommaSpaceList(mOrgList , params.orgcodes.toString())
            orgAdapter.setChoicePositions(choice)
            setChoiceStyle(choice.isEmpty(), dataBinding.textLabelFour)
        }
        viewModel.carrierOrgList.observe(this){orgList->
            mCarriageList.addAll(orgList)
            carriageAdapter.setList(mCarriageList)
            if (mCarriageList.size > 2) {
                dataBinding.linearThird.visibility = View.VISIBLE
                carriageAdapter.setShowAll(false)
            }
            val choice = CodeListUtil.indexesInCommaSpaceList(mCarriageList , params.carrierorgcodes.toString())
            carriageAdapter.setChoicePositions(choice)
            setChoiceStyle(choice.isEmpty(), dataBinding.textLabelFive)
        }
    }

    /**
     * The footer and the form body are shown in turn. A failure view replaces the footer, and the
     * body is hidden while there is no failure.
     */
    override fun showFailureIfNeeded(showFailure: Boolean) {
        super.showFailureIfNeeded(showFailure)
        if (!showFailure) {
            dataBinding.linearFooter.visibility = View.VISIBLE
            dataBinding.constraintLayout.visibility = View.GONE
        } else {
            dataBinding.linearFooter.visibility = View.GONE
            dataBinding.constraintLayout.visibility = View.VISIBLE
        }
    }

    override fun setListenerAction(view: View?) {
        when(view?.id){
            R.id.btnSubmit -> submitFilter()
            R.id.btnReset -> resetFilter()
            R.id.btnSetting -> openSettings()
            R.id.tvStartTime -> {
                // The start picker opens preset to 06:00 and the end picker to 19:00. The chosen
                // time replaces the text of the tapped view.
                showTimePicker(tvStartTime, 6)
            }
            R.id.tvEndTime -> {
                showTimePicker(tvEndTime, 19)
            }

            R.id.tvOrgArrow -> {
                // The flag is flipped first and then passed on, so the icon and the adapter's
                // show-all state always agree.
                if (mOrgArrow) {
                    mOrgArrow = false
                    dataBinding.imageFirst.setImageResource(R.drawable.ic_arrow_down)
                    orgAdapter.setShowAll(mOrgArrow)
                } else {
                    mOrgArrow = true
                    dataBinding.imageFirst.setImageResource(R.drawable.ic_arrow_up)
                    orgAdapter.setShowAll(mOrgArrow)
                }
            }
            R.id.tvCarriageArrow -> {
                if (mCarriageArrow) {
                    mCarriageArrow = false
                    dataBinding.imageSecond.setImageResource(R.drawable.ic_arrow_down)
                    carriageAdapter.setShowAll(mCarriageArrow)
                } else {
                    mCarriageArrow = true
                    dataBinding.imageSecond.setImageResource(R.drawable.ic_arrow_up)
                    carriageAdapter.setShowAll(mCarriageArrow)
                }
            }
            R.id.btnSelectFour -> {
                // Clearing a selection means all units, so the label is set to the highlighted
                // style here instead of waiting for an adapter callback.
                setChoiceStyle(true, dataBinding.textLabelFour)
                orgAdapter.clearChoice()
            }//清空单位
            R.id.tvOrgAllCarriage -> {
                setChoiceStyle(true, dataBinding.textLabelFive)
                carriageAdapter.clearChoice()
            }//清空承运单位
            R.id.btnLine -> {
                // Only the chosen unit codes are sent, so the route list can be narrowed to them.
                // Request code 1004 is the one onActivityResult handles.
                val orgcodes = CodeListUtil.joinTrueKeys(orgAdapter.choiceBeans)
                val nextIntent = Intent(this, CJPCDispatcherConditionByLineNameActivity::class.java)
                nextIntent.putExtra("orgcodes", orgcodes)
                startActivityForResult(nextIntent, 1004)
            }//线路
        }
    }

    private fun submitFilter(){
        // A new local object is built instead of updating the field. The result holds only what
        // the widgets show now, and a cleared view yields an empty string.
        val params = CJPCOrderListParams()
        params.orgcodes = CodeListUtil.validTrueKeys(orgAdapter.choiceBeans)
        params.carrierorgcodes = CodeListUtil.validTrueKeys(carriageAdapter.choiceBeans)
        params.contactname = dataBinding.searchInput.text.toString()
        params.contactphone = dataBinding.inputSecond.text.toString()
        params.starttime = dataBinding.textValueThree.text.toString()
        params.endtime = dataBinding.textLabelTwo.text.toString()
        params.routename = dataBinding.textLabelThree.text.toString()
        // The tag is null when nothing has set it. Falling back to "" keeps null out of the String
        // cast.
        params.routecode = (dataBinding.textLabelThree.tag ?: "") as String

        Intent().apply {
            putExtra("params",params)
        }.let {
            setResult(Activity.RESULT_OK,it)
            finish()
        }
    }

    fun resetFilter(){
        // Resetting stays on this screen. The caller gets nothing until submit, which then sends
        // the emptied values.
        params = CJPCOrderListParams()
        dataBinding.inputSecond.setText("")
        dataBinding.searchInput.setText("")
        dataBinding.textLabelThree.text = ""
        dataBinding.textLabelThree.tag = ""
        dataBinding.textLabelTwo.text = ""
        dataBinding.textValueThree.text = ""

        orgAdapter.clearChoice()
        setChoiceStyle(true, dataBinding.textLabelFour)
        carriageAdapter.clearChoice()
        setChoiceStyle(true, dataBinding.textLabelFive)
    }

    private fun openSettings(){
        val nextIntent = Intent(Settings.ACTION_SETTINGS)
        startActivity(nextIntent)
    }

    private fun showTimePicker(tvTime: TextView, defaultStartHour: Int) {

        // The picker range runs from 00:00 to 23:59 today. The preset is defaultStartHour:00, so
        // 19 gives 19:00.
        val startWorkTime: Calendar = Calendar.getInstance()
        startWorkTime.set(Calendar.HOUR_OF_DAY, 0)
        startWorkTime.set(Calendar.MINUTE, 0)
        //结束时间
        val endWorkTime = Calendar.getInstance()
        endWorkTime.set(Calendar.HOUR_OF_DAY, 23)
        endWorkTime.set(Calendar.MINUTE, 59)
        val selectedDate = Calendar.getInstance()
        selectedDate.set(Calendar.HOUR_OF_DAY, defaultStartHour)
        selectedDate.set(Calendar.MINUTE, 0)
        // 时间选择器
        val timePickerView = TimePickerView.Builder(
            mContext
        ) { date: Date, _: View? -> setTimeText(tvTime, date) }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setCancelColor(ColorUtils.getColorRes(mContext, R.color.txt_D))
            .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.txt_blue))
            .isCenterLabel(false)
            .setRangDate(startWorkTime, endWorkTime)
            .setDate(selectedDate)
            .build()
        timePickerView.show()
    }

    @SuppressLint("SimpleDateFormat")
    private fun setTimeText(tvTime: TextView, date: Date) {
        // Only hours and minutes are kept, for example 06:30, and that string is what submitFilter
        // passes on.
        tvTime.text = DateUtils.formatDate(date, "HH:mm")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // No data means the child closed without a result, for example through back, so the route
        // is left as it was.
        if (data == null) {
            return
        } else if (requestCode == 1004) {
            // Reads the Route that the route picker put under "data". Text and tag are set
            // together so the shown name and the submitted code match.
            val route = data.getSerializableExtra("data") as Route
            dataBinding.textLabelThree.text = route.routename
            dataBinding.textLabelThree.tag = route.routecode
        }
    }
}
