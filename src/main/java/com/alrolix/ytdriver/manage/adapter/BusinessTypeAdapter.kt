/*
 * Shows business types as buttons that can be picked several at a time, keeping the picked items
 * in a set owned by the adapter. A tap on a row calls toggleSelection. That method, and every bulk
 * change (clearAll, selectAll, setSelectItemCode), rebinds every row and then calls the listener
 * with the current selection. onBindViewHolder draws each row as filled or outlined depending on
 * whether its item is in the set. updateData replaces the rows but leaves the set as it was.
 */
package com.alrolix.ytdriver.manage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.ralvator.kt.bean.DispatchOrderConditionsResult

class BusinessTypeAdapter(
    private val context: Context,
    private val dataList: MutableList<DispatchOrderConditionsResult.BusinessList>
) : RecyclerView.Adapter<BusinessTypeAdapter.ViewHolder>() {

    // 记录选中项的集合
    private val selectedItems = mutableSetOf<DispatchOrderConditionsResult.BusinessList>()

    // 选中项变化的回调接口
    interface OnSelectionChangedListener {
        fun onSelectionChanged(selectedItems: Set<DispatchOrderConditionsResult.BusinessList>)
    }

    // 选中项变化的监听器
    private var selectionChangedListener: OnSelectionChangedListener? = null

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        this.selectionChangedListener = listener
    }

    // 通知选中项变化
    private fun notifySelectionChanged() {
        // The adapter's own set is passed to the listener, so the listener sees later changes to
        // it unless it copies it.
        selectionChangedListener?.onSelectionChanged(selectedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_business_type, parent, false)
        return ViewHolder(view)
    }

    // 创建 ViewHolder 类
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.tvItemName)

        /**
         * isSelected is also put on the view itself, so any state-based drawables on it follow the
         * selection along with the background and text color set below.
         */
        fun bind(item: String, isSelected: Boolean) {
            textView.text = item
            textView.isSelected = isSelected

            if (isSelected) {
                textView.setBackgroundResource(R.drawable.btn_blue_fill)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
            } else {
                textView.setBackgroundResource(R.drawable.btn_blue_stroke)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_functionSelected));
            }
        }
    }

    // 绑定数据，点击时切换选中状态（多选）
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        val isSelected = selectedItems.contains(item)
        holder.bind(item.businesstypename, isSelected)

        // The listener is set again on every bind and holds that bind's item, so a recycled view
        // toggles the item it currently shows.
        holder.itemView.setOnClickListener {
            toggleSelection(item)
        }
    }

    override fun getItemCount(): Int = dataList.size

    // 更新数据的方法
    fun updateData(newBusinessList: List<DispatchOrderConditionsResult.BusinessList>) {
        // The selection set is untouched, so items that are no longer in dataList stay selected
        // until clearAll, selectAll or setSelectItemCode runs.
        dataList.clear()
        dataList.addAll(newBusinessList)
        notifyDataSetChanged()
    }

    // 切换指定项的选中状态
    fun toggleSelection(item: DispatchOrderConditionsResult.BusinessList) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        notifyDataSetChanged() // 刷新UI
        notifySelectionChanged() // 通知选中项变化
    }

    // 清空所有选中项
    fun clearAll() {
        selectedItems.clear()
        notifyDataSetChanged() // 刷新UI
        notifySelectionChanged() // 通知选中项变化
    }

    // 全选
    fun selectAll() {
        selectedItems.clear()
        // The set now holds exactly the current dataList items, with duplicates merged.
        selectedItems.addAll(dataList)
        notifyDataSetChanged() // 刷新UI
        notifySelectionChanged() // 通知选中项变化
    }

    // 是否全选
    fun isAllSelected(): Boolean {
        // This checks that every current item is selected, so an empty list counts as all selected.
        return selectedItems.containsAll(dataList)
    }

    /**
     * Replaces the selection with the items whose businesstype matches one of the codes. find
     * takes the first match in list order, codes with no match are skipped, and repeated codes add
     * nothing new. For example, codes ["a","x"] with only "a" in the list select one item.
     */
    fun setSelectItemCode(lists: List<String>) {
        selectedItems.clear()

        // 根据编码找到对应的对象并添加到选中项
        lists.forEach { code ->
            val item = dataList.find { it.businesstype == code }
            if (item != null) {
                selectedItems.add(item)
            }
        }

        // 刷新UI
        notifyDataSetChanged()
        // 通知选中项变化
        notifySelectionChanged()
    }
}
