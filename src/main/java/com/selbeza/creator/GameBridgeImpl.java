package com.selbeza.creator;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notification.NotificationCenter;
import app.notification.NotificationData;
import analytics.Analytics;
import ads.AdManager;
import theme.ThemeModeEvents;

/**
 * Host side of the Pigeon.HostApi calls. Each method forwards to the CreatorHost, to analytics or
 * to the in-memory cache. Many calls that take a Result answer at once with a fresh
 * Pigeon.PlayRecord.
 */
public class GameBridgeImpl
    implements Pigeon.HostApi {
        /**
         * Written by saveString and read by getPath2. It is a plain HashMap held in memory only,
         * so values last as long as this instance, and there is no synchronization between
         * callers.
         */
        public HashMap<String, String> cache = new HashMap<String, String>();
        private CreatorHost host;

        public GameBridgeImpl(CreatorHost host) {
            this.host = host;
        }

        /**
         * Wraps the flag and message in a StatusInfo and completes the result with it.
         */
        private static void replyBoolResult(boolean enabled, String message, Pigeon.Result result) {
            Pigeon.StatusInfo info = new Pigeon.StatusInfo();
            info.setEnabled(enabled);
            info.setMessage(message);
            result.success(info);
        }

        /**
         * Completes the result on the activity's UI thread, whatever thread the caller is on.
         */
        private void replyOnUiThread(Pigeon.Result result, boolean enabled, String message) {
            host.activity.runOnUiThread(() -> {
                replyBoolResult(enabled, message, result);
            });
        }

        @Override
        public void fetchPlayRecord(@NonNull String p0, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void saveString(String p0, String p1) {
            cache.put(p0, p1);
        }

        @Override
        public void fetchRecords(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void fetchRecord(@NonNull String p0, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void putString(@NonNull String p0, @NonNull String p1) {
            ThemeModeEvents.report(p0);
        }

        @Override
        public void setFlag(@NonNull Boolean p0) {
            
        }

        @Override
        public void removeKey(String p0) {
            host.tracker.setUserIdentifier(host.activity, p0);
        }

        @Override
        public void clearCache() {
            // Despite the method name, the cache map is left untouched; this ends the game through
            // the host.
            host.endGame();
        }

        @Override
        public void loadPlayRecords(Pigeon.Result<Pigeon.PlayRecord> result) {
            Pigeon.PlayRecord record = new Pigeon.PlayRecord();
            // Unlike the other load methods, this record carries id -1 instead of being left
            // unset.
            record.setId(-1L);
            result.success(record);
        }

        @Override
        public void deleteFile(String p0) {
            
        }

        @Override
        public void isReady(Pigeon.Result<Boolean> result) {
            
        }

        @Override
        public void writeFile(@NonNull String p0, @NonNull String p1) {
            // No file is written here. The two strings are sent as "cmd" and "bonTxt" in a
            // PNetworkEventsGame analytics event.
            Bundle bundle = new Bundle();
            bundle.putString("cmd", p0);
            bundle.putString("bonTxt", p1);
            Analytics.logBundle(host.getContext(), "PNetworkEventsGame", "", bundle);
        }

        @Override
        public void loadLatest(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void loadByName(@NonNull String p0, @NonNull Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void setExtras(Map<String, Object> p0) {
            
        }

        @Override
        public void shareWith(@NonNull String p0, @NonNull String p1, @NonNull String p2, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void reportProgress(@NonNull String p0, @NonNull String p1, @NonNull Long p2, Pigeon.Result<Void> result) {
            // Maps p0 to fileUrl, p1 to duration and p2 to code in the PPickAlbumGame event.
            Bundle bundle = new Bundle();
            bundle.putString("fileUrl", p0);
            bundle.putString("duration", p1);
            bundle.putLong("code", p2);
            Analytics.logBundle(host.getContext(), "PPickAlbumGame", "", bundle);
            result.success(null);
        }

        @Override
        public void loadRecord(String p0, String p1, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void checkPermission(Pigeon.Result<Boolean> result) {
            
        }

        @Override
        public void hasPermission(String p0, Pigeon.Result<Boolean> result) {
            // Only issues the permission request. The result is always true and is sent right
            // away, without waiting for the user's answer.
            host.tracker.loadAd(host.activity, p0);
            result.success(true);
        }

        @Override
        public void canOpen(String p0, Pigeon.Result<Boolean> result) {
            result.success(host.isAppInstalled(p0));
        }

        @Override
        public void getGameInfo(Long p0, Pigeon.Result<Pigeon.GameInfo> result) {
            // p0 is a Long compared with an int ordinal, so it is unboxed, and a null p0 throws
            // NullPointerException. Reordering LoginProvider changes which value picks which
            // provider.
            if (p0 == Pigeon.LoginProvider.TIKTOK.ordinal()) {
                host.startTikTokSignIn(result);
            } else if (p0 == Pigeon.LoginProvider.GOOGLE.ordinal()) {
                host.startGoogleSignIn(result);
            } else {
                // Any other value starts no sign-in and answers at once with id -1.
                Pigeon.GameInfo info = new Pigeon.GameInfo();
                info.setId(-1L);
                result.success(info);
            }
        }

        @Override
        public void openUrl(String p0) {
            // Stores p0 as the host's account id; no URL is opened.
            host.setAccountId(p0);
        }

        @Override
        public void getVersion(Pigeon.Result<String> result) {
            result.success("");
        }

        @Override
        public void getStatus(String p0, Pigeon.Result<Pigeon.StatusInfo> result) {
            // The tracker's (ok, msg) callback becomes a StatusInfo that is delivered on the UI
            // thread.
            host.tracker.showAd(p0, (ok, msg) -> this.replyOnUiThread(result, ok, msg));
        }

        @Override
        public String resolvePath(String p0) {
            return p0;
        }

        @Override
        public String getDeviceId() {
            // Returns the app's private files directory path, not a hardware identifier.
            return host.getContext().getFilesDir().getAbsolutePath();
        }

        @Override
        public void loadDefault(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void reset() {
            // Kills the game processes and then relaunches the whole app through ProcessPhoenix.
            Context context = host.getContext();
            // Inside ProcessPhoenix's own restart process nothing is done, so the restart is not
            // triggered again from the process that performs it.
            if (ProcessPhoenix.isPhoenixProcess(context)) {
                return;
            }
        
            // Kill the running game processes before restarting the app
            ActivityManager am = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo p: procList) {
                Log.d("cysj", "p name: " + p.processName);
                // contains() matches every process whose name includes the game process name,
                // including names with further suffixes.
                if (p.processName.contains("com.selbeza.juliancysj:game")) {
                    Log.d("cysj", "p name: " + p.processName + " killed");
                    // Signal 9 is SIGKILL.
                    android.os.Process.sendSignal(p.pid, 9);
                    android.os.Process.killProcess(p.pid);
                }
            }
        
            // Runs only after the loop, once every matching game process has been signalled.
            ProcessPhoenix.triggerRebirth(context);
        }

        @Override
        public String getSetting(String p0) {
            return p0;
        }

        @Override
        public void applyDetails(@NonNull Pigeon.ShareDetails p0, Pigeon.Result<Boolean> result) {
            
        }

        @Override
        public String getString(String p0) {
            // A switch on a null key throws NullPointerException. Unknown keys yield "" rather
            // than null.
            switch (p0) {
                case "_h_channel":
                    return host.getChannel();
                case "_h_version":
                    return "1.34.0";
                default:
                    return "";
            }
        }

        @Override
        public void isEnabled(Pigeon.Result<Boolean> result) {
            // Signs out of Google, then always reports true. The result never carries the sign-out
            // outcome.
            host.signOutGoogle();
            result.success(true);
        }

        @Override
        public void loadWith(@NonNull String p0, @NonNull String p1, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void getIdPair(Pigeon.Result<Pigeon.IdPair> result) {
            // Reads the data partition: first is total bytes and second is free bytes. Free bytes
            // include blocks reserved for the system, so the second value can exceed what the app
            // may use.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

            Pigeon.IdPair pair = new Pigeon.IdPair();
            pair.setFirst(stat.getTotalBytes());
            pair.setSecond(stat.getFreeBytes());

            result.success(pair);
        }

        @Override
        public void setPair(@NonNull String p0, @NonNull String p1) {
            Bundle bundle = new Bundle();
            bundle.putString("cmd", p0);
            bundle.putString("extra", p1);
            Analytics.logBundle(host.getContext(), "PAppEventsGame", "", bundle);
        }

        @Override
        public void loadIn(@NonNull String p0, @NonNull String p1, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void loadFor(String p0, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void finish() {
            host.killApp();
        }

        @Override
        public void loadAll(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void commitContent(@NonNull Pigeon.ShareContent p0, Pigeon.Result<Boolean> result) {
            // Only TIKTOK shares are handled. Other platforms complete with false and storage is
            // never called.
            if (p0.getPlatform() != Pigeon.SharePlatform.TIKTOK) {
                result.success(false);
                return;
            }

            // The boolean from the storage callback becomes the result.
            host.storage.share(host.activity, p0.getContent(), p0.getPath(), result::success);
        }

        @Override
        public void loadFrom(String p0, String p1, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void loadPending(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void setEnabled(Boolean p0, Pigeon.Result<Void> result) {
            // The reporter starts whatever p0 holds, and the result is then completed with null.
            host.startReporter();
            result.success(null);
        }

        @Override
        public void getToken(Pigeon.Result<String> result) {
            // The token returned is the host's device id.
            result.success(host.getDeviceId());
        }

        @Override
        public void trackEvent(String p0, Map<String, Object> p1) {
            host.reportEvent(p0, p1);
        }

        @Override
        public void share(@NonNull Pigeon.ShareParams p0) {
            // Shows a local notification built from the share params.
            NotificationCenter.show(NotificationData.fromPayload(p0));
        }

        @Override
        public String getPath2(String p0) {
            // Missing keys give "", so callers cannot tell a missing key from one stored as "".
            if (!cache.containsKey(p0)) {
                return "";
            }
            return cache.get(p0);
        }

        @Override
        public void uploadFile(@NonNull String p0, @NonNull String p1, @NonNull Long p2, @NonNull String p3, @NonNull String p4, Pigeon.Result<Void> result) {
            Bundle bundle = new Bundle();
            bundle.putString("fileUrl", p0);
            bundle.putString("duration", p1);
            bundle.putLong("code", p2);
            bundle.putString("uuid", p3);
            bundle.putString("startTime", p4);
            Analytics.logBundle(host.getContext(), "PEditBGMGame", "", bundle);
            result.success(null);
        }

        @Override
        public void setNotice(@NonNull Long p0, @NonNull Boolean p1, @NonNull String p2) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", p1);
            bundle.putString("extra", p2);
            bundle.putLong("channel", p0);
            Analytics.logBundle(host.getContext(), "PShareGame", "", bundle);
        }

        @Override
        public void shareMessage(@NonNull Pigeon.ShareMessage p0, Pigeon.Result<Boolean> result) {
            // Reports true as soon as show is called, not when the ad is done.
            AdManager.getInstance().show(host.activity, p0);
            result.success(true);
        }

        @Override
        public void setFlags(Pigeon.FlagSet p0) {
            // The visible and locked flags go straight to launchGame.
            host.launchGame(p0.getVisible(), p0.getLocked());
        }
}
