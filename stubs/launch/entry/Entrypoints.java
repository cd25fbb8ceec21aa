/* Stand-in for the Flutter engine's Dart entrypoint description (no Dart here): which function a run starts at. */
package launch.entry;

public final class Entrypoints {
    /** The Dart function the run starts at. */
    public final String functionName;

    public Entrypoints(String functionName) {
        this.functionName = functionName;
    }

    /** The app's main() entrypoint. */
    public static Entrypoints createDefault() {
        return new Entrypoints("main");
    }

    @Override
    public String toString() {
        return "Entrypoints(" + functionName + ")";
    }
}
