/* Stand-in for TikTok OpenSDK's BaseReq: callerLocalEntry = the activity that gets the response. */
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
    public String callerLocalEntry;
}
