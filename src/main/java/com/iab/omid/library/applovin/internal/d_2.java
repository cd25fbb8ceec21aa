package com.iab.omid.library.applovin.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/** Tracks whether the app is in the foreground using activity lifecycle callbacks. */
public class d_2 implements Application.ActivityLifecycleCallbacks {

    /** Receives foreground state changes. */
    public interface a {
        void a(boolean isInForeground);
    }

    private a c;
    private boolean a;

    protected boolean b;

    public void a(@NonNull Context ctx) {
        // A non-Application context registers nothing, so lifecycle changes are never seen.
        if (ctx instanceof Application) {
            Application application = (Application) ctx;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Hook for subclasses, called when the foreground state is reported. */
    protected void b(boolean inForeground) {
    }

    public boolean c() {
        return b;
    }

    /** Lets subclasses treat the app as being in the foreground. */
    protected boolean d() {
        return false;
    }

    /** Starts reporting changes and reports the current state. */
    public void e() {
        a = true;
        // Reads the state fresh and reports it even if it matches the old value.
        b = a();
        b(b);
    }

    /** Stops reporting changes and drops the listener. */
    public void f() {
        // Lifecycle callbacks still update b after this, but nothing is reported until e() runs
        // again.
        a = false;
        c = null;
    }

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
        a(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Re-queries the process importance, because another activity may still be started.
        a(a());
    }

    public void a(a listener) {
        this.c = listener;
    }

    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo b() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return appProcessInfo;
    }

    private void a(boolean newValue) {
        // Only real changes are reported. A repeated value triggers no callback.
        if (b != newValue) {
            b = newValue;
            // b is tracked even while reporting is off. Only the notifications are gated.
            if (a) {
                b(b);
                if (null != c) {
                    c.a(b);
                }
            }
        }
    }

    private boolean a() {
        // A true result from d() counts as foreground whatever the process importance.
        return b().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || d();
    }
}
