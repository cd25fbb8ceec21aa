/*
 * Records the most recently resumed activity through lifecycle callbacks and holds it weakly. It
 * clears the record only when that same activity pauses. register installs one shared callbacks
 * object, and currentActivity reads the reference. currentActivity gives null before any resume,
 * after the tracked activity pauses, or once the activity has been collected. The state is static,
 * so every caller sees the same activity.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/** Keeps the activity that is resumed now, e.g. for NotificationCenter to draw over. */
public final class ActivityTracker {
    /** Held weakly, so a finished activity is never kept alive here. */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    /**
     * A single static instance, so the unregister inside register removes exactly the object an
     * earlier call added.
     */
    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Every resume overwrites the record, so when two activities overlap the later
                    // resume wins.
                    current = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    // Another activity may already be resumed: only the tracked one is dropped.
                    if (current.get() == activity) current = new WeakReference<>(null);
                }

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            };

    private ActivityTracker() {
    }

    /** Starts tracking the application's activities; a second call does not register twice. */
    public static void register(Application app) {
        // Removing first keeps the callbacks object registered once even when register is called
        // again.
        app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    /** The resumed activity, or null when none is. */
    @Nullable
    public static Activity currentActivity() {
        return current.get();
    }
}
