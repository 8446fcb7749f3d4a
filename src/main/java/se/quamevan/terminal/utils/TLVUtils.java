/*
 * Parses a byte buffer of text-encoded records into an identifier-to-value map, decoding every
 * field with Utils.CHARSET and logging each record.
 */
package se.quamevan.terminal.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import se.quamevan.terminal.Logger;
import se.quamevan.terminal.Utils;

public final class TLVUtils {

    public static Map<String, String> tlvToMap(byte[] data) {

        Map<String, String> map = new HashMap<>();

        // Skips a 3-byte prefix, then reads records made of a 2-byte identifier, a 3-digit decimal
        // length and that many value bytes. For example, 01005HELLO maps 01 to HELLO. A later
        // duplicate identifier overwrites the earlier one.
        int index = 3;
        while (index < data.length) {
            String identifier = new String(Arrays.copyOfRange(data, index, index += 2), Utils.CHARSET);
            int length = Integer.parseInt(new String(Arrays.copyOfRange(data, index, index += 3), Utils.CHARSET));
            String value = new String(Arrays.copyOfRange(data, index, index += length), Utils.CHARSET);
            Logger.log("TLV", String.format("%s %d %s", identifier, length, value));
            map.put(identifier, value);
        }

        return map;
    }
}
