/*
 * Lets a dispatcher pick several task orders and either reassign them to another vehicle or driver
 * or cancel them all together. Each resume fetches the order list with the filter passed in the
 * intent, marks every order as selectable and shows it as an expandable tree item that is handed
 * the shared choiceMap. When btnPlgp is pressed, the map's values become ordercodes, and the
 * intent's button code picks the path: a type dialog that leads to a vehicle or driver picker and
 * then a change request, or a batch cancel request. A successful request returns RESULT_OK and
 * closes the screen.
 */
package com.alrolix.ytdriver.manage.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import api2.DispatchApi
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherBatchChangeBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverBean
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverVehicleParams
import com.alrolix.ytdriver.ralvator.bean.CJPCFinishOrderListData
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListParams
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderParentListItem
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleBean
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectCarActivity
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherSelectDriverActivity
import com.alrolix.ytdriver.ralvator.view.MyBottomDispatchDialog
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import app.config.AppPreferences
import app.tree.TreeItemFactory
import com.baozi.treerecyclerview.adpater.TreeRecyclerType

class CJPCDispatcherBatchChangeActivity : BaseDbVmActivity<ActivityCjpcDispatcherBatchChangeBinding, CJPCDispatcherListViewModel>(CJPCDispatcherListViewModel::class.java) {

    /**
     * Button code from the intent: "plgp" leads to reassignment, "plqx" to cancellation, and it is
     * also sent to both pickers as scenecode.
     */
    private var key = ""
    private var departdate = ""
    /**
     * Built from choiceMap only when btnPlgp is pressed, then used by the change and cancel
     * requests and passed to the driver picker.
     */
    private var ordercodes = ""
    private var params = CJPCOrderListParams()
    private var mList = mutableListOf<CJPCFinishOrderListData>()
    /**
     * The same map instance is given to every tree item in renderTree, and its values are read as
     * the selected order codes, so replacing it would detach the items from the selection.
     */
    private var choiceMap = HashMap<String, String>()

