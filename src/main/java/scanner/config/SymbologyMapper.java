package scanner.config;

/** ScannerConfig's source type enum: 0 unknown, 1 bitmap, 2 byte buffer, 3 byte array, 4 media image. */
final class SymbologyMapper {
    /** The highest number the enum knows; it knows every number from 0 up to this. */
    private static final int MAX_NUMBER = 4;

    private SymbologyMapper() {
    }

    /** number + 1 for a number the enum knows, 0 for any other. */
    static int symbologyFromNumber(int number) {
        return number >= 0 && number <= MAX_NUMBER ? number + 1 : 0;
    }
}
