/*
 * Stand-in for Flutter's FlutterFragment (no rendering): an androidx Fragment that, when attached,
 * takes its engine from provideFlutterEngine, else from the cache under getCachedEngineId, else
 * builds its own. Its view is a plain FrameLayout, see-through when getTransparencyMode is
 * transparent. onBackPressed sends popRoute to Dart.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    private static final String TAG = "FlutterFragment";

    private FlutterEngine flutterEngine;

    @Nullable
    public String getCachedEngineId() {
        // Always null here; Flutter's reads the cached engine id from the fragment's arguments.
        return null;
    }

    @NonNull
    public TransparencyMode getTransparencyMode() {
        // Always opaque here; Flutter's reads the mode from the fragment's arguments.
        return TransparencyMode.opaque;
    }

    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // Always null here; Flutter's returns the host activity's engine when that activity is a
        // FlutterEngineProvider.
        return null;
    }

    /**
     * Whether the Dart framework handles back presses. Without a Dart
     * framework here it is only logged.
     */
    public void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        Log.d("FlutterPlatform", this + " framework handles back: " + frameworkHandlesBack);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (flutterEngine == null) {
            flutterEngine = FlutterFragmentActivity.resolveEngine(provideFlutterEngine(context), getCachedEngineId(), context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Flutter's returns a FlutterView that shows the engine's frames; this empty layout shows
        // nothing.
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(getTransparencyMode() == TransparencyMode.transparent ? Color.TRANSPARENT : Color.BLACK);
        return view;
    }

    /** Offers the back press to Dart as popRoute. */
    public void onBackPressed() {
        if (flutterEngine != null) flutterEngine.getNavigationChannel().popRoute();
    }

    /** No plugins are attached here to hear of it; logged only. */
    public void onPostResume() {
        Log.d(TAG, "onPostResume");
    }

    /** No plugins are attached here to hear of it; logged only. */
    public void onUserLeaveHint() {
        Log.d(TAG, "onUserLeaveHint");
    }
}
