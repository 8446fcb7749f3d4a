/*
 * Encodes text as UTF-8, capped at 255 bytes, with enum positions as codes.
 */
package com.zalvador.pos.peripherals.seitacloud;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One line for the Seita terminal's printer, in the form a cloud print request carries: size and
 * alignment codes, the text's length and its bytes ending in a 0.
 */
public class TerminalString {
    public enum Size { Medium, Large }

    public enum Align { Left, Center }

    public final byte size;
    public final byte alignment;
    public final byte len;
    public final byte[] data;

    /** Text longer than 255 bytes is cut. */
    public TerminalString(Size size, Align align, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 255) bytes = Arrays.copyOf(bytes, 255);
        // Medium and Left give 0, Large and Center give 1; reordering the constants changes the
        // codes.
        this.size = (byte) size.ordinal();
        this.alignment = (byte) align.ordinal();
        // A 255-byte text stores -1 here, since Java bytes are signed; read it as len & 0xFF.
        this.len = (byte) bytes.length;
        this.data = Arrays.copyOf(bytes, bytes.length + 1);
    }
}
