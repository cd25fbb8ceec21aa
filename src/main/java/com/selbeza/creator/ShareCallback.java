/*
 * Adapts a boolean callback to a Pigeon result, passing each value straight to result.success.
 */
package com.selbeza.creator;

import callbacks.BooleanCallback;

public final class ShareCallback implements BooleanCallback {
  public final Pigeon.Result result;

  public ShareCallback(Pigeon.Result result) {
    this.result = result;
  }

  @Override
  public final void onResult(boolean value) {
    result.success(value);
  }
}
