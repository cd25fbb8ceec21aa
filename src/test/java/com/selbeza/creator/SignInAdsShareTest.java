/*
 * Robolectric tests for the CrossApi handlers behind MainActivity: third-party login, rewarded
 * ads, sharing, and start-up of the ad SDK and the log reporter. Requests travel as pigeon
 * messages on the cached "cross_app" engine, and answers come back through the channel callback,
 * some at once and others only after an activity result or a later activity delivers them.
 * attach() gives every test a freshly set-up MainActivity, because the handlers start activities
 * and receive results through it. The game reward test spans both sides: the game asks, the main
 * side shows the ad and the result is emitted back into the game.
 */
package com.selbeza.creator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;

import com.appsflyer.AppsFlyerLib;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.selbeza.creator.bind.CreatorCrossJsb;
import com.selbeza.creator.bind.SelbezaJsb;
import com.selbeza.creator.tiktokapi.TikTokAuthActivity;
import com.selbeza.creator.tiktokapi.TikTokEntryActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.ads.RewardedAdManager;
import bridge.GameProviderRegistry;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BasicMessageChannel;

/** Issue 7: Google/TikTok sign-in, rewarded ads, sharing, ad SDK and log reporter start-up. */
@RunWith(RobolectricTestRunner.class)
public class SignInAdsShareTest {
    private MainActivity activity;

    @Before
    public void attach() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Like Dart.call, but keeps the reply list open for answers that come later. */
    private static List<Object> send(String method, Object... args) {
        List<Object> replies = new ArrayList<>();
        // The channel name is the CrossApi prefix plus the method, encoded with CrossApiSetup's
        // codec. replies::add appends each answer, so an empty list means the handler has not
        // answered yet.
        new BasicMessageChannel<>(FlutterEngineCache.getInstance().get("cross_app").getDartExecutor().getBinaryMessenger(),
                "dev.flutter.pigeon.cysj_app.CrossApi." + method, CrossApiSetup.getCodec())
                .send(new ArrayList<>(Arrays.asList(args)), replies::add);
        return replies;
    }

    /**
     * Asserts exactly one answer, then unwraps its first element as GameInfo and flattens it to a
     * list in field order.
     */
    private static List<Object> gameInfo(List<Object> replies) {
        assertEquals(1, replies.size());
        return ((Pigeon.GameInfo) ((List<?>) replies.get(0)).get(0)).toList();
    }

    private static List<Object> status(Object reply) {
        return ((Pigeon.StatusInfo) ((List<?>) reply).get(0)).toList();
    }

    @Test
    public void googleSignInAnswersAccountOrCancelAndLogoutSignsOut() {
        ShadowActivity shadow = shadowOf(activity);
        List<Object> replies = send("thirdLogin", Pigeon.LoginProvider.GOOGLE.ordinal());
        // Google login starts the sign-in intent with RC_SIGN_IN and holds its answer until the
        // activity result arrives.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(MainActivity.RC_SIGN_IN, started.requestCode);
        assertTrue(replies.isEmpty());

        shadow.receiveResult(started.intent, Activity.RESULT_OK,
                new GoogleSignInAccount("g-1", "a@b.c", "Ann", "http://p/1.png").toIntent());
        // id, name, version, author, description, icon, cover
        assertEquals(Arrays.asList(0L, "g-1", "Ann", null, "a@b.c", "http://p/1.png", null), gameInfo(replies));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(activity));

        replies = send("thirdLogin", Pigeon.LoginProvider.GOOGLE.ordinal());
        started = shadow.getNextStartedActivityForResult();
        // A cancelled result answers id -1, the failure value used by every login path here.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(-1L, gameInfo(replies).get(0));

