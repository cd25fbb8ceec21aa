/*
 * Callback: gets the main host, the action type and a Bundle, and returns the reply Bundle.
 */
package bridgeapi;

import android.os.Bundle;

import com.selbeza.creator.CreatorHost;

/**
 * Answers one method name that MainProvider receives in the main process.
 */
public interface MainMethodHandler {
    Bundle handle(CreatorHost host, String actionType, Bundle info);
}
