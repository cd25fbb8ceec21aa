package scanner.config;

/** The timing settings of a ScannerConfig; the project reads none of its fields. */
public final class TimingSettings {
}
