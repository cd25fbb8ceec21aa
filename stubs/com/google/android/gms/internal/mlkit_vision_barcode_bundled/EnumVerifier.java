/* Stand-in for ML Kit's bundled protobuf-lite runtime enum verifier (EnumVerifier). */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface EnumVerifier {
    /** Whether the number is a value the enum knows. */
    boolean isInRange(int number);
}
