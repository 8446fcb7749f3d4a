/*
 * Converts Java strings into single- or double-byte printer output and tests whether text holds
 * characters from the Vietnamese-related ranges. toWpc1258 first composes the text with NFC,
 * passes ASCII through unchanged, and translates every other character by finding it in FROM and
 * reading the byte pair at the same position in TO. Characters it cannot find become '?'. All
 * members are static and no mutable state is shared.
 */
package com.zalvador.pos.peripherals.eposprinter.utils;

import java.io.ByteArrayOutputStream;
import java.text.Normalizer;

public final class VietnamesePrinterText {
    public static final byte CODE_PAGE_WPC1258 = 52;

    /**
     * A character's position here is its index into the pairs of TO, so the two strings must stay
     * aligned entry for entry.
     */
    private static final String FROM =
            "\u00A0\u00A1\u00A2\u00A3\u00A4\u00A5\u00A6\u00A7\u00A8\u00A9\u00AA\u00AB\u00AC\u00AD" +
                    "\u00AE\u00AF\u00B0\u00B1\u00B2\u00B3\u00B4\u00B5\u00B6\u00B7\u00B8\u00B9\u00BA\u00BB" +
                    "\u00BC\u00BD\u00BE\u00BF\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9" +
                    "\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u00D1\u00D2\u00D3\u00D4\u00D5\u00D6\u00D7\u00D8" +
                    "\u00D9\u00DA\u00DB\u00DC\u00DD\u00DF\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5\u00E6\u00E7" +
                    "\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F1\u00F2\u00F3\u00F4\u00F5\u00F6" +
                    "\u00F7\u00F8\u00F9\u00FA\u00FB\u00FC\u00FD\u00FF\u0102\u0103\u0106\u0107\u0110\u0111" +
                    "\u0128\u0129\u0139\u013A\u0143\u0144\u0152\u0153\u0154\u0155\u015A\u015B\u0168\u0169" +
                    "\u0178\u0179\u017A\u0192\u01A0\u01A1\u01AF\u01B0\u01D7\u01D8\u01DB\u01DC\u01F4\u01F5" +
                    "\u01F8\u01F9\u01FA\u01FB\u01FC\u01FD\u01FE\u01FF\u1EA0\u1EA1\u1EA2\u1EA3\u1EA4\u1EA5" +
                    "\u1EA6\u1EA7\u1EA8\u1EA9\u1EAA\u1EAB\u1EAC\u1EAD\u1EAE\u1EAF\u1EB0\u1EB1\u1EB2\u1EB3" +
                    "\u1EB4\u1EB5\u1EB6\u1EB7\u1EB8\u1EB9\u1EBA\u1EBB\u1EBC\u1EBD\u1EBE\u1EBF\u1EC0\u1EC1" +
                    "\u1EC2\u1EC3\u1EC4\u1EC5\u1EC6\u1EC7\u1EC8\u1EC9\u1ECA\u1ECB\u1ECC\u1ECD\u1ECE\u1ECF" +
                    "\u1ED0\u1ED1\u1ED2\u1ED3\u1ED4\u1ED5\u1ED6\u1ED7\u1ED8\u1ED9\u1EDA\u1EDB\u1EDC\u1EDD" +
                    "\u1EDE\u1EDF\u1EE0\u1EE1\u1EE2\u1EE3\u1EE4\u1EE5\u1EE6\u1EE7\u1EE8\u1EE9\u1EEA\u1EEB" +
                    "\u1EEC\u1EED\u1EEE\u1EEF\u1EF0\u1EF1\u1EF2\u1EF3\u1EF4\u1EF5\u1EF6\u1EF7\u1EF8\u1EF9" +
                    "\u2013\u2014\u2018\u2019\u201A\u201C\u201D\u201E\u2020\u2021\u2022\u2026\u2030\u20AB" +
                    "\u20AC\u2122";

    // Two entries per FROM character; a zero second entry means a single output byte.
    private static final String TO = "";

    /**
     * All members are static, so instances are never needed.
     */
    private VietnamesePrinterText() {
    }

    /**
     * Returns true at the first character in 0x0100–0x024F, in combining marks 0x0300–0x0323 or in
     * 0x1EA0–0x1EF9. Null or empty text gives false, and so does Latin-1 text such as "é"
     * (U+00E9), while "Phở" is true through U+1EDF.
     */
    public static boolean containsVietnamese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 0x0100 && c < 0x0250)
                    || (c >= 0x0300 && c <= 0x0323)
                    || (c >= 0x1EA0 && c <= 0x1EF9)) {
                return true;
            }
        }
        return false;
    }

    public static byte[] toWpc1258(String text) {
        // Composition lets one lookup find a letter typed as parts, e.g. "o" + U+031B + U+0309
        // becomes U+1EDF.
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFC);
        // This is only a starting size, and the buffer grows when two-byte entries are written.
        ByteArrayOutputStream output = new ByteArrayOutputStream(normalized.length() + 8);
        for (int i = 0; i < normalized.length(); i++) {
            char c = normalized.charAt(i);
            if (c < 0x80) {
                output.write(c);
                continue;
            }
            int index = FROM.indexOf(c);
            if (index < 0) {
                // Each character absent from FROM, such as a CJK ideograph, yields exactly one '?'
                // byte.
                output.write('?');
                continue;
            }
            // Entry n sits at TO positions 2n and 2n+1, and the second byte is written only when
            // it is nonzero.
            int mapped = TO.charAt(index * 2);
            output.write(mapped);
            if (TO.charAt(index * 2 + 1) != 0) {
                output.write(TO.charAt(index * 2 + 1));
            }
        }
        return output.toByteArray();
    }
}
