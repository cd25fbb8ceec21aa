/*
 * Hosts the native side of a Flutter app: the constructor wires a Pigeon CrossBackApi for calls
 * into Dart and registers a GameBridgeImpl for calls from Dart, and attach then supplies the
 * MainActivity that sign-in, the loading fragment and launchGame need. Google and TikTok sign-in
 * results come back later through handleGoogleSignInResult or resolvePending, which answer the
 * single static pendingSignInCallback and clear it. Events queued in pendingEvents are flushed to
 * Dart on each attach. launchGame hands the shared-memory cache to CocosActivity, finishes the
 * current activity and clears the field, so methods that check for a null activity do nothing
 * until the next attach.
 */
package com.selbeza.creator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.selbeza.creator.bind.SelbezaJni;
import com.selbeza.creator.htga.HtLogData;
import com.selbeza.creator.htga.HtTgaReporter;
import com.selbeza.julianseditor.R;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.flutter.plugin.common.BinaryMessenger;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import share.ShareSdk;
import errors.ErrorReporter;
import app.ads.RewardedAdManager;

public class CreatorHost {
    /**
     * Static, so one sign-in can be pending per process; starting Google or TikTok sign-in
     * replaces whatever was stored, and each resolver answers it once and sets it back to null.
     */
    private static Pigeon.Result<Pigeon.GameInfo> pendingSignInCallback = null;

    private String channel;
    public MainActivity activity;
    public Pigeon.CrossBackApi dispatcher = null;
    private Context appContext = null;
    /**
     * Events held here are sent by attach in list order, and the list is then emptied.
     */
    public List<Pigeon.FireEvent> pendingEvents = new ArrayList<>();
    public ShareSdk shareSdk = null;
    public GameBridgeImpl bridge = null;
    public HtTgaReporter tgaReporter = new HtTgaReporter();

    GoogleSignInClient googleSignInClient;

    private boolean resumeEnabled = true;

    public RewardedAdManager rewardedAdManager = null;

    /**
     * Answers the pending sign-in with id 0 when loginSuccess is true and -1 otherwise, e.g.
     * resolvePending(false, null) yields id -1 and no icon; with nothing pending the call is
     * ignored.
     */
    public static void resolvePending(boolean loginSuccess, String iconUrl) {
        if (pendingSignInCallback == null) return;
        Pigeon.GameInfo res = new Pigeon.GameInfo();
        res.setId(loginSuccess ? 0L : -1L);
        res.setIcon(iconUrl);
        pendingSignInCallback.success(res);
        pendingSignInCallback = null;
    }

    public CreatorHost(BinaryMessenger binaryMessenger, String channel, Context context) {
        appContext = context;
        this.channel = channel;
        dispatcher = new Pigeon.CrossBackApi(binaryMessenger);
        bridge = new GameBridgeImpl(this);
        shareSdk = new ShareSdk();

        // Registers the bridge so Dart calls reach GameBridgeImpl, which holds this host to act on
        // them.
        CrossApiSetup.setUp(binaryMessenger, bridge);

        TikTokOpenApiFactory.init(new TikTokOpenConfig("YOUR_TIKTOK_CLIENT_KEY"));

        rewardedAdManager = new RewardedAdManager();
    }

