/* Stand-in for AppsFlyer's conversion listener (the app passes none). */
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
