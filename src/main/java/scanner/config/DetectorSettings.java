package scanner.config;

/** The detector settings of a ScannerConfig; the project reads none of its fields. */
public final class DetectorSettings {
    private static final DetectorSettings DEFAULT_INSTANCE = new DetectorSettings();

    public static DetectorSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
