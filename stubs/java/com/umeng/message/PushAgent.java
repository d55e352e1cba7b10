// Stand-in for the Umeng push SDK's PushAgent (the real one registers the device with the vendor's push
// service): it only records that the app reported its start.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private int appStarts;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public int getAppStarts() {
        return appStarts;
    }
}
