/*
 * Selection modes the lists and their adapters accept.
 */
package com.zalvador.pos.ui.backoffice.base;

/** How a list lets the user pick items: not at all, one, or several. */
public enum SelectionMode {
    NONE,
    SINGLE,
    MULTI
}
