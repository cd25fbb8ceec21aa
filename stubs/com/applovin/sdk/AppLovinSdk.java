/* Stand-in for AppLovin's AppLovinSdk: one per process; initialize() completes at once and calls back
 * with a configuration; isInitialized() and getSettings().getUserIdentifier() let a run see the state. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /**
     * initConfig is ignored, and the listener runs before initialize returns; AppLovin calls it
     * back asynchronously once setup finishes.
     */
    public void initialize(AppLovinSdkInitializationConfiguration initConfig, SdkInitializationListener listener) {
        configuration = new AppLovinSdkConfiguration();
        if (listener != null) listener.onSdkInitialized(configuration);
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
