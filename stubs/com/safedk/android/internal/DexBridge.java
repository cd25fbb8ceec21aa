/* Stand-in for SafeDK's DexBridge: the app-start hook, nothing to do here. */
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
