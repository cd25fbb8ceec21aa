/*
 * Serves provider calls on the main side by finding the handler registered for the method name and
 * running it with the registry's main host.
 */
package com.selbeza.creator.providers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridgeapi.MainMethodHandler;
import bridge.MainProviderRegistry;

public class MainProvider extends MethodProvider {

  @Override
  @Nullable
  public Bundle call(
      @NonNull String method,
      @Nullable String args,
      @Nullable Bundle extras) {
    // Nothing is dispatched before a main host is set; both that case and an unmatched method
    // return null.
    if (MainProviderRegistry.mainHost == null) return null;

    MainMethodHandler handler = MainProviderRegistry.findHandler(method);
    if (handler == null) return null;

    return handler.handle(MainProviderRegistry.mainHost, args, extras);
  }
}
