/*
 * Builder for ScanResult messages, created over ScanResult's default instance; the marker
 * parameter is never read and only selects this constructor.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;

public final class ScanResultBuilder extends GeneratedMessageLite.Builder<ScanResult, ScanResultBuilder> implements MessageLiteOrBuilder {
    ScanResultBuilder(ScanBuilderMarker scanBuilderMarker) {
        super(ScanResult.DEFAULT_INSTANCE);
    }
}
