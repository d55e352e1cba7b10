/*
 * Lists fuel or energy records as cards in a RecyclerView, built from a list of FuelBean, and
 * reports taps on a card or its delete icon by position through ItemClickListener. The caller
 * supplies the data with setData and the listener with setItemClick.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.EnergyManageAdapter_ViewHolder;
import com.alrolix.ytdriver.manage.bean.FuelBean;

import java.util.List;

public class EnergyManageAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<FuelBean> data;

    public EnergyManageAdapter(Context context){
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the XML root's layout params are replaced by
        // the RecyclerView's defaults.
        View view=LayoutInflater.from(context).inflate(2131493211,null);
        return new EnergyManageAdapter_ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before data
        // arrives.
        return data==null?0:data.size();
    }

    /**
     * The adapter is not notified here. The caller must call notifyDataSetChanged after setting
     * the data.
     */
    public void setData(List<FuelBean> data) {
        this.data = data;
    }

    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The tap listener is attached before the data checks, so a row with a missing or null
        // bean still reports its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.itemClick(position);
                }
            }
        });
        EnergyManageAdapter_ViewHolder viewHolder= (EnergyManageAdapter_ViewHolder) holder;
        // This guard returns if the list is shorter than the position, so a bind after the list
        // shrank does not throw.
        if (data==null||data.size()<=position){
            return;
        }
        final FuelBean bean = data.get(position);
        if (bean==null){
            return;
        }
        viewHolder.tv_createtime.setText(bean.createtime);
        viewHolder.tv_totalfee.setText(bean.totalfee);
        viewHolder.tv_filldate.setText(bean.filldate);
        viewHolder.tv_fueldescribe.setText(bean.fueldescribe);
        // The fuel kind name fills all three labels, with the same "加" prefix on each.
        viewHolder.tv_title_add.setText("加"+bean.fuelkindname);
        viewHolder.tv_sub_name.setText("加" +bean.fuelkindname+"：");
        viewHolder.tv_sub_date.setText("加" +bean.fuelkindname+"日期：");
        viewHolder.tv_statename.setText(bean.statename);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.itemDelete(position);
                }
            }
        });
        // The delete icon is visible only when isdelte is "1". Any other value, null included,
        // hides it, although its listener is still attached.
        if ("1".equals(bean.isdelte)){
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imageView.setVisibility(View.GONE);

        }
    }

    /**
     * This listener may stay null. Both click paths check it before calling.
     */
    private ItemClickListener clickListener;
    public void setItemClick(ItemClickListener clickListener){
        this.clickListener=clickListener;
    }
    public interface ItemClickListener{
        void itemClick(int position);
        void itemDelete(int position);
    }
}
