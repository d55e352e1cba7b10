/*
 * Binds payment-history entries to item_fees_history rows through BaseQuickAdapter, which inflates
 * the layout and calls convert once for each item.
 */
package com.alrolix.ytdriver.taxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.bean.PayFeesHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 描述: 缴费历史记录 适配器
 */
public class PayFeesHistoryAdapter extends BaseQuickAdapter<PayFeesHistory.PayMonthBean, BaseViewHolder> {

    public PayFeesHistoryAdapter(@Nullable List<PayFeesHistory.PayMonthBean> list) {
        super(R.layout.item_fees_history, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayFeesHistory.PayMonthBean item) {
        // Copies the month label, the amount due and the creation time straight from the
        // PayMonthBean fields into their text views.
        helper.setText(R.id.tv_title, item.paymonthval);
        helper.setText(R.id.tv_money, item.needpayamount);//本期需支付，
        helper.setText(R.id.tv_time, item.createtime);//时间
    }
}
