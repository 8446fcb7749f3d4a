/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the receipt titles its
 * receipt adapter (ReceiptDataAdapter) reads from the bundle "ReceiptTitles". English only.
 */
import java.util.ListResourceBundle;

public class ReceiptTitles extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][]{
                {"signature", "Signature"}, {"id", "Identification"}, {"approval", "Approval"},
                {"transaction_type", "Transaction"}, {"masked_pan", "Card"}, {"contactless", "Contactless"},
                {"CVM", "Verification"}, {"receipt_type", "Receipt"}, {"entry_mode", "Entry"},
                {"transaction_result", "Result"}, {"header", "Merchant"}, {"footer", "Footer"},
                {"application_label", "Application"}, {"brand_name", "Brand"},
                {"incl_withdraw", "Incl. withdrawal"}, {"amount", "Amount"},
        };
    }
}