        // logout answers true and clears the last signed-in account.
        assertEquals(Arrays.asList(true), Dart.call("logout"));
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void tikTokSignInAnswersAuthCodeOrFailureAndOtherProvidersAtOnce() {
        List<Object> replies = send("thirdLogin", Pigeon.LoginProvider.TIKTOK.ordinal());
        // The request names TikTokAuthActivity as its local entry, which is where the SDK sends
        // the response, so the answer waits until that activity is created.
        assertEquals("com.selbeza.creator.tiktokapi.TikTokAuthActivity",
                TikTokOpenApi.getLastAuthorizeRequest().callerLocalEntry);
        assertTrue(replies.isEmpty());
        Authorization.Response ok = new Authorization.Response();
        ok.authCode = "code-42";
        Activity auth = Robolectric.buildActivity(TikTokAuthActivity.class,
                ok.toIntent(activity, TikTokAuthActivity.class)).create().get();
        // On success the auth code is placed in slot 5, the icon field.
        assertEquals(Arrays.asList(0L, "code-42"), Arrays.asList(gameInfo(replies).get(0), gameInfo(replies).get(5)));
        assertTrue(auth.isFinishing());

        replies = send("thirdLogin", Pigeon.LoginProvider.TIKTOK.ordinal());
        Authorization.Response failed = new Authorization.Response();
        failed.errorCode = -2;
        Robolectric.buildActivity(TikTokAuthActivity.class, failed.toIntent(activity, TikTokAuthActivity.class)).create();
        assertEquals(-1L, gameInfo(replies).get(0));

        // Unsupported providers answer -1 at once and start no activity.
        replies = send("thirdLogin", Pigeon.LoginProvider.FACEBOOK.ordinal());
        assertEquals(-1L, gameInfo(replies).get(0));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        assertEquals(Arrays.asList(false), Dart.call("hasAppInstalled", "tiktok"));
        assertEquals(Arrays.asList(false), Dart.call("hasAppInstalled", "com.other.app"));
    }

