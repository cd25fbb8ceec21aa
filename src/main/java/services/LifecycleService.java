package services;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.selbeza.creator.CocosActivity;

import screen.ScreenshotEvent;

/**
 * Follows the game activity's lifecycle. "Listeners" is the screenshot observer (a change under
 * MediaStore's external images is reported to the activity as a screenshot); "tasks" is the
 * activity's screen recording. Both are paused and resumed with the activity.
 */
public final class LifecycleService {
    private static final LifecycleService INSTANCE = new LifecycleService();

    private CocosActivity activity;
    private ContentObserver screenshotObserver;
    private boolean listening;

    private LifecycleService() {
    }

    public static LifecycleService getInstance() {
        return INSTANCE;
    }

    public void attach(CocosActivity activity) {
        release();
        this.activity = activity;
        screenshotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                CocosActivity current = LifecycleService.this.activity;
                if (current != null) current.onScreenShotTaken(new ScreenshotEvent(uri));
            }
        };
        resumeListeners();
    }

    public void release() {
        pauseListeners();
        screenshotObserver = null;
        activity = null;
    }

    public void pauseTasks() {
        if (activity != null && activity.screenRecorder != null) activity.screenRecorder.pause();
    }

    public void resumeTasks() {
        if (activity != null && activity.screenRecorder != null) activity.screenRecorder.resume();
    }

    public void pauseListeners() {
        if (!listening) return;
        activity.getContentResolver().unregisterContentObserver(screenshotObserver);
        listening = false;
    }

    public void resumeListeners() {
        if (listening || activity == null) return;
        activity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver);
        listening = true;
    }
}
