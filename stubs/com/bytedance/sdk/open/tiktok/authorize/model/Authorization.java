/* Stand-in for TikTok OpenSDK's Authorization: the login request and its response (type 2, authCode). */
package com.bytedance.sdk.open.tiktok.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public final class Authorization {
    private Authorization() {
    }

    public static class Request extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Response extends BaseResp {
        public static final String EXTRA_AUTH_CODE = "tiktok.resp.authCode";

        public String authCode;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = super.toBundle();
            bundle.putString(EXTRA_AUTH_CODE, authCode);
            return bundle;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString(EXTRA_AUTH_CODE);
        }
    }
}
