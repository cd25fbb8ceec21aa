/*
 * Declares the fields of one detected barcode: its box and corners, its format codes, its raw and
 * display values, and one typed getter per structured payload, each returning a BarcodeInfo nested
 * type or null.
 */
package barcodeapi;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import app.barcode.BarcodeInfo;

/** A detected barcode as the detector hands it to {@link BarcodeInfo}; any value may be absent. */
public interface BarcodeSource {
    @Nullable Rect getBoundingBox();

    /**
     * Like every object getter here, this may return null, so callers check before indexing or
     * reading.
     */
    @Nullable Point[] getCornerPoints();

    /** One of the format flags 1..4096, or 0 when unknown. */
    int getFormat();

    int getValueFormat();

    @Nullable byte[] getRawBytes();

    @Nullable String getDisplayValue();

    @Nullable BarcodeInfo.CalendarEvent getCalendarEvent();

    @Nullable BarcodeInfo.ContactInfo getContactInfo();

    @Nullable BarcodeInfo.DriverLicense getDriverLicense();

    @Nullable BarcodeInfo.EmailInfo getEmail();

    @Nullable BarcodeInfo.GeoPoint getGeoPoint();

    @Nullable BarcodeInfo.PhoneInfo getPhone();

    @Nullable BarcodeInfo.Sms getSms();

    @Nullable BarcodeInfo.UrlBookmark getUrl();

    @Nullable BarcodeInfo.WifiInfo getWifi();
}
