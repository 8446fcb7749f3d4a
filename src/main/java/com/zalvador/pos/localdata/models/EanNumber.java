/*
 * Bare two-field data holder with no behaviour or validation.
 */
package com.zalvador.pos.localdata.models;

/**
 * One barcode of a PLU: Random holds the barcode, Number the PLU's Random (PluFormDialog and the
 * sync fill it so; Plus.findByEAN joins on it).
 */
public class EanNumber {
    public String Random;
    public String Number;
}
