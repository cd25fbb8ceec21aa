package scanner.config;

/** The header of a ScannerConfig; the project reads none of its fields. */
public final class HeaderInfo {
    private static final HeaderInfo DEFAULT_INSTANCE = new HeaderInfo();

    public static HeaderInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
