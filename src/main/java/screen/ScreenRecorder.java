package screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;

/**
 * Records the screen to an mp4 in the app's files dir. startRecording asks the user for screen
 * capture; the answer comes back through the activity's onActivityResult, which starts the
 * recording. Used on the UI thread.
 */
public class ScreenRecorder {
    public static final int REQUEST_SCREEN_CAPTURE = 0x5C4E;
    private static final String TAG = "ScreenRecorder";

    private final Activity activity;
    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;
    private File outputFile;
    private boolean recording;
    private boolean paused;

    private final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            stopRecording();
        }
    };

    public ScreenRecorder(Activity activity) {
        this.activity = activity;
    }

    public void startRecording() {
        if (recording) return;
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCREEN_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            Log.i(TAG, "screen capture refused");
            return;
        }
        if (recording) return;
        try {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, data);
            if (projection == null) {
                Log.w(TAG, "no media projection");
                return;
            }
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // encoders want even sizes
            int width = metrics.widthPixels & ~1;
            int height = metrics.heightPixels & ~1;
            outputFile = new File(activity.getFilesDir(), "screen_" + System.currentTimeMillis() + ".mp4");

            recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(activity) : new MediaRecorder();
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(width, height);
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncodingBitRate(6_000_000);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();

            projection.registerCallback(projectionCallback, new Handler(Looper.getMainLooper()));
            display = projection.createVirtualDisplay("ScreenRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
            recording = true;
            paused = false;
            Log.i(TAG, "recording to " + outputFile);
        } catch (Exception e) {
            Log.w(TAG, "cannot start recording", e);
            cleanUp();
        }
    }

    public void stopRecording() {
        if (!recording) return;
        recording = false;
        paused = false;
        try {
            recorder.stop();
            Log.i(TAG, "recorded " + outputFile);
        } catch (RuntimeException e) {
            // stop right after start has no valid data
            Log.w(TAG, "recording failed", e);
        }
        cleanUp();
    }

    /** Pauses a running recording (activity paused). */
    public void pause() {
        if (!recording || paused || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        try {
            recorder.pause();
            paused = true;
        } catch (IllegalStateException e) {
            Log.w(TAG, "cannot pause recording", e);
        }
    }

    /** Resumes a paused recording (activity resumed). */
    public void resume() {
        if (!recording || !paused || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        try {
            recorder.resume();
            paused = false;
        } catch (IllegalStateException e) {
            Log.w(TAG, "cannot resume recording", e);
        }
    }

    public void release() {
        stopRecording();
        cleanUp();
    }

    private void cleanUp() {
        if (display != null) {
            display.release();
            display = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (projection != null) {
            MediaProjection current = projection;
            projection = null;
            current.unregisterCallback(projectionCallback);
            current.stop();
        }
    }
}
