/* Stand-in for ML Kit's bundled protobuf-lite runtime interface of an enum's helpers: its
   implementers in scanner.config override nothing. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface r2_2 {
}
