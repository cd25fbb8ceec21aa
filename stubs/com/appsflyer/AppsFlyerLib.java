/* Stand-in for AppsFlyer's AppsFlyerLib (no attribution here): keeps what the app sets;
 * getCustomerUserId() lets a run see it. */
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    /**
     * Sends nothing in this stub; AppsFlyer's start reports the app launch to its servers.
     */
    public void start(Context context) {
    }

    public void setDebugLog(boolean debugLog) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }
}
