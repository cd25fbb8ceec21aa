package scanner.config;

/** Marks the package-private builder constructors the messages call with null; it has no instances. */
final class ScanBuilderMarker {
    private ScanBuilderMarker() {
    }
}
