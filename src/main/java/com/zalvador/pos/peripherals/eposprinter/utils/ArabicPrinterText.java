package com.zalvador.pos.peripherals.eposprinter.utils;

import android.icu.text.Bidi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prepares Arabic text for a single-byte ESC/POS receipt printer.
 *
 * <p>Diacritics are stripped, letters are shaped into Arabic Presentation Forms-B, each column is
 * reordered to left-to-right visual order and the result is encoded as PC864 bytes.
 */
public final class ArabicPrinterText {

    private ArabicPrinterText() {
    }

    /** ESC/POS code page number for PC864. */
    public static final byte CODE_PAGE_PC864 = 0x25;

    /** Column separators; matches are copied unchanged between the reordered columns. */
    private static final Pattern COLUMN_GAP = Pattern.compile("");

    /**
     * {@code [isolated, final, initial, medial]} presentation forms for the letters of
     * {@link #LETTERS}, at the same index.
     */
    private static final String[] FORMS = {
            "", "", "", "",
            "", "\ufe89\ufe8a\ufe8b\ufe8c", "", "\ufe8f\ufe90\ufe91\ufe92",
            "", "\ufe95\ufe96\ufe97\ufe98", "\ufe99\ufe9a\ufe9b\ufe9c", "\ufe9d\ufe9e\ufe9f\ufea0",
            "\ufea1\ufea2\ufea3\ufea4", "\ufea5\ufea6\ufea7\ufea8", "", "",
            "", "", "\ufeb1\ufeb2\ufeb3\ufeb4", "\ufeb5\ufeb6\ufeb7\ufeb8",
            "\ufeb9\ufeba\ufebb\ufebc", "\ufebd\ufebe\ufebf\ufec0", "\ufec1\ufec2\ufec3\ufec4", "\ufec5\ufec6\ufec7\ufec8",
            "\ufec9\ufeca\ufecb\ufecc", "\ufecd\ufece\ufecf\ufed0", "\ufed1\ufed2\ufed3\ufed4", "\ufed5\ufed6\ufed7\ufed8",
            "\ufed9\ufeda\ufedb\ufedc", "\ufedd\ufede\ufedf\ufee0", "\ufee1\ufee2\ufee3\ufee4", "\ufee5\ufee6\ufee7\ufee8",
            "\ufee9\ufeea\ufeeb\ufeec", "", "", "\ufef1\ufef2\ufef3\ufef4"
    };

    /** Byte written for {@code '?'}, where a character has no entry in the table. */
    private static final byte UNMAPPED = 0x3F;

    /** Whether {@code text} contains any Arabic or Arabic presentation-form character. */
    public static boolean containsArabic(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            if ((ch >= 0x0600 && ch <= 0x06FF) || // Arabic
                    (ch >= 0xFB50 && ch <= 0xFDFF) || // Presentation Forms-A
                    (ch >= 0xFE70 && ch <= 0xFEFF)) { // Presentation Forms-B
                return true;
            }
        }

