/*
 * Shows finished dispatch orders as an expandable tree and routes each order's button actions. The
 * fragment never fetches data itself. onDataLoad only reports true through the
 * SubtaskListCallBack, and the owner is expected to push results back through updateList. Parent
 * rows send phone, button and unfold events through parentBtnCallBack. A button either opens the
 * edit screen, opens a bottom dialog for reassigning the vehicle or driver, or asks for
 * confirmation before cancelling through DispatchApi.batchCancelTask. Each of those paths ends by
 * calling onDataLoad again. The departure date is read from the arguments that newInstance sets.
 */
package com.alrolix.ytdriver.ralvator.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import api2.DispatchApi
import app.config.AppPreferences
import app.tree.TreeItemFactory
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.FragmentCjpcDispatchListFinishSendOrderBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderParentListItem
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectCarActivity
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectDriverActivity
import com.alrolix.ytdriver.ralvator.ui.CJPCDispatcherEditTaskActivity
import com.alrolix.ytdriver.ralvator.view.MyBottomDispatchDialog
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog

class CJPCDispatcherListForFinishSendOrderFragment : BasePickSendFragment<FragmentCjpcDispatchListFinishSendOrderBinding, CJPCDispatcherListViewModel>(CJPCDispatcherListViewModel::class.java){



