/* Stand-in for SafeDK's rewarded-video hooks: logs the rewarded video's start and completion. */
package listeners;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;

public final class RewardCallbacks {
    private RewardCallbacks() {
    }

    public static void onRewardedVideoStarted(MaxRewardedAdListener listener, MaxAd ad) {
        Log.d("SafeDK", "rewarded video started: " + ad.getAdUnitId());
    }

    public static void onRewardedVideoCompleted(MaxRewardedAdListener listener, MaxAd ad) {
        Log.d("SafeDK", "rewarded video completed: " + ad.getAdUnitId());
    }
}
