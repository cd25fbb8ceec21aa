package scanner.config;

/** One item of a ScannerConfig's repeated items field; the project reads none of its fields. */
public final class ScanItem {
}