    /**
     * Builds the Google client and TikTok API only the first time, against the first attached
     * activity, then tells Dart the view was reset and only after that flushes queued events.
     */
    public void attach(Activity activity) {
        this.activity = (MainActivity)activity;
        if (null == googleSignInClient) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this.activity, gso);
        }
        if (null == tikTokApi) {
            tikTokApi = TikTokOpenApiFactory.create(this.activity);
        }
        dispatcher.onFlutterViewReset(new NoopResult());

        flushPendingEvents();
    }

    private TikTokOpenApi tikTokApi;
    /**
     * Needs attach to have run first, since the Google client is created there. The activity is
     * copied to a final local so the posted runnable uses the one current at call time even if
     * detach clears the field.
     */
    public void startGoogleSignIn(Pigeon.Result<Pigeon.GameInfo> result) {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        final Activity target = activity;
        pendingSignInCallback = result;
        target.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                safeStartActivityForResult(target, signInIntent, MainActivity.RC_SIGN_IN);
            }
        });
    }

    /**
     * Unlike Google sign-in, the callback is stored inside the UI-thread runnable, just before
     * authorize; callerLocalEntry names the activity class that receives the TikTok response.
     */
    public void startTikTokSignIn(Pigeon.Result<Pigeon.GameInfo> result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Authorization.Request request = new Authorization.Request();
                request.scope = "user.info.basic";
                request.state = "xxx";
                request.callerLocalEntry = "com.selbeza.creator.tiktokapi.TikTokAuthActivity";

                pendingSignInCallback = result;
                tikTokApi.authorize(request);
            }
        });
    }

    /**
     * Clears the field only when the same activity detaches, so a late detach from an old activity
     * does not drop a newer one attached in between.
     */
    public void detach(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Ends this process at once from inside, without finishing activities first.
     */
    public void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public String getChannel() {
        return this.channel;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Cached after the first call.
     */
    private String deviceId = "";
    /**
     * Read from did.tp in the app files directory when that file exists; otherwise a random UUID
     * is generated and written there, so later launches read back the same value.
     */
    public String getDeviceId() {
        if (deviceId != "") return deviceId;
        File path = getContext().getFilesDir();
        File file = new File(path, "did.tp");
        if (file.exists()) {
            deviceId = FileStore.readText(file);
        }
        if (deviceId == "") {
            deviceId = UUID.randomUUID().toString();
            FileStore.writeText(file, deviceId);
        }
        return deviceId;
    }

    /**
     * Only the name tiktok is checked, through the TikTok API created in attach; every other name
     * returns false.
     */
    public boolean isAppInstalled(String clientName) {
        if (clientName.equals("tiktok")) {
            return tikTokApi.isAppInstalled();
        }
        return false;
    }

    public void endGame() {
        if (null == activity) return;
        Analytics.logBundle(activity, "PEndGame", "", null);
    }

    public void signOutGoogle() {
        googleSignInClient.signOut();
    }

    /**
     * On success, reports id 0 with the account fields and icon. When the task throws
     * ApiException, reports id -1. The pending callback is cleared in both cases. With nothing
     * pending, the result is ignored.
     */
    public void handleGoogleSignInResult(Intent data) {
        if (pendingSignInCallback == null) return;
        Pigeon.GameInfo res = new Pigeon.GameInfo();
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            res.setId(0L);
            // Fields are reused for other purposes: name holds the Google account id, description
            // the email, version the display name and icon the ID token.
            res.setName(account.getId());
            res.setDescription(account.getEmail());
            res.setVersion(account.getDisplayName());
            res.setIcon(account.getIdToken());
            pendingSignInCallback.success(res);
            pendingSignInCallback = null;
        } catch (ApiException e) {
            res.setId(-1L);
            pendingSignInCallback.success(res);
            pendingSignInCallback = null;
        }
    }

    /**
     * Both lifecycle hooks forward to Dart only while resumeEnabled is true, which it is from
     * construction.
     */
    public void onActivityResumed(Activity activity) {
        if (!resumeEnabled) return;
        dispatcher.onAppResume(new NoopResult());
    }

    public void onActivityPaused(Activity activity) {
        if (!resumeEnabled) return;
        dispatcher.onAppPause(new NoopResult());
    }

    /**
     * sendEvent does not touch pendingEvents, so iterating and then clearing is enough, and events
     * go out in the order queued.
     */
    void flushPendingEvents() {
        for (Pigeon.FireEvent event : pendingEvents) {
            sendEvent(event);
        }
        pendingEvents.clear();
    }

    public void sendEvent(Pigeon.FireEvent event) {
        dispatcher.fireEvent(event, new NoopResult());
    }

    public void pushNamed(@NonNull String route, @Nullable String arguments){
        dispatcher.pushNamed(route, arguments, new NoopResult());
    }

    public void removeLoadingFragment() {
        if (null == activity) return;
        activity.removeGameLoadingFragment();
    }

    /**
     * The same id becomes the reporter's account id and the AppsFlyer customer user id.
     */
    public void setAccountId(String id) {
        tgaReporter.userInfo.accountId = id;
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }

    public void launchGame(boolean forceResume, boolean recordable) {
        // When the Cocos side's activity is currently showing Flutter, launching just hides that
        // view and returns; a failure there is reported and still returns.
        if (SelbezaJni.crossHandler != null && SelbezaJni.crossHandler.activity != null && SelbezaJni.crossHandler.activity.isFlutterShow()) {
            try {
                SelbezaJni.crossHandler.activity.hideFlutter();
            } catch (Exception ex) {
                ErrorReporter.report(ex);
            }
            return;
        }

        if (null == activity) return;
        
        // Retry on the main thread until the activity has resumed
        if (!activity.isResuming()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
               @Override
               public void run() {
                   launchGame(forceResume, recordable);
               }
           });
           return;
       }
        
        // Loading-screen settings come from the JSON stored under this key, inside its extras
        // object; the fragment is added only when extras has loadingIcon, and a JSON error skips
        // the fragment but not the launch.
        String key = "_gameConnectingParams";
        try {
            String js = bridge.readShareMemory(key);
            JSONObject params = new JSONObject(js).getJSONObject("extras");
            if (params.has("loadingIcon")) {
                activity.addGameLoadingFragment(params.getString("loadingIcon"), params.getString("loadingTitle"), params.getString("loadingTip"), params.getBoolean("isNight"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(activity, CocosActivity.class);
        Bundle bundle = new Bundle();
        // The whole bridge cache travels to CocosActivity in the bundle, with the recordable flag
        // as screenshotDetectable and the channel.
        bundle.putSerializable("shareMem", bridge.cache);
        bundle.putBoolean("screenshotDetectable", recordable);
        bundle.putString("channel", channel);
        intent.putExtras(bundle);

        // forceResume starts a fresh task with no transition animation; otherwise an existing
        // CocosActivity may be brought forward, using the just_in and just_out animations.
        if (forceResume) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            safeStartActivity(activity, intent);
            activity.overridePendingTransition(0,0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            safeStartActivity(activity, intent);
            activity.overridePendingTransition(R.anim.just_in, R.anim.just_out);
        }
        // This activity is finished and dropped, so until the next attach every method here that
        // checks for a null activity returns early.
        activity.finish();
        activity = null;
    }

    /**
     * Needs an attached activity for the rewarded ad manager. The distinct id is the persisted device id.
     */
    public void startReporter() {
        rewardedAdManager.initialize(activity);
        tgaReporter.setDistinctId(getDeviceId());
        tgaReporter.userInfo.channel = channel;
        tgaReporter.userInfo.gameVersion = "1.34.0";
        tgaReporter.userInfo.gameId = "cysj2-global";
        tgaReporter.userInfo.oaid = "";
        tgaReporter.start(this.getContext());
    }

    public void reportEvent(String name, Map<String, Object> properties) {
        HtLogData event = new HtLogData();
        event.eventName = name;
        event.property = new HashMap<>();
        // The properties map is copied into extra, so later changes by the caller do not reach the
        // reported event; property stays an empty map.
        event.extra = new HashMap<>(properties);
        tgaReporter.report(event);
    }

    // Logs the call and skips it when there is no intent
    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Logs the call and skips it when there is no intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
