/*
 * Declares EnumLiteMap but defines no members of its own.
 */
package scanner.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.EnumLiteMap;

final class ScanFormatValidator implements EnumLiteMap {
}
