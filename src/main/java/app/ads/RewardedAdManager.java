/*
 * Wraps one AppLovin MAX rewarded ad and tells the caller whether the user earned the reward.
 * loadAd creates the ad and registers this object as its listener, so it must run before showAd.
 * showAd stores a pending callback and resets the reward flag. Listener events then set the flag
 * on reward and, when the ad hides or fails to display, reload the ad and answer the callback.
 * Failed loads are retried after a delay that a successful load resets.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import java.util.concurrent.TimeUnit;

import listeners.RewardCallbacks;

public class RewardedAdManager implements MaxRewardedAdListener {
    /**
     * Set by showAd, then answered and cleared in onAdHidden; a second showAd before the ad hides
     * replaces it, and the replaced callback gets no answer.
     */
    private AdCallback pendingCallback = null;
    private MaxRewardedAd rewardedAd;
    private boolean rewarded = false;
    private int retryCount;
    private String adTag = "";
    private String userIdentifier = "";

    public void initialize(Context context) {
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("", context)
                .setMediationProvider("max")
                .build();

        AppLovinSdk.getInstance(context).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
            }
        });
    }

    public void loadAd(Activity activity, String adUnitId) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    public void setUserIdentifier(Context context, String userId) {
        userIdentifier = userId;
        AppLovinSdk.getInstance(context).getSettings().setUserIdentifier(userId);
    }

    public void showAd(String placement, AdCallback callback) {
        // When no ad is ready, the callback is answered at once with no reward and an empty string
        // as the tag, and no pending state is kept.
        if (!rewardedAd.isReady()) {
            callback.onResult(false, "");
            return;
        }
        pendingCallback = callback;
        rewarded = false;
        adTag = String.format("", userIdentifier, System.currentTimeMillis());
        rewardedAd.showAd(placement, adTag);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Reloading before the null check keeps the next ad loading even when no callback is
        // pending.
        rewardedAd.loadAd();
        AdCallback callback = pendingCallback;
        if (callback == null) {
            return;
        }
        callback.onResult(rewarded, adTag);
        pendingCallback = null;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponential backoff, capped at 64 seconds.
        long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0,
                Math.min(6, ++retryCount)));
        // retryCount is incremented before the cap is applied, so the first failure waits 2^1 = 2
        // s, the fifth 32 s, and the sixth and later 64 s; the Handler posts to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMs);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        retryCount = 0;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        rewarded = false;
        // Reloads and answers the pending callback, unrewarded, as a hidden ad does.
        onAdHidden(ad);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        rewarded = true;
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        RewardCallbacks.onRewardedVideoStarted(this, ad);
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        RewardCallbacks.onRewardedVideoCompleted(this, ad);
    }

    /**
     * For each showAd call that is not replaced, receives one answer: the reward flag together
     * with the tag the ad was shown with.
     */
    public interface AdCallback {
        void onResult(boolean rewarded, String tag);
    }
}