    private val treeAdapter by lazy { TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND) }


    private val parentBtnCallBack = object : CJPCOrderParentListItem.ParentCallBack {
        override fun phoneClick(phone: String) {
            callPhone(phone)
        }

        // Looks through mList for the first order whose code equals the given one and scrolls to
        // that index; if nothing matches, nothing happens.
        override fun unfoldParentItemCode(code: String) {
            for (i in mList.indices) {
                val item = mList[i]
                if (item.code.equals(code)) {
                    dataBinding.listView.scrollToPosition(i)
                    break
                }
            }
        }

        override fun btnItemClick(item: CJPCFinishOrderListData, code: String) {
        }

    }

    /**
     * Runs from onResume, so the list reloads after returning from a picker or from the settings
     * screen.
     */
    private fun loadOrders() {
        showProgressDialog()
        val url = AppPreferences.getInstance().maintenantCode
        DispatchApi().getOrderList(url, departdate, params, object: ResultHandler<CJPCOrderListResult>() {
            override fun handleSuccessMessage(result: CJPCOrderListResult?) {
                dismissProgressDialog()
                // A null result only dismisses the progress dialog. An empty order list hides the
                // title but leaves mList and the tree as they were.
                if (result != null) {
                    if (result.taskorderlist.isNotEmpty()) {
                        dataBinding.titleText.visibility = View.VISIBLE
                        // Clears and refills mList in place, so renderTree and the parent
                        // callback's search both see the new orders.
                        mList.clear()
                        mList.addAll(result.taskorderlist)
                        renderTree()
                    } else {
                        dataBinding.listView.emptyView = dataBinding.divider
                        dataBinding.titleText.visibility = View.GONE
                    }
                }
            }
            override fun handleFailMessage(message: String) {
                dismissProgressDialog()
                MyApplication.showToastOnMainThread(message)
                dataBinding.listView.emptyView = dataBinding.divider
                // On failure the title stays visible, unlike the empty-list case above.
                dataBinding.titleText.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Does nothing when mList is empty, so the adapter keeps whatever items it last had.
     */
    private fun renderTree() {
        if (mList.isEmpty()) {
            return
        }
        for (bean in mList) {
            // The flag is set on the beans before the tree items are built from them.
            bean.isShowSelectBox = true
        }
        val available = TreeItemFactory.createAll(mList, CJPCOrderParentListItem::class.java) as List<CJPCOrderParentListItem>
        available.forEach {
            it.setBtnItemClickListener(parentBtnCallBack, choiceMap)
        }
        // All items are replaced first and then the change is announced, so the view redraws once
        // with the full new set.
        treeAdapter.itemManager.replaceAllItem(available)
        treeAdapter.itemManager.notifyDataChanged()
    }

    private fun openSettings() {
        startActivity(Intent("android.settings.SETTINGS"))
    }

    /**
     * Both choices end in the same request with a CJPCDriverVehicleParams that carries only
     * vehicle fields or only driver fields.
     */
    private fun showChangeTypeDialog() {
        MyBottomDispatchDialog.Instance
            .setHeaderTitle("选择改派类型")
            .setItemVehicleClickListener {
                startIntentForResult(Intent(mContext, CJPCDispatcherSelectCarActivity::class.java).putExtra("scenecode", key)
                ) {
                    // Expects the picker to return a CJPCVehicleBean under the "data" extra.
                    val item = it.getSerializableExtra("data") as CJPCVehicleBean
                    val params = CJPCDriverVehicleParams()
                    params.vehiclecode = item.vehiclecode
                    params.vehicleno = item.vehicleno
                    params.vehicleselfcode = item.vehicleselfcode
                    applyVehicleChange(params)
                }
            }
            .setItemDriverClickListener {
                // Unlike the vehicle picker, the driver picker also gets the selected order codes
                // and the depart date.
                startIntentForResult(Intent(mContext, CJPCDispatcherSelectDriverActivity::class.java).putExtra("scenecode", key)
                    .putExtra("code", ordercodes).putExtra("departdate", departdate)
                ) {
                    val item = it.getSerializableExtra("data") as CJPCDriverBean
                    val params = CJPCDriverVehicleParams()
                    params.drivercode = item.drivercode
                    params.drivername = item.drivername
                    applyDriverChange(params)
                }
            }
            .show(supportFragmentManager, "")
    }

    /**
     * Sends the same request as applyVehicleChange. On failure the screen stays open so the user
     * can try again.
     */
    private fun applyDriverChange(params: CJPCDriverVehicleParams) {
        showProgressDialog()
        val url = AppPreferences.getInstance().maintenantCode
        DispatchApi().changeTaskVehicleDriver(url, ordercodes, departdate, params, object: ResultHandler<String>() {
            override fun handleSuccessMessage(text: String?) {
                dismissProgressDialog()
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

            override fun handleFailMessage(message: String) {
                MyApplication.showToastOnMainThread(message)
                dismissProgressDialog()
            }
        })
    }

    private fun applyVehicleChange(params: CJPCDriverVehicleParams) {
        showProgressDialog()
        val url = AppPreferences.getInstance().maintenantCode
        DispatchApi().changeTaskVehicleDriver(url, ordercodes, departdate, params, object: ResultHandler<String>() {
            override fun handleSuccessMessage(text: String?) {
                dismissProgressDialog()
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

            override fun handleFailMessage(message: String) {
                MyApplication.showToastOnMainThread(message)
                dismissProgressDialog()
            }
        })
    }

    private fun initView() {
        // A missing extra becomes the text "null" through toString. That matches neither "plgp"
        // nor "plqx", so btnPlgp then only builds ordercodes and does nothing else.
        key = intent.getStringExtra("bundle_key_btn_code").toString()
        departdate = intent.getStringExtra("bundle_key_date_code").toString()
        // Uses default filter params when the caller passed none.
        params = intent.getParcelableExtra<CJPCOrderListParams>("key_screening_condition") ?: CJPCOrderListParams()
        setTitle(intent.getStringExtra("bundle_key_title"))
        dataBinding.listView.adapter = treeAdapter
        dataBinding.listView.emptyView = dataBinding.divider
    }

    /**
     * Shows bottomBar and hides the content after a failed load, and does the reverse after a
     * successful one.
     */
    override fun showFailureIfNeeded(isSuccess: Boolean) {
        super.showFailureIfNeeded(isSuccess)
        if (!isSuccess) {
            dataBinding.bottomBar.visibility = View.VISIBLE
            dataBinding.contentLayout.visibility = View.GONE
        } else {
            dataBinding.bottomBar.visibility = View.GONE
            dataBinding.contentLayout.visibility = View.VISIBLE
        }
    }


    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cjpc_dispatcher_batch_change)
        setTitleWithButtons("", R.drawable.icon_right_more, 0)
        // Runs after the layout is set, because initView reaches the list through dataBinding.
        initView()
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.btnOpenSettings -> openSettings()
            R.id.btnPlgp -> {
                // Uses the collection's toString, so the values A1 and B2 give "[A1, B2]", in
                // HashMap iteration order.
                ordercodes = choiceMap.values.toString()
                // With nothing selected, only a toast appears and no request is sent.
                if (choiceMap.values.size > 0) {
                    when (key) {
                        "plgp" -> {
                            showChangeTypeDialog()
                        }
                        "plqx" -> {
                            cancelOrders()
                        }
                    }
                } else {
                    MyApplication.showToastOnMainThread("请选择任务!")
                }
            }
        }
    }

    /**
     * Cancels every order in ordercodes for departdate. On success it returns RESULT_OK the same
     * way as the change requests.
     */
    fun cancelOrders() {
        showProgressDialog()
        val url = AppPreferences.getInstance().maintenantCode
        DispatchApi().batchCancelTask(url, ordercodes, departdate, object: ResultHandler<String>() {
            override fun handleSuccessMessage(text: String?) {
                dismissProgressDialog()
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

            override fun handleFailMessage(message: String) {
                MyApplication.showToastOnMainThread(message)
                dismissProgressDialog()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the selection shared with the tree items.
        choiceMap?.clear()
    }

    override fun onResume() {
        super.onResume()
        loadOrders()
    }
}
