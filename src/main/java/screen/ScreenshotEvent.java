package screen;

import android.net.Uri;

/** A screenshot seen by the screenshot observer: the MediaStore uri that changed (may be null). */
public class ScreenshotEvent {
    public final Uri uri;

    public ScreenshotEvent(Uri uri) {
        this.uri = uri;
    }
}
