// Stand-in for the BGA QR-code library's BarcodeType: which kinds of code a scan view reads.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}
