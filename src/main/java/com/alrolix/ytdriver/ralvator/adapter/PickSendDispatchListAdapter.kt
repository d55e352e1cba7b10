/*
 * Binds each dispatch order into a data-binding row. The bound bean fills the layout, and the code
 * decides which rows are visible from the packing flag, site type, status and duty info. It also
 * colours the duty-state badge and the travel-type label, and builds one tappable TextView per
 * server button. Callbacks for those buttons and for the contact phone come in through the
 * setters. When showView is on, an arrow follows isSelected for the row, and a payload-only bind
 * redraws just that arrow and fires itemClick instead of rebinding the whole row.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ItemPickSendDispatchListBinding
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleDispatchOrderListResult
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator
import com.ta.TAApplication

/**
 * 接送 调度列表
 */
class PickSendDispatchListAdapter(data: List<ShuttleDispatchOrderListResult.DispatchOrderBean>) :
    ChoiceRecycleAdapter<ShuttleDispatchOrderListResult.DispatchOrderBean, BaseDataBindingHolder<ItemPickSendDispatchListBinding>>(
        R.layout.item_pick_send_dispatch_list,
        data
    ) {

    /**
     * Receives the adapter position at tap time and the button code. It is lateinit, so it must be
     * set through setBtnItemClickListener before any generated button is tapped, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemBtnClick: (Int, String) -> Unit

    /**
     * Receives the contact phone, with null turned into an empty string. Like itemBtnClick, it
     * must be set before the contact text is tapped.
     */
    private lateinit var onCallPhoneClick: (String) -> Unit
    /**
     * Optional, and invoked only on payload binds, never on a full bind.
     */
    private var itemClick: (() -> Unit)? = null
    /**
     * Read on every bind, so a change only reaches rows that are bound afterwards.
     */
    private var showView: Boolean = false

    /**
     * Only the value "2" matters here: it hides rowLayout1 whatever the packing flag is. A null
     * from the setter is stored as an empty string.
     */
    private var siteTypeCode: String


    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        itemBtnClick = onChildBtnClickListener
    }

    fun setItemClickListener(itemClick: () -> Unit) {
        this.itemClick = itemClick
    }

    fun setOnCallPhoneClick(onCallPhoneClick: (String) -> Unit) {
        this.onCallPhoneClick = onCallPhoneClick
    }

    fun setShowView(showView: Boolean) {
        this.showView = showView
    }

    fun setSiteTypeCode(siteTypeCode: String?) {
        this.siteTypeCode = siteTypeCode ?: ""
    }

    init {
        addChildClickViewIds()
        siteTypeCode = ""
    }


    override fun convert(
        holder: BaseDataBindingHolder<ItemPickSendDispatchListBinding>,
        item: ShuttleDispatchOrderListResult.DispatchOrderBean
    ) {
        holder.dataBinding?.apply {
            bean = item

            //是否有箭头
            if (showView) {
                arrowImage.visibility = View.VISIBLE
                setNotifyPayload(item.code)
                // The arrow icon variant follows isSelected for the row's current layout position;
                // the payload path in onBindViewHolder repeats the same choice.
                if (isSelected(holder.layoutPosition)) {
                    arrowImage.setImageResource(R.drawable.mine_icon_arrow_right2)
                } else {
                    arrowImage.setImageResource(R.drawable.mine_icon_arrow_right)
                }
                // Empty listeners make these areas clickable, so taps on them are consumed there.
                footerLayout.setOnClickListener { }
                bodyLayout.setOnClickListener { }
                actionLayout.setOnClickListener { }
            } else {
                arrowImage.visibility = View.GONE
            }


            //班次状态
            val info = item.dutyinfo
            if (StringUtils.isValid(info?.state)) {
                statusText.visibility = View.VISIBLE
                // Duty state maps to a badge colour: "1" is red, "2" green and "3" black, while
                // "4" and any other non-empty value share the same blue.
                val color = when (info?.state ?: "") {
                    "1" -> "#FF0000"
                    "2" -> "#00CC00"
                    "3" -> "#000000"
                    "4" -> "#005f9a"
                    else -> "#005f9a"
                }
                // Gives a 13dp radius to the first and third corner arguments of setCornersRadius
                // and leaves the other two square.
                val drawable: Drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(color))
                    .setCornersRadius(
                        CommonUtils.dipToPx(context, 13).toFloat(), 0f, CommonUtils.dipToPx(context, 13).toFloat(), 0f
                    )
                    .build()
                statusText.background = drawable
            } else {
                statusText.visibility = View.GONE
            }

            // The packing flag splits the rows into two sets. For example, ispackorder "1" shows
            // rows 5, 7 and 8, plus row 1 unless siteTypeCode is "2", and hides rows 6, 9, 10, 11
            // and 2. Any other value does the reverse, and row 1 stays hidden.
            val isPackingOut = item.ispackorder == "1"
            if (siteTypeCode == "2") {
                rowLayout1.visibility = View.GONE
            } else {
                rowLayout1.visibility = if (isPackingOut) View.VISIBLE else View.GONE
            }
            rowLayout5.visibility = if (isPackingOut) View.VISIBLE else View.GONE
            rowLayout7.visibility = if (isPackingOut) View.VISIBLE else View.GONE
            rowLayout8.visibility = if (isPackingOut) View.VISIBLE else View.GONE
            rowLayout11.visibility = if (!isPackingOut) View.VISIBLE else View.GONE
            rowLayout6.visibility = if (!isPackingOut) View.VISIBLE else View.GONE
            // Row 2 needs all three conditions: status "4", not a packing order, and a valid
            // extraamount. For example, status "4" with no extraamount stays hidden.
            if (("4" == item.status) && !isPackingOut) {
                rowLayout2.visibility =
                    if (StringUtils.isValid(item.extraamount)) View.VISIBLE else View.GONE
            } else {
                rowLayout2.visibility = View.GONE
            }
            rowLayout9.visibility = if (!isPackingOut) View.VISIBLE else View.GONE
            rowLayout10.visibility = if (!isPackingOut) View.VISIBLE else View.GONE

            // Travel type "2" gets an orange label with 3dp corners on actionText; every other
            // value, including null, gets blue.
            if ("2" == item.traveltype) {
                // 橙色
                val drawable: Drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#fe9100"))
                    .setCornersRadius(
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat()
                    )
                    .build()
                actionText.background = drawable
            } else {
                // 蓝色
                val drawable: Drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#1890ff"))
                    .setCornersRadius(
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                        CommonUtils.dipToPx(TAApplication.getApplication(), 3).toFloat()
                    )
                    .build()
                actionText.background = drawable
            }

            // A recycled holder keeps the previous row's expand state, so every bind resets to
            // collapsed, with the checkbox cleared and the divider shown.
            expandLayout.setIsOpen(false)
            infoText2.text = "展开"
            selectCheckBox.isChecked = false
            divider.visibility = View.VISIBLE

            // toggle() returns the new state. That state drives the checkbox, the label ("收起" when
            // open) and the divider, which is hidden while open.
            rowLayout4.setOnClickListener {
                val expanded = expandLayout.toggle()
                selectCheckBox.isChecked = expanded
                infoText2.text = if (expanded) "收起" else "展开"
                divider.visibility = if (expanded) View.INVISIBLE else View.VISIBLE
            }

            if (StringUtils.isValid(info?.dutycode)) {
                rowLayout4.visibility = View.VISIBLE
            } else {
                rowLayout4.visibility = View.GONE
            }

            // Old buttons are removed first because a recycled holder still holds the views added
            // for its previous item.
            actionLayout.removeAllViews()
            // With buttons, the action row and divider are shown. Without them, the row turns
            // INVISIBLE and keeps its space, and the divider is removed, overriding the reset
            // above.
            if (item.buttonlist.isNotEmpty()) {
                divider.visibility = View.VISIBLE
                actionLayout.visibility = View.VISIBLE
                for (lb in item.buttonlist) {
                    val view = TextView(context)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(context, 30)
                    )
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.leftMargin = CommonUtils.dipToPx(context, 10)
                    view.layoutParams = layoutParams
                    view.setPadding(
                        CommonUtils.dipToPx(context, 14), 0, CommonUtils.dipToPx(context, 14), 0
                    )
                    view.setTextColor(ColorUtils.getColorRes(context, R.color.white))
                    view.setBackgroundResource(R.drawable.bg_1890ff_5dp)
                    view.gravity = Gravity.CENTER
                    view.tag = lb.code
                    view.text = lb.name
                    view.setOnClickListener {
                        // layoutPosition is read when tapped, so it reflects the row's current
                        // position rather than the one it had at bind time.
                        itemBtnClick.invoke(holder.layoutPosition, view.tag.toString())
                    }

                    actionLayout.addView(view)
                }
            } else {
                actionLayout.visibility = View.INVISIBLE
                divider.visibility = View.GONE
            }

            // 联系人
            infoText3.setOnClickListener {
                val phone = StringUtils.nullToEmpty(item.contacterphone)
                onCallPhoneClick.invoke(phone)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseDataBindingHolder<ItemPickSendDispatchListBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind through the two-argument onBindViewHolder,
        // which ends in convert. A non-empty list only refreshes the arrow icon and then fires
        // itemClick.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.dataBinding?.apply {
                if (isSelected(holder.layoutPosition)) {
                    arrowImage.setImageResource(R.drawable.mine_icon_arrow_right2)
                } else {
                    arrowImage.setImageResource(R.drawable.mine_icon_arrow_right)
                }

                itemClick?.invoke()
            }

        }

    }

    /**
     * 图标旋转
     */
    private fun startImageRotate(img: ImageView, isOpen: Boolean) {
        // Rotates from the current angle to 0 when isOpen, or to 180 otherwise, over 300 ms.
        val to = if (isOpen) 0.0f else 180f
        val mAnimatorStart: ObjectAnimator =
            ObjectAnimator.ofFloat(img, "rotation", img.rotation, to)
        mAnimatorStart.duration = 300
        mAnimatorStart.start()
    }


}
