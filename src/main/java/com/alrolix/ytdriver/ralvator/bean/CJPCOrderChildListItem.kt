/*
 * Binds one passenger order row inside an expandable tree list, filling a recycled view holder
 * from its CJPCOrderListData. onBindViewHolder reads the bound data and sets texts, visibility,
 * colours and rounded backgrounds, while flags on the data decide whether the row opens or closes
 * its group. Phone and order-number taps are forwarded through the ChildClickBack listener that
 * the owner installs with setPhoneClickListener. The order-number tap also collapses the parent
 * tree item before reporting the parent's code.
 */
package com.alrolix.ytdriver.ralvator.bean

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.DayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.ShadowCardView
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.ta.TAApplication

/**
 * Child tree item whose data field supplies every value shown, and whose parentItem is used only
 * by the footer tap.
 */
class CJPCOrderChildListItem : TreeItem<CJPCOrderListData>() {

    /**
     * Left unset until setPhoneClickListener is called, so both click handlers check isInitialized
     * first and silently do nothing when no listener was set.
     */
    lateinit var itemPhoneClick: ChildClickBack

    /**
     * Callback the owning screen implements: phoneClick receives the row's full contact phone,
     * orderNumber receives the parent group's code.
     */
    interface ChildClickBack {
        fun phoneClick( phone: String)
        fun orderNumber( orderNumber: String)
    }

