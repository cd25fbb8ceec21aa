package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;

import bridgeapi.GameMethodHandler;

/** PAudioGame: pauses the game's music. */
public class AudioGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        host.pauseMusic();
        return null;
    }
}
