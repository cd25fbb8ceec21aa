/*
 * Protobuf-lite message that holds a label, a text and a recognition mode, exposed through getters
 * and created through the library's operation dispatch in dynamicMethod. The static default
 * instance is registered with GeneratedMessageLite and is returned for the default-instance
 * request.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;

public final class BarcodeOptions extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final BarcodeOptions DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private int mode;
    private String text_ = "";
    /**
     * Starts at 2 and is overwritten with 1 or 0 by the catch-all branch of dynamicMethod.
     */
    private byte memoizedIsInitialized = 2;
    private String label_ = "";

    static {
        DEFAULT_INSTANCE = new BarcodeOptions();
        GeneratedMessageLite.registerDefaultInstance(BarcodeOptions.class, DEFAULT_INSTANCE);
    }

    private BarcodeOptions() {
    }

    public static BarcodeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final int getMode() {
        // A raw number that the mapper does not recognize comes back as 0, which getMode reports
        // as 1.
        int recognitionModeFromNumber = RecognitionMode.recognitionModeFromNumber(this.mode);
        return recognitionModeFromNumber == 0 ? 1 : recognitionModeFromNumber;
    }

    public final String getText() {
        return this.text_;
    }

    // Dispatches the message operation selected by the first argument.
    @Override
    protected final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Operation 1 returns the memoized flag, 3 the message info, 4 a new instance, 5 a new
        // builder and 6 the default instance; any other number stores 1 when argument is non-null,
        // else 0, and returns null.
        int index = operation - 1;
        if (index != 0) {
            if (index != 2) {
                int initialized = 1;
                if (index != 3) {
                    if (index == 4) {
                        return new BarcodeOptionsBuilder(null);
                    }
                    if (index == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (argument == null) {
                        initialized = 0;
                    }
                    this.memoizedIsInitialized = (byte) initialized;
                    return null;
                }
                return new BarcodeOptions();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RecognitionModeValidator.VALIDATOR, "", ""});
        }
        return this.memoizedIsInitialized;
    }
}
