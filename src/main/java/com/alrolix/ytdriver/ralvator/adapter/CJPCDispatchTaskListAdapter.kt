/*
 * Shows driver tasks (CJPCDriverTaskBean) as single-choice rows on top of ChoiceRecycleAdapter and
 * reports the tapped position to one optional callback. convert fills the text fields on each
 * bind, colors a status badge from taskstatus, and installs a fresh click listener on the row
 * root. A tap first updates the parent adapter's choice and then calls the callback registered
 * through setItemClickListener. The callback therefore runs after the new selection has been
 * applied.
 */
package com.alrolix.ytdriver.ralvator.adapter

import android.graphics.Color
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.databinding.ItemCjpcDispatcherTaskListBinding
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverTaskBean
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.noober.background.drawable.DrawableCreator
import com.ta.TAApplication

class CJPCDispatchTaskListAdapter(
    layoutId: Int, list: MutableList<CJPCDriverTaskBean>
) : ChoiceRecycleAdapter<CJPCDriverTaskBean, BaseDataBindingHolder<ItemCjpcDispatcherTaskListBinding>>(layoutId, list) {
    /**
     * This is null until setItemClickListener is called. Until then, taps still change the choice
     * but report nothing.
     */
    private var itemClick: ((Int) -> Unit)? = null
    fun setItemClickListener(onClickListener: (Int) -> Unit) {
        this.itemClick = onClickListener
    }

    override fun convert(holder: BaseDataBindingHolder<ItemCjpcDispatcherTaskListBinding>, item: CJPCDriverTaskBean) {
        val binding = holder.dataBinding
        if (binding != null) {
            // The icon shows the adapter's choice. A tap makes this row the single choice, and
            // the rows it changes are rebound.
            binding.iconImage.setImageResource(if (isSelected(holder.layoutPosition)) R.drawable.ic_choice_selected2 else R.drawable.ic_choice_no_select2)
            // The listener reads holder.layoutPosition when tapped, not when bound. It therefore
            // reports the row's current position even if items above it have moved since the bind.
            binding.rootLayout.setOnClickListener {
                setChoice(holder.layoutPosition)
                itemClick?.invoke(holder.layoutPosition)
            }
            binding.addressText.setText(item.taskcode)
            binding.statusText.setText(item.startstationname)
            binding.timeText.setText(item.endstationname)
            binding.remarkText.setText(item.departtime)
            binding.noteText.setText(item.vehiclenoval)
            binding.subtitleText.setText(item.drivernamephone)
            // The badge fill follows taskstatus: "1" gives "#eb2e0f", "2" gives "#fe9100", and any
            // other value, null included, keeps "#999999".
            var backgrendColor = "#999999"
            val taskstatus = item.taskstatus
            if (taskstatus == "1") {
                backgrendColor = "#eb2e0f"
            } else if (taskstatus == "2") {
                backgrendColor = "#fe9100"
            }

            // Only the first and third corner arguments get the radius from dipToPx(…, 13); the
            // other two corners stay square.
            val drawable = DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(backgrendColor))
                .setCornersRadius(
                    CommonUtils.dipToPx(TAApplication.getApplication(), 13).toFloat(),
                    0f,
                    CommonUtils.dipToPx(TAApplication.getApplication(), 13).toFloat(),
                    0f
                )
                .build()
            // The badge text comes from taskstatusval, and its color is chosen separately from the
            // taskstatus code above.
            binding.badgeText.setText(item.taskstatusval)
            binding.badgeText.setBackground(drawable)
            binding.amountText.setText(item.orderpassengernum)
        }
    }
}
