/*
 * Plain JUnit tests of StringUtils: wrap breaks text to a column width, and isMatchRegexPattern
 * checks a pattern against the whole value.
 */
package com.zalvador.pos.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void wrapBreaksAtSpacesAndCutsWordsLongerThanTheColumn() {
        // Receipt name column of 12: words stay whole where they fit.
        assertEquals("Cheese\nburger menu", StringUtils.wrap("Cheese burger menu", 12));
        // Below, "Cappuccinoxxl" has 13 letters: its first 12 end a line, and the l starts the
        // next, where " large" still fits (7 of 12).
        assertEquals("Cola", StringUtils.wrap("Cola", 12));
        // A word wider than the column is cut so the columns keep their width.
        assertEquals("Cappuccinoxx\nl large", StringUtils.wrap("Cappuccinoxxl large", 12));
        // Line breaks already in the text stay.
        assertEquals("Tea\nwith milk", StringUtils.wrap("Tea\nwith milk", 12));
    }

    @Test
    public void regexPatternMustMatchTheWholeValue() {
        String userPattern = "(?i)inzzii-user-(?<userQR>[a-fA-F0-9-]+)";
        // (?i) lets the upper-case prefix match; the next check fails on the trailing text and the
        // last on a barcode with no prefix.
        assertTrue(StringUtils.isMatchRegexPattern("INZZII-USER-ab12-cd", userPattern));
        assertFalse(StringUtils.isMatchRegexPattern("inzzii-user-ab12 extra", userPattern));
        assertFalse(StringUtils.isMatchRegexPattern("7310865004703", userPattern));
    }
}
