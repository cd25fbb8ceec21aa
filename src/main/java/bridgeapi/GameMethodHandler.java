/*
 * Callback: gets the game host, the action type and a Bundle, and returns the reply Bundle.
 */
package bridgeapi;

import android.os.Bundle;

import com.selbeza.creator.GameManager;

/**
 * Answers one method name that GameProvider receives in the game process.
 */
public interface GameMethodHandler {
    Bundle handle(GameManager host, String actionType, Bundle info);
}
