package com.alrolix.ytdriver.ralvator.ui

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition

// Ignores camera events while the camera is moved programmatically.
internal class EmptyCameraChangeListener : AMap.OnCameraChangeListener {
    override fun onCameraChange(cameraPosition: CameraPosition) {

    }
    /**
     * Both callbacks are empty, so camera events are dropped while this listener is set.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {

    }

}
