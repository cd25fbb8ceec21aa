/*
 * Stand-in for Flutter's platform helper g_2 (obfuscated): whether the Dart framework handles back
 * presses (setFrameworkHandlesBack). Without a Dart framework here it is only logged.
 */
package io.flutter.plugin.platform;

import android.util.Log;

import androidx.fragment.app.Fragment;

public final class g_2 {
    private g_2() {
    }

    public static void a(Fragment fragment, boolean frameworkHandlesBack) {
        Log.d("FlutterPlatform", fragment + " framework handles back: " + frameworkHandlesBack);
    }
}
