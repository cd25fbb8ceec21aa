/*
 * Protobuf-lite message describing a scanner configuration, made of nested settings messages,
 * enum-backed format and source-type numbers, and byte, string and repeated fields. Nested-message
 * getters fall back to each type's default instance, and enum getters report an unrecognized
 * number as 1. Presence of optional fields is read from bits of bitField0. The items list starts
 * as the shared empty list and is copied on its first write through setItemAt, which
 * ScannerConfigBuilder calls.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Geometry;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.IntList;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufList;

import java.util.List;

public final class ScannerConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final ScannerConfig DEFAULT_INSTANCE;
    private int bitField0;
    private Geometry geometry;
    private int sourceType;
    private int formatValue;
    private BarcodeTypeList barcodeTypes;
    private HeaderInfo header;
    private ZoomSettings zoom;
    private TimingSettings timing;
    private double ratio;
    private DetectorSettings detector;
    private EncodingSettings encoding;
    private CameraSettings cameraSettings;
    private DisplaySettings display;
    private BarcodeOptions options;
    private boolean enabled = true;

    private byte memoizedIsInitialized = 2;
    private ByteString kind_ = ByteString.EMPTY;
    private String name_ = "";
    /**
     * Package-private so that setItemAt can swap in a mutable copy; it starts as the shared
     * immutable empty list.
     */
    ProtobufList items = GeneratedMessageLite.emptyProtobufList();
    private IntList flags_ = GeneratedMessageLite.emptyIntList();
    private String rawValue_ = "";
    private ProtobufList extras_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Initialized from kind_, which is declared earlier and so already holds ByteString.EMPTY.
     */
    private ByteString defaultKind_ = kind_;

    static {
        DEFAULT_INSTANCE = new ScannerConfig();
        GeneratedMessageLite.registerDefaultInstance(ScannerConfig.class, DEFAULT_INSTANCE);
    }

    private ScannerConfig() {
    }

    // Replaces the item at the index, copying the list first when it is immutable.
    static void setItemAt(ScannerConfig config, int index, ScanItem item) {
        // Forces a NullPointerException for a null item before the list is copied or changed.
        item.getClass();
        // The first write copies the shared immutable list; later writes reuse that copy because
        // it is modifiable.
        if (!config.items.isModifiable()) {
            config.items = GeneratedMessageLite.mutableCopy(config.items);
        }
        // As with List.set, an index outside 0 to size minus 1 throws, so on the empty starting
        // list every index fails.
        config.items.set(index, item);
    }

    public final int getFormat() {
        int formatFromNumber = FormatMapper.formatFromNumber(this.formatValue);
        // A raw formatValue that the mapper turns into 0 is reported as 1.
        return formatFromNumber == 0 ? 1 : formatFromNumber;
    }

    public final BarcodeOptions getOptions() {
        // This getter and the other nested-message getters return the type's default instance, not
        // null, when the field is unset.
        return options == null ? BarcodeOptions.getDefaultInstance() : options;
    }

    public final ZoomSettings getZoom() {
        return zoom == null ? ZoomSettings.getDefaultInstance() : zoom;
    }

    public final HeaderInfo getHeader() {
        return header == null ? HeaderInfo.getDefaultInstance() : header;
    }

    public final DisplaySettings getDisplay() {
        return display == null ? DisplaySettings.getDefaultInstance() : display;
    }

    public final CameraSettings getCameraSettings() {
        return cameraSettings == null ? CameraSettings.getDefaultInstance() : cameraSettings;
    }

    public final EncodingSettings getEncoding() {
        return encoding == null ? EncodingSettings.getDefaultInstance() : encoding;
    }

    public final DetectorSettings getDetector() {
        return detector == null ? DetectorSettings.getDefaultInstance() : detector;
    }

    public final BarcodeTypeList getBarcodeTypes() {
        return barcodeTypes == null ? BarcodeTypeList.getDefaultInstance() : barcodeTypes;
    }

    public final int getSourceType() {
        int symbologyFromNumber = SymbologyMapper.symbologyFromNumber(this.sourceType);
        return symbologyFromNumber == 0 ? 1 : symbologyFromNumber;
    }

    public final Geometry getGeometry() {
        return geometry == null ? Geometry.getDefaultInstance() : geometry;
    }

    /**
     * Each has-method tests one bit of bitField0; for example, a bitField0 of 0x50 (16 + 64) makes
     * hasHeader and hasZoom true and the others false.
     */
    public final boolean hasHeader() {
        return (0x10 & this.bitField0) != 0;
    }

    public final boolean hasTiming() {
        return (0x20 & this.bitField0) != 0;
    }

    public final boolean hasZoom() {
        return (64 & this.bitField0) != 0;
    }

    public final boolean hasDetector() {
        return (128 & this.bitField0) != 0;
    }

    public final boolean hasEncoding() {
        return (512 & this.bitField0) != 0;
    }

    public final boolean hasGeometry() {
        return (256 & this.bitField0) != 0;
    }

    public final boolean hasFlags() {
        return (1024 & this.bitField0) != 0;
    }

    public final boolean hasExtras() {
        return (2048 & this.bitField0) != 0;
    }

    public final boolean hasRatio() {
        return (4096 & this.bitField0) != 0;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final ByteString getKind() {
        return kind_;
    }

    public final String getName() {
        return name_;
    }

    /**
     * Returns the field itself, not a copy, so a reference taken before setItemAt replaces the
     * field with a mutable copy keeps pointing at the old list.
     */
    public final List getItemsList() {
        return items;
    }

    // Dispatches the message operation selected by the first argument.
    @Override
    protected final Object dynamicMethod(int operation, Object argument, Object extra) {
        // Operation 1 gives the memoized flag, 3 the message info, 4 a new message, 5 a
        // ScannerConfigBuilder and 6 the default instance; any other operation records whether
        // argument is non-null.
        int index = operation - 1;
        if (index != 0) {
            if (index != 2) {
                int initialized = 1;
                if (index != 3) {
                    if (index == 4) {
                        return new ScannerConfigBuilder(null);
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
                return new ScannerConfig();
            }
            // The schema objects include FormatValidator and SymbologyValidator, which reject
            // numbers their mappers turn into 0, and ScanItem.class twice.
            Object[] objects = {"", "", FormatValidator.VALIDATOR, "", "", "", SymbologyValidator.VALIDATOR, "", "", "", "", "", "",
                    "", ScanItem.class, "", "", ScanItem.class, "", "", "", "", "", "", "", ""};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }
}
