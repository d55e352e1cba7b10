package com.alrolix.ytdriver.handsale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;

/** What the hand-sale tests share: a logged-in driver on a handheld, pickers that answer, what a view shows. */
final class Hand {
    static final String API = "/yt/driver/v1.0/handsale/";

    /** A driver of tenant T01 on a handheld whose system parameters are the given switches. */
    static void handheld(String isbrushcard, String isprintridepass) {
        Screens.loggedIn();
        SystemParmBean params = new SystemParmBean();
        params.isbrushcard = isbrushcard;
        params.isprintridepass = isprintridepass;
        AppPreferences.getInstance().setSystemParam(params);
    }

    /** Waits until the app starts this screen, then opens it as the system would. */
    static <T extends Activity> T opened(Class<T> type) {
        Intent[] found = new Intent[1];
        LocalServer.await(() -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                 next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return open(type, found[0]);
    }

    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Opens a screen as the system would; closeAll() ends it after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Ends the screens a test opened, as leaving them would: their cameras, readers and subscriptions
     * stop, so the next test's screens alone see the codes and cards it shows.
     */
    static void closeAll() {
        for (ActivityController<?> controller : shown) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen already finished and ended by the app itself
            }
        }
        shown.clear();
    }

    /** Opens the picker the screen started for a result. */
    static <T extends Activity> T openPicker(Activity parent, Class<T> type) {
        LocalServer.await(() -> shadowOf(parent).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(parent).peekNextStartedActivityForResult();
        if (next == null || !type.getName().equals(next.intent.getComponent().getClassName())) {
            throw new AssertionError("not started for a result: " + type.getSimpleName());
        }
        shadowOf(parent).getNextStartedActivityForResult();
        return open(type, next.intent);
    }

    /** Hands what the finished picker set back to the screen that started it. */
    static void answer(Activity parent, Activity picker) {
        if (!picker.isFinishing()) throw new AssertionError(picker.getClass().getSimpleName() + " did not finish");
        shadowOf(parent).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Every shown text under the view, in order. */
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

    /** Taps the shown view with this text (or the row that holds it) under root. */
    static void tap(View root, String text) {
        tap(root, text, 0);
    }

    /** Taps the n-th shown view with this text (-1: the last one). */
    static void tap(View root, String text, int n) {
        List<View> all = new ArrayList<>();
        findAll(root, text, all);
        if (all.isEmpty()) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        View view = all.get(n < 0 ? all.size() + n : n);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        LocalServer.tap(view);
    }

    /** Taps a view of a screen; screens drop a tap that comes within 200 ms of the one before. */
    static void click(Activity screen, int id) {
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        LocalServer.tap(screen.findViewById(id));
    }

    private static void findAll(View view, String text, List<View> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a page of a pager lies beside the shown one: a finger cannot touch it
                if (child.getRight() > view.getScrollX() && child.getLeft() < view.getScrollX() + view.getWidth()) findAll(child, text, out);
            }
        }
    }

    /** Waits for the toast the app shows (the app posts its toasts to the main thread). */
    static void toast(String message) {
        LocalServer.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first view under root with this id. */
    static View byId(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The newest dialog's views. */
    static View dialog() {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        return latest == null ? new View(RuntimeEnvironment.getApplication()) : latest.getWindow().getDecorView();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
