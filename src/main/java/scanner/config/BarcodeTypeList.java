package scanner.config;

/** The barcode types a ScannerConfig asks for; the project reads none of its fields. */
public final class BarcodeTypeList {
    private static final BarcodeTypeList DEFAULT_INSTANCE = new BarcodeTypeList();

    public static BarcodeTypeList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
