package scanner.config;

/** ScannerConfig's barcode format enum: 0 unknown, then the 13 formats (Code 128 ... Aztec). */
final class FormatMapper {
    /** The highest number the enum knows; it knows every number from 0 up to this. */
    private static final int MAX_NUMBER = 13;

    private FormatMapper() {
    }

    /** number + 1 for a number the enum knows, 0 for any other. */
    static int formatFromNumber(int number) {
        return number >= 0 && number <= MAX_NUMBER ? number + 1 : 0;
    }
}
