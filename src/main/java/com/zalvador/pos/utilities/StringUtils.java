/*
 * Small text helpers: word wrapping for fixed-width output, regex and email checks, a
 * character-code sum used as a sort key, and fixed-length splitting. Every method treats a null
 * text as empty instead of throwing, except isValidEmail, which returns false.
 */
package com.zalvador.pos.utilities;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Word-wraps text to lines of at most width characters, joined by "\n". Lines break at spaces;
     * a word longer than width is cut into pieces of width characters so fixed receipt columns
     * keep their size. Existing line breaks are kept. A null text gives "".
     */
    public static String wrap(String text, int width) {
        if (text == null) return "";
        StringBuilder result = new StringBuilder();
        // The limit -1 keeps trailing empty pieces, so "a\n\n" gives three paragraphs and both
        // line breaks survive.
        String[] paragraphs = text.split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            if (p > 0) result.append('\n');
            StringBuilder line = new StringBuilder();
            // Runs of spaces count as one separator. An empty or blank paragraph yields a single
            // empty word, which is skipped below.
            for (String word : paragraphs[p].trim().split(" +")) {
                // A word longer than width first flushes the current line, then leaves as
                // width-sized pieces, each on its own line, and the rest carries on as a normal
                // word. With width 4, "abcdefghij" emits "abcd" and "efgh" and leaves "ij". Width
                // must be at least 1, since each pass removes width characters.
                while (word.length() > width) {
                    if (line.length() > 0) {
                        result.append(line).append('\n');
                        line.setLength(0);
                    }
                    result.append(word, 0, width).append('\n');
                    word = word.substring(width);
                }
                // A long word whose length is a multiple of width is used up completely by the
                // loop, leaving nothing to place.
                if (word.isEmpty()) continue;
                if (line.length() == 0) {
                    line.append(word);
                } else if (line.length() + 1 + word.length() <= width) {
                    line.append(' ').append(word);
                } else {
                    result.append(line).append('\n');
                    line.setLength(0);
                    line.append(word);
                }
            }
            // The last line of each paragraph is added without a trailing break; the break between
            // paragraphs comes at the top of the next pass.
            result.append(line);
        }
        return result.toString();
    }

    /**
     * True when the whole value matches the regular expression.
     */
    public static boolean isMatchRegexPattern(String value, String pattern) {
        if (value == null || pattern == null) return false;
        // The pattern is compiled on every call, and an invalid one throws PatternSyntaxException.
        // matches() requires the whole value to match, not a part of it.
        return Pattern.compile(pattern).matcher(value).matches();
    }

    public static boolean isValidEmail(CharSequence email) {
        // A null or empty value is rejected before the platform email pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sum of the character codes, a sort key for table numbers that are not integers.
     */
    public static int getOrdOfChars(String text) {
        int sum = 0;
        if (text == null) return sum;
        for (int i = 0; i < text.length(); i++) {
            // Each UTF-16 code unit is added as a number, so "A1" gives 65 + 49 = 114. Anagrams
            // such as "AB" and "BA" get the same sum.
            sum += text.charAt(i);
        }
        return sum;
    }

    /**
     * Cuts text into consecutive pieces of length characters; the last piece may be shorter.
     */
    public static List<String> SplitBaseOnLength(String text, int length) {
        List<String> parts = new ArrayList<>();
        if (text == null) return parts;
        // "abcdefg" with length 3 gives "abc", "def" and "g". An empty text gives an empty list,
        // and length must be positive for the loop to advance.
        for (int start = 0; start < text.length(); start += length) {
            parts.add(text.substring(start, Math.min(text.length(), start + length)));
        }
        return parts;
    }
}
