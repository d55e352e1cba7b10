/*
 * Sets up local storage, the server base URL and push registration at start. It keeps a count of
 * started activities so the app can tell whether it is in the foreground. Static helpers show
 * toasts from any thread, start and stop the app's services, and end the session back at the login
 * screen. The stored server choice in the user cache is applied at launch and again on logout, so
 * a server picked later takes effect at the next login.
 */
package com.alrolix.ytdriver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alrolix.ytdriver.app.dataoperate.PrefsConfig;
import com.alrolix.ytdriver.app.service.FloatWindowService;
import com.alrolix.ytdriver.app.service.LoactionService;
import com.alrolix.ytdriver.app.service.MQTTService;
import com.alrolix.ytdriver.app.service.TimeService;
import com.alrolix.ytdriver.user.ui.UserLoginAcitivty;
import com.ta.TAApplication;
import com.tencent.mmkv.MMKV;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.AppState;
import app.tts.ServiceUtil;

/**
 * The application: user cache, toasts, push registration, the app's services and the server setting.
 */
public class MyApplication extends TAApplication {
    /** User-cache key of the server chosen in the login screen's chooser (a base URL). */
    public static final String SERVER_URL = "serverUrl";
    /** User-cache keys of the MQTT broker's host and port. */
    public static final String MQTT_HOST = "mqttHost";
    public static final String MQTT_PORT = "mqttPort";

    /**
     * Goes up on each onActivityStarted and down on each onActivityStopped, so it is above zero
     * only while at least one activity is visible.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is set up first, before the stored server choice is read.
        MMKV.initialize(this);
        applyServerSetting();
        // The push token names this device: the MQTT topic, the client id and every request's devicetoken.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is stored only on success. A failed registration is ignored, and any
                // earlier token stays.
                AppPreferences.getInstance().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Points every base URL at the stored server choice; without one the built-in default stays. */
    private static void applyServerSetting() {
        // ApiUrls.baseUrl is the fallback, so with nothing stored the current base URL is set
        // again unchanged.
        ApiUrls.setBaseUrl(getUserCache().getString(SERVER_URL, ApiUrls.baseUrl));
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    public static PrefsConfig getUserCache() {
        PrefsConfig config = PrefsConfig.getInstance(getApplication());
        // The config is loaded on first use, and later calls get it already loaded.
        if (!config.isLoadConfig()) {
            config.loadConfig();
        }
        return config;
    }

    public static void showToastOnMainThread(final String msg) {
        // Posting to the main looper lets background threads, such as the print queue, show
        // toasts.
        new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
    }

    public static void showToast(String msg) {
        // Uses the application context, so no activity has to be alive.
        Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(String msg) {
        showToastOnMainThread(msg);
    }

    private static void startServiceCompat(Context context, Class<?> service) {
        Intent intent = new Intent(context, service);
        // From Android O on, a background app must use startForegroundService, and the service
        // must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void startLocationAndTimeServices() {
        startServiceCompat(getApplication(), LoactionService.class);
        startServiceCompat(getApplication(), TimeService.class);
    }

    public static void startMqttServiceIfStopped(Context context) {
        // Starts the service only when it is not already running, matched by its class name.
        if (!ServiceUtil.isServiceRunning(context, MQTTService.class.getName())) {
            startServiceCompat(context, MQTTService.class);
        }
    }

    public static void stopAllServices() {
        Context context = getApplication();
        // Stopping a service that is not running does nothing, so all four stops are always
        // issued.
        context.stopService(new Intent(context, MQTTService.class));
        context.stopService(new Intent(context, LoactionService.class));
        context.stopService(new Intent(context, TimeService.class));
        context.stopService(new Intent(context, FloatWindowService.class));
    }

    /** Forgets the logged-in driver and the stored account, so no auto-login follows. */
    public static void clearUserSession() {
        AppPreferences.getInstance().setUserInfo(null);
        AppPreferences.getInstance().setAccount(null);
        AppState.isInitialized = false;
        AppState.isRunning = false;
    }

    /** Ends the session and starts again at the login screen, against the server now stored. */
    public static void logout() {
        clearUserSession();
        // The server may have changed in the login screen's chooser since launch, so the stored
        // choice is read again here.
        applyServerSetting();
        Intent intent = new Intent(getApplication(), UserLoginAcitivty.class);
        // NEW_TASK is required when starting from the application context. CLEAR_TASK removes the
        // old back stack, so Back does not return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplication().startActivity(intent);
    }
}
