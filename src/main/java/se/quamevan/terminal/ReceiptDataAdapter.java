/*
 * Normalises a parsed receipt map in place before layout. Entries that arrive under several
 * alternative keys are moved to one common key, and enumeration-like entries get their title
 * copied into the value. Titles are then replaced with strings from the ReceiptTitles bundle for
 * the receipt's language. transform runs every step in a fixed order on the shared map, choosing
 * the language once, either from the caller or guessed from the date title. That language is
 * mapped to a Locale for each bundle lookup, and a missing bundle key surfaces as a
 * MissingResourceException from ResourceBundle.getString.
 */
package se.quamevan.terminal;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import se.quamevan.terminal.model.ReceiptString;

/**
 * This Adapter modifies the parsed values of a receipt.
 * Keys are renamed to a common set, enumeration values are taken from their titles
 * and titles are localized.
 */
class ReceiptDataAdapter {
    private static final String SV = "sv";
    private static final String EN = "en";
    private static final String FI = "fi";

    /**
     * Matched exactly, case included, against the title of the "date" entry to guess the language.
     */
    private static final String DATE_SV = "Datum";
    private static final String DATE_FI = "PVM";
    private static final String DATE_EN = "Date";

    public static final String PURCHASE = "purchase";
    public static final String REFUND = "refund";
    public static final String CANCELLATION = "cancellation";

    public static final String CONTACTLESS_VISA = "Visa Contactless";
    public static final String CONTACTLESS_OTHER = "Contactless";

    public static final String MERCHANT_PAN = "masked_pan_merchant";

    public static final String SIGNATURE_TITLE = "signature";
    public static final String SIGNATURE_ACCEPT_DEBIT = "accept_debit";
    public static final String SIGNATURE_ACCEPT_REFUND = "accept_refund";
    public static final String SIGNATURE_ID = "id_number";
    public static final String SIGNATURE_MERCHANT_NAME = "merchant_name";
    public static final String SIGNATURE_CARDHOLDER = "signature_cardholder";
    public static final String SIGNATURE_MERCHANT = "signature_merchant";

    /**
     * Used as a map key, not only as text: an entry keyed by this dash line is dropped at the end
     * of transform.
     */
    public static final String SIGNATURE_LINE = "------------------------------";

    /**
     *
     * @param data String map of the values
     *
     * @param language specified language
     *
     * @param guessLanguage whether to ignore specified language and guess the language based on the receipt contents
     */
    public void transform(Map<String, ReceiptString> data, String language, boolean guessLanguage) {
        // The guessed language replaces the argument for every later step. Without guessing,
        // language must be non-null, because the switch in getReceiptLocale throws
        // NullPointerException on null.
        if (guessLanguage) {
            language = guessMerchantLanguage(data);
        }

        // Must run before fixInconsistentNames, because it tests the original keys id_number and
        // merchant_name, which the renames below remove.
        fixMissingValues(data, language, guessLanguage);

        fixInconsistentNames(data, language);
        fixEnumerationValues(data, language);
        fixReversedTitleAndValues(data, language);
        fixMissingTitleLocalizations(data, language);
        fixRedundantValues(data);
    }

    private void fixRedundantValues(Map<String, ReceiptString> data) {
        data.remove(SIGNATURE_LINE);
    }

    private void fixMissingValues(Map<String, ReceiptString> data, String language, boolean guessLanguage) {
        ResourceBundle bundle = ResourceBundle.getBundle("ReceiptValues", getReceiptLocale(language));
        ResourceBundle titles = ResourceBundle.getBundle("ReceiptTitles", getReceiptLocale(language));

        // With guessing on, an id or id_number entry yields the cardholder signature text, while
        // merchant_name alone falls to the second branch and yields the merchant text. Without
        // guessing, id or merchant_name yields the merchant text. Either way the new entry
        // overwrites any existing "signature" entry.
        if (guessLanguage && (data.containsKey("id") || data.containsKey(SIGNATURE_ID))) {
            data.put(SIGNATURE_TITLE, new ReceiptString(titles.getString(SIGNATURE_TITLE),
                    bundle.getString(SIGNATURE_CARDHOLDER)));
        } else if (data.containsKey("id") || data.containsKey(SIGNATURE_MERCHANT_NAME)) {
            data.put(SIGNATURE_TITLE, new ReceiptString(titles.getString(SIGNATURE_TITLE),
                    bundle.getString(SIGNATURE_MERCHANT)));
        }
    }

