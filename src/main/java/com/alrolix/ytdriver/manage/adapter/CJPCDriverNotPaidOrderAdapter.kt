/*
 * Shows unpaid orders for a driver, with data binding for the fixed fields and code-built colors,
 * badge backgrounds and a row of action buttons. convert sets the carpool and real-name badges and
 * the time color from the item's codes. It then rebuilds the button container from buttonlist.
 * Each created button reports its bind position and code to the lambda given through
 * setBtnItemClickListener, which must be set before any button is tapped. The two ids registered
 * in init go through BaseQuickAdapter's child-click callback instead.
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
import com.alrolix.ytdriver.databinding.ItemCjpcDriverNotPaidOrderBinding
import com.alrolix.ytdriver.manage.bean.Orderlist
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator

/**
 * 拼表 -司机-未支付订单列表
 */
class CJPCDriverNotPaidOrderAdapter :
    BaseQuickAdapter<Orderlist, BaseDataBindingHolder<ItemCjpcDriverNotPaidOrderBinding>>
    (R.layout.item_cjpc_driver_not_paid_order) {
    /**
     * lateinit: if this is read before setBtnItemClickListener has set it, a tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemBtnClick: (Int, String) -> Unit

    var defaultColor = "#eb2e0f"

    init {
        // Taps on these two views reach the adapter's OnItemChildClickListener, not itemBtnClick.
        addChildClickViewIds(R.id.tvNumPeople, R.id.llMore)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCjpcDriverNotPaidOrderBinding>, item: Orderlist
    ) {
        val binding = holder.dataBinding
        if (binding != null) {
            binding.bean = item
            val carModeColor: String
            // A usecarmode of "0" gives a blue "拼N人" badge on light blue. Any other value,
            // including null, gives an orange "不拼N人" badge on light orange. For example,
            // passengernum 3 gives "拼3人".
            if (StringUtils.isEqual(item.usecarmode, "0")) {//用车模式：0-拼车
                binding.tvCarpoolType.setTextColor(Color.parseColor("#1890ff"))
                binding.tvCarpoolType.setText("拼" + item.passengernum + "人")
                carModeColor = "#dbefff"
            } else {
                binding.tvCarpoolType.setTextColor(Color.parseColor("#fe9100"))
                binding.tvCarpoolType.setText("不拼" + item.passengernum + "人")
                carModeColor = "#feebd9"
            }
            // The shape is built again on each bind, filled with the mode's light color and
            // rounded 3dp at every corner.
            val shape = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(carModeColor))
                .setCornersRadius(
                    DisplayUtils.dipToPx(context, 3),
                    DisplayUtils.dipToPx(context, 3),
                    DisplayUtils.dipToPx(context, 3),
                    DisplayUtils.dipToPx(context, 3)
                )
                .build()
            binding.tvCarpoolType.background = shape


            val realNameColor: String
            // Only the exact string "1" counts as real-name. The text gets no new content here,
            // only its colors.
            if ("1" == item.isrealnametype) { //实名
                binding.pidanUse.setTextColor(Color.parseColor("#1890ff"))
                realNameColor = "#dbefff"
            } else {
                binding.pidanUse.setTextColor(Color.parseColor("#fe9100"))
                realNameColor = "#feebd9"
            }
            val shape2 = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(realNameColor))
                .setCornersRadius(
                    DisplayUtils.dipToPx(context, 3),
                    DisplayUtils.dipToPx(context, 3),
                    DisplayUtils.dipToPx(context, 3),
                    DisplayUtils.dipToPx(context, 3)
                )
                .build()
            binding.pidanUse.background = shape2

            // A paystatus of "0" shows the start time in red, and every other value in grey.
            if (StringUtils.isEqual(item.paystatus, "0")) { //未支付
                binding.startTimeText.setTextColor(Color.parseColor("#eb2e0f"))
            } else {
                binding.startTimeText.setTextColor(Color.parseColor("#999999"))
            }

            // 刷新按钮
            binding.llBtnContainer.removeAllViews()

            if (null != item.buttonlist && item.buttonlist.isNotEmpty()) {
                binding.viewBtnLine.visibility = View.VISIBLE
                binding.llBtnContainer.visibility = View.VISIBLE
                // More than three buttons collapse to the first two plus a "更多" button with code
                // "gd". Five buttons give two plus 更多, while exactly three are all shown.
                if (item.buttonlist.size > 3) {
                    createBtnView(
                        item.buttonlist[0].name,
                        item.buttonlist[0].code,
                        holder.layoutPosition,
                        binding
                    )
                    createBtnView(
                        item.buttonlist[1].name,
                        item.buttonlist[1].code,
                        holder.layoutPosition,
                        binding
                    )
                    createBtnView(" 更多 ", "gd", holder.layoutPosition, binding)
                } else {
                    item.buttonlist.forEach {
                        createBtnView(it.name, it.code, holder.layoutPosition, binding)
                    }
                }
            } else {
                // INVISIBLE keeps the divider's space in the layout, while GONE lets the container
                // collapse.
                binding.viewBtnLine.visibility = View.INVISIBLE
                binding.llBtnContainer.visibility = View.GONE
            }
        }
    }

    /**
     * 动态创建、并添加按钮
     */
    private fun createBtnView(
        name: String?,
        code: String?,
        position: Int,
        binding: ItemCjpcDriverNotPaidOrderBinding
    ) {
        // 创建按钮并添加到按钮容器中
        val btn = TextView(context)
        // Each button is 28dp high with its width set by its text, 7dp from the previous view and
        // padded 8dp on each side.
        val textViewParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dipToPx(context, 28)
            )
        textViewParams.gravity = Gravity.CENTER
        textViewParams.leftMargin = DisplayUtils.dipToPx(context, 7)
        btn.layoutParams = textViewParams
        btn.setPadding(
            DisplayUtils.dipToPx(context, 8),
            0,
            DisplayUtils.dipToPx(context, 8),
            0
        )
        // Set the text color

        btn.setTextColor(ColorUtils.getColorRes(context, R.color.color_text))
        btn.setBackgroundResource(R.drawable.btn_light_green_stroke)
        btn.gravity = Gravity.CENTER
        // The code is kept in the tag and read back on click. A null code becomes the string
        // "null" through Kotlin's Any?.toString().
        btn.tag = code
        btn.text = name
        btn.setOnClickListener {
            // position is the layoutPosition taken when the row was bound, not looked up again at
            // the time of the tap.
            itemBtnClick.invoke(position, btn.tag.toString())
        }
        binding.llBtnContainer.addView(btn)
    }

    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        itemBtnClick = onChildBtnClickListener
    }
}
