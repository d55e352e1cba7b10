/*
 * Binds shuttle duty cards: connection lines, passenger and optional luggage progress as styled
 * HTML, vehicle and driver text, a status badge tinted by duty state, and a row of action buttons
 * built from each item's button list. Taps on the two registered child views go through
 * BaseQuickAdapter's child-click listener. The generated buttons call the lambda from
 * setBtnItemClickListener with the row position and the button code. Holders are recycled, so
 * every bind resets visibility and clears the old buttons before adding new ones.
 */
package com.alrolix.ytdriver.manage.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class DriverPickSendTaskAdapter(layoutId: Int, context: Context) :
    BaseQuickAdapter<ShuttleDutyBean, BaseViewHolder>(layoutId, null) {
    val mContext: Context
    /**
     * This is lateinit, so setBtnItemClickListener must run before any generated button is tapped,
     * or the invoke throws.
     */
    private lateinit var itemBtnClick: (Int, String) -> Unit

    fun setBtnItemClickListener(onChildBtnClickListener: (Int, String) -> Unit) {
        itemBtnClick = onChildBtnClickListener
    }

    /**
     * Shared by all rows and overwritten on every bind, so it only holds the color of the last
     * bound item.
     */
    var defaultColor: Int

    init {
        // Registers these ids so the adapter's child-click listener receives taps on these two
        // views.
        addChildClickViewIds(R.id.ll_order, R.id.ll_packorder)
        mContext = context
        defaultColor = R.color.color_12B693
    }

    protected override fun convert(holder: BaseViewHolder, item: ShuttleDutyBean) {
        // Type "2" hides the whole connection block. Any other value shows it again, which a
        // recycled holder needs, and each line shows a placeholder when its field is empty.
        if (StringUtils.isEqual(item.shuttletype, "2")) { //无接驳班次
            holder.setGone(R.id.ll_shuttle_view, true)
        } else {
            holder.setGone(R.id.ll_shuttle_view, false)
            if (StringUtils.isNullOrEmpty(item.shuttlemainscheduleinfo)) {
                holder.setText(R.id.tv_shuttle_name, "主班次：无")
            } else {
                val shuttlemainscheduleinfo = "主班次：" + item.shuttlemainscheduleinfo
                holder.setText(R.id.tv_shuttle_name, shuttlemainscheduleinfo)
            }
            if (StringUtils.isNullOrEmpty(item.shuttlepointname)) {
                holder.setText(R.id.tv_shuttle_pointname, "接驳驿站：无")
            } else {
                val shuttlepointname = "接驳驿站：" + item.shuttlepointname
                holder.setText(R.id.tv_shuttle_pointname, shuttlepointname)
            }
        }
        // Captured here and used by the button lambdas below, so a button reports the position its
        // row had when it was bound.
        val position = holder.layoutPosition
        holder.setText(R.id.tv_task_name, item.dutycode)
        holder.setText(R.id.tv_task_date, item.dutyttime)
        val unfinType = StringBuilder("待")
        //班次类型（1：接，2：送）
        unfinType.append(if (item.dutytype == 1) "接" else "送")
        // Example: dutytype 1 with 3 unfinished of 10 gives the prefix 待接, then 3 and 10 inside
        // orange font tags. Any dutytype other than 1 uses 送.
        val unfinHtml: String = unfinType.toString() + "<font color='#fe9100'>" + item.unfinishpassagernum + "</font>人/共<font color='#fe9100'>" + item.totalpassagernum + "</font>人 >"
        // API 24+ takes the flags overload in the legacy mode, so both branches
        // render the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) holder.setText(R.id.tv_unfin_people, Html.fromHtml(unfinHtml, Html.FROM_HTML_MODE_LEGACY)) else holder.setText(R.id.tv_unfin_people, Html.fromHtml(unfinHtml))
        // Only the exact string "1" shows the luggage line. It builds the same prefix as the
        // passenger line, with order counts instead.
        if ("1" == item.showpackorder) { //显示行李
            holder.setVisible(R.id.ll_packorder, true)
            val unfinPackType = StringBuilder("待")
            unfinPackType.append(if (item.dutytype == 1) "接" else "送")
            val unfinPackHtml: String = unfinPackType.toString() + "<font color='#fe9100'>" + item.unfinishpacknum + "</font>单/共<font color='#fe9100'>" + item.totalpacknum + "</font>单 >"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) holder.setText(
                R.id.tv_unfin_pack,
                Html.fromHtml(unfinPackHtml, Html.FROM_HTML_MODE_LEGACY)
            ) else holder.setText(R.id.tv_unfin_pack, Html.fromHtml(unfinPackHtml))
            holder.setGone(R.id.ll_line_view, true)
        } else {
            holder.setGone(R.id.ll_packorder, true)
            holder.setGone(R.id.ll_line_view, true)
        }
        holder.setText(R.id.tv_vehicle_num, item.vehicleno)
        holder.setText(R.id.tv_driver_name, item.drivername)
        holder.setText(R.id.tv_task_status, item.dutystatentext)
        // States "1" and "2" get their own badge colors. Every other value, including null, falls
        // back to color_cccccc.
        defaultColor = if ("1" == item.dutystate) {
            R.color.color_fe5718
        } else if ("2" == item.dutystate) {
            R.color.color_12B693
        } else {
            R.color.color_cccccc
        }
        // Each bind builds a new solid drawable with two of its four corners rounded by 13dp and
        // sets it as the badge background.
        val drawable2 = DrawableCreator.Builder()
            .setSolidColor(ColorUtils.getColorRes(context, defaultColor))
            .setCornersRadius(DisplayUtils.dipToPx(mContext, 13).toFloat(), 0f, DisplayUtils.dipToPx(mContext, 13).toFloat(), 0f)
            .build()
        (holder.getView<View>(R.id.tv_task_status) as BLTextView).background = drawable2
        //增加按钮列表
        val ll_btn_list = holder.getView<LinearLayout>(R.id.ll_btn_list)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        ll_btn_list.layoutParams = layoutParams
        ll_btn_list.gravity = Gravity.RIGHT
        layoutParams.topMargin = DisplayUtils.dipToPx(context, 12)
        layoutParams.rightMargin = DisplayUtils.dipToPx(context, 15)
        // Clearing first stops buttons from an earlier item on a recycled holder from piling up.
        ll_btn_list.removeAllViews()
        val ll_btn_lists = item.buttonlist
        // A null or empty button list hides the button container instead of leaving an empty row.
        if (ll_btn_lists != null && ll_btn_lists.size > 0) {
            holder.setVisible(R.id.ll_btn_list_view, true)
            for (items in ll_btn_lists) {
                val col = TextView(mContext)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(context, 30))
                params.gravity = Gravity.CENTER
                params.leftMargin = DisplayUtils.dipToPx(context, 10)
                col.layoutParams = params
                col.setPadding(DisplayUtils.dipToPx(context, 14), 0, DisplayUtils.dipToPx(context, 14), 0)
                col.setTextSize(14f)
                col.setTextColor(ColorUtils.getColorRes(context, R.color.white))
                col.setBackgroundResource(R.drawable.corner_bg_deep_blue2)
                col.gravity = Gravity.CENTER
                // The tag holds the button code. The click passes items.code directly, along with
                // the bound position.
                col.tag = items.code
                col.text = items.name
                col.setOnClickListener { itemBtnClick.invoke(position, items.code) }
                ll_btn_list.addView(col)
            }
        } else {
            holder.setGone(R.id.ll_btn_list_view, true)
        }
    }
}
