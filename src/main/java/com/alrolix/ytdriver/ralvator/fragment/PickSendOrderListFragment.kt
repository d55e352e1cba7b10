/*
 * Shows one schedule type's shuttle orders in a refreshable list and handles the actions on each
 * row. The fragment never fetches orders itself. Pull-to-refresh, a finished edit and a cancel
 * result all call onDataLoad, which only notifies the PickSendListCallBack. New data comes in only
 * through updateOrderList, which picks one of the result's two lists by comparing it with
 * scheduleType. Row buttons go through forwardOperation: cancel asks for confirmation before
 * calling the view model, and edit opens PickSendCustomerOrderActivity.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbFragment
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.FragmentPickSendOrderListBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendOrderListAdapter
import com.alrolix.ytdriver.ralvator.kt.bean.OrderInfoRequest
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDutyOrderListResult
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean
import com.alrolix.ytdriver.ralvator.ui.PickSendCustomerOrderActivity
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendOrderListViewModel
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import com.ta.TAApplication
import popup.DialogButton
import popup.PopupDialog

class PickSendOrderListFragment : BaseDbFragment<FragmentPickSendOrderListBinding>() {
    /**
     * Built directly with the application context, so it is created lazily on first use and is
     * held by this fragment instance.
     */
    private val vm: PickSendOrderListViewModel by lazy { PickSendOrderListViewModel(TAApplication.getApplication()) }
    private val mAdapter: PickSendOrderListAdapter by lazy { PickSendOrderListAdapter(arrayListOf()) }
    /**
     * Set by setCallBack; while it is null, onDataLoad notifies no one.
     */
    private var mPickSendListCallBack: PickSendListCallBack? = null

    override fun getLayoutId(): Int = R.layout.fragment_pick_send_order_list

    fun getAdapter(): PickSendOrderListAdapter = mAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initObserve() {
        // After a cancel attempt, the message is shown and a reload is requested through the
        // callback.
        vm.cancelResultLiveData.observe(this) {
            MyApplication.showToastOnMainThread(it)
            onDataLoad()
        }
        vm.loading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        vm.result.observe(this) {
            MyApplication.showToastOnMainThread(it.message)
        }
    }

    /**
     * Reloading is delegated: the callback's owner is notified, and the list changes only when
     * updateOrderList is called.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        mPickSendListCallBack?.onComplete()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
        }
    }

    override fun initViews() {
        initView()
    }

    private fun initView() {
        dataBinding.refreshLayout.setEnableRefresh(true)
        dataBinding.refreshLayout.setOnRefreshListener {
            onDataLoad()
            // The refresh indicator is finished after a 1000 ms delay, independent of when new
            // data arrives.
            dataBinding.refreshLayout.finishRefresh(1000)
        }
        dataBinding.recyclerView.adapter = mAdapter
        // Clicks with a null key are ignored; otherwise the row's bean and key go to
        // forwardOperation.
        getAdapter().setBtnItemClickListener { position, key ->
            val bean = getAdapter().getItem(position)
            key?.let {
                forwardOperation(bean, it)
            }
        }

        getAdapter().setOnPreViewClickListener { photos ->
            if (photos.isNullOrEmpty()) {
                MyApplication.showToastOnMainThread("暂无附件")
                return@setOnPreViewClickListener
            }
            // All photos are previewed and marked as selected, with the choose limit equal to
            // their count, starting at the first photo.
            val photoPickerIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(mActivity)
                .previewPhotos(ArrayList(photos))
                .selectedPhotos(ArrayList(photos))
                .maxChooseCount(photos.size)
                .currentPosition(0)
                .build()
            startActivity(photoPickerIntent)
        }
        getAdapter().setOnCallPhoneClick {
            mActivity.callPhone(it)
        }

        dataBinding.recyclerView.setEmptyView(dataBinding.emptyView)
    }


    private fun forwardOperation(bean: ShuttleOrderBean, key: String) {
        //取消订单需要确认
        if (key == OperationButton.OrderShuttleDuty.CANCEL.value) {
            confirmCancel(bean)
            return
        }
        if (key == OperationButton.OrderShuttleDuty.EDITE.value) {
            //修改
            var intent =
                Intent(context, PickSendCustomerOrderActivity::class.java)
            // Duty type comes from the fragment arguments; the result callback reloads the list
            // once the edit screen returns.
            var dutytype = scheduleType
            intent.putExtra("dutytype", dutytype)
            intent.putExtra("orderstatus", 1)
            intent.putExtra("orderbean", bean)
            mActivity.startIntentForResult(intent) {
                onDataLoad()
            }
            return
        }

        // Any other key just hides the progress dialog and requests a reload.
        dismissProgressDialog()
        onDataLoad()
    }

    private fun confirmCancel(bean: ShuttleOrderBean) {
        // Only the confirm button has an action, which sends the order's code and ordersource to
        // the view model; the other button does nothing beyond the dialog's own handling.
        PopupDialog.Builder(lifecycleActivity)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("温馨提示")
            .setMessage("确定要取消该订单吗？")
            .setCancelable(true)
            .addButton(object : DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                override fun onClick() {
                    vm.cancelShuttleOrder(OrderInfoRequest(bean.code,bean.ordersource))
                }
            })
            .addButton(object : DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left) {})
            .show()
    }

    companion object {

        /**
         * Puts code under the schedule-type key, which scheduleType reads, and departdate under a
         * second key.
         */
        fun create(code: String, departdate: String): PickSendOrderListFragment {
            val fragment = PickSendOrderListFragment()
            val bundle = Bundle()
            bundle.putString("bundle_key_schedule_type", code)
            bundle.putString("bundle_key_dapartDate", departdate)
            fragment.arguments = bundle
            return fragment
        }
    }

    val scheduleType: String
        get() {
            // Without arguments this is an empty string, which matches no type, so updateOrderList
            // falls back to the put list.
            return arguments?.getString("bundle_key_schedule_type") ?: ""
        }
    var dutycodes: String? = null

    /**
     * For example, when scheduleType equals TYPE_PICK as a string, takeshuttleorderlist replaces
     * the adapter data; any other value, including an empty one, uses putshuttleorderlist.
     */
    fun updateOrderList(result: ShuttleDutyOrderListResult) {
        //应该根据scheduleType决定用哪个列表
        if (scheduleType == result.TYPE_PICK.toString()) {
            getAdapter().setNewInstance(result.takeshuttleorderlist)
        } else {
            getAdapter().setNewInstance(result.putshuttleorderlist)
        }
    }

    fun setCallBack(callBack: PickSendListCallBack) {
        mPickSendListCallBack = callBack
    }

    /**
     * Implemented by the owner of this fragment to run a reload whenever the fragment asks for
     * one.
     */
    interface PickSendListCallBack {
        fun onComplete()
    }

}
