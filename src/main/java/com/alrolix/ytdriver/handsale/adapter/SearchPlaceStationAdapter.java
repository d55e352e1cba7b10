/*
 * Shows cities as rows, each with a nested list of that city's stations drawn in the station item
 * layout. Every bind creates a new inner adapter over the city's station list. A tapped station is
 * forwarded to the StationClick set through setClick, so the listener receives the station object,
 * not its position.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchPlaceStationAdapter extends BaseQuickAdapter<PlaceBean.Citylist, BaseViewHolder> {


    public SearchPlaceStationAdapter(int layoutResId, @Nullable List<PlaceBean.Citylist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlaceBean.Citylist citylist) {

        baseViewHolder.setText(R.id.city_name_tv, citylist.cityname);

        RecyclerView stationRecycleView = baseViewHolder.getView(R.id.station_recycle_view);
        // Building the inner adapter on each bind means a recycled row never keeps the previous
        // city's stations.
        StationeAdapter stationAdapter = new StationeAdapter(R.layout.item_skip_station, citylist.stationlist);
        stationRecycleView.setAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // The inner position refers to the same station list the inner adapter wraps, so
                // it picks out exactly the tapped station.
                click.onItemClick(citylist.stationlist.get(i));
            }
        });
    }


    /**
     * Receives station taps; it has to be set through setClick before any station is tapped.
     */
    private StationClick click;

    public void setClick(StationClick click) {
        this.click = click;
    }

    public interface StationClick {
        void onItemClick(PlaceBean.Citylist.Stationlist station);
    }

    public class StationeAdapter extends BaseQuickAdapter<PlaceBean.Citylist.Stationlist, BaseViewHolder> {

        public StationeAdapter(int layoutResId, @Nullable List<PlaceBean.Citylist.Stationlist> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, PlaceBean.Citylist.Stationlist station) {
            baseViewHolder.setText(R.id.station_name_tv, station.stationname);
        }
    }


}
