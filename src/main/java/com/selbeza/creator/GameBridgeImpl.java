/*
 * Implements the Pigeon host API that the game side calls, and turns each call into work on the
 * CreatorHost, an Analytics event or an immediate fixed answer. Ads, sign-in, sharing, game launch
 * and end, account ids and device data all go through host. Most login and SMS calls complete at
 * once with a new PlayRecord and do nothing else. The only state the instance keeps is the cache
 * map, which writeSharedMemory fills and readShareMemory reads. For reward ads, TikTok sharing and
 * third-party sign-in, the callback that the method passes on completes the result, not the method
 * itself.
 */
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

public class GameBridgeImpl
    implements Pigeon.HostApi {
        /**
         * Written by writeSharedMemory and read by readShareMemory. It is a plain HashMap held in memory only,
         * so values last as long as this instance, and there is no synchronization between
         * callers.
         */
        public HashMap<String, String> cache = new HashMap<String, String>();
        /**
         * Supplies the activity, the ad manager, the share SDK, the context and the sign-in, game
         * and account calls. It is set once in the constructor and used without null checks, so a
         * null host fails on the first call that reaches it.
         */
        private CreatorHost host;

        public GameBridgeImpl(CreatorHost host) {
            this.host = host;
        }

        /**
         * Packs the flag and message into a StatusInfo and completes result with it; reward-ad
         * outcomes reach the caller this way.
         */
        private static void replyBoolResult(boolean enabled, String message, Pigeon.Result result) {
            Pigeon.StatusInfo info = new Pigeon.StatusInfo();
            info.setEnabled(enabled);
            info.setMessage(message);
            result.success(info);
        }

        /**
         * Posts the reply to the activity's UI thread, so the result completes there whatever
         * thread the ad manager's callback runs on.
         */
        private void replyOnUiThread(Pigeon.Result result, boolean enabled, String message) {
            host.activity.runOnUiThread(() -> {
                replyBoolResult(enabled, message, result);
            });
        }

        @Override
        public void sendSmsRebindCode(@NonNull String phonenumber, Pigeon.Result<Pigeon.PlayRecord> result) {
            // The phone number is not used; the answer is a PlayRecord with no fields set.
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void writeSharedMemory(String key, String value) {
            // A second write to the same key replaces the earlier value; HashMap accepts a null
            // key or value.
            cache.put(key, value);
        }

        @Override
        public void visitorLogin(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void sendSmsVerifyRebingCode(@NonNull String token, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void onThemeModeChanged(@NonNull String mode, @NonNull String arg1) {
            // Only mode is reported; arg1 is not used.
            ThemeModeEvents.report(mode);
        }

        @Override
        public void deferBottomEdge(@NonNull Boolean shouldDefer) {
            
        }

        @Override
        public void setAdsAccount(String account) {
            // The account string is handed to the rewarded ad manager together with the current
            // activity.
            host.rewardedAdManager.setUserIdentifier(host.activity, account);
        }

        @Override
        public void hideGame() {
            // The cache map is left untouched; this ends the game through
            // the host.
            host.endGame();
        }

        @Override
        public void getUserInfo(Pigeon.Result<Pigeon.PlayRecord> result) {
            Pigeon.PlayRecord record = new Pigeon.PlayRecord();
            // Unlike the other PlayRecord answers, this record carries id -1 instead of being left
            // unset.
            record.setId(-1L);
            result.success(record);
        }

        @Override
        public void trackRegister(String account) {
            
        }

        @Override
        public void hasWechatInstalled(Pigeon.Result<Boolean> result) {
            
        }

        @Override
        public void forwardMessage(@NonNull String cmd, @NonNull String bonTxt) {
            // The two strings are sent as "cmd" and "bonTxt" in a
            // PNetworkEventsGame analytics event.
            Bundle bundle = new Bundle();
            bundle.putString("cmd", cmd);
            bundle.putString("bonTxt", bonTxt);
            Analytics.logBundle(host.getContext(), "PNetworkEventsGame", "", bundle);
        }

        @Override
        public void qqLogin(Pigeon.Result<Pigeon.PlayRecord> result) {
            // Completes at once with an empty PlayRecord; no sign-in is started.
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void checkBindedPhoneNumber(@NonNull String phonenumber, @NonNull Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void trackPurchase(Map<String, Object> purchase) {
            
        }

        @Override
        public void smsRebind(@NonNull String phonenumber, @NonNull String smscode, @NonNull String token, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void onOpenPhotoAlbumResult(@NonNull String callbackId, @NonNull String data, @NonNull Long code, Pigeon.Result<Void> result) {
            // Maps callbackId to fileUrl, data to duration and code to code in the PPickAlbumGame
            // event.
            Bundle bundle = new Bundle();
            bundle.putString("fileUrl", callbackId);
            bundle.putString("duration", data);
            bundle.putLong("code", code);
            Analytics.logBundle(host.getContext(), "PPickAlbumGame", "", bundle);
            result.success(null);
        }

        @Override
        public void smsLogin(String phonenumber, String smscode, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void hasQQInstalled(Pigeon.Result<Boolean> result) {
            
        }

        @Override
        public void preloadRewardAds(String placement, Pigeon.Result<Boolean> result) {
            // Only starts loading the ad. The result is always true and is sent right
            // away, without waiting for the load.
            host.rewardedAdManager.loadAd(host.activity, placement);
            result.success(true);
        }

        @Override
        public void hasAppInstalled(String packagename, Pigeon.Result<Boolean> result) {
            // The answer is computed by host.isAppInstalled on the calling thread and returned at
            // once.
            result.success(host.isAppInstalled(packagename));
        }

        @Override
        public void thirdLogin(Long code, Pigeon.Result<Pigeon.GameInfo> result) {
            // code is a Long compared with an int ordinal, so it is unboxed, and a null code throws
            // NullPointerException. Reordering LoginProvider changes which value picks which
            // provider.
            if (code == Pigeon.LoginProvider.TIKTOK.ordinal()) {
                // The sign-in flow receives result and completes it when sign-in finishes.
                host.startTikTokSignIn(result);
            } else if (code == Pigeon.LoginProvider.GOOGLE.ordinal()) {
                host.startGoogleSignIn(result);
            } else {
                // Any other code completes at once with a GameInfo whose id is -1.
                Pigeon.GameInfo info = new Pigeon.GameInfo();
                info.setId(-1L);
                result.success(info);
            }
        }

        @Override
        public void setTrackAccount(String account) {
            // Stores account as the host's account id.
            host.setAccountId(account);
        }

        @Override
        public void getAccountBindedPhone(Pigeon.Result<String> result) {
            // Always answers with an empty string.
            result.success("");
        }

        @Override
        public void showRewardAds(String placement, Pigeon.Result<Pigeon.StatusInfo> result) {
            // The ad manager's (ok, msg) callback becomes a StatusInfo that is delivered on the UI
            // thread.
            host.rewardedAdManager.showAd(placement, (ok, msg) -> this.replyOnUiThread(result, ok, msg));
        }

        @Override
        public String xxteaDecode(String data) {
            // Returns data unchanged; no decoding happens.
            return data;
        }

        @Override
        public String getCococsLibPath() {
            // Returns the absolute path of the app's private files directory.
            return host.getContext().getFilesDir().getAbsolutePath();
        }

        @Override
        public void autoLogin(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void restartApplication() {
            Context context = host.getContext();
            // Inside the ProcessPhoenix restart process this returns at once, so the restart is
            // not started again from there.
            if (ProcessPhoenix.isPhoenixProcess(context)) {
                return;
            }
        
            // Kill the running game processes before restarting the app
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : procList) {
                Log.d("cysj", "p name: " + process.processName);
                // The match is on a substring, so every process whose name contains the game
                // process name is killed, using both sendSignal with SIGKILL and killProcess.
                if (process.processName.contains("com.selbeza.juliancysj:game")) {
                    Log.d("cysj", "p name: " + process.processName + " killed");
                    android.os.Process.sendSignal(process.pid, android.os.Process.SIGNAL_KILL);
                    android.os.Process.killProcess(process.pid);
                }
            }
        
            // Restarts the app in a new process, which ends the current one.
            ProcessPhoenix.triggerRebirth(context);
        }

        @Override
        public String xxteaEncode(String data) {
            // Returns data unchanged; no encoding happens.
            return data;
        }

        @Override
        public void shareTo(@NonNull Pigeon.ShareDetails details, Pigeon.Result<Boolean> result) {
            
        }

        @Override
        public String getClientParam(String key) {
            // A null key throws NullPointerException, because a String switch calls hashCode. For
            // example, "_h_version" gives "1.34.0" and an unknown key gives "".
            switch (key) {
                case "_h_channel":
                    return host.getChannel();
                case "_h_version":
                    return "1.34.0";
                default:
                    return "";
            }
        }

        @Override
        public void logout(Pigeon.Result<Boolean> result) {
            // Only the Google session is signed out, and true is sent without waiting for the
            // sign-out to finish.
            host.signOutGoogle();
            result.success(true);
        }

        @Override
        public void replaceSmsBinding(@NonNull String smscode, @NonNull String phonenumber, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void getDeviceSize(Pigeon.Result<Pigeon.IdPair> result) {
            // Reads the data partition: first is the total size and second is the free size in
            // bytes. getFreeBytes also counts space that apps cannot use, unlike
            // getAvailableBytes.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

            Pigeon.IdPair pair = new Pigeon.IdPair();
            pair.setFirst(stat.getTotalBytes());
            pair.setSecond(stat.getFreeBytes());

            result.success(pair);
        }

        @Override
        public void eventToCocos(@NonNull String cmd, @NonNull String extra) {
            // Logs cmd and extra as a PAppEventsGame analytics event; nothing else is sent.
            Bundle bundle = new Bundle();
            bundle.putString("cmd", cmd);
            bundle.putString("extra", extra);
            Analytics.logBundle(host.getContext(), "PAppEventsGame", "", bundle);
        }

        @Override
        public void smsVerifyRebind(@NonNull String smscode, @NonNull String token, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void sendSmsCode(String phonenumber, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void exitApp() {
            // Delegates to host.killApp; the cache map is not cleared first.
            host.killApp();
        }

        @Override
        public void appleLogin(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void shareVideoTo(@NonNull Pigeon.ShareContent shareContent, Pigeon.Result<Boolean> result) {
            // Only TIKTOK shares are handled. Other platforms complete with false and shareSdk is
            // never called.
            if (shareContent.getPlatform() != Pigeon.SharePlatform.TIKTOK) {
                result.success(false);
                return;
            }

            // The boolean from the shareSdk callback becomes the result.
            host.shareSdk.share(host.activity, shareContent.getContent(), shareContent.getPath(), result::success);
        }

        @Override
        public void smsBind(String phonenumber, String smscode, Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void wechatLogin(Pigeon.Result<Pigeon.PlayRecord> result) {
            result.success(new Pigeon.PlayRecord());
        }

        @Override
        public void startup(Boolean isProd, Pigeon.Result<Void> result) {
            // The reporter starts whatever isProd holds, and the result is then completed with
            // null.
            host.startReporter();
            result.success(null);
        }

        @Override
        public void getDeviceUniqueID(Pigeon.Result<String> result) {
            // The answer is the host's device id.
            result.success(host.getDeviceId());
        }

        @Override
        public void trackEvent(String name, Map<String, Object> info) {
            // Passes name and the info map to host.reportEvent unchanged.
            host.reportEvent(name, info);
        }

        @Override
        public void showNativeNotification(@NonNull Pigeon.ShareParams params) {
            // Converts the ShareParams payload to NotificationData and shows it through
            // NotificationCenter.
            NotificationCenter.show(NotificationData.fromPayload(params));
        }

        @Override
        public String readShareMemory(String key) {
            // A missing key gives "". A key stored with a null value returns null, because
            // containsKey is true for it.
            if (!cache.containsKey(key)) {
                return "";
            }
            return cache.get(key);
        }

        @Override
        public void onEditBGMResult(@NonNull String callbackId, @NonNull String data, @NonNull Long code, @NonNull String taskId, @NonNull String tmpPath, Pigeon.Result<Void> result) {
            // Uses the same mapping as the album result, and adds taskId as "uuid" and tmpPath as
            // "startTime" in a PEditBGMGame event.
            Bundle bundle = new Bundle();
            bundle.putString("fileUrl", callbackId);
            bundle.putString("duration", data);
            bundle.putLong("code", code);
            bundle.putString("uuid", taskId);
            bundle.putString("startTime", tmpPath);
            Analytics.logBundle(host.getContext(), "PEditBGMGame", "", bundle);
            result.success(null);
        }

        @Override
        public void onShareResult(@NonNull Long platform, @NonNull Boolean isSuccess, @NonNull String callbackId) {
            // Logs isSuccess as "success", callbackId as "extra" and platform as "channel"; this
            // method has no result to complete.
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", isSuccess);
            bundle.putString("extra", callbackId);
            bundle.putLong("channel", platform);
            Analytics.logBundle(host.getContext(), "PShareGame", "", bundle);
        }

        @Override
        public void shareImageTo(@NonNull Pigeon.ShareMessage message, Pigeon.Result<Boolean> result) {
            // The message goes to the AdManager singleton's show, and true is sent at once without
            // waiting for an outcome.
            AdManager.getInstance().show(host.activity, message);
            result.success(true);
        }

        @Override
        public void showGame(Pigeon.FlagSet flags) {
            // Passes the visible and locked flags from FlagSet straight to host.launchGame.
            host.launchGame(flags.getVisible(), flags.getLocked());
        }
}
