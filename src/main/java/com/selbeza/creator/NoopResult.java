/*
 * Implements Pigeon.Result by ignoring both success and error, for callers that need no answer.
 */
package com.selbeza.creator;

import androidx.annotation.NonNull;

public class NoopResult implements Pigeon.Result {
    @Override
    public void error(@NonNull Throwable error) {

    }

    @Override
    public void success(@NonNull Object result) {

    }
}
