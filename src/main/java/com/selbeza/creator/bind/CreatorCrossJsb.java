/*
 * Implements the SelbezaJsb delegate for a Cocos game: audio, loading progress, orientation,
 * shared memory and screen recording calls go straight to GameManager, sensor toggles to
 * SensorHub, and web views to the manager's activity. Requests that the Flutter side handles are
 * packed into a Bundle with an integer type from Pigeon.FireType's ordinal, an info string that is
 * either the raw parameter or a JSON object built from a map, and a delay flag, then passed to
 * Analytics.logBundle under PEventsMain. Several of them call showMainScreen first. Ads,
 * shared-memory writes, tracking and the test hook use PAdsMain, PSharedMemMain, PTrackerMain and
 * PTesterMain.
 */
package com.selbeza.creator.bind;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.Pigeon;

import java.util.HashMap;
import java.util.Map;

import device.SensorHub;

import org.json.JSONObject;

import bridge.GameProviderRegistry;
import analytics.Analytics;

public class CreatorCrossJsb implements SelbezaJsb.Delegate {
    private GameManager gameManager;
    private String channelName;

    /**
     * Static and shared by all instances; showRewardAds sets it true, and nothing in this class
     * sets it back.
     */
    public static boolean watchingAds = false;

    public CreatorCrossJsb(GameManager manager, String channel) {
        gameManager = manager;
        channelName = channel;
    }

    @Override
    public void ready() {
        // Announces readiness as a FIRE_COCOS_READY event with empty info, without switching
        // screens.
        Bundle bundle = new Bundle();
        // The type is the enum's position, so reordering FireType changes the number every
        // receiver reads.
        bundle.putInt("type", Pigeon.FireType.FIRE_COCOS_READY.ordinal());
        bundle.putString("info", "");
        // Every event in this class that calls showMainScreen sends delay false, and every event
        // sent with delay true leaves the screen as it is.
        bundle.putBoolean("delay", false);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    /**
     * All three shareGame versions send FIRE_SHARE_GAME; V2 adds isGameCmd and V3 also adds
     * imagePath, so the receiver tells them apart only by the keys present.
     */
    @Override
    public void shareGame(String gameId, float sceneCode) {
        Map<String, Object> args = new HashMap<>();
        args.put("gameId", gameId);
        // Math.round turns the float into an int before it goes into JSON, e.g. 2.5f becomes 3 and
        // 1.4f becomes 1.
        args.put("sceneCode", Math.round(sceneCode));
        JSONObject jsonObject = new JSONObject(args);

        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_SHARE_GAME.ordinal());
        bundle.putString("info", jsonObject.toString());
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void shareGameV2(String gameId, float sceneCode, boolean isGameCmd) {
        Map<String, Object> args = new HashMap<>();
        args.put("gameId", gameId);
        args.put("sceneCode", Math.round(sceneCode));
        args.put("isGameCmd", isGameCmd);
        JSONObject jsonObject = new JSONObject(args);

        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_SHARE_GAME.ordinal());
        bundle.putString("info", jsonObject.toString());
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void shareGameV3(String gameId, float sceneCode, boolean isGameCmd, String path) {
        Map<String, Object> args = new HashMap<>();
        args.put("gameId", gameId);
        args.put("sceneCode", Math.round(sceneCode));
        args.put("isGameCmd", isGameCmd);
        args.put("imagePath", path);
        JSONObject jsonObject = new JSONObject(args);

        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_SHARE_GAME.ordinal());
        bundle.putString("info", jsonObject.toString());
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }


