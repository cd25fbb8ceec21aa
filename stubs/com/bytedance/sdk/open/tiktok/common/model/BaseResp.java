/* Stand-in for TikTok OpenSDK's BaseResp: errorCode (0 = success), errorMsg, getType().
 * toBundle()/toIntent(Context, Class) write a response into intent extras (type under EXTRA_TYPE);
 * fromBundle reads one back (TikTokOpenApi.handleIntent). */
package com.bytedance.sdk.open.tiktok.common.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseResp {
    public static final String EXTRA_TYPE = "tiktok.resp.type";
    public static final String EXTRA_ERROR_CODE = "tiktok.resp.errorCode";
    public static final String EXTRA_ERROR_MSG = "tiktok.resp.errorMsg";

    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, getType());
        bundle.putInt(EXTRA_ERROR_CODE, errorCode);
        bundle.putString(EXTRA_ERROR_MSG, errorMsg);
        return bundle;
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(EXTRA_ERROR_CODE);
        errorMsg = bundle.getString(EXTRA_ERROR_MSG);
    }

    /** An intent for the given activity carrying this response. */
    public Intent toIntent(Context context, Class<?> activity) {
        return new Intent(context, activity).putExtras(toBundle());
    }
}
