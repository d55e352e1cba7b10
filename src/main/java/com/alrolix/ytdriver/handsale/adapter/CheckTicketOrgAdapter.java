/*
 * Shows each organisation's name as a single-title row, using the station item layout. The rows
 * have no selection state.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckTicketOrgAdapter extends BaseQuickAdapter<OrgBean, BaseViewHolder> {
    private Context mContext;

    public CheckTicketOrgAdapter(Context context, @Nullable List<OrgBean> data) {
        super(R.layout.layout_order_select_station_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrgBean item) {

        // orgname is passed through as it is, so a null name shows as an empty title.
        helper.setText(R.id.tv_title,item.orgname);
    }
}
