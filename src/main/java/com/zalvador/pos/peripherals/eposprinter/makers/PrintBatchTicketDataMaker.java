/*
 * Builds the bytes for a hold-batch ticket: a left-aligned batch label, the batch id centred,
 * large and emphasized, the current time in the branch locale, the held order numbers if any, then
 * feeds and a partial cut. The writer class is picked by paper width. The result holds two chunks:
 * what the writer holds after its constructor and the centre-align call, taken by getDataAndReset,
 * and then the ticket body.
 */
package com.zalvador.pos.peripherals.eposprinter.makers;

import android.content.Context;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter58mm;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter80mm;
import com.zalvador.pos.utilities.LocalManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintBatchTicketDataMaker implements PrintDataMaker<HoldBatchCounter> {
    private final PrinterType printerType;
    private final int width;
    private final int height;
    private final PrinterWidth printerWidth;
    private final Context context;

    public PrintBatchTicketDataMaker(Context context, PrinterType printerType, PrinterWidth printerWidth, int height) {
        this.printerType = printerType;
        this.printerWidth = printerWidth;
        // The writer gets a width of 58 for W57MM and 80 for every other PrinterWidth value.
        if (printerWidth == PrinterWidth.W57MM)
        {
            this.width = 58;
        }
        else {
            this.width = 80;
        }

        this.height = height;
        this.context = context;
    }

    @Override
    public List<byte[]> getPrintData(HoldBatchCounter data) {
        // Any exception while building drops everything and returns an empty list, so callers get
        // either both chunks or none.
        ArrayList<byte[]> result = new ArrayList<byte[]>();

        try {
            PrinterWriter printer = null;
            if (printerWidth == PrinterWidth.W57MM)
            {
                printer = new PrinterWriter58mm(this.height, this.width);
            }
            else
            {
                printer = new PrinterWriter80mm(this.height, this.width);
            }
            printer.setAlignCenter();
            result.add(printer.getDataAndReset());
            // Charset setup follows the reset here, so it lands in the second chunk, not the
            // first.
            printer.prepareCharset(printerType);

            printer.printLineFeed();
            printer.printLineFeed();


            printer.setAlignLeft();
            printer.setFontSize(1);
            printer.print(LocalManager.getBranchContext().getString(R.string.print_holdbatch_header_text_BatchID));
            printer.setFontSize(0);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.setFontSize(6);
            printer.setEmphasizedOn();
            printer.print(data.CurrentHoldKitchenTicketsBatchId);
            printer.setFontSize(0);
            printer.setEmphasizedOff();

            printer.printLineFeed();

            Date date = new Date();
            // Format the date using a pattern
            String pattern = "EEE yyyy-MM-dd HH:mm:ss";
            // The weekday name follows the branch locale; the rest of the pattern is numeric.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, LocalManager.getBranchLocale());
            String formattedDate = sdf.format(date);

            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print(formattedDate);
            printer.setFontSize(0);
            printer.printLineFeed();

            // Skipped when the collection is null or empty; otherwise it is printed whole on one
            // centred line in its toString form.
            if (data.HeldTransactionsNumbers != null && data.HeldTransactionsNumbers.size() > 0) {
                String orders =  data.HeldTransactionsNumbers.toString();
                printer.setAlignCenter();
                printer.setFontSize(0);
                printer.print(orders);
                printer.setFontSize(0);
                printer.printLineFeed();
            }


            printer.printLineFeed();
            printer.printLineFeed();

            // Only the two 57mm SUNMI cloud types get three extra line feeds before the cut.
            if (printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP || printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT) {
                printer.printLineFeed();
                printer.printLineFeed();
                printer.printLineFeed();
            }

            printer.feedPaperCutPartial(printerType);

            result.add(printer.getDataAndClose());
        } catch (Exception ex) {
            return new ArrayList<>();
        }

        return result;
    }
}
