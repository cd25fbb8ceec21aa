package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;

public final class ScannerConfigBuilder extends i2_2 implements MessageLiteOrBuilder {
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
