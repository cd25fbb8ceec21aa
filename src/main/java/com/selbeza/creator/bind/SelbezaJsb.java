/*
 * Bridges the game script and Java in both directions through static state that setup fills.
 * Entries the script calls forward to a Delegate. Callbacks build a cc.director.emit call and hand
 * it to the stored activity's GL thread. setup must run first: until then every entry except
 * testCrashFlutter throws NullPointerException on the null delegate, while emit quietly drops its
 * event. Entries run on whatever thread calls them, and a value-returning entry hands the
 * delegate's result straight back.
 */
package com.selbeza.creator.bind;

import com.selbeza.creator.CocosActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game script's door to Java and back. The script calls the static entries through the engine;
 * each forwards to the delegate set up by CocosActivity. Results go to the game as
 * cc.director.emit("name", args...) scripts run on the engine's GL thread.
 */
public class SelbezaJsb {
    /**
     * Only emit reads this, to reach the GL thread; because it is static, it holds the activity
     * until the next setup.
     */
    private static CocosActivity activity;
    /**
     * Target of every entry below; each entry is a one-line forward with no checks of its own.
     */
    private static Delegate delegate;

    /** What the game script can ask of the app; CreatorCrossJsb answers it. */
    public interface Delegate {
        /**
         * Numeric parameters are float throughout and results are String or boolean; the entries
         * below pass each one through unchanged.
         */
        void ready();
        void shareGame(String gameId, float sceneCode);
        void shareGameV2(String gameId, float sceneCode, boolean isGameCmd);
        void shareGameV3(String gameId, float sceneCode, boolean isGameCmd, String path);
        void shareRoom(String gameRoomInfo, String userId, float sceneCode);
        void firePublishGame(String param);
        void fireBugReport(String param);
        void fireEditGameHistory(String param);
        void makeLog(String content);
        void showRewardAds(String eventName);
        void playBGM(String fileName, boolean isLoop);
        void playBGMV2(String fileName, boolean isLoop, float volume);
        void pauseBGM();
        void resumeBGM();
        void stopBGM();
        void playAudio(String fileName, String uuid);
        void playAudioV2(String fileName, String uuid, float volume);
        void playAudioLoop(String fileName, String uuid);
        void stopAudio(String uuid);
        void stopAllSounds();
        void setVolume(float volume);
        void registerAngleSensor();
        void unregisterAngleSensor();
        void registerAccelerationSensor();
        void unregisterAccelerationSensor();
        void fireDrawAvatar(String params);
        void fireRestoreAvatar(String params);
        void fireScreenshot(String params);
        void fireImage(String params);
        void fireRestoreImage(String params);
        void fireScreenVideo(String params);
        void fireAnimation(String params);
        void fireRestoreAnimation(String params);
        void fireRefresh();
        void fireError(String params);
        void fireErrorParticular(String params);
        void firePlayHistory(String params);
        void gameLoadProcess(float progress, boolean finish);
        void quitGame();
        void setAppOrientation(float orientation);
        /**
         * writeMemory and readMemory form a pair, and only readMemory returns a value to the
         * script.
         */
        void writeMemory(String key, String value);
        String readMemory(String key);
        String getNativeChannel();
        void openPhotoAlbum(String filePath, String imageType, float sceneMode, float recordMode);
        void editBGM(String srcPath, String mp3DistPath, String duration, String name, String sourceFrom, String type_del, String startTimePlay, String cutDuration);
        void startRecordScreen();
        void stopRecordScreen();
        void openHelpCenter(String url);
        void trackEvent(String key, String content);
        boolean isTablet();
        void openInGameWeb(String url, String title, boolean fullScreen);
        String getCopyBoard();
    }

    /**
     * Must run before any entry; a second call replaces both the activity and the delegate.
     */
    public static void setup(CocosActivity cocosActivity, Delegate jsbDelegate) {
        activity = cocosActivity;
        delegate = jsbDelegate;
    }

    // Entries the game script calls.

    public static void ready() {
        // Like every entry, ready reads the static delegate at call time, so a later setup
        // redirects all later calls.
        delegate.ready();
    }

    public static void shareGame(String gameId, float sceneCode) {
        delegate.shareGame(gameId, sceneCode);
    }

    /**
     * The V2 and V3 share forms each add one parameter and reach their own delegate method; none
     * of them calls another.
     */
    public static void shareGameV2(String gameId, float sceneCode, boolean isGameCmd) {
        delegate.shareGameV2(gameId, sceneCode, isGameCmd);
    }

