/*
 * Builds three popup dialogs that show ticket, organization and station lists and report the
 * user's choice by posting to fields of CheckTicketViewModel. Each dialog inflates a layout, adds
 * a 10 dp divider to its RecyclerView, attaches an adapter over the caller's list and shows a
 * PopAlert PopupDialog. The ticket dialog also hides results and disables scanning while it is
 * open, and restores both on dismissal. The organization dialog cannot be cancelled; it closes
 * only through its close icon or a selection.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.RecycleViewDivider
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.handsale.adapter.CheckTicketAffirmAdapter
import com.alrolix.ytdriver.handsale.adapter.CheckTicketOrgAdapter
import com.alrolix.ytdriver.handsale.adapter.CheckTicketStationAdapter
import com.alrolix.ytdriver.handsale.bean.OrgBean
import com.alrolix.ytdriver.handsale.bean.QueryTicketsBean
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean
import com.alrolix.ytdriver.handsale.viewmodel.CheckTicketViewModel
import com.noober.background.view.BLTextView
import popup.PopupDialog

/** 检票相关弹窗 */
object CheckTicketDialogs {

    /** 确认车票弹窗 */
    fun showAffirmTicketDialog(context: Activity, data: MutableList<QueryTicketsBean.Nocheckedtickets>, viewModel: CheckTicketViewModel) {
        val lyAffirmTicket = View.inflate(context, R.layout.layout_check_ticket_affirm, null)

        val rvTickets = lyAffirmTicket.findViewById<RecyclerView>(R.id.rvTickets)
        val layoutParams = rvTickets.layoutParams
        // Fixes the ticket list at 255 dp, converted to pixels for the device, so a long list
        // scrolls inside that height.
        layoutParams.height = CommonUtils.dipToPx(context, 255)
        rvTickets.layoutParams = layoutParams
        val btnConfirm = lyAffirmTicket.findViewById<BLTextView>(R.id.btnConfirm)

        // 显示确认按钮
        btnConfirm.visibility = View.VISIBLE

        rvTickets.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, CommonUtils.dipToPx(context, 10), context.resources.getColor(R.color.recycleview_space_line)))
        val mTicketsAdapter = CheckTicketAffirmAdapter(context, data)
        rvTickets.adapter = mTicketsAdapter

        var secPostion = 0 // 选中的位置
        // Preselects the first ticket, so confirming without a tap checks data[0]. An empty list
        // posts nothing.
        if (data.size > 0) viewModel.selectedTicket.postValue(data[0])

        // A tap records the position, highlights that row in the adapter and posts that ticket as
        // the current selection.
        mTicketsAdapter.setOnItemClickListener { adapter, view, position ->
            secPostion = position
            mTicketsAdapter.setCurrentSel(position)
            data.let {
                viewModel.selectedTicket.postValue(it[position])
            }
        }

        val popupDialog = PopupDialog.Builder(context)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("确认车票信息")
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setContentView(lyAffirmTicket)
            .build()
        popupDialog.show()

        // These are posted after show(), and the dismiss listener below posts both back to true.
        viewModel.resultVisible.postValue(false)
        viewModel.scanEnabled.postValue(false)
        btnConfirm.setOnClickListener {
            // 检票选择
            if (-1 < secPostion) {
                // checkTickets is called before the dialog closes, and the close then fires the
                // dismiss listener.
                viewModel.checkTickets()
                popupDialog.dismiss()
            }
        }
        // Restores what was switched off above once the dialog is dismissed, including after
        // confirm.
        popupDialog.setOnDismissListener { _ ->
            viewModel.resultVisible.postValue(true)
            viewModel.scanEnabled.postValue(true)
        }
    }

    /** 检票机构 - 选择 */
    fun showOrgDialog(context: Activity, data: MutableList<OrgBean>, viewModel: CheckTicketViewModel) {
        val selOrgLayout = View.inflate(context, R.layout.layout_check_ticket_sel_org, null)
        val recyclerView = selOrgLayout.findViewById<RecyclerView>(R.id.rvOrgs)
        recyclerView.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, CommonUtils.dipToPx(context, 10), context.resources.getColor(R.color.recycleview_space_line)))
        val mOrgsAdapter = CheckTicketOrgAdapter(context, data)
        recyclerView.adapter = mOrgsAdapter
        // Not cancelable by back press or outside touch, so the user must pick an organization or
        // tap the close icon.
        val popupDialog = PopupDialog.Builder(context)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setBackgroundRes(android.R.color.transparent)
            .setTitle("检票机构")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setContentView(selOrgLayout)
            .build()
        popupDialog.show()

        selOrgLayout.findViewById<ImageView>(R.id.mTicketClose).setOnClickListener(View.OnClickListener {
            popupDialog.dismiss()
        })

        // Selecting an organization posts it and closes the dialog; closing with the icon posts
        // nothing.
        mOrgsAdapter.setOnItemClickListener { _, _, position ->
            viewModel.selectedOrg.postValue(data[position])
            popupDialog.dismiss()
        }
    }

    /**
     * 途经站点列表
     */
    fun showStationDialog(context: Activity, data: MutableList<RoutViaStationsBean.Station>, viewModel: CheckTicketViewModel) {
        // Reuses the ticket-confirmation layout and its rvTickets list, but without the fixed
        // height or the confirm button handling used for tickets.
        val lytStations = View.inflate(context, R.layout.layout_check_ticket_affirm, null)
        val rvStations = lytStations.findViewById<RecyclerView>(R.id.rvTickets)
        rvStations.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, CommonUtils.dipToPx(context, 10), context.resources.getColor(R.color.recycleview_space_line)))
        val mStationsAdapter = CheckTicketStationAdapter(context, data)
        rvStations.adapter = mStationsAdapter

        val popupDialog = PopupDialog.Builder(context)
            .setStyle(PopupDialog.PopupStyle.PopAlert)
            .setTitle("途经站点")
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setContentView(lytStations)
            .build()
        popupDialog.show()

        // A tap posts the station and closes the dialog; any other dismissal leaves
        // selectedStation unchanged.
        mStationsAdapter.setOnItemClickListener { _, _, position ->
            viewModel.selectedStation.postValue(data[position])
            popupDialog.dismiss()
        }
    }

}
