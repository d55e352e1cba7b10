// Stand-in for the AMap search SDK's DistanceSearch: answers, on the main thread, with the straight-line
// distance from each origin to the destination.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = 1;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public LatLonPoint getDestination() {
            return destination;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The stub ignores the query's type and never contacts a server: each origin gets its
     * straight-line distance to the destination and a duration at the stub's fixed speed. AMap's
     * DistanceSearch asks its service instead, which can return distances by road.
     */
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (query.getDestination() == null || query.getOrigins() == null) {
                listener.onDistanceSearched(new DistanceResult(query, new ArrayList<>()), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<DistanceItem> items = new ArrayList<>();
            for (int i = 0; i < query.getOrigins().size(); i++) {
                float distance = RouteSearch.distance(query.getOrigins().get(i), query.getDestination());
                items.add(new DistanceItem(i + 1, 1, distance, distance / RouteSearch.DRIVE_SPEED_MPS));
            }
            listener.onDistanceSearched(new DistanceResult(query, items), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
