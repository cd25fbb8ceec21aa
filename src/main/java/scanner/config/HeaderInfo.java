package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z3_2;

/** The header of a ScannerConfig; the project reads none of its fields. */
public final class HeaderInfo extends o2_2 implements z3_2 {
    static final HeaderInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new HeaderInfo();
        o2_2.z(HeaderInfo.class, DEFAULT_INSTANCE);
    }

    private HeaderInfo() {
    }

    public static HeaderInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
                return new HeaderInfo();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException("operation " + operation);
        }
    }
}
