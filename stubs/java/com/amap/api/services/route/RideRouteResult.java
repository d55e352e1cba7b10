// Stand-in for the AMap search SDK's RideRouteResult: only named by the route listener; the stand-in never searches it.
package com.amap.api.services.route;

public class RideRouteResult {
}
