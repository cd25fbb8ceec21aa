/*
 * Stand-in for the Flutter engine's FlutterEngine (no Dart here): an in-process messenger, the
 * DartExecutor that records the entrypoint, and the navigation channel.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor;
    private final NavigationChannel navigationChannel;

    /** The context is not needed without a real engine to load. */
    public FlutterEngine(Context context) {
        DartMessenger messenger = new DartMessenger();
        dartExecutor = new DartExecutor(messenger);
        navigationChannel = new NavigationChannel(messenger);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }
}
