/*
 * Binds each ShuttleOrderBean to a data-binding row: a status badge and a travel-type tag get
 * colored backgrounds, a row of action buttons is rebuilt from the bean's buttonlist, and taps are
 * passed to three lambdas supplied by the host screen. Views are reused, so every bind sets both
 * the shown and hidden state of each optional part and resets the button container. The three
 * callbacks are lateinit, so their setters must run before any row can be tapped; otherwise the
 * tap throws UninitializedPropertyAccessException.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ItemPickSendOrderListBinding
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator
import com.ta.TAApplication

class PickSendOrderListAdapter(data: MutableList<ShuttleOrderBean>) :
    BaseQuickAdapter<ShuttleOrderBean, BaseDataBindingHolder<ItemPickSendOrderListBinding>>(R.layout.item_pick_send_order_list, data) {
    /**
     * Receives the row's layout position and the code stored on the tapped action button.
     */
    private lateinit var itemBtnClick: (Int, String) -> Unit
    private lateinit var onCallPhoneClick: (String) -> Unit
    private lateinit var onPreViewClick: (List<String>?) -> Unit

    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        this.itemBtnClick = onChildBtnClickListener
    }

    fun setOnCallPhoneClick(onCallPhoneClick: (String) -> Unit) {
        this.onCallPhoneClick = onCallPhoneClick
    }

    fun setOnPreViewClickListener(onClick: (List<String>?) -> Unit) {
        this.onPreViewClick = onClick
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemPickSendOrderListBinding>, item: ShuttleOrderBean
    ) {
        // A null binding skips the whole bind, leaving the reused views as they were.
        holder.dataBinding?.run {
            bean = item
            // 状态值
            statusText.text = item.statusval
            // The badge shows only when status passes StringUtils.isValid; otherwise it is hidden,
            // so a stale badge from a reused row never stays visible.
            if (StringUtils.isValid(item.status)) {
                statusText.visibility = View.VISIBLE
                // Known codes pick fixed colors, and any other valid code falls back to the else
                // color, e.g. "7" takes the else branch.
                val color = when (item.status) {
                    "1" -> "#fe9100"
                    "2" -> "#4cce71"
                    "3" -> "#eb2e0f"
                    "4" -> "#cccccc"
                    "9" -> "#fa5d10"
                    else -> "#55ba80"
                }
                // Two of the four corners get a 13dp radius and the other two stay square.
                val conditionListBg =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor(color))
                        .setCornersRadius(
                            DisplayUtils.dipToPx(context, 13).toFloat(), 0F, DisplayUtils.dipToPx(
                                context,
                                13
                            ).toFloat(), 0F
                        ).build()
                statusText.background = conditionListBg
            } else {
                statusText.visibility = View.GONE
            }
            // 点击来源，预览备注图片
            sourceTag.setOnClickListener { onPreViewClick.invoke(item.remarkimglist) }

            // A null list makes the safe call yield null, which is not true, so the layout is
            // hidden just as for an empty list.
            if (item.remarkimglist?.isNotEmpty() == true) {
                phoneLayout.visibility = View.VISIBLE
            } else {
                phoneLayout.visibility = View.GONE
            }

            // Only traveltype "2" gets the first color; every other value, null included, gets the
            // second.
            if ("2" == item.traveltype) {
                val conditionListBg =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#fe9100"))
                        .setCornersRadius(
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat()
                        ).build()
                travelTypeText.background = conditionListBg
            } else {
                val conditionListBg =
                    DrawableCreator.Builder().setSolidColor(Color.parseColor("#1890ff"))
                        .setCornersRadius(
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat(),
                            DisplayUtils.dipToPx(TAApplication.getApplication(), 3).toFloat()
                        ).build()
                travelTypeText.background = conditionListBg
            }

            // Clearing first is required because rows are reused; without it, buttons from earlier
            // items would pile up.
            bottomLayout.removeAllViews()
            if (item.buttonlist.isNotEmpty()) {
                bottomLayout.visibility = View.VISIBLE
                item.buttonlist.forEach {
                    val btn = TextView(context)
                    val layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(context, 30))
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.leftMargin = DisplayUtils.dipToPx(context, 10)
                    btn.layoutParams = layoutParams
                    btn.setPadding(
                        DisplayUtils.dipToPx(context, 14), 0, DisplayUtils.dipToPx(context, 14), 0
                    )
                    btn.setTextColor(ColorUtils.getColorRes(context, R.color.color_006EE6))
                    btn.setBackgroundResource(R.drawable.bg_oval_gray_sell_shop_sty)
                    btn.gravity = Gravity.CENTER
                    // The code is kept on the view and read back at click time.
                    // holder.layoutPosition is also read at click time, so it reflects the row's
                    // current position rather than its position at bind time.
                    btn.tag = it.code
                    btn.text = it.name
                    btn.setOnClickListener { v ->
                        itemBtnClick.invoke(holder.layoutPosition, btn.tag.toString());
                    }
                    bottomLayout.addView(btn)
                }
            } else {
                bottomLayout.visibility = View.GONE
            }

            contactPhoneText.setOnClickListener {
                // The callback takes a non-null String, so a missing phone is normalized before it
                // is passed on.
                onCallPhoneClick.invoke(StringUtils.nullToEmpty(item.contacterphone))
            }
        }
    }

}
