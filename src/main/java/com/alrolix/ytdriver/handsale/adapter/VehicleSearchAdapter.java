/*
 * Binds each vehicle into a row of the vehicle list layout that shows only its vehicle number.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.VehicleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VehicleSearchAdapter extends BaseQuickAdapter<VehicleBean, BaseViewHolder> {

    private Context mContext;

    public VehicleSearchAdapter(Context context, List<VehicleBean> data) {
        super(R.layout.item_vehicle_list, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, VehicleBean item) {

        // The number is the only field shown, and it is rewritten on every bind so recycled rows
        // stay current.
        viewHolder.setText(R.id.vehicle_no_tv, item.vehicleno);
    }
}
