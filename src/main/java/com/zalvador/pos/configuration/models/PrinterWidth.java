/*
 * The two paper widths allowed for receipt printers: 57 mm and 80 mm.
 */
package com.zalvador.pos.configuration.models;

/** Paper width of a receipt printer. */
public enum PrinterWidth {
    W57MM,
    W80MM
}
