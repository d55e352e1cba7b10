/*
 * RecyclerView adapter that shows each string in list as one text item and reports a tap as (text,
 * position) through mListen. setListeren must be called before any item is tapped, because mListen
 * is lateinit and calling it while unset throws.
 */
package com.alrolix.ytdriver.equipment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.R

class KeyBoardAdapter : RecyclerView.Adapter<KeyBoardAdapter.ViewHolder> {
    var mContext: Context
    /**
     * Setting this redraws every item. onBindViewHolder does not read it.
     */
    var lastPosition = -1
        set(position) {
            field = position
            notifyDataSetChanged()
        }

    var list: List<String>
    lateinit var  mListen:  (String, Int) -> Unit
    constructor(context: Context, list: List<String>) {
        mContext = context;
        this.list = list;
    }

    fun setListeren(listener: (String, Int) -> Unit){
        mListen = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = list.get(position);

        holder.tv_name.text = item

        holder.tv_name.setOnClickListener{
            // The item and position are captured when the view is bound.
            mListen(item,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_ketboard, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        var tv_name: TextView

        constructor(view: View) : super(view) {
            tv_name =  view.findViewById(R.id.tv_name)
        }
    }
}
