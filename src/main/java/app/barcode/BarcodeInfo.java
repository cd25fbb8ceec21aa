/*
 * Wraps a barcode detected by a BarcodeSource and exposes its decoded content, format and
 * on-screen geometry, alongside plain holder types for each structured payload: email, phone,
 * contact, Wi-Fi, URL, SMS, geo point, driver license and calendar event. Geometry is handled only
 * in the constructor, where the bounding box and corner points are read once and, given a matrix,
 * mapped into view coordinates before being stored. Every other getter reads from the source on
 * each call, with getFormat filtering codes and getRawBytes returning a copy. The nested holders
 * only store their constructor arguments and hand them back, with no checks and no copying.
 */
package app.barcode;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.mlkit.vision.common.internal.CommonConvertUtils;

import java.util.Arrays;
import java.util.List;

import barcodeapi.BarcodeSource;
import checks.Checks;

/** Holds information about a barcode found in the captured image. */
public class BarcodeInfo {

  /**
   * Every content getter delegates here on each call, so the wrapper holds none of the decoded
   * values itself and reports whatever the source returns at that moment.
   */
  private final BarcodeSource barcode;

  /**
   * Captured once at construction: in view coordinates when a matrix was given, otherwise as the
   * source reported it, and null when the source had none.
   */
  @Nullable private final Rect boundingBox;

  /**
   * Captured once at construction, with each point mapped by the same matrix as the box when one
   * was given.
   */
  @Nullable private final Point[] cornerPoints;

  /**
   * Delegates on each call and returns the source's object as is, without copying; the other
   * payload getters below work the same way.
   */
  public @Nullable CalendarEvent getCalendarEvent() {
    return barcode.getCalendarEvent();
  }

  public @Nullable ContactInfo getContactInfo() {
    return barcode.getContactInfo();
  }

  /**
   * Returns the stored array itself, unlike getRawBytes, so a caller writing into it changes what
   * later calls see.
   */
  public @Nullable Point[] getCornerPoints() {
    return cornerPoints;
  }

  public @Nullable DriverLicense getDriverLicense() {
    return barcode.getDriverLicense();
  }

  public @Nullable EmailInfo getEmail() {
    return barcode.getEmail();
  }

  /** Barcode format, or -1 when it is 0 or above 4096. */
  public int getFormat() {
    int format = barcode.getFormat();
    // Both tests together: 8192 gives -1, 0 gives -1 and 256 passes through as 256. A negative
    // code matches neither test and is returned unchanged.
    if (format > 4096) {
      return -1;
    }
    if (format == 0) {
      return -1;
    }
    return format;
  }

  public @Nullable GeoPoint getGeoPoint() {
    return barcode.getGeoPoint();
  }

  public @Nullable PhoneInfo getPhone() {
    return barcode.getPhone();
  }

  public @Nullable byte[] getRawBytes() {
    byte[] bytes = barcode.getRawBytes();
    // Each call makes a fresh copy of whatever array the source gives, so a caller that edits the
    // result does not touch the source's array; a null from the source stays null.
    return bytes != null ? Arrays.copyOf(bytes, bytes.length) : null;
  }

  public @Nullable String getDisplayValue() {
    return barcode.getDisplayValue();
  }

  public @Nullable Sms getSms() {
    return barcode.getSms();
  }

  public @Nullable UrlBookmark getUrl() {
    return barcode.getUrl();
  }

  public int getValueFormat() {
    // Passed through unfiltered, unlike getFormat, so no -1 mapping applies here.
    return barcode.getValueFormat();
  }

  public @Nullable WifiInfo getWifi() {
    return barcode.getWifi();
  }

  /** Wraps a detected barcode; its geometry is mapped through {@code previewToView} when one is given. */
  public BarcodeInfo(@NonNull BarcodeSource barcode, @Nullable Matrix previewToView) {
    // The checked source is stored, and the geometry reads below use the same parameter.
    this.barcode = Checks.checkNotNull(barcode);

    Rect boundingBox = barcode.getBoundingBox();
    // Mapping needs both the box and the matrix; with a null matrix the box is stored in the
    // source's own coordinates. The result of transformRect is not assigned, so the stored field
    // is the very Rect object the source returned.
    if (boundingBox != null && previewToView != null) {
      CommonConvertUtils.transformRect(boundingBox, previewToView);
    }
    this.boundingBox = boundingBox;

    Point[] cornerPoints = barcode.getCornerPoints();
    // Same rule as the box: skipped when either the array or the matrix is null, and the array
    // object from the source is the one stored.
    if (cornerPoints != null && previewToView != null) {
      CommonConvertUtils.transformPointArray(cornerPoints, previewToView);
    }
    this.cornerPoints = cornerPoints;
  }

