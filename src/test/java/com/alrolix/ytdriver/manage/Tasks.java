package com.alrolix.ytdriver.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.ytdriver.user.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import app.tts.UrlRouter;

/** What the scheduled-bus task tests share: a logged-in driver, the screen started last, and what a view shows. */
final class Tasks {
    static final String TASKS = "/app/V2.0/driver/gettaskList";
    static final String API = "/yt/driver/v1.0/";

    static void driverLoggedIn() {
        UserInfo driver = new UserInfo();
        driver.drivertoken = "tok-13800000001";
        driver.maintenantcode = "T01";
        AppPreferences.getInstance().setUserInfo(driver);
    }

    /** Opens a menu route from a screen, as the home menu does (a route with a query needs a screen's context). */
    static void route(String url) {
        UrlRouter.handleUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
    }

    /** The screen the app started last, created and shown. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text shown under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The decor view of the showing dialog, newest first, that shows the text; null if none does. */
    static View dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    /** Clicks the shown view under root whose text is the given text, or the row around it that takes the click. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && v != root && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) break; // a list's row: the touch on it picks the item
            v = (View) v.getParent();
        }
        com.alrolix.ytdriver.LocalServer.tap(v);
        // a list picks a tapped row once the row's pressed state has shown
        if (v.getParent() instanceof AdapterView) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
