// Stand-in for the AMap search SDK's ServiceSettings: records that the privacy text was shown and agreed.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
