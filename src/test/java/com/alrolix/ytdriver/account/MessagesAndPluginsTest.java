/*
 * Robolectric tests drive the message center, the message list and the plugin list against the
 * local server's seeded answers. Each test first stores a logged-in driver, seeds the server paths
 * the screens call, then opens a screen, either directly or from the intent another screen
 * started, and waits with await until the screen shows the answer. Requests the screens sent are
 * checked through server.last, toasts through ShadowToast. The plugin test goes on into the
 * download service and checks the install intent that the service starts.
 */
package com.alrolix.ytdriver.account;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static com.alrolix.ytdriver.account.Screens.find;
import static com.alrolix.ytdriver.account.Screens.loggedIn;
import static com.alrolix.ytdriver.account.Screens.open;
import static com.alrolix.ytdriver.account.Screens.openStarted;
import static com.alrolix.ytdriver.account.Screens.tap;
import static com.alrolix.ytdriver.account.Screens.tapInDialog;
import static com.alrolix.ytdriver.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.LocalServer;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.ui.MainActivity;
import com.alrolix.ytdriver.user.service.DownLoadService;
import com.alrolix.ytdriver.user.ui.ExtendedFunctionActivity;
import com.alrolix.ytdriver.user.ui.MessageCenterActivity;
import com.alrolix.ytdriver.user.ui.MessageListActivity;
import com.alrolix.ytdriver.user.ui.UserSelfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The message center and its lists, the plugin list and its download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class MessagesAndPluginsTest {

    /**
     * Reads one row's text view; rows exist as children only after the list is laid out, so shown
     * runs first.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        LocalServer.shown(list);
        return ((android.widget.TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void messageCenterShowsUnreadTypesAndTheListDeletesOne() {
        loggedIn();
        // The unread statistics give the journey type (mestype 1) and the traffic type (mestype 2)
        // one message each, so both entries and no empty note are expected.
        server.seed("/app/V1.0/driver/message/unreadmessgaestatistics", "{\"data\":{\"count\":2,\"mesages\":["
                + "{\"mestype\":1,\"mescontent\":\"G1班次08:00发车\",\"createtime\":\"2024-05-01 07:30\",\"count\":2},"
                + "{\"mestype\":2,\"mescontent\":\"推荐排班已更新\",\"createtime\":\"2024-05-01 06:00\",\"count\":0}]}}");
        // Two rows of type 1; the first is the one deleted later, so the second must remain.
        server.seed("/app/V1.0/driver/message/messgaelist", "{\"data\":{\"currentpage\":1,\"totalpage\":1,\"rows\":["
                + "{\"code\":\"M1\",\"mestitle\":\"发车提醒\",\"mescontent\":\"G1班次08:00发车\",\"createtime\":\"2024-05-01 07:30\",\"mestype\":1},"
                + "{\"code\":\"M2\",\"mestitle\":\"报班提醒\",\"mescontent\":\"请在07:50前报班\",\"createtime\":\"2024-05-01 07:00\",\"mestype\":1}]}}");
        // The delete answer carries only a message, which the screen is expected to show as a
        // toast.
        server.seed("/app/V1.0/driver/message/delmessage", "{\"msg\":\"删除成功\"}");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.btn_right);
        MessageCenterActivity center = openStarted(MessageCenterActivity.class);
        // The journey entry turns visible only once the statistics answer has arrived, so waiting
        // on it orders the text checks after the load.
        await(() -> center.findViewById(R.id.v_message_center_journey).getVisibility() == View.VISIBLE);
        assertEquals("G1班次08:00发车", text(center, R.id.tv_message_journey));
        assertEquals("推荐排班已更新", text(center, R.id.tv_message_traffic));
        assertEquals(View.GONE, center.findViewById(R.id.v_empty).getVisibility());

        tap(center, R.id.v_message_center_journey);
        MessageListActivity list = openStarted(MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Tapping the journey entry asks the list for mestype 1, the type of the journey message
        // seeded above.
        assertEquals("1", server.last("/app/V1.0/driver/message/messgaelist").params.get("mestype"));
        assertEquals("发车提醒", rowText(rows, 0, R.id.tv_title));
        assertEquals("请在07:50前报班", rowText(rows, 1, R.id.tv_message));

        // Deletes the first row (code M1) through its delete view; a confirm dialog must be
        // answered before the request goes out.
        LocalServer.tap(rows.getChildAt(0).findViewById(R.id.v_delete));
        tapInDialog("确认");
        // The adapter drops to one row only after the delete answer, so the checks on the request
        // and the toast follow it.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("M1", server.last("/app/V1.0/driver/message/delmessage").params.get("mescode"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("报班提醒", rowText(rows, 0, R.id.tv_title));
    }

    @Test
    public void messageListLoadsAgainThePageThatFailed() {
        loggedIn();
        String listPath = "/app/V1.0/driver/message/messgaelist";
        // The first seeded entry is conditioned on page 2 and fails with code 5000; the second
        // answers other requests with one row and three pages, so loading more is allowed.
        server.seed(listPath, "[{\"when\":{\"page\":\"2\"},\"code\":\"5000\",\"msg\":\"网络繁忙\"},"
                + "{\"data\":{\"totalpage\":3,\"rows\":[{\"code\":\"M1\",\"mestitle\":\"发车提醒\",\"mestype\":1}]}}]");
        MessageListActivity list = open(MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.sm_refresh);
        // Asks for page 2, which the seed makes fail.
        refresh.autoLoadMore();
        // Advances the main looper one second so the queued load-more work runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Reseeds so page 2 now succeeds with a second row, while any other page returns no rows.
        server.seed(listPath, "[{\"when\":{\"page\":\"2\"},\"data\":{\"totalpage\":3,\"rows\":[{\"code\":\"M2\",\"mestitle\":\"报班提醒\",\"mestype\":1}]}},"
                + "{\"data\":{\"totalpage\":3,\"rows\":[]}}]");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the footer closes
        // A true result shows that a new load could start after the failure.
        assertTrue(refresh.autoLoadMore());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> rows.getAdapter().getItemCount() == 2);
        // The retry asks for page 2 again, not page 3, so the failed page was not counted as
        // loaded.
        assertEquals("2", server.last(listPath).params.get("page"));
    }

    @Test
    public void messageCenterWithoutMessagesShowsTheEmptyNote() {
        loggedIn();
        // No unread messages, so the empty note replaces the journey entry.
        server.seed("/app/V1.0/driver/message/unreadmessgaestatistics", "{\"data\":{\"count\":0,\"mesages\":[]}}");
        MessageCenterActivity center = open(MessageCenterActivity.class);
        await(() -> center.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, center.findViewById(R.id.v_message_center_journey).getVisibility());
    }

    @Test
    public void pluginListInstallsTheDevicePluginFromTheServer() throws Exception {
        loggedIn();
        // Both plugins carry status 1 and relative download paths; the first row is expected to
        // offer install.
        server.seed("/yt/mobile/v1.0/pluginlistdetail/get", "{\"data\":{\"pluginlist\":["
                + "{\"name\":\"车载设备\",\"version\":\"1.2\",\"downurls\":\"/plugins/device.apk\",\"code\":\"device\",\"status\":\"1\"},"
                + "{\"name\":\"电子站牌\",\"version\":\"1.0\",\"downurls\":\"/plugins/board.apk\",\"code\":\"board\",\"status\":\"1\"}]}}");
        // The apk path answers with a fixed body, which the service saves as the download.
        server.seed("/plugins/device.apk", "{\"body\":\"PK-device-plugin\"}");
        UserSelfActivity self = open(UserSelfActivity.class);
        tap(self, R.id.rl_extended_function);
        ExtendedFunctionActivity plugins = openStarted(ExtendedFunctionActivity.class);
        RecyclerView rows = plugins.findViewById(R.id.rv_equipment);
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("车载设备", rowText(rows, 0, R.id.tv_name));
        assertEquals("安装", rowText(rows, 0, R.id.tv_state));
        assertEquals("电子站牌", rowText(rows, 1, R.id.tv_name));

        LocalServer.tap(rows.getChildAt(0).findViewById(R.id.tv_state));
        // Tapping install starts a service rather than an activity, so the intent is read from the
        // started services.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // The relative downurls is joined to the server's base url before it is handed to the
        // service.
        assertEquals(server.url() + "/plugins/device.apk", download.getStringExtra("apk_url"));

        // Runs before the service saves the file and hands it out for install.
        Screens.freshFileProvider();
        // The service is built with the captured intent and given one start command (flags 0,
        // start id 1) so it runs the download.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // started() consumes the intent it returns, so the lambda keeps it in a one-element array
        // the moment it appears.
        await(() -> (install[0] = Screens.started()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The saved file keeps the last segment of the download path, device.apk.
        String saved = install[0].getData().getLastPathSegment();
        assertEquals("device.apk", saved);
    }
}
