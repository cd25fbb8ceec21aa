/*
 * Runs the game side of the app under Robolectric: how showGame starts CocosActivity or only hides
 * its overlay, what the lifecycle sends to Flutter and the game, the SelbezaJsb and SelbezaJni
 * calls scripts make, and the loading screen. reset swaps MainApplication.appHost's reporter for
 * Reports, whose logs the tests read, and clears static state left by earlier tests. The helpers
 * build a resumed CocosActivity from shared-memory pairs, pop started activities, and turn what
 * Dart heard into [type index, payload] pairs.
 */
package com.selbeza.creator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import com.google.gson.Gson;
import com.selbeza.creator.Pigeon.FireType;
import com.selbeza.creator.bind.CreatorCrossJsb;
import com.selbeza.creator.bind.SelbezaJni;
import com.selbeza.creator.bind.SelbezaJsb;
import com.selbeza.creator.gameloading.GameLoadingFragment;
import com.selbeza.creator.htga.HtLogData;
import com.selbeza.creator.htga.HtTgaReporter;
import com.selbeza.julianseditor.R;

import java.time.Duration;
import java.util.*;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import bridge.GameProviderRegistry;

/** The game process: launch, CocosActivity's lifecycle, the script bridge, loading and errors. */
@RunWith(RobolectricTestRunner.class)
public class GameProcessTest {
    /**
     * Connecting params whose extras feed the loading screen; the tests expect the title Tower to
     * show there.
     */
    private static final String PARAMS =
            "{\"extras\":{\"loadingIcon\":\"\",\"loadingTitle\":\"Tower\",\"loadingTip\":\"Hold on\",\"isNight\":true}}";
    private static final String MAIN = MainActivity.class.getName();

    /** The main process's log reporter, keeping what it is given. */
    static class Reports extends HtTgaReporter {
        /**
         * report only appends, so each call can be read back in order.
         */
        final List<HtLogData> logs = new ArrayList<>();
        @Override public void report(HtLogData data) { logs.add(data); }
    }

