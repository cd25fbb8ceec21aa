/*
 * Shares the image at the message's path through an ACTION_SEND intent shown in a chooser; the
 * single shared instance keeps no state between calls.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.selbeza.creator.Pigeon;

import java.io.File;

/** The shareImageTo channel: shares an image file through the system share sheet. */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, Pigeon.ShareMessage message) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        // FileProvider turns the path into a content URI under the package name plus
        // ".fileprovider", and throws if the file lies outside that provider's configured paths.
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(message.getImagePath())));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
