package com.alrolix.ytdriver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.Security;
import java.util.function.BooleanSupplier;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import server.StandInServer;

/**
 * The host's part in tests: the stand-in server seeded from start-data.json, and an application
 * that stores its address as the server setting before the app starts, as the login screen's
 * chooser would.
 */
public final class LocalServer {
    public static StandInServer server;

    /** Use with @Config(application = LocalServer.App.class). */
    public static class App extends MyApplication {
        @Override
        public void onCreate() {
            // Android's default crypto provider: its "RSA" cipher has a block size (the JDK's has
            // none), which RsaUtil needs for the login password.
            Security.removeProvider("BC");
            Security.insertProviderAt(new BouncyCastleProvider(), 1);
            start();
            newProcess();
            getUserCache().setString(SERVER_URL, server.url());
            super.onCreate();
            clearUserSession();
        }
    }

    /** Each app start is a new process: singletons that keep the server's address start empty. */
    static void newProcess() {
        try {
            java.lang.reflect.Field api = ralvator.api.OrderApiProvider.class.getDeclaredField("instance");
            api.setAccessible(true);
            api.set(null, null);
            // the folders a FileProvider shares lie in each run's own data folder
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh server (seed and request log) for each app start. */
    static void start() {
        if (server != null) server.stop();
        try {
            server = new StandInServer(new File(LocalServer.class.getResource("/start-data.json").toURI())).start(0);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive there). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; requests: " + server.requests());
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: brings it on screen as a user would (its scrolling parents
     * scroll to it), then touches down and up at its centre through its window's root, so the
     * touch reaches whatever is drawn there. Fails when that point lies outside the window.
     */
    public static void tap(View v) {
        shown(v);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name(v) + "'s centre (" + x + "," + y + ") lies outside its window ("
                    + root.getWidth() + "x" + root.getHeight() + ")");
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless the view is shown with a width and a height. */
    public static void shown(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(name(v) + " is not shown with a size (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
    }

    /** The driver's MQTT topic: kydDriver/ and the push token the app stored at start. */
    public static String driverTopic() {
        String token = app.config.AppPreferences.getInstance().getDeviceToken();
        if (token.isEmpty()) throw new AssertionError("the app stored no push token");
        return "kydDriver/" + token;
    }
}
