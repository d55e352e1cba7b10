/*
 * Gives map pages a fixed setup order and map lifecycle forwarding. initData2 runs onInitPage and
 * then onMapSetup. Resume, pause, saved state and destroy are passed on to mMapView only once a
 * subclass has set it, so a page without a map works unchanged.
 */
package com.alrolix.ytdriver.app.ui;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/**
 * 带地图的页面基类。子类在 onInitPage 中设置布局并创建地图（mMapView.onCreate 之后取 aMap），
 * 本类把页面生命周期转给 mMapView。
 */
public abstract class BaseMapActivity extends BaseTranslucentActivity {

    /**
     * Null until a subclass creates it, which is why each forwarding method checks it first.
     */
    protected MapView mMapView;
    protected AMap aMap;

    /**
     * Runs the two page hooks in order, once the base activity has set itself up.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        // The page's layout and views exist before the map setup runs.
        onInitPage(savedInstanceState);
        onMapSetup(savedInstanceState);
    }

    /**
     * 页面初始化：布局、数据、视图
     */
    public void onInitPage(Bundle savedInstanceState) {
    }

    /**
     * 地图初始化，在 onInitPage 之后调用
     */
    public void onMapSetup(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy tears down the rest of the activity.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
