// Stand-in for the AMap navigation SDK's AMapModelCross: a junction's 3D picture; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapModelCross {
    private byte[] picBuf1;

    public byte[] getPicBuf1() {
        return picBuf1;
    }
}
