/*
 * A RecyclerView adapter that lists task stages. Each row shows start and end addresses, a status
 * text in one fixed blue, and the departure time after a fixed label. When showendstation is "0",
 * the end address, its marker and the connecting line are hidden. setDataBeans only replaces the
 * list reference, so the caller must set it before layout and must notify the adapter itself. A
 * tap on a row reports its position through the listener set by setItemClick.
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
import com.alrolix.ytdriver.manage.bean.BCTaskStageListResult;

import java.util.List;

public class BCTaskStageListAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Held by reference and never copied; it starts as null until setDataBeans is called.
     */
    protected List <BCTaskStageListResult.DataBean> mDataBeans;
    protected ItemClickListener clickListener;

    public BCTaskStageListAdapter(Context context){
        this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        BCTaskStageListResult.DataBean info=mDataBeans.get(position);

        // This cast holds because onCreateViewHolder only creates BCTaskListAdapter_ViewHolder.
        BCTaskListAdapter_ViewHolder holder= (BCTaskListAdapter_ViewHolder) holder1;

        holder.tv_place_start.setText(info.fromaddress);
        // The end address is always written, so a hidden end view still holds current text if it
        // is shown on a later bind.
        holder.tv_place_end.setText(info.toaddress);
        holder.tv_schedule_state.setText(info.statestr);
        holder.tv_schedule_state.setTextColor(ColorUtils.getColorRes(context, R.color.color_blue_1f7cf2));

        // The row shows departdatetime, not a creation time, even though it fills the
        // tv_createtime view. A null value is formatted as "null".
        String createTime=String.format("用车时间:%s",info.departdatetime);
        // Only the exact string "0" hides the three end views; any other value, null included,
        // makes all three visible. Both branches set every view, so a recycled row cannot keep an
        // earlier state.
        if ("0".equals(info.showendstation)){
            holder.v_point_end.setVisibility(View.GONE);
            holder.v_dividerline.setVisibility(View.GONE);
            holder.tv_place_end.setVisibility(View.GONE);
        }else{
            holder.v_point_end.setVisibility(View.VISIBLE);
            holder.v_dividerline.setVisibility(View.VISIBLE);
            holder.tv_place_end.setVisibility(View.VISIBLE);
        }
        holder.tv_createtime.setText(createTime);

        // The middle view is hidden on every row.
        holder.v_middle.setVisibility(View.GONE);

        // The listener is replaced on every bind and captures this bind's position; taps do
        // nothing while no ItemClickListener is set.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null)
                    clickListener.itemClick(position);
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same view_rec_bc_task layout as BCOrderStageListAdapter.
        BCTaskListAdapter_ViewHolder holder1=new BCTaskListAdapter_ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_rec_bc_task, null)
        );
        return holder1;
    }

    @Override
    public int getItemCount() {
        // The list must be set before the RecyclerView asks for a count; a null list throws here.
        return mDataBeans.size();
    }

    public void setDataBeans(List <BCTaskStageListResult.DataBean> dataBeans) {
        this.mDataBeans=dataBeans;
    }

    private class BCTaskListAdapter_ViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView  rec;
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

        public BCTaskListAdapter_ViewHolder(@NonNull View view) {
            super(view);

            ll_top=view.findViewById(R.id.ll_top);
            iv_type_icon=view.findViewById(R.id.iv_type_icon);
            tv_typename=view.findViewById(R.id.tv_typename);
            v_middle=view.findViewById(R.id.v_middle);
            rl_time_address=view.findViewById(R.id.rl_time_address);
            tv_place_start=view.findViewById(R.id.tv_place_start);
            tv_place_end=view.findViewById(R.id.tv_place_end);
            v_point_start=view.findViewById(R.id.v_point_start);
            v_point_end=view.findViewById(R.id.v_point_end);
            v_dividerline=view.findViewById(R.id.v_dividerline);
            tv_schedule_state=view.findViewById(R.id.tv_schedule_state);
            v_bottom_line=view.findViewById(R.id.v_bottom_line);
            ll_bottom_btn=view.findViewById(R.id.ll_bottom_btn);
            tv_createtime=view.findViewById(R.id.tv_createtime);
        }
    }
    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener=clickListener;
    }
    public interface ItemClickListener {
        void itemClick(int postion);
    }
}
