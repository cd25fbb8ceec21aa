/* Stand-in for TikTok OpenSDK's TikTokOpenConfig: the app's client key. */
package com.bytedance.sdk.open.tiktok;

public class TikTokOpenConfig {
    final String clientKey;

    public TikTokOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
