/*
 * Binds a list of DrivingRouteBean rows into RecyclerView cards showing schedule, validity, road
 * number, vehicle and driver. Taps on the card or on its detail button go to one ItemClickListener
 * as the row position. The constructor keeps the list by reference, so a caller that changes it
 * must also call a RecyclerView notify method before the rows refresh.
 */
package cn.alrolix.driver.bus.adapter;

import com.alrolix.ytdriver.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrolix.driver.bus.bean.DrivingRouteBean;

import com.alrolix.ytdriver.app.view.ShadowCardView;

import java.util.List;

public class DrivingRouteAdapter extends RecyclerView.Adapter<DrivingRouteAdapter.ViewHolder> {
    private Context mContext;
    private List<DrivingRouteBean> data;
    /**
     * Optional. Taps do nothing while it is null. It can be set before or after binding because
     * each click handler reads it at tap time.
     */
    private ItemClickListener clickListener;

    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DrivingRouteAdapter(Context mContext, List<DrivingRouteBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty RecyclerView instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // An out-of-range position or a null bean returns early, so the recycled holder keeps
        // whatever it last showed.
        if (data != null && data.size() > position) {
            DrivingRouteBean bean = data.get(position);
            if (bean == null)
                return;
            // Two spaces join the code and the time: schedulecode "K12" with departdatetime
            // "08:30" shows as "K12  08:30".
            holder.tv_schedule_number.setText(bean.schedulecode + "  " + bean.departdatetime);
            // An expireday of 7 shows as 有效期7天.
            holder.tv_valid_days.setText("有效期" + bean.expireday + "天");
            holder.tv_signplate.setText(bean.roadno);
            holder.tv_vehiclename.setText(bean.vehicleno);
            holder.tv_drivername.setText(bean.drivername);

            // The card and the detail button report the same position. It is the position captured
            // when the row was bound, not one read again at tap time.
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.itemClick(position);
                    }
                }
            });

            holder.btn_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.itemClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false so that RecyclerView adds the view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_driving_route, viewGroup, false);
        return new ViewHolder(convertView);

    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_schedule_number;
        private TextView tv_valid_days;
        private TextView tv_signplate;
        private TextView tv_vehiclename;
        private TextView tv_drivername;
        private TextView btn_detail;
        private ShadowCardView card_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_schedule_number = (TextView) itemView.findViewById(R.id.tv_schedule_number);
            tv_valid_days = (TextView) itemView.findViewById(R.id.tv_valid_days);
            tv_signplate = (TextView) itemView.findViewById(R.id.tv_signplate);
            tv_vehiclename = (TextView) itemView.findViewById(R.id.tv_vehiclename);
            tv_drivername = (TextView) itemView.findViewById(R.id.tv_drivername);
            btn_detail = (TextView) itemView.findViewById(R.id.btn_detail);
            card_view = (ShadowCardView) itemView.findViewById(R.id.card_view);
        }
    }
}
