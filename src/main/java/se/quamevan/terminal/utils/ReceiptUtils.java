/*
 * Turns a receipt JSON object into a normalized map and then into an ordered list of printable
 * lines. parseToReceiptMap hands the map from the JSON node to ReceiptDataAdapter, which rewrites
 * it in place. parseToReceipt then takes known keys from that map in a fixed print order, skipping
 * entries with a missing or empty value, and inserts blank lines and dashed signature rules
 * between sections. createQuamevanStringList converts the finished lines one by one.
 */
package se.quamevan.terminal.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.quamevan.terminal.json.JSONObject;
import se.quamevan.terminal.model.QuamevanString;
import se.quamevan.terminal.model.ReceiptString;

public final class ReceiptUtils {

    public static Map<String, ReceiptString> parseToReceiptMap(final JSONObject receiptNode, final String lang, final boolean langAuto) {

        Map<String, ReceiptString> receiptMap = receiptNode.toMap();

        new ReceiptDataAdapter().transform(receiptMap, lang, langAuto);

        return receiptMap;
    }

    /**
     * Lines follow the order of the calls below, not the map's order, and keys never named here
     * are left out. With skipTitle true only the value is printed, which for keys such as header
     * and transaction_type is the former title that ReceiptDataAdapter moved there.
     */
    public static List<ReceiptString> parseToReceipt(final Map<String, ReceiptString> receiptMap, final boolean isForTms, final int receiptLength) {

        final List<ReceiptString> receipt = new ArrayList<>();

        // The blank line after the header is added only when a header line was printed.
        if (getReceiptStringFromMap(receipt, receiptMap, "header", true, ReceiptString.Justification.Center, ReceiptString.Style.Normal)) {
            emptyString(receipt);
        }

        getReceiptStringFromMap(receipt, receiptMap, "contactless", true);
        getReceiptStringFromMap(receipt, receiptMap, "application_label", true);
        getReceiptStringFromMap(receipt, receiptMap, "masked_pan", true);
        getReceiptStringFromMap(receipt, receiptMap, "AID");
        getReceiptStringFromMap(receipt, receiptMap, "TVR");
        getReceiptStringFromMap(receipt, receiptMap, "TSI");
        getReceiptStringFromMap(receipt, receiptMap, "TC");
        emptyString(receipt);
        getReceiptStringFromMap(receipt, receiptMap, "transaction_type", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        getReceiptStringFromMap(receipt, receiptMap, "transaction_result", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        getReceiptStringFromMap(receipt, receiptMap, "amount", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        emptyString(receipt);

        // A blank line follows the withdrawal line only when no incl_tip key exists, so a
        // withdrawal and a tip share the blank added after the tip. The check is on key presence:
        // an incl_tip entry with an empty value prints nothing and still suppresses this blank.
        if (getReceiptStringFromMap(receipt, receiptMap, "incl_withdraw")) {
            if (!receiptMap.containsKey("incl_tip")) {
                emptyString(receipt);
            }
        }

        if (getReceiptStringFromMap(receipt, receiptMap, "incl_tip")) {
            emptyString(receipt);
        }

        // receiptLength sets the width of the dashed rules in the signature block.
        addSignatureSection(receipt, receiptMap, isForTms, receiptLength);

        getReceiptStringFromMap(receipt, receiptMap, "authorization_no");
        getReceiptStringFromMap(receipt, receiptMap, "archive_id");
        getReceiptStringFromMap(receipt, receiptMap, "date");
        getReceiptStringFromMap(receipt, receiptMap, "time");
        getReceiptStringFromMap(receipt, receiptMap, "receipt_number");
        getReceiptStringFromMap(receipt, receiptMap, "entry_mode");
        getReceiptStringFromMap(receipt, receiptMap, "CVM");
        getReceiptStringFromMap(receipt, receiptMap, "merchant_id");
        getReceiptStringFromMap(receipt, receiptMap, "brand_name");

        emptyString(receipt);
        getReceiptStringFromMap(receipt, receiptMap, "receipt_type", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        emptyString(receipt);

        return receipt;
    }

    private static void emptyString(final List<ReceiptString> receipt) {
        // A blank line is an entry with an empty title and a newline as its value.
        receipt.add(new ReceiptString("", "\n"));
    }

    /**
     * Prints the approval text and then, for each of the signature and id entries, four blank
     * lines and a dashed rule above the value, shown without its title. A single trailing blank
     * line is added if any of the three produced output.
     */
    private static void addSignatureSection(List<ReceiptString> receipt, final Map<String, ReceiptString> receiptMap, boolean isForTms, int receiptLength) {

        boolean didAddSignatureLine = getReceiptStringFromMap(receipt, receiptMap, "approval", true);

        // This lookup only tests for a non-empty value, so the blank lines and rule are never
        // added without the line they frame.
        ReceiptString signatureValue = parseNodeToReceiptString(receiptMap, "signature", false);
        if (signatureValue != null) {

            emptyString(receipt);
            emptyString(receipt);
            emptyString(receipt);
            emptyString(receipt);
            dashes(receipt, receiptLength);

            getReceiptStringFromMap(receipt, receiptMap, "signature", true);

            didAddSignatureLine = true;
        }

        ReceiptString idString = parseNodeToReceiptString(receiptMap, "id", false);
        if (idString != null) {
            emptyString(receipt);
            emptyString(receipt);
            emptyString(receipt);
            emptyString(receipt);
            dashes(receipt, receiptLength);
            getReceiptStringFromMap(receipt, receiptMap, "id", true);
            didAddSignatureLine = true;
        }

        if (didAddSignatureLine) {
            emptyString(receipt);
        }
    }

    /**
     * Builds a row of receiptLength dashes; for example 32 gives a 32-character rule. Zero or -1
     * gives an empty row, and a value below -1 makes the StringBuilder capacity negative, so the
     * constructor throws NegativeArraySizeException.
     */
    private static void dashes(List<ReceiptString> receipt, int receiptLength) {

        StringBuilder sb = new StringBuilder(receiptLength + 1);
        for (int i = 0; i < receiptLength; i++) {
            sb.append("-");
        }

        receipt.add((new ReceiptString("", sb.toString())));
    }

    /**
     * Returns null for an absent entry or a null or empty value, which callers read as print
     * nothing. Otherwise it returns a new left-justified, normal-style line, with an empty title
     * when skipTitle is true.
     */
    private static ReceiptString parseNodeToReceiptString(final Map<String, ReceiptString> receiptMap, final String key, final boolean skipTitle) {

        final ReceiptString resultString = receiptMap.get(key);

        String value;
        if (resultString == null || (value = resultString.value) == null || value.isEmpty()) {
            return null;
        }

        return new ReceiptString(skipTitle ? "" : resultString.title, value, ReceiptString.Justification.Left, ReceiptString.Style.Normal);
    }

    /**
     * Same checks as the overload above, but with justification and style chosen by the caller.
     */
    private static ReceiptString parseNodeToReceiptString(final Map<String, ReceiptString> receiptMap, final String key, final boolean skipTitle, ReceiptString.Justification justification, ReceiptString.Style style) {

        final ReceiptString resultString = receiptMap.get(key);

        String value;
        if (resultString == null || (value = resultString.value) == null || value.isEmpty()) {
            return null;
        }

        return new ReceiptString(skipTitle ? "" : resultString.title, value, justification, style);
    }

    /**
     * The shorter overloads default to left justification and normal style, and this
     * three-argument form also keeps the title. The boolean result tells callers whether a line
     * was appended, which decides where blank lines go.
     */
    private static boolean getReceiptStringFromMap(final List<ReceiptString> receipt, final Map<String, ReceiptString> receiptMap, final String key) {
        return getReceiptStringFromMap(receipt, receiptMap, key, false, ReceiptString.Justification.Left, ReceiptString.Style.Normal);
    }

    private static boolean getReceiptStringFromMap(final List<ReceiptString> receipt, final Map<String, ReceiptString> receiptMap, final String key, final boolean skipTitle) {
        return getReceiptStringFromMap(receipt, receiptMap, key, skipTitle, ReceiptString.Justification.Left, ReceiptString.Style.Normal);
    }

    private static boolean getReceiptStringFromMap(final List<ReceiptString> receipt, final Map<String, ReceiptString> receiptMap, final String key, final boolean skipTitle, ReceiptString.Justification justification, ReceiptString.Style style) {

        ReceiptString resultString = parseNodeToReceiptString(receiptMap, key, skipTitle, justification, style);
        if (resultString != null) {
            receipt.add(resultString);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts each line with QuamevanString.valueOf into a new list in input order; an empty
     * input gives an empty list.
     */
    public static List<QuamevanString> createQuamevanStringList(final List<ReceiptString> receiptStrings) {

        List<QuamevanString> quamevanStrings = new ArrayList<>();

        for (final ReceiptString receiptString : receiptStrings) {
            quamevanStrings.add(QuamevanString.valueOf(receiptString));
        }

        return quamevanStrings;
    }
}
