/*
 * Camera listener that ignores moves in progress and, when a camera change finishes, calls the
 * activity's onCameraChangeFinished, which replaces this listener with its countdown listener.
 */
package com.alrolix.ytdriver.taxi.base;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeForwarder implements AMap.OnCameraChangeListener {
    final BaseOrderDetailActivity activity;
    CameraChangeForwarder(BaseOrderDetailActivity activity){this.activity=activity;}
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        activity.onCameraChangeFinished();
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }
}
