/*
 * Binds the driver's unfinished trips into rows, each holding a nested horizontal list of summary
 * items. onCreateViewHolder tags every row with its holder and makes the adapter the row's click
 * listener, and onClick maps a tapped row back to its current position for ItemClickListener.
 * onBindViewHolder sets the use-time badge, the call-type label, the status and the addresses. It
 * then builds three "title-content" strings for departure time, mileage and estimated amount, and
 * hands them to a new ItemOrderListAdapter laid out by a FlexboxLayoutManager. Touches on that
 * nested list are forwarded to the row, so tapping the summary counts as tapping the row.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.taxi.bean.Drivertrip;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeUnFinishOrderAdapter extends RecyclerView.Adapter<HomeUnFinishOrderAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Drivertrip> mList;

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    private HomeUnFinishOrderAdapter.ItemClickListener clickListener;

    public HomeUnFinishOrderAdapter(Context mContext, List<Drivertrip> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The position is read with getLayoutPosition when the tap happens, not captured at bind time.
     * Taps are dropped while no listener is set or when the view carries no holder tag.
     */
    @Override
    public void onClick(View view) {
        if (view == null)
            return;
        if (view.getTag() == null)
            return;
        if (clickListener == null)
            return;
        if (!(view.getTag() instanceof ViewHolder))
            return;
        int position = ((HomeUnFinishOrderAdapter.ViewHolder) view.getTag()).getLayoutPosition();
        clickListener.onItemClick(position);
    }


    public void setData(List<Drivertrip> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HomeUnFinishOrderAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null list, an out-of-range position or a null trip ends the bind early, and the
        // recycled row keeps its previous contents.
        if (mList == null)
            return;
        if (mList.size() <= position)
            return;
        Drivertrip drivertrip = mList.get(position);
        if (drivertrip == null)
            return;

        // "1" and "2" choose the badge background. Other values set none, so the badge keeps the
        // background it already had.
        switch (StringUtils.nullToEmpty(drivertrip.orderusetimetype)) {
            case "1":
                holder.unfinish_order_tv_type2.setBackgroundResource(R.drawable.shape_order_type2);
                break;
            case "2":
                holder.unfinish_order_tv_type2.setBackgroundResource(R.drawable.shape_order_type1);
                break;

        }

        // Only calltype "3" shows the label. The default branch hides it again on rows reused from
        // a "3" trip.
        switch (StringUtils.nullToEmpty(drivertrip.calltype)) {
            case "3":
                holder.tv_call_type.setVisibility(View.VISIBLE);
                holder.tv_call_type.setText("一键叫车");
                break;
            default:
                holder.tv_call_type.setVisibility(View.GONE);
                break;
         }

        holder.unfinish_order_tv_type2.setText(drivertrip.orderusetimetypeval);
        holder.unfinish_order_tv_stay_meet_emperor.setText(StringUtils.nullToEmpty(drivertrip.statusval));
        holder.unfinish_order_tv_start.setText(StringUtils.nullToEmpty(drivertrip.departaddress));
        holder.unfinish_order_tv_reach.setText(StringUtils.nullToEmpty(drivertrip.reachaddress));

        // Entries are "title-content", split again by ItemOrderListAdapter
        List<String> list = new ArrayList<>();
        // Joining the result of Html.fromHtml into a String keeps only its plain text, so markup
        // is reduced to text before it reaches the nested list. Each title must not contain "-",
        // because ItemOrderListAdapter splits at the first one.
        list.add(drivertrip.departdateval + "-" + Html.fromHtml(drivertrip.departtime));
        list.add(drivertrip.tripmileagetitle + "-" + Html.fromHtml(drivertrip.tripmileageval));
        list.add(drivertrip.estimateamounttitle + "-" + Html.fromHtml(drivertrip.estimateamountval));
        // The three add calls above always run, so this check always passes and the nested list is
        // rebuilt on every bind.
        if (list.size() > 0) {
            // A new layout manager and adapter replace those from the row's previous bind. Items
            // stay on one line without wrapping, are centered vertically and are spread across the
            // width with space between them.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);

            holder.rv_unfinish_order.setLayoutManager(flexboxLayoutManager);
            ItemOrderListAdapter gridLayoutManager = new ItemOrderListAdapter(mContext, list);
            holder.rv_unfinish_order.setAdapter(gridLayoutManager);
            // Forwarding each event to itemView lets the row's own click handling, and so onClick,
            // react to taps made over the nested list. The returned value tells the nested list
            // whether the row consumed the event.
            holder.rv_unfinish_order.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_assistant_dialog_unfinish_order, parent, false);
        HomeUnFinishOrderAdapter.ViewHolder holder = new HomeUnFinishOrderAdapter.ViewHolder(view);
        // Tagging the view with its holder is what lets onClick turn a clicked view back into a
        // position.
        view.setTag(holder);
        view.setOnClickListener(this);
        return holder;
    }


    /**
     * Looks up each child view once per inflated row. rv_unfinish_order gets a new adapter on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView unfinish_order_img;
        private final TextView unfinish_order_tv_type1;
        private final TextView unfinish_order_tv_type2;
        private final TextView unfinish_order_tv_stay_meet_emperor;
        private final TextView unfinish_order_tv_start;
        private final TextView unfinish_order_tv_reach;
        private RecyclerView rv_unfinish_order;
        private final BLTextView tv_call_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            unfinish_order_img = itemView.findViewById(R.id.unfinish_order_img);
            unfinish_order_tv_type1 = itemView.findViewById(R.id.unfinish_order_tv_type1);
            unfinish_order_tv_type2 = itemView.findViewById(R.id.unfinish_order_tv_type2);
            unfinish_order_tv_stay_meet_emperor = itemView.findViewById(R.id.unfinish_order_tv_stay_meet_emperor);
            rv_unfinish_order = itemView.findViewById(R.id.rv_unfinish_order);
            unfinish_order_tv_start = itemView.findViewById(R.id.unfinish_order_tv_start);
            unfinish_order_tv_reach = itemView.findViewById(R.id.unfinish_order_tv_reach);
            tv_call_type = itemView.findViewById(R.id.tv_call_type);
        }
    }
}
