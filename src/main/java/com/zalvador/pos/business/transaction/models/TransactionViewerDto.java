/*
 * Carries display-ready text for a transaction view, its item count and total, and the item lines
 * and per-tax totals, with both lists starting empty.
 */
package com.zalvador.pos.business.transaction.models;

import java.util.ArrayList;
import java.util.List;

public class TransactionViewerDto {
    public String Title;
    public String Date;
    public String PosRegister;
    public String Clerk;
    public String SeldatecUserName;
    public int ItemCounter;
    public float Total;
    public List<TransactionItemDto> Lines;
    public List<TransactionViewerTaxTotal> TaxTotals;
    public TransactionViewerDto()
    {
        Lines = new ArrayList<>();
        TaxTotals = new ArrayList<>();
    }
}