  /** An email message. */
  public static class EmailInfo {

    /** Email type. */
    private final int type;

    /** Email address string. */
    @Nullable private final String address;

    /** Email subject. */
    @Nullable private final String subject;

    /** Email message body. */
    @Nullable private final String body;

    /**
     * All arguments are stored as given; type is an int code with no range check, and any of the
     * three strings may be null.
     */
    public EmailInfo(int type, @Nullable String address, @Nullable String subject, @Nullable String body) {
      this.type = type;
      this.address = address;
      this.subject = subject;
      this.body = body;
    }

    public @Nullable String getAddress() {
      return address;
    }

    public @Nullable String getBody() {
      return body;
    }

    public @Nullable String getSubject() {
      return subject;
    }

    public int getType() {
      return type;
    }
  }

  /** Phone info. */
  public static class PhoneInfo {

    /** Phone number string. */
    @Nullable private final String number;

    /** Phone type. */
    private final int type;

    /**
     * Stores the number and type code as given, with no validation.
     */
    public PhoneInfo(@Nullable String number, int type) {
      this.number = number;
      this.type = type;
    }

    public @Nullable String getNumber() {
      return number;
    }

    public int getType() {
      return type;
    }
  }

  /** A person's name. */
  public static class PersonName {

    /** Formatted name. */
    @Nullable private final String formattedName;

    /** Pronunciation of the name. */
    @Nullable private final String pronunciation;

    /** Person's name prefix. */
    @Nullable private final String prefix;

    /** Person's first name. */
    @Nullable private final String firstName;

    /** Middle name of the person. */
    @Nullable private final String middleName;

    /** Person's last name. */
    @Nullable private final String lastName;

    /** Person's name suffix. */
    @Nullable private final String suffix;

    /**
     * The seven parts are independent and nullable; nothing here derives formattedName from the
     * other parts, so it can disagree with them.
     */
    public PersonName(
        @Nullable String formattedName,
        @Nullable String pronunciation,
        @Nullable String prefix,
        @Nullable String firstName,
        @Nullable String middleName,
        @Nullable String lastName,
        @Nullable String suffix) {
      this.formattedName = formattedName;
      this.pronunciation = pronunciation;
      this.prefix = prefix;
      this.firstName = firstName;
      this.middleName = middleName;
      this.lastName = lastName;
      this.suffix = suffix;
    }

    public @Nullable String getFirstName() {
      return firstName;
    }

    public @Nullable String getFormattedName() {
      return formattedName;
    }

    public @Nullable String getLastName() {
      return lastName;
    }

    public @Nullable String getMiddleName() {
      return middleName;
    }

    public @Nullable String getPrefix() {
      return prefix;
    }

    public @Nullable String getPronunciation() {
      return pronunciation;
    }

    public @Nullable String getSuffix() {
      return suffix;
    }
  }

  /**
   * A Wi-Fi network configuration.
   */
  public static class WifiInfo {

    @Nullable private final String ssid;

    @Nullable private final String password;

    private final int encryptionType;

    /** Encryption type of the network. */
    public int getEncryptionType() {
      return encryptionType;
    }

    /**
     * Stores the three values as given; encryptionType is an int code that is not checked against
     * any set of values.
     */
    public WifiInfo(
        @Nullable String ssid, @Nullable String password, int encryptionType) {
      this.ssid = ssid;
      this.password = password;
      this.encryptionType = encryptionType;
    }

    public @Nullable String getPassword() {
      return password;
    }

    public @Nullable String getSsid() {
      return ssid;
    }
  }

  /** A bookmarked page. */
  public static class UrlBookmark {

    @Nullable private final String title;

    @Nullable private final String url;

    /**
     * Both values are kept as given, and the url string is not parsed or validated.
     */
    public UrlBookmark(@Nullable String title, @Nullable String url) {
      this.title = title;
      this.url = url;
    }

