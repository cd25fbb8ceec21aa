/*
 * Tests the ScannerConfig and BarcodeOptions message classes, starting with the values their
 * getters give on default instances. Stored numbers that are known read back as n + 1, and all
 * others read back as 1. Fields are set by reflection to reach states the public API doesn't
 * offer. As the casts show, dynamicMethod(4, ...) yields a new message and dynamicMethod(5, ...)
 * yields a builder. The builder test checks that a write copies a shared, unmodifiable item list
 * once and then edits the builder's own copy in place.
 */
package scanner.config;

import static org.junit.Assert.*;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Geometry;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufList;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

/** Scanner config messages: defaults, number fallbacks and the builder's copy-before-write. */
public class ScannerConfigTest {
    /** A repeated field the runtime marks as not modifiable (its set still works, to catch a missed copy). */
    static class FixedList extends ArrayList<Object> implements ProtobufList<Object> {
        /**
         * ArrayList supplies every list method; only this flag differs from an ordinary modifiable
         * list.
         */
        @Override
        public boolean isModifiable() {
            return false;
        }
    }

    @Test
    public void gettersGiveDefaultsAndUnknownNumbersFallBackToOne() {
        BarcodeOptions options = BarcodeOptions.getDefaultInstance();
        assertEquals("", options.getLabel());
        assertEquals("", options.getText());
        assertEquals(1, options.getMode());
        // Unset message fields give each type's shared default instance, so these checks use
        // assertSame rather than equals.
        ScannerConfig config = ScannerConfig.DEFAULT_INSTANCE;
        assertEquals(1, config.getFormat());
        assertEquals(1, config.getSourceType());
        assertSame(options, config.getOptions());
        assertSame(ZoomSettings.getDefaultInstance(), config.getZoom());
        assertSame(BarcodeTypeList.getDefaultInstance(), config.getBarcodeTypes());
        assertSame(Geometry.getDefaultInstance(), config.getGeometry());
        assertFalse(config.hasHeader() || config.hasZoom() || config.hasRatio());
        assertEquals(0, config.getItemsCount());
        assertEquals("", config.getName());

        // Known numbers n give n + 1; unknown ones fall back to 1.
        ScannerConfig numbered = (ScannerConfig) config.dynamicMethod(4, null, null);
        BarcodeOptions moded = (BarcodeOptions) options.dynamicMethod(4, null, null);
        ReflectionHelpers.setField(numbered, "formatValue", 13);
        ReflectionHelpers.setField(numbered, "sourceType", 4);
        ReflectionHelpers.setField(moded, "mode", 2);
        // Worked values: formatValue 13 reads as 14, sourceType 4 as 5, and mode 2 as 3.
        assertEquals(14, numbered.getFormat());
        assertEquals(5, numbered.getSourceType());
        assertEquals(3, moded.getMode());
        // 14 for format, -1 for sourceType and 3 for mode are not known numbers, so each reads as
        // 1.
        ReflectionHelpers.setField(numbered, "formatValue", 14);
        ReflectionHelpers.setField(numbered, "sourceType", -1);
        ReflectionHelpers.setField(moded, "mode", 3);
        assertEquals(1, numbered.getFormat());
        assertEquals(1, numbered.getSourceType());
        assertEquals(1, moded.getMode());
    }

    /**
     * The builder still shares the message it built, whose item list is marked unmodifiable.
     * setItem must therefore copy the message and the list before writing. The built message keeps
     * a, b, while the builder's copy changes.
     */
    @Test
    public void setItemReplacesOnACopyLeavingTheBuiltMessageAlone() {
        ScanItem a = item(), b = item(), c = item(), d = item();
        ScannerConfig built = (ScannerConfig) ScannerConfig.DEFAULT_INSTANCE.dynamicMethod(4, null, null);
        FixedList items = new FixedList();
        items.addAll(Arrays.asList(a, b));
        // The field is assigned directly, so the built message holds the list marked unmodifiable.
        built.items = items;
        ScannerConfigBuilder builder = (ScannerConfigBuilder) built.dynamicMethod(5, null, null);
        // As after build(): the builder still shares the message it built.
        ReflectionHelpers.setField(builder, "instance", built);
        ReflectionHelpers.setField(builder, "isBuilt", true);

        // setItem returns the builder itself, for chaining.
        assertSame(builder, builder.setItem(1, c));

        assertEquals(Arrays.asList(a, b), built.getItemsList());
        ScannerConfig edited = ReflectionHelpers.getField(builder, "instance");
        // The builder swapped in a new message rather than editing the shared one.
        assertNotSame(built, edited);
        List<?> list = edited.getItemsList();
        assertEquals(Arrays.asList(a, c), list);
        // Now the list is the builder's own: the next write changes it in place.
        builder.setItem(0, d);
        // The same list object means no second copy is made once the builder owns the list.
        assertSame(list, edited.getItemsList());
        assertEquals(Arrays.asList(d, c), list);
        assertEquals(Arrays.asList(a, b), built.getItemsList());
    }

    private static ScanItem item() {
        return new ScanItem();
    }
}
