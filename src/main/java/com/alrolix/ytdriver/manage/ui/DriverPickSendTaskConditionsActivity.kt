/*
 * Shows two filter lists, organizations and task states, and returns the chosen codes to the
 * calling activity. initData2 sets the layout, then initView attaches both adapters and seeds the
 * state list, and only then does initData request the conditions from the view model's
 * representation. The success callback fills both lists and restores any earlier selection from
 * the "orgcodes" and "dutystates" intent extras. On submit, the chosen codes go back under those
 * same extra names with RESULT_OK, so the caller can pass them in again next time.
 */
package com.alrolix.ytdriver.manage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.util.CodeListUtil
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.databinding.ActivityPickSendFliterBinding
import com.alrolix.ytdriver.manage.adapter.DriverPickSendFliterAdapter
import com.alrolix.ytdriver.manage.bean.OrganizationVo
import com.alrolix.ytdriver.manage.bean.ShuttleConditionsResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyState

class DriverPickSendTaskConditionsActivity : BaseDbActivity<ActivityPickSendFliterBinding>() {

    /**
     * True while the organization list is expanded; the icon_view click flips it together with the
     * arrow icon and the adapter's show-all flag.
     */
    private var mOrgArrow: Boolean = false

    private val mOrgList: MutableList<OrganizationVo> = ArrayList<OrganizationVo>()

    private val mTaskStatusList: MutableList<ShuttleDutyState> = ArrayList<ShuttleDutyState>()

    /**
     * Gives secondTextView the raised look and white text when the argument is true, and the
     * sunken look with grey text otherwise; callers pass true when no organization is chosen.
     */
    private fun setButton(has: Boolean) {
        if (!has) {
            dataBinding.secondTextView.setBackgroundResource(R.drawable.button_sunken)
            dataBinding.secondTextView.setTextColor(ColorUtils.getColorRes(this, R.color.grey2))
        } else {
            dataBinding.secondTextView.setBackgroundResource(R.drawable.button_raised)
            dataBinding.secondTextView.setTextColor(ColorUtils.getColorRes(this, R.color.white3))
        }
    }


    /**
     * Built on first access, which happens in setupOrgFilter, and shares mOrgList as its backing
     * list.
     */
    private val orgAdapter: DriverPickSendFliterAdapter by lazy {
        DriverPickSendFliterAdapter(mContext, true, mOrgList, R.layout.item_fliter2)
    }

    /**
     * 初始化组织列表
     */
    private fun setupOrgFilter() {
        dataBinding.firstRecyclerView.setAdapter(orgAdapter)

        orgAdapter.setMaxCount(0)
        // Each choice change restyles secondTextView, so it is raised while no organization is
        // chosen.
        orgAdapter.setOnClickChoiceItem { chosen: Boolean ->
            setButton(!chosen)
        }
    }

    private val taskStatusAdapter: DriverPickSendFliterAdapter by lazy {
        DriverPickSendFliterAdapter(mContext, false, mTaskStatusList, R.layout.item_fliter2)
    }

    /**
     * 初始化任务状态
     */
    private fun setupTaskStatusFilter() {

        // Added before any server data, so this entry stays at index 0 and the server's states are
        // appended after it.
        mTaskStatusList.add(ShuttleDutyState("", "全部"))

        dataBinding.secondRecyclerView.setAdapter(taskStatusAdapter)
        taskStatusAdapter.setMaxCount(1)
        taskStatusAdapter.setChoice(0)

    }

    @SuppressLint("HandlerLeak")
    private fun initData() {

        // The loading flag is cleared again in both the success and the failure callback.
        viewModel.loading.postValue(true)
        viewModel.representation.getShuttleConditions(object : ResultHandler<ShuttleConditionsResult>() {
            override fun handleSuccessMessage(result: ShuttleConditionsResult?) {
                viewModel.loading.postValue(false)

                if (result != null) {
                    mOrgList.addAll(result.orglist)
                    // With 8 organizations the left container is shown and the list starts
                    // collapsed; with 6 or fewer, neither call runs.
                    if (mOrgList.size > 6) {
                        dataBinding.leftContainer.visibility = View.VISIBLE
                        orgAdapter.setShowAll(false)
                    }
                    orgAdapter.setList(mOrgList)
                    // Selected positions come from the comma list passed in by the caller.
                    val orglist = CodeListUtil.indexesInCommaList(
                        mOrgList, intent.getStringExtra("orgcodes")
                    )
                    orgAdapter.setChoicePositions(orglist)
                    setButton(orglist.isEmpty())

                    mTaskStatusList.addAll(result.dutystatelist)
                    taskStatusAdapter.setList(mTaskStatusList)
                    // If the passed state code is not in the list, selection falls back to index
                    // 0, the leading entry.
                    taskStatusAdapter.setChoice(
                        CodeListUtil.indexOrDefault(
                            mTaskStatusList, intent.getStringExtra("dutystates"), 0
                        )
                    )
                }

            }

            // On failure the lists keep their current contents, so the state list holds only the
            // leading entry.
            override fun handleFailMessage(message: String?) {
                viewModel.loading.postValue(false)

            }
        })
    }

    private fun initView() {
        dataBinding.data = viewModel
        setupOrgFilter()
        setupTaskStatusFilter()
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            // Clears only the organization choice; the state choice stays as it is.
            R.id.first_text_view -> {
                setButton(true)
                orgAdapter.clearChoice()
            }
            // Resets both filters: no organization chosen, and the state list back to its leading
            // entry.
            R.id.second_text_view -> {
                setButton(true)
                orgAdapter.clearChoice()
                taskStatusAdapter.clearChoice()
                taskStatusAdapter.setChoice(0)
            }

            R.id.icon_view -> {
                if (mOrgArrow) {
                    mOrgArrow = false
                    dataBinding.iconView.setImageResource(R.drawable.arrow_down2)
                    orgAdapter.setShowAll(false)
                } else {
                    mOrgArrow = true
                    dataBinding.iconView.setImageResource(R.drawable.arrow_up2)
                    orgAdapter.setShowAll(true)
                }
            }

            // The extra names here must match those read in initData for the selection to
            // round-trip.
            R.id.submit_button -> {
                val orgscodes = orgAdapter.getChoiceBeans()
                val dutycodes = taskStatusAdapter.getChoiceBeans()

                val returnIntent = Intent()
                returnIntent.putExtra("orgcodes", CodeListUtil.joinTrueKeys(orgscodes))
                returnIntent.putExtra("dutystates", CodeListUtil.joinTrueKeys(dutycodes))
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    /**
     * initView must run before initData so the adapters and the leading state entry exist when
     * results arrive.
     */
    override fun initData2(bundle: Bundle?) {
        title = "筛选条件"
        setContentView(R.layout.activity_pick_send_fliter)
        initView()
        initData()
    }

}
