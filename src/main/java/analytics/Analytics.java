/*
 * Forwards a call through ContentResolver.call to a provider in this package and returns its
 * Bundle reply.
 */
package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sends a named call to the process that registered that name: names ending in "Game" go to
 * GameProvider (game process), all others to MainProvider (main process).
 */
public class Analytics {
    public static Bundle logBundle(Context context, String name, String arg, Bundle extras) {
        // Example: "openGame" goes to GameProvider, while "gameOpen" goes to MainProvider, because
        // only a case-sensitive suffix counts.
        String provider = name.endsWith("Game") ? ".GameProvider" : ".MainProvider";
        Uri uri = Uri.parse("content://" + context.getPackageName() + provider);
        return context.getContentResolver().call(uri, name, arg, extras);
    }
}