    public static void shareGameV3(String gameId, float sceneCode, boolean isGameCmd, String path) {
        delegate.shareGameV3(gameId, sceneCode, isGameCmd, path);
    }

    public static void shareRoom(String gameRoomInfo, String userId, float sceneCode) {
        // The room info string and the user id pass through unchanged.
        delegate.shareRoom(gameRoomInfo, userId, sceneCode);
    }

    public static void firePublishGame(String param) {
        delegate.firePublishGame(param);
    }

    public static void fireBugReport(String param) {
        delegate.fireBugReport(param);
    }

    public static void fireEditGameHistory(String param) {
        delegate.fireEditGameHistory(param);
    }

    public static void makeLog(String content) {
        delegate.makeLog(content);
    }

    public static void showRewardAds(String eventName) {
        delegate.showRewardAds(eventName);
    }

    public static void playBGM(String fileName, boolean isLoop) {
        delegate.playBGM(fileName, isLoop);
    }

    /**
     * playBGMV2 adds a volume, while playBGM leaves the volume to the delegate.
     */
    public static void playBGMV2(String fileName, boolean isLoop, float volume) {
        delegate.playBGMV2(fileName, isLoop, volume);
    }

    public static void pauseBGM() {
        delegate.pauseBGM();
    }

    public static void resumeBGM() {
        delegate.resumeBGM();
    }

    public static void stopBGM() {
        delegate.stopBGM();
    }

    public static void playAudio(String fileName, String uuid) {
        delegate.playAudio(fileName, uuid);
    }

    public static void playAudioV2(String fileName, String uuid, float volume) {
        delegate.playAudioV2(fileName, uuid, volume);
    }

    public static void playAudioLoop(String fileName, String uuid) {
        delegate.playAudioLoop(fileName, uuid);
    }

    public static void stopAudio(String uuid) {
        delegate.stopAudio(uuid);
    }

    public static void stopAllSounds() {
        delegate.stopAllSounds();
    }

    /**
     * The volume goes to the delegate as given, with no range check here.
     */
    public static void setVolume(float volume) {
        delegate.setVolume(volume);
    }

    /**
     * Each register entry has an unregister partner; this class keeps no count, so pairing them is
     * up to the caller and the delegate.
     */
    public static void registerAngleSensor() {
        delegate.registerAngleSensor();
    }

    public static void unregisterAngleSensor() {
        delegate.unregisterAngleSensor();
    }

    public static void registerAccelerationSensor() {
        delegate.registerAccelerationSensor();
    }

    public static void unregisterAccelerationSensor() {
        delegate.unregisterAccelerationSensor();
    }

    /**
     * Each fire entry passes one string of parameters unparsed, and reading it is left to the
     * delegate.
     */
    public static void fireDrawAvatar(String params) {
        delegate.fireDrawAvatar(params);
    }

    public static void fireRestoreAvatar(String params) {
        delegate.fireRestoreAvatar(params);
    }

    public static void fireScreenshot(String params) {
        delegate.fireScreenshot(params);
    }

    public static void fireImage(String params) {
        delegate.fireImage(params);
    }

    public static void fireRestoreImage(String params) {
        delegate.fireRestoreImage(params);
    }

    public static void fireScreenVideo(String params) {
        delegate.fireScreenVideo(params);
    }

    public static void fireAnimation(String params) {
        delegate.fireAnimation(params);
    }

    public static void fireRestoreAnimation(String params) {
        delegate.fireRestoreAnimation(params);
    }

    public static void fireRefresh() {
        delegate.fireRefresh();
    }

    public static void fireError(String params) {
        delegate.fireError(params);
    }

    public static void fireErrorParticular(String params) {
        delegate.fireErrorParticular(params);
    }

    public static void firePlayHistory(String params) {
        delegate.firePlayHistory(params);
    }

    /**
     * progress and finish go through as given, with no range check here.
     */
    public static void gameLoadProcess(float progress, boolean finish) {
        delegate.gameLoadProcess(progress, finish);
    }

    public static void quitGame() {
        delegate.quitGame();
    }

    public static void setAppOrientation(float orientation) {
        delegate.setAppOrientation(orientation);
    }

    public static void writeMemory(String key, String value) {
        delegate.writeMemory(key, value);
    }

    public static String readMemory(String key) {
        // The delegate's string goes back to the script caller as is, null included;
        // getNativeChannel and getCopyBoard behave the same way.
        return delegate.readMemory(key);
    }

