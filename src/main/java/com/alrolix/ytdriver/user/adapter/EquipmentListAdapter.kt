/*
 * Shows plugin entries in a RecyclerView, each with a name and an action label. While a row binds,
 * the adapter picks the label from the entry's code, a package-install check and lastPosition. It
 * then writes a matching status into the bean, so the list's beans change as rows are drawn. Taps
 * on the label go to the listener given through setListeren.
 */
package com.alrolix.ytdriver.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.user.bean.PluginListBean

/**
*
* 我的设备
*/

class EquipmentListAdapter(var mContext: Context, var list: List<PluginListBean>) : RecyclerView.Adapter<EquipmentListAdapter.ViewHolder>() {
    private val CODE = "device"
    /**
     * This is lateinit, so a tap before setListeren has been called throws.
     */
    lateinit var mListen: (PluginListBean, Int) -> Unit


    /**
     * -1 matches no row; setting it redraws all rows so the chosen one shows the in-progress
     * label.
     */
    var lastPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setListeren(listener: (PluginListBean, Int) -> Unit) {
        mListen = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val listData = list.get(position)

        holder.tv_name.setText(listData.name)

        if (CODE == listData.code) {
            if (DisplayUtils.isPackageInstalled(mContext, "cn.alrolix.quiment")) {
                holder.tv_state.setText("移除")
                listData.status = "2"
            } else {
                holder.tv_state.setText("安装")
                listData.status = "1"
            }
        } else {
            //其他可以安装
            holder.tv_state.setText("安装")
            listData.status = "1"
        }

        // Checked last so it overrides the label and status chosen above, e.g. "2" becomes "3".
        if (lastPosition == position) {
            holder.tv_state.setText("安装中")
            listData.status = "3"
        }

        holder.tv_state.setOnClickListener {
            mListen.invoke(listData, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_equipment, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_name: TextView = view.findViewById(R.id.tv_name)
        var tv_state: TextView = view.findViewById(R.id.tv_state)
    }
}
