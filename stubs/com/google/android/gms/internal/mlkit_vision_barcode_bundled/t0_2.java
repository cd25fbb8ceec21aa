/* Stand-in for ML Kit's bundled geometry message: only its default instance (D()) is used. */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class t0_2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final t0_2 DEFAULT_INSTANCE = new t0_2();

    static {
        GeneratedMessageLite.registerDefaultInstance(t0_2.class, DEFAULT_INSTANCE);
    }

    private t0_2() {
    }

    public static t0_2 D() {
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
                return new t0_2();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
