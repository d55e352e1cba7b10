/*
 * Hosts three order tabs (waiting to take, waiting to dispatch, dispatched) in a ViewPager2 kept
 * in step with tagLayout. The owner calls updateResult with a CJPCOrderListResult and a date.
 * updateResult rebuilds the tag labels with counts, creates the three child fragments once and
 * pushes each child its list, then sets up or refreshes the pager. Children report back through
 * their callbacks. onResult turns a success into onDataLoad, which notifies ListCallBack so the
 * owner can fetch again and call updateResult. Tab order in tagList must match the positions 0 to
 * 2 in mFragments.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.BusinessTag
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel

class CJPCDispatcherListFragment :
    BasePickSendFragment<FragmentCjpcDispatchListBinding, CJPCDispatcherListViewModel>(
        CJPCDispatcherListViewModel::class.java
    ),
    CJPCDispatcherListForWaitOrderFragment.SubtaskListCallBack,
    CJPCDispatcherListForSendOrderFragment.CallBack,
    CJPCDispatcherListForFinishSendOrderFragment.SubtaskListCallBack {

    override fun getLayoutId() = R.layout.fragment_cjpc_dispatch_list

    interface ListCallBack {
        fun onResultChanged()
    }

    /**
     * The owner's listener, notified on every onDataLoad; it stays null until setCallBack is
     * called.
     */
    private var mCJPCListCallBack: ListCallBack? = null

    override fun initViews() {}

    companion object {
        /**
         * newInstance stores the date under this key, and readDepartDate reads it back.
         */
        const val KEY_DEPART_DATE = "bundle_key_dapartDate"

        fun newInstance(departdate: String) = CJPCDispatcherListFragment().apply {
            val bundle = Bundle()
            bundle.putString(KEY_DEPART_DATE, departdate)
            arguments = bundle
        }
    }

    override fun onClick(v: View) {}

    /**
     * Rebuilt with three tags on each updateResult; its size sets the pager's item count and
     * offscreen limit.
     */
    private val tagList = mutableListOf<BusinessTag>()


    private var mStateAdapter: FragmentStateAdapter? = null
    /**
     * Current tab index; it survives updateResult, so the refresh path can restore the user's tab.
     */
    private var mTagPosition = 0
    private var mTagShow: String? = null

    private fun setupViewPager() {
        // Once the adapter exists, later updates only refresh it and reselect mTagPosition, then
        // return without calling onDataLoad.
        if (this.mStateAdapter != null) {
            this.mStateAdapter?.notifyDataSetChanged()
            dataBinding.apply {
                viewPager.setCurrentItem(mTagPosition)
                tagLayout.setChoice(mTagPosition)
            }
            return
        }
        this.mStateAdapter = object :
            FragmentStateAdapter(this@CJPCDispatcherListFragment.mActivity) {
            override fun createFragment(position: Int): Fragment {
                // Pages come straight from mFragments, which initFragments fills before
                // updateResult reaches this setup.
                return mFragments.get(position)
            }

            override fun getItemCount(): Int {
                return tagList.size
            }

        }
        dataBinding.apply {
            this.viewPager.setAdapter(this@CJPCDispatcherListFragment.mStateAdapter)
            this.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mTagPosition = position
                    if (tagList.size > position) {
                        mTagShow = tagList.get(mTagPosition).name
                    }
                    tagLayout.setChoice(position)
                }
            })
            // A limit of tagList.size - 1, which is 2 for three tags, keeps every page attached.
            this.viewPager.setOffscreenPageLimit(tagList.size - 1)
            mTagPosition = 0
            viewPager.setCurrentItem(mTagPosition)
            // Reads tagList[0], which is safe only because updateResult adds three tags before
            // calling here.
            mTagShow = tagList[mTagPosition].name

            tagLayout.setChoiceCallBack { position ->
                if (position > tagList.size) {
                    return@setChoiceCallBack
                }
                mTagPosition = position
                mTagShow = tagList[position].name
                viewPager.setCurrentItem(position)
            }
        }
        // Only the first setup reaches this load; it notifies the owner once the pager exists.
        onDataLoad()
    }

    /**
     * Child fragments keyed by tab position 0 to 2; they are created once and then reused.
     */
    private val mFragments = SparseArray<Fragment>()

    @Synchronized
    private fun initFragments() {
        // The children are built and wired to this fragment as their callback only on the first
        // call; later calls just push new lists.
        if (mFragments.size() == 0) {
            val takeOrderFragment = CJPCDispatcherListForWaitOrderFragment.newInstance()
            val scheduleFragment =
                CJPCDispatcherListForSendOrderFragment.newInstance(readDepartDate())
            val sendFragment = CJPCDispatcherListForFinishSendOrderFragment.newInstance(readDepartDate())
            takeOrderFragment.setCallBack(this)
            scheduleFragment.setCallBack(this)
            sendFragment.setSubtaskListCallBack(this)
            mFragments.put(0, takeOrderFragment)
            mFragments.put(1, scheduleFragment)
            mFragments.put(2, sendFragment)
        }
        // Until updateResult assigns mResult, only creation happens and no lists are pushed.
        if (!this::mResult.isInitialized) return
        this.mActivity ?: return
        for (i in 0 until mFragments.size()) {
            val fragment = mFragments.get(i)
            if (fragment != null && fragment is CJPCDispatcherListForWaitOrderFragment) {
                fragment.setOrderList(mResult.takeorderlist, departdate)
            }
            if (fragment != null && fragment is CJPCDispatcherListForSendOrderFragment) {
                fragment.setOrderList(mResult.scheduleorderlist, departdate)
            }
            if (fragment != null && fragment is CJPCDispatcherListForFinishSendOrderFragment) {
                fragment.updateList(mResult.taskorderlist, departdate)
            }
        }
    }

    private var departdate = ""

    /**
     * The cached departdate is filled from arguments only while it is empty, but the return value
     * always comes from arguments ("" if missing), so a date set later by updateResult never
     * changes what this returns.
     */
    fun readDepartDate(): String {
        val arguments: Bundle? = this.arguments
        if (StringUtils.isEmpty(departdate)) {
            departdate = if (arguments != null) {
                arguments.getString(KEY_DEPART_DATE) ?: ""
            } else {
                ""
            }
        }
        return (if (arguments != null) {
            arguments.getString(KEY_DEPART_DATE)
        } else {
            ""
        }) ?: ""
    }


    fun setCallBack(callBack: ListCallBack) {
        mCJPCListCallBack = callBack
    }

    /**
     * Assigned in updateResult before initFragments reads it.
     */
    lateinit var mResult: CJPCOrderListResult
    fun updateResult(result: CJPCOrderListResult, departdate: String) {
        this.departdate = departdate
        tagList.clear()
        // Labels carry counts, for example 4 waiting orders give "待接单(4)"; the order 1, 2, 3
        // matches the fragment positions.
        tagList.add(BusinessTag("1", "待接单(" + result.takeorderlist.size + ")"))
        tagList.add(BusinessTag("2", "待派单(" + result.scheduleorderlist.size + ")"))
        tagList.add(BusinessTag("3", "已派单(" + result.taskorderlist.size + ")"))
        this.mResult = result
        initFragments()
        setupViewPager()
        dataBinding.apply {
            tagLayout.setNeedIcon(false)
            // The tag strip gets its data after the pager is set up, with icons turned off.
            tagLayout.setData(tagList)
        }
    }

    /**
     * A failure from a child is ignored; a success triggers a reload and an owner notification.
     */
    override fun onResult(isSuccess: Boolean) {
        if (!isSuccess) {
            return
        }
        onDataLoad()
    }

    override fun onDataLoad() {
        super.onDataLoad()
        mCJPCListCallBack?.onResultChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
