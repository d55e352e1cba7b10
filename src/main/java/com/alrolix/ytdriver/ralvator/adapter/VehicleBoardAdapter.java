/*
 * Lists vehicles, each row showing its number, brand, organisation, seat count and a
 * StatusBoardView timeline built from the bean's time scale entries. onBindViewHolder copies the
 * bean's fields into the ViewHolder's views, then lets setStatusBoard show or hide the timeline.
 * Taps anywhere on the row, including the board, go to one ItemClick callback with that row's
 * bean.
 */
package com.alrolix.ytdriver.ralvator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ralvator.bean.TimescalelistBean;
import com.alrolix.ytdriver.ralvator.bean.VehicleBoardBean;
import com.alrolix.ytdriver.ralvator.view.StatusBoardView;

import java.util.List;

public class VehicleBoardAdapter extends RecyclerView.Adapter<VehicleBoardAdapter.ViewHolder> {
    /**
     * Receives the bean of the tapped row, whether the tap landed on the row itself or on its
     * board.
     */
    public interface ItemClick {
        void onItemClick(VehicleBoardBean.OrgvehiclelistBean item);
    }

    /**
     * Holds the caller's list by reference; a null list means zero rows.
     */
    private List<VehicleBoardBean.OrgvehiclelistBean> list;

    private Context mContext;
    private ItemClick itemClick;

    public VehicleBoardAdapter(Context context, List<VehicleBoardBean.OrgvehiclelistBean> data) {
        mContext = context;
        list = data;
    }

    /**
     * The board is only updated when the vehicle has time scale entries. Otherwise the board is
     * hidden so a recycled row shows no earlier timeline.
     */
    private void setStatusBoard(ViewHolder holder, VehicleBoardBean.OrgvehiclelistBean bean) {
        if (bean.getTimescalelist() != null && bean.getTimescalelist().size() != 0) {
            List<TimescalelistBean> timeScaleList = bean.getTimescalelist();
            holder.v_status.setStatusist(timeScaleList);
            holder.v_status.setVisibility(View.VISIBLE);
        } else {
            holder.v_status.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Guards an empty or null list, which getItemCount already reports as zero rows.
        if (list == null || list.size() == 0) return;
        final VehicleBoardBean.OrgvehiclelistBean vehicleBean = list.get(i);
        holder.tv_car_number.setText(vehicleBean.getVehicleno());
        holder.tv_vehicle_brand.setText(vehicleBean.getVehicletypebrandname());
        holder.tv_org_name.setText(vehicleBean.getOrgname());
        holder.tv_seat.setText(vehicleBean.getSeatnum());

        setStatusBoard(holder, vehicleBean);
        // itemClick is called without a null check, so setItemClick must run before the user can
        // tap a row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(vehicleBean);
            }
        });

        // Setting a click listener makes the board clickable, so it takes the taps over its own
        // area; this second listener sends those taps to the same callback.
        holder.v_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(vehicleBean);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ytdriver_adapter_vehicle_board, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Binding writes only to the value views and the board; the label views and the icon are
     * looked up here, but nothing in this adapter changes them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_car_number;
        TextView tv_vehicle_brand_text;
        TextView tv_vehicle_brand;
        TextView tv_org_name_text;
        TextView tv_org_name;
        ImageView iv_icon;
        TextView tv_seat_text;
        TextView tv_seat;
        StatusBoardView v_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_car_number = (TextView) itemView.findViewById(R.id.tv_car_number);
            tv_vehicle_brand_text = (TextView) itemView.findViewById(R.id.tv_vehicle_brand_text);
            tv_vehicle_brand = (TextView) itemView.findViewById(R.id.tv_vehicle_brand);
            tv_org_name_text = (TextView) itemView.findViewById(R.id.tv_org_name_text);
            tv_org_name = (TextView) itemView.findViewById(R.id.tv_org_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_seat_text = (TextView) itemView.findViewById(R.id.tv_seat_text);
            tv_seat = (TextView) itemView.findViewById(R.id.tv_seat);
            v_status = (StatusBoardView) itemView.findViewById(R.id.v_status);
        }
    }
}
