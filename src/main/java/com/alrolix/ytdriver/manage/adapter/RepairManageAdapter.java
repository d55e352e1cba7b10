/*
 * Shows repair orders, one RepairBean per repairmanageadapter row, and reports row taps and delete
 * taps by position to the ItemClickListener set with setItemClick. The host supplies the list with
 * setData and refreshes the adapter itself; a null list counts as empty. Each bind fills the text
 * fields and picks a type icon. It hides the memo, parts-fee and labour-fee rows when their values
 * are empty, and shows the delete control only when isdelete is "1".
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.RepairManageAdapter_ViewHolder;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.RepairBean;

import java.util.List;

public class RepairManageAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<RepairBean> data;
    private ItemClickListener clickListener;

    public RepairManageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData, gives zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The tap listener is attached before the data checks, so even a row left unbound still
        // forwards taps, using the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });

        // Guards against a list shorter than position and against a null entry; such rows keep
        // whatever a recycled holder showed.
        if (data == null || data.size() <= position) {
            return;
        }
        final RepairBean bean = data.get(position);
        if (bean == null) {
            return;
        }
        final RepairManageAdapter_ViewHolder viewHolder = (RepairManageAdapter_ViewHolder) holder;
        // 时间
        viewHolder.tv_createtime.setText(bean.createtime);
        // 单号
        viewHolder.tv_repairpagerno.setText(bean.repairpagerno);
        // 状态
        viewHolder.tv_stateval.setText(bean.stateval);
        // 车牌号
        viewHolder.tv_vehicleno.setText(bean.vehicleno);
        // 数据来源
        viewHolder.tv_datasourceval.setText(bean.datasourceval);
        // 是否保单
        if (bean.isBao()) {
            viewHolder.iv_type_icon.setImageResource(R.drawable.icon_badan);
        } else {
            viewHolder.iv_type_icon.setImageResource(R.drawable.icon_xiaodan);
        }
        // 数据来源标题
        viewHolder.tv_name.setText(bean.datasourceval + "单：");
        // 描述信息
        if (StringUtils.isNullOrEmpty(bean.repairmemo)) {
            viewHolder.v_repairmemo.setVisibility(View.GONE);
        } else {
            viewHolder.v_repairmemo.setVisibility(View.VISIBLE);
            viewHolder.tv_repairmemo.setText(bean.repairmemo);
        }

        // 配件费
        if (StringUtils.isNullOrEmpty(bean.totalpartsfee)) {
            viewHolder.v_totalpartsfee.setVisibility(View.GONE);
        } else {
            viewHolder.v_totalpartsfee.setVisibility(View.VISIBLE);
            viewHolder.tv_totalpartsfee.setText(bean.totalpartsfee);
        }

        // 人工费
        if (StringUtils.isNullOrEmpty(bean.totalworktimefee)) {
            viewHolder.v_totalworktimefee.setVisibility(View.GONE);
        } else {
            viewHolder.v_totalworktimefee.setVisibility(View.VISIBLE);
            viewHolder.tv_totalworktimefee.setText(bean.totalworktimefee);
        }

        // Delete taps go to itemDelete with the bind-time position; a null listener makes them do
        // nothing.
        viewHolder.v_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.itemDelete(position);
                }
            }
        });

        if ("1".equals(bean.isdelete)) {
            viewHolder.v_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.v_delete.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; every row uses this layout because viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.repairmanageadapter, null);
        return new RepairManageAdapter_ViewHolder(view);
    }

    public interface ItemClickListener {
        void itemClick(int selectedPostion);
        void itemDelete(int selectedPostion);

    }

    /**
     * Replaces the listener; null turns both callbacks off, since each click checks for it.
     */
    public void setItemClick(ItemClickListener clickListener) {

        this.clickListener = clickListener;

    }

    /**
     * Keeps the list reference and does not notify the adapter, so the host must refresh it.
     */
    public void setData(List<RepairBean> data) {
        this.data = data;
    }
}
