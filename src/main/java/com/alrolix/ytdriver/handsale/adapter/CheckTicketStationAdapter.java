/*
 * Shows each station of a route as a single-title row with the station name. It uses the same item
 * layout as the organisation list.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckTicketStationAdapter extends BaseQuickAdapter<RoutViaStationsBean.Station, BaseViewHolder> {
    private Context mContext;

    public CheckTicketStationAdapter(Context context, @Nullable List<RoutViaStationsBean.Station> data) {
        super(R.layout.layout_order_select_station_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoutViaStationsBean.Station item) {
        // The name is shown as sent, and a null name leaves an empty title.
        helper.setText(R.id.tv_title,item.stationname);
    }
}
