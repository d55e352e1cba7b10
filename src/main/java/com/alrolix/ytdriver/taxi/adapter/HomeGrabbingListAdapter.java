/*
 * Binds orders that a driver can grab into list rows and reports taps to one
 * AppointmentClickListener. Each bind fills the row from a GetAcceptOrder.AcceptOrder: business
 * type, use-time type with a background chosen by orderusetimetype, the call-type label, and the
 * start and destination addresses. Binding also attaches two fresh click listeners. The whole row
 * reports its position through DetailsClick, and the grab button reports the order code and
 * use-time type through RaceControlClick. setData replaces the list and redraws every row, and the
 * listener is read only when a tap happens, so it may be set before or after data arrives.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.taxi.bean.GetAcceptOrder;
import com.noober.background.view.BLTextView;

import java.util.List;

public class HomeGrabbingListAdapter extends RecyclerView.Adapter<HomeGrabbingListAdapter.ViewHolder> {

    private Context mContext;
    private List<GetAcceptOrder.AcceptOrder> mList;

    /**
     * Callback for the two row actions. RaceControlClick receives the order's code and its
     * orderusetimetype, and DetailsClick receives the adapter position captured when the row was
     * bound.
     */
    public interface AppointmentClickListener {
        public void RaceControlClick(String code, String type);

        public void DetailsClick(int location);
    }

    private HomeGrabbingListAdapter.AppointmentClickListener appointmentClickListener;

    public HomeGrabbingListAdapter(Context mContext, List<GetAcceptOrder.AcceptOrder> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setAppointmentClickListener(HomeGrabbingListAdapter.AppointmentClickListener appointmentClickListener) {
        this.appointmentClickListener = appointmentClickListener;
    }

    public void setData(List<GetAcceptOrder.AcceptOrder> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null list, an out-of-range position or a null entry ends the bind early, and the row
        // keeps whatever an earlier bind put into it.
        if (mList == null)
            return;
        if (mList.size() <= position)
            return;
        GetAcceptOrder.AcceptOrder grabOrderVO = mList.get(position);
        if (grabOrderVO == null)
            return;


        // Both type texts are set straight from the order. Unlike the addresses below, they are
        // not passed through StringUtils.nullToEmpty.
        holder.tv_type_menu_hall.setText(grabOrderVO.businesstypeval);
        holder.tv_order_type.setText(grabOrderVO.orderusetimetypeval);


        // "1" and "2" pick different background shapes. Any other value, including a null that
        // nullToEmpty turned into "", sets no background, so the view keeps the one it already
        // had.
        switch (StringUtils.nullToEmpty(grabOrderVO.orderusetimetype)) {
            case "1":
                holder.tv_order_type.setBackgroundResource(R.drawable.shape_order_type2);
                break;
            case "2":
                holder.tv_order_type.setBackgroundResource(R.drawable.shape_order_type1);
                break;
         }

        // Only calltype "3" shows the call-type label. Other values hide it.
        switch (StringUtils.nullToEmpty(grabOrderVO.calltype)) {
            case "3":
                holder.tv_call_type.setVisibility(View.VISIBLE);
                holder.tv_call_type.setText("一键叫车");
                break;
            default:
                holder.tv_call_type.setVisibility(View.GONE);
                break;
         }

        // nullToEmpty is used so a missing address is handed to the text view as an empty string
        // rather than null.
        holder.tv_start_menu_hall.setText(StringUtils.nullToEmpty(grabOrderVO.departaddress));
        holder.tv_reach_menu_hall.setText(StringUtils.nullToEmpty(grabOrderVO.reachaddress));


        // The listener captures the position given to this bind, so DetailsClick reports that
        // value until the row is bound again. The tap is ignored while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appointmentClickListener != null) {
                    appointmentClickListener.DetailsClick(position);
                }
            }
        });
        // The grab button gets its own listener, so a tap on it goes to RaceControlClick instead
        // of the row's DetailsClick.
        holder.tv_race_control_menu_hall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appointmentClickListener != null) {
                    // grabOrderVO is the entry captured at bind time, so the code sent is the one
                    // this row was showing. For example, an order with orderusetimetype "2" passes
                    // "2" as the type argument.
                    appointmentClickListener.RaceControlClick(grabOrderVO.code,grabOrderVO.orderusetimetype);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_grabbing_list, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_menu_hall;
        private final TextView tv_order_type;
        private final TextView tv_type_menu_hall;
        private final TextView tv_view_details_menu_hall;
        private final TextView tv_start_menu_hall;
        private final TextView tv_reach_menu_hall;
        private final BLTextView tv_race_control_menu_hall;
        private final BLTextView tv_call_type;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_menu_hall = itemView.findViewById(R.id.img_menu_hall);
            tv_order_type = itemView.findViewById(R.id.tv_order_type);
            tv_type_menu_hall = itemView.findViewById(R.id.tv_type_menu_hall);
            tv_view_details_menu_hall = itemView.findViewById(R.id.tv_view_details_menu_hall);
            tv_start_menu_hall = itemView.findViewById(R.id.tv_start_menu_hall);
            tv_reach_menu_hall = itemView.findViewById(R.id.tv_reach_menu_hall);
            tv_race_control_menu_hall = itemView.findViewById(R.id.tv_race_control_menu_hall);
            tv_call_type = itemView.findViewById(R.id.tv_call_type);
        }
    }
}
