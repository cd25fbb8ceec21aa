/*
 * Robolectric tests that send named messages between the main and game sides, either through
 * Analytics.logBundle or through Dart.call, and then check what changed on the shared CreatorHost.
 * The checked effects are pending events, the share-memory cache, queued log records, fragments,
 * started activities, media playback and the JavaScript strings collected in
 * Cocos2dxJavascriptJavaBridge.evaluated. Several of these are static and outlive a test, so
 * reset() clears them and starts the reporter before each test, and stopReporter() stops it after.
 * Many handlers post their work to the main looper, so tests call idle() before checking, and an
 * assertion made before idle() shows that the work was posted rather than run inline.
 */
package com.selbeza.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import com.selbeza.creator.bind.CreatorCrossJsb;
import com.selbeza.creator.bind.SelbezaJsb;
import com.selbeza.creator.htga.HtLogData;
import com.selbeza.julianseditor.R;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import analytics.Analytics;
import bridge.GameProviderRegistry;
import bridge.MainProviderRegistry;

/** Issue 4: the named calls between the main and the game process, through both providers. */
@RunWith(RobolectricTestRunner.class)
public class ProcessMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same static host object serves every test, so its pendingEvents list and tgaReporter
     * carry state from one test to the next.
     */
    private final CreatorHost host = MainApplication.appHost;

    @Before
    public void reset() {
        // Without clearing the registry, a game activity launched by an earlier test could still
        // answer game-side names.
        GameProviderRegistry.gameHost = null;
        GameProviderRegistry.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        CreatorCrossJsb.watchingAds = false;
        host.tgaReporter.start(app); // as the app does on startup, before any record comes
    }

    @After
    public void stopReporter() {
        // Paired with the start in reset() so that each test begins and ends with one running
        // reporter.
        host.tgaReporter.stop(app);
    }

    /**
     * Every message goes through Analytics.logBundle with a name, an argument and optional extras,
     * and the returned Bundle is the answer; unknownNameOrNoHostAnswersNullAndDoesNothing shows
     * that it is null when no handler or host exists.
     */
    private Bundle send(String name, String arg, Bundle extras) {
        return Analytics.logBundle(app, name, arg, extras);
    }

    /**
     * Builds extras from alternating key and value pairs: Integer and Boolean values are stored
     * typed and anything else is cast to String. An odd count or a value of another type throws,
     * so bundle("type", 3, "delay", true) gives one int and one boolean.
     */
    private static Bundle bundle(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Integer) b.putInt((String) kv[i], (Integer) v);
            else if (v instanceof Boolean) b.putBoolean((String) kv[i], (Boolean) v);
            else b.putString((String) kv[i], (String) v);
        }
        return b;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes CocosActivity through create, start and resume with the extras the game
     * expects, so a test that needs a running game calls this first.
     */
    private static ActivityController<CocosActivity> launchGame() {
        HashMap<String, String> shareMem = new HashMap<>();
        shareMem.put("_sound", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CocosActivity.class)
                .putExtra("shareMem", shareMem).putExtra("screenshotDetectable", false).putExtra("channel", "google");
        return Robolectric.buildActivity(CocosActivity.class, intent).setup();
    }

    @SuppressWarnings("unchecked")
    private List<HtLogData> queuedLogs() throws Exception {
        Field queue = host.tgaReporter.getClass().getDeclaredField("logQueue");
        queue.setAccessible(true);
        return (List<HtLogData>) queue.get(host.tgaReporter);
    }

    @Test
    public void eventsMainFiresNowOrWaitsInPendingEvents() {
        // Only the names registered here are recorded in Dart.heard, which keeps other traffic out
        // of the assertions.
        Dart.listen("fireEvent");

        // delay true parks the event in host.pendingEvents instead of firing it, so nothing
        // reaches Dart yet.
        send("PEventsMain", "", bundle("type", Pigeon.FireType.FIRE_PUBLISH_GAME.ordinal(), "info", "pub", "delay", true));
        idle();
        assertEquals(1, host.pendingEvents.size());
        assertTrue(Dart.heard.isEmpty());

        send("PEventsMain", "", bundle("type", Pigeon.FireType.FIRE_COCOS_READY.ordinal(), "info", "", "delay", false));
        assertTrue(Dart.heard.isEmpty()); // posted to the main thread
        idle();
        // Index 1 of a heard entry holds the argument list, and its first element is the
        // FireEvent.
        Pigeon.FireEvent event = (Pigeon.FireEvent) ((List<?>) Dart.heard.get(0)[1]).get(0);
        assertEquals(Arrays.asList(7, ""), event.toList());
        // Firing the second event immediately leaves the parked first event in pendingEvents.
        assertEquals(1, host.pendingEvents.size());
    }

    @Test
    public void gameLifetimeReachesDartAsResumeEndPause() {
        Dart.listen("onGameResume", "onGamePause", "onCocosEnd");
        ActivityController<CocosActivity> game = launchGame();
        idle();
        // Quitting from the game side must produce onCocosEnd before the activity's pause produces
        // onGamePause.
        SelbezaJsb.quitGame();
        idle();
        game.pause().stop();
        idle();
        assertEquals(Arrays.asList("onGameResume", "onCocosEnd", "onGamePause"), Dart.names());
    }

    @Test
    public void sharedMemoryFillsTheCacheAndCocosErrorsCarryIt() throws Exception {
        // These three cache entries are read later when the Cocos error record is built.
        send("PSharedMemMain", "", bundle("name", "_trackScene", "content", "Lobby"));
        send("PSharedMemMain", "", bundle("name", "_trackGameId", "content", "g42"));
        send("PSharedMemMain", "", bundle("name", "_bundleVersion", "content", "3.8"));
        assertEquals("Lobby", host.bridge.readShareMemory("_trackScene"));

        // The error record takes msg and isPromise from the extras, and sceneName, gameId and
        // engineVersion from the _trackScene, _trackGameId and _bundleVersion entries cached
        // above.
        send("PCocosErrorMain", "", bundle("locate", "main.js", "msg", "boom", "stack", "at x", "isCrash", false, "isPromise", true));
        HtLogData log = queuedLogs().get(0);
        assertEquals("cocosErrorV3", log.eventName);
        assertEquals("Lobby", log.extra.get("sceneName"));
        assertEquals("g42", log.extra.get("gameId"));
        assertEquals("3.8", log.extra.get("engineVersion"));
        assertEquals("boom", log.extra.get("msg"));
        assertEquals(true, log.extra.get("isPromise"));
    }

    @Test
    public void trackerJsonBecomesALogRecord() throws Exception {
        send("PTrackerMain", "json", bundle("eventName", "clickPlay", "info", "{\"level\":3,\"mode\":\"solo\"}"));
        HtLogData log = queuedLogs().get(0);
        assertEquals("clickPlay", log.eventName);
        // The JSON integer 3 comes back as 3.0, so numbers in the info payload are read as
        // doubles.
        assertEquals(3.0, log.extra.get("level"));
        assertEquals("solo", log.extra.get("mode"));
        assertTrue(log.property.isEmpty());

        send("PTrackerMain", "json", bundle("eventName", "noInfo")); // the info payload is optional
        // Index 1, because the queue still holds the first record.
        assertEquals("noInfo", queuedLogs().get(1).eventName);
    }

    @Test
    public void endFakeGameLoadingRemovesMainLoadingScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addGameLoadingFragment("icon.png", "Game", "Loading...", false);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.game_loading_content) != null);

        send("PEndFakeGameLoading", "", null);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.game_loading_content));
    }

    @Test
    public void testerMainExitsTheProcess() {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // checkPermission does nothing so that installing the manager and every other check pass.
        // checkExit records the code and throws, so System.exit cannot end the test JVM. status
        // starts at -1 so that a missing exit call fails the final assertion.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> send("PTesterMain", "", new Bundle()));
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void dartResultsReachTheGameAsEvents() {
        launchGame();
        Dart.call("onShareResult", 1L, true, "cb1");
        // A handler with no result answers a one-element list holding null.
        assertEquals(Arrays.asList((Object) null), Dart.call("onOpenPhotoAlbumResult", "pic.png", "12", 0L));
        assertEquals(Arrays.asList((Object) null), Dart.call("onEditBGMResult", "bgm.mp3", "30", 2L, "u1", "5"));
        Dart.call("forwardMessage", "roomJoin", "{}");
        Dart.call("eventToCocos", "themeChanged", "dark");
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.isEmpty()); // runs on the GL thread
        idle();
        // Each call becomes one cc.director.emit string in call order, with strings quoted and
        // longs and booleans written bare.
        assertEquals(Arrays.asList(
                "cc.director.emit(\"onShareResult\", 1, true, \"cb1\");",
                "cc.director.emit(\"onOpenPhotoAlbumResult\", \"pic.png\", \"12\", 0);",
                "cc.director.emit(\"onEditBGMResult\", \"bgm.mp3\", \"30\", 2, \"u1\", \"5\");",
                "cc.director.emit(\"forwardMessage\", \"roomJoin\", \"{}\");",
                "cc.director.emit(\"eventToCocos\", \"themeChanged\", \"dark\");"),
                Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void hideGameEndsTheGameAndStartsMain() {
        // A MainActivity must exist before hideGame so that the game has one to start when it
        // finishes.
        Robolectric.buildActivity(MainActivity.class).setup();
        CocosActivity game = launchGame().get();

        Dart.call("hideGame");

        assertTrue(game.isFinishing());
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void audioGamePausesTheMusic() {
        // Registers a 60000 ms duration for the path so the shadow player can prepare it, and the
        // create listener captures the player that the game builds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/bgm.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        launchGame();
        SelbezaJsb.playBGM("/sdcard/bgm.mp3", true);
        assertTrue(players.get(0).isPlaying());

        // The check comes right after the send, with no idle(), so the pause happens
        // synchronously.
        send("PAudioGame", "", null);
        assertFalse(players.get(0).isPlaying());
    }

    @Test
    public void unknownNameOrNoHostAnswersNullAndDoesNothing() {
        assertNull(send("PNobodyMain", "", new Bundle()));
        assertNull(send("PNobodyGame", "", new Bundle()));

        // With no game launched, no game host is registered, so the message answers null and
        // starts no activity.
        assertNull(send("PEndGame", "", null)); // no game running: no host registered
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clearing the main host shows that even a known name is dropped, and the finally block
        // restores it for later tests.
        MainProviderRegistry.mainHost = null;
        try {
            assertNull(send("PEventsMain", "", bundle("type", 0, "info", "x", "delay", true)));
        } finally {
            MainProviderRegistry.mainHost = host;
        }
        assertTrue(host.pendingEvents.isEmpty());
    }
}
