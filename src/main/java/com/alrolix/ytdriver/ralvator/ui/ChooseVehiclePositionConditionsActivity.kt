/*
 * Filter screen for vehicle positions: it loads organizations and business types, shows them as
 * two choice lists, and returns the chosen filters as the activity result. Earlier filter values
 * come in as intent extras under the same keys the result uses, so a caller can pass back a
 * previous result to restore the screen. mOrgList and mBusinessTypeList are given to their
 * adapters when created and are filled in place once getShuttleConditions succeeds. initView must
 * attach the adapters before initData's callback fills and preselects them. A vehicle number can
 * be picked in PickSendChooseVehicleActivity and comes back through onActivityResult.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.util.ColorUtils
import app.util.CodeListUtil
import com.alrolix.ytdriver.databinding.ActivityChooseVehiclePositionBinding
import com.alrolix.ytdriver.manage.adapter.DriverPickSendFliterAdapter
import com.alrolix.ytdriver.manage.bean.OrganizationVo
import com.alrolix.ytdriver.manage.bean.ShuttleConditionsResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleBusinessType
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle

class ChooseVehiclePositionConditionsActivity :
    BaseDbActivity<ActivityChooseVehiclePositionBinding>() {

    /**
     * True while the organization list is expanded; it is flipped by the moreStation click.
     */
    private var mOrgArrow = false

    private var mBusinessArrow = false

    private var mOrgList = mutableListOf<OrganizationVo>()

    private var mBusinessTypeList = mutableListOf<ShuttleBusinessType>()

    private val orgAdapter by lazy {
        DriverPickSendFliterAdapter(
            mContext,
            true,
            mOrgList,
            R.layout.chooseitem
        )
    }

    private val businessTypeAdapter by lazy {
        DriverPickSendFliterAdapter(
            mContext,
            false,
            mBusinessTypeList,
            R.layout.chooseitem
        )
    }

    /**
     * Must match the check in onActivityResult that reads the picked vehicle.
     */
    private val REQUEST_CODE_SEARCH = 0x001

    private var vehicleno = ""
    private var phone = ""
    /**
     * Passed on to the vehicle picker unchanged. initView replaces it with the intent extra when
     * one is given.
     */
    private var onlyshuttlevehicle = "true"

    /**
     * isDefault true draws statusText (the unrestricted button) highlighted with button_bg and
     * main_color. False greys it out with a black label.
     */
    private fun setButtonStyle(isDefault: Boolean) {
        if (!isDefault) {
            dataBinding.statusText.run {
                setBackgroundResource(R.drawable.bg_view_gray_conner8)
                setTextColor(ColorUtils.getColorRes(this@ChooseVehiclePositionConditionsActivity,
                    R.color.black))
            }
        } else {
            dataBinding.statusText.run {
                setBackgroundResource(R.drawable.button_bg)
                setTextColor(ColorUtils.getColorRes(this@ChooseVehiclePositionConditionsActivity,
                    R.color.main_color))
            }
        }
    }

    private fun setupOrgAdapter() {
        dataBinding.stationList.adapter = orgAdapter

        orgAdapter.maxCount = 0
        // The style is the inverse of choiceData. For example, a callback with true calls
        // setButtonStyle(false), greying the unrestricted button.
        orgAdapter.setOnClickChoiceItem { choiceData ->
            // 点击更新不限按钮状态
            setButtonStyle(!choiceData)
        }
    }

    private fun setupBusinessAdapter() {
        dataBinding.routeList.adapter = businessTypeAdapter

        businessTypeAdapter.maxCount = 1
        businessTypeAdapter.setChoice(0)
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.setting_txt -> {
                openSettings()
            }
            // Choosing unrestricted highlights that button and drops every organization choice.
            R.id.statusText -> {
                setButtonStyle(true)
                orgAdapter.clearChoice()
            }
            // Puts the screen back to its defaults: no organization, business type at index 0, and
            // empty vehicle and phone boxes.
            R.id.reset_btn -> {
                setButtonStyle(true)
                orgAdapter.clearChoice()
                businessTypeAdapter.clearChoice()
                businessTypeAdapter.setChoice(0)
                dataBinding.nameText.text = null
                vehicleno = ""
                dataBinding.searchEditText.text = null
            }
            R.id.next_btn -> {
                val org = orgAdapter.choiceBeans
                val busniess = businessTypeAdapter.choiceBeans
                // The phone is read from the box at submit time, but vehicleno is the field set
                // from the intent or the picker result, and cleared by reset.
                phone = dataBinding.searchEditText.text.toString()
                val intent = Intent()
                // The key spellings "orgcodces" and "bussinesstype" must stay identical to the
                // ones initData reads from the incoming intent, or restoring earlier filters stops
                // matching.
                intent.putExtra("orgcodces", CodeListUtil.joinTrueKeys(org))
                intent.putExtra("bussinesstype", CodeListUtil.joinTrueKeys(busniess))
                intent.putExtra("vehiclenos", vehicleno)
                intent.putExtra("phone", phone)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            R.id.vehicleno_lead_layout -> {
                val intent = Intent(this@ChooseVehiclePositionConditionsActivity,
                    PickSendChooseVehicleActivity::class.java)
                intent.putExtra("onlyshuttlevehicle", onlyshuttlevehicle)
                startActivityForResult(intent, REQUEST_CODE_SEARCH)
            }

            // Flips between the collapsed and the full organization list and swaps the arrow icon
            // to match.
            R.id.moreStation -> {
                if (mOrgArrow) {
                    mOrgArrow = false
                    dataBinding.backButton.setImageResource(R.drawable.arrow_black_down)
                    orgAdapter.setShowAll(false)

                } else {
                    mOrgArrow = true
                    dataBinding.backButton.setImageResource(R.drawable.arrow_black_up)
                    orgAdapter.setShowAll(true)
                }
            }

            R.id.moreBusinessType -> {
            }
        }
    }

    private fun openSettings() {
        val settingsIntent = Intent(android.provider.Settings.ACTION_SETTINGS)
        startActivity(settingsIntent)
    }

    @SuppressLint("HandlerLeak")
    private fun initData() {
        // Loading stays shown until either the success or the fail callback clears it.
        viewModel.loading.postValue(true)
        viewModel.representation.getShuttleConditions(object :
            ResultHandler<ShuttleConditionsResult>() {
            override fun handleSuccessMessage(data: ShuttleConditionsResult?) {
                viewModel.loading.postValue(false)
                data?.let {
                    // mOrgList is the list orgAdapter was built with, so it is filled in place
                    // before setList.
                    mOrgList.addAll(it.orglist)
                    // 超过6个显示向下箭头
                    if (mOrgList.size > 6) {
                        dataBinding.sortLayout.visibility = View.VISIBLE
                        orgAdapter.setShowAll(false)
                    }
                    orgAdapter.setList(mOrgList)
                    // The comma-separated codes from an earlier result become list positions. An
                    // empty result means no organization is preselected, so the unrestricted
                    // button is drawn as default.
                    val orgChoice =
                        CodeListUtil.indexesInCommaList(mOrgList, intent.getStringExtra("orgcodces"))
                    orgAdapter.setChoicePositions(orgChoice)
                    // 更新不限按钮状态
                    setButtonStyle(orgChoice.isEmpty())

                    mBusinessTypeList.addAll(it.businesstypelist)
                    businessTypeAdapter.setList(mBusinessTypeList)
                    // This overrides the setChoice(0) from setupBusinessAdapter; without a
                    // matching code, 0 is passed as the default.
                    businessTypeAdapter.setChoice(CodeListUtil.indexOrDefault(mBusinessTypeList, intent.getStringExtra(
                        "bussinesstype"), 0))
                }
            }

            // On failure only the loading state is cleared, so both lists stay empty.
            override fun handleFailMessage(message: String?) {
                viewModel.loading.postValue(false)
            }

        })
    }

    private fun initView() {
        dataBinding.data = viewModel

        setupOrgAdapter()
        setupBusinessAdapter()

        // Restores earlier filter values from the extras. Missing extras fall back to "true" and
        // empty strings.
        onlyshuttlevehicle = intent.getStringExtra("onlyshuttlevehicle") ?: "true"

        vehicleno = intent.getStringExtra("vehiclenos") ?: ""
        dataBinding.nameText.setText(vehicleno)

        phone = intent.getStringExtra("phone") ?: ""
        dataBinding.searchEditText.setText(phone)
    }

    /**
     * Swaps which container is visible: show true hides bottomBar and shows rootLayout, and false
     * does the opposite.
     */
    override fun showFailureIfNeeded(show: Boolean) {
        super.showFailureIfNeeded(show)
        if (show != true) {
            dataBinding.bottomBar.visibility = View.VISIBLE
            dataBinding.rootLayout.visibility = View.GONE
        } else {
            dataBinding.bottomBar.visibility = View.GONE
            dataBinding.rootLayout.visibility = View.VISIBLE
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        setTitle("筛选条件")
        // The content view is set before initView, which uses dataBinding. initView runs before
        // initData, which starts the request.
        setContentView(R.layout.activity_choose_vehicle_position)
        initView()
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, such as a cancelled picker, leave the current vehicle number
        // untouched.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == REQUEST_CODE_SEARCH) {
            if (data == null) return

            // Only the vehicle number is taken from the returned ShuttleVehicle. It updates both
            // the field used on submit and the visible label.
            val vehicle = data.getSerializableExtra("data") as ShuttleVehicle

            vehicleno = vehicle.vehicleno

            dataBinding.nameText.setText(vehicleno)
        }
    }

}