    public @Nullable String getTitle() {
      return title;
    }

    public @Nullable String getUrl() {
      return url;
    }
  }

  /** An sms message. */
  public static class Sms {

    @Nullable private final String phoneNumber;

    @Nullable private final String message;

    /**
     * Both values are kept as given, and the phone number is not normalised.
     */
    public Sms(@Nullable String phoneNumber, @Nullable String message) {
      this.phoneNumber = phoneNumber;
      this.message = message;
    }

    public @Nullable String getPhoneNumber() {
      return phoneNumber;
    }

    public @Nullable String getMessage() {
      return message;
    }
  }

  /** GPS coordinates. */
  public static class GeoPoint {

    private final double latitude;

    private final double longitude;

    /**
     * Stored without range checks, so a latitude outside -90..90 or a longitude outside -180..180
     * is kept as given.
     */
    public GeoPoint(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
    }

    public double getLatitude() {
      return latitude;
    }

    public double getLongitude() {
      return longitude;
    }
  }

  /**
   * A driver license.
   */
  public static class DriverLicense {

    @Nullable private final String documentType;

    @Nullable private final String firstName;

    @Nullable private final String middleName;

    @Nullable private final String lastName;

    @Nullable private final String gender;

    @Nullable private final String addressStreet;

    @Nullable private final String addressCity;

    @Nullable private final String addressState;

    @Nullable private final String addressZip;

    @Nullable private final String licenseNumber;

    @Nullable private final String issueDate;

    @Nullable private final String expiryDate;

    @Nullable private final String birthDate;

    @Nullable private final String issuingCountry;

    public @Nullable String getAddressCity() {
      return addressCity;
    }

    public @Nullable String getAddressState() {
      return addressState;
    }

    public @Nullable String getAddressStreet() {
      return addressStreet;
    }

    public @Nullable String getAddressZip() {
      return addressZip;
    }

    public @Nullable String getBirthDate() {
      return birthDate;
    }

    public @Nullable String getDocumentType() {
      return documentType;
    }

    public @Nullable String getExpiryDate() {
      return expiryDate;
    }

    public @Nullable String getFirstName() {
      return firstName;
    }

    public @Nullable String getGender() {
      return gender;
    }

    public @Nullable String getIssueDate() {
      return issueDate;
    }

    public @Nullable String getIssuingCountry() {
      return issuingCountry;
    }

    public @Nullable String getLastName() {
      return lastName;
    }

    public @Nullable String getLicenseNumber() {
      return licenseNumber;
    }

    public @Nullable String getMiddleName() {
      return middleName;
    }

    /**
     * Dates stay as the strings passed in and are never parsed. All fourteen parameters are
     * Strings, so callers must keep this exact order; swapping two of them, for example issueDate
     * and expiryDate, still compiles.
     */
    public DriverLicense(
        @Nullable String documentType,
        @Nullable String firstName,
        @Nullable String middleName,
        @Nullable String lastName,
        @Nullable String gender,
        @Nullable String addressStreet,
        @Nullable String addressCity,
        @Nullable String addressState,
        @Nullable String addressZip,
        @Nullable String licenseNumber,
        @Nullable String issueDate,
        @Nullable String expiryDate,
        @Nullable String birthDate,
        @Nullable String issuingCountry) {
      this.documentType = documentType;
      this.firstName = firstName;
      this.middleName = middleName;
      this.lastName = lastName;
      this.gender = gender;
      this.addressStreet = addressStreet;
      this.addressCity = addressCity;
      this.addressState = addressState;
      this.addressZip = addressZip;
      this.licenseNumber = licenseNumber;
      this.issueDate = issueDate;
      this.expiryDate = expiryDate;
      this.birthDate = birthDate;
      this.issuingCountry = issuingCountry;
    }
  }

  /**
   * A calendar event extracted from a barcode.
   */
  public static class CalendarEvent {

    @Nullable private final String summary;

    @Nullable private final String organizer;

    @Nullable private final String location;

    @Nullable private final String description;

    /** Status value. */
    @Nullable private final String status;

    /** Start DateTime. */
    @Nullable private final DateTime start;

    /** End DateTime. */
    @Nullable private final DateTime end;

