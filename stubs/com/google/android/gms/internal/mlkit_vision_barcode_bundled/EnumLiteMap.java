/* Stand-in for ML Kit's bundled protobuf-lite runtime EnumLiteMap, the interface of an enum's
   number-to-value map helper: its implementers in scanner.config override nothing. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Empty and not generic here; protobuf-lite's EnumLiteMap declares findValueByNumber(int).
 */
public interface EnumLiteMap {
}
