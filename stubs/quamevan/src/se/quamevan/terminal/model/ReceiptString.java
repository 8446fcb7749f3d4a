/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): one line of a card
 * receipt, a title and a value with their layout.
 */
package se.quamevan.terminal.model;

public class ReceiptString {
    public enum Justification { Left, Center, Right }

    public enum Style { Normal, Bold }

    public final String title;
    public final String value;
    public final Justification justification;
    public final Style style;

    public ReceiptString(String title, String value) {
        this(title, value, Justification.Left, Style.Normal);
    }

    public ReceiptString(String title, String value, Justification justification, Style style) {
        this.title = title;
        this.value = value;
        this.justification = justification;
        this.style = style;
    }
}
