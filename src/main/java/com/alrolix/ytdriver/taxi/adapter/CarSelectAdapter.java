/*
 * Shows a list of vehicles as single-choice rows and tracks which one is chosen.
 * onCreateViewHolder tags each row view with its holder and makes the adapter the row's click
 * listener. onClick reads that tag to get the row's position, stores it in selectIndex and rebinds
 * every row. onBindViewHolder then shows the selected layout for the row at selectIndex and the
 * unselected layout for the others. Callers read the current choice through getSelectIndex.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.bean.RunCarBean;

import java.util.List;

public class CarSelectAdapter extends RecyclerView.Adapter<CarSelectAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    List<RunCarBean.TaxiDepartureVehicleVos> mList;
    /**
     * Position of the chosen row. Starting at 0 means the first vehicle appears selected before
     * any tap, and setData leaves the value unchanged when the list is replaced.
     */
    private int selectIndex = 0;

    public CarSelectAdapter(Context mContext, List<RunCarBean.TaxiDepartureVehicleVos> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;
        if (view.getTag() == null)
            return;
        if (!(view.getTag() instanceof CarSelectAdapter.ViewHolder))
            return;
        // The holder comes from the tag set in onCreateViewHolder, and the checks above ignore
        // views without it. getLayoutPosition gives the row's position as currently laid out at
        // the moment of the tap.
        selectIndex = ((CarSelectAdapter.ViewHolder) view.getTag()).getLayoutPosition();
        // A full rebind is needed because two rows change layout, the newly chosen one and the one
        // chosen before it.
        notifyDataSetChanged();

    }


    public void setData(List<RunCarBean.TaxiDepartureVehicleVos> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CarSelectAdapter.ViewHolder holder, int position) {
        if (mList == null)
            return;
        if (mList.size() <= position)
            return;
        RunCarBean.TaxiDepartureVehicleVos vos = mList.get(position);
        if (vos == null)
            return;
        // Only one of the two layouts is visible per row, which is why the vehicle number is
        // written into both text views below.
        if (selectIndex == position) {
            holder.rl_select.setVisibility(View.VISIBLE);
            holder.rl_select_no.setVisibility(View.GONE);
        } else {
            holder.rl_select.setVisibility(View.GONE);
            holder.rl_select_no.setVisibility(View.VISIBLE);
        }
         holder.tv_select_no_vehicle.setText(vos.vehicleno);
         holder.tv_select_vehicle.setText(vos.vehicleno);

    }

    @NonNull
    @Override
    public CarSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_car_select, parent, false);
        CarSelectAdapter.ViewHolder holder = new CarSelectAdapter.ViewHolder(view);
        // The tag lets the single shared onClick map any clicked row view back to its holder.
        view.setTag(holder);
        view.setOnClickListener(this);
        return holder;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout rl_select;
        RelativeLayout rl_select_no;
        TextView tv_select_no_vehicle;
        TextView tv_select_vehicle;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_select = itemView.findViewById(R.id.rl_select);
            rl_select_no = itemView.findViewById(R.id.rl_select_no);
            tv_select_vehicle = itemView.findViewById(R.id.tv_select_vehicle);
            tv_select_no_vehicle = itemView.findViewById(R.id.tv_select_no_vehicle);
        }
    }
}
