package com.alrolix.ytdriver.taxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.ytdriver.user.bean.UserInfo;
import com.amap.api.location.AMapLocation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import app.config.AppState;

/** What the taxi tests share: a driver who is logged in and located, and reading what a screen shows. */
final class Taxi {
    static final String API = "/yt/moblie/v1.0/taxi/";

    static void driverLoggedIn() {
        UserInfo driver = new UserInfo();
        driver.drivertoken = "tok-13800000001";
        driver.maintenantcode = "T01";
        AppPreferences.getInstance().setUserInfo(driver);
        AMapLocation here = new AMapLocation("");
        here.setLatitude(30.5);
        here.setLongitude(104.06);
        AppState.location = here;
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the shown view whose text is the given one (or the row holding it that takes the click). */
    static void click(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        View target = found;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View && target != root) target = (View) target.getParent();
        (target.hasOnClickListeners() ? target : found).performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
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
