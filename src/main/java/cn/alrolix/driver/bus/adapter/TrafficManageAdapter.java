/*
 * Renders TrafficBean records in RecyclerView rows showing invoice number, status, amounts, times,
 * route, schedule and ticket figures. The status text is coloured from the bean's status code. Row
 * taps go by position to an optional ItemClickListener. The bound list is held by reference,
 * whether it came from the constructor or from setData.
 */
package cn.alrolix.driver.bus.adapter;

import com.alrolix.ytdriver.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrolix.driver.bus.bean.TrafficBean;

import java.util.List;

public class TrafficManageAdapter extends RecyclerView.Adapter<TrafficManageAdapter.ViewHolder> {
    private Context mContext;
    private List<TrafficBean> data;
    private ItemClickListener clickListener;

    /**
     * Swaps the list reference without notifying the RecyclerView. The screen changes only after
     * the caller triggers a notify or the rows rebind.
     */
    public void setData(List<TrafficBean> data) {
        this.data = data;
    }

    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TrafficManageAdapter(Context mContext, List<TrafficBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list, which setData(null) can produce, shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Attached before the data checks, so a row whose bean is null or out of range still
        // reports taps, using the position captured when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
        if (data != null && data.size() > position) {
            TrafficBean bean = data.get(position);
            if (bean == null)
                return;
            holder.tv_code.setText(bean.departinvoicesno);
            holder.tv_verifystatustext.setText(bean.statusname);
            holder.tv_transportamount.setText(bean.totalmoney);
            holder.tv_createtime.setText(bean.createtime);
            holder.tv_routename.setText(bean.routename);
            holder.tv_schedulecode.setText(bean.schedulecode);
            holder.tv_departtime.setText(bean.departtime);
            holder.tv_number.setText(bean.ticketcount);
            holder.tv_ticketrevenue.setText(bean.ticketmoney);
            // Starts at the red value so that every path leaves a valid colour string for
            // Color.parseColor.
            String color="#FF3300";
            // Status strings map to colours: "1" and "-1" are red; "0", "2" and any unlisted code
            // are blue; "3" is orange. The default label sits above case "3", but a switch matches
            // by label, so "3" still reaches orange while, say, "5" falls to blue.
            switch (bean.status){
                case "1":
                    color="#FF3300";
                    break;
                case "-1":
                    color="#FF3300";
                    break;
                case "0":
                    color="#009DFE";
                    break;
                case "2":
                default:
                    color="#009DFE";
                    break;
                case "3":
                    color="#FE9100";
                    break;
            }
            // Set on every bind of a non-null bean, so a recycled holder does not keep the
            // previous row's status colour.
            holder.tv_verifystatustext.setTextColor(Color.parseColor(color));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_traffic_manage, viewGroup, false);
        return new ViewHolder(convertView);

    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_verifystatustext;
        public TextView tv_bussinesstypetext;
        public TextView tv_code;
        public LinearLayout v_top_bc;
        public TextView tv_schedulecode;
        public TextView tv_departtime;
        public TextView tv_routename;
        public TextView tv_transportamount;
        public TextView tv_number;
        public TextView tv_ticketrevenue;
        public TextView tv_createtime;

        /**
         * Looks up each view once per holder, so binding does not repeat findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_verifystatustext = (TextView) itemView.findViewById(R.id.tv_verifystatustext);
            tv_bussinesstypetext = (TextView) itemView.findViewById(R.id.tv_bussinesstypetext);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            v_top_bc = (LinearLayout)itemView.findViewById(R.id.v_top_bc);
            tv_schedulecode = (TextView) itemView.findViewById(R.id.tv_schedulecode);
            tv_departtime = (TextView) itemView.findViewById(R.id.tv_departtime);
            tv_routename = (TextView) itemView.findViewById(R.id.tv_routename);
            tv_transportamount = (TextView) itemView.findViewById(R.id.tv_transportamount);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_ticketrevenue = (TextView) itemView.findViewById(R.id.tv_ticketrevenue);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
        }
    }
}
