// Stand-in for the AMap map SDK's BitmapDescriptor: the picture of a marker (a resource, a bitmap or a drawn view).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0 && BitmapDescriptorFactory.context != null) {
            bitmap = BitmapFactory.decodeResource(BitmapDescriptorFactory.context.getResources(), resourceId);
        }
        return bitmap;
    }

    public int getWidth() {
        Bitmap b = getBitmap();
        return b == null ? 0 : b.getWidth();
    }

    public int getHeight() {
        Bitmap b = getBitmap();
        return b == null ? 0 : b.getHeight();
    }
}
