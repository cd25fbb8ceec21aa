package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;

public final class ScanResultBuilder extends i2_2<ScanResult, ScanResultBuilder> implements MessageLiteOrBuilder {
    ScanResultBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(ScanResult.DEFAULT_INSTANCE);
    }
}
