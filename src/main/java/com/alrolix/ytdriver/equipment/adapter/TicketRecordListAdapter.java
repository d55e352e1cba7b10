/*
 * Shows sold-ticket records, one row each with departure and arrival station names, serial number,
 * sale time, price, and a label that is visible when the record's isscan is 1. The list and
 * context come only from the constructor.
 */
package com.alrolix.ytdriver.equipment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.equipment.bean.SellRecordsBean;

import java.util.List;

public class TicketRecordListAdapter extends RecyclerView.Adapter<TicketRecordListAdapter.TicketViewHolder> {

    private List<SellRecordsBean.TicketBean> mList;
    private Context mContext;


    public TicketRecordListAdapter(Context context, List<SellRecordsBean.TicketBean> lis) {
        this.mList = lis;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {

        SellRecordsBean.TicketBean ticketBean = mList.get(position);
        // A null entry returns early, so the recycled holder keeps whatever it showed for its
        // previous record.
        if (ticketBean == null) {
            return;
        }
        holder.tv_depart.setText(StringUtils.nullToEmpty(ticketBean.startstationname));
        holder.tv_arrive.setText(StringUtils.nullToEmpty(ticketBean.endstationname));
        holder.tv_number.setText(String.valueOf(ticketBean.serialnumber));
        // Any isscan value other than 1 hides the label but keeps its space in the row.
        if (ticketBean.isscan == 1) {
            holder.tv_label.setVisibility(View.VISIBLE);
        } else {
            holder.tv_label.setVisibility(View.INVISIBLE);
        }
        // Shows only the part after the first space, e.g. "abc 10:15" splits to ["abc", "10:15"]
        // and displays 10:15; with no space the row shows "--". tickettime must be non-null, since
        // split is called on it directly.
        String[] strArray = ticketBean.tickettime.split(" ");
        if (strArray.length  >= 2) {
            holder.tv_time.setText(strArray[1]);
        }  else {
            holder.tv_time.setText("--");
        }
        holder.tv_price.setText(StringUtils.nullToEmpty(ticketBean.ticketprice));
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equipment_ticket_record, parent, false));
    }

    /**
     * Caches the row's views once per holder so each bind only sets text and visibility.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView tv_depart ;
        TextView tv_arrive ;
        TextView tv_time ;
        TextView tv_price ;
        TextView tv_line ;
        TextView tv_label ;
        TextView tv_number ;
        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_depart = itemView.findViewById(R.id.tv_depart);
            tv_arrive = itemView.findViewById(R.id.tv_arrive);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_line = itemView.findViewById(R.id.tv_line);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_number = itemView.findViewById(R.id.tv_number);

        }
    }


}
