package scanner.config;

/** The display settings of a ScannerConfig; the project reads none of its fields. */
public final class DisplaySettings {
    private static final DisplaySettings DEFAULT_INSTANCE = new DisplaySettings();

    public static DisplaySettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