    /**
     * Holds the same orders, in the same order, as the top-level nodes built in updateList.
     * unfoldParentItemCode turns a match in this list into a scroll position.
     */
    private var mList: MutableList<CJPCFinishOrderListData> = mutableListOf()
    /**
     * Created on first use with the SHOW_EXPAND type. treeAdapter simply returns this same
     * instance.
     */
    private val mAdapter: TreeRecyclerAdapter by lazy {
        TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)
    }
    private val treeAdapter: TreeRecyclerAdapter
        get() = mAdapter
    private var mCJPCSubtaskListCallBack: SubtaskListCallBack? = null
    private var departdate = ""

    /**
     * Attached to every parent node in updateList, so clicks inside rows come back here.
     */
    private val parentBtnCallBack: CJPCOrderParentListItem.ParentCallBack = object : CJPCOrderParentListItem.ParentCallBack {
        override fun phoneClick(phoneNum: String) {
            mActivity.callPhone(phoneNum)
        }

        override fun btnItemClick(orderitem: CJPCFinishOrderListData, btntype: String) {
            handleOperation(orderitem, btntype)
        }

        override fun unfoldParentItemCode(parentCode: String) {
            // A linear search by order code that scrolls to the first match. If nothing matches,
            // the list stays where it is.
            for (i in mList.indices) {
                if (mList[i].code.equals(parentCode)) {
                    dataBinding.recyclerView.scrollToPosition(i)
                    break
                }
            }
        }
    }

    //处理操作事件
    private var orderItemBean = CJPCFinishOrderListData()
    private fun handleOperation(orderitem: CJPCFinishOrderListData, btntype: String) {

            if (btntype == OperationButton.CJPCShuttleDuty.EDITE.value) {
                val intent = Intent(context, CJPCDispatcherEditTaskActivity::class.java)
                intent.putExtra("taskcode", orderitem.code ?: "")
                intent.putExtra("departdate", orderitem.departdate ?: "")
                startActivity(intent)
            } else if (btntype == OperationButton.CJPCShuttleDuty.CHANGE.value) {
                orderItemBean = orderitem
                showChangeTypeDialog()
            } else if (btntype == OperationButton.CJPCShuttleDuty.CANCEL.value) {
                showCancelDialog(orderitem)
            }else {
                dismissProgressDialog()
                onDataLoad()
            }
    }

    /**
     * Both choices pass the saved order's code and the fragment's own departure date from its
     * arguments, not the order's departdate. Both reload when the launched screen returns a
     * result. Nothing happens if mActivity is null.
     */
    private fun showChangeTypeDialog() {
            val instance = MyBottomDispatchDialog.Instance

            instance.setHeaderTitle("选择改派类型")
                    .setItemVehicleClickListener {
                        val intent = Intent(this@CJPCDispatcherListForFinishSendOrderFragment.context, CJPCDispatcherSelectCarActivity::class.java)
                        intent.putExtra("code", orderItem.code)
                        intent.putExtra("departdate", getDepartDate())
                        val activity = mActivity
                        if (activity != null) activity.startIntentForResult(intent) {
                            this@CJPCDispatcherListForFinishSendOrderFragment.onDataLoad()
                        }
                    }.setItemDriverClickListener {
                        val intent = Intent(this@CJPCDispatcherListForFinishSendOrderFragment.context, CJPCDispatcherSelectDriverActivity::class.java)
                        intent.putExtra("code", orderItem.code)
                        intent.putExtra("departdate", getDepartDate())
                        val activity = mActivity
                        if (activity != null) activity.startIntentForResult(intent) {
                            this@CJPCDispatcherListForFinishSendOrderFragment.onDataLoad()
                        }
                    }
                    .show(mActivity.supportFragmentManager, "dialog")
    }

    private fun showCancelDialog(item: CJPCFinishOrderListData) {
            // Only the confirm button runs cancelTask. CancelButton overrides nothing, so it just
            // closes the dialog.
            PopupDialog.Builder(getLifecycleActivity())
                    .setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setTitle("温馨提示")
                    .setMessage("确定取消该任务？")
                    .setCancelable(true)
                    .addButton(object : DialogButton("确定", ButtonPosition.Bottom_Right) {
                        override fun onClick() {
                            cancelTask(item)
                        }
                    })
                    .addButton(CancelButton(ButtonPosition.Bottom_Left))
                    .show()

    }

    class CancelButton(buttonPosition: ButtonPosition) : DialogButton("取消", buttonPosition)

    fun cancelTask(item: CJPCFinishOrderListData){
        showProgressDialog()
        /**
         * The list's toString gives the bracketed form, so a code A1 is sent as "[A1]" in
         * taskCancelList.
         */
        var list = arrayListOf(item.code)
        val maintenantCode = AppPreferences.getInstance().maintenantCode
        val taskCancelList = list.toString()
        /**
         * On success the progress dialog closes and the list reloads. On failure the server
         * message is shown as a toast and no reload happens.
         */
        DispatchApi().batchCancelTask(maintenantCode, taskCancelList, getDepartDate(), object : ResultHandler<String>() {
            override fun handleSuccessMessage(s: String) {
                dismissProgressDialog()
                onDataLoad()
            }

            override fun handleFailMessage(s: String) {
                MyApplication.showToastOnMainThread(s)
                dismissProgressDialog()
            }
        })
    }
    val orderItem: CJPCFinishOrderListData
        get() = orderItemBean

    fun getDepartDate(): String {
        // Returns an empty string when there are no arguments or the key is missing.
        return arguments?.getString("bundle_key_dapartDate") ?: ""
    }

    fun setSubtaskListCallBack(subtaskListCallBack: SubtaskListCallBack) {
        mCJPCSubtaskListCallBack = subtaskListCallBack
    }
    /**
     * Does nothing until the fragment has an activity. After that it replaces the whole list
     * rather than merging into it.
     */
    fun updateList(orderList: List<CJPCFinishOrderListData>, departdate: String) {
        if(mActivity == null){
            return
        }
        this.departdate = departdate
        mList.clear()
        if (!orderList.isEmpty()) {
            // Null entries are dropped, so mList can be shorter than orderList.
            mList.addAll(orderList.filterNotNull())
            val nodes: List<TreeItem<*>> = TreeItemFactory.createAll(mList, CJPCOrderParentListItem::class.java)
            for (node in nodes) {
                (node as CJPCOrderParentListItem).setBtnItemClickListener(parentBtnCallBack)
            }
            treeAdapter.itemManager.replaceAllItem(nodes)
        } else {
            // An empty result clears the tree and shows the placeholder. Both branches still end
            // with notifyDataChanged.
            treeAdapter.itemManager.clean()
            dataBinding.recyclerView.setEmptyView(dataBinding.placeholderView)
        }
        treeAdapter.itemManager.notifyDataChanged()
    }

    /**
     * A reload request: the owner receives true and is expected to fetch data and call updateList.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        if (mCJPCSubtaskListCallBack != null) {
            mCJPCSubtaskListCallBack!!.onResult(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cjpc_dispatch_list_finish_send_order
    }

    override fun onClick(v: View) {}
    override fun onResume() {
        super.onResume()
        // Reloads on return only for the page the user is actually seeing.
        if (isUserVisible) {
            onDataLoad()
        }
    }

    override fun initViews() {
        initView()
        // The first load runs only after the adapter and refresh listener are wired.
        onDataLoad()
    }

    private fun initView() {
        dataBinding.data = viewModel
        dataBinding.refreshLayout.setEnableRefresh(true)
        dataBinding.refreshLayout.setOnRefreshListener {
            onDataLoad()
            // The refresh animation stops after 1000 ms whether or not the data has arrived.
            dataBinding.refreshLayout.finishRefresh(1000)
        }
        dataBinding.recyclerView.adapter = treeAdapter
        dataBinding.recyclerView.setEmptyView(dataBinding.placeholderView)
        treeAdapter.setOnItemClickListener { _, _ -> }
    }

        override fun onDestroyView() {
        super.onDestroyView()
    }
        interface SubtaskListCallBack {
        fun onResult(isSuccess: Boolean)
    }

    companion object {
        /**
         * Stores the date under the key that getDepartDate reads back.
         */
        fun newInstance(departdate: String): CJPCDispatcherListForFinishSendOrderFragment {
            val fragment = CJPCDispatcherListForFinishSendOrderFragment()
            val bundle = Bundle()
            bundle.putString("bundle_key_dapartDate", departdate)
            fragment.arguments = bundle
            return fragment
        }
    }
}
