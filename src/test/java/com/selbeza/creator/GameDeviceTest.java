/*
 * Drives CocosActivity under Robolectric and checks the device features the game reaches through
 * SelbezaJsb: music and effects, the in-game web panel, sensors, screen recording, screenshot
 * detection, the Flutter overlay and the edit box. Each test launches the activity through start,
 * calls SelbezaJsb's static methods, and then inspects shadows, private fields read by reflection,
 * or the scripts sent to the game. reset clears the static game registry and script list before
 * every test, so nothing carries over.
 */
package com.selbeza.creator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.ServiceInfo;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.*;
import android.hardware.display.DisplayManager;
import android.media.*;
import android.media.projection.MediaProjectionManager;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.webkit.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selbeza.creator.bind.SelbezaJsb;
import com.selbeza.creator.htga.HtLogData;
import com.selbeza.creator.ingameweb.InGameWebFragment;
import com.selbeza.julianseditor.R;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

import bridge.GameProviderRegistry;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import org.cocos2dx.lib.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

import screen.ScreenRecorder;

/** The game process on the device: audio, the in-game web panel, sensors, recording, screenshots, overlays. */
@RunWith(RobolectricTestRunner.class)
public class GameDeviceTest {
    private static final String BGM = "/sdcard/game/bgm.mp3";
    private static final String HIT = "/sdcard/game/hit.wav";
    /**
     * Static list of every script string handed to the game; tests read it by index or count, so
     * it must start empty.
     */
    private static final List<String> game = Cocos2dxJavascriptJavaBridge.evaluated;

    @Before
    public void reset() {
        // Clearing gameHost and the registered handlers lets each test's CocosActivity register
        // anew.
        GameProviderRegistry.gameHost = null;
        GameProviderRegistry.clear();
        game.clear();
    }

    /** Launched as the main process launches the game. */
    private static ActivityController<CocosActivity> start(boolean screenshotDetectable) {
        // Sound starts on through _sound "1", the connecting params carry empty extras and the
        // channel is google; setup takes the activity through create, start, resume and visible.
        HashMap<String, String> mem = new HashMap<>(Map.of("_sound", "1", "_gameConnectingParams", "{\"extras\":{}}"));
        return Robolectric.buildActivity(CocosActivity.class, new Intent(RuntimeEnvironment.getApplication(), CocosActivity.class)
                .putExtra("shareMem", mem).putExtra("screenshotDetectable", screenshotDetectable).putExtra("channel", "google")).setup();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, such as fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, Class<?> c, String name) throws Exception {
        // getDeclaredField searches only c itself, so c must be the class that declares the
        // private field, which may be a superclass of o's class.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void gameMusicAndEffectsFollowTheGameAndTheActivity() throws Exception {
        Dart.call("startup", true); // the UI starts the log reporter
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A player can only prepare a path that has media info registered; here it is 60 s long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BGM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<CocosActivity> activity = start(false);
        activity.get().sharedMemory.remove("_sound"); // not stored yet: sound is on

        // With the master volume untouched, the player gets the requested 0.5, and a playBgm
        // report whose realUrl is the path is queued.
        SelbezaJsb.playBGMV2(BGM, true, 0.5f);
        MediaPlayer bgm = players.get(0);
        assertTrue(bgm.isPlaying() && bgm.isLooping());
        assertEquals(0.5f, shadowOf(bgm).getLeftVolume(), 1e-6);
        // logQueue is private to the reporter, so it is read by reflection; the newest entry is
        // the last.
        List<HtLogData> logs = field(MainApplication.appHost.tgaReporter, MainApplication.appHost.tgaReporter.getClass(), "logQueue");
        assertEquals("playBgm", logs.get(logs.size() - 1).eventName);
        assertEquals(BGM, logs.get(logs.size() - 1).extra.get("realUrl"));

        // A master volume of 0.5 rescales the playing music: 0.5 × 0.5 = 0.25.
        SelbezaJsb.setVolume(0.5f);
        assertEquals(0.25f, shadowOf(bgm).getLeftVolume(), 1e-6);
        SelbezaJsb.pauseBGM();
        assertFalse(bgm.isPlaying());
        SelbezaJsb.resumeBGM();
        assertTrue(bgm.isPlaying());
        // Activity pause and resume pause and resume the music the same way pauseBGM and resumeBGM
        // do.
        activity.pause();
        assertFalse(bgm.isPlaying());
        activity.resume();
        assertTrue(bgm.isPlaying());
        SelbezaJsb.stopBGM();
        // stopBGM releases the player, so its state is END, not merely stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bgm).getState());

        // effects play once loaded, scaled by the master volume; a near-silent one is skipped
        SoundPool pool = field(field(GameProviderRegistry.gameHost, GameManager.class, "audioEngine"), audio.AudioPlayer.class, "soundPool");
        // Of the three requests, "b" at 0.00005 is the skipped one, so the playbacks are "a" and
        // then "c", whose volume is 0.8 × 0.5 = 0.4.
        SelbezaJsb.playAudio(HIT, "a");
        SelbezaJsb.playAudioV2(HIT, "b", 0.00005f);
        shadowOf(pool).notifyPathLoaded(HIT, true);
        SelbezaJsb.playAudioV2(HIT, "c", 0.8f);
        assertEquals(2, shadowOf(pool).getPathPlaybacks(HIT).size());
        assertEquals(0.4f, shadowOf(pool).getPathPlaybacks(HIT).get(1).leftVolume, 1e-6);
        SelbezaJsb.stopAllSounds(); // SoundPool.stop leaves no trace in Robolectric

        // sound switched off: nothing plays, nothing is reported
        int logged = logs.size();
        // The same shared-memory key the launch set to "1" turns sound off; the checks compare
        // against counts taken just before, not against zero.
        SelbezaJsb.writeMemory("_sound", "0");
        SelbezaJsb.playBGM(BGM, false);
        SelbezaJsb.playAudio(HIT, "d");
        assertEquals(1, players.size());
        assertEquals(2, shadowOf(pool).getPathPlaybacks(HIT).size());
        assertEquals(logged, logs.size());
    }

