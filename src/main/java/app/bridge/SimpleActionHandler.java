package app.bridge;

import android.os.Bundle;

import com.selbeza.creator.CreatorHost;

import bridgeapi.MainMethodHandler;

public class SimpleActionHandler implements MainMethodHandler {
    @Override
    public Bundle handle(CreatorHost host, String actionType, Bundle info) {
        // Every action type routed here does the same thing, and info is ignored.
        host.removeLoadingFragment();
        return null;
    }
}
