package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z3_2;

/** The timing settings of a ScannerConfig; the project reads none of its fields. */
public final class TimingSettings extends o2_2 implements z3_2 {
    static final TimingSettings DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TimingSettings();
        o2_2.z(TimingSettings.class, DEFAULT_INSTANCE);
    }

    private TimingSettings() {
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
                return new TimingSettings();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException("operation " + operation);
        }
    }
}
