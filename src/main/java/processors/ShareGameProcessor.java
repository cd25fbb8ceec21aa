package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.bind.SelbezaJsb;

import bridgeapi.GameMethodHandler;

/** PShareGame: the share result (GameBridgeImpl.onShareResult) goes to the game. */
public class ShareGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        SelbezaJsb.onShareResult(info.getLong("channel"), info.getBoolean("success"), info.getString("extra"));
        return null;
    }
}
