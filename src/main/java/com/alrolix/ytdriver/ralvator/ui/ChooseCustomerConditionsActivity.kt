/*
 * Collects the filter conditions for a customer pick-up and drop-off task list and returns them to
 * the caller. It starts from the values in the launching intent and shows organizations from the
 * view model as a choosable list. The user can change route, schedule and station through three
 * picker screens and the two times through time dialogs. The confirm button packs the conditions
 * into a result intent under keys this screen also reads, so the caller can pass them back in next
 * time.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.databinding.ActivityChooseCustomerConditionsBinding
import com.alrolix.ytdriver.manage.adapter.DriverPickSendFliterAdapter
import com.alrolix.ytdriver.manage.bean.OrganizationVo
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.bean.ShuttleSchedule
import com.alrolix.ytdriver.ralvator.bean.Station
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerTaskViewModel
import app.ui.setTimeSelection
import app.ui.setTimeStartSelection
import app.util.CodeListUtil

class ChooseCustomerConditionsActivity : BaseDbVmActivity<ActivityChooseCustomerConditionsBinding, PickSendCustomerTaskViewModel>
    (PickSendCustomerTaskViewModel::class.java) {
    /**
     * True while the organization list is expanded. The show-all row toggles it and the arrow icon
     * mirrors it.
     */
    private var mOrgArrow = false
    /**
     * querytype and departdate come only from the intent and are only forwarded to the station and
     * schedule pickers. The reset button leaves both unchanged.
     */
    private var querytype = ""
    private var departdate = ""
    private var starttime = ""
    private var endTime = ""
    private var contactername = ""
    private var contacterphone = ""
    private var route: Route = Route()
    private var shuttleSchedule: ShuttleSchedule = ShuttleSchedule()
    private var stationBean: Station = Station()
    /**
     * Empty until a route is picked on request 1004, because it is not read from the intent. Until
     * then the schedule picker receives an empty route code.
     */
    private var routecode = ""
    /**
     * Backing list shared with orgAdapter. Each orgList emission is appended to it rather than
     * replacing it.
     */
    private var mOrgList = ArrayList<OrganizationVo>()
    private val orgAdapter: DriverPickSendFliterAdapter by lazy { DriverPickSendFliterAdapter(mContext, true, mOrgList, R.layout.item_driver_pick_send_fliter) }

    /**
     * true gives the gray background with theme-colored text, and false gives the rounded
     * background with white text. Callers pass true after clearing or when no organization is
     * preselected, and the inverse of the adapter's flag when a choice changes.
     */
    private fun setButtonStyle(isEnabled: Boolean) {
        if (isEnabled) {
            mDataBinding.btnConfirm.setBackgroundResource(R.drawable.shape_bg_gray)
            mDataBinding.btnConfirm.setTextColor(ColorUtils.getColorRes(this, R.color.theme_color))
        } else {
            mDataBinding.btnConfirm.setBackgroundResource(R.drawable.shape_bg_roundang)
            mDataBinding.btnConfirm.setTextColor(ColorUtils.getColorRes(this, R.color.white))
        }
    }

    private fun setupOrgAdapter() {
        mDataBinding.rvOrgList.setAdapter(orgAdapter)
        orgAdapter.setMaxCount(0)
        orgAdapter.setOnClickChoiceItem {
            setButtonStyle(!it)
        }
    }

    /**
     * The route, shuttleSchedule and stationBean extras must be present. A missing one casts null
     * to a non-null type and throws.
     */
    private fun readIntentExtras() {
        querytype = intent.getStringExtra("dutytype").toString()!!
        departdate = intent.getStringExtra("departdate").toString()!!
        starttime = intent.getStringExtra("startdeparttime").toString()!!
        endTime = intent.getStringExtra("enddeparttime").toString()!!
        route = intent.getSerializableExtra("route") as Route
        shuttleSchedule = intent.getSerializableExtra("shuttleSchedule") as ShuttleSchedule
        stationBean = intent.getSerializableExtra("stationBean") as Station
        contactername = intent.getStringExtra("contactername").toString()!!
        contacterphone = intent.getStringExtra("contacterphone").toString()!!
        mDataBinding.tvTravelTime.setText(starttime)
        mDataBinding.tvEndTime.setText(endTime)
        mDataBinding.tvRoute.setText(route.routename)
        mDataBinding.tvSchedule.setText(shuttleSchedule.schedule)
        mDataBinding.tvStation.setText(stationBean.stationname)
        mDataBinding.etName.setText(contactername)
        mDataBinding.etPhone.setText(contacterphone)
    }

    private fun initData() {
        viewModel.loadShuttleConditions()

        viewModel.orgList.observe(this) {
            mOrgList.addAll(it)
            // For example, 8 organizations make the show-all row visible and start the list
            // collapsed. With 6 or fewer the row stays hidden and the adapter keeps its default
            // mode.
            if (mOrgList.size > 6) {
                mDataBinding.llShowAll.setVisibility(View.VISIBLE)
                orgAdapter.setShowAll(false)
            }
            orgAdapter.setList(mOrgList)
            // The caller's orgcodes extra is matched against the loaded list. The matching
            // positions are preselected, and the confirm style shows whether any were found.
            CodeListUtil.indexesInCommaList(mOrgList, intent.getStringExtra("orgcodes")).let {
                orgAdapter.setChoicePositions(it)
                setButtonStyle(it.isEmpty())
            }
        }
    }

    /**
     * Runs before initData, so the extras are already on screen and the adapter is attached to
     * rvOrgList before organization data arrives.
     */
    private fun initView() {
        readIntentExtras()
        mDataBinding.setData(this)
        setupOrgAdapter()
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_choose_customer_conditions)
        setTitleWithButtons("筛选条件", R.drawable.icon_left_arrow, 0)
        initView()
        initData()
    }

    /**
     * The request codes match the three pickers started in setListenerAction. A cancelled or
     * data-less result keeps the current choice. A route pick also stores its code for the next
     * schedule request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode && data != null) {
            when (requestCode) {
                1004 -> {
                    route = data.getSerializableExtra("data") as Route
                    mDataBinding.tvRoute.setText(route.routename)
                    routecode = route.routecode
                }

                1005 -> {
                    shuttleSchedule = data.getSerializableExtra("data") as ShuttleSchedule
                    mDataBinding.tvSchedule.setText(shuttleSchedule.schedule)
                }

                1006 -> {
                    stationBean = data.getSerializableExtra("data") as Station
                    mDataBinding.tvStation.setText(stationBean.stationname)
                }
            }
        }
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            // Resets every condition shown on screen and the organization choices. querytype and
            // departdate are kept because they come only from the intent.
            R.id.btnRight -> {
                setButtonStyle(true)
                orgAdapter.clearChoice()
                mDataBinding.tvTravelTime.setText("")
                mDataBinding.tvEndTime.setText("")
                mDataBinding.tvRoute.setText("")
                route = Route()
                routecode = ""
                mDataBinding.tvSchedule.setText("")
                shuttleSchedule = ShuttleSchedule()
                mDataBinding.tvStation.setText("")
                stationBean = Station()
                contactername = ""
                mDataBinding.etName.setText(contactername)
                contacterphone = ""
                mDataBinding.etPhone.setText(contacterphone)
            }

            // Clears only the organization choices and leaves the other conditions as they are.
            R.id.tv_resume -> {
                setButtonStyle(true)
                orgAdapter.clearChoice()
            }

            R.id.ll_show_all -> {
                if (mOrgArrow) {
                    mOrgArrow = false
                    mDataBinding.ivArrow.setImageResource(R.drawable.icon_arrow_down)
                    orgAdapter.setShowAll(false)
                } else {
                    mOrgArrow = true
                    mDataBinding.ivArrow.setImageResource(R.drawable.icon_arrow_up)
                    orgAdapter.setShowAll(true)
                }
            }

            R.id.tv_travel_time -> {
                mDataBinding.tvTravelTime.setTimeStartSelection(mContext)
            }

            R.id.tv_end_time -> {
                // 19:00 is passed to the end-time picker. The start-time picker takes no such
                // value.
                mDataBinding.tvEndTime.setTimeSelection(mContext, "19:00")
            }

            R.id.tv_route -> {
                startActivityForResult(Intent(this, ChooseCustomerLineActivity::class.java), 1004)
            }

            R.id.tv_schedule -> {
                startActivityForResult(Intent(this, ChooseCustomerScheduleActivity::class.java).apply {
                    putExtra("departdate", departdate.toString())
                    putExtra("routecode", routecode)
                }, 1005)
            }

            R.id.tv_station -> {
                startActivityForResult(Intent(this, ChooseCustomerStationActivity::class.java).apply {
                    putExtra("querytype", querytype)
                    putExtra("departdate", departdate)
                }, 1006)
            }

            // The times are read back from the text views because the pickers write there, and
            // name and phone are trimmed. orgcodes is built from the chosen organizations by
            // joinTrueKeys. Route, schedule and station go back as serializable objects, so the
            // next launch can cast them again.
            R.id.btn_confirm -> {
                val choiceBeans = orgAdapter.getChoiceBeans()
                starttime = mDataBinding.tvTravelTime.text.toString()
                endTime = mDataBinding.tvEndTime.text.toString()
                contactername = mDataBinding.etName.text.trim().toString()
                contacterphone = mDataBinding.etPhone.text.trim().toString()
                val it = Intent()
                it.putExtra("orgcodes", CodeListUtil.joinTrueKeys(choiceBeans))
                it.putExtra("startdeparttime", starttime)
                it.putExtra("enddeparttime", endTime)
                it.putExtra("route", route)
                it.putExtra("shuttleSchedule", shuttleSchedule)
                it.putExtra("stationBean", stationBean)
                it.putExtra("contactername", contactername)
                it.putExtra("contacterphone", contacterphone)
                setResult(RESULT_OK, it)
                finish()
            }
        }
    }

}
