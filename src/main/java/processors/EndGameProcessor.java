package processors;

import android.os.Bundle;

import com.selbeza.creator.GameManager;

import bridgeapi.GameMethodHandler;

/** PEndGame: the main side ends the game. */
public class EndGameProcessor implements GameMethodHandler {
    @Override
    public Bundle handle(GameManager host, String actionType, Bundle info) {
        host.endGame();
        return null;
    }
}
