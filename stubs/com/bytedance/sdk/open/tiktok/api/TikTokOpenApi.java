/* Stand-in for TikTok OpenSDK's TikTokOpenApi (no TikTok app here, isAppInstalled() is false).
 * authorize/share record the last request (getLastAuthorizeRequest/getLastShareRequest) and return true.
 * handleIntent rebuilds a response that whoever played TikTok wrote into the intent
 * (BaseResp#toIntent / toBundle, type extra BaseResp.EXTRA_TYPE) and calls onResp, else onErrorIntent. */
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;

public class TikTokOpenApi {
    private static Authorization.Request lastAuthorizeRequest;
    private static Share.Request lastShareRequest;

    /**
     * Opens nothing here; the OpenSDK would launch TikTok's authorization screen.
     */
    public boolean authorize(Authorization.Request request) {
        lastAuthorizeRequest = request;
        return true;
    }

    public boolean share(Share.Request request) {
        lastShareRequest = request;
        return true;
    }

    public boolean isAppInstalled() {
        return false;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        int type = extras == null ? 0 : extras.getInt(BaseResp.EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == 2) {
            resp = new Authorization.Response();
        } else if (type == 4) {
            resp = new Share.Response();
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }

    public static Authorization.Request getLastAuthorizeRequest() {
        return lastAuthorizeRequest;
    }

    public static Share.Request getLastShareRequest() {
        return lastShareRequest;
    }
}
