/*
 * Fixes the geometry for 80 mm rolls; the writer's text and image sizing take their limits from
 * these two values.
 */
package com.zalvador.pos.peripherals.eposprinter.writers;

/** 80 mm paper: 576 dots, 48 characters of the normal font per line. */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 48;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 576;
    }
}