    public @Nullable String getOrganizer() {
      return organizer;
    }

    public @Nullable DateTime getEnd() {
      return end;
    }

    public @Nullable String getLocation() {
      return location;
    }

    public @Nullable String getDescription() {
      return description;
    }

    public @Nullable DateTime getStart() {
      return start;
    }

    public @Nullable String getStatus() {
      return status;
    }

    public @Nullable String getSummary() {
      return summary;
    }

    /**
     * The first five parameters are all Strings, so swapping two of them still compiles. start and
     * end are not checked against each other.
     */
    public CalendarEvent(
        @Nullable String summary,
        @Nullable String organizer,
        @Nullable String location,
        @Nullable String description,
        @Nullable String status,
        @Nullable DateTime start,
        @Nullable DateTime end) {
      this.summary = summary;
      this.organizer = organizer;
      this.location = location;
      this.description = description;
      this.status = status;
      this.start = start;
      this.end = end;
    }
  }

  /**
   * A date and time read from a barcode.
   */
  public static class DateTime {

    /** The year. */
    private final int year;

    /** The month. */
    private final int month;

    /** The day of the month. */
    private final int day;

    /** The hour. */
    private final int hour;

    /** The minute. */
    private final int minute;

    /** The second. */
    private final int second;

    /** Whether the time is in UTC. */
    private final boolean utc;

    /** Raw value of the date string. */
    @Nullable private final String rawValue;

    public @Nullable String getRawValue() {
      return rawValue;
    }

    /**
     * The components are stored with no validation or normalisation, and nothing ties rawValue to
     * the numeric fields.
     */
    public DateTime(
        int year,
        int month,
        int day,
        int hour,
        int minute,
        int second,
        boolean utc,
        @Nullable String rawValue) {
      this.year = year;
      this.month = month;
      this.day = day;
      this.hour = hour;
      this.minute = minute;
      this.second = second;
      this.utc = utc;
      this.rawValue = rawValue;
    }
  }

  /**
   * Contact information.
   */
  public static class ContactInfo {

    /** Contact person's name. */
    @Nullable private final PersonName name;

    /** Contact person's organization. */
    @Nullable private final String organization;

    /** Contact person's title. */
    @Nullable private final String title;

    /** Contact person's phone numbers. */

    private final List<PhoneInfo> phones;

    /** Contact person's email addresses. */

    private final List<EmailInfo> emails;

    /** Contact person's urls. */

    private final List<String> urls;

    /** Contact person's addresses. */

    private final List<Address> addresses;

    /**
     * Like the other list getters, this returns the very list given to the constructor.
     */
    public @NonNull List<Address> getAddresses() {
      return addresses;
    }

    public @NonNull List<EmailInfo> getEmails() {
      return emails;
    }

    public @Nullable PersonName getName() {
      return name;
    }

    public @Nullable String getOrganization() {
      return organization;
    }

    public @NonNull List<PhoneInfo> getPhones() {
      return phones;
    }

    public @Nullable String getTitle() {
      return title;
    }

    public @NonNull List<String> getUrls() {
      return urls;
    }

    /**
     * The lists are kept by reference, not copied, so any change made through the caller's list or
     * through a getter's result shows on both sides.
     */
    public ContactInfo(
        @Nullable PersonName name,
        @Nullable String organization,
        @Nullable String title,
        @NonNull List<PhoneInfo> phones,
        @NonNull List<EmailInfo> emails,
        @NonNull List<String> urls,
        @NonNull List<Address> addresses) {
      this.name = name;
      this.organization = organization;
      this.title = title;
      this.phones = phones;
      this.emails = emails;
      this.urls = urls;
      this.addresses = addresses;
    }
  }

  /**
   * An address object.
   */
  public static class Address {

    /**
     * Address lines.
     */

    private final String[] addressLines;

    /**
     * Address type.
     */
    private final int type;

    public @NonNull String[] getAddressLines() {
      return addressLines;
    }

    public int getType() {
      return type;
    }

    /**
     * The array is kept by reference, so a change made through getAddressLines or through the
     * caller's array shows in both.
     */
    public Address(int type, @NonNull String[] addressLines) {
      this.type = type;
      this.addressLines = addressLines;
    }
  }
}
