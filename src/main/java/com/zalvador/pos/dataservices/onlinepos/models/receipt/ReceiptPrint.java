/*
 * Prints a Receipt on the configured cash printer, with the route chosen by the printer's
 * configured type. The routes are Castles, Castles internal, a Seita cloud terminal linked through
 * a payment device, or byte data built by PrintOrderDataMaker and sent through Printer. Each route
 * hands its work to ThreadPoolManager, so print can return before printing finishes. Failures
 * inside the routes are only logged with printStackTrace.
 */
package com.zalvador.pos.dataservices.onlinepos.models.receipt;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalPrintSender;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.eposprinter.Printer;
import com.zalvador.pos.peripherals.eposprinter.ThreadPoolManager;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintOrderDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintVoucherDataMaker;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;

import java.util.List;

public class ReceiptPrint {
    public static void print(Application application, Context context, int orderNumber, Receipt receipt) {
        try
        {
            // Takes the first printer of kind Cash, so any later Cash printers are ignored.
            ConfigurationPrinter cashPrinter = ConfigurationManager.getConfig().getPrinters().stream().filter(printer -> printer.getPrinterKind() == PrinterKind.Cash).findFirst().orElse(null);

            if (cashPrinter == null)
                return;

            // A blank address returns without printing; a null address would throw on trim and end
            // in the outer catch's Toast.
            if (cashPrinter.getPrinterAddress().trim().equals(""))
                return;
            if (cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.CASTLE)
            {
                try
                {
                    Quamevan quamevan = new Quamevan(context, cashPrinter.getPrinterAddress());
                    // Exceptions raised while building the print work are caught and logged below;
                    // the work itself runs later on the pool.
                    ThreadPoolManager.getInstance().executeTask(quamevan.PrintWithOutPay(receipt));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.CASTLE_INTERNAL)
            {
                try
                {
                    CastlesInternalPrintSender castlesPrintSender = new CastlesInternalPrintSender(context);
                    ThreadPoolManager.getInstance().executeTask(castlesPrintSender.PrintWithOutPay(receipt));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.SEITA_CLOUD)
            {
                try
                {
                    String tenderId = null;
                    List<ConfigurationPaymentDevice> devices = ConfigurationManager.getConfig().getPaymentDevices();

                    // The terminal acting as printer is linked to a payment device by address
                    for (ConfigurationPaymentDevice pd: devices) {
                        if (pd.getTerminalAddress().equals(cashPrinter.getPrinterAddress())) {
                            tenderId = pd.getTenderId();
                            break;
                        }
                    }

                    // A missing or blank tender id throws, and the catch below only logs it, so
                    // nothing prints and no Toast is shown.
                    if (tenderId == null || tenderId.trim().equals(""))
                        throw new Exception("Terminal printer not linked!!");

                    SeitaTerminal seitaSender = new SeitaTerminal(application, application.getApplicationContext());
                    ThreadPoolManager.getInstance().executeTask(seitaSender.Print(tenderId, receipt));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Data building, connecting and voucher printing all run in this single pooled
                // task, off the calling thread, and report errors only through printStackTrace.
                ThreadPoolManager.getInstance().executeTask(() ->{
                    try
                    {
                        // Builds the receipt as a list of byte chunks, which are sent in list
                        // order.
                        List<byte[]> data = (new PrintOrderDataMaker(context, cashPrinter.getPrinterType(), cashPrinter.getPrinterWidth(), 255, false, false)).getPrintData(receipt);
                        Printer printer = Printer.getInstance(cashPrinter);

                        // Disconnect runs in finally so the connection is released if a chunk
                        // fails; the exception then skips voucher printing entirely.
                        try {
                            printer.connect(context);
                            for (byte[] dataPart: data)
                                printer.sendData(dataPart);
                        }
                        finally {
                            printer.disconnect(context);
                        }

                        // Only the four Sunmi cloud printer types go on to print vouchers; every
                        // other generic printer prints the receipt alone.
                        if (cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.SUNMI_CloudPrinter_57mm_IP
                                || cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.SUNMI_CloudPrinter_57mm_BT
                                || cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.SUNMI_CloudPrinter_80mm_IP
                                || cashPrinter.getPrinterType() == com.zalvador.pos.configuration.models.PrinterType.SUNMI_CloudPrinter_80mm_BT)
                        {
                            printer = Printer.getInstance(cashPrinter);
                            // Reads receipt.BranchOfficeDetails.Name, so a receipt without branch
                            // details throws here and no voucher is printed.
                            var printVoucherDataMaker = new PrintVoucherDataMaker(application, cashPrinter.getPrinterType(), cashPrinter.getPrinterWidth(), 255, receipt.BranchOfficeDetails.Name);
                            var vouchers = receipt.getVouchers();
                            for (var voucher : vouchers){
                                // Waits 3000 ms before each voucher, including the first, so three
                                // vouchers add nine seconds of delay.
                                Thread.sleep(3000);
                                // Each voucher connects and disconnects on its own; a failure
                                // escapes the loop and stops the remaining vouchers.
                                try{
                                    var data2 = printVoucherDataMaker.getPrintData(voucher);
                                    printer.connect(application);
                                    for (byte[] dataPart: data2)
                                        printer.sendData(dataPart);
                                }
                                finally {
                                    printer.disconnect(application);
                                }
                            }
                        }
                    }
                    catch (Exception exception){
                        exception.printStackTrace();
                    }
                });
            }
        }
        catch (Exception e)
        {
            // Reached only by exceptions thrown on the calling thread, for example during
            // configuration lookup; the message is appended directly after "printer error".
            Toast.makeText(context, "printer error"+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
