// Stand-in for the AMap search SDK's DriveRouteResult: the query and the path found for it.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final RouteSearch.DriveRouteQuery query;
    private final List<DrivePath> paths = new ArrayList<>();

    DriveRouteResult(RouteSearch.DriveRouteQuery query, DrivePath path) {
        this.query = query;
        if (path != null) {
            paths.add(path);
        }
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return query;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
