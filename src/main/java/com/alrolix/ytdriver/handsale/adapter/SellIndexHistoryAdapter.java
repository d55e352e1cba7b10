/*
 * Binds each history bean into a row, showing its departName and arriveName fields in two text
 * views of the layout given to the constructor.
 */
package com.alrolix.ytdriver.handsale.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SellIndexHistoryAdapter extends BaseQuickAdapter<SellIndexHistoryBean, BaseViewHolder> {



    public SellIndexHistoryAdapter(int layoutResId, @Nullable List<SellIndexHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SellIndexHistoryBean sellIndexHistoryBean) {

        // Both names are written on every bind, so a recycled row never keeps an older pair.
        baseViewHolder.setText(R.id.skip_station_tv,sellIndexHistoryBean.departName);
        baseViewHolder.setText(R.id.skip_station_tv2,sellIndexHistoryBean.arriveName);


    }
}
