/*
 * Holds one EAN entry: its Random, the PluNumber it belongs to, and a deletion flag.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * One EAN code of a PLU as the back office takes it in Plu.PluEanNumbers; IsDeleted removes it.
 */
public class EanNumber {
    public String Random;
    public String PluNumber;
    public boolean IsDeleted;
}
