// Stand-in for the AMap navigation SDK's AimLessModeStat: named by the navigation listener; the stand-in never reports one.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
