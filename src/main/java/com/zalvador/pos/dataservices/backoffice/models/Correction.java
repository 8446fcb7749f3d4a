/*
 * Holds one correction key: its Random key, its display name and its CorrectionType.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Back-office correction (void, refund...). Same fields as the local Correction table.
 */
public class Correction {
    public String Random;
    public String Name;
    public CorrectionType Function;
}
