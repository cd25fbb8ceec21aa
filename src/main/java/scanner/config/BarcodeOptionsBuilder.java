package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;

public final class BarcodeOptionsBuilder extends GeneratedMessageLite.Builder<BarcodeOptions, BarcodeOptionsBuilder> implements MessageLiteOrBuilder {
    BarcodeOptionsBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(BarcodeOptions.DEFAULT_INSTANCE);
    }
}
