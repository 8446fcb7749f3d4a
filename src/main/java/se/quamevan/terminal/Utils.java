/*
 * Holds static helpers for two paths. The big-endian readers and tlvToMap decode binary input, the
 * latter into a tag-to-string map. For receipts, parseToReceiptMap turns a JSONObject into a
 * key-to-ReceiptString map and normalises it in place with ReceiptDataAdapter. parseToReceipt then
 * walks a fixed list of keys to build the printable lines. It skips any key whose value is missing
 * or empty and inserts blank lines and dash signature lines between sections.
 */
package se.quamevan.terminal;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.quamevan.terminal.json.JSONObject;
import se.quamevan.terminal.model.ReceiptString;
import se.quamevan.terminal.utils.ReceiptDataAdapter;

public class Utils {

    /**
     * UTF-8, used to decode TLV tags, lengths and values.
     */
    public static final Charset CHARSET = Charset.forName("UTF8");

    public static final int ARRAY_SIZE = 4096;
    public static final int CODE_INDEX = 0;
    /**
     * Bytes skipped at the start of a TLV message before the first entry.
     */
    public static final int HEAD_LENGTH = 3;
    /**
     * Byte widths of an entry's tag and of its decimal length field.
     */
    private static final int TAG = 2;
    private static final int LENGTH = 3;

    private Utils() {
    }

    /**
     * Advances buf's position by size and throws BufferUnderflowException when fewer bytes remain.
     */
    public static byte[] readByteArray(ByteBuffer buf, int size) {
        byte[] bytes = new byte[size];
        buf.get(bytes);
        return bytes;
    }

    public static byte readByte(ByteBuffer buf) {
        return ByteBuffer.wrap(readByteArray(buf, 1)).get();
    }

    /**
     * @return a 2 byte short
     */
    public static short readShort(ByteBuffer buf) {
        // Wrapping the copied bytes uses the default big-endian order, whatever order buf is set
        // to; for example, bytes 0x01 0x02 give 258.
        return ByteBuffer.wrap(readByteArray(buf, 2)).getShort();
    }

    /**
     * @return a 4 byte int
     */
    public static int readInt(ByteBuffer buf) {
        return ByteBuffer.wrap(readByteArray(buf, 4)).getInt();
    }

    public static Map<String, String> tlvToMap(byte[] tlvMessage) {
        Map<String, String> data = new HashMap<>();
        // Each entry after the header is a two-byte tag, a three-digit ASCII decimal length, then
        // that many value bytes. For "AB005hello" the key is "AB", the length 5 and the value
        // "hello", and index moves ten bytes. A message of three bytes or fewer yields an empty
        // map, and a repeated tag keeps the last value.
        int index = HEAD_LENGTH;
        while (index < tlvMessage.length) {
            if (tlvMessage.length - index < TAG + LENGTH) {
                throw new IllegalArgumentException("Truncated TLV entry at index " + index);
            }
            // Java evaluates arguments left to right, so the start argument reads index before the
            // increment in the end argument, and each copy consumes exactly its field.
            String key = new String(Arrays.copyOfRange(tlvMessage, index, index += TAG), CHARSET);
            // A length field that is not a decimal number throws NumberFormatException. A signed
            // one such as "-01" parses to -1, which the check below rejects.
            int valueLength = Integer.parseInt(new String(Arrays.copyOfRange(tlvMessage, index, index += LENGTH), CHARSET));
            if (valueLength < 0 || valueLength > tlvMessage.length - index) {
                throw new IllegalArgumentException("Invalid TLV length " + valueLength + " for tag " + key);
            }
            // The length counts bytes, not characters, so a multi-byte UTF-8 value decodes to
            // fewer characters.
            String value = new String(Arrays.copyOfRange(tlvMessage, index, index += valueLength), CHARSET);
            Logger.log("TLV", String.format("%s %d %s", key, valueLength, value));
            data.put(key, value);
        }
        return data;
    }

    public static Map<String, ReceiptString> parseToReceiptMap(JSONObject jsonObject, String language, boolean guessLanguage) {
        // The adapter mutates this same map, which is then returned.
        Map<String, ReceiptString> data = jsonObject.toMap();

        ReceiptDataAdapter receiptAdapter = new ReceiptDataAdapter();
        receiptAdapter.transform(data, language, guessLanguage);
        return data;
    }

