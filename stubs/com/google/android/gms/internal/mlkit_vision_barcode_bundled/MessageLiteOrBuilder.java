/* Stand-in for ML Kit's bundled protobuf-lite runtime MessageLiteOrBuilder: marks messages and
   their builders; nothing is called through it. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Declares nothing here; protobuf-lite's MessageLiteOrBuilder declares getDefaultInstanceForType()
 * and isInitialized().
 */
public interface MessageLiteOrBuilder {
}
