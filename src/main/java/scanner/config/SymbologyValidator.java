package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;

final class SymbologyValidator implements s2_2 {
    static final s2_2 VALIDATOR = new SymbologyValidator();

    private SymbologyValidator() {
    }

    @Override
    public final boolean a(int i) {
        return SymbologyMapper.symbologyFromNumber(i) != 0;
    }
}
