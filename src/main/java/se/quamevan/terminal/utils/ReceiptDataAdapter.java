/*
 * Normalizes a receipt map in place before it is laid out. It picks a language, either the one
 * passed in or one guessed from the title of the date entry, and adds a signature entry when an
 * identity or merchant-name field is present. It then folds alternative keys onto one shared key
 * each, moves the title into the value for fields whose text sits in the title, and replaces
 * titles with text from the ReceiptTitles bundle for the chosen locale. Every step mutates the
 * same map, and transform runs them in an order that later steps rely on.
 */
package se.quamevan.terminal.utils;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import se.quamevan.terminal.model.ReceiptString;

public final class ReceiptDataAdapter {

    public static final String CONTACTLESS_VISA = "Visa Contactless";
    public static final String CONTACTLESS_OTHER = "Contactless";
    public static final String CANCELLATION = "cancellation";
    public static final String PURCHASE = "purchase";
    public static final String REFUND = "refund";
    public static final String MERCHANT_PAN = "masked_pan_merchant";

    public static final String SIGNATURE_TITLE = "signature";
    public static final String SIGNATURE_CARDHOLDER = "signature_cardholder";
    public static final String SIGNATURE_MERCHANT = "signature_merchant";
    public static final String SIGNATURE_LINE = "------------------------------";

    public static final String SIGNATURE_ID = "id_number";
    public static final String SIGNATURE_MERCHANT_NAME = "merchant_name";

    public static final String SIGNATURE_ACCEPT_DEBIT = "accept_debit";
    public static final String SIGNATURE_ACCEPT_REFUND = "accept_refund";

    private static final String SV = "sv";
    private static final String EN = "en";
    private static final String FI = "fi";

    private static final String DATE_SV = "Datum";
    private static final String DATE_EN = "Date";
    private static final String DATE_FI = "PVM";

    /**
     * fixMissingValues must run before fixInconsistentNames, because it looks for the id_number
     * and merchant_name keys that the renaming step removes. When langAuto is true the passed
     * language is ignored.
     */
    public void transform(Map<String, ReceiptString> receiptMap, String langauge, boolean langAuto) {

        String lang = langAuto ? guessMerchantLanguage(receiptMap) : langauge;

        fixMissingValues(receiptMap, lang, langAuto);

        fixInconsistentNames(receiptMap, lang);

        fixEnumerationValues(receiptMap, lang);

        fixReversedTitleAndValues(receiptMap, lang);

        fixMissingTitleLocalizations(receiptMap, lang);

        fixRedundantValues(receiptMap);
    }

    private void fixRedundantValues(Map<String, ReceiptString> receiptMap) {

        // Drops any entry whose key is this dash string, so it is never laid out as a line.
        receiptMap.remove(SIGNATURE_LINE);
    }

    /**
     * Adds a signature entry whose title and value come from the ReceiptTitles and ReceiptValues
     * bundles, replacing any existing one. With auto-detection and an id or id_number key the
     * value is the cardholder text. Otherwise an id or merchant_name key gives the merchant text,
     * and with neither nothing is added.
     */
    private void fixMissingValues(Map<String, ReceiptString> receiptMap, String lang, boolean langAutodetected) {

        Locale locale = getReceiptLocale(lang);

        ResourceBundle values = ResourceBundle.getBundle("ReceiptValues", locale);

        ResourceBundle titles = ResourceBundle.getBundle("ReceiptTitles", locale);

        if (langAutodetected && (receiptMap.containsKey("id") || receiptMap.containsKey("id_number"))) {
            receiptMap.put(SIGNATURE_TITLE, new ReceiptString(titles.getString(SIGNATURE_TITLE), values.getString(SIGNATURE_CARDHOLDER)));
            return;
        }

        if (receiptMap.containsKey("id") || receiptMap.containsKey("merchant_name")) {
            receiptMap.put(SIGNATURE_TITLE, new ReceiptString(titles.getString(SIGNATURE_TITLE), values.getString(SIGNATURE_MERCHANT)));
            return;
        }
    }

