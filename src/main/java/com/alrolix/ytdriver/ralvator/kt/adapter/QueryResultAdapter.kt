/*
 * Shows a list of strings in a RecyclerView, one inflated row per entry, and reports taps on a
 * row's text by position. Callers pass data with setList, which redraws every row, and register
 * the tap callback with setOnItemClickListener; each bound row forwards to that callback.
 */
package com.alrolix.ytdriver.ralvator.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrolix.ytdriver.R

/**
 * Top-level, so one callback is shared by every adapter instance; it must be set before the first
 * tap, or reading it throws.
 */
private lateinit  var itemClick: (Int) -> Unit

class QueryResultAdapter(var mContext: Context) : RecyclerView.Adapter<QueryResultAdapter.MyHolder>() {

    private var mList: ArrayList<String> = ArrayList<String>()


    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(mList: ArrayList<String>) {
        this.mList = mList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClick = listener
    }

    override fun onBindViewHolder(holder: MyHolder, i: Int) {
        holder.tv_left.text = mList[i]
        holder.tv_left.setOnClickListener({
            itemClick.invoke(i)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_query_result, parent, false)
        return MyHolder(view)
    }


    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_left: TextView = itemView.findViewById(R.id.tv_name) as TextView
    }

}
