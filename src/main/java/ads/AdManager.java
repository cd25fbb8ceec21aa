package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selbeza.creator.Pigeon;

import java.io.File;

/** The shareImageTo channel: shares an image file through the system share sheet. */
public final class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, Pigeon.ShareMessage message) {
        String imagePath = message.getImagePath();
        if (activity == null || imagePath == null) {
            Log.w(TAG, "nothing to share: activity " + activity + ", image " + imagePath);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
