/*
 * A RecyclerView adapter that lists order stages. Each row shows the start address, an end address
 * that can be hidden, a status text in one fixed blue, and the creation time after a fixed label.
 * setDataBeans only swaps the list reference, so the caller must supply a list before the
 * RecyclerView asks for the count and must call notifyDataSetChanged itself. A tap on a row
 * reports its position through the listener set by setItemClick.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.manage.bean.BCOrderStageListResult;

import java.util.List;

public class BCOrderStageListAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * The list is held by reference, so changes the caller makes to it show up only after the
     * caller notifies the adapter.
     */
    protected List <BCOrderStageListResult.DataBean> mDataBeans;
    protected ItemClickListener clickListener;

    public BCOrderStageListAdapter(Context context){
        this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        BCOrderStageListResult.DataBean info=mDataBeans.get(position);

        // This cast holds because onCreateViewHolder never creates any other holder type.
        BCOrderStageListAdapter_ViewHolder holder= (BCOrderStageListAdapter_ViewHolder) viewHolder;

        holder.tv_place_start.setText(info.fromaddress);
        // Only the exact string "0" hides the end address, its marker and the connecting line; any
        // other value, null included, shows them. All three are set on both branches, so a
        // recycled row never keeps a state from earlier.
        if("0".equals(info.showendstation)){
            holder.tv_place_end.setVisibility(View.GONE);
            holder.v_point_end.setVisibility(View.GONE);
            holder.v_dividerline.setVisibility(View.GONE);
        }else{
            holder.tv_place_end.setVisibility(View.VISIBLE);
            holder.v_point_end.setVisibility(View.VISIBLE);
            holder.v_dividerline.setVisibility(View.VISIBLE);
        }
        // The end text is set even while it is hidden, so the row is already correct if the same
        // holder is later bound to a row that shows it.
        holder.tv_place_end.setText(info.toaddress);

        holder.tv_schedule_state.setText(info.statestr);
        // The colour is the same for every state string; only the text changes.
        holder.tv_schedule_state.setTextColor(ColorUtils.getColorRes(context, R.color.color_blue_1f7cf2));



        // A null createtime is formatted by String.format as the text "null" after the label.
        String createTime=String.format("预约提交时间:%s",info.createtime);
        holder.tv_createtime.setText(createTime);

        // The middle view is hidden on every row, whatever data it holds.
        holder.v_middle.setVisibility(View.GONE);

        // A new listener is attached on each bind and captures that bind's position. With no
        // ItemClickListener set, a tap does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null)
                    clickListener.itemClick(position);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The same view_rec_bc_task layout is used by BCTaskStageListAdapter, so both holders look
        // up the same ids.
        BCOrderStageListAdapter_ViewHolder viewHolder=new BCOrderStageListAdapter_ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_rec_bc_task, null)
        );
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Throws if setDataBeans has not been called first, because the list starts as null.
        return mDataBeans.size();
    }


    public void setDataBeans(List <BCOrderStageListResult.DataBean> dataBeans) {
        this.mDataBeans=dataBeans;
    }

    private class BCOrderStageListAdapter_ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rec;
        LinearLayout ll_top;
        ImageView iv_type_icon;
        TextView tv_typename;
        View v_middle;
        LinearLayout rl_time_address;
        TextView tv_place_start;
        TextView tv_place_end;
        View v_point_start;
        View v_point_end;
        View v_dividerline;
        TextView tv_schedule_state;
        View v_bottom_line;
        LinearLayout ll_bottom_btn;
        TextView tv_createtime;

        public BCOrderStageListAdapter_ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_top=itemView.findViewById(R.id.ll_top);
            iv_type_icon=itemView.findViewById(R.id.iv_type_icon);
            tv_typename=itemView.findViewById(R.id.tv_typename);
            v_middle=itemView.findViewById(R.id.v_middle);
            rl_time_address=itemView.findViewById(R.id.rl_time_address);
            tv_place_start=itemView.findViewById(R.id.tv_place_start);
            tv_place_end=itemView.findViewById(R.id.tv_place_end);
            v_point_start=itemView.findViewById(R.id.v_point_start);
            v_point_end=itemView.findViewById(R.id.v_point_end);
            v_dividerline=itemView.findViewById(R.id.v_dividerline);
            tv_schedule_state=itemView.findViewById(R.id.tv_schedule_state);
            v_bottom_line=itemView.findViewById(R.id.v_bottom_line);
            ll_bottom_btn=itemView.findViewById(R.id.ll_bottom_btn);
            tv_createtime=itemView.findViewById(R.id.tv_createtime);
        }
    }
    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener=clickListener;
    }
    public interface ItemClickListener {
        void itemClick(int postion);
    }
}
