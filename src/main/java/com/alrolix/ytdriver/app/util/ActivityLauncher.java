package com.alrolix.ytdriver.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 打开界面
 */
public class ActivityLauncher {

    /**
     * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which startActivity needs
     * outside an activity. A null context or intent does nothing.
     */
    public static void launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
