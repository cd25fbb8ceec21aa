/*
 * Ends the whole process with System.exit(0) on request; the return after it is never reached.
 */
package app.bridge;

import android.os.Bundle;

import com.selbeza.creator.CreatorHost;

import bridgeapi.MainMethodHandler;

public class ExitHandler implements MainMethodHandler {
    @Override
    public Bundle handle(CreatorHost host, String actionType, Bundle info) {
        System.exit(0);
        return null;
    }
}
