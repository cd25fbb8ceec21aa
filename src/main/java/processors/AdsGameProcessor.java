package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.bind.CreatorCrossJsb;
import com.selbeza.creator.bind.SelbezaJsb;

import bridgeapi.GameMethodHandler;

/** PAdsGame: the reward ad result (AdsRewardHandler) goes to the game. */
public class AdsGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        // The ad is over: CocosActivity.onResume must not report it again as unrewarded.
        CreatorCrossJsb.watchingAds = false;
        SelbezaJsb.onRewardAdsResultV2(info.getBoolean("success"), info.getString("transId"));
        return null;
    }
}
