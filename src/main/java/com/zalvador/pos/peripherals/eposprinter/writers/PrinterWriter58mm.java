/*
 * Fixes the geometry for 58 mm rolls; the writer's text and image sizing take their limits from
 * these two values.
 */
package com.zalvador.pos.peripherals.eposprinter.writers;

/** 58 mm paper: 384 dots, 32 characters of the normal font per line. */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 32;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 384;
    }
}
