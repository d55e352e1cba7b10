package com.alrolix.ytdriver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

    /** Taps the view as a user does: it must be shown with a width and a height. */
    public static void tap(View v) {
        shown(v);
        v.performClick();
    }

    /** Fails unless the view is shown with a width and a height. */
    public static void shown(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(name + " is not shown with a size (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
    }

    /** The driver's MQTT topic: kydDriver/ and the push token the app stored at start. */
    public static String driverTopic() {
        String token = app.config.AppPreferences.getInstance().getDeviceToken();
        if (token.isEmpty()) throw new AssertionError("the app stored no push token");
        return "kydDriver/" + token;
    }
}
