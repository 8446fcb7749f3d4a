/*
 * Polls an ESC/POS printer with real-time status requests over an already open input/output pair
 * and maps the answers to a PrinterIdleStatus. isPrinterIdle first drains stale bytes, then asks
 * for the printer status and, only if the printer is online, for the paper status. askStatus sends
 * one request and waits for one reply byte.
 */
package com.zalvador.pos.peripherals.eposprinter.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Asks an ESC/POS printer over an open link whether it can take a job. */
public class PrinterUtils {

    public enum PrinterIdleStatus {
        READY,
        OFFLINE,
        PAPER_OUT,
        NO_RESPONSE
    }

    private static final long ANSWER_TIMEOUT_MS = 2000;

    /**
     * Sends the real-time status requests DLE EOT 1 (printer) and DLE EOT 4 (paper roll) and reads
     * one status byte for each. Offline (bit 3 of the printer status) or paper end (bits 5-6 of
     * the paper status) mean the printer is not ready; no answer within two seconds is
     * NO_RESPONSE.
     */
    public static PrinterIdleStatus isPrinterIdle(InputStream in, OutputStream out) throws IOException {
        while (in.available() > 0) in.read();

        // Stale bytes were drained first, so this reply byte belongs to the request just sent.
        Integer printerStatus = askStatus(in, out, 1);
        if (printerStatus == null) return PrinterIdleStatus.NO_RESPONSE;
        // A reply of 0x1E has bit 3 set and gives OFFLINE; 0x16 does not, and goes on to the paper
        // check.
        if ((printerStatus & 0x08) != 0) return PrinterIdleStatus.OFFLINE;

        Integer paperStatus = askStatus(in, out, 4);
        if (paperStatus == null) return PrinterIdleStatus.NO_RESPONSE;
        // A reply of 0x12 passes; 0x72 gives PAPER_OUT.
        if ((paperStatus & 0x60) != 0) return PrinterIdleStatus.PAPER_OUT;

        return PrinterIdleStatus.READY;
    }

    private static Integer askStatus(InputStream in, OutputStream out, int n) throws IOException {
        out.write(new byte[]{0x10, 0x04, (byte) n});
        out.flush();
        // available is polled every 20 ms instead of using a blocking read, so a printer that
        // never answers cannot hold the thread past the two-second deadline.
        long deadline = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            if (in.available() > 0) {
                int b = in.read();
                // A -1 from read (end of stream) is treated like no answer.
                return b < 0 ? null : b;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and reports no answer.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }
}
