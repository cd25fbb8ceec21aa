/*
 * Relays game lifecycle signals to the host's dispatcher on the main thread. "gameEnd" triggers
 * onCocosEnd, and "gameActive" triggers onGameResume or onGamePause depending on "isOn". Other
 * action types are ignored, and handle returns null before any posted work runs.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selbeza.creator.NoopResult;
import com.selbeza.creator.CreatorHost;

import bridgeapi.MainMethodHandler;

public class GameActiveHandler implements MainMethodHandler {
    private void handleGameEnd(final CreatorHost host, Bundle info) {
        Log.d("cocos", "app_game end");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static void endGame(CreatorHost creatorHost) {
                creatorHost.dispatcher.onCocosEnd(new NoopResult());
            }

            @Override // java.lang.Runnable
            public void run() {
                endGame(host);
            }
        });
    }

    private void handleGameActive(final CreatorHost host, Bundle info) {
        // Read before posting so the Runnable captures a final value; a missing "isOn" reads as
        // false and pauses the game.
        final boolean active = info.getBoolean("isOn");
        Log.d("cocos", "app_game" + active);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public static void setGameActive(boolean isOn, CreatorHost creatorHost) {
                if (isOn) {
                    creatorHost.dispatcher.onGameResume(new NoopResult());
                } else {
                    creatorHost.dispatcher.onGamePause(new NoopResult());
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                setGameActive(active, host);
            }
        });
    }

    @Override
    public Bundle handle(CreatorHost host, String actionType, Bundle info) {
        // equals is called on actionType itself, so a null action type throws a
        // NullPointerException here.
        if (actionType.equals("gameEnd")) {
            handleGameEnd(host, info);
        } else if (actionType.equals("gameActive")) {
            handleGameActive(host, info);
        }
        return null;
    }
}
