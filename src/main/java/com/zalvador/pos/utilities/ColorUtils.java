package com.zalvador.pos.utilities;

import android.graphics.Color;

public class ColorUtils {

    public static int toIntColor(String color){
        try {
            // Null, empty, "0" and anything parseColor rejects all end up as 0, which is fully
            // transparent.
            if (color != null && !color.isEmpty() && !color.equals("0")) {
                // An 8-digit "#RRGGBBAA" value is reordered to the "#AARRGGBB" form that
                // parseColor reads, e.g. "#FF000080" becomes "#80FF0000", red at half alpha.
                if (color.startsWith("#") && color.length() == 9) {
                    //Detected 8 digit alpha
                    String alpha = color.substring(7, 9);
                    String trueColor = color.substring(1, 7);
                    return Color.parseColor("#" + alpha + trueColor);
                } else {
                    return Color.parseColor(color);
                }
            }

        } catch (Exception ex) {

        }

        return 0;
    }

    public static String toHexString(int color){
        // Alpha is dropped, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static String convertRgbaToHex(String rgbaColor) {
        if (rgbaColor == null || rgbaColor.trim().equals("")) {
            return null;
        }

        // Strip the "rgba(" prefix and the closing ")"
        rgbaColor = rgbaColor.replace("rgba(", "").replace(")", "");
        // Needs at least three comma-separated numbers, or indexing throws. Values above 255 give
        // more than two hex digits.
        String[] rgbaValues = rgbaColor.split(",");

        // Har bir qiymatni ajratib olish
        int red = Integer.parseInt(rgbaValues[0].trim());
        int green = Integer.parseInt(rgbaValues[1].trim());
        int blue = Integer.parseInt(rgbaValues[2].trim());

        // Hexadecimal formatga o'tkazish
        return String.format("#%02X%02X%02X", red, green, blue);
    }
    public static String convertRgbOrRgbaToHex(String rgbOrRgbaColor) {
        if (rgbOrRgbaColor == null || rgbOrRgbaColor.trim().equals("")) {
            return null;
        }

        // Regular expression to handle both "rgb" and "rgba" formats
        rgbOrRgbaColor = rgbOrRgbaColor.replaceAll("[^0-9,]", "");  // Remove all non-numeric characters

        // The decimal point of an alpha is stripped too, so "rgba(255,0,0,0.5)" becomes
        // "255,0,0,05"; the fourth part is never read. Minus signs are stripped as well.
        String[] rgbValues = rgbOrRgbaColor.split(",");

        // Only the first three values are used (the alpha, if present, is ignored)
        int red = Integer.parseInt(rgbValues[0].trim());
        int green = Integer.parseInt(rgbValues[1].trim());
        int blue = Integer.parseInt(rgbValues[2].trim());

        // Convert to hexadecimal format
        return String.format("#%02X%02X%02X", red, green, blue);
    }

    /**
     * Weighted brightness in the range 0 to 1: yellow (255,255,0) gives about 0.89 and gets black
     * text, blue (0,0,255) gives about 0.11 and gets white. Exactly 0.5 gets white.
     */
    public static int getContrastingTextColor(int backgroundColor) {
        // Calculate luminance
        double luminance = (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) + 0.114 * Color.blue(backgroundColor)) / 255;

        // Return black for bright backgrounds, white for dark backgrounds
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
