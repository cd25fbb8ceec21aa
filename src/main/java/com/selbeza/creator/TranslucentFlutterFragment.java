/*
 * Flutter fragment drawn with a transparent background over the game screen, running on the engine
 * cached as "cross_app". Its own pause and resume are reported to appHost along with the hosting
 * activity, just as MainActivity reports its lifecycle.
 */
package com.selbeza.creator;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class TranslucentFlutterFragment extends FlutterFragment {
    @Nullable
    @Override
    public String getCachedEngineId() {
        return "cross_app";
    }

    @NonNull
    @Override
    public TransparencyMode  getTransparencyMode() {
        // Transparent mode lets the game surface show through wherever Flutter draws nothing.
        return TransparencyMode.transparent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports with getActivity(), which is the CocosActivity when the fragment was added
        // through showFlutter.
        MainApplication.appHost.onActivityPaused(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApplication.appHost.onActivityResumed(getActivity());
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return FlutterEngineCache.getInstance().get("cross_app");
    }

    @Override
    public void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        // Passes the flag straight to the base fragment without any change.
        super.setFrameworkHandlesBack(frameworkHandlesBack);
    }
}
