/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the receipt texts its
 * receipt adapter (ReceiptDataAdapter) reads from the bundle "ReceiptValues". English only.
 */
import java.util.ListResourceBundle;

public class ReceiptValues extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][]{
                {"signature_cardholder", "Cardholder's signature"}, {"signature_merchant", "Merchant's signature"},
        };
    }
}
