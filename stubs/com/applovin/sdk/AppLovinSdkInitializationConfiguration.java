/* Stand-in for AppLovin's AppLovinSdkInitializationConfiguration; its builder comes from
 * com.applovin.sdk.a.a(sdkKey, context). Nothing here reads it back. */
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
    public static class Builder {
        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
