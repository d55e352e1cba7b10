// Stand-in for ML Kit's Barcode: one code found in a frame, with its text and where it lies in the frame.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;
    public static final int TYPE_TEXT = 7;

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public int getFormat() {
        return FORMAT_QR_CODE;
    }

    public int getValueType() {
        return TYPE_TEXT;
    }
}
