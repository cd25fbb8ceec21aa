package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;

final class RecognitionModeValidator implements s2_2 {
    static final s2_2 VALIDATOR = new RecognitionModeValidator();

    private RecognitionModeValidator() {
    }

    @Override
    public final boolean a(int i) {
        return RecognitionMode.recognitionModeFromNumber(i) != 0;
    }
}
