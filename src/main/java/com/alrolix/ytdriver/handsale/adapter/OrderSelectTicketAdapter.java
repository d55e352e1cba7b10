/*
 * Binds each ticket type offered for an order into a list row. The row shows the type's name, a
 * checked or unchecked box from its default flag, colours and marker icons from its active flag,
 * and a fixed description for two known ticket-type codes. The adapter keeps no state of its own,
 * so each branch sets both sides of every toggled view to keep recycled rows correct.
 */
package com.alrolix.ytdriver.handsale.adapter;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderSelectTicketAdapter extends BaseQuickAdapter<OrderPrepareBean.Tickettypes, BaseViewHolder> {


    public OrderSelectTicketAdapter(int layoutResId, List<OrderPrepareBean.Tickettypes> data) {
        super(layoutResId, data);


    }


    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, OrderPrepareBean.Tickettypes item) {
        // A null item returns at once and leaves the row as its last bind drew it.
        if(item == null){
            return;
        }
        viewHolder.setGone(R.id.right_cicle, true);
        //名称
        viewHolder.setText(R.id.item_ticket_name_tv, StringUtils.nullToEmpty(item.tickettypename));

        // Only the exact string "1" counts as default-selected; null or any other value shows the
        // unchecked icon.
        if("1".equals(item.isdefaultselect)){
            viewHolder.setImageResource(R.id.check_iv, R.mipmap.checkon);
        }else{
            viewHolder.setImageResource(R.id.check_iv, R.mipmap.checkoff);
        }

        // Active rows hide the check icon and show the left circle, and inactive rows do the
        // reverse, so a recycled row never shows both.
        if("1".equals(item.isactive)){
            viewHolder.setTextColor(R.id.item_ticket_tv, ColorUtils.getColorRes(getContext(), 2131099803));
            viewHolder.setTextColor(R.id.item_ticket_name_tv, ColorUtils.getColorRes(getContext(), 2131099803));
            viewHolder.setGone(R.id.check_iv, true);
            viewHolder.setVisible(R.id.left_cicle, true);
        }else{
            viewHolder.setTextColor(R.id.item_ticket_tv, ColorUtils.getColorRes(getContext(), R.color.color_999999));
            viewHolder.setTextColor(R.id.item_ticket_name_tv, ColorUtils.getColorRes(getContext(), R.color.color_333333));
            viewHolder.setGone(R.id.left_cicle, true);
            viewHolder.setVisible(R.id.check_iv, true);
        }

        //票种
        if("Q".equals(item.tickettype)){
            //全价
            viewHolder.setVisible(R.id.item_ticket_tv, true);
            viewHolder.setText(R.id.item_ticket_tv, "全价、有座");
        }else if("E".equals(item.tickettype)){
            viewHolder.setVisible(R.id.item_ticket_tv, true);
            viewHolder.setText(R.id.item_ticket_tv, "半价、有座、限制1.5米以下儿童");
        } else{
            // Any code other than "Q" or "E", including null, removes the description text from
            // the layout.
            viewHolder.setGone(R.id.item_ticket_tv, true);
        }

    }
}
