package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r2_2;

final class ScanFormatValidator implements r2_2 {
}
