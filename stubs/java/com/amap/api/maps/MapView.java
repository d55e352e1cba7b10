// Stand-in for the AMap map SDK's MapView: a plain view (inflatable from layouts) that holds one AMap and
// follows the screen's lifecycle calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
        BitmapDescriptorFactory.init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.init(context);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
