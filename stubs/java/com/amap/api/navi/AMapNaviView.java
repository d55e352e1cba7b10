// Stand-in for the AMap navigation SDK's AMapNaviView: a plain view (inflatable from layouts) holding the map
// the navigation is shown on, its options and listener, and the show/navi modes the code sets.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class AMapNaviView extends FrameLayout {
    private AMap map;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private int showMode = 1;
    private int naviMode;

    public AMapNaviView(Context context) {
        super(context);
        BitmapDescriptorFactory.init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.init(context);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setShowMode(int mode) {
        if (showMode != mode) {
            showMode = mode;
            if (listener != null) {
                listener.onNaviViewShowMode(mode);
            }
        }
    }

    public int getShowMode() {
        return showMode;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public int getNaviMode() {
        return naviMode;
    }

    /**
     * Both lazy views are ignored here, whereas the SDK view fills them with junction close-ups
     * and next-turn icons during navigation.
     */
    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
    }

    public void setLazyNextTurnTipView(NextTurnTipView view) {
    }

    /** The stand-in has nothing to load: the listener is told on the main thread's next turn. */
    public void onCreate(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    /**
     * The lifecycle calls below are empty in this stub, whereas the SDK view passes them on to the
     * map it hosts.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