    private static InGameWebFragment panel(CocosActivity activity) {
        // Idles first so pending adds and removals are applied before the lookup; null means no
        // panel is open.
        idle();
        return (InGameWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hpCenter1);
    }

    private static void click(Fragment panel, int id) {
        panel.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the 200 ms slide-out
    }

    @Test
    public void webPanelOpensWithTitleAndClosesByButtonsSchemeOrAfterLoadError() {
        ActivityController<CocosActivity> game = start(false);
        CocosActivity activity = game.get();
        SelbezaJsb.openHelpCenter("https://help.example/faq");
        InGameWebFragment panel = panel(activity);
        // The web view is found under the same id that locates the panel, but searched only within
        // the panel's own view.
        WebView web = panel.getView().findViewById(R.id.hpCenter1);
        assertEquals("https://help.example/faq", shadowOf(web).getLastLoadedUrl());
        click(panel, R.id.hpCloseButton1);
        assertNull(panel(activity));

        SelbezaJsb.openInGameWeb("https://wiki.example/", "Wiki", true); // full screen
        panel = panel(activity);
        web = panel.getView().findViewById(R.id.hpCenter1);
        assertEquals("Wiki", ((TextView) panel.getView().findViewById(R.id.helpCenter)).getText().toString());
        click(panel, R.id.close_b); // ignored in full screen
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://wiki.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "cysjwiki://bugReport"));
        assertEquals("cc.director.emit(\"bugReport\");", shadowOf(web).getLastEvaluatedJavascript());
        click(panel, R.id.hpCloseButton2); // back within the page
        assertEquals("window.popRoute();", shadowOf(web).getLastEvaluatedJavascript());
        assertSame(panel, panel(activity));
        client.shouldOverrideUrlLoading(web, "cysjwiki://end");
        assertNull(panel(activity));

        SelbezaJsb.openInGameWeb("https://wiki.example/", "Wiki", true);
        panel = panel(activity);
        web = panel.getView().findViewById(R.id.hpCenter1);
        // Reports a load failure using a request proxy that answers false to every method, plus a
        // null error; the netWorkErr toast is expected, after which the second close button closes
        // the panel instead of going back.
        shadowOf(web).getWebViewClient().onReceivedError(web, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, x) -> false), null);
        assertEquals(activity.getString(R.string.netWorkErr), ShadowToast.getTextOfLatestToast());
        click(panel, R.id.hpCloseButton2);
        assertNull(panel(activity));

        SelbezaJsb.openHelpCenter("https://help.example/faq");
        idle();
        game.recreate(); // the system restores the open panel without setData
        // The recreated activity is fetched again through game.get(), and no panel is found in it.
        assertNull(panel(game.get()));
    }

    @Test
    public void sensorReadingsReachTheGameUntilUnregistered() {
        CocosActivity activity = start(false).get();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        // Sensors made by ShadowSensor and added to the shadow SensorManager give the register
        // calls something to listen to.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(rotation);
        shadowOf(sensors).addSensor(accelerometer);

        SelbezaJsb.registerAngleSensor();
        SelbezaJsb.registerAccelerationSensor();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 2f, 9.5f}).build(), accelerometer);
        float s = (float) Math.sin(Math.PI / 4); // turned 90° about the vertical axis
        // Rotation-vector values are x, y, z times sin(θ/2), then cos(θ/2); z = w = sin 45° is a
        // 90° turn about z, so pitch 0, roll 0 and azimuth -90 are expected, within 0.01.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(rotation, new float[] {0f, 0f, s, s}).build(), rotation);
        // The accelerometer reading, sent first, is script 0 and the angle is script 1.
        idle();

        assertEquals("cc.director.emit(\"onAccelerationChanged\", 1.0, 2.0, 9.5);", game.get(0));
        // Splitting on "(", "," and ")" leaves the event name at index 1 and the three angles at 2
        // to 4; parseDouble ignores their leading spaces.
        String[] angle = game.get(1).split("[(,)]"); // pitch, roll, azimuth in degrees
        assertEquals("\"onAngleChanged\"", angle[1]);
        assertEquals(0, Double.parseDouble(angle[2]), 0.01);
        assertEquals(0, Double.parseDouble(angle[3]), 0.01);
        assertEquals(-90, Double.parseDouble(angle[4]), 0.01);

        SelbezaJsb.unregisterAngleSensor();
        SelbezaJsb.unregisterAccelerationSensor();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    private static boolean recording(Activity activity) {
        // A virtual display named ScreenRecorder is taken as the sign that recording is running.
        for (Display d : activity.getSystemService(DisplayManager.class).getDisplays()) {
            if ("ScreenRecorder".equals(d.getName())) return true;
        }
        return false;
    }

    @Test
    public void screenRecordingAsksForCaptureAndRecordsInAForegroundServiceOnlyWhenGranted() {
        CocosActivity activity = start(false).get();
        // The expected consent intent comes from the same manager, so its component can be
        // compared with what startRecordScreen launches.
        Intent capture = activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();

        SelbezaJsb.startRecordScreen();
        IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(capture.getComponent(), ask.intent.getComponent());
        // A cancelled consent must start no service and create no display.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedService());
        assertFalse(recording(activity));

        SelbezaJsb.startRecordScreen();
        ask = shadowOf(activity).getNextStartedActivityForResult();
        Bundle grant = new Bundle(); // what the system's consent screen hands back
        grant.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtras(grant));
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ScreenRecorder.CaptureService.class.getName(), started.getComponent().getClassName());
        assertFalse(recording(activity)); // the projection waits for the foreground service

        // Robolectric only records the started service, so it is built and run by hand with no
        // flags and start id 1.
        ScreenRecorder.CaptureService service = Robolectric.buildService(ScreenRecorder.CaptureService.class, started)
                .create().startCommand(0, 1).get(); // as the OS runs it
        // Once running, it must be a media-projection foreground service with the screen_recording
        // title, and only then does the display appear.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.getForegroundServiceType());
        assertEquals(activity.getString(R.string.screen_recording), shadowOf(shadowOf(service).getLastForegroundNotification())
                .getContentTitle().toString());
        assertTrue(recording(activity));

        SelbezaJsb.stopRecordScreen();
        assertFalse(recording(activity));
        assertEquals(started.getComponent(), shadowOf(activity).getNextStoppedService().getComponent());
    }

    private static int screenshot() {
        // Notifies a change under MediaStore's external images URI, as a newly saved image would,
        // then counts every onTakeScreenshot emitted so far in the test.
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 42), null);
        idle();
        return (int) game.stream().filter("cc.director.emit(\"onTakeScreenshot\");"::equals).count();
    }

    @Test
    public void screenshotReachesTheGameOnlyWhileDetectableAndResumed() {
        // With detection on and resumed, the first change emits once; while paused the total stays
        // 1, and after resuming it reaches 2.
        ActivityController<CocosActivity> detecting = start(true);
        assertEquals(1, screenshot());
        detecting.pause();
        assertEquals(1, screenshot());
        detecting.resume();
        assertEquals(2, screenshot());
        detecting.pause().stop().destroy();

        // A second launch with detection off adds nothing; the first activity was destroyed
        // beforehand, so the total stays 2.
        start(false);
        assertEquals(2, screenshot());
    }

    @Test
    public void flutterOverlayShowsOverTheGameWithBarsAndTakesTheBackPress() {
        CocosActivity activity = start(false).get();
        List<Object> navigation = new ArrayList<>();
        // Records the navigation messages the overlay sends on the cross_app engine, such as
        // popRoute.
        new BasicMessageChannel<>(FlutterEngineCache.getInstance().get("cross_app").getDartExecutor().getBinaryMessenger(),
                "flutter/navigation", new StandardMessageCodec()).setMessageHandler((message, reply) -> navigation.add(message));
        // ANDing the requested visible types with this mask gives the mask when both bars show and
        // 0 when both are hidden.
        int bars = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();

        activity.showFlutter();
        idle();
        assertTrue(activity.isFlutterShow());
        Fragment flutter = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(flutter instanceof TranslucentFlutterFragment);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The fragment's view must sit in the last child of the content view, so the overlay is
        // drawn above the game.
        assertSame(content.getChildAt(content.getChildCount() - 1), flutter.getView().getParent());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) flutter.getView().getBackground()).getColor());
        // While the overlay shows, both bars are requested visible and the window resizes for the
        // soft keyboard.
        assertEquals(bars, activity.getWindow().getInsetsController().getRequestedVisibleTypes() & bars);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.getWindow().getAttributes().softInputMode);

        // With the overlay shown, back is handed to Flutter as a single popRoute message.
        activity.onBackPressed();
        assertEquals(List.of("popRoute"), navigation);

        activity.hideFlutter();
        idle();
        assertFalse(activity.isFlutterShow());
        assertEquals(0, activity.getWindow().getInsetsController().getRequestedVisibleTypes() & bars);
    }

    @Test
    public void editBoxShowsItsBarAndHidesIt() throws Exception {
        CocosActivity activity = start(false).get();
        // mEditBox is declared on Cocos2dxActivity and editContainer on OverlayEditBox, so each is
        // read from its declaring class.
        OverlayEditBox box = field(activity, Cocos2dxActivity.class, "mEditBox");
        View bar = field(box, OverlayEditBox.class, "editContainer");

        box.show("Julian", 20, false, false, "center", "name");
        TextView text = (TextView) ((ViewGroup) bar).getChildAt(1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0xE6333333, ((BitmapDrawable) bar.getBackground()).getBitmap().getPixel(0, 0));
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Julian", text.getText().toString());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen); // portrait: the field fits the screen's width
        // The expected width is the screen width less 60 pixels.
        assertEquals(screen.x - 60, text.getLayoutParams().width);
        View done = field(box, Cocos2dxEditBox.class, "mButtonLayout");
        // The Cocos2dx done-button layout stays invisible while this bar is in use.
        assertEquals(View.INVISIBLE, done.getVisibility());

        // hide makes the bar and its text invisible, not gone.
        box.hide();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(View.INVISIBLE, text.getVisibility());
    }
}
