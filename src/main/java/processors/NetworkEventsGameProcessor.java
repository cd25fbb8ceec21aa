package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;
import com.selbeza.creator.bind.SelbezaJsb;

import bridgeapi.GameMethodHandler;

/** PNetworkEventsGame: a network message (GameBridgeImpl.forwardMessage) goes to the game. */
public class NetworkEventsGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        SelbezaJsb.forwardMessage(info.getString("cmd"), info.getString("bonTxt"));
        return null;
    }
}
