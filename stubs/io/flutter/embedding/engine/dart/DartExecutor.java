/*
 * Stand-in for the Flutter engine's DartExecutor (no Dart here): hands out the engine's messenger
 * and records the entrypoint it was told to run.
 */
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private static final String TAG = "DartExecutor";

    private final DartMessenger messenger;
    private DartEntrypoint entrypoint;

    public DartExecutor(DartMessenger messenger) {
        this.messenger = messenger;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** Records the entrypoint; a second call while one runs is ignored, as an engine runs Dart once. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (this.entrypoint != null) {
            Log.w(TAG, "Already running " + this.entrypoint + "; ignoring " + entrypoint);
            return;
        }
        this.entrypoint = entrypoint;
        Log.i(TAG, "Running " + entrypoint);
    }

    /** Stand-in for DartExecutor.DartEntrypoint: which Dart function a run starts at. */
    public static class DartEntrypoint {
        /** The Dart function the run starts at. */
        public final String dartEntrypointFunctionName;

        /**
         * Takes only the function name; Flutter's DartEntrypoint also takes the path to the app
         * bundle.
         */
        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** The app's main() entrypoint. */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }

        @Override
        public String toString() {
            return "DartEntrypoint(" + dartEntrypointFunctionName + ")";
        }
    }
}
