package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;

public final class ScannerConfigBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    private ScannerConfigBuilder() {
        super(ScannerConfig.DEFAULT_INSTANCE);
    }

    public final ScannerConfigBuilder setItem(int i, ScanItem scanItem) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ScannerConfig.setItemAt((ScannerConfig) this.instance, i, scanItem);
        return this;
    }

    ScannerConfigBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(ScannerConfig.DEFAULT_INSTANCE);
    }
}
