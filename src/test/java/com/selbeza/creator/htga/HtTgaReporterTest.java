/*
 * Tests the event log reporter end to end under Robolectric, against a real HTTP server on
 * 127.0.0.1. Setup reserves a free port and points the htga.host system property at a /htlog URL
 * on it. It then builds MainActivity and calls Dart "startup", so the reporter starts as the app
 * starts it. Each test queues records through Dart calls or Analytics.logBundle. nextCheck()
 * advances the reporter's own looper by 3 s so its periodic check runs, and nextPost() waits for
 * what serve()'s server recorded. The tests cover the batched JSON body, holding records while no
 * account is set, and keeping records through a failed upload.
 */
package com.selbeza.creator.htga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;

import com.selbeza.creator.Dart;
import com.selbeza.creator.MainActivity;
import com.selbeza.creator.MainApplication;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;

/** Event log upload, started as the app starts it, against a log server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HtTgaReporterTest {
    /**
     * Filled on the server's handler thread and read on the test thread, hence a blocking queue;
     * each entry is the request method, one space, then the raw body.
     */
    private final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
    /**
     * Stays null until a test calls serve(), so a test can begin with nothing listening on the
     * port; stop() checks for that.
     */
    private HttpServer server;
    /**
     * Chosen before any server exists, so the reporter's URL is fixed at startup and a server can
     * be bound to it later, as the failure test does.
     */
    private int port;
    private Application app;

    /**
     * The htga.host value from before the test, as returned by setProperty, and restored in
     * stop().
     */
    private String runHost;

    @Before
    public void startApp() throws Exception {
        // Port 0 makes the OS pick a free port; the socket is closed at once so that HttpServer
        // can bind the same port later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Set before the activity and startup run, so the reporter they start posts to the local
        // server.
        runHost = System.setProperty("htga.host", "http://127.0.0.1:" + port + "/htlog");
        app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume before startup is called.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dart.call("startup", true);
    }

    @After
    public void stop() {
        // Stops the reporter before the server, so no further check runs against a server that is
        // going away.
        MainApplication.appHost.tgaReporter.stop(app);
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        if (server != null) server.stop(0);
        System.setProperty("htga.host", runHost);
    }

    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every request on /htlog, whatever its method, is recorded and then answered 200; -1 as
        // the length means the reply has no body.
        server.createContext("/htlog", exchange -> {
            // The whole body is read before the reply, so the queued entry holds the complete
            // JSON.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posts.add(exchange.getRequestMethod() + " " + body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** Lets the reporter's next check (3 s on) run on its own thread. */
    private void nextCheck() {
        // The reporter's private HandlerThread is read by reflection, because the periodic check
        // runs on that thread's looper, not on the main one.
        HandlerThread thread = ReflectionHelpers.getField(MainApplication.appHost.tgaReporter, "reportThread");
        // idleFor moves that looper's clock on by 3 s and runs what falls due, including the
        // upload.
        shadowOf(thread.getLooper()).idleFor(3, TimeUnit.SECONDS);
    }

    private JSONObject nextPost() throws Exception {
        // The request arrives on the server's thread, so this waits up to 10 s; a null result
        // means no request came.
        String post = posts.poll(10, TimeUnit.SECONDS);
        assertNotNull("no POST reached the server", post);
        assertEquals("POST", post.substring(0, 4));
        // The entry is "POST " followed by the body, so the JSON starts at index 5; for example,
        // "POST {...}" gives "{...}".
        return new JSONObject(post.substring(5));
    }

    /**
     * Four records come from three sources: a Dart trackEvent, a json-kind and a map-kind
     * PTrackerMain bundle, and a PCocosErrorMain error bundle. One check must send all four in one
     * POST, in the order they were queued, each with its own fields and the device and version
     * fields in extra.
     */
    @Test
    public void queuedRecordsFromUiAndGameArePostedAsOneJsonBody() throws Exception {
        serve();
        // The account is set first; without one nothing is posted, as the next test shows.
        Dart.call("setTrackAccount", "acc-7");
        Dart.call("trackEvent", "uiTap", new HashMap<>(Collections.singletonMap("button", "play")));
        Bundle json = new Bundle();
        json.putString("eventName", "gameLevel");
        // info holds a JSON string, whose members are expected to come back inside extra.
        json.putString("info", "{\"level\":3}");
        Analytics.logBundle(app, "PTrackerMain", "json", json);
        Bundle map = new Bundle();
        map.putString("eventName", "playBgm");
        // The map kind carries its fields as a Serializable HashMap instead of a JSON string.
        map.putSerializable("data", new HashMap<>(Collections.singletonMap("url", "bgm.mp3")));
        Analytics.logBundle(app, "PTrackerMain", "map", map);
        Bundle error = new Bundle();
        error.putString("msg", "boom");
        error.putBoolean("isCrash", false);
        // An error bundle with an empty kind; it is expected as the event cocosErrorV3, with msg
        // in extra.
        Analytics.logBundle(app, "PCocosErrorMain", "", error);

        nextCheck();

        JSONObject body = nextPost();
        // The extra short wait shows that the records were not split across several requests.
        assertNull("one POST carries every record", posts.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(MainApplication.appHost.getDeviceId(), body.getString("distinctId"));
        assertEquals("app-directly", body.getString("logSource"));
        assertEquals("acc-7", body.getString("accountId"));
        assertFalse(body.getBoolean("isForce"));
        assertEquals("cysj2-global", body.getString("gameId"));
        assertEquals("1.34.0", body.getString("gameVersion"));
        assertEquals("android", body.getJSONObject("clientInfo").getString("platform"));
        assertFalse(body.has("platformId")); // HtLogUserInfo.platformId is never set
        JSONArray logs = body.getJSONArray("logs");
        assertEquals(4, logs.length());
        // The arrays line up by index: record i has the event name names[i] and its own field
        // keys[i] holding values[i].
        String[] names = {"uiTap", "gameLevel", "playBgm", "cocosErrorV3"};
        String[] keys = {"button", "level", "url", "msg"};
        // The level is expected as the Double 3.0, not the Integer 3, because assertEquals
        // compares with equals.
        Object[] values = {"play", 3.0, "bgm.mp3", "boom"};
        for (int i = 0; i < 4; i++) {
            JSONObject log = logs.getJSONObject(i);
            assertEquals(names[i], log.getString("eventName"));
            // property stays empty, since every record field is expected under extra.
            assertEquals(0, log.getJSONObject("property").length());
            assertEquals(0, log.getLong("timestamp")); // the single-record report keeps it as given
            assertFalse(log.has("logId"));
            JSONObject extra = log.getJSONObject("extra");
            assertEquals(values[i], extra.get(keys[i]));
            assertEquals("android", extra.getString("#os"));
            assertEquals(Build.VERSION.RELEASE, extra.getString("#os_version"));
            assertEquals(Build.MODEL, extra.getString("#device_model"));
            assertEquals(String.valueOf(MainApplication.appHost.getChannel()), extra.getString("game_channel"));
            assertEquals("1.2.0", extra.getString("app_sdk_version"));
            assertEquals("1.2.0", extra.getString("hsdk_version"));
            assertEquals("", extra.getString("oaid"));
            assertEquals("1.34.0", extra.getString("client_version"));
            assertEquals("1.34.0", extra.getString("game_version"));
        }
    }

    /**
     * Once an account is set, the record held back goes out first, ahead of the record tracked
     * after the account was set.
     */
    @Test
    public void withoutAccountIdNothingIsPosted() throws Exception {
        serve();
        Dart.call("trackEvent", "anonymous", new HashMap<>());

        nextCheck();
        // The server is up and the check has run, yet no request arrives within 500 ms.
        assertNull(posts.poll(500, TimeUnit.MILLISECONDS));

        // The records wait in the queue until an account is set.
        Dart.call("setTrackAccount", "acc-8");
        Dart.call("trackEvent", "known", new HashMap<>());
        nextCheck();
        JSONArray logs = nextPost().getJSONArray("logs");
        assertEquals(2, logs.length());
        assertEquals("anonymous", logs.getJSONObject(0).getString("eventName"));
        assertEquals("known", logs.getJSONObject(1).getString("eventName"));
    }

    /**
     * serve() is not called at first, so the first upload finds nothing listening and fails. The
     * record must stay queued and go out with the next one once the server answers.
     */
    @Test
    public void serverDownLogsFailureAndRecordsArePostedOnceItAnswers() throws Exception {
        Dart.call("setTrackAccount", "acc-9");
        Dart.call("trackEvent", "lost", new HashMap<>());

        nextCheck();
        // The failure is logged under the tag HTgaLogReporter; get(0) expects it to be the first
        // entry under that tag.
        assertEquals("log fail!", ShadowLog.getLogsForTag("HTgaLogReporter").get(0).msg);

        // The server now binds the port reserved in startApp, the one the reporter was pointed at
        // from the start.
        serve();
        Dart.call("trackEvent", "next", new HashMap<>());
        nextCheck();
        JSONArray logs = nextPost().getJSONArray("logs");
        assertEquals(2, logs.length());
        assertEquals("lost", logs.getJSONObject(0).getString("eventName"));
        assertEquals("next", logs.getJSONObject(1).getString("eventName"));
    }
}
