/*
 * Walks the pre-sale menu route. The pre-sale screen asks for its sale period. The driver then
 * picks a departure station, an arrival station and a day two days ahead in three pickers, and the
 * search opens the schedule list. Each picker is opened from the intent the screen started for a
 * result and is handed back with Hand.answer, the way the system would return it. The test checks
 * the parameters sent to saleperiod/get and schedulestatus/get and what the schedule rows show.
 */
package com.alrolix.ytdriver.handsale;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.handsale.Hand.API;
import static com.alrolix.ytdriver.handsale.Hand.answer;
import static com.alrolix.ytdriver.handsale.Hand.openPicker;
import static com.alrolix.ytdriver.handsale.Hand.screen;
import static com.alrolix.ytdriver.handsale.Hand.tap;
import static com.alrolix.ytdriver.handsale.Hand.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.account.Screens;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.handsale.ui.PreSellActivity;
import com.alrolix.ytdriver.handsale.ui.ReachPlaceActivity;
import com.alrolix.ytdriver.handsale.ui.ScheduleListActivity;
import com.alrolix.ytdriver.handsale.ui.StartPlaceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.tts.UrlRouter;

/** Pre-selling tickets for a later day, from the menu route to the schedule list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class PreSellTest {

    @After
    public void close() {
        Hand.closeAll();
    }

    @Test
    public void routeSearchesSchedulesOfThePickedDayInPreSaleMode() {
        Hand.handheld("0", "0");
        String today = DateUtils.getCurrentDate();
        String later = DateUtils.addDays(today, 2);
        // The sale period starts today and runs five days, which covers the day picked two days
        // later.
        server.seed(API + "saleperiod/get", "{\"data\":{\"firstday\":\"" + today + "\",\"days\":5}}");
        // One seed holds two answers, chosen by the request's querytype. Type 1 supplies the
        // departure list with 新都站 and type 2 the arrival list with 峨眉站.
        server.seed(API + "places/get", "[{\"when\":{\"querytype\":\"1\"},\"data\":{\"citylist\":[{\"cityname\":\"成都\",\"stationlist\":"
                + "[{\"stationname\":\"成都东站\",\"cityname\":\"成都\"},{\"stationname\":\"新都站\",\"cityname\":\"成都\"}]}]}},"
                + "{\"when\":{\"querytype\":\"2\"},\"data\":{\"citylist\":[{\"cityname\":\"乐山\",\"stationlist\":"
                + "[{\"stationname\":\"乐山中心站\"},{\"stationname\":\"峨眉站\"}]}]}}]");
        // Y301 has a head departure time and acrossday 1. The list is expected to show these as
        // 07:00, 07:40 and +1.
        server.seed(API + "schedulestatus/get", "{\"data\":{\"schedulelist\":["
                + "{\"schedulecode\":\"Y301\",\"scheduletype\":2,\"headdeparttime\":\"07:00\",\"departtime\":\"07:40\",\"acrossday\":\"1\","
                + "\"startstationname\":\"新都站\",\"endstationname\":\"峨眉站\"},"
                + "{\"schedulecode\":\"Y302\",\"scheduletype\":1,\"departtime\":\"12:00\",\"startstationname\":\"新都站\",\"endstationname\":\"峨眉站\"}]}}");

        UrlRouter.handleUrl(RuntimeEnvironment.getApplication(), "bus365-yt://driver-handsale-presell");
        PreSellActivity presell = Hand.opened(PreSellActivity.class);
        await(() -> server.last(API + "saleperiod/get") != null);
        // Pre-sale mode is sent as selltype 0, both in the period request and later in the
        // schedule search.
        assertEquals("0", server.last(API + "saleperiod/get").params.get("selltype"));
        Hand.click(presell, R.id.ll_arrive);
        // The arrival picker needs a departure station first, so this tap only raises a toast.
        Hand.toast("请先选择出发地");

        Hand.click(presell, R.id.ll_depart);
        StartPlaceActivity start = openPicker(presell, StartPlaceActivity.class);
        await(() -> texts(screen(start)).contains("新都站"));
        tap(screen(start), "新都站");
        answer(presell, start);
        Hand.click(presell, R.id.ll_arrive);
        ReachPlaceActivity reach = openPicker(presell, ReachPlaceActivity.class);
        await(() -> texts(screen(reach)).contains("峨眉站"));
        tap(screen(reach), "峨眉站");
        answer(presell, reach);

        Hand.click(presell, R.id.ll_date);
        MixCalendarActivity calendar = openPicker(presell, MixCalendarActivity.class);
        // the day's number in the calendar; a day of next month is the later of two cells with that number
        String day = String.valueOf(Integer.parseInt(later.substring(8)));
        // parseInt drops a leading zero, so a day part "05" becomes the cell text "5".
        tap(screen(calendar), day, later.substring(5, 7).equals(today.substring(5, 7)) ? 0 : -1);
        answer(presell, calendar);
        // Two days from today is labelled 后天 in the date field.
        assertTrue(Screens.text(presell, R.id.tv_date).contains("后天"));

        Hand.click(presell, R.id.btn_search);
        ScheduleListActivity schedules = Hand.opened(ScheduleListActivity.class);
        // The wait is for the first row, so the query checked next is the one that produced the
        // list.
        await(() -> texts(screen(schedules)).contains("Y301"));
        Map<String, String> query = server.last(API + "schedulestatus/get").params;
        assertEquals("0", query.get("selltype"));
        assertEquals(later, query.get("departdate"));
        assertEquals("新都站", query.get("departname"));
        // In this mode the schedule list shows its date bar.
        assertEquals(View.VISIBLE, schedules.findViewById(R.id.ll_date).getVisibility());
        assertTrue(texts(screen(schedules)).containsAll(List.of("07:00", "07:40", "+1", "峨眉站")));
        ((RecyclerView) schedules.findViewById(R.id.rv_list)).scrollToPosition(1); // a swipe up shows Y302 below
        await(() -> texts(screen(schedules)).containsAll(List.of("Y302", "12:00")));
    }
}
