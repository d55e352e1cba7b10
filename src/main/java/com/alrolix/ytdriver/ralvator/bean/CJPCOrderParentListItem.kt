/*
 * Binds one parent row of a collapsible order tree and builds its child order rows. The row shows
 * a trip summary with a status badge, plus either a selection checkbox or a row of action buttons.
 * Selection state lives in choiceMap: isSelected toggles it and binding reads it. Button taps,
 * phone taps from children and unfold events all go out through parentCallBack, which is set by
 * setBtnItemClickListener. Tapping the unfold link expands the group and records its holder in
 * holderMap, so a later child callback can show the link again and notify the parent.
 */
package com.alrolix.ytdriver.ralvator.bean

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.alrolix.ytdriver.R
import app.tree.TreeItemFactory
import app.ui.setThrottledClick
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import com.ta.TAApplication

class CJPCOrderParentListItem : TreeItemGroup<CJPCFinishOrderListData>() {

    /**
     * Holders keyed by group code, filled when the unfold link is tapped. A holder is reused only
     * if it still shows that code, since RecyclerView may have rebound it to another group.
     */
    private val holderMap = HashMap<String, ViewHolder>()
    private val phoneClick: CJPCOrderChildListItem.ChildClickBack =
        object : CJPCOrderChildListItem.ChildClickBack {
            // Called by a child row with its group code. It re-shows the unfold link on the
            // recorded holder and forwards the code to parentCallBack; codes that were never
            // unfolded are ignored.
            override fun orderNumber(code: String) {
                if (holderMap.containsKey(code)) {
                    holderMap[code]?.takeIf { it.getView<TextView>(R.id.tv_cjpc_id).text.toString() == code }
                        ?.getView<LinearLayout>(R.id.ll_unfold)?.visibility = View.VISIBLE
                    parentCallBack.unfoldParentItemCode(code)
                }
            }

            override fun phoneClick(phone: String) {
                if (this@CJPCOrderParentListItem::parentCallBack.isInitialized) parentCallBack.phoneClick(phone)
            }

        }

