/*
 * Binds a list of driver records to RecyclerView rows, each showing the driver's name, phone,
 * organisation name and getEnumber value, a fixed driver icon, and a StatusBoardView fed with that
 * driver's timescale list. The list reference is kept as passed in, so later changes to it appear
 * only after the caller notifies the adapter. Taps on the whole row and on the status board both
 * go to the ItemClick callback registered through setItemClick, carrying the record bound to that
 * row.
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
import com.alrolix.ytdriver.ralvator.bean.DriverBoardBean;
import com.alrolix.ytdriver.ralvator.bean.TimescalelistBean;
import com.alrolix.ytdriver.ralvator.view.StatusBoardView;

import java.util.List;

public class DriverBoardAdapter extends RecyclerView.Adapter<DriverBoardAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports 0 and onBindViewHolder returns before touching any
     * view.
     */
    private List<DriverBoardBean.OrgdriverlistBean> list;
    private Context mContext;
    private ItemClick itemClick;

    public DriverBoardAdapter(Context mContext, List<DriverBoardBean.OrgdriverlistBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemClick(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(list==null || list.size()==0){
            return;
        }
        DriverBoardBean.OrgdriverlistBean orgdriverlistBean = list.get(position);
        // The row layout's view ids name vehicle fields, so the driver's name goes into
        // tv_car_number and the phone into tv_vehicle_brand.
        holder.tv_car_number.setText(orgdriverlistBean.getTenantdrivername());
        holder.tv_vehicle_brand.setText(orgdriverlistBean.getTenantdriverphone());
        holder.tv_org_name.setText(orgdriverlistBean.getOrgname());
        holder.tv_seat.setText(orgdriverlistBean.getEnumber());

        // The captions beside the phone and the getEnumber value are fixed text set on every bind,
        // not taken from the record.
        holder.tv_vehicle_brand_text.setText("联系方式：");
        holder.tv_seat_text.setText("工号：");
        //表头设值
        holder.iv_icon.setImageResource(R.drawable.ic_driver);

        //表格数据源
        setStatusBoard(holder, orgdriverlistBean);


        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs a fresh listener capturing the record bound at that moment,
                // so a recycled row reports the record it currently shows.
                itemClick.onItemClick(orgdriverlistBean);
            }
        });
        //表格区域点击
        holder.v_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the status board area reports the same record as a tap on the row.
                itemClick.onItemClick(orgdriverlistBean);
            }
        });
    }

    /**
     * A null or empty timescale list returns without calling setStatusist, so v_status is hidden
     * for this row.
     */
    private void setStatusBoard(ViewHolder holder, DriverBoardBean.OrgdriverlistBean orgdriverlistBean) {
        if(orgdriverlistBean.getTimescalelist() == null || orgdriverlistBean.getTimescalelist().size() ==0){
            // INVISIBLE rather than GONE keeps the board's space in the row layout.
            holder.v_status.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is restored on every bind because a reused holder may have been made
        // invisible for an earlier driver with no timescales.
        holder.v_status.setVisibility(View.VISIBLE);
        List<TimescalelistBean> timescalelist = orgdriverlistBean.getTimescalelist();
        holder.v_status.setStatusist(timescalelist);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own params while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_board_driver, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each view once when the holder is created so binding only sets values;
     * tv_org_name_text is looked up but onBindViewHolder does not set it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_car_number,tv_vehicle_brand_text,tv_vehicle_brand,tv_org_name_text,tv_org_name;
        ImageView iv_icon;
        TextView tv_seat_text,tv_seat;
        StatusBoardView v_status;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_car_number = itemView.findViewById(R.id.tv_car_number);
            tv_vehicle_brand_text = itemView.findViewById(R.id.tv_vehicle_brand_text);
            tv_vehicle_brand = itemView.findViewById(R.id.tv_vehicle_brand);
            tv_org_name_text = itemView.findViewById(R.id.tv_org_name_text);
            tv_org_name = itemView.findViewById(R.id.tv_org_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_seat_text = itemView.findViewById(R.id.tv_seat_text);
            tv_seat = itemView.findViewById(R.id.tv_seat);

            v_status = itemView.findViewById(R.id.v_status);

        }
    }


    /**
     * Receives the record of the row or status board that was tapped.
     */
    public interface ItemClick{
        public void onItemClick(DriverBoardBean.OrgdriverlistBean bean);
    }
}
