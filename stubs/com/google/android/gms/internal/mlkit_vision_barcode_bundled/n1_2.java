/* Stand-in for ML Kit's bundled protobuf-lite runtime ByteString: only the empty value (b) is used. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class n1_2 {
    public static final n1_2 b = new n1_2();

    private n1_2() {
    }
}
