/*
 * The two orientations a layout can target.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * Orientation a layout is made for. Sent and stored as the ordinal, so the order of
 * the constants is fixed.
 */
public enum LayoutOrientation {
    /**
     * Landscape is ordinal 0 and Portrait is 1.
     */
    Landscape, Portrait
}
