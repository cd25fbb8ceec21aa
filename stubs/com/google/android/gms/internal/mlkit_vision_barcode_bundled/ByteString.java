/* Stand-in for ML Kit's bundled protobuf-lite runtime ByteString: only the empty value (EMPTY) is used. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class ByteString {
    /**
     * EMPTY holds no bytes and has no methods here; protobuf-lite's ByteString.EMPTY is a
     * zero-length byte string with size() and toByteArray().
     */
    public static final ByteString EMPTY = new ByteString();

    private ByteString() {
    }
}
