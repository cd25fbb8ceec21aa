/*
 * Static process-wide state: the game host and a map from names to handlers, filled by register.
 */
package bridge;

import com.selbeza.creator.GameManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bridgeapi.GameMethodHandler;

/**
 * The game process's host and its handlers by method name, read by GameProvider.
 */
public class GameProviderRegistry {
    /**
     * It is volatile, so a host set on one thread is seen by other threads at once.
     */
    public static volatile GameManager gameHost;

    private static final Map<String, GameMethodHandler> handlers = new ConcurrentHashMap<>();

    public static void register(String name, GameMethodHandler handler) {
        // Registering the same name again replaces the earlier handler.
        handlers.put(name, handler);
    }

    public static GameMethodHandler findHandler(String name) {
        // Returns null for a name that was never registered or has been cleared.
        return handlers.get(name);
    }

    public static void clear() {
        // Drops all handlers but leaves gameHost as it was.
        handlers.clear();
    }
}
