/*
 * Holds one transaction line. LinkedTransactionLines nests child lines of the same type, so the
 * lines form a tree that must be walked recursively.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import java.util.List;

/**
 * One line of a back-office transaction; LineType is the TransactionLineType reporting value and
 * linked lines (condiments, modifiers, discounts) hang under their parent.
 */
public class TransactionLine {
    public int LineType;
    public String Random;
    public String Name;
    public float Quantity1;
    public float Price;
    public float Amount;
    public float TaxRate;
    public List<TransactionLine> LinkedTransactionLines;
}