    public static String getNativeChannel() {
        return delegate.getNativeChannel();
    }

    public static void openPhotoAlbum(String filePath, String imageType, float sceneMode, float recordMode) {
        delegate.openPhotoAlbum(filePath, imageType, sceneMode, recordMode);
    }

    public static void editBGM(String srcPath, String mp3DistPath, String duration, String name, String sourceFrom, String type_del, String startTimePlay, String cutDuration) {
        // All eight strings pass through in order, so swapping two of them compiles but changes
        // their meaning.
        delegate.editBGM(srcPath, mp3DistPath, duration, name, sourceFrom, type_del, startTimePlay, cutDuration);
    }

    public static void startRecordScreen() {
        // The recording entries carry no arguments, so any recording state lives in the delegate.
        delegate.startRecordScreen();
    }

    public static void stopRecordScreen() {
        delegate.stopRecordScreen();
    }

    public static void openHelpCenter(String url) {
        delegate.openHelpCenter(url);
    }

    public static void trackEvent(String key, String content) {
        delegate.trackEvent(key, content);
    }

    public static boolean isTablet() {
        // The delegate's boolean goes straight back to the script.
        return delegate.isTablet();
    }

    public static void openInGameWeb(String url, String title, boolean fullScreen) {
        delegate.openInGameWeb(url, title, fullScreen);
    }

    public static String getCopyBoard() {
        return delegate.getCopyBoard();
    }

    public static void testCrashFlutter() {
        // Unlike the entries above, this calls CreatorCrossJsb's static method directly, so it
        // needs no setup.
        CreatorCrossJsb.testCrashFlutter();
    }

    // Callbacks into the game.

    public static void onRewardAdsResultV2(boolean success, String transId) {
        // Example: (true, "t1") builds cc.director.emit("onRewardAdsResultV2", true, "t1");
        emit("onRewardAdsResultV2", success, transId);
    }

    public static void onTakeScreenshot() {
        // With no arguments the script is cc.director.emit("onTakeScreenshot");
        emit("onTakeScreenshot");
    }

    public static void onShareResult(long channel, boolean success, String extra) {
        // channel is a long, so it is written as a bare number; for example, 2 becomes 2.
        emit("onShareResult", channel, success, extra);
    }

    public static void onOpenPhotoAlbumResult(String fileUrl, String duration, long code) {
        // code follows the two strings, and a null fileUrl or duration still keeps the argument
        // count fixed.
        emit("onOpenPhotoAlbumResult", fileUrl, duration, code);
    }

    public static void onEditBGMResult(String fileUrl, String duration, long code, String uuid, String startTime) {
        // The five arguments go in this order, and the script side must read them in the same
        // order.
        emit("onEditBGMResult", fileUrl, duration, code, uuid, startTime);
    }

    public static void forwardMessage(String cmd, String bonTxt) {
        // forwardMessage and eventToCocos each pass a command string and one extra string.
        emit("forwardMessage", cmd, bonTxt);
    }

    public static void eventToCocos(String cmd, String extra) {
        emit("eventToCocos", cmd, extra);
    }

    /**
     * Runs cc.director.emit("event", args...); on the GL thread. Strings (null as "") are JSON-quoted,
     * numbers and booleans are written as literals. Nothing runs before setup gives an activity.
     */
    public static void emit(String event, Object... args) {
        // The event name is JSON-quoted like a string argument, so a quote inside it is escaped
        // instead of ending the literal.
        StringBuilder script = new StringBuilder("cc.director.emit(").append(JSONObject.quote(event));
        for (Object arg : args) {
            script.append(", ");
            // Without the null test, null would fail instanceof and be appended as the bare word
            // null.
            if (arg == null || arg instanceof String) {
                script.append(JSONObject.quote((String) arg));
            } else {
                // Non-string arguments go in through toString, so Boolean true becomes true and a
                // long 3 becomes 3.
                script.append(arg);
            }
        }
        script.append(");");
        // Reading the static once means the check and the post use the same activity, even if
        // setup changes it meanwhile.
        CocosActivity target = activity;
        // The script is built before this check, so that work is done even when the event is then
        // dropped.
        if (target == null) return;
        // Building the string here lets the lambda capture a finished string instead of the
        // builder.
        String js = script.toString();
        // The script is evaluated only inside the runnable given to runOnGLThread, never by emit
        // on the calling thread.
        target.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js));
    }
}
