/*
 * Drives one DriverApi request against the local server that LocalServer.App starts for each test.
 * @Before stores a driver with a token, and call() issues the request with a ResultHandler that
 * records either the success result or the failure text. Each test seeds the answer for the path,
 * calls, then runs the main looper until one record is filled. The first test also reads the
 * logged request for its method, query parameters, token JSON and header.
 */
package com.alrolix.ytdriver;

import static com.alrolix.ytdriver.LocalServer.await;
import static com.alrolix.ytdriver.LocalServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.manage.bean.SellchckstationGetResult;
import com.alrolix.ytdriver.user.bean.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.config.AppPreferences;
import app.service.DriverApi;
import server.StandInServer;

/** A call through app/service/DriverApi: what it sends, and how the answer reaches its handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServer.App.class)
public class DriverApiTest {
    private static final String PATH = "/yt/driver/v1.0/sellcheckstation/get";
    /**
     * Filled by the handler and read by await's condition; JUnit builds a new test instance per
     * test, so both start at null.
     */
    private final AtomicReference<Object> delivered = new AtomicReference<>();
    private final AtomicReference<String> failed = new AtomicReference<>();

    @Before
    public void loggedIn() {
        UserInfo driver = new UserInfo();
        driver.drivertoken = "tok-1";
        // Requests take their token from this stored user info, which the drivertoken check below
        // depends on.
        AppPreferences.getInstance().setUserInfo(driver);
    }

    private void call() {
        DriverApi.getInstance().getSellCheckStation("S1", "2026-12-17", "C1", "T01", new ResultHandler<SellchckstationGetResult>() {
            @Override
            protected void handleSuccessMessage(SellchckstationGetResult result) {
                delivered.set(result);
            }

            @Override
            protected void handleFailMessage(String info) {
                failed.set(info);
            }
        });
    }

    @Test
    public void sendsParametersAndTokenAndDeliversSeededData() throws Exception {
        // The seed has no code field and the handler still takes the success path, so an answer
        // without a code counts as success; the two empty objects give a two-element station list.
        server.seed(PATH, "{\"data\":{\"schedulecode\":\"S1\",\"stationlist\":[{},{}]}}");
        call();
        await(() -> delivered.get() != null);
        SellchckstationGetResult result = (SellchckstationGetResult) delivered.get();
        assertEquals("S1", result.schedulecode);
        assertEquals(2, result.stationlist.size());

        // last returns the most recent request the server logged for this path.
        StandInServer.Request sent = server.last(PATH);
        assertEquals("GET", sent.method);
        assertEquals("S1", sent.params.get("schedulecode"));
        assertEquals("2026-12-17", sent.params.get("origindepartdate"));
        assertEquals("C1", sent.params.get("checkincode"));
        assertEquals("T01", sent.params.get("tenantcode"));
        // The token travels as a JSON string carrying the driver token and the client type, and
        // the client type is also sent as its own header.
        JSONObject token = new JSONObject(sent.token());
        assertEquals("tok-1", token.getString("drivertoken"));
        assertEquals("android", token.getString("clienttype"));
        assertEquals("android", sent.headers.get("clienttype"));
    }

    @Test
    public void seededErrorCodeReachesErrorPath() {
        // The error code arrives as a string; its msg must reach handleFailMessage unchanged while
        // the success record stays empty.
        server.seed(PATH, "{\"code\":\"1001\",\"msg\":\"班次不存在\"}");
        call();
        await(() -> failed.get() != null);
        assertEquals("班次不存在", failed.get());
        assertTrue(delivered.get() == null);
    }
}
