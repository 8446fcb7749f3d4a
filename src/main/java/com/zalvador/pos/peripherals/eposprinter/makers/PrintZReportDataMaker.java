/*
 * Builds the printable byte output for a Z or X sales report and returns it as a list of byte
 * chunks. It writes through a PrinterWriter chosen by paper width. The constructor fixes the
 * printer type, width, height and the Z/X choice. getPrintData then walks the report from top to
 * bottom: branch office header, report dates and registers, totals, then one optional table per
 * non-empty list, a fixed counters table, grand totals and invoice payments, and finally a partial
 * paper cut. All labels come from string resources resolved through
 * LocalManager.getBranchContext(). Writer settings such as alignment and emphasis carry over
 * between calls until changed.
 */
package com.zalvador.pos.peripherals.eposprinter.makers;

import android.content.Context;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.backoffice.models.reports.CorrectionSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.DepartmentSaleWithTaxRate;
import com.zalvador.pos.dataservices.backoffice.models.reports.DiscountSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.PluTaxSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.PoraSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.Register;
import com.zalvador.pos.dataservices.backoffice.models.reports.TaxRateDetail;
import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter58mm;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter80mm;
import com.zalvador.pos.peripherals.eposprinter.writers.Table;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves either Z or X reports, depending on isZReport. getPrintData reads only final
 * fields and builds its own writer, so repeated calls produce independent output.
 */
public class PrintZReportDataMaker implements PrintDataMaker<ZReport> {
    private final PrinterWidth printerWidth;
    /**
     * Passed to prepareCharset before any output and to feedPaperCutPartial after the last line.
     */
    private final PrinterType PrinterType;
    /**
     * True prints the Z count line, false prints only the X-Report label with no counter.
     */
    private final boolean isZReport;
    /**
     * Either 58 or 80, derived from printerWidth in the constructor and handed to the writer as
     * its second constructor argument.
     */
    private final int width;
    /**
     * Passed unchanged to the writer as its first constructor argument.
     */
    private final int height;
    private final Context context;

    public PrintZReportDataMaker(Context context, PrinterType PrinterType, PrinterWidth printerWidth, int height, boolean isZReport) {
        this.context = context;
        this.PrinterType = PrinterType;
        this.printerWidth = printerWidth;
        // Only W57MM maps to 58; every other PrinterWidth value maps to 80. getPrintData uses the
        // same split to pick PrinterWriter58mm or PrinterWriter80mm.
        this.width = printerWidth == PrinterWidth.W57MM ? 58 : 80;
        this.height = height;
        this.isZReport = isZReport;
    }

    @Override
    public ArrayList<byte[]> getPrintData(ZReport zreport) {
        ArrayList<byte[]> buffer = new ArrayList<>();
        try {
            // A new writer is created on each call, so bytes from one report never mix with
            // another.
            PrinterWriter printer = printerWidth == PrinterWidth.W57MM ? new PrinterWriter58mm(height, width) : new PrinterWriter80mm(height, width);

            printer.prepareCharset(this.PrinterType);

            // Print the header
            printer.setAlignCenter();
            // Nothing has been printed yet, so this first chunk carries only the charset and
            // alignment commands; the rest of the report is collected by the later getDataAndClose
            // call.
            buffer.add(printer.getDataAndReset());
            printer.setAlignLeft();
            printer.printLine();
            printer.printLineFeed();
            printer.setFontSize(0);

            // Print Branchoffice address information
            printer.setAlignCenter();
            printer.print(zreport.Branchoffice.Name);
            printer.printLineFeed();

            // CocNumber, Phone and Email each print only when non-null and not blank after
            // trimming. Name, Address and the postal code and city line always print.
            if (zreport.Branchoffice.CocNumber != null && !zreport.Branchoffice.CocNumber.trim().equals("")) {
                printer.setAlignCenter();
                printer.print(zreport.Branchoffice.CocNumber);
                printer.printLineFeed();
            }

            printer.setAlignCenter();
            printer.print(zreport.Branchoffice.Address);
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.print(zreport.Branchoffice.PostalCode + " " + zreport.Branchoffice.City);
            printer.printLineFeed();

            if (zreport.Branchoffice.Phone != null && !zreport.Branchoffice.Phone.trim().equals("")) {
                printer.setAlignCenter();
                printer.print(zreport.Branchoffice.Phone);
                printer.printLineFeed();
            }

            if (zreport.Branchoffice.Email != null && !zreport.Branchoffice.Email.trim().equals("")) {
                printer.setAlignCenter();
                printer.print(zreport.Branchoffice.Email);
                printer.printLineFeed();
            }

            printer.setAlignCenter();
            printer.printLine();
            printer.printLineFeed();
            printer.setAlignLeft();

            // Print report header details
            printer.setEmphasizedOn();
            // Created, like From and To below, passes through trimMillsFromStringDateTime before
            // printing; printInOneLine places the label and the value on the same line.
            printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_ReportDate), DateTimeUtils.trimMillsFromStringDateTime(zreport.Details.Created), 0);
            printer.printLineFeed();
            // Emphasis stays on in the writer until turned off, so switching it off here limits it
            // to the report date line.
            printer.setEmphasizedOff();

