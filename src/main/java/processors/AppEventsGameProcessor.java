package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.bind.SelbezaJsb;

import bridgeapi.GameMethodHandler;

/** PAppEventsGame: an app event (GameBridgeImpl.eventToCocos) goes to the game. */
public class AppEventsGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        SelbezaJsb.eventToCocos(info.getString("cmd"), info.getString("extra"));
        return null;
    }
}
