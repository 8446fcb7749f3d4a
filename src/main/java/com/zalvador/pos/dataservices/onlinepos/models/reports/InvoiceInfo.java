/*
 * Journal-side invoice details that inherit every field of TransactionInvoiceInfo and add a joined
 * address.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

import com.zalvador.pos.dataservices.onlinepos.models.TransactionInvoiceInfo;

/**
 * The invoice details of a transaction as the journal returns them: the same fields as
 * TransactionInvoiceInfo, plus the address on one line.
 */
public class InvoiceInfo extends TransactionInvoiceInfo {

    /**
     * Address, postal code and city joined by spaces, leaving out empty parts.
     */
    public String getFullAddress() {
        // Builds the result by string concatenation, starting from an empty string.
        String fullAddress = "";
        for (String part : new String[] {Address, PostalCode, City}) {
            // Each non-blank part is trimmed and prefixed with a space. For example, Address " a
            // ", PostalCode null and City "c" build " a c".
            if (part != null && !part.trim().equals("")) fullAddress += " " + part.trim();
        }
        // The final trim removes the leading space, so the example gives "a c", and three blank
        // parts give "".
        return fullAddress.trim();
    }
}
