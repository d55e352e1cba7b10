/*
 * Binds each Orderlist into a row of item_cjpc_driver_task_detail. The row shows or hides the
 * contact name, phone suffix, remark and arrow, colors two tag buttons from isrealnametype and
 * usecarmode, and colors a status label from carpoolstatus. It then rebuilds a strip of action
 * buttons from buttonlist. Generated buttons report (row position, button code) through the lambda
 * given to setBtnItemClickListener, while tv_name and tv_call go through the adapter's child-click
 * mechanism. A list of more than four buttons is cut to the first three plus a " 更多 " button whose
 * code is "gd".
 */
package com.alrolix.ytdriver.manage.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.databinding.ItemCjpcDriverTaskDetailBinding
import com.alrolix.ytdriver.manage.bean.Orderlist
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator

class CJPCDriverTaskDetailListAdapter :
    BaseQuickAdapter<Orderlist, BaseDataBindingHolder<ItemCjpcDriverTaskDetailBinding>>(R.layout.item_cjpc_driver_task_detail, null) {

    // 按钮点击的回调
    private lateinit var itemBtnClick: (Int, String) -> Unit

    /**
     * Registers tv_name and tv_call so that taps on them reach the child-click listener the caller
     * sets on this adapter, not itemBtnClick.
     */
    init {
        // 列表中需要点击的控件id，需要自行加上
        addChildClickViewIds(R.id.tv_name, R.id.tv_call)
    }


    /**
     * Runs on every bind of a recycled holder, so each branch below sets visibility in both
     * directions; otherwise state from the previously bound item would remain. If the holder has
     * no data binding, nothing is bound.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemCjpcDriverTaskDetailBinding>, item: Orderlist) {
        val dataBinding = holder.dataBinding

        if (dataBinding != null) {
            dataBinding.bean = item
            // When contactername fails StringUtils.isValid, the label is GONE, so it gives up its
            // space in the layout.
            if (StringUtils.isValid(item.contactername)) {
                dataBinding.tvTaskType.visibility = View.VISIBLE
                dataBinding.tvTaskType.text = item.contactername

            } else {
                dataBinding.tvTaskType.visibility = View.GONE
            }

            // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift
            // between rows.
            if (StringUtils.isEqual(item.ordersource, "1")) {
                dataBinding.ivArrow.visibility = View.VISIBLE
            } else {
                dataBinding.ivArrow.visibility = View.INVISIBLE

            }

            if (StringUtils.isValid(item.contacterphone)) {
                // Only an 11-character phone shows a suffix. For example, "12345678901" gives
                // substring(7, 11) = "8901", which displays as "(尾号8901)". Any other length hides
                // the label but keeps its space.
                if (item.contacterphone?.length == 11) {
                    dataBinding.tvPrice.visibility = View.VISIBLE
                    dataBinding.tvPrice.text = "(尾号" + item.contacterphone?.substring(
                        7,
                        11
                    ) + ")"
                } else {
                    dataBinding.tvPrice.visibility = View.INVISIBLE

                }
            } else {
                dataBinding.tvPrice.visibility = View.INVISIBLE
            }
            // Shared by both tag buttons. Every branch assigns it before Color.parseColor reads
            // it, so parseColor never receives null.
            var passBackground: String? = null
            // The literal is on the left, so a null isrealnametype is simply unequal and takes the
            // orange branch.
            if ("1" == item.isrealnametype) {
                dataBinding.btnPay.setTextColor(Color.parseColor("#1890ff"))
                passBackground = "#dbefff"
            } else {
                dataBinding.btnPay.setTextColor(Color.parseColor("#fe9100"))
                passBackground = "#feebd9"
            }
            dataBinding.btnPay.text = item.isrealnametext
            // A new drawable is built on each bind, with a 3dp radius on all four corners,
            // converted to pixels for the current context.
            val realNameBackground = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(passBackground))
                .setCornersRadius(
                    CommonUtils.dipToPx(context, 3).toFloat(),
                    CommonUtils.dipToPx(context, 3).toFloat(),
                    CommonUtils.dipToPx(context, 3).toFloat(),
                    CommonUtils.dipToPx(context, 3).toFloat()
                )
                .build()
            dataBinding.btnPay.background = realNameBackground

            // Only usecarmode "0" gives the blue "拼N人" text. Any other value, null included, gives
            // the orange "不拼N人".
            if (StringUtils.isEqual(item.usecarmode, "0")) {
                dataBinding.btnDetail.setTextColor(Color.parseColor("#1890ff"))
                dataBinding.btnDetail.text = "拼${item.passengernum}人"
                passBackground = "#dbefff"

            } else {
                dataBinding.btnDetail.setTextColor(Color.parseColor("#fe9100"))
                dataBinding.btnDetail.text = "不拼${item.passengernum}人"
                passBackground = "#feebd9"
            }
            val passBackground1 = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(passBackground))
                .setCornersRadius(
                    CommonUtils.dipToPx(context, 3).toFloat(),
                    CommonUtils.dipToPx(context, 3).toFloat(),
                    CommonUtils.dipToPx(context, 3).toFloat(),
                    CommonUtils.dipToPx(context, 3).toFloat()
                )
                .build()
            dataBinding.btnDetail.background = passBackground1

            var carpoolstatuscolor: String? = null
            // Reset to VISIBLE first because the else branch below hides it. Without this, a
            // recycled row hidden once would stay hidden.
            dataBinding.tvPassengerCount.visibility = View.VISIBLE
            // Five listed codes map to fixed colors. Any other value, null included, sets black
            // and hides the label while keeping its space.
            when (item.carpoolstatus) {
                "10" -> carpoolstatuscolor = "#1890ff"
                "19" -> carpoolstatuscolor = "#333333"
                "13" -> carpoolstatuscolor = "#eb2e0f"
                "16" -> carpoolstatuscolor = "#86c553"
                "14" -> carpoolstatuscolor = "#fe9100"
                else -> {
                    carpoolstatuscolor = "#000000"
                    dataBinding.tvPassengerCount.visibility = View.INVISIBLE

                }
            }
            dataBinding.tvPassengerCount.setTextColor(Color.parseColor(carpoolstatuscolor))
            dataBinding.tvPassengerCount.text = item.carpoolstatusval

            if (StringUtils.isNullOrEmpty(item.travelremark)) {
                dataBinding.tvRemark.visibility = View.GONE
            } else {
                dataBinding.tvRemark.visibility = View.VISIBLE
                dataBinding.tvRemark.text = "备注：${item.travelremark}"
            }
            dataBinding.tvTaskNo.text = item.departdateval + " " + item.departtime + " 出发"

            // The recycled holder still contains the buttons of the item it showed before. Without
            // clearing, buttons would pile up on each rebind.
            dataBinding.layoutContent.removeAllViews()

            val buttonList = item.buttonlist
            // With no buttons, the divider and container are hidden and convert returns early.
            // This block therefore has to stay after all other field binding.
            if (null == buttonList || buttonList.isEmpty()) {
                dataBinding.dividerFirst.visibility = View.INVISIBLE
                dataBinding.layoutContent.visibility = View.GONE
                return
            }
            dataBinding.dividerFirst.visibility = View.VISIBLE
            dataBinding.layoutContent.visibility = View.VISIBLE
            //如果按钮多于4个，隐藏按钮
            if (buttonList.size > 4) {
                // For example, with 6 buttons, entries 0 to 2 are shown, followed by " 更多 " with
                // code "gd". Entries 3 to 5 are not rendered in the row. Exactly 4 buttons take
                // the else loop and are all shown.
                createBtnView(
                    buttonList[0].name,
                    buttonList[0].code,
                    holder.layoutPosition,
                    dataBinding
                )
                createBtnView(
                    buttonList[1].name,
                    buttonList[1].code,
                    holder.layoutPosition,
                    dataBinding
                )
                createBtnView(
                    buttonList[2].name,
                    buttonList[2].code,
                    holder.layoutPosition,
                    dataBinding
                )
                createBtnView(" 更多 ", "gd", holder.layoutPosition, dataBinding)
            } else {
                for (btnItem in buttonList) {
                    // Every button receives the holder's layoutPosition as read at bind time.
                    createBtnView(btnItem.name, btnItem.code, holder.layoutPosition, dataBinding)
                }
            }

        }

    }

    /**
     * Builds a wrap-width, 28dp-high TextView with a 7dp left margin and 8dp horizontal padding.
     * It stores code in the view's tag and appends the view to layoutContent. A null code reaches
     * the callback as the string "null", because toString is called on the nullable tag.
     */
    private fun createBtnView(
        text: String?,
        code: String?,
        postion: Int,
        binding: ItemCjpcDriverTaskDetailBinding
    ) {
        val view = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            CommonUtils.dipToPx(context, 28)
        )
        layoutParams.gravity = Gravity.CENTER
        layoutParams.leftMargin = CommonUtils.dipToPx(context, 7)
        view.layoutParams = layoutParams
        val p = CommonUtils.dipToPx(context, 8)

        view.setPadding(p, 0, p, 0)
        view.setTextColor(ColorUtils.getColorRes(context, R.color.c_333333))
        view.setBackgroundResource(R.drawable.background_card_main_btn)
        view.gravity = Gravity.CENTER
        view.tag = code
        view.text = text
        view.setOnClickListener {

            // postion is the value passed in at bind time, not a fresh lookup made at tap time.
            itemBtnClick.invoke(postion, view.tag.toString())
        }
        binding.layoutContent.addView(view)

    }

    /**
     * 设置列表中按钮的点击回调
     */
    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        // itemBtnClick is lateinit, so this must be called before any generated button is tapped.
        // Otherwise the click throws UninitializedPropertyAccessException.
        itemBtnClick = onChildBtnClickListener
    }


}
