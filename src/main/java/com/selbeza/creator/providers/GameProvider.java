/*
 * Dispatches each provider call to the game handler registered under its method name, running it
 * against the registry's shared game host.
 */
package com.selbeza.creator.providers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridgeapi.GameMethodHandler;
import bridge.GameProviderRegistry;

public class GameProvider extends MethodProvider {

  @Override
  @Nullable
  public Bundle call(
      @NonNull String method,
      @Nullable String args,
      @Nullable Bundle extras) {
    // Returns null until a game host is registered; an unknown method name also yields null.
    if (GameProviderRegistry.gameHost == null) return null;

    GameMethodHandler handler = GameProviderRegistry.findHandler(method);
    if (handler == null) return null;

    return handler.handle(GameProviderRegistry.gameHost, args, extras);
  }
}
