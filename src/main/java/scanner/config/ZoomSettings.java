package scanner.config;

/** The zoom settings of a ScannerConfig; the project reads none of its fields. */
public final class ZoomSettings {
    private static final ZoomSettings DEFAULT_INSTANCE = new ZoomSettings();

    public static ZoomSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
