// Stand-in for the AMap map SDK's MapFragment: a framework fragment that shows one MapView.
package com.amap.api.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Forwards only onCreate to its view; the SDK's fragment also passes on the other lifecycle calls.
 */
public class MapFragment extends Fragment {
    private MapView mapView;

    public AMap getMap() {
        if (mapView == null) {
            mapView = new MapView(getActivity());
        }
        return mapView.getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) {
            mapView = new MapView(inflater.getContext());
        }
        mapView.onCreate(savedInstanceState);
        return mapView;
    }
}
