/*
 * Static process-wide state: the main host and a map from names to handlers.
 */
package bridge;

import com.selbeza.creator.CreatorHost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bridgeapi.MainMethodHandler;

/**
 * The main process's host and its handlers by method name, read by MainProvider.
 */
public class MainProviderRegistry {
    /**
     * It is volatile, so a host set on one thread is seen by other threads.
     */
    public static volatile CreatorHost mainHost;

    private static final Map<String, MainMethodHandler> handlers = new ConcurrentHashMap<>();

    public static void register(String name, MainMethodHandler handler) {
        // Registering the same name again replaces the earlier handler.
        handlers.put(name, handler);
    }

    public static MainMethodHandler findHandler(String name) {
        // Returns null for an unregistered name.
        return handlers.get(name);
    }
}
