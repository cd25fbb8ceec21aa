/* Stand-in for ML Kit's bundled protobuf-lite runtime builder (GeneratedMessageLite.Builder): b is
   the message being built; while c is set b is shared, so the builder calls q() before a write. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class i2_2<M extends o2_2, B extends i2_2<M, B>> {
    protected M b;
    protected boolean c;

    @SuppressWarnings("unchecked")
    protected i2_2(M defaultInstance) {
        b = (M) defaultInstance.B(4, null, null);
    }

    /** Replaces b with a copy of it (modifiable lists copied too), so writes leave the old one alone. */
    @SuppressWarnings("unchecked")
    protected void q() {
        M copy = (M) b.B(4, null, null);
        try {
            for (Class<?> type = b.getClass(); type != o2_2.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    Object value = field.get(b);
                    if (value instanceof ProtobufList && ((ProtobufList<?>) value).isModifiable()) {
                        value = o2_2.w((ProtobufList<?>) value);
                    }
                    field.set(copy, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        b = copy;
    }
}
