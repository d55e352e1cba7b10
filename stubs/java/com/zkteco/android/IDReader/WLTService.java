// Stand-in for the ID-card photo decoder SDK's WLTService (native): the size of a decoded ID-card photo.
package com.zkteco.android.IDReader;

public final class WLTService {
    public static final int imgWidth = 102;
    public static final int imgHeight = 126;

    private WLTService() {
    }
}
