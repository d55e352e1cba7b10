/*
 * Robolectric tests that open the debug and demo screens and check what each shows. A screen is
 * opened either by tapping a row of the TestUIActivity list or by building it directly. A screen
 * started by a tap is taken back with openStarted. A screen started for a result is instead
 * rebuilt from the recorded intent, so its result can be handed back to the caller with
 * receiveResult. Replies the screens load are seeded on LocalServer.server before the screen
 * opens, and await polls until the expected text appears.
 */
package com.alrolix.ytdriver.debug;

import static com.alrolix.ytdriver.account.Screens.find;
import static com.alrolix.ytdriver.account.Screens.open;
import static com.alrolix.ytdriver.account.Screens.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.common.ui.MixSelectActivity;
import com.alrolix.ytdriver.handsale.ui.ChoosePointActivity;
import com.alrolix.ytdriver.manage.ui.DriverPickSendTaskListActivity;
import com.alrolix.ytdriver.manage.ui.SideslipToDeleteActiviry;
import com.alrolix.ytdriver.ui.TestDbOnlyActivity;
import com.alrolix.ytdriver.ui.TestDbVmActivity;
import com.alrolix.ytdriver.ui.TestUIActivity;
import com.test.TestMqttActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The debug screens open from the test menu (or directly where nothing opens them) and show their content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DebugScreensTest {

    /**
     * Finds the menu row whose adapter item equals the given label and taps the view drawn for it;
     * throws AssertionError when no item matches.
     */
    private static void tapRow(TestUIActivity menu, String row) {
        ListView list = menu.findViewById(R.id.lv_ui);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                list.setSelection(i); // scrolled into view, then tapped as drawn
                LocalServer.shown(list);
                // The list holds views only for rows on screen, so the child index is offset by
                // the first visible position: item 12 with item 8 first on screen is child 4.
                LocalServer.tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the row's click follows its pressed state
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    @Test
    public void testMenuOpensTheMqttDemoAndTheSwipeDemoOpens() {
        TestUIActivity menu = open(TestUIActivity.class);
        String shown = ((android.widget.TextView) menu.findViewById(R.id.tv_show)).getText().toString();
        assertTrue(shown, shown.contains(LocalServer.server.url()));
        tapRow(menu, "MQTT");
        assertNotNull(openStarted(TestMqttActivity.class));
        // Builds twelve stops: S0 marked as the default start, and S1 to S11 with the isdefauleend
        // key. This is enough to push btn_next down the screen. The seed must come before the
        // screen opens so that its first load gets it.
        StringBuilder stops = new StringBuilder("{\"stationname\":\"S0\",\"isdefaultstart\":\"1\"}");
        for (int i = 1; i < 12; i++) stops.append(",{\"stationname\":\"S").append(i).append("\",\"isdefauleend\":\"1\"}");
        LocalServer.server.seed("/yt/driver/v1.0/handsale/choosepoints/get", "{\"data\":{\"routevias\":[" + stops + "]}}");
        ChoosePointActivity points = open(ChoosePointActivity.class); // its case has no row in the menu either
        // S1 appearing means the seeded reply was loaded and drawn.
        LocalServer.await(() -> find(points.getWindow().getDecorView(), "S1") != null);
        LocalServer.tap(points.findViewById(R.id.btn_next)); // below the twelve stops, still on the screen
        // the swipe demo has no row in the menu (its case is never reached), so it is opened directly
        SideslipToDeleteActiviry swipe = open(SideslipToDeleteActiviry.class);
        RecyclerView rows = swipe.findViewById(R.id.rv_list);
        // Ten rows are expected with nothing seeded for this screen.
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void intentJumpRowOpensTheDutyListAndHearsItClose() {
        TestUIActivity menu = open(TestUIActivity.class);
        tapRow(menu, "Intent跳转");
        // The row starts the duty list for a result, so its intent comes from the menu's
        // started-for-result record rather than from openStarted.
        ShadowActivity.IntentForResult asked = shadowOf(menu).getNextStartedActivityForResult();
        assertNotNull("nothing was started", asked);
        assertEquals(DriverPickSendTaskListActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from that same intent, so the screen gets the extras the menu sent.
        DriverPickSendTaskListActivity duties = Robolectric.buildActivity(DriverPickSendTaskListActivity.class, asked.intent).setup().get();
        LocalServer.tap(duties.findViewById(R.id.btn_left));
        assertTrue(duties.isFinishing());
        // Passes the closed list's result code and data back into the menu. The menu must then log
        // under the Intent跳转 tag, and code:0 there is Activity.RESULT_CANCELED.
        shadowOf(menu).receiveResult(asked.intent, shadowOf(duties).getResultCode(), shadowOf(duties).getResultIntent());
        assertTrue(ShadowLog.getLogsForTag("Intent跳转").stream().anyMatch(log -> log.msg.startsWith("code:0")));
    }

    @Test
    public void dataBindingDemosShowTheirModel() {
        TestDbOnlyActivity only = open(TestDbOnlyActivity.class);
        // The button with id ToastBtn is expected to raise a dialog holding 弹出框, which
        // Screens.dialogShows checks.
        LocalServer.tap(only.findViewById(R.id.ToastBtn));
        com.alrolix.ytdriver.account.Screens.dialogShows("弹出框");
        TestDbVmActivity vm = open(TestDbVmActivity.class);
        assertNotNull(find(vm.getWindow().getDecorView(), "双向绑定"));
    }

    @Test
    public void mixSelectShowsOnePagePerBusinessTag() {
        MixSelectActivity mix = open(MixSelectActivity.class);
        androidx.viewpager2.widget.ViewPager2 pages = mix.findViewById(R.id.vp_main);
        // A single page is expected, matching the single tag label 全部.
        assertEquals(1, pages.getAdapter().getItemCount());
        assertNotNull(find(mix.getWindow().getDecorView(), "全部"));
    }

    @Test
    public void mixSelectMarksTheDayPickedInTheCalendar() {
        MixSelectActivity mix = open(MixSelectActivity.class);
        // Tapping tv_all_data starts MixCalendarActivity for a result, which is taken back the
        // same way as the duty list.
        LocalServer.tap(mix.findViewById(R.id.tv_all_data));
        ShadowActivity.IntentForResult asked = shadowOf(mix).getNextStartedActivityForResult();
        MixCalendarActivity calendar = Robolectric.buildActivity(MixCalendarActivity.class, asked.intent).setup().get();
        String today = DateUtils.getCurrentDate(), tomorrow = DateUtils.addDays(today, 1);
        // the calendar shows whole months from this one: tomorrow's number is in this month or the next
        List<View> days = new ArrayList<>();
        // Dates are read as yyyy-MM-dd: substring(8) is the day, and parseInt drops its leading
        // zero to match the day label. Tomorrow 2024-06-01 is looked for as 1.
        collect(calendar.getWindow().getDecorView(), String.valueOf(Integer.parseInt(tomorrow.substring(8))), days);
        // The first match lies in this month's grid. When tomorrow is in the next month, its label
        // is the second match: today 2024-05-31 compares 06 against 05 and takes index 1.
        View day = days.get(tomorrow.substring(5, 7).equals(today.substring(5, 7)) ? 0 : 1);
        while (!day.hasOnClickListeners()) day = (View) day.getParent();
        // The walk above stops at the first ancestor with a click listener, the day cell. Tapping
        // it must finish the calendar.
        LocalServer.tap(day);
        assertTrue(calendar.isFinishing());
        shadowOf(mix).receiveResult(asked.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // Lets the strip redraw after the result is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View strip = mix.findViewById(R.id.rv_data_select);
        int marked = mix.getColor(R.color.green_2);
        // The strip labels days as MM/dd, so 2024-06-01 is found as 06/01; only the picked day
        // takes green_2.
        assertEquals(marked, ((TextView) find(strip, tomorrow.substring(5).replace('-', '/'))).getCurrentTextColor());
        assertNotEquals(marked, ((TextView) find(strip, today.substring(5).replace('-', '/'))).getCurrentTextColor());
    }

    /**
     * Gathers, in depth-first order, every TextView whose text equals label and that is shown
     * along with all its ancestors. Cells in hidden parts are therefore skipped.
     */
    private static void collect(View root, String label, List<View> out) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText()) && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), label, out);
        }
    }
}
