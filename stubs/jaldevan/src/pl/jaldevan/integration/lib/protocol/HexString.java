/*
 * Stand-in for the NVP payment-terminal integration library (pl.jaldevan.integration.lib), which no
 * registry serves. Only what the app's CmdUtils uses.
 */
package pl.jaldevan.integration.lib.protocol;

/** A value written as hexadecimal digits, such as the token "001A". */
public final class HexString {

    private final String value;

    private HexString(String value) {
        this.value = value;
    }

    public static HexString create(String value) {
        return new HexString(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
