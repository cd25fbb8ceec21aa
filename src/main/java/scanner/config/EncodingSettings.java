package scanner.config;

/** The encoding settings of a ScannerConfig; the project reads none of its fields. */
public final class EncodingSettings {
    private static final EncodingSettings DEFAULT_INSTANCE = new EncodingSettings();

    public static EncodingSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
