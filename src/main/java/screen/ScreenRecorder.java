package screen;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.selbeza.julianseditor.R;

import java.io.File;

/**
 * Records the screen to an mp4 in the app's files dir. startRecording asks the user for screen
 * capture; the answer comes back through the activity's onActivityResult, which starts
 * CaptureService: Android 10+ hands out a projection only to a foreground service of type
 * mediaProjection, and the recording begins once that service is in the foreground. Used on the
 * UI thread.
 */
public class ScreenRecorder {
    public static final int REQUEST_SCREEN_CAPTURE = 0x5C4E;
    private static final String TAG = "ScreenRecorder";
    /** The recorder whose CaptureService has not started yet (same process). */
    private static ScreenRecorder waiting;

    private final Activity activity;
    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;
    private File outputFile;
    private boolean recording;
    private boolean paused;
    private int resultCode;
    private Intent resultData;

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
        this.resultCode = resultCode;
        resultData = data;
        waiting = this;
        ContextCompat.startForegroundService(activity, new Intent(activity, CaptureService.class));
    }

    /** Starts the recording once CaptureService is in the foreground. */
    private void record() {
        try {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, resultData);
            if (projection == null) {
                Log.w(TAG, "no media projection");
                cleanUp();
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
        if (waiting == this) waiting = null;
        resultData = null;
        activity.stopService(new Intent(activity, CaptureService.class));
    }

    /** Foreground service of type mediaProjection that a recording runs in. */
    public static class CaptureService extends Service {
        private static final String CHANNEL = "screen_recording";

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                    CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW).setName(getString(R.string.screen_recording)).build());
            Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(android.R.drawable.presence_video_online)
                    .setContentTitle(getString(R.string.screen_recording))
                    .setContentText(getString(R.string.screen_recording_text))
                    .setOngoing(true)
                    .build();
            ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            ScreenRecorder recorder = waiting;
            waiting = null;
            if (recorder == null) stopSelf();
            else recorder.record();
            return START_NOT_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
