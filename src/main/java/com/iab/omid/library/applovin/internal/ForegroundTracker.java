/*
 * Keeps a foreground flag from lifecycle callbacks: a started activity sets it, and a stopped one
 * re-queries the process importance. Changes are reported through a subclass hook and an optional
 * listener, only while started, and start also reads and reports the state once. register must
 * receive the Application, or no callbacks arrive.
 */
package com.iab.omid.library.applovin.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/** Tracks whether the app is in the foreground using activity lifecycle callbacks. */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /** Receives foreground state changes. */
    public interface Listener {
        void onForegroundChanged(boolean isInForeground);
    }

    /**
     * There is a single listener: setListener replaces it and stop clears it, so it must be set
     * again after a restart.
     */
    private Listener listener;
    private boolean started;

    /**
     * False until start or a lifecycle change sets it; protected so that subclasses can read it.
     */
    protected boolean inForeground;

    public void register(@NonNull Context ctx) {
        // A non-Application context registers nothing, so lifecycle changes are never seen.
        if (ctx instanceof Application) {
            Application application = (Application) ctx;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Hook for subclasses, called when the foreground state is reported. */
    protected void onForegroundReported(boolean inForeground) {
    }

    public boolean isInForeground() {
        return inForeground;
    }

    /** Lets subclasses treat the app as being in the foreground. */
    protected boolean treatAsForeground() {
        // With this default, only the process importance decides.
        return false;
    }

    /** Starts reporting changes and reports the current state. */
    public void start() {
        started = true;
        // Reads the state fresh and reports it even if it matches the old value.
        inForeground = queryForeground();
        // Only the hook hears this first report; the listener is called only on later changes.
        onForegroundReported(inForeground);
    }

    /** Stops reporting changes and drops the listener. */
    public void stop() {
        // Lifecycle callbacks still update inForeground after this, but nothing is reported until
        // start() runs again.
        started = false;
        // Clearing the listener means a later start reports to the hook alone until setListener
        // runs again.
        listener = null;
    }

    /**
     * The unused lifecycle callbacks are empty; only started and stopped change the state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any started activity counts as foreground without querying the process state.
        updateForeground(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Re-queries the process importance, because another activity may still be started.
        updateForeground(queryForeground());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getProcessInfo() {
        // getMyMemoryState fills in the importance for this process; the method is package-private
        // so tests can replace it.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo;
    }

    private void updateForeground(boolean newValue) {
        // Only real changes are reported. A repeated value triggers no callback.
        if (inForeground != newValue) {
            // Example: with the flag false, onActivityStarted makes it true and, while started,
            // the hook and then the listener receive true; a second started activity changes
            // nothing.
            inForeground = newValue;
            // inForeground is tracked even while reporting is off. Only the notifications are gated.
            if (started) {
                // The hook always runs before the listener.
                onForegroundReported(inForeground);
                if (null != listener) {
                    listener.onForegroundChanged(inForeground);
                }
            }
        }
    }

    private boolean queryForeground() {
        // A true result from treatAsForeground() counts as foreground whatever the process
        // importance.
        return getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || treatAsForeground();
    }
}
