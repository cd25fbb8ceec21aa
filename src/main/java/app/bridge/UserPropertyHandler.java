/*
 * Copies the request's "name" and "content" strings into the bridge's shared memory as a key and
 * value, then returns null.
 */
package app.bridge;

import android.os.Bundle;

import com.selbeza.creator.CreatorHost;

import bridgeapi.MainMethodHandler;

public class UserPropertyHandler implements MainMethodHandler {
    @Override
    public Bundle handle(CreatorHost host, String actionType, Bundle info) {
        String key = info.getString("name");
        String value = info.getString("content");
        // A missing "name" or "content" passes null to writeSharedMemory.
        host.bridge.writeSharedMemory(key, value);
        return null;
    }
}
