/* Stand-in for AppLovin MAX's MaxRewardedAd (no ad network here): one instance per ad unit; loadAd()
 * makes it ready (onAdLoaded); showAd() on a ready ad calls onAdDisplayed, onRewardedVideoStarted,
 * onRewardedVideoCompleted, onUserRewarded, onAdHidden in that order and it is not ready until
 * loaded again, whatever the state of the activity it was got with; showAd() on an ad not ready
 * calls onAdDisplayFailed. A load completes on the main looper, as the network's
 * answer would; the display callbacks run synchronously. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final MaxAd ad;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        ad = () -> adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = instances.get(adUnitId);
        if (instance == null) {
            instance = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds in this stub without any request; MAX can instead call onAdLoadFailed.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement, String customData) {
        if (listener == null) {
            ready = false;
            return;
        }
        if (!ready) {
            listener.onAdDisplayFailed(ad, new MaxError() { });
            return;
        }
        // Here the reward is always granted, with no ad shown; MAX calls these callbacks only as
        // the user actually watches.
        ready = false;
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward() { });
        listener.onAdHidden(ad);
    }
}
