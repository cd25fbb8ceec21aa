package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;

final class FormatValidator implements s2_2 {
    static final s2_2 VALIDATOR = new FormatValidator();

    private FormatValidator() {
    }

    @Override
    public final boolean a(int i) {
        return FormatMapper.formatFromNumber(i) != 0;
    }
}