    private void fixInconsistentNames(Map<String, ReceiptString> data, String language) {
        // Several source keys collapse into one target, and when two are present the later rename
        // overwrites the earlier, so merchant_name wins over id_number for "id". For example, a
        // "purchase" entry titled T becomes transaction_type with value T and the ReceiptTitles
        // text for transaction_type as its title.
        renameReceiptString(data, SIGNATURE_ID, "id");
        renameReceiptString(data, SIGNATURE_MERCHANT_NAME, "id");
        copyTitleToValue(data, "id");
        localizeTitle(data, language, "id");

        renameReceiptString(data, SIGNATURE_ACCEPT_DEBIT, "approval");
        renameReceiptString(data, SIGNATURE_ACCEPT_REFUND, "approval");
        copyTitleToValue(data, "approval");
        localizeTitle(data, language, "approval");

        renameReceiptString(data, PURCHASE, "transaction_type");
        renameReceiptString(data, REFUND, "transaction_type");
        renameReceiptString(data, CANCELLATION, "transaction_type");
        copyTitleToValue(data, "transaction_type");
        localizeTitle(data, language, "transaction_type");

        // The PAN and contactless entries keep their values; only their key and title change.
        renameReceiptString(data, MERCHANT_PAN, "masked_pan");
        localizeTitle(data, language, "masked_pan");

        renameReceiptString(data, CONTACTLESS_VISA, "contactless");
        renameReceiptString(data, CONTACTLESS_OTHER, "contactless");
        localizeTitle(data, language, "contactless");
    }

    private void fixEnumerationValues(Map<String, ReceiptString> data, String language) {
        // These entries carry the enumeration text in their received title, so it is copied into
        // the value before the title is replaced by the localized label.
        copyTitleToValue(data, "CVM");
        localizeTitle(data, language, "CVM");

        copyTitleToValue(data, "receipt_type");
        localizeTitle(data, language, "receipt_type");

        copyTitleToValue(data, "entry_mode");
        localizeTitle(data, language, "entry_mode");

        copyTitleToValue(data, "transaction_result");
        localizeTitle(data, language, "transaction_result");
    }

    private void fixReversedTitleAndValues(Map<String, ReceiptString> data, String language) {
        // Header and footer arrive with the printable text in the title, so the same
        // copy-then-localize pair moves it into the value.
        copyTitleToValue(data, "header");
        localizeTitle(data, language, "header");

        copyTitleToValue(data, "footer");
        localizeTitle(data, language, "footer");
    }

    private void fixMissingTitleLocalizations(Map<String, ReceiptString> data, String language) {
        localizeTitle(data, language, "application_label");
        localizeTitle(data, language, "brand_name");
        localizeTitle(data, language, "incl_withdraw");
        localizeTitle(data, language, "amount");
    }

    //region helpers

    private void renameReceiptString(Map<String, ReceiptString> data, String key, String newKey) {
        // The new key receives a fresh ReceiptString with the same four fields, replacing any
        // entry already under newKey; an absent key leaves the map unchanged.
        ReceiptString oldData = data.get(key);

        if (oldData != null) {
            data.put(newKey, new ReceiptString(oldData.title, oldData.value, oldData.justification, oldData.style));

            data.remove(key);
        }
    }

    /**
     * Replaces the value of the entry with its title
     */
    private void copyTitleToValue(Map<String, ReceiptString> data, String key) {
        ReceiptString node = data.get(key);

        if (node != null) {
            data.put(key, new ReceiptString(node.title, node.title, node.justification, node.style));
        }
    }

    /**
     * Replaces the title of the entry with the one localized for the given language
     */
    private void localizeTitle(Map<String, ReceiptString> data, String language, String key) {
        ReceiptString node = data.get(key);

        if (node != null) {
            // The map key doubles as the bundle key, so every key localized here needs an entry in
            // ReceiptTitles.
            ResourceBundle localeTitle = ResourceBundle.getBundle("ReceiptTitles", getReceiptLocale(language));
            data.put(key, new ReceiptString(localeTitle.getString(key), node.value, node.justification, node.style));
        }
    }

    private Locale getReceiptLocale(String language) {
        // Unrecognised codes fall back to en_US, the same as "en".
        switch (language) {
            case SV:
                return new Locale(SV, "SE");
            case EN:
                return new Locale(EN, "US");
            case FI:
                return new Locale(FI, "FI");
            default:
                return new Locale(EN, "US");
        }
    }

    private String guessMerchantLanguage(Map<String, ReceiptString> data) {
        ReceiptString node = data.get("date");

        // A missing, blank or unknown date title defaults to Swedish; for example, a title "PVM"
        // gives "fi" and "Date" gives "en".
        if (node==null || node.title == null || node.title.isEmpty()) {
            return SV;
        }

        switch (node.title) {
            case DATE_SV:
                return SV;
            case DATE_EN:
                return EN;
            case DATE_FI:
                return FI;
            default:
                return SV;
        }
    }
    //endregion
}
