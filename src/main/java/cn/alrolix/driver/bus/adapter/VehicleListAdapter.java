/*
 * Shows each VehicleListBean's vehicle number in item_vehicle_info rows. BaseQuickAdapter holds
 * the list and creates the holders.
 */
package cn.alrolix.driver.bus.adapter;

import com.alrolix.ytdriver.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.alrolix.driver.bus.bean.VehicleListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VehicleListAdapter extends BaseQuickAdapter<VehicleListBean, BaseViewHolder> {
    private List<VehicleListBean> mData = new ArrayList<>();

    public VehicleListAdapter(@Nullable List<VehicleListBean> data) {
        // The given list, which may be null, goes straight to the superclass.
        super(R.layout.item_vehicle_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VehicleListBean bean) {
        // Null entries are skipped, which leaves the holder's previous text in place.
        if (bean == null)
            return;
        helper.setText(R.id.tv_vehicleno, bean.vehicleno);
    }

}
