/*
 * Handles a reward-ad request by posting work to the main thread that shows the ad named by
 * "adsId"; when the ad manager calls back, a "PAdsGame" analytics bundle with the success flag and
 * transaction id is logged. handle returns null before the ad is shown.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selbeza.creator.CreatorHost;

import analytics.Analytics;
import bridgeapi.MainMethodHandler;

public class AdsRewardHandler implements MainMethodHandler {
    @Override
    public Bundle handle(final CreatorHost host, String actionType, final Bundle info) {
        // Shows the reward ad on the main thread and reports its result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            private static void sendRewardResult(CreatorHost creatorHost, boolean success, String adsTransId) {
                Bundle eventInfo = new Bundle();
                eventInfo.putBoolean("success", success);
                eventInfo.putString("transId", adsTransId);
                Analytics.logBundle(creatorHost.getContext(), "PAdsGame", "", eventInfo);
            }

            @Override
            public void run() {
                // A missing "adsId" passes null to showAd.
                String adsId = info.getString("adsId");
                // The callback may run after handle has returned, which is why host and info are
                // declared final for use inside the Runnable.
                host.rewardedAdManager.showAd(adsId, (success, adsTransId) -> sendRewardResult(host, success, adsTransId));
            }
        });
        return null;
    }
}
