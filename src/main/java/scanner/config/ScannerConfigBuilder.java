package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z3_2;

public final class ScannerConfigBuilder extends i2_2 implements z3_2 {
    private ScannerConfigBuilder() {
        super(ScannerConfig.DEFAULT_INSTANCE);
    }

    public final ScannerConfigBuilder setItem(int i, ScanItem scanItem) {
        if (c) {
            q();
            c = false;
        }
        ScannerConfig.setItemAt((ScannerConfig) this.b, i, scanItem);
        return this;
    }

    ScannerConfigBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(ScannerConfig.DEFAULT_INSTANCE);
    }
}
