/*
 * Accepts an enum number when SymbologyMapper.symbologyFromNumber maps it to a nonzero value;
 * ScannerConfig passes this shared instance in its message info.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EnumVerifier;

final class SymbologyValidator implements EnumVerifier {
    static final EnumVerifier VALIDATOR = new SymbologyValidator();

    private SymbologyValidator() {
    }

    @Override
    public final boolean isInRange(int number) {
        return SymbologyMapper.symbologyFromNumber(number) != 0;
    }
}
