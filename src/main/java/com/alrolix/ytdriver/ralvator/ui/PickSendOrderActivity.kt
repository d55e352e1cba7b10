/*
 * Shows shuttle orders as a pager with one list fragment per business tag, under a date strip, and
 * keeps the view model's request date, page index and current business type in step with both.
 * Setup runs in initData2: initView sets the date to today, builds the date strip and pager, and
 * then the first list request is sent. Each result arrives through orderListLiveData and is pushed
 * to every fragment recorded in viewModel.fragments. Picking a date, returning from the calendar,
 * search or new-order screens, and the fragment callback all end in a new list request. The tab
 * strip and the pager each update pageNo and currentBusinessType when the other moves.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.ui.MixCalendarActivity
import com.alrolix.ytdriver.common.view.DateSelectionTabView
import com.alrolix.ytdriver.databinding.ActivityPicksendOrderBinding
import com.alrolix.ytdriver.ralvator.fragment.PickSendOrderListFragment
import com.alrolix.ytdriver.ralvator.kt.bean.OrderListRequest
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDutyOrderListResult
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendOrderListViewModel

import error.ErrorEvent

import java.util.Calendar
import java.util.Date

/**
 * 接驳列表 1、新建接客单 2、新建送客单 3、查询
 */
class PickSendOrderActivity :
    BaseDbVmActivity<ActivityPicksendOrderBinding, PickSendOrderListViewModel>(
        PickSendOrderListViewModel::class.java
    ), PickSendOrderListFragment.PickSendListCallBack {
    /**
     * Built only on the first setupViewPager call, so a non-null value means the pager callbacks
     * are already registered and later calls just refresh and reselect.
     */
    private var mStateAdapter: FragmentStateAdapter? = null

    /**
     * Order matters: initView stores today's date in the request before initData sends it, so the
     * first request carries the current date.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_order)
        setTitleWithButtons("接驳订单", R.drawable.arrow_left, 0)
        setRightSecondButton("", R.drawable.ic_search)
        initView()
        initData()
    }

    private fun initData() {
        viewModel.requestOrderList()
    }

    /**
     * Expects businessTags to be non-empty, since the first-time path reads index 0 to set the
     * current business type.
     */
    private fun setupViewPager() {
        if (mStateAdapter != null) {
            mStateAdapter!!.notifyDataSetChanged()
            dataBinding.viewPager.currentItem = viewModel.pageNo
            dataBinding.businessTag.setChoice(viewModel.pageNo)
            updateButtonText()
            return
        }
        mStateAdapter = object : FragmentStateAdapter(mContext) {
            override fun createFragment(position: Int): Fragment {
                // Keeps the current business type when the tag lookup throws or its code is null.
                var type = viewModel.currentBusinessType
                try {
                    type = viewModel.businessTags[position].code ?: viewModel.currentBusinessType
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val fragment = PickSendOrderListFragment.create(
                    type, viewModel.requestData.departdate
                )
                // Registering the fragment by position lets dispatchResultToFragments reach it,
                // and the callback lets it trigger onComplete.
                viewModel.fragments[position] = fragment
                fragment.setCallBack(this@PickSendOrderActivity)
                return fragment
            }

            override fun getItemCount(): Int {
                return viewModel.businessTags.size
            }
        }
        dataBinding.viewPager.adapter =  mStateAdapter
        dataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                viewModel.pageNo = position
                if (viewModel.businessTags.size > position) {
                    viewModel.currentBusinessType = viewModel.businessTags[viewModel.pageNo].code
                }
                dataBinding.businessTag.setChoice(position)
                updateButtonText()
            }
        })
        // Keeps every other page alive, so each created fragment stays in use; with 3 tags the
        // limit is 2.
        dataBinding.viewPager.offscreenPageLimit = viewModel.businessTags.size - 1
        viewModel.pageNo = 0
        dataBinding.viewPager.currentItem = viewModel.pageNo
        viewModel.currentBusinessType = viewModel.businessTags[viewModel.pageNo].code
        // A tap sets the state and moves the pager, whose onPageSelected then repeats the same
        // updates for that index.
        dataBinding.businessTag.setChoiceCallBack { index: Int ->
                if (index > viewModel.businessTags.size) {
                    return@setChoiceCallBack
                }
                viewModel.pageNo = index
                viewModel.currentBusinessType = viewModel.businessTags[index].code
                dataBinding.viewPager.currentItem = index
                updateButtonText()
            }
    }

    private fun initView() {
        dataBinding.vm = viewModel
        //首先 日期为当天
        viewModel.requestData.departdate = DateUtils.getCurrentDate()
        dataBinding.dateTabs.setOnAllDataClick(object : DateSelectionTabView.OnAllDataClick {
            override fun onClick(choicedate: String) {
                viewModel.requestData.departdate = choicedate

                // The calendar gets pageSize as the days allowed before today and listTypeCode as
                // the days after, matching the range the date strip is built with below.
                val intent = Intent(mContext, MixCalendarActivity::class.java)
                intent.putExtra("choicedate",viewModel.requestData.departdate)
                intent.putExtra("whetheropen",true)
                intent.putExtra("todaybeforedays",viewModel.pageSize)
                intent.putExtra("todaylaterdays",viewModel.listTypeCode)
                startIntentForResult(intent) {
                    // Concatenating with an empty string keeps the stored date non-null even when
                    // the extra is missing.
                    viewModel.requestData.departdate = it.getStringExtra("choicedate")+""
                    dataBinding.dateTabs.setUpdataData(viewModel.requestData.departdate)
                    updateSendButtonVisibility()
                }

            }

            override fun onDataClick(choicedate: String) {
                viewModel.requestData.departdate = choicedate
                updateSendButtonVisibility()
            }

        })

        //动态日期起始
        val dutydate = DateUtils.dateFormat().parse(viewModel.requestData.departdate)
        // The strip starts pageSize days before the request date and shows pageSize + listTypeCode
        // days; with 30 and 31 that is 61 tabs, starting 30 days back.
        var dateArray = Calendar.getInstance()
        // If the date cannot be parsed to a value, the strip's first day is left as it was.
        dutydate?.let {
            dateArray.setTime(dutydate)
            dateArray.add(Calendar.DATE, -viewModel.pageSize)
            dataBinding.dateTabs.setFirstDay(dateArray)
        }
        dataBinding.dateTabs.setDateCount(
            viewModel.pageSize + viewModel.listTypeCode
        )
        dataBinding.dateTabs
            .setUpdataStickData(viewModel.requestData.departdate)


        setupViewPager()
        dataBinding.businessTag.setNeedIcon(false)
        dataBinding.businessTag.setData(viewModel.businessTags)
    }

    override fun onRightSecondClick(view: TextView) {
        //查询
        val intent = Intent(mContext, PickSendOrderConditionsActivity::class.java)
        intent.putExtra("mRequestData",viewModel.requestData)
        startIntentForResult(intent) {
            // The search screen edits a copy of the whole request; a missing result resets it to a
            // new OrderListRequest, and the day ranges fall back to 30 and 31.
            viewModel.requestData = it.getParcelableExtra("mRequestData") ?: OrderListRequest()
            viewModel.pageSize = it.getIntExtra("todaybeforedays",30)
            viewModel.listTypeCode = it.getIntExtra("todaylaterdays",31)
            // The strip's start day is moved only when isLastPage is true; otherwise only the
            // request and ranges change.
            if(viewModel.isLastPage){
                //动态日期起始
                val dutydate = DateUtils.dateFormat().parse(viewModel.requestData.departdate)
                var dateArray = Calendar.getInstance()
                dutydate?.let {
                    dateArray.setTime(dutydate)
                    dateArray.add(Calendar.DATE, -viewModel.pageSize)
                    dataBinding.dateTabs.setFirstDay(dateArray)
                }
            }
            updateSendButtonVisibility()
        }
    }

    override fun initObserve() {
        viewModel.networkEventLiveData.observe(this, Observer {
            // Only the settings event is acted on; it opens the system settings screen.
            when (it) {
                PickSendOrderListViewModel.NetworkSettingsEvent.SKIPPING_NETWORK_SETTINGS -> {
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
        })
        viewModel.orderListLiveData.observe(
            this,
            Observer { dispatchResultToFragments(it) })
        viewModel.loading.observe(this, Observer { show: Boolean -> if(show)  showProgressDialog() else dismissProgressDialog()  })
        viewModel.result.observe(this, Observer { event: ErrorEvent ->
            MyApplication.showToastOnMainThread(
                event.message
            )
        })
    }

    override fun setListenerAction(view: View?) {
        when(view?.id){
            R.id.textView ->{
                val intent = Intent(this, PickSendCustomerOrderActivity::class.java)
                intent.putExtra("orderstatus", 0)
                intent.putExtra("departdate", viewModel.requestData.departdate)
                // The receive code is sent only when the current tab is the receive type; any
                // other tab opens the form with the send code.
                if (viewModel.receiveTypeCode == viewModel.currentBusinessType) {
                    intent.putExtra("dutytype", viewModel.receiveTypeCode)
                } else {
                    intent.putExtra("dutytype", viewModel.sendTypeCode)
                }

                // After the new-order screen returns, the button state is rechecked and the list
                // reloaded.
                startIntentForResult(intent) { updateSendButtonVisibility() }
            }
        }
    }



    private fun dispatchResultToFragments(result: ShuttleDutyOrderListResult?) {
        if (result == null) {
            return
        }
        // Walks positions 0 until the collection's size; entries that are not list fragments are
        // skipped.
        val limit: Int = viewModel.fragments.size()
        for (index in 0 until  limit){
            val fragment : Fragment = viewModel.fragments.get(index)
            if (fragment is PickSendOrderListFragment){
                fragment.updateOrderList(result)
            }
        }
    }

    // Hides the add-order button for past dates, then reloads the list
    private fun updateSendButtonVisibility() {
        // A blank date stops here, so neither the button nor the list is updated.
        if (StringUtils.isNullOrEmpty(viewModel.requestData.departdate)) {
            return
        }
        // A compareDate result of -1 for the request date against now hides the button; any other
        // result shows it.
        if (DateUtils.compareDate(DateUtils.parseDate(viewModel.requestData.departdate), Date()) == -1) {
            dataBinding.textView.visibility = View.GONE
        } else {
            dataBinding.textView.visibility = View.VISIBLE
        }
        onComplete()
    }

    private fun updateButtonText() {
        // A type matching neither code leaves the button text unchanged.
        if (viewModel.receiveTypeCode == viewModel.currentBusinessType) {
            dataBinding.textView.text = "新建接客订单"
        } else if (viewModel.sendTypeCode == viewModel.currentBusinessType) {
           dataBinding.textView.text = "新建送客订单"
        }
    }

    /**
     * Also serves as the list fragments' callback, so any fragment can ask for a fresh request.
     */
    override fun onComplete() {
        viewModel.requestOrderList()
    }

    override fun showFailureIfNeeded(requestSuccess: Boolean) {
        super.showFailureIfNeeded(requestSuccess)
        // The container is shown only after a failed request and hidden again on success.
        dataBinding.container.visibility = if (requestSuccess) View.GONE else View.VISIBLE
    }


}