    @Override
    public void shareRoom(String gameRoomInfo, String userId, float sceneCode) {
        Map<String, Object> args = new HashMap<>();
        // Keys differ from parameter names: gameRoomInfo is sent as roomId and userId as gameId.
        args.put("roomId", gameRoomInfo);
        args.put("gameId", userId);
        args.put("sceneCode", Math.round(sceneCode));

        JSONObject jsonObject = new JSONObject(args);
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_SHARE_ROOM.ordinal());
        bundle.putString("info", jsonObject.toString());
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    /**
     * The parameter string is sent as info as is, with no JSON wrapping, as in the other fire
     * methods that take a string.
     */
    @Override
    public void firePublishGame(String param) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_PUBLISH_GAME.ordinal());
        bundle.putString("info", param);
        bundle.putBoolean("delay", true);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireBugReport(String param) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_BUG_REPORT.ordinal());
        bundle.putString("info", param);
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    /**
     * Static, so it takes its context from GameProviderRegistry.gameHost instead of a GameManager,
     * and sends an empty bundle.
     */
    static void testCrashFlutter() {
        Bundle msg = new Bundle();
        Analytics.logBundle(GameProviderRegistry.gameHost.getAppContext(), "PTesterMain", "", msg);
    }

    @Override
    public void fireEditGameHistory(String param) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_EDIT_GAME_HISTORY.ordinal());
        bundle.putString("info", param);
        bundle.putBoolean("delay", false);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void makeLog(String content) {
    }

    private static boolean _finishAds = false;
    @Override
    public void showRewardAds(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("adsId", eventName);
        // The flag is raised before the request is logged, and the event name travels as adsId.
        watchingAds = true;
        Analytics.logBundle(gameManager.getAppContext(), "PAdsMain", "", bundle);
    }

    @Override
    public void playBGM(String fileName, boolean isLoop) {
        // The first versions of background music and sound effect playback use full volume 1.0f,
        // while the V2 versions pass the caller's volume through.
        gameManager.trackBackgroundMusic(fileName, isLoop, 1.0f);
    }

    @Override
    public void playBGMV2(String fileName, boolean isLoop, float volume) {
        gameManager.trackBackgroundMusic(fileName, isLoop, volume);
    }

    @Override
    public void pauseBGM() {
        gameManager.pauseAudioIfActive();
    }

    @Override
    public void resumeBGM() {
        gameManager.resumeAudioIfActive();
    }

    @Override
    public void stopBGM() {
        gameManager.stopMusic();
    }

    @Override
    public void playAudio(String fileName, String uuid) {
        gameManager.playSoundEffect(fileName, uuid, 1.0f);
    }

    @Override
    public void playAudioV2(String fileName, String uuid, float volume) {
        gameManager.playSoundEffect(fileName, uuid, volume);
    }

    @Override
    public void playAudioLoop(String fileName, String uuid) {
    }

    @Override
    public void stopAudio(String uuid) {
    }

    @Override
    public void stopAllSounds() {
        gameManager.stopEffects();
    }

    @Override
    public void setVolume(float volume) {
        gameManager.setAudioVolume(volume);
    }

    @Override
    public void registerAngleSensor() {
        // Sensor registration goes to the process-wide SensorHub instance, not through the
        // manager.
        SensorHub.getInstance().registerAngleSensor();
    }

    @Override
    public void unregisterAngleSensor() {
        SensorHub.getInstance().unregisterAngleSensor();
    }

    @Override
    public void registerAccelerationSensor() {
        SensorHub.getInstance().registerAccelerationSensor();
    }

    @Override
    public void unregisterAccelerationSensor() {
        SensorHub.getInstance().unregisterAccelerationSensor();
    }

    /**
     * Avatar, image and animation events go out with delay true while their restore counterparts
     * use delay false, and none of them switches screens.
     */
    @Override
    public void fireDrawAvatar(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_AVATAR.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", true);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireRestoreAvatar(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_RESTORE_AVATAR.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", false);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireScreenshot(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_SCREENSHOT.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireImage(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_IMAGE.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", true);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireRestoreImage(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_RESTORE_IMAGE.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", false);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireScreenVideo(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_SCREEN_VIDEO.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireAnimation(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_ANIMATION.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", true);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireRestoreAnimation(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_RESTORE_ANIMATION.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", false);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireRefresh() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_REFRESH.ordinal());
        bundle.putString("info", "");
        bundle.putBoolean("delay", true);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void fireError(String params) { }

    @Override
    public void fireErrorParticular(String params) {  }

    @Override
    public void firePlayHistory(String params) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_PLAY_HISTORY.ordinal());
        bundle.putString("info", params);
        bundle.putBoolean("delay", true);

        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void gameLoadProcess(float progress, boolean finish) {
        // Progress and the finish flag pass through unchanged to the manager's loading display.
        gameManager.showLoading(progress, finish);
    }

    @Override
    public void quitGame() {
        Log.d("cocos", "call quit");
        // Quitting is handed to the manager's endGame after a debug log.
        gameManager.endGame();
    }

    @Override
    public void setAppOrientation(float orientation) {
        // The int cast truncates toward zero, so 1.9f becomes 1 and -0.5f becomes 0.
        gameManager.scheduleOrientation((int)orientation);
    }

    @Override
    public void writeMemory(String key, String value) {
        // The value is stored in the manager first and then also sent, as name and content, under
        // PSharedMemMain; readMemory reads back from the manager.
        gameManager.putSharedValue(key, value);

        Bundle bundle = new Bundle();
        bundle.putString("name", key);
        bundle.putString("content", value);

        Analytics.logBundle(gameManager.getAppContext(), "PSharedMemMain", "", bundle);
    }

    @Override
    public String readMemory(String key) { return gameManager.getSharedValue(key);}

    @Override
    public String getNativeChannel() {
        // Returns the channel given at construction, unchanged.
        return channelName;
    }

    @Override
    public void openPhotoAlbum(String filePath,String imageType, float sceneMode, float recordMode) {
        Map<String, Object> args = new HashMap<>();
        args.put("filePath", filePath);
        args.put("type", imageType);
        // sceneMode is sent as min and recordMode as max, and both stay floats, unlike sceneCode
        // in the share events.
        args.put("min", sceneMode);
        args.put("max", recordMode);

        JSONObject jsonObject = new JSONObject(args);
        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_OPEN_PHOTO_ALBUM.ordinal());
        bundle.putString("info", jsonObject.toString());
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void editBGM(String srcPath, String mp3DistPath, String duration, String name, String sourceFrom, String type_del, String startTimePlay, String cutDuration) {

        Map<String, Object> args = new HashMap<>();

        // All values are strings; sourceFrom goes under type and type_del under uuid.
        args.put("bgPath", srcPath);
        args.put("mp3Path", mp3DistPath);
        args.put("duration", duration);
        args.put("name", name);
        args.put("type", sourceFrom);
        args.put("uuid", type_del);
        args.put("startTime", startTimePlay);
        args.put("cutDuration", cutDuration);

        JSONObject jsonObject = new JSONObject(args);

        Bundle bundle = new Bundle();
        bundle.putInt("type", Pigeon.FireType.FIRE_EDIT_BGM.ordinal());
        bundle.putString("info", jsonObject.toString());
        bundle.putBoolean("delay", false);

        gameManager.showMainScreen();
        Analytics.logBundle(gameManager.getAppContext(), "PEventsMain", "", bundle);
    }

    @Override
    public void startRecordScreen() {
        // The recorder is started and stopped on the UI thread; gameManager.activity must be set
        // when these calls arrive.
        gameManager.activity.runOnUiThread(() -> gameManager.activity.screenRecorder.startRecording());
    }

    @Override
    public void stopRecordScreen() {
        gameManager.activity.runOnUiThread(() -> gameManager.activity.screenRecorder.stopRecording());
    }

    @Override
    public void openHelpCenter(String url) {
        // The help center opens with empty title and fullScreen false.
        gameManager.activity.showInGameWebFragment(url, "", false);
    }

    @Override
    public void trackEvent(String key, String content){
        Bundle bundle = new Bundle();
        bundle.putString("eventName", key);
        bundle.putString("info", content);

        // Unlike the other events this passes json as the third argument, with the key as
        // eventName and the content as info.
        Analytics.logBundle(gameManager.getAppContext(), "PTrackerMain", "json", bundle);
    }

    @Override
    public boolean isTablet() {
        // A tablet here is a screen whose shorter side is at least 600 dp: 1080 by 2340 pixels at
        // density 2.625 is about 411 by 891 dp, so false, while 1600 by 2560 at density 2.0 is 800
        // by 1280 dp, so true.
        DisplayMetrics metrics = gameManager.activity.getResources().getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        float dpHeight = metrics.heightPixels / metrics.density;
        float minDp = Math.min(dpWidth, dpHeight);
        Log.d("cocos", "dpWidth: " + String.valueOf(minDp));
        if (minDp >= 600) {
            return true;
        }
        return false;
    }

    @Override
    public void openInGameWeb(String url, String title, boolean fullScreen) {
        // Passes the caller's title and fullScreen flag, where openHelpCenter fixes both.
        gameManager.activity.showInGameWebFragment(url, title, fullScreen);
    }

    @Override
    public String getCopyBoard() {
        // Returns whatever the shared Clipboard instance reports as its text.
        return device.Clipboard.getInstance().getText();
    }
}