    /**
     * Holders are reused across rows, so each visual property is meant to be written on every
     * bind, with an else branch undoing what the other branch set.
     */
    override fun onBindViewHolder(holder: ViewHolder) {
        // A start flag of "1" gives the card 10dp margins on left, top and right and none at the
        // bottom.
        if ("1" == data.startItemData) {
            val cardView: ShadowCardView = holder.getView(R.id.cv_cjpc_order_list_item) as ShadowCardView
            val layoutParams = LinearLayout.LayoutParams(cardView.layoutParams)
            layoutParams.setMargins(
                CommonUtils.dipToPx(TAApplication.getApplication(), 10),
                CommonUtils.dipToPx(TAApplication.getApplication(), 10),
                CommonUtils.dipToPx(TAApplication.getApplication(), 10),
                0
            )
            cardView.layoutParams = layoutParams
        }

        holder.setText(R.id.tv_item_name, data.contactername)

        // The name view is hidden rather than left empty when contactername is not valid.
        if (StringUtils.isValid(data.contactername)) {
            holder.setVisible(R.id.tv_item_name, true)
            holder.setText(R.id.tv_item_name, data.contactername)
        } else {
            holder.setVisible(R.id.tv_item_name, false)
        }

        holder.setText(R.id.tv_cjpc_order_list_item_state, data.carpoolstatusval)
        holder.setText(R.id.tv_cjpc_origin, data.takeaddress)
        holder.setText(R.id.tv_cjpc_destination, data.putaddress)
        holder.setText(R.id.tv_item_cjpc_order_price, data.needpayamount)
        holder.setText(R.id.tv_item_pay_status, data.paystatusval)

        holder.setText(R.id.tv_cjpc_order_list_item_up_type, data.traveltypeval)
        // The travel-type badge is shown only when its label text is valid, and its background is
        // still set below either way.
        holder.setVisible(R.id.tv_cjpc_order_list_item_up_type, StringUtils.isValid(data.traveltypeval))

        val dentType: BLTextView =
            holder.getView(R.id.tv_cjpc_order_list_item_up_type) as BLTextView
        // Travel type "2" gets a #fe9100 badge and any other value gets #1890ff, both with 3dp
        // corners on all four sides.
        if ("2" == data.traveltype) {
            val colorOperaneColor: Int = Color.parseColor("#fe9100")
            val drawable1: Drawable = DrawableCreator.Builder()
                .setSolidColor(colorOperaneColor)
                .setCornersRadius(
                    CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3)
                )
                .build()
            // 给 TextView 设置背景颜色
            dentType.background = drawable1
        } else {
            val colorOperaneColor: Int = Color.parseColor("#1890ff")
            val drawable1: Drawable = DrawableCreator.Builder()
                .setSolidColor(colorOperaneColor)
                .setCornersRadius(
                    CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 3)
                )
                .build()
            // 给 TextView 设置背景颜色
            dentType.background = drawable1
        }

        val cardView: ShadowCardView = holder.getView(R.id.cv_cjpc_order_list_item) as ShadowCardView
        // The card colour is fixed here on each bind, whatever the row's position.
        cardView.setCardColor(Color.parseColor("#f0f6fa"))

        // The service tag shows only when ordersource equals "1".
        if (StringUtils.isEqual(data.ordersource, "1")) {
            holder.setVisible(R.id.tv_item_service, true)
        } else {
            holder.setVisible(R.id.tv_item_service, false)
        }
        // Only an 11-character phone is shown as a suffix: substring(7, 11) keeps indices 7 to 10,
        // so "01234567890" shows "(尾号7890)"; any other length hides the label.
        if (StringUtils.isValid(data.contacterphone)
            && (data.contacterphone.length == 11)
        ) {
            val phoneSub = data.contacterphone
                .substring(7, 11)
            holder.setVisible(R.id.tv_cjpc_order_list_client_info, true)
            holder.setText(
                R.id.tv_cjpc_order_list_client_info,
                "(尾号$phoneSub)"
            )
        } else {
            holder.setVisible(R.id.tv_cjpc_order_list_client_info, false)
        }

        //1. 拼人数 0表示可多乘 1 表示不可多乘
        val numberText: BLTextView = holder.getView(R.id.tv_item_number) as BLTextView

        // Both branches below assign the text colour and this fill colour, so the badge always
        // gets a matching pair.
        var circleColor = "";
        // usecarmode "0" gives blue text "拼N人" on #dbefff, for example "拼3人" when passengernum is
        // 3; any other value gives orange text "不拼N人" on #feebd9.
        if (StringUtils.isEqual(data.usecarmode, "0")) {
            val color: Int = Color.parseColor("#1890ff")
            numberText.setTextColor(color)
            numberText.text = "拼" + data.passengernum + "人"
            circleColor = "#dbefff"
        } else {
            val color: Int = Color.parseColor("#fe9100")
            numberText.setTextColor(color)
            numberText.text = "不拼" + data.passengernum + "人"
            circleColor = "#feebd9"
        }


        val drawable: Drawable = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor(circleColor))
            .setCornersRadius(
                CommonUtils
                    .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                    .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                    .dipToPx(TAApplication.getApplication(), 3), CommonUtils
                    .dipToPx(TAApplication.getApplication(), 3)
            )
            .build()
        // 给 TextView 设置背景颜色
        numberText.background = drawable

        var preOrderColor = "";
        // Made visible first so a recycled holder hidden by the else branch below shows again for
        // a known status.
        holder.setVisible(R.id.tv_cjpc_order_list_item_state, true)
        // Statuses 16, 14, 19, 10 and 13 each select a text colour for the state label; any other
        // status hides the label, and its black colour is applied to the hidden view.
        when (data.carpoolstatus) {
            "16" -> {
                preOrderColor = "#86c553";
            }
            "14" -> {
                preOrderColor = "#fe9100";
            }
            "19" -> {
                preOrderColor = "#333333";
            }
            "10" -> {
                preOrderColor = "#1890ff";
            }
            "13" -> {
                preOrderColor = "#eb2e0f";
            }
            else -> {
                preOrderColor = "#000000";
                holder.setVisible(R.id.tv_cjpc_order_list_item_state, false)
            }
        }
        holder.setTextColor(
            R.id.tv_cjpc_order_list_item_state,
            Color.parseColor(preOrderColor)
        )

        // Departures dated today get a "(今天)" marker between the month-day and the time; other
        // dates get a single space there.
        if(DayUtils.isToday(data.departdate)){
            holder.setText(
                R.id.tv_cjpc_order_list_order_time,
                DayUtils.formatMonthDay(data.departdate) + "(今天) " + data.departtime + " 出发"
            )
        }else{
            holder.setText(
                R.id.tv_cjpc_order_list_order_time,
                DayUtils.formatMonthDay(data.departdate) + " " + data.departtime + " 出发"
            )
        }
        // 展示Note
        if (StringUtils.isNullOrEmpty(data.travelremark)) {
            holder.setVisible(R.id.tv_cjpc_order_list_note, false)
        } else {
            val orderNote = data.travelremark
            holder.setVisible(R.id.tv_cjpc_order_list_note, true)
            holder.setText(
                R.id.tv_cjpc_order_list_note,
                "备注：" + orderNote
            )
        }

        val makePhone: ImageView = holder.getView(R.id.iv_call_phone_number) as ImageView
        // The listener captures this item, so a tap reports the phone of the data bound when it
        // fires, even if it fails the 11-character check above.
        makePhone.setOnClickListener {
            if (this::itemPhoneClick.isInitialized) {
                itemPhoneClick.phoneClick(data.contacterphone)
            }
        }

        // An end flag of "1" marks the group's final row: it shows the expand footer and gives the
        // top section its first two corner radii as 8dp and its last two as 0.
        if ("1" == data.endItemData) {

            val orderNumber: LinearLayout = holder.getView(R.id.ll_cjpc_item_expand) as LinearLayout
            orderNumber.visibility = View.VISIBLE

            val orderBottom: LinearLayout = holder.getView(R.id.ll_cjpc_order_list_top) as LinearLayout

            val drawable: Drawable = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffffff"))
                .setCornersRadius(
                    CommonUtils
                        .dipToPx(TAApplication.getApplication(), 8), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 8), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 0), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 0)
                )
                .build()

            orderBottom.background = drawable

            orderNumber.setOnClickListener {
                // The parent group is collapsed before the code is read; the listener is called
                // only when the parent data is a CJPCFinishOrderListData, so other parent types
                // just collapse.
                parentItem?.setExpand(false)
                var orderNumber: String? = ""
                if (parentItem?.data is CJPCFinishOrderListData) {
                    orderNumber =
                        (parentItem?.data as CJPCFinishOrderListData).code
                    if (this::itemPhoneClick.isInitialized) {
                        itemPhoneClick.orderNumber(orderNumber)
                    }
                }
            }
        } else {
            // Rows that are not last get a square white top section and no footer, which resets
            // any holder reused from a last row.
            val orderBottom: LinearLayout = holder.getView(R.id.ll_cjpc_order_list_top) as LinearLayout


            val drawable: Drawable = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffffff"))
                .setCornersRadius(
                    CommonUtils
                        .dipToPx(TAApplication.getApplication(), 0), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 0), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 0), CommonUtils
                        .dipToPx(TAApplication.getApplication(), 0)
                )
                .build()

            orderBottom.background = drawable

            val orderNumber: LinearLayout = holder.getView(R.id.ll_cjpc_item_expand) as LinearLayout
            orderNumber.visibility = View.GONE
        }
    }

    /**
     * Must be called before taps can reach the owner, since the field it sets is otherwise
     * uninitialised.
     */
    fun setPhoneClickListener(onPhoneListener: ChildClickBack) {
        this.itemPhoneClick = onPhoneListener
    }

    /**
     * Adds nothing beyond the TreeItem default click handling.
     */
    override fun onClick(holder: ViewHolder) {
        super.onClick(holder)
    }

    /**
     * Names the layout whose view ids onBindViewHolder looks up through the holder.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_cjpc_order
    }
}
