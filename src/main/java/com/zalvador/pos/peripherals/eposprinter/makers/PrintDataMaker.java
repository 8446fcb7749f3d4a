/*
 * The contract for every print-document maker: one document goes in, and a list of byte chunks
 * comes out.
 */
package com.zalvador.pos.peripherals.eposprinter.makers;

import java.util.List;

/** Turns one document (receipt, kitchen ticket, report, voucher…) into ESC/POS byte chunks. */
public interface PrintDataMaker<T> {
    List<byte[]> getPrintData(T data);
}
