/* Stand-in for ML Kit's bundled geometry message: only its default instance (getDefaultInstance()) is used. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class Geometry extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Geometry DEFAULT_INSTANCE = new Geometry();

    static {
        GeneratedMessageLite.registerDefaultInstance(Geometry.class, DEFAULT_INSTANCE);
    }

    private Geometry() {
    }

    public static Geometry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object dynamicMethod(int operation, Object argument, Object extra) {
        switch (operation) {
            case 1:
                return (byte) 1;
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new Geometry();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
