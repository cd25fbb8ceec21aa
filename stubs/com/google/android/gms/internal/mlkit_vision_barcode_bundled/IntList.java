/* Stand-in for ML Kit's bundled protobuf-lite runtime list of a repeated int field (IntList). */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A list of boxed Integers only; protobuf-lite's IntList also has getInt, setInt and addInt on
 * primitive ints.
 */
public interface IntList extends ProtobufList<Integer> {
}
