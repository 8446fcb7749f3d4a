package com.zalvador.pos.localdata.models;

/**
 * One barcode of a PLU; Random is the PLU's.
 */
public class EanNumber {
    public String Random;
    public String Number;
}
