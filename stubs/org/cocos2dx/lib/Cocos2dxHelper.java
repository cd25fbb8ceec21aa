/* Stand-in for the Cocos2d-x engine's Cocos2dxHelper: only the current activity, which
 * Cocos2dxActivity sets in onCreate and clears in onDestroy. */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    private static volatile Cocos2dxActivity sActivity;

    public static Cocos2dxActivity getActivity() {
        return sActivity;
    }

    static void setActivity(Cocos2dxActivity activity) {
        sActivity = activity;
    }

    static void clearActivity(Cocos2dxActivity activity) {
        if (sActivity == activity) sActivity = null;
    }
}
