/*
 * Lets the user pick a carrier organization for the order codes passed in the intent. On start it
 * requests the organization list with no query, and the search box callbacks request it again with
 * the typed text, or with null once the box is emptied. Each response is posted into mList, whose
 * observer turns it into "code  name" rows for the adapter. Tapping a row takes the organization
 * at the same position in mList and sends an assignment request. When the result reaches
 * mAssignCarpoolOrder, the screen shows it, returns RESULT_OK and closes.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.SoftInputHelper
import com.alrolix.ytdriver.app.view.LazySearchEditText
import com.alrolix.ytdriver.databinding.ActivityCjpcpickSendOrganChooseBinding
import com.alrolix.ytdriver.ralvator.adapter.PickSendAdapter
import com.alrolix.ytdriver.ralvator.bean.CJPCCarrierOrgBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ta.TAApplication
import app.config.AppPreferences

class CJPCPickSendOrganChooseActivity :
    BaseDbActivity<ActivityCjpcpickSendOrganChooseBinding>() {
    private val vm: BaseViewModel by lazy { BaseViewModel(TAApplication.getApplication()) }

    private var ordercodes: String = ""
    private var departdate: String = ""
    private val mAssignCarpoolOrder = MutableLiveData<String>()

    /**
     * Holds the last list received, in the same order as the adapter rows, so a row position can
     * index it directly.
     */
    private var mList = MutableLiveData<List<CJPCCarrierOrgBean.Carrierorglist>>()

    private val mAdapter: PickSendAdapter by lazy { PickSendAdapter(R.layout.item_base_string, ArrayList<String>()) }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cjpcpick_send_organ_choose)
        setTitleWithButtons("指派承运机构", R.drawable.back_img, 0)
        initIntentData()
        initView()
        // The first load runs unfiltered before the search callbacks are attached.
        loadOrgs(null)
        setupSearch()
    }

    fun initView() {
        dataBinding.recyclerView.setAdapter(mAdapter)
        dataBinding.recyclerView.setEmptyView(dataBinding.footerView)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun initIntentData() {
        // A missing extra becomes the text "null" here, because toString() on a null String?
        // returns that text.
        ordercodes = getIntent().getStringExtra("ordercodes").toString()
        departdate = getIntent().getStringExtra("departdate").toString()
        dataBinding.searchEditText.setHint("请输入机构名称搜索")
    }

    override fun initObserve() {
        mList.observe(this) { showOrgList(it) }
        mAssignCarpoolOrder.observe(this) { onAssignSuccess(it) }
    }

    override fun setListenerAction(view: View?) {
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen loses focus so it does not stay open over the next
        // screen.
        if (SoftInputHelper.isSoftInputActive(mContext)) {
            SoftInputHelper.hideSoftInput(mContext)
        }
    }

    private fun setupSearch() {
        dataBinding.searchEditText.setTextChangeCallBack(object : LazySearchEditText.TextChangeCallBack {
            override fun changeEmpty() {
                loadOrgs(null)
            }

            override fun changeTo(charSequence: String?) {
                loadOrgs(charSequence)
            }
        })
    }

    private fun loadOrgs(queryString: String?) {
        // The handler may run off the main thread, which is why it uses postValue and wraps the
        // toast in runOnUiThread.
        vm.driver.getAssignCarrierOrgList(queryString, object : ResultHandler<CJPCCarrierOrgBean?>() {
            override fun handleSuccessMessage(responseResult: CJPCCarrierOrgBean?) {
                // A null response or null list leaves the rows already shown in place.
                if (responseResult?.carrierorglist != null) {
                    mList.postValue(responseResult.carrierorglist)
                }
            }

            override fun handleFailMessage(message: String?) {
                runOnUiThread { showToastDelayed(message) }
            }
        })
    }

    private fun showOrgList(orgList: List<CJPCCarrierOrgBean.Carrierorglist>?) {
        if (orgList != null) {
            val codes = ArrayList<String>()
            for (org in orgList) {
                // For example, orgcode "A01" and orgname "Depot" become the row "A01  Depot", with
                // two spaces between them.
                codes.add("${org.orgcode}  ${org.orgname}")
            }
            mAdapter.setNewInstance(codes)
        } else {
            mAdapter.setNewInstance(ArrayList<String>())
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val org = mList.value?.get(position)
        if (org != null) {
            // Throws if the chosen organization has no orgcode.
            assignShuttleOrder(org.orgcode!!)
        }
    }

    private fun assignShuttleOrder(carrierOrgCode: String) {
        val map = HashMap<String, String>()
        val tenantCode = AppPreferences.getInstance().maintenantCode
        map["tenantcode"] = tenantCode
        map["ordercodes"] = ordercodes
        map["carrierorgcode"] = carrierOrgCode
        val model = vm
        // The request's result is delivered into mAssignCarpoolOrder, whose observer calls
        // onAssignSuccess.
        model.launch({
            model.config.assignCarpoolOrder(model.buildParams(map))
        }, mAssignCarpoolOrder)
    }

    private fun onAssignSuccess(result: String?) {
        showToastDelayed(result)
        // Returns an empty Intent; the caller gets only the RESULT_OK code as the signal that
        // assignment finished.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

}
