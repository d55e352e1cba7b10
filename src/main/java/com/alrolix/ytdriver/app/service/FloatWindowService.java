/*
 * Shows a floating view over other apps while none of the app's activities is resumed, and removes
 * it when one resumes. onCreate inflates and measures the view, then registers activity lifecycle
 * callbacks. Each resume or pause adjusts a shared counter and calls updateFloatVisibility, which
 * adds the view when the counter reaches 0 and overlay drawing is allowed, and removes it
 * otherwise. isAttached keeps adds and removes from being repeated. Dragging moves the view only
 * vertically, and tapping it brings the app's launch activity to the front. The static helpers let
 * callers check for and request the overlay permission before starting the service.
 */
package com.alrolix.ytdriver.app.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;

/**
 * 悬浮窗服务.
 */
public class FloatWindowService extends Service {

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View floatView;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Starts at 1, so the view stays hidden until pauses outnumber resumes by one; for example,
     * one pause takes it from 1 to 0 and shows the view.
     */
    private int activityCount = 1;
    /**
     * Tracks whether floatView is currently in the window manager, so addView and
     * removeViewImmediate are each called at most once per state change.
     */
    private boolean isAttached;

    /**
     * The runtime overlay check exists only from API 23 (M), so older versions always report true.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Centres the view on the finger vertically, with y measured below the status bar. For
     * example, rawY 900, measured height 100 and status bar 60 give y = 900 - 50 - 60 = 790.
     * Returning false leaves the event unconsumed, so the click listener can still fire on a tap.
     */
    private boolean onFloatTouch(View view, MotionEvent event) {
        int rawY = (int) event.getRawY();
        layoutParams.y = rawY - floatView.getMeasuredHeight() / 2 - CommonUtils.getStatusBarHeight(getApplication());
        windowManager.updateViewLayout(floatView, layoutParams);
        return false;
    }

    private void onFloatClick(View view) {
        bringAppToFront();
    }

    /**
     * Clearing the package lets the launch intent resolve like a launcher tap, and NEW_TASK is
     * required when starting an activity from a service context.
     */
    private void bringAppToFront() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setPackage(null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the system screen for granting overlay permission to this package; any failure to
     * start it is printed and ignored.
     */
    public static void requestOverlayPermission(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the view only when no activity is resumed and drawing is allowed; in every other case
     * it removes the view.
     */
    private void updateFloatVisibility() {
        if (activityCount == 0 && canDrawOverlays(this)) {
            addFloatView();
        } else {
            removeFloatView();
        }
    }

    /**
     * Must run before addFloatView, which does nothing while the view, params or window manager is
     * null.
     */
    public void initFloatView() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) (getApplication().getSystemService(Context.WINDOW_SERVICE));
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置对齐方式
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        //设置位置信息
        layoutParams.x = 0;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner; y is later replaced
        // by drag positions.
        layoutParams.y = 800;

        //设置宽高
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置宽高
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatView = LayoutInflater.from(getApplication()).inflate(R.layout.float_window_layout, null);
        // Measuring with UNSPECIFIED specs makes getMeasuredHeight valid in onFloatTouch before
        // the view is ever laid out.
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        floatView.setOnTouchListener(this::onFloatTouch);
        floatView.setOnClickListener(this::onFloatClick);
    }

    public void removeFloatView() {
        if (isAttached && windowManager != null && floatView != null) {
            windowManager.removeViewImmediate(floatView);
            isAttached = false;
        }
    }

    /**
     * Chooses the window type at add time: TYPE_APPLICATION_OVERLAY from O with permission and
     * TYPE_PHONE below it. Without permission, anything above N is refused with a warning, while N
     * and earlier fall back to TYPE_TOAST. Because canDrawOverlays is true below M, the TYPE_TOAST
     * path is reached only on M and N.
     */
    public void addFloatView() {
        if (!isAttached && floatView != null && layoutParams != null &&
                windowManager != null) {
            if (canDrawOverlays(this)) {
                //设置window type
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else { //没有悬浮窗权限，不能调用显示悬浮窗函数
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    LogUtils.logWarning("FloatWindow", "无悬浮窗权限，禁止调用显示悬浮窗");
                    return;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
            windowManager.addView(floatView, layoutParams);
            isAttached = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start behaviour; all setup happens in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFloatView();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume increments the counter and every pause decrements it, floored at 0,
                // so the view tracks whether any activity is still resumed.
                activityCount = activityCount + 1;
                updateFloatVisibility();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activityCount > 0) {
                    activityCount = activityCount - 1;
                }
                updateFloatVisibility();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onDestroy() {
        // Callbacks are unregistered before the view is removed, so no late pause can add it back
        // after destruction.
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        removeFloatView();
        super.onDestroy();
    }
}