    public static List<ReceiptString> parseToReceipt(Map<String, ReceiptString> data, boolean addSignatures, int signLineWidth) {
        List<ReceiptString> resultList = new ArrayList<>();
        // The header is printed centred without its title and is followed by a blank line only
        // when present.
        if (getReceiptStringFromMap(resultList, data, "header", true, ReceiptString.Justification.Center, ReceiptString.Style.Normal))
            emptyString(resultList);
        getReceiptStringFromMap(resultList, data, "contactless", true);
        getReceiptStringFromMap(resultList, data, "application_label", true);
        getReceiptStringFromMap(resultList, data, "masked_pan", true);
        getReceiptStringFromMap(resultList, data, "AID");
        getReceiptStringFromMap(resultList, data, "TVR");
        getReceiptStringFromMap(resultList, data, "TSI");
        getReceiptStringFromMap(resultList, data, "TC");
        emptyString(resultList);
        getReceiptStringFromMap(resultList, data, "transaction_type", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        getReceiptStringFromMap(resultList, data, "transaction_result", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        getReceiptStringFromMap(resultList, data, "amount", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        emptyString(resultList);
        // the blank line after the withdrawal is only added when no tip line follows
        if (getReceiptStringFromMap(resultList, data, "incl_withdraw") && !data.containsKey("incl_tip")) {
            emptyString(resultList);
        }

        // A tip line gets its own trailing blank line.
        if (getReceiptStringFromMap(resultList, data, "incl_tip")) emptyString(resultList);
        addSignatureSection(resultList, data, addSignatures, signLineWidth);
        getReceiptStringFromMap(resultList, data, "authorization_no");
        getReceiptStringFromMap(resultList, data, "archive_id");
        getReceiptStringFromMap(resultList, data, "date");
        getReceiptStringFromMap(resultList, data, "time");
        getReceiptStringFromMap(resultList, data, "receipt_number");
        getReceiptStringFromMap(resultList, data, "entry_mode");
        getReceiptStringFromMap(resultList, data, "CVM");
        getReceiptStringFromMap(resultList, data, "merchant_id");
        getReceiptStringFromMap(resultList, data, "brand_name");
        emptyString(resultList);
        getReceiptStringFromMap(resultList, data, "receipt_type", true, ReceiptString.Justification.Center, ReceiptString.Style.Bold);
        emptyString(resultList);
        return resultList;
    }

    private static void emptyString(List<ReceiptString> resultList) {
        // Each blank line is an entry with an empty title and a newline as its value.
        resultList.add(new ReceiptString("", "\n"));
    }

    private static void addSignatureSection(List<ReceiptString> resultList, Map<String, ReceiptString> data, boolean addSignatures, int length) {
        // The approval line adds no separators itself but still triggers the trailing blank line.
        boolean addedSignature = getReceiptStringFromMap(resultList, data, "approval", true);
        // Presence is tested by a non-empty value, the same rule getReceiptStringFromMap uses, so
        // the separators appear only when the entry itself will be printed. Signature and id each
        // get four blank lines and a dash line of the given width above them, leaving room to
        // sign.
        if (parseNodeToReceiptString(data, "signature", false) != null) {
            emptyString(resultList);
            emptyString(resultList);
            emptyString(resultList);
            emptyString(resultList);
            dashes(resultList, length);
            getReceiptStringFromMap(resultList, data, "signature", true);
            addedSignature = true;
        }

        if (parseNodeToReceiptString(data, "id", false) != null) {
            emptyString(resultList);
            emptyString(resultList);
            emptyString(resultList);
            emptyString(resultList);
            dashes(resultList, length);
            addedSignature = true;
            getReceiptStringFromMap(resultList, data, "id", true);
        }
        if (addedSignature) emptyString(resultList);
    }


    private static void dashes(List<ReceiptString> resultList, int length) {
        // A zero or negative length gives an empty dash value.
        StringBuilder builder = new StringBuilder(length + 1);
        for (int i = 0; i < length; i++) {
            builder.append("-");
        }
        resultList.add(new ReceiptString("", builder.toString()));
    }


    private static ReceiptString parseNodeToReceiptString(Map<String, ReceiptString> data, String key, boolean emptyTitle) {
        ReceiptString node = data.get(key);
        // A null entry, null value or empty value all return null, so callers treat them as
        // absent; the title is kept unless emptyTitle is set.
        if (node != null && node.value != null && !node.value.isEmpty()) {
            return new ReceiptString(emptyTitle ? "" : node.title, node.value,
                    ReceiptString.Justification.Left, ReceiptString.Style.Normal);
        }
        return null;
    }

    private static ReceiptString parseNodeToReceiptString(Map<String, ReceiptString> data, String key, boolean emptyTitle,
                                                          ReceiptString.Justification justification, ReceiptString.Style style) {
        ReceiptString node = data.get(key);
        if (node != null && node.value != null && !node.value.isEmpty()) {
            return new ReceiptString(emptyTitle ? "" : node.title, node.value, justification, style);
        }
        return null;
    }

    /**
     * Defaults to keeping the title, left alignment and normal style.
     */
    private static boolean getReceiptStringFromMap(List<ReceiptString> resultList, Map<String, ReceiptString> data, 
        String key) {
        return getReceiptStringFromMap(resultList, data, key, false, 
            ReceiptString.Justification.Left, ReceiptString.Style.Normal);
    }

    private static boolean getReceiptStringFromMap(List<ReceiptString> resultList, Map<String, ReceiptString> data, 
            String key, boolean emptyTitle) {
        return getReceiptStringFromMap(resultList, data, key, emptyTitle, ReceiptString.Justification.Left, 
            ReceiptString.Style.Normal);
    }

    /**
     * Returns whether a line was appended, which the layout uses to decide on blank lines after
     * optional entries.
     */
    private static boolean getReceiptStringFromMap(List<ReceiptString> resultList, Map<String, ReceiptString> data, 
            String key, boolean emptyTitle, ReceiptString.Justification justification, ReceiptString.Style style) {
        ReceiptString node = parseNodeToReceiptString(data, key, emptyTitle, justification, style);
        if (node != null) {
            resultList.add(node);
            return true;
        }
        return false;
    }
}
