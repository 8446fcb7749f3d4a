/*
 * Static helpers that convert amounts and quantities between float, string, BigDecimal and integer
 * cents, with the rounding rules used for money. Formatting always uses Locale.ENGLISH, so the
 * decimal separator is a point whatever the device locale.
 */
package com.zalvador.pos.utilities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumberUtils {

    public final static String AmountFormat = "%.02f";
    public final static String QuantityFormat = "%.01f";
    public final static String MainViewQuantityFormat = "%.00f";

    public static String ConvertFloatToString(float number) {
        long num = (long) number;

        // Whole values print without a decimal part, e.g. 3.0f gives "3", while 2.5f goes through
        // String.valueOf as "2.5".
        if (number == (long) number) {
            return String.format(Locale.ENGLISH, "%d", num);
        } else {
            return String.valueOf(number);
        }
    }

    public static float ConvertStringToFloat(String value) throws NumberFormatException{
        if(value == null || value.trim().equals(""))
            return 0.0f;

        // A comma is accepted as the decimal separator, so "1,5" parses as 1.5; any other
        // malformed text throws NumberFormatException.
        return Float.parseFloat(value.replace(",","."));
    }

    public static String ConvertAmountToString(float number) {
        return String.format(Locale.ENGLISH, AmountFormat, number);
    }

    public static String ConvertAmountToString(double number) {
        return String.format(Locale.ENGLISH, AmountFormat, number);
    }

    public static String ConvertAmountToString(BigDecimal number) {
        return String.format(Locale.ENGLISH, AmountFormat, number);
    }

    public static String ConvertQuantityToString(float number) {

        // A whole quantity uses the zero-decimal format, so 3.0f gives "3".
        if (number == (long) number) {
            return String.format(Locale.ENGLISH, MainViewQuantityFormat, number);
        } else {
            // Format to 4 decimal places, then strip trailing zeros and a trailing point:
            // 0.4560 -> 0.456, 0.1250 -> 0.125
            return String.format(Locale.ENGLISH, "%.4f", number)
                    .replaceAll("0*$", "")
                    .replaceAll("\\.$", "");
        }
    }

    public static String ConvertQuantityToStringAsMainView(float number) {

        return ConvertQuantityToString(number);
    }

    public static float FixAccuracy(float number) {
        // Going through Float.toString rounds the float's shortest decimal form, e.g. 2.675f
        // becomes "2.675" and then 2.68, instead of its exact binary value, which lies just below
        // 2.675 and would give 2.67.
        BigDecimal bigDecimalFloat = new BigDecimal(Float.toString(number));
        bigDecimalFloat = bigDecimalFloat.setScale(2, RoundingMode.HALF_UP);
        return bigDecimalFloat.floatValue();
    }

    public static float RoundToNearest(float number){

        // Scale the number to an integer of 3 decimal places, e.g.: 10.196 -> 10196
        long longAmount = Math.round((double) number * 1000);

        long longAmountFix;

        // Checks the last digit
        //  6 - 9 : Round UP to the next ten
        //  0 - 5 : Round DOWN
        long lastDigit = longAmount % 10;
        long correction;

        // Example: 10.196 gives 10196, last digit 6, correction 4, result 10200, i.e. 10.2; 10.195
        // gives 10195, digit 5, result 10190, i.e. 10.19. For negatives the remainder is negative,
        // so its absolute value is used: -10.196 goes away from zero to -10.2 and -10.195 toward
        // zero to -10.19.
        if (Math.abs(lastDigit) > 5) {
            correction = 10 - Math.abs(lastDigit);

            if (longAmount < 0) {
                longAmountFix = longAmount - correction;
            } else {
                longAmountFix = longAmount + correction;
            }
        } else {
            correction = Math.abs(lastDigit);

            if (longAmount >= 0) {
                longAmountFix = longAmount - correction;
            } else {
                longAmountFix = longAmount + correction;
            }
        }

        return longAmountFix / 1000f;
    }

    public static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    public static boolean AlmostEqual(float a, float b)
    {
        if (a == b)
            return true;

        // Example: 100 and 100.5 differ by 0.5, within 1.005, so they count as equal; when exactly
        // one value is 0 the bound is 1% of the other, so they never match.
        float diff = Math.abs(a - b);
        // Within 1% of the greater magnitude.
        float fractionOfGreater = Math.max(Math.abs(a), Math.abs(b));
        return diff <= fractionOfGreater * 0.01f;
    }

    public static float[] divideIntoEqualParts(int numberOfParts, float originalNumber, int precision) {
        BigDecimal originalAmount = BigDecimal.valueOf(originalNumber);

        if (numberOfParts <= 0 || precision < 0) {
            throw new IllegalArgumentException("Invalid input parameters");
        }

        BigDecimal[] parts = new BigDecimal[numberOfParts];
        // All parts but the last take the rounded quotient and the last takes the remainder, so
        // the parts sum exactly to the input in BigDecimal: 10 into 3 at precision 2 gives 3.33,
        // 3.33, 3.34.
        BigDecimal equalPart = originalAmount.divide(BigDecimal.valueOf(numberOfParts), precision, RoundingMode.HALF_UP);

        BigDecimal remainder = originalAmount;

        for (int i = 0; i < numberOfParts - 1; i++) {
            parts[i] = equalPart;
            remainder = remainder.subtract(equalPart);
        }

        parts[numberOfParts - 1] = remainder;

        var result = new float[numberOfParts];

        for (int i = 0; i < numberOfParts; i++) {
            result[i] = parts[i].floatValue();
        }

        return result;
    }

    /**
     * Converts a float amount to integer cents, rounding to the nearest cent.
     * Example: 9.85 → 985
     */
    public static int AmountFloatToInt(float amount) {
        // Math.round goes to the nearest whole cent, so a product slightly off a whole number,
        // such as 984.9999, still gives 985.
        return Math.round(amount * 100f);
    }

    /**
     * Converts integer cents back to float amount.
     * Example: 985 → 9.85
     */
    public static float AmountIntToFloat(int amountCents) {
        return amountCents / 100f;
    }
}
