/* Stand-in for ML Kit's bundled protobuf-lite runtime list of a repeated field (ProtobufList). */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

/**
 * Lacks protobuf-lite's makeImmutable() and mutableCopyWithCapacity(int);
 * GeneratedMessageLite.mutableCopy makes the copy instead.
 */
public interface ProtobufList<E> extends List<E> {
    /** Whether the list may be changed; an unmodifiable one is copied (GeneratedMessageLite.mutableCopy) before a write. */
    boolean isModifiable();
}
