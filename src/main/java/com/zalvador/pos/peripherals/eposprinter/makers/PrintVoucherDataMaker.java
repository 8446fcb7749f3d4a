/*
 * Renders a Voucher as a slip framed by star lines at top and bottom. In between it prints the
 * branch name, the valid-from and valid-until dates, the amount, the voucher name, a QR code for
 * the online voucher page, the code as text and a provided-by line. Paper width picks the 58mm or
 * 80mm writer. The result holds the reset chunk and the body chunk, or is empty if any step
 * throws.
 */
package com.zalvador.pos.peripherals.eposprinter.makers;

import android.content.Context;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter58mm;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter80mm;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintVoucherDataMaker implements PrintDataMaker<Voucher> {
    private final PrinterType printerType;
    private final int width;
    private final int height;
    private final PrinterWidth printerWidth;
    private final Context context;
    /**
     * Passed in by the caller and printed as the slip heading; it is not read from the
     * configuration.
     */
    private String branchName;

    public PrintVoucherDataMaker(Context context, PrinterType printerType, PrinterWidth printerWidth, int height, String branchName) {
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
        this.branchName = branchName;
    }

    @Override
    public ArrayList<byte[]> getPrintData(Voucher data) {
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
            // As in the batch ticket, charset setup comes after the reset, so only the centre
            // alignment is in the first chunk.
            printer.prepareCharset(printerType);

            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.setEmphasizedOn();
            printer.printLineStars();
            printer.setFontSize(0);
            printer.setEmphasizedOff();

            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.setFontSize(1);
            printer.print(branchName);
            printer.setFontSize(0);

            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignLeft();
            // Each date is printed with its millisecond part trimmed, with label and value
            // together on one line.
            printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidFromDate),DateTimeUtils.trimMillsFromStringDateTime(data.getValidFrom()),0);

            printer.printLineFeed();

            printer.printLineFeed();

            printer.setAlignLeft();
            printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidToDate),DateTimeUtils.trimMillsFromStringDateTime(data.getValidUntil()),0);

            printer.printLineFeed();

            printer.printLineFeed();

            // The amount is formatted from its floatValue, so the printed figure has float
            // precision.
            String AmountText = LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_Amount) + NumberUtils.ConvertAmountToString(data.getAmount().floatValue());
            printer.setAlignLeft();
            printer.print(AmountText);

            printer.printLineFeed();

            printer.printLineFeed();

            printer.setAlignCenter();
            printer.setFontSize(1);
            printer.print(data.getName());
            printer.setFontSize(0);

            printer.printLineFeed();

            // The QR target is the online base URL, then /Voucher/, the configured branch id and
            // the voucher code; for branch id 7 and code ABC the path is /Voucher/7/ABC.
            String id = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
            String voucherCode = data.getCode();

            String QRString = RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Voucher/" + id + "/" + voucherCode;
            // The writer turns the URL text into QR bytes, which are then printed as one element.
            printer.printQR(printer.getQRDataByte(QRString,400));

            printer.setAlignCenter();
            printer.setFontSize(1);
            // The same code is printed again as text under the QR image, in a larger font.
            printer.print(data.getCode());
            printer.setFontSize(0);

            printer.printLineFeed();

            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print(LocalManager.getBranchContext().getString(R.string.global_providedBy));

            printer.printLineFeed();

            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.setEmphasizedOn();
            printer.printLineStars();
            printer.setFontSize(0);
            printer.setEmphasizedOff();

            printer.printLineFeed();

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
