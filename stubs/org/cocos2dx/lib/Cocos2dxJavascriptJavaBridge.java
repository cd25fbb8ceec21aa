/* Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge (no script engine here):
 * evalString keeps each script in `evaluated`, in call order, and logs it, so a run or a test can
 * read what the game was told. */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJsBridge";

    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    /** Returns 1: the script was taken (nothing runs it here). */
    public static int evalString(String script) {
        evaluated.add(script);
        Log.d(TAG, "evalString: " + script);
        return 1;
    }
}
