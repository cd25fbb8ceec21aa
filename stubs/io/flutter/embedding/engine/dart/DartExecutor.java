/*
 * Stand-in for the Flutter engine's DartExecutor (no Dart here): hands out the engine's messenger
 * and records the entrypoint it was told to run.
 */
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import launch.entry.Entrypoints;

public class DartExecutor {
    private static final String TAG = "DartExecutor";

    private final DartMessenger messenger;
    private Entrypoints entrypoint;

    public DartExecutor(DartMessenger messenger) {
        this.messenger = messenger;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** Records the entrypoint; a second call while one runs is ignored, as an engine runs Dart once. */
    public void executeDartEntrypoint(Entrypoints entrypoint) {
        if (this.entrypoint != null) {
            Log.w(TAG, "Already running " + this.entrypoint + "; ignoring " + entrypoint);
            return;
        }
        this.entrypoint = entrypoint;
        Log.i(TAG, "Running " + entrypoint);
    }
}
