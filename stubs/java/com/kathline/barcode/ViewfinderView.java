// Stand-in for the kathline barcode library's ViewfinderView: a plain view (the scan frame drawn over the preview).
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
