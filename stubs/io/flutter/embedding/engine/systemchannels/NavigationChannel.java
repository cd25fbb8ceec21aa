/*
 * Stand-in for the Flutter engine's navigation channel (no Dart here): logs the initial route, and
 * sends "popRoute" on "flutter/navigation" (standard codec) for a back press.
 */
package io.flutter.embedding.engine.systemchannels;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

public class NavigationChannel {
    public static final String CHANNEL = "flutter/navigation";

    private final BasicMessageChannel<Object> channel;

    public NavigationChannel(BinaryMessenger messenger) {
        // Flutter's is a MethodChannel with JSONMethodCodec, and its popRoute returns void.
        channel = new BasicMessageChannel<>(messenger, CHANNEL, new StandardMessageCodec());
    }

    public void setInitialRoute(String initialRoute) {
        Log.i("NavigationChannel", "initial route " + initialRoute);
    }

    /** Asks Dart to pop a route; true only if it answered Boolean true (synchronously). */
    public boolean popRoute() {
        boolean[] handled = new boolean[1];
        channel.send("popRoute", reply -> handled[0] = Boolean.TRUE.equals(reply));
        return handled[0];
    }
}
