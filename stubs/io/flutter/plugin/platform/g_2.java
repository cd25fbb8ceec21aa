/*
 * Stand-in for Flutter's platform helper g_2 (obfuscated): records, per fragment, whether the Dart
 * framework handles back presses (setFrameworkHandlesBack).
 */
package io.flutter.plugin.platform;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public final class g_2 {
    private static final Map<Fragment, Boolean> FRAMEWORK_HANDLES_BACK = new WeakHashMap<>();

    private g_2() {
    }

    public static synchronized void a(Fragment fragment, boolean frameworkHandlesBack) {
        FRAMEWORK_HANDLES_BACK.put(fragment, frameworkHandlesBack);
    }

    /** What a last recorded for fragment; false if never set. */
    public static synchronized boolean b(Fragment fragment) {
        return Boolean.TRUE.equals(FRAMEWORK_HANDLES_BACK.get(fragment));
    }
}
