package scanner.config;

/** The camera settings of a ScannerConfig; the project reads none of its fields. */
public final class CameraSettings {
    private static final CameraSettings DEFAULT_INSTANCE = new CameraSettings();

    public static CameraSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
