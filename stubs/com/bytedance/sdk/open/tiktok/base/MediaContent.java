/* Stand-in for TikTok OpenSDK's MediaContent: what a share request shares. */
package com.bytedance.sdk.open.tiktok.base;

public class MediaContent {
    public TikTokVideoObject mMediaObject;
}
