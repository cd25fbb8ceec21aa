package device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import services.ActivityService;

/** Reads the system clipboard through the game activity's context. */
public final class Clipboard {
    private static final Clipboard INSTANCE = new Clipboard();

    private Clipboard() {
    }

    public static Clipboard getInstance() {
        return INSTANCE;
    }

    /** The primary clip's text, or "" when there is none. */
    public String getText() {
        Context context = ActivityService.getInstance().getActivity();
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null) return "";
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}
