/*
 * Accepts an enum number when FormatMapper.formatFromNumber maps it to a nonzero value;
 * ScannerConfig passes this shared instance in its message info.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EnumVerifier;

final class FormatValidator implements EnumVerifier {
    static final EnumVerifier VALIDATOR = new FormatValidator();

    private FormatValidator() {
    }

    @Override
    public final boolean isInRange(int number) {
        return FormatMapper.formatFromNumber(number) != 0;
    }
}
