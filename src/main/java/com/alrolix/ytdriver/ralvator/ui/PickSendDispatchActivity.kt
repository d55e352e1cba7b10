/*
 * Shows pick-up and drop-off dispatch orders as one pager page per business tag, with a date strip
 * and a filter screen above them. The view model holds the shared state: the request (departure
 * date, takeputstate, status code), the tag list, and the fragments stored by page position. Date
 * picks, top-tab changes and filter results all end in onDispatchChanged, which asks the view
 * model to reload. Results come back through the dispatchListResult observer, which retitles the
 * tags and pushes the list into every stored fragment.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.ui.MixCalendarActivity
import com.alrolix.ytdriver.common.view.DateSelectionTabView
import com.alrolix.ytdriver.databinding.ActivityPicksendDispatchBinding
import com.alrolix.ytdriver.ralvator.fragment.PickSendDispatchListFragment
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderListRequest
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendDispatchViewModel
import java.util.Calendar
import java.util.Date

class PickSendDispatchActivity :
    BaseDbVmActivity<ActivityPicksendDispatchBinding, PickSendDispatchViewModel>(
        PickSendDispatchViewModel::class.java
    ), PickSendDispatchListFragment.DispatchListCallBack {

    /**
     * The view is built before the first load, so the first request already carries today's date
     * and takeputstate "1".
     */
    override fun initData2(extra: Bundle?) {
        setContentView(R.layout.activity_picksend_dispatch)
        setTitleWithTab(
            "接服务|送服务",
            R.drawable.buscontrol_title_icon,
            0
        )
        setRightSecondButton("", R.drawable.filter_icon)
        initView()
        onDispatchChanged()
    }

    /**
     * Fragments also call this through DispatchListCallBack. It only starts a reload; the data
     * arrives later through the dispatchListResult observer.
     */
    override fun onDispatchChanged() {
        viewModel.refreshDispatchList()
    }

    /**
     * Any received action triggers a reload, and the intent's contents are ignored.
     */
    override fun onActionReceived(intent: Intent?) {
        onDispatchChanged()
    }

    /**
     * The conditions screen gets the current request. Its result replaces that request, or a new
     * empty request if none comes back, and sets the day window, which defaults to 30 days before
     * and 31 after.
     */
    override fun onRightSecondClick(right2: TextView?) {
        startIntentForResult(
            Intent(
                mContext,
                PickSendPickUpConditionsActivity::class.java
            ).apply {
                putExtra("mRequestData", viewModel.dispatchListRequest)
            }
        ) { result ->
            viewModel.dispatchListRequest =
                result.getParcelableExtra<DispatchOrderListRequest>("mRequestData")
                    ?: DispatchOrderListRequest()
            viewModel.firstRequestCode = result.getIntExtra("todaybeforedays", 30)
            viewModel.secondRequestCode = result.getIntExtra("todaylaterdays", 31)
            // Once loaded, the strip is rebuilt around the chosen date. For example, with 7 days
            // before and 10 after, the first day is departdate minus 7 and the strip holds 17
            // days. If the date does not parse to a value, only the count and the selection
            // change.
            if (viewModel.loaded) {
                val date: Date? = DateUtils.dateFormat().parse(viewModel.dispatchListRequest.departdate)
                if (date != null) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.add(
                        Calendar.DATE,
                        (-1 * viewModel.firstRequestCode)
                    )
                    dataBinding.dateSelectionTabView.setFirstDay(calendar)
                }
                dataBinding.dateSelectionTabView.setDateCount(
                    viewModel.firstRequestCode + viewModel.secondRequestCode)
                dataBinding.dateSelectionTabView.setUpdataData(viewModel.dispatchListRequest.departdate)
            } else {
                dataBinding.dateSelectionTabView.setUpdataData(viewModel.dispatchListRequest.departdate)
            }
            onDispatchChanged()
        }
    }

    private fun initView() {
        dataBinding.vm = viewModel
        myTabView.visibility = View.VISIBLE
        // The top tab only posts its index; the selectedTab observer in initObserve does the
        // reload.
        myTabView.setOnCallBack { index ->
            viewModel.selectedTab.postValue(index)
        }
        viewModel.dispatchListRequest.departdate = DateUtils.getCurrentDate()
        viewModel.dispatchListRequest.takeputstate = arrayListOf("1")
        dataBinding.dateSelectionTabView.setOnAllDataClick(object :
            DateSelectionTabView.OnAllDataClick {
            // The "all" action opens the calendar with a fixed 30/31-day window, not the window
            // from the filter. The picked date is then shown on the strip and reloaded.
            override fun onClick(choicedate: String) {
                viewModel.dispatchListRequest.departdate = choicedate
                val calendarIntent = Intent(
                    mContext,
                    MixCalendarActivity::class.java
                )
                calendarIntent.putExtra("choicedate", viewModel.dispatchListRequest.departdate)
                calendarIntent.putExtra("whetheropen", true)
                calendarIntent.putExtra("todaybeforedays", 30)
                calendarIntent.putExtra("todaylaterdays", 31)
                this@PickSendDispatchActivity.startIntentForResult(calendarIntent) { result ->
                    viewModel.dispatchListRequest.departdate =
                        result.getStringExtra("choicedate").toString()
                    dataBinding.dateSelectionTabView.setUpdataData(viewModel.dispatchListRequest.departdate)
                    onDispatchChanged()
                }
            }

            // Tapping a single day on the strip sets it as departdate and reloads right away.
            override fun onDataClick(choicedate: String) {
                viewModel.dispatchListRequest.departdate = choicedate
                onDispatchChanged()
            }
        })
        // The first window starts 30 days before today. The count of 61 equals the default 30 days
        // before plus 31 after.
        val date: Date? = DateUtils.dateFormat().parse(viewModel.dispatchListRequest.departdate)
        if (date != null) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(
                Calendar.DATE,
                (-1 * 30)
            )
            dataBinding.dateSelectionTabView.setFirstDay(calendar)
        }
        dataBinding.dateSelectionTabView.setDateCount(61)
        dataBinding.dateSelectionTabView.setUpdataStickData(viewModel.dispatchListRequest.departdate)
        // The pager is set up here, after departdate is set, because createFragment passes that
        // date to each page.
        initPager()
        dataBinding.businessTagView.setNeedIcon(false)
        dataBinding.businessTagView.setData(viewModel.businessTags)
    }

    override fun initObserve() {
        viewModel.navigationEvent.observe(this) { event ->
            when (event) {
                // Only the network-settings event is handled; it opens the system settings screen.
                PickSendDispatchViewModel.SettingsEvent.SKIPPING_NETWORK_SETTINGS -> startActivity(
                    Intent(Settings.ACTION_SETTINGS)
                )
                else -> {}
            }
        }
        viewModel.selectedTab.observe(this) {
            onDispatchChanged()
        }
        // Each result updates the top tab's text from takeputnum and then refreshes the tag titles
        // and the pages.
        viewModel.dispatchListResult.observe(this) { result ->
            myTabView.setShowText(result?.takeputnum?.getTakePutFlagType())
            myTabView.refreshView()
            updateFragments(result)
        }
        // The progress dialog follows the loading flag, so every show is paired with a later
        // dismiss.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        viewModel.result.observe(this) { ret ->
            MyApplication.showToastOnMainThread(ret.message)
        }
    }

    /**
     * On later calls, the existing adapter is only notified and the pager and tag bar are moved
     * back to the current tag. Only the first call builds the adapter and the callbacks.
     */
    private fun initPager() {
        if (mStateAdapter != null) {
            mStateAdapter?.notifyDataSetChanged()
            dataBinding.viewPager.currentItem = viewModel.indexOfCurrentTag()
            dataBinding.businessTagView.setChoice(viewModel.indexOfCurrentTag())
            return
        }
        mStateAdapter = object : FragmentStateAdapter(mContext) {
            override fun createFragment(position: Int): Fragment {
                // The status code falls back to currentStatusCode when the tag's code is null or
                // the position has no tag, since that exception is caught. The !! below throws if
                // both are null.
                var statusCode = viewModel.currentStatusCode
                val takeputFlag = viewModel.getCurrentTakeputFlag()
                try {
                    statusCode = viewModel.businessTags[position].code
                        ?: viewModel.currentStatusCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val fragment: PickSendDispatchListFragment = PickSendDispatchListFragment.newInstance(
                    statusCode!!,
                    takeputFlag,
                    viewModel.dispatchListRequest.departdate
                )
                // Pages are stored by position so that updateFragments can later push new results
                // into them.
                viewModel.fragments.put(position, fragment)
                fragment.setDispatchListCallBack(this@PickSendDispatchActivity)
                return fragment
            }

            override fun getItemCount(): Int = viewModel.businessTags.size
        }
        dataBinding.viewPager.adapter = mStateAdapter
        dataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Swiping syncs the status code and the tag bar, but only when a tag exists at that
            // position.
            override fun onPageSelected(position: Int) {
                if (viewModel.businessTags.size > position) {
                    viewModel.setStatusCode(viewModel.businessTags[position].code)
                }
                dataBinding.businessTagView.setChoice(position)
            }
        })
        // This limit keeps every tag page alive next to the current one.
        dataBinding.viewPager.offscreenPageLimit = viewModel.businessTags.size - 1
        dataBinding.viewPager.currentItem = viewModel.indexOfCurrentTag()
        viewModel.setStatusCode(viewModel.businessTags[viewModel.indexOfCurrentTag()].code)
        // Tapping a tag sets its status code and moves the pager, and onPageSelected then repeats
        // that sync.
        dataBinding.businessTagView.setChoiceCallBack { position ->
            if (position > viewModel.businessTags.size) {
                return@setChoiceCallBack
            }
            viewModel.setStatusCode(viewModel.businessTags[position].code)
            dataBinding.viewPager.currentItem = position
        }
    }

    /**
     * This stays null until the first initPager call, and initPager uses that to choose between
     * building and refreshing.
     */
    private var mStateAdapter: FragmentStateAdapter? = null

    /**
     * The list container is hidden while the failure view is shown and visible otherwise.
     */
    override fun showFailureIfNeeded(needed: Boolean) {
        super.showFailureIfNeeded(needed)
        dataBinding.containerLayout.visibility = if (!needed) View.VISIBLE else View.GONE
    }

    /**
     * A null result is ignored. Otherwise the tag titles are updated from the result, the tag bar
     * is refed, and each fragment stored under keys 0 until size gets the list with the current
     * departure date.
     */
    private fun updateFragments(result: ShuttleDispatchOrderListResult?) {
        if (result == null) {
            return
        }
        viewModel.updateTabTitles(result)
        dataBinding.businessTagView.setData(viewModel.businessTags)
        val size: Int = viewModel.fragments.size()
        for (i in 0 until size) {
            when (val fragment: Fragment = viewModel.fragments.get(i)) {
                is PickSendDispatchListFragment -> fragment.refreshList(
                    result,
                    viewModel.dispatchListRequest.departdate
                )
            }
        }
    }

    /**
     * Left empty; the listeners are attached in initView and initPager instead.
     */
    override fun setListenerAction(rootView: View?) {
        return
    }
}
