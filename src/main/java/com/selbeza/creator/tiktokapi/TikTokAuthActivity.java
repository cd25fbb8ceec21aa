/*
 * Receives the TikTok SDK callback intent, lets the SDK parse it, and turns an authorization
 * response into a success flag and auth code for the creator host before closing.
 */
package com.selbeza.creator.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.selbeza.creator.CreatorHost;

/**
 * TikTok OAuth authorization entry Activity.
 * Passes the authorization result to {@code CreatorHost.resolvePending}.
 */
public class TikTokAuthActivity extends Activity implements IApiEventHandler {

  TikTokOpenApi tikTokOpenApi;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tikTokOpenApi = TikTokOpenApiFactory.create(this);
    // The SDK decodes the launching intent and calls back into this activity through onReq, onResp
    // or onErrorIntent.
    tikTokOpenApi.handleIntent(getIntent(), this);
  }

  @Override
  public void onErrorIntent(@Nullable Intent intent) {
    // An unparsable intent just closes the activity, and no result is handed to CreatorHost on
    // this path.
    finish();
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    // Only authorization responses are handled here.
    if (resp.getType() == 2) {
      Authorization.Response authResp = (Authorization.Response) resp;
      if (resp.isSuccess()) {
        CreatorHost.resolvePending(true, authResp.authCode);
      } else {
        // A failed authorization is reported as false with an empty code, without any SDK error
        // detail.
        CreatorHost.resolvePending(false, "");
      }
      // Only a matching response type finishes here; any other type leaves the activity open.
      finish();
    }
  }
}
