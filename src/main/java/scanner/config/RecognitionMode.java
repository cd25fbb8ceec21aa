package scanner.config;

/** BarcodeOptions' recognition mode enum: 0 unspecified, 1 one barcode, 2 every barcode. */
final class RecognitionMode {
    /** The highest number the enum knows; it knows every number from 0 up to this. */
    private static final int MAX_NUMBER = 2;

    private RecognitionMode() {
    }

    /** number + 1 for a number the enum knows, 0 for any other. */
    static int recognitionModeFromNumber(int number) {
        return number >= 0 && number <= MAX_NUMBER ? number + 1 : 0;
    }
}
