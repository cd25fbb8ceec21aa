/*
 * Builder for ScannerConfig; setItem replaces one entry of the items list on the builder's own
 * instance.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;

public final class ScannerConfigBuilder extends GeneratedMessageLite.Builder<ScannerConfig, ScannerConfigBuilder> implements MessageLiteOrBuilder {
    private ScannerConfigBuilder() {
        super(ScannerConfig.DEFAULT_INSTANCE);
    }

    public final ScannerConfigBuilder setItem(int index, ScanItem item) {
        // After build(), the built message shares this instance, so it is copied before the write
        // to keep the built message unchanged.
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        ScannerConfig.setItemAt(this.instance, index, item);
        return this;
    }

    ScannerConfigBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(ScannerConfig.DEFAULT_INSTANCE);
    }
}
