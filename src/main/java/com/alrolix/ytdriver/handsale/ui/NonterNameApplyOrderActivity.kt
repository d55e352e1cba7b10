/*
 * Drives the order form for non-real-name ticket sales: intent extras are copied into
 * NonterNameViewModel, which then queries pick-up point data, while a RecyclerView shows the view
 * model's passengers list. Changes flow back through LiveData: posting passengerList recalculates
 * the total and redraws the rows, choosePointData feeds the point view and the segment id, and the
 * first prepareData carrying ticket types seeds one default passenger. The seat and ticket pickers
 * edit a passenger's types in place and then repost the list. The online and cash buttons both
 * require a non-empty passenger list, and the cash button asks for confirmation first.
 */
package com.alrolix.ytdriver.handsale.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SeatSelectDialog
import app.dialog.TicketSelectDialog
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.RecycleViewDivider
import com.alrolix.ytdriver.databinding.ActivityNonterNameBinding
import com.alrolix.ytdriver.handsale.adapter.NonterNameApplyOrderAdapter
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean
import com.alrolix.ytdriver.handsale.viewmodel.NonterNameViewModel
import popup.DialogButton
import popup.DialogButton.ButtonPosition
import popup.PopupDialog

/**
 * 非实名制填写订单页面
 */
class NonterNameApplyOrderActivity : BaseDbVmActivity<ActivityNonterNameBinding, NonterNameViewModel>(
    NonterNameViewModel::class.java
) {
    /**
     * Built on first use and reused, so each picker call replaces the previous listener rather
     * than adding one.
     */
    private val ticketDialog: TicketSelectDialog by lazy { TicketSelectDialog(mContext) }
    private val seatTypeDialog: SeatSelectDialog by lazy { SeatSelectDialog(mContext) }

    /**
     * The adapter shares the view model's passengers list, so in-place edits show up only after
     * notifyDataSetChanged in the passengerList observer.
     */
    private val adapter by lazy {
        NonterNameApplyOrderAdapter(R.layout.item_apply_order_card, viewModel.passengers)
    }

    private fun readIntentExtras() {
        // Gives prepareData a value up front, which the pickers depend on when they read it with
        // !!.
        viewModel.prepareData.value = OrderPrepareBean()
        // Kotlin's toString on a null extra yields the text "null", whereas the nullable fields
        // below keep a plain null.
        viewModel.checkinCode = intent.getStringExtra("checkInCode").toString()
        viewModel.sellType = intent.getStringExtra("selltype").toString()
        viewModel.orgCode = intent.getStringExtra("orgCode")
        viewModel.routeCode = intent.getStringExtra("routeCode")
        viewModel.scheduleCode = intent.getStringExtra("scheduleCode")
        viewModel.departDate = intent.getStringExtra("departDate")
        viewModel.segmentId = intent.getStringExtra("departtime")
        viewModel.startStationCode = intent.getStringExtra("startStationCode")
        viewModel.endStationCode = intent.getStringExtra("endStationCode")
        viewModel.queryChoosePoint()
    }

    private fun showConfirmDialog() {
        PopupDialog.Builder(mContext)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("确定现金支付")
            .setMessage("点击确定后，将会出票")
            .setCancelable(true)
            .addButton(object : DialogButton("确定", ButtonPosition.Bottom_Right) {
                override fun onClick() {
                    // The cash path passes true as the second argument, and the online button
                    // passes false.
                    viewModel.buildAndSubmitOrder(mDataBinding.selectAllCheckBox.isChecked, true)
                }
            })
            .addButton(BottomLeftButton(ButtonPosition.Bottom_Left))
            .show()
    }
    private fun initView() {
        mDataBinding.data=viewModel
        mDataBinding.choosePointView.setCallBack { isSuccess, endstations -> }
        mDataBinding.orderList.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mDataBinding.orderList.addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
            CommonUtils.dipToPx(mContext, 10),
            ColorUtils.getColorRes(mContext, R.color.bg)))
        mDataBinding.orderList.adapter = adapter
        // The position argument indexes viewModel.passengers, which is the list the adapter
        // displays.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.reduceBtn -> viewModel.decreaseTicketCount(position) // 减少票数
                R.id.deleteIcon -> viewModel.removePassenger(position) // 删除乘客
                R.id.addBtn -> viewModel.increaseTicketCount(position) // 添加票数
                R.id.seatTypeSelect -> { // 选择座位类型
                    if (viewModel.prepareData != null) {
                        showSeatTypePicker(position)
                    }
                }
                R.id.ticketTypeSelect -> { // 选择票类型
                    if (viewModel.prepareData != null) {
                        showTicketTypePicker(position)
                    }
                }
            }
        }

    }

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_nonter_name)
        setTitleWithButtons("填写订单", R.drawable.ic_arrow_back_black, 0)
        readIntentExtras()
        initView()
    }

    fun showSeatTypePicker(position: Int) {
        if (seatTypeDialog != null) {
            seatTypeDialog.show()
            val seatTypes = ArrayList<OrderPrepareBean.Seattypes>()
            // Throws if prepareData has no value, which readIntentExtras prevents by setting one.
            val prepareData = viewModel.prepareData.value!!
            // Marks only the seat type equal to this passenger's current one; for example, with
            // types [A, B, C] and a passenger on B, the flags become "0", "1", "0". These are the
            // shared beans inside prepareData, so the flags change there as well.
            for (seatType in prepareData.seattypes) {
                if (seatType == viewModel.passengers.get(position).seattypes) {
                    seatType.isdefaultselect = "1"
                } else {
                    seatType.isdefaultselect = "0"
                }
                seatTypes.add(seatType)
            }
            seatTypeDialog.setSeatTypes(seatTypes)
            seatTypeDialog.setListener(object : SeatSelectDialog.SelectListener {
                override fun onSelect(seatType: OrderPrepareBean.Seattypes, selectedPosition: Int) {
                    val list = viewModel.passengers
                    // Clears the flag on every passenger's seat type object before the chosen one
                    // is assigned and flagged, so that only the newest pick stays at "1".
                    for (passengerBeanWrap in list) {
                        passengerBeanWrap.seattypes.isdefaultselect = "0"
                    }
                    list.get(position).seattypes = seatType
                    list.get(position).seattypes.isdefaultselect = "1"
                    // Reposts the same list instance, and the observer reacts asynchronously on
                    // the main thread by recomputing the price and refreshing the rows.
                    viewModel.passengerList.postValue(list)
                }
            })
        }
    }

    fun showTicketTypePicker(position: Int) {
        if (ticketDialog != null) {
            ticketDialog.show()
            val ticketTypes = ArrayList<OrderPrepareBean.Tickettypes>()
            val prepareData = viewModel.prepareData.value!!
            // Same flagging scheme as the seat picker, using the passenger's current ticket type.
            for (ticketType in prepareData.tickettypes) {
                if (ticketType == viewModel.passengers.get(position).tickettypes) {
                    ticketType.isdefaultselect = "1"
                } else {
                    ticketType.isdefaultselect = "0"
                }
                ticketTypes.add(ticketType)
            }
            ticketDialog.setTicketTypes(ticketTypes)
            ticketDialog.setListener(object : TicketSelectDialog.SelectListener {
                override fun onSelect(ticketType: OrderPrepareBean.Tickettypes, selectedPosition: Int) {
                    val list = viewModel.passengers
                    // Resets the ticket type flags on all passengers before the selected type is
                    // stored at position.
                    for (passengerBeanWrap in list) {
                        passengerBeanWrap.tickettypes.isdefaultselect = "0"
                    }
                    list.get(position).tickettypes = ticketType
                    list.get(position).tickettypes.isdefaultselect = "1"
                    viewModel.passengerList.postValue(list)
                }
            })
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.passengerList.observe(this) { it ->
            if (adapter != null) {
                // The total is recalculated before the rows redraw so that both reflect the edited
                // list.
                viewModel.recalcTotalPrice()
                adapter.notifyDataSetChanged()
            }
        }
        viewModel.choosePointData.observe(this) {
            mDataBinding.choosePointView.setData(it)
            // The segment id is read back from the view only after setData has run, so it comes
            // from the newly supplied data.
            viewModel.updateSegmentId(mDataBinding.choosePointView.segmentId)
        }
        // Once the order data has loaded, the form gets its first passenger row with the default
        // ticket and seat types.
        viewModel.prepareData.observe(this) {
            // Seeds a passenger only when ticket types exist and the list is still empty, so later
            // prepareData emissions do not add duplicate rows.
            if (it.tickettypes != null && viewModel.passengers.isEmpty()) {
                viewModel.initDefaultSelections()
                viewModel.addPassenger()
            }
        }
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.addPassenger -> viewModel.addPassenger()
            R.id.onlinePayBtn -> {
                // The check reads passengerList's value, so a list that was never posted gets the
                // same toast as an empty one.
                viewModel.passengerList.value?.let {
                    if (it.isEmpty()) {
                        MyApplication.showToastOnMainThread("最少购买一张车票")
                        // Returns from setListenerAction without submitting anything.
                        return
                    } else {
                        viewModel.buildAndSubmitOrder(mDataBinding.selectAllCheckBox.isChecked,false)
                    }
                } ?: run {
                    MyApplication.showToastOnMainThread("最少购买一张车票")
                }
            }
            R.id.cashPayBtn -> {
                viewModel.passengerList.value?.let {
                    if (it.isEmpty()) {
                        MyApplication.showToastOnMainThread("最少购买一张车票")
                        return
                    } else {
                        // Cash submission happens only from the dialog's confirm button.
                        showConfirmDialog()
                    }
                } ?: run {
                    MyApplication.showToastOnMainThread("最少购买一张车票")
                }
            }
        }
    }

    /**
     * A cancel button with no onClick override, so its behaviour comes entirely from DialogButton.
     */
    class BottomLeftButton(buttonPosition: ButtonPosition?) : DialogButton("取消", buttonPosition)
}
