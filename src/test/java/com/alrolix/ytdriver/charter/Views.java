package com.alrolix.ytdriver.charter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.ytdriver.account.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.tts.UrlRouter;

/** What the charter, upkeep and bus-operation tests share: open a menu route, read and tap what a screen shows. */
final class Views {
    private Views() {
    }

    /** Opens a home-menu route from a screen, as the menu does, and returns the screen it started. */
    static <T extends Activity> T route(String href, Class<T> screen) {
        UrlRouter.handleUrl(Robolectric.buildActivity(Activity.class).setup().get(), "bus365-yt://" + href);
        return Screens.openStarted(screen);
    }

    /** Every text shown on the screen, in order. */
    static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView(), new ArrayList<>());
    }

    static List<String> texts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Taps the shown text under root, or the nearest parent (or list row) that takes the tap; the lists drop a tap within 500 ms of the last. */
    static void click(View root, String text) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View v = Screens.find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root, new ArrayList<>()));
        while (!v.hasOnClickListeners() && v != root && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        com.alrolix.ytdriver.LocalServer.tap(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list row's click follows its pressed state
    }

    /** The content of the popup window shown last. */
    static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The url extra of the web screen the app started last. */
    static String startedPage() {
        Intent next = Screens.started();
        if (next == null) throw new AssertionError("no screen started");
        return next.getStringExtra("url");
    }
}
