package com.ad.imb.bean;

/**
 * Stand-in for the device SDK's geo bean (com.ad.imb, in no registry): the last location as
 * DeviceUtils stores it (latitude, longitude, accuracy).
 */
public class ImbDeviceGeoBean {
    public float lat;
    public float lon;
    public float accu;
}
