/*
 * A base for data-binding fragments that records the visibility hint passed to setUserVisibleHint
 * and exposes it to subclasses as isUserVisible. Each time the fragment becomes visible,
 * applyChangeDate copies changeDate into searchDate if StringUtils.isValid accepts it.
 */
package com.alrolix.ytdriver.ralvator.fragment

import androidx.databinding.ViewDataBinding
import com.alrolix.ytdriver.app.ui.BaseDbVmFragment
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.StringUtils

abstract class BasePickSendFragment<DB : ViewDataBinding, VM : BaseViewModel>(viewModelClass: Class<VM>) : BaseDbVmFragment<DB, VM>(viewModelClass) {
    private var searchDate = ""
    private var changeDate = ""
    private var isVisibleToUser = false
    private var scheduleCallBack: ScheduleCallBack? = null
    /**
     * Read-only for subclasses. The finished-order fragment's onResume checks it so that only the
     * visible page reloads.
     */
    protected val isUserVisible: Boolean
        get() = isVisibleToUser

    override fun onDataLoad() {
        super.onDataLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (this.isVisibleToUser) {
            applyChangeDate()
        }
    }

    private fun applyChangeDate() {
        // The hint can arrive before the fragment is attached, so the copy is skipped until
        // isAdded is true and the page is visible.
        if (!isAdded) return
        if (!isUserVisible) {
            return
        }
        if (StringUtils.isValid(changeDate)) {
            searchDate = changeDate
        }
    }

    interface ScheduleCallBack
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
