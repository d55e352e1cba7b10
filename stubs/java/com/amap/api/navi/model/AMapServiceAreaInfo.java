// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo: named by the navigation listener; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
