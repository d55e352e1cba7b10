package com.alrolix.ytdriver.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.user.bean.DriverInfo;
import com.alrolix.ytdriver.user.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppPreferences;
import app.config.AppState;

/** What a user does on a screen in these tests: open what the app started, type, tap by text. */
public final class Screens {
    private Screens() {
    }

    /** A driver who logged in earlier (what login stores), phone 13800000001. */
    public static UserInfo loggedIn() {
        UserInfo user = new UserInfo();
        user.drivertoken = "tok-13800000001";
        user.drivername = "张师傅";
        user.driverphone = "13800000001";
        user.maintenantcode = "T01";
        user.isapprove = "1";
        user.idcardno = "350100199001010011";
        user.uploadinterval = "30";
        AppPreferences.getInstance().setUserInfo(user);
        DriverInfo info = new DriverInfo();
        info.drivername = user.drivername;
        info.driverphone = user.driverphone;
        info.isapprove = user.isapprove;
        MyApplication.getUserCache().setConfig(info);
        AppState.isInitialized = true;
        return user;
    }

    /**
     * FileProvider keeps the folders it shares in a static cache; each test runs in new folders, so the
     * cache of an earlier test is dropped before a test hands out a file.
     */
    public static void freshFileProvider() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the app started last, null if none. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted(Class<T> expected) {
        Intent intent = null;
        for (Intent next = started(); next != null; next = started()) {
            if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) intent = next;
        }
        if (intent == null) throw new AssertionError(expected.getSimpleName() + " was not started");
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps a view as a user would: the base screen drops taps that come within 200 ms of the last. */
    public static void tap(Activity screen, int id) {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        com.alrolix.ytdriver.LocalServer.tap(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for an open dialog showing this text and taps it. */
    public static void tapInDialog(String label) {
        com.alrolix.ytdriver.LocalServer.await(() -> inDialog(label) != null);
        com.alrolix.ytdriver.LocalServer.tap(inDialog(label));
    }

    /** Waits until an open dialog shows this text. */
    public static void dialogShows(String label) {
        com.alrolix.ytdriver.LocalServer.await(() -> inDialog(label) != null);
    }

    private static View inDialog(String label) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), label) : null;
            if (view != null) return view;
        }
        return null;
    }

    public static View find(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
