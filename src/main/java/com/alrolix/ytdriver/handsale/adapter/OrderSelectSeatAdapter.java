/*
 * Shows seat types in the shared row layout with remaining seats and a selection icon. The icon
 * starts from isdefaultselect, and a sold-out seat type then replaces it, greys the text and shows
 * a no-tickets label. seatnum is handled as text, and empty or "0" counts as sold out.
 */
package com.alrolix.ytdriver.handsale.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderSelectSeatAdapter extends BaseQuickAdapter<OrderPrepareBean.Seattypes, BaseViewHolder> {

    public OrderSelectSeatAdapter(int layoutResId, @Nullable List<OrderPrepareBean.Seattypes> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderPrepareBean.Seattypes item) {

        if(item==null)return;

        // The visibility is the reverse of the insurance adapter: the time slot shows the seat
        // count and the coverage line is hidden.
        helper.setGone(R.id.tv_insure_no, true);
        helper.setVisible(R.id.tv_time, true);
        helper.setText(R.id.tv_insure_company, StringUtils.nullToEmpty(item.seattypename));

        // This icon is provisional; the sold-out check below can replace it.
        if("1".equals(item.isdefaultselect)){
              helper.setImageResource(R.id.iv_index,R.mipmap.new_select_seat);
        }else{
            helper.setImageResource(R.id.iv_index,R.mipmap.new_no_select_seat);
        }

        // Sold out takes precedence over default selection. For example, isdefaultselect "1" with
        // seatnum "0" shows the unavailable icon and "（无余票）".
        if(StringUtils.isNullOrEmpty(item.seatnum)||"0".equals(item.seatnum)){
            helper.setTextColor(R.id.tv_insure_no, ColorUtils.getColorRes(getContext(), R.color.gray_a4a5a7));
            helper.setTextColor(R.id.tv_insure_company, ColorUtils.getColorRes(getContext(), R.color.gray_a4a5a7));
            helper.setText(R.id.tv_time,"（无余票）");
            helper.setImageResource(R.id.iv_index,R.mipmap.new_does_not_select_seat);
        }else{
            helper.setTextColor(R.id.tv_insure_no, ColorUtils.getColorRes(getContext(), R.color.theme_color_F5A623));
            helper.setTextColor(R.id.tv_insure_company, ColorUtils.getColorRes(getContext(), R.color.theme_color_333333));
            // For example, seatnum "12" shows "（余票：12张）" with the normal text colours.
            helper.setText(R.id.tv_time,"（余票："+item.seatnum+"张）");
        }
    }
}
