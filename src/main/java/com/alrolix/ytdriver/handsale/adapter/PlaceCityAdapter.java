/*
 * Binds each city in a place list into a row that shows only its name, using the layout passed to
 * the constructor.
 */
package com.alrolix.ytdriver.handsale.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PlaceCityAdapter extends BaseQuickAdapter<PlaceBean.Citylist, BaseViewHolder> {


    public PlaceCityAdapter(int layoutResId, @Nullable List<PlaceBean.Citylist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PlaceBean.Citylist citylist) {

        baseViewHolder.setText(R.id.city_name_tv, citylist.cityname);
    }
}
