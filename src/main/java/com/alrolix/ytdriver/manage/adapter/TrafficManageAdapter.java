/*
 * Binds TrafficBean records to rows of ad_traffic_manage_item, held in a
 * TrafficManageAdapter_ViewHolder. setData only stores the list and setItemClick only stores an
 * optional listener; neither one notifies the adapter. Each bind sets a row click that reports the
 * position, then fills the text fields. The package and express cost groups are shown only for
 * filled values other than "0", and the number and revenue row is shown for every business type
 * except "4".
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.TrafficManageAdapter_ViewHolder;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.TrafficBean;

import java.util.List;

public class TrafficManageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TrafficBean> data;//需要展示的数据
    /**
     * May stay null; clicks are then ignored.
     */
    private ItemClickListener clickListener;//item点击事件

    public TrafficManageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Set before the data checks, so rows with a null bean or an index out of range still
        // report clicks. clickListener is read when the click happens, so a listener set later
        // works without rebinding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
        TrafficManageAdapter_ViewHolder viewHolder = (TrafficManageAdapter_ViewHolder) holder;
        // On a null list, an index out of range or a null bean, nothing below runs, and a recycled
        // row keeps the text of the bean it showed before.
        if (data != null && data.size() > position) {
            TrafficBean bean = data.get(position);
            if (bean == null) {
                return;
            }
            viewHolder.tv_bussinesstypetext.setText(bean.bussinesstypetext);
            viewHolder.tv_code.setText(bean.code);
            viewHolder.tv_verifystatustext.setText(bean.verifystatustext);
            viewHolder.tv_transportamount.setText(bean.transportamount);
            // A packagecost of "12" shows the group with "12"; "0" or a value that isNullOrEmpty
            // accepts hides it. Only the exact text "0" is compared, so "0.00" is still shown.
            if (!StringUtils.isNullOrEmpty(bean.packagecost) && !"0".equals(bean.packagecost)) {
                viewHolder.v_packagecost.setVisibility(View.VISIBLE);
                viewHolder.tv_packagecost.setText(bean.packagecost);
            } else {
                viewHolder.v_packagecost.setVisibility(View.GONE);
            }
            // Same rule as the package cost: an empty value or the exact text "0" hides the
            // express cost group.
            if (!StringUtils.isNullOrEmpty(bean.expresscost) && !"0".equals(bean.expresscost)) {
                viewHolder.v_expresscost.setVisibility(View.VISIBLE);
                viewHolder.tv_expresscost.setText(bean.expresscost);
            } else {
                viewHolder.v_expresscost.setVisibility(View.GONE);
            }
            viewHolder.tv_createtime.setText(bean.createtime);
            viewHolder.tv_routename_left.setText(bean.routename);
            viewHolder.tv_schedulecode.setText(bean.schedulecode);
            viewHolder.tv_departtime.setText(bean.departtime);
            // Type "4" hides the table row holding number and revenue. Every other type shows it
            // and fills both. v_top_bc is visible either way.
            if ("4".equals(bean.bussinesstype)) {
                viewHolder.v_top_bc.setVisibility(View.VISIBLE);
                viewHolder.tableRow.setVisibility(View.GONE);
            } else {
                viewHolder.v_top_bc.setVisibility(View.VISIBLE);
                viewHolder.tableRow.setVisibility(View.VISIBLE);
                // Only this branch writes number and revenue, so for type "4" those hidden views
                // keep whatever text they held before.
                viewHolder.tv_number.setText(bean.number);
                viewHolder.tv_ticketrevenue.setText(bean.ticketrevenue);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrafficManageAdapter_ViewHolder viewHolder = new TrafficManageAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_traffic_manage_item, parent, false));
        return viewHolder;
    }

    public void setData(List<TrafficBean> data) {
        this.data = data;
    }

    /**
     * Passing null turns row clicks off, because onClick checks the listener for null.
     */
    public void setItemClick(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface ItemClickListener {
        void itemClick(int index);
    }
}
