/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): one line sent to the
 * terminal's printer.
 */
package se.quamevan.terminal.model;

public class QuamevanString {
    public enum Size { Medium, Large }

    public enum Align { Left, Center }

    public final Size size;
    public final Align align;
    public final String text;

    public QuamevanString(Size size, Align align, String text) {
        this.size = size;
        this.align = align;
        this.text = text;
    }

    /** A receipt line as printer text: centred lines stay centred, bold ones print large. */
    public static QuamevanString valueOf(ReceiptString receiptString) {
        String title = receiptString.title == null ? "" : receiptString.title;
        String value = receiptString.value == null ? "" : receiptString.value;
        String text = title.isEmpty() ? value : value.isEmpty() ? title : title + "  " + value;
        return new QuamevanString(receiptString.style == ReceiptString.Style.Bold ? Size.Large : Size.Medium,
                receiptString.justification == ReceiptString.Justification.Center ? Align.Center : Align.Left, text);
    }
}
