/*
 * Bundles a Key with one field per possible link target; the fields for other link kinds stay
 * null.
 */
package com.zalvador.pos.localdata.models;

/**
 * A key with what it links to; KeyExtendeds_Impl fills the relation matching the key's link.
 */
public class KeyExtended {
    public Key key;
    public PluExtended pluExtended;
    public Department department;
    public Group group;
    public Discount discount;
    public Correction correction;
    public Tender tender;
    public Panel staticPanel;
}
