package com.alrolix.ytdriver.ralvator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.ytdriver.user.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import app.tts.UrlRouter;

/** The dispatcher's side in tests: a logged-in dispatcher, and the home menu's routes. */
final class Dispatch {
    static final String TENANT = "T01";

    static void loggedIn() {
        UserInfo user = new UserInfo();
        user.drivertoken = "tok-disp";
        user.maintenantcode = TENANT;
        AppPreferences.getInstance().setUserInfo(user);
    }

    /** How many requests went to a path. */
    static int count(String path) {
        int n = 0;
        for (server.StandInServer.Request r : com.alrolix.ytdriver.LocalServer.server.requests()) {
            if (r.path.equals(path)) n++;
        }
        return n;
    }

    /** Taps the home-menu item whose href is bus365-yt://route and opens the screen it starts. */
    static <T extends Activity> T openRoute(String route, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        UrlRouter.handleUrl(app, "bus365-yt://" + route);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The screen started last by the given activity, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Clicks the shown view whose text is the given one. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        // a label inside a tappable row: the tap lands on the row
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Taps the view itself. */
    static void tap(View v) {
        // the screens drop a second tap within 200 ms of the last one
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        com.alrolix.ytdriver.LocalServer.tap(v);
    }

    /** Taps the shown view with the text itself, where a finger touches it (a label in a tall row). */
    static void touch(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        tap(v);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Swipes the list up, as a finger does, until one of its rows shows the text. */
    static void swipeTo(View list, String text) {
        for (int i = 0; i < 10 && find(list, text) == null; i++) {
            // the lists drop a touch that comes within 500 ms of the last one
            pause(510);
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() * 0.9f, dy = list.getHeight() * 0.8f;
            long t = android.os.SystemClock.uptimeMillis();
            View root = list.getRootView();
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int s = 1; s <= 10; s++) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + s * 30, android.view.MotionEvent.ACTION_MOVE, x, y - dy * s / 10, 0));
            }
            // the finger rests before it lifts, so the list stops where it was pulled
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, y - dy, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        if (find(list, text) == null) throw new AssertionError("no \"" + text + "\" in " + texts(list));
        pause(510);
    }

    /** The drawn row of a list that shows the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the item of the drop-down menu shown last that shows the text. */
    static void menu(String text) {
        android.widget.ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(text)) {
                tap(menu.getChildAt(i));
                // the list takes the tap once its press has shown
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Waits as a user does between two touches of one list: it drops a touch within 500 ms of its last one. */
    static void settle() {
        pause(510);
    }

    private static android.widget.ListView listIn(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The dialog shown last: its window's views. */
    static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen the given activity opened for a result, built and shown (the request stays to be answered). */
    static <T extends Activity> T nextForResult(Activity from, Class<T> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        // screens started earlier without a result are on the same record: pass them
        while (asked != null && !screen.getName().equals(asked.intent.getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivityForResult();
            asked = shadowOf(from).peekNextStartedActivityForResult();
        }
        if (asked == null) throw new AssertionError(screen.getName() + " was not opened");
        return Robolectric.buildActivity(screen, asked.intent).setup().get();
    }

    /** Hands the answer of the screen an activity opened for a result back to it, as the system does. */
    static void answer(Activity from, Activity opened) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** All texts shown below a view, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
