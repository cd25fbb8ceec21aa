/*
 * Stand-in for Flutter's FlutterFragmentActivity (no rendering): an androidx FragmentActivity that,
 * in onCreate, takes its engine from provideFlutterEngine, else from the cache under
 * getCachedEngineId, else builds its own; its content is a plain FrameLayout in place of the Flutter
 * view. The back key is offered to Dart as popRoute first.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    /** Id of a cached engine to run on; null to not use the cache. */
    @Nullable
    public String getCachedEngineId() {
        // Always null here; Flutter's reads the cached engine id from the launching intent's
        // extras.
        return null;
    }

    /** An engine to run on; null to use the cached or a new one. */
    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = resolveEngine(provideFlutterEngine(this), getCachedEngineId(), this);
        // Flutter's hosts a FlutterFragment that renders the engine; this content stays empty.
        setContentView(new FrameLayout(this));
    }

    @Override
    public void onBackPressed() {
        if (flutterEngine != null && flutterEngine.getNavigationChannel().popRoute()) return;
        super.onBackPressed();
    }

    /** The provided engine, else the cached one under cachedEngineId (which must exist), else a new one. */
    static FlutterEngine resolveEngine(FlutterEngine provided, String cachedEngineId, Context context) {
        if (provided != null) return provided;
        if (cachedEngineId != null) {
            FlutterEngine cached = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (cached == null) {
                throw new IllegalStateException("No FlutterEngine cached under id " + cachedEngineId);
            }
            return cached;
        }
        return new FlutterEngine(context);
    }
}
