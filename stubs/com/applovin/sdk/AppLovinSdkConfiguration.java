/* Stand-in for AppLovin's AppLovinSdkConfiguration: what initialize() hands its listener. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