            // A Z report prints its label with Details.ZCount as the value; an X report prints its
            // label alone.
            if(isZReport){
                printer.setAlignLeft();
                printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_ZReport), String.valueOf(zreport.Details.ZCount), 0);
                printer.printLineFeed();
            }else {
                // Print X-Report header
                printer.setAlignLeft();
                printer.print(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_XReport));
                printer.printLineFeed();
            }

            // Print From and To dates
            printer.setAlignLeft();
            printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_FromDate), DateTimeUtils.trimMillsFromStringDateTime(zreport.Details.From), 0);
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_ToDate), DateTimeUtils.trimMillsFromStringDateTime(zreport.Details.To), 0);
            printer.printLineFeed();

            // Print the registers included in the report
            for (Register printStation : zreport.Details.RegistersInReport) {
                printer.setAlignLeft();
                // The left cell is the POS number label followed by the register Number and a
                // space, and the right cell is the register Name. For example, Number 2 and Name
                // Bar give the label text plus "2 ", then Bar.
                printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_POSNumber) + printStation.Number + " ", printStation.Name, 0);
                printer.printLineFeed();
            }

            printer.setAlignCenter();
            printer.printLine();
            printer.printLineFeed();
            printer.setAlignLeft();

            // Print totalsales and rounding
            printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_TotalSales), NumberUtils.ConvertAmountToString(zreport.Details.TotalSales), 0);
            printer.printLineFeed();

            // Skipped when RoundingAmount is null or exactly zero by signum, so 0.00 prints no
            // line. The value is printed through its float form, while TotalSales is passed as it
            // is.
            if (zreport.Details.RoundingAmount != null && zreport.Details.RoundingAmount.signum() != 0) {
                printer.setAlignLeft();
                printer.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_ZReport_header_text_Rounding), NumberUtils.ConvertAmountToString(zreport.Details.RoundingAmount.floatValue()), 0);
                printer.printLineFeed();
            }

            // Print payment transactions
            if (zreport.PaymentMethods != null && zreport.PaymentMethods.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                // Three columns with the layout {0, 5, 10}, the same as the department, discount,
                // correction, counters and invoice tables. The header row goes in first, then one
                // row per tender, with quantity and amount formatted by NumberUtils.
                Table tableDepartmentSales = printer.initTable(3, new int[]{0, 5, 10}, 0, true);
                tableDepartmentSales.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_paymentMethods_text_PaymentMethods), LocalManager.getBranchContext().getString(R.string.print_ZReport_paymentMethods_text_Qnt), LocalManager.getBranchContext().getString(R.string.print_ZReport_paymentMethods_text_Amount)}, 0);
                for (TenderSale tenderSale : zreport.PaymentMethods) {
                    // Add a line per payment method
                    tableDepartmentSales.AddNewLine(new String[]{tenderSale.Name, NumberUtils.ConvertQuantityToString(tenderSale.Quantity), NumberUtils.ConvertAmountToString(tenderSale.Amount)}, 0);
                }

                printer.printTable(tableDepartmentSales);
            }

            // Print department sales
            float totalSoldArticles = 0;
            if (zreport.DepartmentSales != null && zreport.DepartmentSales.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                Table tableDepartmentSales = printer.initTable(3, new int[]{0, 5, 10}, 0, true);
                tableDepartmentSales.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_departmentSales_text_DepartmentSales), LocalManager.getBranchContext().getString(R.string.print_ZReport_departmentSales_text_Qnt), LocalManager.getBranchContext().getString(R.string.print_ZReport_departmentSales_text_Amount)}, 0);
                for (DepartmentSaleWithTaxRate departmentSale : zreport.DepartmentSales) {
                    totalSoldArticles = totalSoldArticles + departmentSale.Quantity;
                    // A department with a tax breakdown yields one row per TaxRateDetail, using
                    // that detail's quantity and net amount. For example, Drinks with details at
                    // 21% (qty 2) and 9% (qty 1) prints a Drinks (21%) row and a Drinks (9%) row,
                    // while totalSoldArticles grows by the department's own Quantity.
                    if (departmentSale.TaxRateDetails != null && departmentSale.TaxRateDetails.size() > 0) {
                        // Print detailed information for departments with tax rate breakdown
                        for (TaxRateDetail taxRateDetail : departmentSale.TaxRateDetails) {
                            tableDepartmentSales.AddNewLine(new String[]{departmentSale.Name + " (" + taxRateDetail.TaxRate + "%)", NumberUtils.ConvertQuantityToString(taxRateDetail.Quantity), NumberUtils.ConvertAmountToString(taxRateDetail.AmountNet)}, 0);
                        }
                    } else {
                        // Print summary information for departments without tax rate breakdown
                        tableDepartmentSales.AddNewLine(new String[]{departmentSale.Name, NumberUtils.ConvertQuantityToString(departmentSale.Quantity), NumberUtils.ConvertAmountToString(departmentSale.AmountNet)}, 0);
                    }
                }

                printer.printTable(tableDepartmentSales);
            }

            // Print taxes
            if (zreport.PluTaxSales != null && zreport.PluTaxSales.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                // Four columns {0, 8, 8, 8} for the rate, tax, gross and net headers.
                Table tableDepartmentSales = printer.initTable(4, new int[]{0, 8, 8, 8}, 0, true);
                tableDepartmentSales.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_taxes_text_Taxes), LocalManager.getBranchContext().getString(R.string.print_ZReport_taxes_text_Tax), LocalManager.getBranchContext().getString(R.string.print_ZReport_taxes_text_Gross), LocalManager.getBranchContext().getString(R.string.print_ZReport_taxes_text_Net)}, 0);
                // The rate cell is TaxRate followed by a percent sign. Under the Gross header each
                // row places AmountNet, and under the Net header it places AmountExTax.
                for (PluTaxSale taxSale : zreport.PluTaxSales) {
                    // Add a line per tax rate
                    tableDepartmentSales.AddNewLine(new String[]{taxSale.TaxRate + "%", NumberUtils.ConvertAmountToString(taxSale.AmountTax), NumberUtils.ConvertAmountToString(taxSale.AmountNet), NumberUtils.ConvertAmountToString(taxSale.AmountExTax)}, 0);
                }

                printer.printTable(tableDepartmentSales);
            }

            // Print discounts
            if (zreport.Discounts != null && zreport.Discounts.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                Table tableDepartmentSales = printer.initTable(3, new int[]{0, 5, 10}, 0, true);
                tableDepartmentSales.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_discounts_text_Discounts), LocalManager.getBranchContext().getString(R.string.print_ZReport_discounts_text_Qnt), LocalManager.getBranchContext().getString(R.string.print_ZReport_discounts_text_Amount)}, 0);
                for (DiscountSale discountSale : zreport.Discounts) {
                    // Add a line per discount
                    tableDepartmentSales.AddNewLine(new String[]{discountSale.Name, NumberUtils.ConvertQuantityToString(discountSale.Quantity), NumberUtils.ConvertAmountToString(discountSale.Amount)}, 0);
                }

                printer.printTable(tableDepartmentSales);
            }

            // Print pora methods
            if (zreport.PoraMethods != null && zreport.PoraMethods.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                // Only two columns {0, 10}, because paid in/out entries carry a name and an amount
                // but no quantity.
                Table tableDepartmentSales = printer.initTable(2, new int[]{0, 10}, 0, true);
                tableDepartmentSales.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_pora_text_PaidInOut), LocalManager.getBranchContext().getString(R.string.print_ZReport_pora_text_Amount)}, 0);
                for (PoraSale poraSale : zreport.PoraMethods) {
                    // Add a line per paid in/out method
                    tableDepartmentSales.AddNewLine(new String[]{poraSale.Name, NumberUtils.ConvertAmountToString(poraSale.Amount)}, 0);
                }

                printer.printTable(tableDepartmentSales);
            }

            // Print corrections
            if (zreport.Corrections != null && zreport.Corrections.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                Table tableDepartmentSales = printer.initTable(3, new int[]{0, 5, 10}, 0, true);
                tableDepartmentSales.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_corrections_text_Corrections), LocalManager.getBranchContext().getString(R.string.print_ZReport_corrections_text_Qnt), LocalManager.getBranchContext().getString(R.string.print_ZReport_corrections_text_Amount)}, 0);
                for (CorrectionSale correction : zreport.Corrections) {
                    // Add a line per correction
                    tableDepartmentSales.AddNewLine(new String[]{correction.Name, NumberUtils.ConvertQuantityToString(correction.Quantity), NumberUtils.ConvertAmountToString(correction.Amount)}, 0);
                }

                printer.printTable(tableDepartmentSales);
            }

            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printLine();
            printer.printLineFeed();

            // Always printed, even when every list above is empty. The first header cell is blank,
            // and only the open tables and open orders rows fill the amount column; the other
            // counter rows leave it empty.
            Table tableAdditionalReportInfo = printer.initTable(3, new int[]{0, 5, 10}, 0, true);
            tableAdditionalReportInfo.AddNewLine(new String[]{"", LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_Qnt), LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_Amount)}, 0);
            // Uses the total summed in the department loop, so it reads 0 when no department
            // section was printed.
            tableAdditionalReportInfo.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_SoldArticles), NumberUtils.ConvertQuantityToString(totalSoldArticles), ""}, 0);
            tableAdditionalReportInfo.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_ReceiptsPrinted), String.valueOf(zreport.Details.ReceiptsPrinted), ""}, 0);
            tableAdditionalReportInfo.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_DrawerOpenings), String.valueOf(zreport.Details.DrawerOpenings), ""}, 0);
            tableAdditionalReportInfo.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_ReceiptsCopyPrinted), String.valueOf(zreport.Details.ReceiptsCopyPrinted), ""}, 0);
            tableAdditionalReportInfo.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_OpenTables), String.valueOf(zreport.Details.OpenTablesCount), NumberUtils.ConvertAmountToString(zreport.Details.OpenTablesAmount)}, 0);
            tableAdditionalReportInfo.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_OpenOrders), String.valueOf(zreport.Details.OpenOrdersCount), NumberUtils.ConvertAmountToString(zreport.Details.OpenOrdersAmount)}, 0);

            printer.printTable(tableAdditionalReportInfo);

            // Print the grand total, grand refund and grand sales
            printer.printLineFeed();
            printer.setAlignCenter();
            printer.printLine();
            printer.printLineFeed();

            // Same two-column layout as the paid in/out table, but the last argument is false,
            // unlike every other table built in this method.
            Table tableTotals = printer.initTable(2, new int[]{0, 10}, 0, false);
            // The first row is sales minus refunds, computed with subtract. For example,
            // GrandTotalSales 1000.00 and GrandTotalRefund 50.00 print 950.00 here, then 50.00 and
            // 1000.00 in the next two rows.
            tableTotals.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_GrandTotal), NumberUtils.ConvertAmountToString(zreport.Details.GrandTotalSales.subtract(zreport.Details.GrandTotalRefund))}, 0);
            tableTotals.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_GrandTotalRefund), NumberUtils.ConvertAmountToString(zreport.Details.GrandTotalRefund)}, 0);
            tableTotals.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_footer_text_GrandTotalSales), NumberUtils.ConvertAmountToString(zreport.Details.GrandTotalSales)}, 0);

            printer.printTable(tableTotals);

            // Print invoice payment transactions
            if (zreport.Invoice != null && zreport.Invoice.PaymentMethods != null && zreport.Invoice.PaymentMethods.size() > 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.printLine();
                printer.printLineFeed();

                Table tableInvoice = printer.initTable(3, new int[]{0, 5, 10}, 0, true);
                tableInvoice.AddNewLine(new String[]{LocalManager.getBranchContext().getString(R.string.print_ZReport_paymentMethods_text_InvoicePaymentMethods), LocalManager.getBranchContext().getString(R.string.print_ZReport_paymentMethods_text_InvoiceQnt), LocalManager.getBranchContext().getString(R.string.print_ZReport_paymentMethods_text_InvoiceAmount)}, 0);
                for (TenderSale paymentMethod : zreport.Invoice.PaymentMethods) {
                    // Add a line per invoice payment method
                    tableInvoice.AddNewLine(new String[]{paymentMethod.Name, NumberUtils.ConvertQuantityToString(paymentMethod.Quantity), NumberUtils.ConvertAmountToString(paymentMethod.Amount)}, 0);
                }

                printer.printTable(tableInvoice);
            }

            // Three line feeds come before the partial cut, which, like prepareCharset, takes the
            // configured printer type.
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.feedPaperCutPartial(this.PrinterType);

            // The second chunk holds everything written since the earlier reset, up to and
            // including the cut; the writer is not used after this call.
            buffer.add(printer.getDataAndClose());
            return buffer;
        } catch (Exception ignored) {
            // An empty list, never null, signals failure; the partly filled buffer is discarded.
            return new ArrayList<>();
        }
    }

}
