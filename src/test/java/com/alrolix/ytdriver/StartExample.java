/*
 * Runs the app's start path end to end and prints what each screen shows instead of asserting it.
 * LogoActivity's privacy panel is accepted, the login screen started next is filled in and
 * submitted, and the home screen started after that has its menu printed. Each step waits on the
 * main looper for a visible sign that the screen has loaded, and open() builds whichever activity
 * the previous screen last asked the application to start. Printing walks down from each window's
 * decor view.
 */
package com.alrolix.ytdriver;

import static com.alrolix.ytdriver.LocalServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.ui.LogoActivity;
import com.alrolix.ytdriver.ui.adapter.HomeMenuAdapter;
import com.alrolix.ytdriver.ui.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the program as its host would: the stand-in server seeded from start-data.json, its
 * address stored as the server setting (LocalServer.App), then LogoActivity; prints each screen
 * and logs in with the seeded account. Not part of the test run (see README for the command).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class StartExample {

    @Test
    public void start() {
        System.out.println("server: " + LocalServer.server.url());
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Waits until the privacy panel is visible, so the printout includes it.
        await(() -> logo.findViewById(R.id.v_privacy_all).getVisibility() == View.VISIBLE);
        print(logo);
        LocalServer.tap(logo.findViewById(R.id.btn_ok));
        // Logo finishing means it has asked for the login screen, which open() then picks up.
        await(logo::isFinishing);

        Activity login = open();
        // Non-empty agreement text marks the login screen as loaded before it is printed.
        await(() -> ((TextView) login.findViewById(R.id.tvAgreement)).getText().length() > 0);
        print(login);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // Ticks the agreement box before submitting, as every login in these tests does.
        LocalServer.tap(login.findViewById(R.id.chk_Agreement));
        System.out.println("  > log in as 13800000001");
        LocalServer.tap(login.findViewById(R.id.btn_commit));
        await(login::isFinishing);

        Activity main = open();
        RecyclerView grid = main.findViewById(R.id.rv_data);
        // The menu comes from the server, so the grid is polled until its adapter has items.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        print(main);
        for (Object node : ((HomeMenuAdapter) grid.getAdapter()).getData()) {
            MenuBean item = (MenuBean) node;
            // Level 1 items print as bracketed headings and the rest as indented entries; a badge
            // count, when present, follows in parentheses.
            System.out.println(("1".equals(item.menulevel) ? "  [" + item.menuname + "]" : "    - " + item.menuname)
                    + (item.badgeNum == null ? "" : " (" + item.badgeNum + ")"));
        }
    }

    /** Starts the activity the last screen asked for. */
    private static Activity open() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // request; with nothing started it returns null and the next line throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class named by the intent's explicit component; an intent without a
            // component has nothing to load here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view and everything under it are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        // A WebView prints its last loaded URL when it has one; otherwise it falls through to the
        // ViewGroup branch and its children are walked.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof EditText) {
            // EditText is tested before TextView, which it extends, so a field prints its hint
            // rather than its text.
            System.out.println("  field: " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
