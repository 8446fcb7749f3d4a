package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * What a key or panel opens. Sent and stored as the ordinal, so the order of
 * the constants is fixed.
 */
public enum LinkType {
    EmptySpace, Plu, Department, StaticPanel, Static, Tender, Group, Discount, Correction
}
