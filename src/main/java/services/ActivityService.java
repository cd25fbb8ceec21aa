package services;

import android.app.Activity;

/**
 * Holds the game activity while it lives, for helpers that need it (SensorHub, Clipboard).
 */
public final class ActivityService {
    private static final ActivityService INSTANCE = new ActivityService();

    private volatile Activity activity;

    private ActivityService() {
    }

    public static ActivityService getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        this.activity = null;
    }

    /** The attached activity, or null. */
    public Activity getActivity() {
        return activity;
    }
}
