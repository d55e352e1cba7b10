package com.alrolix.ytdriver.charter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.ytdriver.account.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** Taps the shown text under root, or the nearest parent that takes the tap. */
    static void click(View root, String text) {
        View v = Screens.find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root, new ArrayList<>()));
        while (!v.hasOnClickListeners() && v != root && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                com.alrolix.ytdriver.LocalServer.shown(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        com.alrolix.ytdriver.LocalServer.tap(v);
    }

    /** The content of the popup window shown last. */
    static View popup() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // a popup is not laid out here: lay it out so that its list rows exist
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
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
