/*
 * Binds each BookOrder to a data-bound row. Each bind masks the contact name and phone, colors the
 * pay-status text by its code, rebuilds the row of operation buttons and styles the real-name
 * badge. convert calls createBtn for each button it needs, and createBtn appends it to the
 * ll_bottom_btn container. Button taps are passed to the lambda registered with setOnItemBtnClick,
 * and avatar taps to the one registered with setCallPhoneClick.
 */
package com.alrolix.ytdriver.manage.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ItemOrderDetailsBinding
import com.alrolix.ytdriver.manage.bean.BookOrder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator

class OrderDetailsAdapter : BaseQuickAdapter<BookOrder, BaseDataBindingHolder<ItemOrderDetailsBinding>>(R.layout.item_order_details) {
    /**
     * Captured once, from the first bound row's payStatusText before any color is applied.
     * Recycled rows whose paystatus is neither "0" nor "2" are reset to it, so a color set for an
     * earlier item does not stay on the reused view.
     */
    private var payStatusDefaultColors: ColorStateList? = null
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(holder: BaseDataBindingHolder<ItemOrderDetailsBinding>, item: BookOrder) {
        val itemBookBinding = holder.dataBinding
            itemBookBinding?.run {
                labelTextTwo.text = StringUtils.maskFirstChar(item.contactername)
                labelTextThree.text = StringUtils.maskPhone(item.contacterphone)
                bean = item
                if (payStatusDefaultColors == null) payStatusDefaultColors = payStatusText.textColors
                when (item.paystatus) {
                    "0" -> payStatusText.setTextColor(ColorUtils.getColorRes(context,R.color.red_08))
                    "2" -> payStatusText.setTextColor(ColorUtils.getColorRes(context,R.color.orange_FA6400))
                    else -> payStatusDefaultColors?.let { payStatusText.setTextColor(it) }
                }
                var gridLayout = holder.getView<LinearLayout>(R.id.ll_bottom_btn)
                // Row views are recycled, so the buttons from the previously bound order are
                // removed first; otherwise each rebind would append another set.
                gridLayout.removeAllViews()
                item.buttonlist?.run{
                    if (isNotEmpty()){
                        // More than three operations: show the first two plus a "more" button
                        if (item.buttonlist.size > 3){
                            // Example: five operations give buttons for entries 0 and 1 plus a
                            // third button carrying the GD code, so the row never shows more than
                            // three buttons.
                            createBtn(holder.getLayoutPosition(),item.buttonlist[0].name
                                ,item.buttonlist[0].code,item,holder.getView(R.id.ll_bottom_btn))
                            createBtn(holder.getLayoutPosition(),item.buttonlist[1].name
                                ,item.buttonlist[1].code,item,holder.getView(R.id.ll_bottom_btn))
                            createBtn(holder.getLayoutPosition(),"更多"
                                ,OperationButton.DriverShuttleBookOrder.GD.value,item,holder.getView(R.id.ll_bottom_btn))
                        }else{
                            // With one to three operations, each gets its own button in list
                            // order; an empty or null list leaves the row with no buttons.
                            item.buttonlist.forEach {
                                    createBtn(holder.getLayoutPosition(),it.name
                                        ,it.code,item,holder.getView(R.id.ll_bottom_btn))
                            }
                        }
                    }
                }



                // Any isrealnametype other than "1", including null, takes the second color pair.
                var bgColor = if ("1" == item.isrealnametype) "#dbefff" else "#feebd9"
                var textColor = if ("1" == item.isrealnametype) "#1890ff" else "#fe9100"
                realNameText.setTextColor(Color.parseColor(textColor))
                // All four corners get the same 3dp radius, converted to pixels.
                val drawable = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(bgColor))
                        .setCornersRadius(CommonUtils.dipToPx(context, 3).toFloat(), CommonUtils.dipToPx(context, 3).toFloat(), CommonUtils.dipToPx(context, 3).toFloat(), CommonUtils.dipToPx(context, 3).toFloat())
                        .build()
                realNameText.background = drawable
                avatarImage.setOnClickListener {
                    // Passes the unmasked contacterphone, not the masked text shown in
                    // labelTextThree.
                    callPhoneClick.invoke(item.contacterphone)
                }

            }
    }

    /**
     * Builds a wrap-content button 35dp high with a 10dp left margin and 14dp side padding, tagged
     * with the operation code. Its click reports the position, code and order captured when the
     * button was created.
     */
    fun createBtn( position:Int, btnText: String,tag:String,item:BookOrder, linearLayout: LinearLayout) {
        val button = Button(context)
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtils.dipToPx(context, 35)
        )

        params.gravity = Gravity.CENTER
        params.leftMargin = CommonUtils.dipToPx(context, 10)
        button.layoutParams = params
        button.setPadding(CommonUtils.dipToPx(context, 14),
                0,
                CommonUtils.dipToPx(context, 14),
                0
        )
        button.setTextColor(ColorUtils.getColorRes(context,R.color.gray_52))
        button.setBackgroundResource(R.drawable.bg_kpagination_btn)
        button.tag = tag
        button.text = btnText
        button.setOnClickListener {
            itemBtnClick.invoke(position,tag,item)
        }
        linearLayout.addView(button)
    }

    /**
     * Both lambdas are lateinit, so a tap before the matching setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callPhoneClick: (String) -> Unit
    private lateinit var itemBtnClick : (Int, String, BookOrder) -> Unit
    fun setCallPhoneClick(listen:(String) -> Unit){
        this.callPhoneClick = listen
    }
    fun setOnItemBtnClick(listen:(Int, String, BookOrder) -> Unit){
        this.itemBtnClick = listen
    }
}
