// Stand-in for the AMap search SDK's WalkRouteResult: only named by the route listener; the stand-in never searches it.
package com.amap.api.services.route;

public class WalkRouteResult {
}
