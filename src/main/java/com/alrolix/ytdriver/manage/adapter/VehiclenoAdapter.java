/*
 * Lists vehicles as rows showing a plate number and a vehicle type name, and reports the position
 * of a tapped row to an optional listener. setList replaces the list and calls
 * notifyDataSetChanged, so every visible row is bound again after each call. Each bind reads the
 * bean at that position and sets a click on the row's container.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.VehiclelistBean;

import java.util.List;

public class VehiclenoAdapter extends RecyclerView.Adapter<VehiclenoAdapter.MyHolder> {
    private Context mContext;
    private List<VehiclelistBean> mList;//需要展示的数据
    private OnItemClickListener mListener;//item点击事件

    public VehiclenoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never reads mList before setList is
        // called.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<VehiclelistBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Each element must be non-null, or reading vehicleno throws NullPointerException.
        holder.tv_vehicleno.setText(mList.get(position).vehicleno);
        holder.tv_vehicle_name.setText(mList.get(position).vehicletypename);
        // The click is on ll_container rather than on itemView, so taps outside that layout are
        // not reported. mListener is read when the click happens.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_of_vehicleno, parent, false));
        return holder;
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Finds the three views once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_vehicleno;
        TextView tv_vehicle_name;
        LinearLayout ll_container;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_vehicleno = itemView.findViewById(R.id.tv_vehicleno);
            tv_vehicle_name = itemView.findViewById(R.id.tv_vehicle_name);
            ll_container = itemView.findViewById(R.id.ll_container);

        }
    }
}