        return false;
    }

    private static final String LETTERS =
            "\u0621\u0622\u0623\u0624\u0625\u0626\u0627\u0628\u0629\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0649\u064a";

    /** Tatweel (U+0640) joins the letters on both sides of it. */
    private static final char TATWEEL = 0x0640;

    private static final char LAM = '\u0644';

    /** Alef variants that combine with a preceding lam into a ligature. */
    private static final String LAM_ALEF = "\u0622\u0623\u0625\u0627";

    /** First lam-alef ligature; each alef variant has an isolated and a final form after it. */
    private static final char LAM_ALEF_ISOLATED = '\ufef5';

    /** Characters that {@link #TO} maps to PC864 bytes, at the same index. */
    private static final String FROM = "\u060c\u061b\u061f\u0640\u066a\ufe7d\ufe80\ufe81\ufe82\ufe83\ufe84\ufe85\ufe86\ufe87\ufe88\ufe89\ufe8a\ufe8b\ufe8c\ufe8d\ufe8e\ufe8f\ufe90\ufe91\ufe92\ufe93\ufe94\ufe95\ufe96\ufe97\ufe98\ufe99\ufe9a\ufe9b\ufe9c\ufe9d\ufe9e\ufe9f\ufea0\ufea1\ufea2\ufea3\ufea4\ufea5\ufea6\ufea7\ufea8\ufea9\ufeaa\ufeab\ufeac\ufead\ufeae\ufeaf\ufeb0\ufeb1\ufeb2\ufeb3\ufeb4\ufeb5\ufeb6\ufeb7\ufeb8\ufeb9\ufeba\ufebb\ufebc\ufebd\ufebe\ufebf\ufec0\ufec1\ufec2\ufec3\ufec4\ufec5\ufec6\ufec7\ufec8\ufec9\ufeca\ufecb\ufecc\ufecd\ufece\ufecf\ufed0\ufed1\ufed2\ufed3\ufed4\ufed5\ufed6\ufed7\ufed8\ufed9\ufeda\ufedb\ufedc\ufedd\ufede\ufedf\ufee0\ufee1\ufee2\ufee3\ufee4\ufee5\ufee6\ufee7\ufee8\ufee9\ufeea\ufeeb\ufeec\ufeed\ufeee\ufeef\ufef0\ufef1\ufef2\ufef3\ufef4\ufef5\ufef6\ufef7\ufef8\ufef9\ufefa\ufefb\ufefc";

    /** Arabic harakat and the superscript alef; they are dropped before shaping. */
    private static boolean isDiacritic(char ch) {
        return (ch >= 0x064B && ch <= 0x065F) || ch == 0x0670;
    }

    /**
     * Shape and reorder {@code text} and encode it as PC864 bytes.
     *
     * <p>ASCII is kept, Arabic-Indic digits become ASCII digits, other characters are looked up
     * in {@link #FROM}; anything not found becomes {@code '?'}.
     */
    public static byte[] toPc864(String text) {

        String visual = toVisualOrder(text);
        byte[] out = new byte[visual.length()];

        for (int i = 0; i < visual.length(); i++) {
            char ch = visual.charAt(i);
            if (ch < 0x80) {
                out[i] = (byte) ch;
            } else if (ch >= 0x0660 && ch <= 0x0669) {
                out[i] = (byte) (ch - 0x0630); // Arabic-Indic -> ASCII digit
            } else {
                int idx = FROM.indexOf(ch);
                out[i] = idx >= 0 ? TO[idx] : UNMAPPED;
            }
        }

        return out;
    }

    private static final byte[] TO = {};

    /**
     * Replace the Arabic letters of {@code text} with their contextual presentation forms,
     * combining lam followed by alef into a single ligature.
     */
    private static String shape(String text) {

        StringBuilder shaped = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); i++) {

            char ch = text.charAt(i);

            String forms = formsOf(ch);

            if (forms == null) {

                shaped.append(ch);
                continue;
            }

            // Does this letter join the one before? (That one has already been written.)
            boolean joinsLeft =
                    i > 0 && joinsNext(text.charAt(i - 1)) && forms.charAt(1) != 0;

            char nextCh = i + 1 < text.length() ? text.charAt(i + 1) : 0;

            int ligature = ch == LAM ? LAM_ALEF.indexOf(nextCh) : -1;

            if (ligature >= 0) {

                // The lam and the alef are written as one ligature.
                shaped.append((char) (LAM_ALEF_ISOLATED + ligature * 2 + (joinsLeft ? 1 : 0)));

                i++;

                continue;
            }

            boolean joinsRight = forms.charAt(2) != 0 && joinsPrevious(nextCh);

            if (joinsLeft && joinsRight) {

                shaped.append(forms.charAt(3));
            } else if (joinsLeft) {

                shaped.append(forms.charAt(1));
            } else if (joinsRight) {

                shaped.append(forms.charAt(2));
            } else {

                shaped.append(forms.charAt(0));
            }
        }

        return shaped.toString();
    }

    private static String formsOf(char ch) {

        int i = LETTERS.indexOf(ch);

        return i >= 0 ? FORMS[i] : null;
    }

    private static boolean joinsNext(char ch) {

        return ch == TATWEEL || (formsOf(ch) != null && formsOf(ch).charAt(2) != 0);
    }

    private static boolean joinsPrevious(char ch) {

        return ch == TATWEEL || (formsOf(ch) != null && formsOf(ch).charAt(1) != 0);
    }

    /**
     * Reorder {@code text} column by column, leaving gaps exactly where they were.
     */
    private static String toVisualOrder(String text) {

        StringBuilder out = new StringBuilder(text.length());

        int from = 0;

        Matcher gaps = COLUMN_GAP.matcher(text);

        while (gaps.find()) {

            out.append(toVisualColumn(text.substring(from, gaps.start())));
            out.append(gaps.group());

            from = gaps.end();
        }

        return out.append(toVisualColumn(text.substring(from))).toString();
    }

    /**
     * Reorder one column to visual order, padded with spaces back to its original width.
     */
    private static String toVisualColumn(String column) {

        if (!containsArabic(column)) return column;

        Bidi reordered = new Bidi(shape(stripDiacritics(column)), 126);

        StringBuilder visual = new StringBuilder(reordered.writeReordered(2));

        while (visual.length() < column.length()) visual.append(' ');

        return visual.toString();
    }

    private static String stripDiacritics(String text) {

        StringBuilder stripped = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); i++) {

            char ch = text.charAt(i);

            if (!isDiacritic(ch)) stripped.append(ch);
        }

        return stripped.toString();
    }
}
