/*
 * Lists the kinds of journal tickets. Each constant pairs a display string equal to its own name
 * with a numeric code; getValue returns the code and getByValue turns a code back into a constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

public enum ElectronicJournalTicketType {
    SaleReceipt("SaleReceipt", 0),
    RefundReceipt("RefundReceipt", 1),
    SaveOnTable("SaveOnTable", 2),
    TransferredFromTable("TransferredFromTable", 3),
    CombineTables("CombineTables", 4),
    SplitTable("SplitTable", 5),
    SplitTableReceipt("SplitTableReceipt", 6),
    XReport("XReport", 7),
    ZReport("ZReport", 8),
    Proforma("Proforma", 9),
    ForceUnlockPbDetail("ForceUnlockPbDetail", 10),
    ReceiptCopy("ReceiptCopy", 11);

    private final String stringValue;
    private final int intValue;

    /**
     * The codes run from 0 to 11 in declaration order, so each code equals the constant's ordinal.
     */
    ElectronicJournalTicketType(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    /**
     * Codes outside 0 to 11 do not throw; they fall back to SaveOnTable. For example, both 12 and
     * -1 return SaveOnTable.
     */
    public static ElectronicJournalTicketType getByValue(int value){
        switch (value) {
            case 0: return SaleReceipt;
            case 1: return RefundReceipt;
            case 2: return SaveOnTable;
            case 3: return TransferredFromTable;
            case 4: return CombineTables;
            case 5: return SplitTable;
            case 6: return SplitTableReceipt;
            case 7: return XReport;
            case 8: return ZReport;
            case 9: return Proforma;
            case 10: return ForceUnlockPbDetail;
            case 11: return ReceiptCopy;
            default: return SaveOnTable;
        }
    }

    public int getValue() { return intValue; }

    /**
     * Returns the stored string, which matches name() for every constant.
     */
    public String toString() { return stringValue; }
}
