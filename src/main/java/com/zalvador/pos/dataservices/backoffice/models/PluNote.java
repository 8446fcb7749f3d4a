/*
 * Holds one note text, Note1, for the item named by Random.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Free text note of a PLU, keyed by the PLU's Random.
 */
public class PluNote {
    public String Random;
    public String Note1;
}
