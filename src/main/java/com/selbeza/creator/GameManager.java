/*
 * Runs the Cocos game activity. It owns an AudioPlayer for music and effects, reads and writes the
 * activity's sharedMemory map, passes loading progress to the loading fragment, and reports errors
 * and events through Analytics. When the game ends it returns to MainActivity. Orientation
 * requests are merged through three static fields that every instance shares: while loading is
 * true or a post is pending, scheduleOrientation only records the latest value, and finishLoading
 * submits it again once the loading fragment is gone. UI work is posted to the activity's UI
 * thread or to the main looper.
 */
package com.selbeza.creator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selbeza.julianseditor.R;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import audio.AudioPlayer;
import analytics.Analytics;

public class GameManager {
    public CocosActivity activity;
    private Context appContext;
    private AudioPlayer audioEngine = null;
    /**
     * Set by showLoading and cleared by finishLoading; while it is true, orientation changes are
     * stored instead of applied.
     */
    private static boolean loading;
    /**
     * True from the time applyOrientation is posted until it runs, so only one post is pending at
     * a time.
     */
    private static boolean orientationScheduled;
    /**
     * 0 means portrait; any other value means landscape.
     */
    private static int pendingOrientation;

    GameManager(CocosActivity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.audioEngine = new AudioPlayer();
        audioEngine.init(20, activity.getApplicationContext());
    }

    /**
     * Runs 600 ms after the final progress update. It clears loading and submits the stored
     * orientation again. For example, scheduleOrientation(1) during loading stores 1, and this
     * call then posts applyOrientation, which switches to landscape.
     */
    private void finishLoading() {
        Analytics.logBundle(activity, "PEndFakeGameLoading", "", null);
        activity.removeGameLoadingFragment();
        loading = false;
        scheduleOrientation(pendingOrientation);
    }

    private void applyProgress(float progress, boolean finish) {
        // Progress is cut to an int, so 99.9 shows as 99.
        activity.gameLoadingFragment.updateLoadingProgress((int)progress);
        if (finish) {
            // new Handler() uses the current thread's looper, which here is the UI thread because
            // showLoading posts applyProgress through runOnUiThread.
            new Handler().postDelayed(() -> {
                finishLoading();
            }, 600L);
        }
    }

    /**
     * Brings MainActivity forward, finishes the game activity and fades between them.
     */
    private void returnToMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityWithLog(activity, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Unlike returnToMain, the game activity is not finished.
     */
    private void launchMainActivity() {
        Intent intent = new Intent(activity, MainActivity.class);
        startActivityWithLog(activity, intent);
        activity.overridePendingTransition(R.anim.just_in, R.anim.just_out);
    }

    private void applyOrientation() {
        // Cleared before pendingOrientation is read, so a value stored from now on is posted
        // again rather than lost.
        orientationScheduled = false;
        if (pendingOrientation == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Each error is logged as PCocosErrorMain. A crash also logs a PEventsMain FIRE_CRASH event
     * with delay false, then ends the game.
     */
    public void reportError(String locate, String msg, String stack, boolean isCrash, boolean isPromise) {
        Bundle bundle = new Bundle();
        bundle.putString("locate", locate);
        bundle.putString("msg", msg);
        bundle.putString("stack", stack);
        bundle.putBoolean("isCrash", isCrash);
        bundle.putBoolean("isPromise", isPromise);
        Analytics.logBundle(appContext, "PCocosErrorMain", "", bundle);

        if (isCrash) {
            bundle = new Bundle();
            bundle.putInt("type", Pigeon.FireType.FIRE_CRASH.ordinal());
            bundle.putBoolean("delay", false);
            Analytics.logBundle(appContext, "PEventsMain", "", bundle);

            endGame();
        }
    }

    public void putSharedValue(String key, String value) {
        activity.sharedMemory.put(key, value);
    }

    public void showLoading(float progress, boolean finish) {
        // Without a loading fragment nothing happens and loading keeps its value, so orientation
        // requests are not held back.
        if (activity.gameLoadingFragment == null) {
            return;
        }
        loading = true;
        activity.runOnUiThread(() -> {
            applyProgress(progress, finish);
        });
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public void endGame() {
        // Audio is shut down before the gameEnd event is logged and the return to MainActivity is
        // posted to the UI thread.
        audioEngine.shutdown();
        Analytics.logBundle(activity, "PLifetimeMain", "gameEnd", null);
        activity.runOnUiThread(() -> {
            returnToMain();
        });
    }

    public boolean isSoundMuted() {
        // Only the exact value "0" counts as muted; a "_sound" never stored is not muted.
        return "0".equals(activity.sharedMemory.get("_sound"));
    }

    public void pauseMusic() {
        audioEngine.pause();
    }

    public void resumeMusic() {
        audioEngine.resumeMusic();
    }

    public void pauseAudioIfActive() {
        if (audioEngine == null) return;
        audioEngine.pause();
    }

    public void showMainScreen() {
        activity.runOnUiThread(() -> {
            launchMainActivity();
        });
    }

    public void trackBackgroundMusic(String url, boolean isLoop, float volume) {
        if (audioEngine == null) return;
        // When sound is muted, nothing plays and no tracking event is sent.
        if (isSoundMuted()) return;
        String realUrl = audioEngine.playMusic(url, isLoop, volume);

        // Values that were never stored become "" in the event map.
        String sceneName = getSharedValue("_trackScene");
        String gameId = getSharedValue("_trackGameId");
        String bundleVersion = getSharedValue("_bundleVersion");
        Map<String, String> map = new HashMap<>();
        map.put("sceneName", sceneName);
        map.put("gameId", gameId);
        map.put("engineVersion", bundleVersion);
        map.put("url", url);
        map.put("realUrl", realUrl);

        Bundle bundle = new Bundle();
        bundle.putString("eventName", "playBgm");
        // Cast to HashMap because putSerializable needs a Serializable object.
        bundle.putSerializable("data", (HashMap)map);
        Analytics.logBundle(appContext, "PTrackerMain", "map", bundle);
    }

    public void playSoundEffect(String url, String uuid, float volume) {
        if (audioEngine == null) return;
        if (isSoundMuted()) return;
        // Volumes below 0.0001, such as 0.00005, count as silent and are skipped.
        if (volume < 0.0001f) return;
        audioEngine.playEffect(url, volume);
    }

    public String getSharedValue(String key) {
        if (!activity.sharedMemory.containsKey(key)) {
            return "";
        }
        return activity.sharedMemory.get(key);
    }

    public void resumeAudioIfActive() {
        if (audioEngine == null) return;
        audioEngine.resumeMusic();
    }

    /**
     * If two calls come before the post runs, the first posts applyOrientation and the second only
     * overwrites pendingOrientation, so the single post applies the latest value.
     */
    public void scheduleOrientation(int orientation) {
        if (orientationScheduled || loading) {
            pendingOrientation = orientation;
            return;
        }
        orientationScheduled = true;
        pendingOrientation = orientation;
        new Handler(Looper.getMainLooper()).post(() -> {
            applyOrientation();
        });
    }

    public void setAudioVolume(float volume) {
        if (audioEngine == null) return;
        audioEngine.setVolume(volume);
    }

    public void stopEffects() {
        if (audioEngine == null) return;
        audioEngine.stopEffects();
    }

    public void stopMusic() {
        if (audioEngine == null) return;
        audioEngine.stopMusic();
    }

    static public void startActivityWithLog(Context context, Intent intent) {
        // The fixed SafeDK marker is logged even when intent is null; a null intent is then
        // ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
