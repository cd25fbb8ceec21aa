package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;

/** A scan result message, built with ScanResultBuilder; the project reads none of its fields. */
public final class ScanResult extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final ScanResult DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ScanResult();
        GeneratedMessageLite.registerDefaultInstance(ScanResult.class, DEFAULT_INSTANCE);
    }

    private ScanResult() {
    }

    // The message operations of GeneratedMessageLite.dynamicMethod; with no required fields it is always initialized.
    @Override
    protected final Object dynamicMethod(int operation, Object argument, Object extra) {
        switch (operation) {
            case 1:
                return (byte) 1;
            case 2:
                return null;
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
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
