/*
 * Renders order-hall rows, one for each AcceptOrder in the constructor's list, showing business
 * type, time type, call type, addresses and a nested row of three summary chips. Every bind builds
 * a fresh FlexboxLayoutManager and ItemOrderListAdapter for the nested RecyclerView. It also
 * attaches new click listeners that capture the bound position and order. A tap on the row goes to
 * AppointmentClickListener.detailsClick, and a tap on tv_race_control_menu_hall goes to
 * raceControlClick with the order code and time type. Both calls are skipped while no listener is
 * set.
 */
package com.alrolix.ytdriver.taxi.adapter;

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
import com.alrolix.ytdriver.taxi.bean.GetAcceptOrder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderHallAdapter extends RecyclerView.Adapter<OrderHallAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, held by reference and never modified here; null is treated as empty.
     */
    private List<GetAcceptOrder.AcceptOrder> mList;
    /**
     * Optional; while it is null, row and button taps do nothing.
     */
    private AppointmentClickListener appointmentClickListener;

    public OrderHallAdapter(Context context, List<GetAcceptOrder.AcceptOrder> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Events for opening an order's details and for the action view on a row.
     */
    public interface AppointmentClickListener {
        void detailsClick(int position);

        void raceControlClick(String orderCode, String orderUseTimeType);
    }

    public void setAppointmentClickListener(AppointmentClickListener appointmentClickListener) {
        this.appointmentClickListener = appointmentClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Guards against a null list or a position past its end; a null element returns before any
        // view is set, leaving the recycled row's earlier content.
        if (mList != null && mList.size() > position) {

            GetAcceptOrder.AcceptOrder grabOrderVO = mList.get(position);
            if (grabOrderVO == null) {
                return;
            }

            //订单类型
            holder.tv_type_menu_hall.setText(grabOrderVO.businesstypeval);

            //订单使用时间了下类型:1-即时；2-预约
            holder.tv_order_type.setText(grabOrderVO.orderusetimetypeval);
            // nullToEmpty lets the switch run on a null type; values other than "1" and "2" set no
            // background.
            String orderusetimetype = StringUtils.nullToEmpty(grabOrderVO.orderusetimetype);
            switch (orderusetimetype) {
                case "1"://即时
                    holder.tv_order_type.setBackgroundResource(R.drawable.shap_order_type_blue_ffe6f2ff_1dp10dp);
                    break;
                case "2"://预约
                    holder.tv_order_type.setBackgroundResource(R.drawable.shap_order_type_red_fffff3f0_1dp10dp);
                    break;
            }

            //呼叫类型 3-一键叫车
            String callType = StringUtils.nullToEmpty(grabOrderVO.calltype);
            // Only call type "3" shows the tag, with fixed text; every other value, including null
            // turned empty, hides it.
            switch (callType) {
                case "3"://一键叫车
                    holder.tv_call_type.setVisibility(View.VISIBLE);
                    holder.tv_call_type.setText("一键叫车");
                    break;
                default:
                    holder.tv_call_type.setVisibility(View.GONE);
                    break;
            }


            //出发地址
            holder.tv_start_menu_hall.setText(StringUtils.nullToEmpty(grabOrderVO.departaddress));
            //到达地址
            holder.tv_reach_menu_hall.setText(StringUtils.nullToEmpty(grabOrderVO.reachaddress));

            // Each chip is a title, a dash and a value; Html.fromHtml parses markup, and string
            // concatenation keeps only its plain text.
            List<String> menuList = new ArrayList<>();
            menuList.add(grabOrderVO.departdateval + "-" + Html.fromHtml(grabOrderVO.departtime));
            menuList.add(grabOrderVO.tripmileagetitle + "-" + Html.fromHtml(grabOrderVO.tripmileageval));
            menuList.add(grabOrderVO.estimateamounttitle + "-" + Html.fromHtml(grabOrderVO.estimateamountval));
            if (menuList.size() > 0) {
                // One row without wrapping, centred vertically, with the chips spread across the
                // width.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setFlexWrap(FlexWrap.NOWRAP);
                layoutManager.setAlignItems(AlignItems.CENTER);
                layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
                holder.rv_menu_hall.setLayoutManager(layoutManager);

                ItemOrderListAdapter adapter = new ItemOrderListAdapter(mContext, menuList);
                holder.rv_menu_hall.setAdapter(adapter);
            }
            // Forwards touches on the nested list to the row's own touch handling, so a tap on the
            // chips still reaches the row click below; the result is whatever the row returns.
            holder.rv_menu_hall.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return holder.itemView.onTouchEvent(motionEvent);
                }
            });

            // Replaced on every bind, so the listener always carries this bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appointmentClickListener != null) {
                        appointmentClickListener.detailsClick(position);
                    }
                }
            });

            // 抢单
            holder.tv_race_control_menu_hall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appointmentClickListener != null) {
                        // Passes the raw code and orderusetimetype, which may be null, unlike the
                        // switch above that went through nullToEmpty.
                        appointmentClickListener.raceControlClick(grabOrderVO.code,grabOrderVO.orderusetimetype);
                    }
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_hall, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Caches the row's child views once, so binding does not search the hierarchy each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //头图
        private final ImageView img_menu_hall;
        //即时
        private final TextView tv_order_type;
        //类型
        private final TextView tv_type_menu_hall;
        //视图详情页
        private final TextView tv_view_details_menu_hall;
        //菜单项
        private final RecyclerView rv_menu_hall;
        //出发地址
        private final TextView tv_start_menu_hall;
        //达到地址
        private final TextView tv_reach_menu_hall;
        //抢单
        private final BLTextView tv_race_control_menu_hall;
        //呼叫类型
        private final BLTextView tv_call_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img_menu_hall = itemView.findViewById(R.id.img_menu_hall);
            tv_order_type = itemView.findViewById(R.id.tv_order_type);
            tv_type_menu_hall = itemView.findViewById(R.id.tv_type_menu_hall);
            tv_view_details_menu_hall = itemView.findViewById(R.id.tv_view_details_menu_hall);
            rv_menu_hall = itemView.findViewById(R.id.rv_menu_hall);
            tv_start_menu_hall = itemView.findViewById(R.id.tv_start_menu_hall);
            tv_reach_menu_hall = itemView.findViewById(R.id.tv_reach_menu_hall);
            tv_race_control_menu_hall = itemView.findViewById(R.id.tv_race_control_menu_hall);
            tv_call_type = itemView.findViewById(R.id.tv_call_type);
        }

    }
}
