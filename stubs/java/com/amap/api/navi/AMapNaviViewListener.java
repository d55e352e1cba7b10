// Stand-in for the AMap navigation SDK's AMapNaviViewListener: the navigation view's button and mode events;
// the stand-in view has no buttons of its own, so each has an empty default.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    default void onNaviSetting() {
    }

    default void onNaviCancel() {
    }

    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviMapMode(int mode) {
    }

    default void onNaviTurnClick() {
    }

    default void onNextRoadClick() {
    }

    default void onScanViewButtonClick() {
    }

    default void onLockMap(boolean locked) {
    }

    default void onNaviViewLoaded() {
    }

    default void onMapTypeChanged(int type) {
    }

    default void onNaviViewShowMode(int mode) {
    }
}
