/*
 * Receives the TikTok SDK's share result intent and shows the outcome as a toast; unlike the auth
 * activity, it never finishes itself or forwards the result anywhere.
 */
package com.selbeza.creator.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;

/**
 * Public, so the system can create it when the share result comes back.
 */
public class TikTokEntryActivity extends Activity implements IApiEventHandler {

  TikTokOpenApi ttOpenApi;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ttOpenApi = TikTokOpenApiFactory.create(this);
    // Hands the launching intent to the SDK, which calls onResp, onReq or onErrorIntent on this
    // activity.
    ttOpenApi.handleIntent(getIntent(), this);
  }

  @Override
  public void onErrorIntent(@Nullable Intent intent) {
    // A malformed intent only shows a long toast, and the activity stays open.
    Toast.makeText(this, "Intent Error", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onReq(BaseReq req) {

  }

  @Override
  public void onResp(BaseResp resp) {
    // Only share responses are shown here.
    if (resp.getType() == 4) {
      Share.Response shareResponse = (Share.Response) resp;
      // The error code and message are shown for every share response, successful ones included.
      Toast.makeText(this, " code：" + shareResponse.errorCode + " errorMessage：" + shareResponse.errorMsg, Toast.LENGTH_SHORT).show();
    }
  }
}
