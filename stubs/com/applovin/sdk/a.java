/* Stand-in for AppLovin's obfuscated builder entry: a(sdkKey, context) = a new
 * AppLovinSdkInitializationConfiguration.Builder. */
package com.applovin.sdk;

import android.content.Context;

public final class a {
    private a() {
    }

    public static AppLovinSdkInitializationConfiguration.Builder a(String sdkKey, Context context) {
        return new AppLovinSdkInitializationConfiguration.Builder();
    }
}