    private Reports reports;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void reset() {
        // Each test starts from the same static state: the game registry, SelbezaJni through
        // Reset, the ad flag, the evaluated scripts and the reporter are all set back.
        GameProviderRegistry.gameHost = null;
        GameProviderRegistry.clear();
        SelbezaJni.Reset(null);
        CreatorCrossJsb.watchingAds = false;
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        MainApplication.appHost.tgaReporter = reports = new Reports();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long ms) {
        // Advances the clock by ms and runs tasks that fall due, which is how the loading finish
        // delay is timed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The class name of the next activity started, or null. */
    private static String nextStarted() {
        // Pops from the application shadow's queue, so each started activity is seen only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** CocosActivity started with a shared memory of key/value pairs and channel "ch", resumed. */
    private static ActivityController<CocosActivity> game(String... memory) {
        HashMap<String, String> mem = new HashMap<>();
        // Arguments are read as key, value pairs, so an odd count would index past the end.
        for (int i = 0; i < memory.length; i += 2) mem.put(memory[i], memory[i + 1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CocosActivity.class)
                .putExtra("shareMem", mem).putExtra("channel", "ch");
        ActivityController<CocosActivity> controller = Robolectric.buildActivity(CocosActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Pigeon.FlagSet flags(boolean visible, boolean locked) {
        Pigeon.FlagSet flags = new Pigeon.FlagSet();
        flags.setVisible(visible);
        flags.setLocked(locked);
        return flags;
    }

    /** The FireEvents Dart heard, as [type index, payload]. */
    private static List<List<Object>> fired() {
        List<List<Object>> events = new ArrayList<>();
        for (Object[] h : Dart.heard) {
            if (h[0].equals("fireEvent")) events.add(((Pigeon.FireEvent) ((List<?>) h[1]).get(0)).toList());
        }
        return events;
    }

    private static void assertFired(List<Object> event, FireType type, String json) {
        assertEquals(type.ordinal(), event.get(0));
        // Both payloads are parsed by Gson into maps, so key order and number formatting don't
        // matter, and lenient parsing lets the expected JSON leave keys unquoted.
        assertEquals(new Gson().fromJson(json, Map.class), new Gson().fromJson((String) event.get(1), Map.class));
    }

    private static String text(GameLoadingFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showGameLaunchesTheGameOrOnlyHidesItsOverlay() {
        // Without the launch extras, CocosActivity finishes in create and registers no game host.
        assertTrue(Robolectric.buildActivity(CocosActivity.class).create().get().isFinishing());
        assertNull(GameProviderRegistry.gameHost);

        // Shared memory is written first so that the bridge cache handed to the game holds these
        // params.
        Dart.call("writeSharedMemory", "_gameConnectingParams", PARAMS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] flagsAtStart = new int[1]; // what the system is handed when the game is started
        // The monitor sees the Intent as it is passed to the system, so its flags can be read
        // there; returning null lets the start go on.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent started) {
                flagsAtStart[0] = started.getFlags();
                return null;
            }
        });
        // Hidden and locked: MainActivity must add the loading fragment, finish, and start
        // CocosActivity with exactly FLAG_ACTIVITY_BROUGHT_TO_FRONT, its bridge cache as shareMem,
        // screenshot detection on and channel google.
        Dart.call("showGame", flags(false, true));
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.game_loading_content) instanceof GameLoadingFragment);
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CocosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, flagsAtStart[0]);
        assertEquals(MainApplication.appHost.bridge.cache, intent.getSerializableExtra("shareMem"));
        assertTrue(intent.getBooleanExtra("screenshotDetectable", false));
        assertEquals("google", intent.getStringExtra("channel"));

        // The game is built from the very Intent MainActivity sent.
        CocosActivity game = Robolectric.buildActivity(CocosActivity.class, intent).setup().get();
        idle();
        assertSame(game, GameProviderRegistry.gameHost.activity);
        for (String name : new String[] {"PAdsGame", "PShareGame", "PAudioGame", "PPickAlbumGame", "PEditBGMGame",
                "PEndGame", "PNetworkEventsGame", "PAppEventsGame"}) {
            assertNotNull(name, GameProviderRegistry.findHandler(name));
        }
        ViewGroup content = game.findViewById(android.R.id.content);
        // Content holds four children: the loading container at index 1 and the web panel
        // container at 2, while 3 receives the Flutter overlay below.
        assertEquals(4, content.getChildCount());
        assertEquals(R.id.game_loading_content, content.getChildAt(1).getId());
        assertEquals(R.id.hpCenter1, content.getChildAt(2).getId());
        assertEquals("Tower", text(game.gameLoadingFragment, R.id.gameName));

        game.showFlutter();
        idle();
        assertTrue(game.getSupportFragmentManager().findFragmentById(content.getChildAt(3).getId())
                instanceof TranslucentFlutterFragment);
        // A second MainActivity, visible and unlocked, only hides the overlay: it does not finish
        // and starts nothing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart.call("showGame", flags(true, false));
        idle();
        assertFalse(game.isFlutterShow());
        assertFalse(again.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void lifecycleActivityMusicUnrewardedAdAndQuit() {
        Dart.listen("onGameResume", "onGamePause", "onCocosEnd");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/bgm.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<CocosActivity> controller = game("_sound", "1");
        SelbezaJsb.playBGM("/sdcard/bgm.mp3", true);
        MediaPlayer music = players.get(0);
        assertTrue(music.isPlaying());

        controller.pause();
        assertFalse(music.isPlaying());
        // With watchingAds set, the next resume restarts the music and tells the game the ad gave
        // no reward.
        CreatorCrossJsb.watchingAds = true;
        controller.resume();
        idle();
        assertTrue(music.isPlaying());
        assertEquals(Arrays.asList("cc.director.emit(\"onRewardAdsResultV2\", false, \"\");"),
                Cocos2dxJavascriptJavaBridge.evaluated);

        // quitGame releases the music, starts MainActivity and finishes the game.
        SelbezaJsb.quitGame();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertEquals(MAIN, nextStarted());
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        idle();
        // Exactly these three names are heard, in this order, and destroying the game unregisters
        // its host and handlers.
        assertEquals(Arrays.asList("onGameResume", "onCocosEnd", "onGamePause"), Dart.names());
        assertNull(GameProviderRegistry.gameHost);
        assertNull(GameProviderRegistry.findHandler("PAdsGame"));
    }

    @Test
    public void scriptCalls() {
        game();
        // Listening starts after the game is up, so only the calls below are recorded.
        Dart.listen("fireEvent");
        SelbezaJsb.ready();
        SelbezaJsb.shareRoom("room", "user", 2.5f);
        SelbezaJsb.openPhotoAlbum("/p.png", "image", 1.5f, 2f);
        SelbezaJsb.editBGM("src", "dst", "12", "song", "album", "u1", "3", "9");
        SelbezaJsb.firePublishGame("{\"id\":1}");
        idle();
        List<List<Object>> fired = fired();
        // ready carries an empty payload and the next three carry JSON; the publish event is not
        // yet among them, because it waits for MainActivity.
        assertEquals(4, fired.size());
        assertEquals(Arrays.asList(FireType.FIRE_COCOS_READY.ordinal(), ""), fired.get(0));
        // The float 2.5 given to shareRoom is expected as sceneCode 3.
        assertFired(fired.get(1), FireType.FIRE_SHARE_ROOM, "{roomId:room,gameId:user,sceneCode:3}");
        assertFired(fired.get(2), FireType.FIRE_OPEN_PHOTO_ALBUM, "{filePath:'/p.png',type:image,min:1.5,max:2}");
        assertFired(fired.get(3), FireType.FIRE_EDIT_BGM, "{bgPath:src,mp3Path:dst,duration:'12',name:song,"
                + "type:album,uuid:u1,startTime:'3',cutDuration:'9'}");
        // These calls queue three MainActivity starts and no fourth.
        for (int i = 0; i < 3; i++) assertEquals(MAIN, nextStarted());
        assertNull(nextStarted());
        Robolectric.buildActivity(MainActivity.class).setup(); // the delayed publish event waits for it
        assertEquals(Arrays.asList(FireType.FIRE_PUBLISH_GAME.ordinal(), "{\"id\":1}"), fired().get(4));

        SelbezaJsb.trackEvent("level", "{\"n\":3}");
        assertEquals("level", reports.logs.get(0).eventName);
        // Gson reads JSON numbers into a map as Double, so n arrives as 3.0.
        assertEquals(3.0, reports.logs.get(0).extra.get("n"));
        SelbezaJsb.writeMemory("k", "v");
        assertEquals("v", SelbezaJsb.readMemory("k"));
        // Memory written from the script is also readable through the main app's bridge.
        assertEquals("v", MainApplication.appHost.bridge.readShareMemory("k"));
        assertEquals("ch", SelbezaJsb.getNativeChannel());
        assertFalse(SelbezaJsb.isTablet());
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("l", "copied"));
        assertEquals("copied", SelbezaJsb.getCopyBoard());
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    public void sixHundredDpIsATablet() {
        game();
        assertTrue(SelbezaJsb.isTablet());
    }

    @Test
    public void loadingProgressAndFinish() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity gets its own loading fragment, so the test can check that finishing removes
        // both.
        main.addGameLoadingFragment("", "Tower", "Hold on", false);
        CocosActivity game = game("_gameConnectingParams", PARAMS).get();
        GameLoadingFragment loading = game.gameLoadingFragment;

        SelbezaJsb.gameLoadProcess(40f, false);
        idle(500);
        assertEquals(40, ((ProgressBar) loading.getView().findViewById(R.id.loadingBar)).getProgress());
        assertEquals("40%", text(loading, R.id.loadingNum));
        int before = game.getRequestedOrientation();
        // A request made during loading leaves the orientation as it was; after the finish it is
        // landscape.
        SelbezaJsb.setAppOrientation(1f);
        idle();
        assertEquals(before, game.getRequestedOrientation());

        SelbezaJsb.gameLoadProcess(100f, true);
        // The finish waits 600 ms: at 599 ms the fragment is still there, and one more millisecond
        // removes it from both activities.
        idle(599);
        assertNotNull(game.gameLoadingFragment);
        idle(1);
        assertNull(game.getSupportFragmentManager().findFragmentById(R.id.game_loading_content));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.game_loading_content));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
    }

    /** SelbezaJni's lockers read System.currentTimeMillis: instrumenting them puts them on Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = "com.selbeza.creator.bind")
    public void scriptErrorsReportAndLock() {
        CocosActivity game = game().get();
        Dart.listen("fireEvent", "onCocosEnd");
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // Robolectric's clock starts near 0, the epoch doesn't
        // Fields are capped at 100, 100 and 1000 characters, so inputs of 150, 150 and 1200 come
        // out as 100, 100 and 1000.
        SelbezaJni.trackCocosError("a".repeat(150), "b".repeat(150), "c".repeat(1200), false);
        Map<String, Object> first = reports.logs.get(0).extra;
        assertEquals("cocosErrorV3", reports.logs.get(0).eventName);
        assertEquals("a".repeat(100), first.get("location"));
        assertEquals("b".repeat(100), first.get("msg"));
        assertEquals("c".repeat(1000), first.get("stack"));

        // Only five of these six are logged: the sixth error overall is marked isCrash and ends
        // the game, and the seventh is not logged.
        for (int i = 0; i < 6; i++) SelbezaJni.trackCocosError("e", "s", "f", false);
        assertEquals(6, reports.logs.size());
        assertEquals(false, reports.logs.get(4).extra.get("isCrash"));
        assertEquals(true, reports.logs.get(5).extra.get("isCrash"));
        idle();
        // The crash reaches Dart as FIRE_CRASH with a null payload, then onCocosEnd, while
        // MainActivity is started and the game finishes.
        assertEquals(Arrays.asList(FireType.FIRE_CRASH.ordinal(), null), fired().get(0));
        assertEquals(Arrays.asList("fireEvent", "onCocosEnd"), Dart.names());
        assertEquals(MAIN, nextStarted());
        assertTrue(game.isFinishing());

        // Promise errors count separately: six more are logged without isCrash, and the seventh is
        // dropped.
        for (int i = 0; i < 7; i++) SelbezaJni.trackCocosError("p", "s", "f", true);
        assertEquals(12, reports.logs.size());
        assertEquals(false, reports.logs.get(11).extra.get("isCrash"));
        // Five minutes on, promise errors are still dropped; one millisecond later a promise error
        // is logged again, marked isPromise, while the non-promise error still is not.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        SelbezaJni.trackCocosError("p", "s", "f", true);
        assertEquals(12, reports.logs.size());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        SelbezaJni.trackCocosError("e", "s", "f", false);
        SelbezaJni.trackCocosError("p", "s", "f", true);
        assertEquals(13, reports.logs.size());
        assertEquals(true, reports.logs.get(12).extra.get("isPromise"));
    }
}
