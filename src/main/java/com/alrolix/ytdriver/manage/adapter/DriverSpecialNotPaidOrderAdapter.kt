/*
 * Binds unpaid booking orders through data binding. The item is set as the binding's bean, then
 * the pay status and name label are colored and the order's operation buttons are added to a row.
 * Lists of up to three buttons show in full. Longer lists show the first two plus a 更多 button
 * whose code is "gd". Each generated button reports its row position and code to the lambda from
 * setBtnItemClickListener.
 */
package com.alrolix.ytdriver.manage.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ItemDriverSpecialNotPaidOrderBinding
import com.alrolix.ytdriver.manage.bean.BookOrder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator

class DriverSpecialNotPaidOrderAdapter(list: MutableList<BookOrder>?) :
    BaseQuickAdapter<BookOrder, BaseDataBindingHolder<ItemDriverSpecialNotPaidOrderBinding>>(R.layout.item_driver_special_not_paid_order, list) {
    /**
     * This is lateinit and invoked from each button's listener, so it must be set before any
     * button is clicked.
     */
    private lateinit var itemBtnClick: (Int, String) -> Unit

    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        itemBtnClick = onChildBtnClickListener
    }

    protected override fun convert(holder: BaseDataBindingHolder<ItemDriverSpecialNotPaidOrderBinding>, item: BookOrder) {
        val binding: ItemDriverSpecialNotPaidOrderBinding? = holder.dataBinding
        // If the holder has no binding, the row keeps whatever the recycled view last showed.
        if (binding != null) {
            binding.bean = item
            //设置支付状态的颜色
            if (StringUtils.isEqual(item.paystatus, "0")) { //未支付
                binding.tvPaystatus.setTextColor(Color.parseColor("#eb2e0f"))
            } else {
                binding.tvPaystatus.setTextColor(Color.parseColor("#999999"))
            }
            // Orders that are not real-name keep this background. isrealnametype "1" changes both
            // the text color and this background.
            var backgroundColor = "#feebd9"
            //设置实名类型
            if ("1" == item.isrealnametype) { //实名
                binding.tvName.setTextColor(Color.parseColor("#1890ff"))
                backgroundColor = "#dbefff"
            } else { //非实名
                binding.tvName.setTextColor(Color.parseColor("#fe9100"))
            }
            // All four corners use the same 3dp radius.
            val drawable = DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(backgroundColor))
                    .setCornersRadius(DisplayUtils.dipToPx(context, 3).toFloat(), DisplayUtils.dipToPx(context, 3).toFloat(), DisplayUtils.dipToPx(context, 3).toFloat(), DisplayUtils.dipToPx(context, 3).toFloat())
                    .build()
            binding.tvName.setBackground(drawable)
            // A recycled holder still carries the previous item's buttons, so the row is emptied
            // before it is rebuilt.
            binding.llBtnList.removeAllViews()
            val list: List<OperationButton>? = item.buttonlist
            if (list != null && !list.isEmpty()) {
                binding.llBtnListView.setVisibility(View.VISIBLE)
                binding.llBtnList.setVisibility(View.VISIBLE)
                // Example: five buttons give the first two plus 更多, which is three views. Exactly
                // three buttons are all shown.
                if (list.size > 3) {
                    createBtnView(list.get(0).name, list.get(0).code, holder.getLayoutPosition(), binding)
                    createBtnView(list.get(1).name, list.get(1).code, holder.getLayoutPosition(), binding)
                    createBtnView(" 更多 ", "gd", holder.getLayoutPosition(), binding)
                } else {
                    for (b in list) {
                        createBtnView(b.name, b.code, holder.getLayoutPosition(), binding)
                    }
                }
            } else {
                // The outer container stays INVISIBLE so it keeps its space, while the inner row
                // is GONE.
                binding.llBtnListView.setVisibility(View.INVISIBLE)
                binding.llBtnList.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Appends one 28dp-high button with a 7dp left margin, so buttons appear in the order of the
     * calls.
     */
    private fun createBtnView(text: String, code: String, position: Int, binding: ItemDriverSpecialNotPaidOrderBinding) {
        val col = TextView(context)
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dipToPx(context, 28))
        params.gravity = Gravity.CENTER
        params.leftMargin = DisplayUtils.dipToPx(context, 7)
        col.setLayoutParams(params)
        col.setPadding(DisplayUtils.dipToPx(context, 8), 0, DisplayUtils.dipToPx(context, 8), 0)
        col.setTextColor(ColorUtils.getColorRes(context, R.color.white))
        col.setBackgroundResource(R.drawable.corner_bg_deep_blue2)
        col.setGravity(Gravity.CENTER)
        col.setTag(code)
        col.setText(text)
        // The tag was set to code just above, so the callback gets that code with the position
        // captured at bind time.
        col.setOnClickListener(View.OnClickListener { itemBtnClick.invoke(position, col.getTag().toString()) })
        binding.llBtnList.addView(col)
    }
}
