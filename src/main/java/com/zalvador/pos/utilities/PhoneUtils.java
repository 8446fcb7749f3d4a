/*
 * Validates, normalizes and formats phone numbers for a region code by wrapping the libphonenumber
 * PhoneNumberUtil singleton, and builds a sorted list of dialing regions with flag emoji. Most
 * number methods go through parsePhone, which returns null for blank or unparseable input, then
 * check validity and, in the mobile variants, that the type is MOBILE. On failure, E.164
 * normalization gives null, national formatting gives back the caller's text unchanged, and the
 * region helpers give an empty string. As-you-type formatting returns the new text together with a
 * caret offset into it.
 */
package com.zalvador.pos.utilities;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PhoneUtils {
    /**
     * Immutable row of the region list; dialCode carries the leading plus, e.g. "+44".
     */
    public static final class PhoneCountry {
        public final String isoCode;
        public final String dialCode;
        public final String flagEmoji;
        public final String displayName;

        public PhoneCountry(String isoCode, String dialCode, String flagEmoji, String displayName) {
            this.isoCode = isoCode;
            this.dialCode = dialCode;
            this.flagEmoji = flagEmoji;
            this.displayName = displayName;
        }
    }

    /**
     * Filled on the first call to getSupportedPhoneCountries and returned as-is afterwards, so
     * names stay in the default locale that was active on that first call.
     */
    private static List<PhoneCountry> supportedPhoneCountries;

    /**
     * Converts ISO 3166-1 alpha-2 country code to flag emoji.
     *
     * @param countryCode ISO 3166-1 alpha-2 country code (2 letters, case insensitive)
     * @return Country flag emoji as String, or empty string if input is not two characters long
     */
    public static String countryCodeToFlagEmoji(String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return "";
        }

        String emoji = countryCode.toUpperCase(Locale.US);
        // A regional indicator symbol lies at the same offset from U+1F1E6 as its letter from 'A';
        // for "us", 'U' is 0x55, 0x55 - 0x41 = 20, giving U+1F1FA, and 'S' gives U+1F1F8.
        int firstLetter = Character.codePointAt(emoji, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(emoji, 1) - 0x41 + 0x1F1E6;

        // Each indicator is outside the Basic Multilingual Plane, so toChars yields a surrogate
        // pair and the result is four chars long.
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    public static String getCountryDialCode(String countryCode) {
        if (countryCode == null || countryCode.trim().isEmpty()) {
            return "";
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // libphonenumber returns 0 for a region it does not know, which the next check turns
            // into an empty string; "US" yields 1 and so "+1".
            int dialCode = phoneUtil.getCountryCodeForRegion(countryCode.trim().toUpperCase(Locale.US));
            if (dialCode <= 0) {
                return "";
            }
            return "+" + dialCode;
        } catch (Exception e) {
            return "";
        }
    }

    public static List<PhoneCountry> getSupportedPhoneCountries() {
        if (supportedPhoneCountries != null) {
            return supportedPhoneCountries;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        List<PhoneCountry> countries = new ArrayList<>();

        // Regions with no dialing code are skipped; a region whose display name is blank falls
        // back to its ISO code.
        for (String isoCode : phoneUtil.getSupportedRegions()) {
            int dialCode = phoneUtil.getCountryCodeForRegion(isoCode);
            if (dialCode <= 0) {
                continue;
            }

            Locale countryLocale = new Locale("", isoCode);
            String displayName = countryLocale.getDisplayCountry(Locale.getDefault());
            if (displayName == null || displayName.trim().isEmpty()) {
                displayName = isoCode;
            }

            countries.add(new PhoneCountry(
                isoCode,
                "+" + dialCode,
                countryCodeToFlagEmoji(isoCode),
                displayName
            ));
        }

        // The sort is case-insensitive on the localized name, so the order depends on the default
        // locale, not on the ISO code.
        Collections.sort(countries, (first, second) -> first.displayName.compareToIgnoreCase(second.displayName));
        // The cached list is wrapped read-only because every caller receives the same instance.
        supportedPhoneCountries = Collections.unmodifiableList(countries);
        return supportedPhoneCountries;
    }

    public static PhoneCountry findPhoneCountry(String countryCode) {
        if (countryCode == null || countryCode.trim().isEmpty()) {
            return null;
        }

        // Trimming and upper-casing let " gb " match the stored "GB"; the search walks the cached
        // list in display-name order.
        String normalizedCode = countryCode.trim().toUpperCase(Locale.US);
        for (PhoneCountry phoneCountry : getSupportedPhoneCountries()) {
            if (phoneCountry.isoCode.equals(normalizedCode)) {
                return phoneCountry;
            }
        }

        return null;
    }

    private static Phonenumber.PhoneNumber parsePhone(String phone, String countryCode) {
        if (phone == null || phone.trim().isEmpty() || countryCode == null || countryCode.trim().isEmpty()) {
            return null;
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // The region is only the default; libphonenumber reads a number written with a leading
            // '+' by its own country code, so "+44..." parsed for "US" comes back as a UK number.
            return phoneUtil.parse(phone.trim(), countryCode.trim().toUpperCase());
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isMobileNumber(Phonenumber.PhoneNumber phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // Only the MOBILE type counts; a number the library classes as FIXED_LINE_OR_MOBILE is
        // rejected by every mobile variant below.
        return phoneUtil.getNumberType(phoneNumber) == PhoneNumberUtil.PhoneNumberType.MOBILE;
    }

    /**
     * Validates phone number using Google's libphonenumber library for the specified country.
     *
     * @param phone Phone number to validate
     * @param countryCode ISO 3166-1 alpha-2 country code (2 letters)
     * @return true if phone number is valid for the given country
     */
    public static boolean isValidPhone(String phone, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = parsePhone(phone, countryCode);
        if (phoneNumber == null) {
            return false;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        return phoneUtil.isValidNumber(phoneNumber);
    }

    public static boolean isValidMobilePhone(String phone, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = parsePhone(phone, countryCode);
        if (phoneNumber == null) {
            return false;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        return phoneUtil.isValidNumber(phoneNumber) && isMobileNumber(phoneNumber);
    }

    public static String normalizePhoneToE164(String phone, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = parsePhone(phone, countryCode);
        if (phoneNumber == null) {
            return null;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (!phoneUtil.isValidNumber(phoneNumber)) {
            return null;
        }

        // E.164 is '+', country code and national number with no spaces or punctuation.
        return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public static String normalizeMobilePhoneToE164(String phone, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = parsePhone(phone, countryCode);
        if (phoneNumber == null) {
            return null;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (!phoneUtil.isValidNumber(phoneNumber) || !isMobileNumber(phoneNumber)) {
            return null;
        }

        return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public static String formatPhoneNational(String phone, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = parsePhone(phone, countryCode);
        if (phoneNumber == null) {
            // Giving back the unchanged input lets callers show what the user typed when it cannot
            // be formatted.
            return phone;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (!phoneUtil.isValidNumber(phoneNumber)) {
            return phone;
        }

        return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    public static String formatMobilePhoneNational(String phone, String countryCode) {
        Phonenumber.PhoneNumber phoneNumber = parsePhone(phone, countryCode);
        if (phoneNumber == null) {
            return phone;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (!phoneUtil.isValidNumber(phoneNumber) || !isMobileNumber(phoneNumber)) {
            return phone;
        }

        return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }

    public static String getExampleNationalPhoneNumber(String countryCode) {
        if (countryCode == null || countryCode.trim().isEmpty()) {
            return "";
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // A MOBILE example is asked for, so the hint matches what the mobile validators
            // accept; a region without one, or an unknown region, yields an empty string.
            Phonenumber.PhoneNumber example = phoneUtil.getExampleNumberForType(
                    countryCode.trim().toUpperCase(),
                    PhoneNumberUtil.PhoneNumberType.MOBILE);

            if (example == null) {
                return "";
            }

            return phoneUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (Exception e) {
            return "";
        }
    }

    public static FormattedPhoneInput formatMobilePhoneAsYouType(String phone, int cursorPosition, String countryCode) {
        if (phone == null) {
            return new FormattedPhoneInput("", 0);
        }

        if (countryCode == null || countryCode.trim().isEmpty()) {
            int safeCursor = Math.max(0, Math.min(cursorPosition, phone.length()));
            return new FormattedPhoneInput(phone, safeCursor);
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String normalizedCountryCode = countryCode.trim().toUpperCase();

            Phonenumber.PhoneNumber parsed = parsePhone(phone, countryCode);
            // A complete valid mobile number is shown in national form with the caret at its end;
            // a complete valid non-mobile number is left exactly as typed; anything not yet valid
            // goes to the general as-you-type path.
            if (parsed != null && phoneUtil.isValidNumber(parsed)) {
                if (!isMobileNumber(parsed)) {
                    int safeCursor = Math.max(0, Math.min(cursorPosition, phone.length()));
                    return new FormattedPhoneInput(phone, safeCursor);
                }

                String formatted = phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                return new FormattedPhoneInput(formatted, formatted.length());
            }

            return formatPhoneAsYouType(phone, cursorPosition, countryCode);
        } catch (Exception e) {
            int safeCursor = Math.max(0, Math.min(cursorPosition, phone.length()));
            return new FormattedPhoneInput(phone, safeCursor);
        }
    }

    public static FormattedPhoneInput formatPhoneAsYouType(String phone, int cursorPosition, String countryCode) {
        if (phone == null) {
            return new FormattedPhoneInput("", 0);
        }

        if (countryCode == null || countryCode.trim().isEmpty()) {
            int safeCursor = Math.max(0, Math.min(cursorPosition, phone.length()));
            return new FormattedPhoneInput(phone, safeCursor);
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String normalizedCountryCode = countryCode.trim().toUpperCase();

            Phonenumber.PhoneNumber parsed = parsePhone(phone, countryCode);
            // Once the whole input parses as valid, the national format replaces incremental
            // formatting and the caret jumps to the end.
            if (parsed != null && phoneUtil.isValidNumber(parsed)) {
                String formatted = phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                return new FormattedPhoneInput(formatted, formatted.length());
            }

            AsYouTypeFormatter formatter = phoneUtil.getAsYouTypeFormatter(normalizedCountryCode);
            // Clearing ensures no digits from earlier input remain in the formatter before the
            // whole string is replayed.
            formatter.clear();

            String formatted = "";
            // The caret sits after the character at index cursorPosition - 1, so that index is the
            // last one whose output position is tracked; a caret of 0 is clamped to index 0.
            int rememberedCaretPosition = Math.max(0, cursorPosition - 1);

            for (int i = 0; i < phone.length(); i++) {
                char digit = phone.charAt(i);
                // Only digits and a leading '+' are fed, so spaces and dashes are dropped. The
                // formatter rebuilds all punctuation itself.
                if (Character.isDigit(digit) || (digit == '+' && formatted.isEmpty())) {
                    // Each call to inputDigitAndRememberPosition overwrites the remembered
                    // position, so the last digit fed at or before that index wins. Indexes count
                    // raw characters, punctuation included: in "555-1234" with the caret at 5,
                    // index 4 is '1', the fourth digit.
                    if (i <= rememberedCaretPosition) {
                        formatted = formatter.inputDigitAndRememberPosition(digit);
                    } else {
                        formatted = formatter.inputDigit(digit);
                    }
                }
            }

            // The remembered position is an offset in the formatted output, so the caret follows
            // the same digit even after spaces or brackets are inserted before it; a negative
            // value puts it at the end.
            int rememberedPosition = formatter.getRememberedPosition();
            int safeCursorPosition = rememberedPosition < 0
                    ? formatted.length()
                    : Math.max(0, Math.min(rememberedPosition, formatted.length()));

            return new FormattedPhoneInput(formatted, safeCursorPosition);
        } catch (Exception e) {
            int safeCursor = Math.max(0, Math.min(cursorPosition, phone.length()));
            return new FormattedPhoneInput(phone, safeCursor);
        }
    }

    /**
     * Result of as-you-type formatting: the text to show and the caret offset within that text.
     */
    public static final class FormattedPhoneInput {
        public final String text;
        public final int cursorPosition;

        public FormattedPhoneInput(String text, int cursorPosition) {
            this.text = text;
            this.cursorPosition = cursorPosition;
        }
    }
}