    /**
     * Each group collapses alternative keys onto one target in call order, so the last one present
     * wins: merchant_name over id_number, and cancellation over refund over purchase. After the
     * merge, copyTitleToValue and localizeTitle make the original title the printed value and put
     * a localized label in its place.
     */
    private void fixInconsistentNames(Map<String, ReceiptString> receiptMap, String lang) {

        renameReceiptString(receiptMap, SIGNATURE_ID, "id");
        renameReceiptString(receiptMap, SIGNATURE_MERCHANT_NAME, "id");
        copyTitleToValue(receiptMap, "id");
        localizeTitle(receiptMap, lang, "id");

        renameReceiptString(receiptMap, SIGNATURE_ACCEPT_DEBIT, "approval");
        renameReceiptString(receiptMap, SIGNATURE_ACCEPT_REFUND, "approval");
        copyTitleToValue(receiptMap, "approval");
        localizeTitle(receiptMap, lang, "approval");

        renameReceiptString(receiptMap, PURCHASE, "transaction_type");
        renameReceiptString(receiptMap, REFUND, "transaction_type");
        renameReceiptString(receiptMap, CANCELLATION, "transaction_type");
        copyTitleToValue(receiptMap, "transaction_type");
        localizeTitle(receiptMap, lang, "transaction_type");

        renameReceiptString(receiptMap, MERCHANT_PAN, "masked_pan");
        localizeTitle(receiptMap, lang, "masked_pan");

        renameReceiptString(receiptMap, CONTACTLESS_VISA, "contactless");
        renameReceiptString(receiptMap, CONTACTLESS_OTHER, "contactless");
        localizeTitle(receiptMap, lang, "contactless");
    }

    private void fixEnumerationValues(Map<String, ReceiptString> receiptMap, String lang) {

        // Same title-to-value then localize pattern, applied to keys whose names need no merging.
        copyTitleToValue(receiptMap, "CVM");
        localizeTitle(receiptMap, lang, "CVM");

        copyTitleToValue(receiptMap, "receipt_type");
        localizeTitle(receiptMap, lang, "receipt_type");

        copyTitleToValue(receiptMap, "entry_mode");
        localizeTitle(receiptMap, lang, "entry_mode");

        copyTitleToValue(receiptMap, "transaction_result");
        localizeTitle(receiptMap, lang, "transaction_result");
    }

    private void fixReversedTitleAndValues(Map<String, ReceiptString> receiptMap, String lang) {

        copyTitleToValue(receiptMap, "header");
        localizeTitle(receiptMap, lang, "header");

        copyTitleToValue(receiptMap, "footer");
        localizeTitle(receiptMap, lang, "footer");
    }

    private void fixMissingTitleLocalizations(Map<String, ReceiptString> receiptMap, String lang) {

        // These keys keep their values; only the title is swapped for the bundle text.
        localizeTitle(receiptMap, lang, "application_label");

        localizeTitle(receiptMap, lang, "brand_name");

        localizeTitle(receiptMap, lang, "incl_withdraw");

        localizeTitle(receiptMap, lang, "amount");
    }

    private void renameReceiptString(Map<String, ReceiptString> receiptMap, String oldKey, String newKey) {

        ReceiptString receiptString = receiptMap.get(oldKey);

        if (receiptString != null) {
            // Overwrites any entry already under newKey, then removes oldKey; if oldKey is absent
            // the map is left unchanged.
            receiptMap.put(newKey, new ReceiptString(receiptString.title, receiptString.value, receiptString.justification, receiptString.style));
            receiptMap.remove(oldKey);
        }
    }

    private void copyTitleToValue(Map<String, ReceiptString> receiptMap, String key) {

        ReceiptString receiptString = receiptMap.get(key);

        if (receiptString != null) {
            // The value becomes the title, while justification and style are kept; every caller
            // here then replaces the title through localizeTitle.
            receiptMap.put(key, new ReceiptString(receiptString.title, receiptString.title, receiptString.justification, receiptString.style));
        }
    }

    /**
     * Only present entries are touched. ResourceBundle.getString throws MissingResourceException
     * when the ReceiptTitles bundle for the locale has no text for the key.
     */
    private void localizeTitle(Map<String, ReceiptString> receiptMap, String lang, String key) {
        ReceiptString receiptString = receiptMap.get(key);
        if (receiptString != null) {
            Locale locale = getReceiptLocale(lang);
            ResourceBundle titles = ResourceBundle.getBundle("ReceiptTitles", locale);
            receiptMap.put(key, new ReceiptString(titles.getString(key), receiptString.value, receiptString.justification, receiptString.style));
        }
    }

    /**
     * Maps the three supported codes to a country-specific locale and anything else to en_US. lang
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private Locale getReceiptLocale(String lang) {
        switch (lang) {
            case SV:
                return new Locale("sv", "SE");

            case EN:
                return new Locale("en", "US");

            case FI:
                return new Locale("fi", "FI");
            default:
                return new Locale("en", "US");
        }
    }

    private String guessMerchantLanguage(Map<String, ReceiptString> receiptMap) {

        ReceiptString dateString = receiptMap.get("date");
        // The match is exact and case-sensitive: Datum gives sv, Date gives en and PVM gives fi,
        // while a title of DATE falls through to the default below.
        if (dateString != null && dateString.title != null && !dateString.title.isEmpty()) {
            switch (dateString.title) {
                case DATE_SV:
                    return SV;
                case DATE_EN:
                    return EN;
                case DATE_FI:
                    return FI;
            }
        }

        // Fall back to Swedish when the merchant language can't be detected
        return SV;
    }
}
