/*
 * The targets a key or panel can link to.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * What a key or panel opens. Sent and stored as the ordinal, so the order of
 * the constants is fixed: the given SQL stores a search panel's PLU keys as 3 and picks the
 * kiosk's master keys as 2 (departments), 8 (empty spaces) and 0 with FAVORITE (its static panel).
 */
public enum LinkType {
    /**
     * The ordinals give StaticPanel 0, Department 2, Plu 3 and EmptySpace 8; inserting a constant
     * would shift every stored number after it.
     */
    StaticPanel, Static, Department, Plu, Tender, Group, Discount, Correction, EmptySpace
}
