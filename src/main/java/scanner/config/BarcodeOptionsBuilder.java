package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z3_2;

public final class BarcodeOptionsBuilder extends i2_2<BarcodeOptions, BarcodeOptionsBuilder> implements z3_2 {
    BarcodeOptionsBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(BarcodeOptions.DEFAULT_INSTANCE);
    }
}
