/*
 * Binds the driver's trips into clickable rows and reports the tapped position to an
 * ItemClickListener. Data arrives through setDataBeans, which only stores the list, so the caller
 * must trigger the RecyclerView refresh. Each bind fills the business type, an orange-outlined
 * use-time badge, departure date and time, the addresses and the status. It shows the call-type
 * label only for calltype "3" and attaches a new row click listener.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.taxi.bean.Drivertrip;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

public class MyTripAdapter extends RecyclerView.Adapter<MyTripAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until setDataBeans is called. getItemCount then reports 0, so no row is bound against a
     * null list.
     */
    private List<Drivertrip> mList = null;
    private MyTripAdapter.ItemClickListener clickListener;
    private boolean isToday = false;

    public interface ItemClickListener {
        public void itemClick(int position);
    }

    public MyTripAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so rows already shown are not redrawn
     * until the caller notifies the adapter.
     */
    public void setDataBeans(List<Drivertrip> mList) {
        this.mList = mList;
    }

    public void setItemClick(ItemClickListener itemClick) {
        clickListener = itemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The row index comes from the holder's absolute adapter position rather than from i. The
        // same value is later passed to itemClick.
        int position = holder.getAbsoluteAdapterPosition();
        Drivertrip drivertrip = mList.get(position);
        switch (StringUtils.nullToEmpty(drivertrip.calltype)) {
            case "3":
                holder.tv_call_type.setVisibility(View.VISIBLE);
                holder.tv_call_type.setText("一键叫车");
                break;
            default:
                holder.tv_call_type.setVisibility(View.GONE);
                break;
        }
        holder.tv_business_type_today_route.setText(drivertrip.businesstypeval);
       // A new drawable is built for each bind with a white fill, a 1 dp orange stroke and 4 dp
       // radius on all four corners. The dp values are converted to pixels by CommonUtils.dipToPx.
       Drawable drawableType = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"))
                .setStrokeColor(Color.parseColor("#fe9100"))
                .setStrokeWidth(CommonUtils.dipToPx(mContext, 1))
                .setCornersRadius(CommonUtils.dipToPx(mContext, 4), CommonUtils.dipToPx(mContext, 4), CommonUtils.dipToPx(mContext, 4), CommonUtils.dipToPx(mContext, 4))
                .build();
        // The text uses the same orange as the stroke, so the badge text and its border match.
        holder.tv_type_today_route.setTextColor(Color.parseColor("#fe9100"));
        holder.tv_type_today_route.setBackground(drawableType);
        holder.tv_type_today_route.setText(drivertrip.orderusetimetypeval);
        // Date and time are joined with a space, and by Java string concatenation a null part
        // appears as the text "null".
        holder.tv_time_today_route.setText(drivertrip.departdateval + " " + drivertrip.departtime);
        holder.tv_start_today_route.setText( drivertrip.departaddress);
        holder.tv_reach_today_route.setText(drivertrip.reachaddress );
        holder.tv_meet_emperor_today_route.setText(drivertrip.statusval);


        // The click reports the position read at the start of this bind, not one looked up at tap
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_trip, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Looks up each child view once per inflated row, so binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_business_type_today_route;
        private final BLTextView tv_type_today_route;
        private final TextView tv_meet_emperor_today_route;
        private final TextView tv_time_today_route;
        private final TextView tv_start_today_route;
        private final TextView tv_reach_today_route;
        private final BLTextView tv_call_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_business_type_today_route = itemView.findViewById(R.id.tv_business_type_today_route);
            tv_type_today_route = itemView.findViewById(R.id.tv_type_today_route);
            tv_meet_emperor_today_route = itemView.findViewById(R.id.tv_meet_emperor_today_route);
            tv_time_today_route = itemView.findViewById(R.id.tv_time_today_route);
            tv_start_today_route = itemView.findViewById(R.id.tv_start_today_route);
            tv_reach_today_route = itemView.findViewById(R.id.tv_reach_today_route);
            tv_call_type = itemView.findViewById(R.id.tv_call_type);
        }
    }
}
