/*
 * Shows each TrafficBean's code in a row and reports row taps by position to an ItemClickListener.
 * setData only stores the list reference, so the owner must trigger a refresh after replacing it.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.TrafficManageAdapter_ViewHolder;
import com.alrolix.ytdriver.manage.bean.TrafficBean;

import java.util.List;

public class SlideslipToDeleteAdapter extends RecyclerView.Adapter {
    private List<TrafficBean> data;
    private ItemClickListener clickListener;
    private Context context;

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public SlideslipToDeleteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener is set before the data guard, so every bound row reports taps,
        // including one whose bean is null. The position is the index at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
        TrafficManageAdapter_ViewHolder mHolder =(TrafficManageAdapter_ViewHolder) holder;
        // With a null or too-short list, or a null bean, the holder keeps the code text from its
        // previous bind.
        if (null == data || data.size() <= position) {
            return;
        }
        TrafficBean mBean = data.get(position);
        if (mBean == null) {
            return;
        }
        mHolder.tv_code.setText(mBean.code);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrafficManageAdapter_ViewHolder mHolder = new TrafficManageAdapter_ViewHolder(LayoutInflater.from(context).inflate(2131493258, null));

        return mHolder;
    }

    /**
     * No notify call happens here, so rows change only after the caller notifies the adapter.
     */
    public void setData(List<TrafficBean> data){
        this.data = data;
    }

    public interface ItemClickListener{
        void itemClick(int position);
    }

    public void setItemClick(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
