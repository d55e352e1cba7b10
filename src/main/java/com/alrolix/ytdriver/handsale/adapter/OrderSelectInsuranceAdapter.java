/*
 * Shows insurance options in the same row layout as the seat list, with company, premium per
 * person, explanation and top coverage. Taps on rows are not handled through the adapter's
 * item-click path.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderSelectInsuranceAdapter extends BaseQuickAdapter<OrderPrepareBean.InsuranceInfos, BaseViewHolder> {
    public OrderSelectInsuranceAdapter(int layoutResId, @Nullable List<OrderPrepareBean.InsuranceInfos> data) {
        super(layoutResId, data);
    }

    /**
     * The body is empty, so the base adapter's item-click handling, including any registered
     * listener, is skipped.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,  OrderPrepareBean.InsuranceInfos item) {
        if(item==null)return;

        // The visibility is the reverse of the seat adapter: the coverage line shows and the time
        // slot is hidden.
        helper.setVisible(R.id.tv_insure_no,true);
        helper.setGone(R.id.tv_time, true);
        // Only the company name is null-guarded; for example, company null and premium "5" shows "
        // ¥5/人".
        helper.setText(R.id.tv_insure_company, StringUtils.nullToEmpty(item.insurecompanyname)+" ¥"+item.premium +"/人");
        helper.setText(R.id.tv_insure_no, StringUtils.nullToEmpty(item.explanation)+"最高保额"+item.dieinsureamountval);
    }
}