    @Test
    public void rewardedAdFromFlutterAnswersStatusOnUiThread() {
        // The ads account becomes the AppLovin user identifier.
        Dart.call("setAdsAccount", "user-7");
        assertEquals("user-7", AppLovinSdk.getInstance(activity).getSettings().getUserIdentifier());

        assertEquals(Arrays.asList(true), Dart.call("preloadRewardAds", "unit-a"));
        // Before idle() lets the load finish, no ad is ready, so showing it answers false, "" and
        // null.
        assertEquals(Arrays.asList(false, "", null), status(Dart.call("showRewardAds", "unit-a")));

        shadowOf(Looper.getMainLooper()).idle();
        List<Object> replies = send("showRewardAds", "unit-a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, "", null), status(replies.get(0)));

        // A ready ad that fails to display: the test plays the SDK's failure while the callback is
        // pending. The callback answers false once (the stand-in still rewards and hides), the ad reloads.
        RewardedAdManager manager = new RewardedAdManager() {
            @Override
            public void onAdDisplayed(MaxAd ad) {
                onAdDisplayFailed(ad, new MaxError() { });
            }
        };
        manager.loadAd(activity, "unit-f");
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> answers = new ArrayList<>();
        // The answer list is checked right after showAd with no idle(), so the failure answer is
        // delivered synchronously. The later idle() lets the reload finish, after which the unit
        // is ready again.
        manager.showAd("p", (rewarded, tag) -> answers.add(rewarded));
        assertEquals(Arrays.asList(false), answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MaxRewardedAd.getInstance("unit-f", activity).isReady());
    }

    @Test
    public void gameRewardAdGoesThroughMainAndBackToGame() {
        // This class has no shared reset, so the static game state used below is cleared here.
        GameProviderRegistry.gameHost = null;
        GameProviderRegistry.clear();
        CreatorCrossJsb.watchingAds = false;
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        // The unit is preloaded on the main side so that it is ready when the game asks for it.
        Dart.call("preloadRewardAds", "unit-g");
        shadowOf(Looper.getMainLooper()).idle();
        Pigeon.FlagSet flags = new Pigeon.FlagSet();
        flags.setVisible(false);
        flags.setLocked(false);
        Dart.call("showGame", flags);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing()); // the game is started from the UI, which finishes MainActivity
        // The game activity is built from the intent that showGame made MainActivity start.
        Robolectric.buildActivity(CocosActivity.class, shadowOf(activity).getNextStartedActivity()).setup();

        SelbezaJsb.showRewardAds("revive_after_fall");
        // watchingAds stays true while the request crosses to the main side. After idle() it is
        // false again and one result is emitted to the game.
        assertTrue(CreatorCrossJsb.watchingAds);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CreatorCrossJsb.watchingAds);
        assertEquals(Arrays.asList("cc.director.emit(\"onRewardAdsResultV2\", true, \"\");"),
                Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void shareVideoImageAndTikTokResponse() throws Exception {
        Pigeon.ShareContent video = new Pigeon.ShareContent();
        video.setPlatform(Pigeon.SharePlatform.TIKTOK);
        video.setContent("my level #cysj #fun");
        video.setPath("/sdcard/clip.mp4");
        assertEquals(Arrays.asList(true), Dart.call("shareVideoTo", video));
        Share.Request sent = TikTokOpenApi.getLastShareRequest();
        assertEquals(Arrays.asList("/sdcard/clip.mp4"), sent.mMediaContent.mMediaObject.mVideoPaths);
        // Hashtags come from the words that start with # in the content, so "my level #cysj #fun"
        // gives cysj and fun.
        assertEquals(Arrays.asList("cysj", "fun"), sent.mHashTagList);
        assertEquals("com.selbeza.creator.tiktokapi.TikTokEntryActivity", sent.callerLocalEntry);

        video.setPlatform(Pigeon.SharePlatform.YOUTUBE);
        assertEquals(Arrays.asList(false), Dart.call("shareVideoTo", video));
        // A YouTube share answers false and sends no new TikTok request.
        assertSame(sent, TikTokOpenApi.getLastShareRequest());

        File image = new File(activity.getCacheDir(), "shot.png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        Pigeon.ShareMessage message = new Pigeon.ShareMessage();
        message.setImagePath(image.getPath());
        assertEquals(Arrays.asList(true), Dart.call("shareImageTo", message));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        Uri stream = inner.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps ACTION_SEND with a content URI from the file provider authority, and
        // reading it back through the resolver returns the bytes written to the cache file.
        assertEquals("content", stream.getScheme());
        assertEquals("com.selbeza.juliancysj.fileprovider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        // What a device does before the chooser leaves the app, with a file:// URI made fatal
        // (thrown as FileUriExposedException before penaltyDeath would end the test's process).
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyDeathOnFileUriExposure().penaltyDeath().build());
        try {
            for (String step : new String[] {"migrateExtraStreamToClipData", "prepareToLeaveProcess"}) {
                ReflectionHelpers.callInstanceMethod(chooser, step, ClassParameter.from(Context.class, activity));
            }
        } finally {
            // The previous policy is restored in finally so later tests do not run under the fatal
            // file-URI policy.
            StrictMode.setVmPolicy(policy);
        }

        Class<TikTokEntryActivity> entry = TikTokEntryActivity.class;
        Share.Response resp = new Share.Response();
        resp.errorCode = 20;
        resp.errorMsg = "cancelled";
        // Instantiating through Instrumentation checks that the entry activity can be created from
        // its class name alone.
        new Instrumentation().newActivity(entry.getClassLoader(), entry.getName(), resp.toIntent(activity, entry)); // as the OS makes it
        Robolectric.buildActivity(entry, resp.toIntent(activity, entry)).create();
        // The toast reports the share response's error code and message.
        assertEquals(" code：20 errorMessage：cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startupStartsAdSdkAndReporterAndTrackAccountReachesBoth() {
        // Clearing the SDK singleton ensures that isInitialized reflects this startup call and not
        // an earlier test.
        ReflectionHelpers.setStaticField(AppLovinSdk.class, "instance", null);
        CreatorHost host = MainApplication.appHost;

        assertEquals(Arrays.asList((Object) null), Dart.call("startup", true));
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
        // startup leaves the reporter's HandlerThread running, and it is quit in finally so it
        // cannot outlive the test.
        HandlerThread thread = ReflectionHelpers.getField(host.tgaReporter, "reportThread");
        try {
            assertTrue(thread.isAlive());
            // The reporter's distinctId is taken from the host's device id.
            assertEquals(host.getDeviceId(), ReflectionHelpers.getField(host.tgaReporter, "distinctId"));
            assertEquals(Arrays.asList("google", "1.34.0", "cysj2-global"), Arrays.asList(
                    host.tgaReporter.userInfo.channel, host.tgaReporter.userInfo.gameVersion,
                    host.tgaReporter.userInfo.gameId));

            // One setTrackAccount call sets both the reporter's accountId and the AppsFlyer
            // customer user id.
            Dart.call("setTrackAccount", "acc-9");
            assertEquals("acc-9", host.tgaReporter.userInfo.accountId);
            assertEquals("acc-9", AppsFlyerLib.getInstance().getCustomerUserId());
        } finally {
            thread.quit();
        }
    }
}
