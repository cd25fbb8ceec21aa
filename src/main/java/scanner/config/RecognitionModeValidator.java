package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EnumVerifier;

final class RecognitionModeValidator implements EnumVerifier {
    static final EnumVerifier VALIDATOR = new RecognitionModeValidator();

    private RecognitionModeValidator() {
    }

    @Override
    public final boolean isInRange(int number) {
        return RecognitionMode.recognitionModeFromNumber(number) != 0;
    }
}
