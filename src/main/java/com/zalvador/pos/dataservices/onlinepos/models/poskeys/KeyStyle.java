/*
 * The two key styles of a panel.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * Look of the keys of a panel. Sent and stored as the ordinal, so the order of
 * the constants is fixed.
 */
public enum KeyStyle {
    /**
     * New constants must go at the end; inserting one shifts the stored ordinals.
     */
    Square, Eyebrow
}
