/*
 * Hosts four ticket-checking pages (ID card, scan, ticket number, quick check) in a ViewPager2 and
 * keeps the tab panels and title in step with the shown page, whether it is reached by swiping or
 * by tapping a panel. Observers on the view model's LiveData open the station, organization and
 * unchecked-ticket dialogs. A sell check detail whose first button code is "fullcheck" shows the
 * right button, and tapping it opens the one-click check screen with the unchecked tickets. A
 * result for request 1001 stores the chosen schedules and starts station and org loading, and
 * request 1002 passes scanned identity data on. When the card brushing system parameter is "1", a
 * card reader helper is created and is passed resume, new-intent and destroy events.
 */
package com.alrolix.ytdriver.handsale.ui

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.config.AppPreferences
import app.ui.CardReaderCallbacks
import app.ui.CardReaderTools
import app.ui.CheckTicketDialogs
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.databinding.ActivityCheckTicketBinding
import com.alrolix.ytdriver.handsale.adapter.MyPageAdapter
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean
import com.alrolix.ytdriver.handsale.ui.fragment.CheckTicketByCardFragment
import com.alrolix.ytdriver.handsale.ui.fragment.CheckTicketByQuickCheckFragment
import com.alrolix.ytdriver.handsale.ui.fragment.CheckTicketByScanFragment
import com.alrolix.ytdriver.handsale.ui.fragment.CheckTicketByTicketNumFragment
import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel
import com.alrolix.ytdriver.manage.bean.CertificateDataBean
import com.alrolix.ytdriver.manage.bean.SellCheckDetailResult
import com.alrolix.ytdriver.manage.ui.CaptureActivity
import com.alrolix.ytdriver.manage.ui.OneClickTicketCheckActivity
import java.io.Serializable

class CheckTicketActivity : BaseDbVmActivity<ActivityCheckTicketBinding, CheckTicketViewModel>(CheckTicketViewModel::class.java) {
    /**
     * Stays null unless card brushing is on, and then every forwarding call below is skipped by
     * its safe call.
     */
    private var mReadIDCardUtil: CardReaderTools? = null
    /**
     * Latest intent handed to the card reader; it is set by onNewIntent, or in onResume from an
     * NFC launch intent.
     */
    private var thisIntent: Intent? = null
    private var isbrushcard = false
    /**
     * The station and unchecked-ticket dialogs open only for a non-null, non-empty list, so an
     * empty result shows nothing.
     */
    private fun bindObservers() {
        viewModel.stationList.observe(
            this
        ) { stations ->
            if (stations != null && !stations.isEmpty()) {
                CheckTicketDialogs.showStationDialog(this, stations.toMutableList(), viewModel!!)
            }
        }
        // Bound to this activity's lifecycle. A missing org list falls back to an
        // empty one, so the dialog still opens.
        viewModel.tipVisible.observe(this) { visible ->
            if (visible) {
                val orgs = viewModel.orgList.value
                val orgList = orgs ?: ArrayList()
                CheckTicketDialogs.showOrgDialog(this, orgList.toMutableList(), viewModel!!)
            }
        }
        viewModel.uncheckedTickets.observe(
            this
        ) { tickets ->
            if (tickets != null && !tickets.isEmpty()) {
                CheckTicketDialogs.showAffirmTicketDialog(this, tickets.toMutableList(), viewModel)
            }
        }
    }

    // Updates the title and highlights the tab of the given page
    private fun selectTab(index: Int) {
        // The index follows the fragment order in initView: 0 card on panel B, 1 scan on panel D,
        // 2 ticket number on panel C, 3 quick check on panel A. Each panel is selected together
        // with its inner view, and any other index changes nothing.
        when (index) {
            0 -> {
                title = "刷身份证检票"
                dataBinding!!.ticketPanelB.isSelected = true
                dataBinding!!.statusView.isSelected = true
                dataBinding!!.ticketPanelD.isSelected = false
                dataBinding!!.dateView.isSelected = false
                dataBinding!!.ticketPanelC.isSelected = false
                dataBinding!!.priceView.isSelected = false
                dataBinding!!.ticketPanelA.isSelected = false
                dataBinding!!.titleView.isSelected = false
            }

            1 -> {
                title = "扫码检票"
                dataBinding!!.ticketPanelB.isSelected = false
                dataBinding!!.statusView.isSelected = false
                dataBinding!!.ticketPanelD.isSelected = true
                dataBinding!!.dateView.isSelected = true
                dataBinding!!.ticketPanelC.isSelected = false
                dataBinding!!.priceView.isSelected = false
                dataBinding!!.ticketPanelA.isSelected = false
                dataBinding!!.titleView.isSelected = false
            }

            2 -> {
                title = "输号检票"
                dataBinding!!.ticketPanelB.isSelected = false
                dataBinding!!.statusView.isSelected = false
                dataBinding!!.ticketPanelD.isSelected = false
                dataBinding!!.dateView.isSelected = false
                dataBinding!!.ticketPanelC.isSelected = true
                dataBinding!!.priceView.isSelected = true
                dataBinding!!.ticketPanelA.isSelected = false
                dataBinding!!.titleView.isSelected = false
            }

            3 -> {
                title = "快检"
                dataBinding!!.ticketPanelB.isSelected = false
                dataBinding!!.statusView.isSelected = false
                dataBinding!!.ticketPanelD.isSelected = false
                dataBinding!!.dateView.isSelected = false
                dataBinding!!.ticketPanelC.isSelected = false
                dataBinding!!.priceView.isSelected = false
                dataBinding!!.ticketPanelA.isSelected = true
                dataBinding!!.titleView.isSelected = true
            }
        }
    }

