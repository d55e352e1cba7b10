/*
 * Shows a selectable list of orders awaiting dispatch and starts one of two follow-up screens for
 * the selected orders. The list is not fetched here: it is pushed in through setOrderList, while
 * onDataLoad only tells the registered CallBack that a reload is wanted. Each button gathers the
 * codes of the selected adapter items, starts an activity for a result, and on return clears the
 * selection and asks for a reload again. The departure date shown with the list is remembered from
 * the last setOrderList call and passed on by the first button.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListSendOrderBinding
import com.alrolix.ytdriver.manage.ui.CJPCDispatcherSendOrderByCarNumActivity
import com.alrolix.ytdriver.ralvator.adapter.CJPCDispatchAfterSendingListAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListData
import com.alrolix.ytdriver.ralvator.ui.CJPCPickSendOrganChooseActivity
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import app.ui.clicks

class CJPCDispatcherListForSendOrderFragment :
    BasePickSendFragment<FragmentCjpcDispatchListSendOrderBinding, CJPCDispatcherListViewModel>(
        CJPCDispatcherListViewModel::class.java
    ) {

    /**
     * Lets the owner react when this fragment asks for fresh data; onDataLoad always passes true.
     */
    interface CallBack {
        fun onResult(isUnbind: Boolean)
    }

    private var mCJPCSubtaskListCallBack: CallBack? = null

    companion object {
        /**
         * The date is stored in the arguments under a fixed key, but setOrderList is what fills
         * the departdate field used by the first button.
         */
        fun newInstance(departdate: String): CJPCDispatcherListForSendOrderFragment {
            val bundle = Bundle()
            val fragment = CJPCDispatcherListForSendOrderFragment()
            bundle.putString("bundle_key_dapartDate", departdate)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setCallBack(callBack: CallBack) {
        this.mCJPCSubtaskListCallBack = callBack
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cjpc_dispatch_list_send_order
    }

    /**
     * Built lazily so the same adapter, and the selection it holds in choiceBeans, lives for the
     * whole fragment.
     */
    private val mAdapter: CJPCDispatchAfterSendingListAdapter by lazy {
        CJPCDispatchAfterSendingListAdapter(
            R.layout.item_cjpc_after_sending, mutableListOf()
        )
    }

    override fun initViews() {
        initView()
        onDataLoad()
        bindButtons()
    }

    /**
     * 是否全部为同一承运机构的订单
     */
    private fun isSameCarrierChoice(): Boolean {
        // For codes A, A, B the set is {A, B} with size 2, so the result is false. An empty
        // selection would also give false, but callers only ask when at least one item is chosen.
        val choiceBeans = mAdapter.choiceBeans
        if (choiceBeans.size == 1)
            return true
        val tempList = mutableListOf<String>()
        choiceBeans.forEach {
            tempList.add(it.carrierorgcode)
        }
        //去重后只剩一个承运机构编码，表示全部是同一承运机构
        return tempList.toSet().size == 1
    }

    /**
     * Set by setOrderList and sent as the departdate extra by the first button, so it stays empty
     * until a list has been delivered.
     */
    private var departdate: String = ""
    private fun bindButtons() {
        mDataBinding.firstButton.clicks {
            //点选了orderList
            if (mAdapter.choiceBeans.size > 0) {
                if (!isSameCarrierChoice()) {
                    MyApplication.showToastOnMainThread("请选择同一承运机构的订单")
                    return@clicks
                }
                val orderList = mutableListOf<String?>()
                val item = mAdapter.choiceBeans
                for (data in item) {
                    orderList.add(data.code)
                }
                val intent = Intent(mActivity, CJPCDispatcherSendOrderByCarNumActivity::class.java)
                intent.putExtra("departdate", departdate)
                // The codes travel as one string in list form, e.g. "[A1, B2]", and a null code
                // appears as "null".
                intent.putExtra("ordercodes", orderList.toString())
                // When the started screen returns, the selection is dropped and a reload is
                // requested so handled orders leave the list.
                mActivity.startIntentForResult(intent) {
                    mAdapter.clearChoice()
                    onDataLoad()
                }
            } else {
                MyApplication.showToastOnMainThread("请选择待派单订单")
            }
        }
        mDataBinding.secondButton.clicks {
            //点选了orderList
            if (mAdapter.choiceBeans.size > 0) {
                val orderList = mutableListOf<String?>()
                val item = mAdapter.choiceBeans
                for (data in item) {
                    orderList.add(data.code)
                }
                val intent = Intent(mActivity, CJPCPickSendOrganChooseActivity::class.java)
                intent.putExtra("ordercodes", orderList.toString())
                // Unlike the first button, the date here is read from
                // PickSendDispatchListFragment.departdate, not from this fragment's own field.
                intent.putExtra("departdate", PickSendDispatchListFragment.departdate)
                mActivity.startIntentForResult(intent) {
                    mAdapter.clearChoice()
                    onDataLoad()
                }
            } else {
                MyApplication.showToastOnMainThread("请选择待指派订单")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only while the fragment is the one the user sees, so hidden pages do not trigger
        // the callback.
        if (this.isUserVisible) {
            onDataLoad()
        }
    }

    private fun onRefresh() {
        onDataLoad()
        // The refresh indicator is closed after a fixed 1000 whether or not the owner has
        // delivered new data by then.
        mDataBinding.refreshLayout.finishRefresh(1000)
    }

    override fun onClick(v: View?) {

    }

    private fun initView() {
        mDataBinding.setData(viewModel)

        mDataBinding.refreshLayout.setEnableRefresh(true)
        mDataBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        mDataBinding.recyclerView.adapter = mAdapter
        mAdapter.setMaxCount(0)
        // An empty list shows the placeholder view instead of the recycler.
        mDataBinding.recyclerView.setEmptyView(mDataBinding.placeholderView)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvCall -> {
                    val item = mAdapter.getItem(position) as CJPCOrderListData
                    mActivity.callPhone(item.contacterphone)
                }
                R.id.tvTripTag -> {
                    val bubbletext = (mAdapter.getItem(position) as CJPCOrderListData).travelremark
                    if (StringUtils.isValid(bubbletext)) {
                        // Only remarks longer than 24 characters get a bubble: a 30-character
                        // remark pops one above the tag, a 24-character one does nothing.
                        if (bubbletext!!.length > 24) {
                            //创建自定义view
                            val textView = LayoutInflater.from(context)
                                .inflate(R.layout.view_bubble_layout, null) as TextView
                            textView.setTextColor(ColorUtils.parseColor("#ffffff"))
                            //先设置文字再弹出气泡
                            textView.text = bubbletext
                            com.hmy.bubble.BubblePopup.Builder(context)
                                .setContentView(textView).setShadow(Color.parseColor("#80000000"), 20)
                                .setBubble(true, 5, -0x1000000, -1, -1)
                                .setArrow(30, 20, 0.9f)
                                .setGravity(Gravity.TOP)
                                .build()
                                .show(view, -30)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /*
    * 设置订单列表，无数据时隐藏操作按钮
     */
    fun setOrderList(list: List<CJPCOrderListData>, departdate: String) {
        // A call that arrives while the fragment has no host activity is ignored, so no views or
        // adapter are touched then.
        if (mActivity == null) {
            return
        }
        this.departdate = departdate
        if (list.isNotEmpty()) {
            // A copy of the caller's list is handed to the adapter, so later changes to the
            // caller's list do not reach the rows.
            mAdapter.setNewInstance(list.toMutableList())
            mDataBinding.firstButton.visibility = View.VISIBLE
            mDataBinding.secondButton.visibility = View.VISIBLE
        } else {
            // The selection is cleared before the rows are removed so no chosen orders remain once
            // the list is empty and both buttons are hidden.
            mAdapter.clearChoice()
            mAdapter.setList(null)
            mDataBinding.firstButton.visibility = View.GONE
            mDataBinding.secondButton.visibility = View.GONE
            mDataBinding.recyclerView.setEmptyView(mDataBinding.placeholderView)
        }
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // The parent's load runs first, then the owner is told to supply data, which is expected
        // to come back through setOrderList.
        mCJPCSubtaskListCallBack?.onResult(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