    override fun getLayoutId(): Int {
        return R.layout.item_cjpc_parent_list;
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onBindViewHolder(holder: ViewHolder) {

        /*解决recyclerView第一条[0]item上下不等距的问题*/
        val ll_root = holder.getView<LinearLayout>(R.id.ll_itemRoot)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ll_root.layoutParams)

        // Only the first row gets no top margin, so each 10dp gap between rows comes from the
        // lower row's top margin. The bottom margin is always 0.
        if (holder.layoutPosition != 0) {
            layoutParams.setMargins(
                DisplayUtils.dipToPx(TAApplication.getApplication(), 10),
                DisplayUtils.dipToPx(TAApplication.getApplication(), 10),
                DisplayUtils.dipToPx(TAApplication.getApplication(), 10),
                0
            )
        } else {
            layoutParams.setMargins(
                DisplayUtils.dipToPx(TAApplication.getApplication(), 10),
                0,
                DisplayUtils.dipToPx(TAApplication.getApplication(), 10),
                0
            )
        }

        ll_root.layoutParams = layoutParams
        /*解决recyclerView第一条[0]item上下不等距的问题*/

        var showSelectBox = data.isShowSelectBox
        // Selection mode shows the checkbox and hides the action buttons; otherwise the buttons
        // are built from data.buttonlist.
        if (showSelectBox) {
            holder.setVisible(R.id.iv_select, true)
            // Shows the checked icon when choiceMap holds this code; with no map set, the box
            // always shows unchecked.
            holder.getView<ImageView>(R.id.iv_select).setImageResource(
                if (choiceMap?.containsKey(data.code) == true) R.drawable.base_icon_select else R.drawable.base_icon_select_2_0
            )
            holder.getView<ConstraintLayout>(R.id.cl_item_selectMarkArea).setOnClickListener {
                // isSelected toggles the code's membership and returns the new state, so the icon
                // flips on each tap.
                val selected = isSelected(data.code)
                if (selected) {
                    holder.getView<ImageView>(R.id.iv_select).setImageResource(R.drawable.base_icon_select)
                } else {
                    holder.getView<ImageView>(R.id.iv_select).setImageResource(R.drawable.base_icon_select_2_0)
                }
            }

            holder.setVisible(R.id.ll_availableButtonArea, false)
        } else {
            holder.setVisible(R.id.iv_select, false)

            var btnls = holder.getView<LinearLayout>(R.id.ll_availableButtonArea)
            // Cleared first because the holder is reused; without this, rebinding would append
            // duplicate buttons.
            btnls.removeAllViews()

            if (data.buttonlist != null) {
                btnls.visibility = View.VISIBLE
                for (item in data.buttonlist) {
                    var textView = TextView(TAApplication.getApplication())
                    var llparams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dipToPx(TAApplication.getApplication(), 30)
                    )
                    llparams.gravity = Gravity.CENTER
                    llparams.leftMargin =
                        DisplayUtils.dipToPx(TAApplication.getApplication(), 10)
                    textView.layoutParams = llparams
                    textView.setPadding(
                        DisplayUtils.dipToPx(TAApplication.getApplication(), 27),
                        0,
                        DisplayUtils.dipToPx(TAApplication.getApplication(), 27),
                        0
                    )
                    textView.setTextColor(
                        ColorUtils.getColorRes(
                            TAApplication.getApplication(),
                            R.color.co_FFFFFF
                        )
                    )
                    textView.setBackgroundResource(R.drawable.base_bg_f35425_cr4)
                    textView.gravity = Gravity.CENTER
                    // The button's code is kept as its tag and passed to btnItemClick together
                    // with the whole row data.
                    textView.setTag(item.code);
                    textView.text = item.name
                    textView.setOnClickListener {
                        if (this::parentCallBack.isInitialized) {
                            parentCallBack.btnItemClick(data, textView.getTag().toString());
                        }
                    }
                    btnls.addView(textView)
                }
            } else {
                btnls.visibility = View.GONE
            }
        }
        val btnStatus: BLTextView = holder.getView(R.id.tv_state)
        holder.setText(R.id.tv_cjpc_id, data.code)
        holder.setText(R.id.tv_cjpc_bs, data.startstationname)
        holder.setText(R.id.tv_cjpc_fs, data.endstationname)
        holder.setText(R.id.tv_cjpc_tips, data.headdeparttime)
        holder.setText(R.id.tv_cjpc_line, data.vehicleno)
        holder.setText(R.id.tv_cjpc_driver, data.drivername.trim() + "\t" + data.driverphone.trim())
        var state = data.taskstatus
        var color = "#999999"
        // Status "1" is red, "2" is orange, and any other value is grey.
        if (state == "1") {
            color = "#eb2e0f"
        } else if (state == "2") {
            color = "#fe9100"
        }
        // Only the first and third corner arguments are rounded to 13dp; the other two corners
        // stay square.
        val bg = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor(color))
            .setCornersRadius(
                DisplayUtils.dipToPx(TAApplication.getApplication(), 13).toFloat(),
                0f,
                DisplayUtils.dipToPx(TAApplication.getApplication(), 13).toFloat(),
                0f
            ).build();
        btnStatus.setText(data.taskstatusval)
        btnStatus.setBackground(bg)
        // Example: passengernum 3 and ordernum 2 give the mode label followed by "3人/2单".
        holder.setText(
            R.id.tv_cjpc_remarks,
            data.usecarmodeval + data.passengernum + "人/" + data.ordernum + "单"
        )

        val tv_unfold: LinearLayout = holder.getView(R.id.ll_unfold)
        // The unfold link shows only when there are child orders and the group is collapsed; an
        // expanded group hides it.
        if (data.orderlist.isEmpty()) {
            tv_unfold.visibility = View.GONE
        } else {
            tv_unfold.visibility = View.VISIBLE
            if (isExpand()) {
                tv_unfold.visibility = View.GONE
            } else {
                tv_unfold.visibility = View.VISIBLE
                tv_unfold.setThrottledClick {
                    var code = data.code;
                    // Invalid codes are ignored: the group does not expand and no holder is
                    // recorded, so orderNumber cannot re-show this link.
                    if (StringUtils.isValid(code)) {
                        setExpand(true)
                        holderMap[code] = holder
                    }
                }
            }
        }
    }

    override fun onExpand() {
        super.onExpand()
    }

    override fun onCollapse() {
        super.onCollapse()
    }

    override fun onClick(holder: ViewHolder?) {
        super.onClick(holder)
    }

    override fun onInterceptClick(item: TreeItem<*>?): Boolean {
        return super.onInterceptClick(item);
    }

    /**
     * Builds the child rows and marks the first and last order so children can style the ends. Any
     * exception is printed and yields no children.
     */
    override fun initChild(data: CJPCFinishOrderListData): List<TreeItem<CJPCOrderChildListItem>> {
        try {
            // Span size equals the order count, and it is set even when that count is 0.
            setSpanSize(data.orderlist.size)
            if (data.orderlist.isEmpty()) {
                return arrayListOf()
            } else {
                // Example: with 3 orders, [0] gets startItemData and [2] gets endItemData; a
                // single order gets both.
                if (data.orderlist.size > 1) {
                    data.orderlist[0].startItemData = "1";
                    data.orderlist[data.orderlist.size - 1].endItemData = "1";
                } else {
                    data.orderlist[0].startItemData = "1";
                    data.orderlist[0].endItemData = "1";
                }
                var list: List<TreeItem<CJPCOrderChildListItem>> =
                    TreeItemFactory.createAllInGroup(
                        data.orderlist,
                        CJPCOrderChildListItem::class.java,
                        this
                    ) as List<TreeItem<CJPCOrderChildListItem>>
                // Every child shares phoneClick, so its events reach this group's callbacks.
                for (i in list) {
                    (i as CJPCOrderChildListItem?)?.setPhoneClickListener(phoneClick)
                }
                return list
            }
        } catch (e: Exception) {
            e.printStackTrace();
            return arrayListOf();
        }
    }


    /**
     * Set by either setBtnItemClickListener overload. Button and phone taps check that it is
     * initialized before using it.
     */
    lateinit var parentCallBack: ParentCallBack

    /**
     * Maps each selected row's group code to itself; null means no selection is tracked.
     */
    private var choiceMap: HashMap<String, String>? = null

    interface ParentCallBack {
        fun unfoldParentItemCode(code: String)
        fun btnItemClick(parentdata: CJPCFinishOrderListData, tag: String);
        fun phoneClick(phone: String)

    }

    /**
     * Keeps any existing choiceMap and creates an empty one only if none is set.
     */
    fun setBtnItemClickListener(onParentCallBackListener: ParentCallBack) {
        this.parentCallBack = onParentCallBackListener
        if (choiceMap == null) {
            choiceMap = HashMap()
        }
    }

    /**
     * Uses the caller's map directly, so selection changes are visible to the caller and to any
     * group given the same map.
     */
    fun setBtnItemClickListener(
        onParentCallBackListener: ParentCallBack,
        choiceMap: HashMap<String, String>
    ) {
        this.parentCallBack = onParentCallBackListener
        this.choiceMap = choiceMap
    }

    /**
     * Toggles code in choiceMap and returns true only if it is now selected, and always false when
     * there is no map. remove(key, value) needs API 24, hence the annotation; it matches because
     * every stored value equals its key.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun isSelected(code: String): Boolean {
        if (choiceMap == null) {
            return false
        } else if (choiceMap!!.containsKey(code)) {
            choiceMap!!.remove(code, code)
            return false
        } else {
            choiceMap!!.put(code, code)
            return true
        }
    }
}