    /**
     * Only the first button's code is checked. An empty list hides the button, and a first code
     * other than "fullcheck" leaves its visibility unchanged.
     */
    private fun updateRightButton(sellCheckDetailResult: SellCheckDetailResult) {
        val buttonlist = sellCheckDetailResult.buttonlist
        if (buttonlist.size == 0) {
            btn_right!!.visibility = View.INVISIBLE
            return
        }
        val code = buttonlist[0].code
        if ("fullcheck" == code) {
            btn_right!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_onekey, 0, 0, 0)
            btn_right!!.visibility = View.VISIBLE
        }
    }

    class IdCardCallback : CardReaderCallbacks.CardDataListener {
        override fun onCardRead(name: String?, cardNo: String?) {
            // Card data is not handled on this screen.
        }
    }

    private fun initView() {
        dataBinding!!.setData(viewModel)
        // Any value other than the string "1", null included, leaves card reading off.
        isbrushcard = "1" == AppPreferences.getInstance().systemParam.isbrushcard
        // The null check keeps an existing reader if initView runs again.
        if (isbrushcard && mReadIDCardUtil == null) {
            mReadIDCardUtil = CardReaderTools(this)
        }
        mReadIDCardUtil?.setCardDataListener(IdCardCallback())

        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(CheckTicketByCardFragment.newInstance())
        fragmentList.add(CheckTicketByScanFragment.newInstance())
        fragmentList.add(CheckTicketByTicketNumFragment.newInstance())
        fragmentList.add(CheckTicketByQuickCheckFragment.newInstance())
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not rebuild
        // fragments.
        dataBinding!!.ticketPager.offscreenPageLimit = 3
        dataBinding!!.ticketPager.adapter = MyPageAdapter(mContext, fragmentList)
        // Swipes reach selectTab only through this callback. Panel taps call selectTab directly,
        // and their setCurrentItem also lands here, which applies the same state again.
        dataBinding!!.ticketPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        viewModel.sellCheckDetail.observe(this) {
            updateRightButton(it)
        }
        // Starts on the ID card tab with its title and highlight.
        selectTab(0)
    }

    /**
     * initView runs after setContentView, so the pager and panels it sets up exist. bindObservers
     * then registers the dialog observers.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_check_ticket)
        initView()
        bindObservers()
    }

    override fun setListenerAction(v: View) {
        when (v.id) {
            R.id.ticketPanelA -> {
                selectTab(3)
                dataBinding!!.ticketPager.setCurrentItem(3, true)
            }

            R.id.ticketPanelB -> {
                selectTab(0)
                dataBinding!!.ticketPager.setCurrentItem(0, true)
            }

            R.id.ticketPanelC -> {
                selectTab(2)
                dataBinding!!.ticketPager.setCurrentItem(2, true)
            }

            R.id.ticketPanelD -> {
                selectTab(1)
                dataBinding!!.ticketPager.setCurrentItem(1, true)
            }
        }
    }

    /**
     * Passes the unchecked ticket list from the current sell check detail. The button only becomes
     * visible in updateRightButton, which runs with a non-null detail from that LiveData.
     */
    override fun onRightClick(rightButton: TextView?) {
        val intent = Intent(this, OneClickTicketCheckActivity::class.java)
        startActivity(
            intent.putExtra(
                "ticketlist", viewModel
                    .sellCheckDetail.value!!.nocheck.ticketlist as Serializable
            )
                .putExtra("tenantcode", AppPreferences.getInstance().maintenantCode)
        )
    }

    /**
     * Request 1001 returns the chosen schedule and flow-day schedule. Request 1002 returns
     * identity data from CaptureActivity under its RESULT_IDENTITY_DATA key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var mCertificateDataBean: CertificateDataBean?
        if (resultCode == RESULT_OK && requestCode == 1001) {
            var schedule: CheckInScheduleBean.Schedule?
            if (data != null) {
                schedule = data.getParcelableExtra("scheduleList")
            } else {
                schedule = null
            }
            viewModel.schedule.value = schedule
            var flowDaySchedule: FlowsTaskListBean.Flowdayschedule?
            if (data != null) {
                flowDaySchedule = data.getParcelableExtra("flowDaySchedule")
            } else {
                flowDaySchedule = null
            }
            viewModel!!.flowDaySchedule.value = flowDaySchedule
            // Both loads start only after both schedule values are stored in the view model.
            viewModel!!.loadRouteStations()
            viewModel!!.loadOrgs()
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            mCertificateDataBean =
                data?.getSerializableExtra(CaptureActivity.RESULT_IDENTITY_DATA) as CertificateDataBean
            // postValue hands the value to observers on the main thread after this callback
            // returns.
            viewModel.certificateData.postValue(mCertificateDataBean)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the reader release its resources after the base class has torn down.
        mReadIDCardUtil?.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        thisIntent = intent
        // Kept so that onResume can pass the same intent to the reader.
        mReadIDCardUtil?.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // thisIntent is still null here on the first resume unless onNewIntent has already run.
        mReadIDCardUtil?.onResume(thisIntent)
        val intent = intent
        // The activity may have been started by an NFC card being discovered
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            // Only a launch NFC intent that has not yet been stored is forwarded. After that
            // thisIntent is set, so later resumes do not forward it twice.
            if (thisIntent == null) {
                thisIntent = intent
                mReadIDCardUtil?.onNewIntent(intent)
            }
        }
    }
}
