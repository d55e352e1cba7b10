// Stand-in for the kathline barcode library's CameraSourcePreview: the plain view where the camera picture
// would be; the stand-in camera (scanner.BarcodeScanner) takes its frame size from it.
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraSourcePreview extends FrameLayout {
    public CameraSourcePreview(Context context) {
        super(context);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
