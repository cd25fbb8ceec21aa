package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o2_2;

/** A scan result message, built with ScanResultBuilder; the project reads none of its fields. */
public final class ScanResult extends o2_2 implements MessageLiteOrBuilder {
    static final ScanResult DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ScanResult();
        o2_2.z(ScanResult.class, DEFAULT_INSTANCE);
    }

    private ScanResult() {
    }

    // The message operations of o2_2.B; with no required fields it is always initialized.
    @Override
    protected final Object B(int operation, Object argument, Object extra) {
        switch (operation) {
            case 1:
                return (byte) 1;
            case 2:
                return null;
            case 3:
                return o2_2.y(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new ScanResult();
            case 5:
                return new ScanResultBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException("operation " + operation);
        }
    }
}
