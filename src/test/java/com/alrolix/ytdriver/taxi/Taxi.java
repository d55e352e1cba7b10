package com.alrolix.ytdriver.taxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import app.config.AppState;

/** What the taxi tests share: a driver who is logged in and located, and reading what a screen shows. */
public final class Taxi {
    static final String API = "/yt/moblie/v1.0/taxi/";

    /** An order as the taxi calls return it (trip list, grab lists, order info share these fields). */
    static String order(String code, String status, String statusval, String from, String to) {
        return "{\"code\":\"" + code + "\",\"status\":\"" + status + "\",\"statusval\":\"" + statusval + "\",\"departaddress\":\"" + from
                + "\",\"reachaddress\":\"" + to + "\",\"departcoordinate\":\"30.66,104.05\",\"reachcoordinate\":\"30.57,103.95\","
                + "\"orderusetimetype\":\"1\",\"orderusetimetypeval\":\"实时\",\"businesstypeval\":\"出租车\",\"departdateval\":\"今天\","
                + "\"departtime\":\"10:30\",\"tripmileagetitle\":\"里程\",\"tripmileageval\":\"12.5公里\",\"tripminutestitle\":\"时长\","
                + "\"estimateamounttitle\":\"预估\",\"estimateamountval\":\"45元\",\"contacterphone\":\"13900001234\"}";
    }

    static void driverLoggedIn() {
        UserInfo driver = new UserInfo();
        driver.drivertoken = "tok-13800000001";
        driver.maintenantcode = "T01";
        AppPreferences.getInstance().setUserInfo(driver);
        AMapLocation here = new AMapLocation("");
        here.setLatitude(30.5);
        here.setLongitude(104.06);
        here.setCity("成都市");
        AppState.location = here;
        // the navigation engine is one per process: drop the screens of earlier tests from it
        AMapNavi.destroy();
    }

    /** The intent of the screen the app started last, which must be of the given type. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** The screen the app started last, created and shown. */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** A tap as a driver makes it: the screens drop a second tap within 200 ms of the last one, the lists within 500 ms. */
    static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        com.alrolix.ytdriver.LocalServer.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last toast, once the main thread has shown what was posted to it. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the last dialog shows. */
    static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Drags the knob of a slide-to-confirm control (SlideToRightLayout) to its right end, as a finger would. */
    static void slide(Activity screen, View drag) {
        slide(screen, drag, drag.findViewById(R.id.vw_start_call));
    }

    /** The same for a slider whose knob is the given view. */
    public static void slide(Activity screen, View drag, View knob) {
        int[] at = new int[2];
        knob.getLocationOnScreen(at);
        float x = at[0] + knob.getWidth() / 2f, y = at[1] + knob.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + i * drag.getWidth() / 10f, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + drag.getWidth(), y, 0));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drag.computeScroll();
        }
    }

    /** The first shown view of the given type under the root. */
    static <V extends View> V find(View root, Class<V> type) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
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
        tap(target.hasOnClickListeners() ? target : found);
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
