// Stand-in for the Umeng push SDK's PushAgent (the real one registers the device with the vendor's push
// service): it records that the app reported its start, and registering hands the device token of this
// install, made on the first registration and kept in the app's storage.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private int appStarts;
    private Context context;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public int getAppStarts() {
        return appStarts;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences store = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = store.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("deviceToken", token).commit();
        }
        callback.onSuccess(token);
    }
}
