/* Stand-in for ML Kit's bundled protobuf-lite runtime list of a repeated int field (IntList). */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface u2_2 extends w2_2<Integer> {
}
