/* Stand-in for the Cocos2d-x engine's Cocos2dxOrientationHelper: the engine's listener that tells
 * the native side about orientation changes. There is no native side, so it only keeps its context. */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxOrientationHelper {
    private final Context context;

    public Cocos2dxOrientationHelper(Context context) {
        this.context = context;
    }
}
