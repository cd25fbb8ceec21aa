/* Stand-in for the Flutter engine's FlutterEngineCache: one process-wide map from id to engine. */
package io.flutter.embedding.engine;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();

    private final Map<String, FlutterEngine> engines = new HashMap<>();

    private FlutterEngineCache() {
    }

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    /** Caches engine under id; a null engine removes the id. */
    public synchronized void put(String id, FlutterEngine engine) {
        if (engine == null) {
            engines.remove(id);
        } else {
            engines.put(id, engine);
            Log.i("FlutterEngineCache", "engine cached under " + id);
        }
    }

    public synchronized FlutterEngine get(String id) {
        return engines.get(id);
    }
}
