/*
 * Shows one row per order with its time, route, order code, stations, ticket count, amount due and
 * status, plus action buttons built from the order's button list. setList replaces the whole list
 * and redraws it; until then the adapter reports no rows. Row taps send the bind-time position to
 * one OnClickListener, and button taps send the order, position and button code to the same
 * listener.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.OrderListAdapter_ViewHolder;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.OrderButton;
import com.alrolix.ytdriver.manage.bean.OrderListResult;

import java.util.List;

/**
 * 订单列表适配器
 */

public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list passed to setList by reference; it may be null, which getItemCount treats as
     * empty.
     */
    private List<OrderListResult.OrderlistBean> mList;
    private Context mContext;
    private OnClickListener mOnClickListener;

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Stores the caller's list itself and refreshes all rows, so later edits to that list appear
     * on the next rebind.
     */
    public void setList(List<OrderListResult.OrderlistBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final OrderListAdapter_ViewHolder viewHolder = (OrderListAdapter_ViewHolder) holder;
        // Binding is skipped when the list is null or shorter than the position, which leaves the
        // recycled view as it was.
        if(mList != null && mList.size() > position){
            final OrderListResult.OrderlistBean mBean = mList.get(position);
            viewHolder.tv_create_time.setText(mBean.createtime);
            viewHolder.tv_line_name.setText(mBean.routename);
            viewHolder.tv_order_no.setText(mBean.ordercode);
            // Start and end station names are joined with a hyphen; through string concatenation a
            // null name prints as "null".
            viewHolder.tv_title_stations.setText(mBean.startstationname + "-" + mBean.endstationname);
            viewHolder.tv_ticket_num.setText(mBean.ticketnum);

            // The amount block is hidden when nothing needs paying, so a recycled row doesn't show
            // an old amount.
            if(StringUtils.isNullOrEmpty(mBean.needpayamount)){
                viewHolder.v_pay_amount.setVisibility(View.GONE);
            }else{
                viewHolder.v_pay_amount.setVisibility(View.VISIBLE);
                viewHolder.tv_pay_amount.setText(mBean.needpayamount);
            }
            viewHolder.tv_order_status.setText(mBean.statusval);
            // Only this exact cancelled status text gets the color_999999 color; every other
            // status uses color_0178ff.
            if("已取消".equals(mBean.statusval)){
                viewHolder.tv_order_status.setTextColor(ColorUtils.getColorRes(mContext, R.color.color_999999));
            }else{
                viewHolder.tv_order_status.setTextColor(ColorUtils.getColorRes(mContext, R.color.color_0178ff));
            }

            if(StringUtils.isNullOrEmpty(mBean.paystatusval)){
                viewHolder.tv_pay_status.setVisibility(View.GONE);
            }else{
                viewHolder.tv_pay_status.setVisibility(View.VISIBLE);
                // Pay status is wrapped in parentheses to sit beside the order status.
                viewHolder.tv_pay_status.setText("(" + mBean.paystatusval + ")");
            }

            // The listener captures the bind-time position, which can differ from the current one
            // if rows move without a rebind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClick(position);
                    }
                }
            });

            if(mBean.buttonlist != null && mBean.buttonlist.size() > 0){
                for(OrderButton button : mBean.buttonlist){
                    if("1".equals(button.code)){
                    }
                }
            }
            // Buttons are added on each bind, so a recycled row's old buttons are removed first;
            // without this they would pile up.
            viewHolder.ll_bottom_btn.removeAllViews();
            if(mBean.buttonlist != null && mBean.buttonlist.size() > 0){
                viewHolder.ll_bottom_btn.setVisibility(View.VISIBLE);
                for(OrderButton button : mBean.buttonlist){
                    createBtn(position, mBean, button, viewHolder.ll_bottom_btn);
                }
            }else{
                viewHolder.ll_bottom_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one button for a known code, "1" for refresh or "2" for cancel. A null button or any
     * other code adds nothing, so a list holding only unknown codes leaves an empty but visible
     * bar.
     */
    private void createBtn(final int position,final OrderListResult.OrderlistBean mBean, OrderButton button, LinearLayout linearLayout){
        String name = "";
        if (button == null)
            return;

        if("1".equals(button.code)){//刷新
            name = "刷新";
        }else if("2".equals(button.code)){//取消订单
            name = "取消订单";
        }else{
            return;
        }
        // Sizes are converted from dp to pixels: 25 high, a 10 left margin and 14 side padding,
        // centered in the bar.
        final Button btn = new Button(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(mContext, 25));
        params.gravity = Gravity.CENTER;
        params.leftMargin = CommonUtils.dipToPx(mContext, 10);
        btn.setLayoutParams(params);
        btn.setPadding(CommonUtils.dipToPx(mContext, 14), 0, CommonUtils.dipToPx(mContext, 14), 0);
        btn.setTextColor(ColorUtils.getColorRes(mContext, R.color.color_333333));
        btn.setBackgroundResource(R.drawable.bg_ltt_txt);
        btn.setText(name);
        // The code is kept as the tag and read back on click, so btnClick receives "1" or "2".
        btn.setTag(button.code);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.btnClick(mBean, position, String.valueOf(v.getTag()));
                }
            }
        });
        linearLayout.addView(btn);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_order_list, viewGroup, false);
        return new OrderListAdapter_ViewHolder(view);
    }

    public interface OnClickListener{
        void onClick(int position);
        void btnClick(OrderListResult.OrderlistBean mBean, int position, String code);
        void callPayResult(OrderListResult.OrderlistBean mBean, int position);
    }
}
