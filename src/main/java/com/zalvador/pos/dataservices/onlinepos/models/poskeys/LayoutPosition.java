/*
 * The four places the department keys can sit.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * Where the department keys sit in a layout. Sent and stored as the ordinal, so the order of
 * the constants is fixed.
 */
public enum LayoutPosition {
    /**
     * The ordinals run Left 0, Right 1, Top 2, Bottom 3.
     */
    Left, Right, Top, Bottom
}
