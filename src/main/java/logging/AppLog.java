package logging;

import android.util.Log;

public class AppLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
