package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;

public final class BarcodeOptionsBuilder extends i2_2<BarcodeOptions, BarcodeOptionsBuilder> implements MessageLiteOrBuilder {
    BarcodeOptionsBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(BarcodeOptions.DEFAULT_INSTANCE);
    }
}
