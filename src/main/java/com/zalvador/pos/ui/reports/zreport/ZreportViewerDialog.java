/*
 * Shows a Z or X sales report in a dialog as an HTML table built from a ZReport model, and can
 * send the same report to the configured cash printer. The report reaches fillView in one of two
 * ways: passed directly through newInstance when the counter is -1, or fetched from ZReportRepo by
 * counter when the view is created. fillView stores the report it renders in currentReport, and
 * the print button reads that field, so printing does nothing until a report has been rendered.
 * Printing runs as a ThreadPoolManager task that builds byte buffers with PrintZReportDataMaker
 * and sends them between connect and disconnect. The isZReport flag chooses the header row of the
 * HTML and is also passed to the print data maker.
 */
package com.zalvador.pos.ui.reports.zreport;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.databinding.DialogZreportViewerBinding;
import com.zalvador.pos.dataservices.backoffice.models.reports.CorrectionSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.DepartmentSaleWithTaxRate;
import com.zalvador.pos.dataservices.backoffice.models.reports.DiscountSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.PluTaxSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.PoraSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.Register;
import com.zalvador.pos.dataservices.backoffice.models.reports.TaxRateDetail;
import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.peripherals.eposprinter.Printer;
import com.zalvador.pos.peripherals.eposprinter.ThreadPoolManager;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintZReportDataMaker;
import com.zalvador.pos.repository.backoffice.reports.ZReportRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;

/**
 * Dialog fragment whose state is split between the arguments bundle (the counter) and plain fields
 * set by newInstance (the report and the Z/X flag). Lifecycle callbacks read those values in
 * order: onCreate reads the counter, onCreateView creates the binding, and onViewCreated builds
 * the repositories and picks the report source.
 */
public class ZreportViewerDialog extends BaseDialog {
    /**
     * Created in onCreateView and used by fillView and onViewCreated, so fillView can only run
     * after onCreateView has inflated the layout.
     */
    private DialogZreportViewerBinding binding = null;
    /**
     * The report that fillView last rendered, set at the start of fillView. The print button reads
     * this field at click time, so it stays null, and printing is skipped, until a report has been
     * shown.
     */
    ZReport currentReport = null;
    public static final String ZREPORT_VIEWER_REQUEST_TAG = "ZREPORT_VIEWER_REQUEST_TAG";
    public static final String ZREPORT_VIEWER_REQUEST_CODE = "27000";
    public static final String ZREPORT_VIEWER_RESULT_KEY = "ZREPORT_VIEWER_RESULT_KEY";
    public static final String ZREPORT_VIEWER_MODEL_RESULT_KEY = "ZREPORT_VIEWER_MODEL_RESULT_KEY";
    /**
     * Bundle key for the counter, written by newInstance and read back in onCreate.
     */
    private static final String ARG_ZCounter = "ARG_ZCounter";
    /**
     * The value -1 means the report passed to newInstance is shown directly; any other value is
     * sent to readZReport as the counter to fetch. If the fragment has no arguments it keeps the
     * int default of 0, which takes the fetch path.
     */
    private int mZCounter;
    /**
     * Created in onViewCreated from the application, so readZReport must not be called before
     * onViewCreated has reached that line.
     */
    private ZReportRepo zReportRepo;
    private TenderRepository tenderRepository;

    /**
     * Set only by newInstance and not stored in the arguments bundle, so only the instance built
     * by newInstance holds it. It is rendered only when the counter is -1; otherwise the fetched
     * report is shown instead.
     */
    private ZReport report;
    /**
     * Like report, held only in the field and not in the bundle. When true, the HTML shows the Z
     * header with ZCount; when false, the X header with an empty value cell. PrintZReportDataMaker
     * receives the same flag.
     */
    private boolean isZReport;

    /**
     * Factory that puts the counter in the arguments bundle and stores the report and flag
     * directly on the new instance. To show an already loaded report, pass -1 with that report.
     * For example, newInstance(12, null, true) fetches counter 12 and labels it as a Z report,
     * while newInstance(-1, r, false) renders r as an X report with no fetch.
     */
    public static ZreportViewerDialog newInstance(int zCounter, ZReport report, boolean isZReport) {
        ZreportViewerDialog dialog = new ZreportViewerDialog();
        dialog.report = report;
        dialog.isZReport = isZReport;
        Bundle args = new Bundle();
        args.putInt(ARG_ZCounter, zCounter);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Prints the given report on the first printer of kind Cash in the configuration. It returns
     * silently when data is null, when no Cash printer exists, or when that printer's address is
     * blank. All printer work happens in a background task, so the method returns before any data
     * is sent, and any failure there is only printed as a stack trace, with nothing shown to the
     * user.
     */
    private void print(ZReport data) {
        if (data != null) {

            // findFirst follows the order of the configured printer list, so if several printers
            // are of kind Cash, only the first one is used; orElse(null) turns "none found" into
            // the null checked next.
            ConfigurationPrinter printerInfo = ConfigurationManager.getConfig().getPrinters().stream().filter(
                    p -> p.getPrinterKind() == PrinterKind.Cash).findFirst().orElse(null);

            if (printerInfo != null) {

                // The address is trimmed before the empty check, so an address of only spaces
                // counts as not configured and nothing is printed.
                if (!printerInfo.getPrinterAddress().trim().equals("")) {
                    // The context is taken here, on the calling thread, and captured by the task,
                    // so the background code never calls requireContext itself; requireContext
                    // throws IllegalStateException when the fragment is not attached.
                    final Context context = requireContext();
                    // Everything inside the lambda runs on a thread from ThreadPoolManager.
                    // Building the buffers, connecting and sending are all in one try, so any
                    // exception from any step ends the task and reaches the catch below.
                    ThreadPoolManager.getInstance().executeTask(() -> {
                        try {

                            // Converts the report into a list of byte arrays for the printer. The
                            // maker gets the printer type and width from the configuration, the
                            // fixed value 255 and the Z/X flag.
                            ArrayList<byte[]> printDataBuffer = new PrintZReportDataMaker(
                                    context,
                                    printerInfo.getPrinterType(),
                                    printerInfo.getPrinterWidth(),
                                    255, isZReport).getPrintData(data);

                            // The Printer object is obtained for this printer's configuration and
                            // used in a connect, send, disconnect sequence.
                            Printer printer = Printer.getInstance(printerInfo);
                            // The inner try/finally makes disconnect run even when connect or
                            // sendData throws; the exception then continues to the outer catch,
                            // after the connection has been released.
                            try {
                                printer.connect(context);
                                // Chunks are sent one by one in list order, so the output on paper
                                // follows the order the data maker produced them in.
                                for (byte[] pData : printDataBuffer) {
                                    printer.sendData(pData);
                                }
                            } finally {
                                printer.disconnect(context);
                            }
                        } catch (Exception ex) {
                            // The only handling of a print failure: the stack trace is printed,
                            // and the dialog state and currentReport do not change.
                            ex.printStackTrace();
                        }
                    });
                }
            }
        }
    }


    /**
     * Turns any value into text safe to put inside the HTML. String.valueOf gives the text "null"
     * for a null value, and TextUtils.htmlEncode then escapes <, >, &, and the single and double
     * quote. For example, a tender named "Cash & Card" is written as "Cash &amp; Card". It is
     * applied to free-text names from the report; resource strings, counts and formatted numbers
     * are appended without it.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Builds the whole report as one XHTML document in a StringBuilder and loads it into the
     * binding's tvContent. Sections follow a fixed order: branch details, report date, Z or X
     * line, From and To, registers, total sales, optional rounding, payment methods, department
     * sales, taxes, discounts, paid in and out, corrections, footer counts and grand totals, then
     * optional invoice payment methods. report.Branchoffice and report.Details are read without
     * null checks, so both must be set; each list section is skipped when its list is null.
     */
    private void  fillView(ZReport report) {
        // Stored before any HTML is built, so the print button uses this report as soon as
        // fillView has been entered, including for a report loaded through readZReport.
        this.currentReport = report;
        // Running sum of the department-level Quantity over all department sales, shown in the
        // sold-articles footer row. It adds deptSale.Quantity even when that department is
        // displayed as separate tax-rate rows, so it does not depend on the detail quantities. For
        // example, departments with quantities 2 and 3.5 give 5.5.
        float totalQuantity = 0;
        // The head defines two text classes used throughout: s1 for normal 10pt Arial and s2 for
        // bold 10pt Arial. The table is centred and its columns are set by cell widths of 163,
        // 143, 128 and 105pt, so a cell with colspan 2 spans 306pt (163 + 143) and one with
        // colspan 3 spans 434pt. The branch name row is always emitted.
        StringBuilder baseReport = new StringBuilder()
                .append("<!DOCTYPE  html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\" lang=\"en\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><Title>file_1651746821935</Title><style type=\"text/css\"> * {margin:0; padding:0; text-indent:0; }.s1 { color: black; font-family:Arial, sans-serif; font-style: normal; font-weight: normal; text-decoration: none; font-size: 10pt; }.s2 { color: black; font-family:Arial, sans-serif; font-style: normal; font-weight: bold; text-decoration: none; font-size: 10pt; }table, tbody {vertical-align: top; overflow: visible; }</style></head><body><table style=\"border-collapse:collapse;margin-top:5.34646pt;margin-left: auto;margin-right: auto\" cellspacing=\"0\">")
                .append("<tr style=\"height:17pt\">")
                .append("<td style=\"width:163pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(escapeHtml(report.Branchoffice.Name))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // The Chamber of Commerce, phone and email rows each appear only when their value is
        // non-null and not blank after trimming; a value of only spaces is treated like a missing
        // one and adds no row.
        if (report.Branchoffice.CocNumber != null && !report.Branchoffice.CocNumber.trim().equals("")) {
            baseReport.append("<tr style=\"height:17pt\">")
                    .append("<td style=\"width:163pt\">")
                    .append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">")
                    .append(escapeHtml(report.Branchoffice.CocNumber))
                    .append("</p>")
                    .append("</td>")
                    .append("</tr>");
        }
        // Same rule as the CoC row: a null or blank phone leaves out the row entirely rather than
        // showing an empty line.
        if (report.Branchoffice.Phone != null && !report.Branchoffice.Phone.trim().equals("")) {
            baseReport.append("<tr style=\"height:17pt\">")
                    .append("<td style=\"width:163pt\">")
                    .append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">")
                    .append(escapeHtml(report.Branchoffice.Phone))
                    .append("</p>")
                    .append("</td>")
                    .append("</tr>");
        }
        // Same rule again for the email row.
        if (report.Branchoffice.Email != null && !report.Branchoffice.Email.trim().equals("")) {
            baseReport.append("<tr style=\"height:17pt\">")
                    .append("<td style=\"width:163pt\">")
                    .append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">")
                    .append(escapeHtml(report.Branchoffice.Email))
                    .append("</p>")
                    .append("</td>")
                    .append("</tr>");
        }
        // Address, postal code and city are always written. A null value among them prints as the
        // text "null", because escapeHtml converts it with String.valueOf. The postal code row has
        // a bottom border and the next row, the report date, has a top border; together they
        // separate the branch block from the report data. The creation time goes through
        // DateTimeUtils.trimTimeFromStringDateTime and is placed in the right-hand 105pt column.
        baseReport.append("<tr style=\"height:17pt\">")
                .append("<td style=\"width:163pt\">")
                .append("<p class=\"s1\" style=\"padding-top: 5pt;text-indent: 0pt;line-height: 10pt;text-align: left;\">")
                .append(escapeHtml(report.Branchoffice.Address))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:27pt\">")
                .append("<td style=\"width:163pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(escapeHtml(report.Branchoffice.PostalCode))
                .append(" ")
                .append(escapeHtml(report.Branchoffice.City))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:16pt\">")
                .append("<td style=\"width:163pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_ReportDate))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:143pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(DateTimeUtils.trimTimeFromStringDateTime(report.Details.Created))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // A Z report shows its ZCount in the right-hand cell; an X report uses the X label and a
        // single space in that cell, so both variants keep the same four-cell row layout.
        if (isZReport) {
            baseReport.append("<tr style=\"height:12pt\">") //ZReport...
                    .append("<td style=\"width:163pt\">")
                    .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                    .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_ZReport))
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:143pt\">")
                    .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                    .append("<br/>")
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:128pt\">")
                    .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                    .append("<br/>")
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:105pt\">")
                    .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                    .append(report.Details.ZCount)
                    .append("</p>")
                    .append("</td>")
                    .append("</tr>");
        } else {
            // The space appended below keeps the value paragraph non-empty, so the row keeps the
            // same structure as the Z row.
            baseReport.append("<tr style=\"height:12pt\">") //XReport...
                    .append("<td style=\"width:163pt\">")
                    .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                    .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_XReport))
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:143pt\">")
                    .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                    .append("<br/>")
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:128pt\">")
                    .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                    .append("<br/>")
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:105pt\">")
                    .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                    .append(" ")
                    .append("</p>")
                    .append("</td>")
                    .append("</tr>");
        }
        // From and To come from report.Details and are formatted through
        // DateTimeUtils.trimAndReplaceStringDateTime before being right-aligned. Both rows are
        // always present, whatever the report type.
        baseReport.append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:163pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">") //From...
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_From))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:143pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(DateTimeUtils.trimAndReplaceStringDateTime(report.Details.From))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:163pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">") //To...
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_To))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:143pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(DateTimeUtils.trimAndReplaceStringDateTime(report.Details.To))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // Each register adds two rows: its escaped name, then the POS number label with
        // register.Number on the right. The second row has a bottom border, so every register
        // block is underlined. A null list skips the section and an empty list adds no rows.
        if (report.Details.RegistersInReport != null) {
            for (Register register : report.Details.RegistersInReport) {
                baseReport.append("<tr style=\"height:12pt\">") //Register Name
                        .append("<td style=\"width:163pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(escapeHtml(register.Name))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:143pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>")
                        .append("<tr style=\"height:16pt\">") //Pos number...
                        .append("<td style=\"width:163pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_POSNumber))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:143pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(register.Number)
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            }
        }
        // Total sales is in the bold s2 class, with top and bottom borders. The amount is
        // formatted by NumberUtils.ConvertAmountToString, as are all money values in this
        // document.
        baseReport.append("<tr style=\"height:19pt\">") //Totals...
                .append("<td style=\"width:163pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_TotalSales))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:143pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.TotalSales))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // The rounding row is added only when RoundingAmount is present and not zero. signum() is
        // 0 for any zero value, so a zero amount adds no row, while a negative amount, with signum
        // -1, is still shown. Its middle cells are empty td elements without paragraphs.
        if (report.Details.RoundingAmount != null && !(report.Details.RoundingAmount.signum() == 0)) {
            baseReport.append("<tr style=\"height:19pt\">") //Rounding...
                    .append("<td style=\"width:163pt\">")
                    .append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">")
                    .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Header_Rounding))
                    .append("</p>")
                    .append("</td>")
                    .append("<td style=\"width:143pt\">")
                    .append("</td>")
                    .append("<td style=\"width:128pt\">")
                    .append("</td>")
                    .append("<td style=\"width:105pt\">")
                    .append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                    .append(NumberUtils.ConvertAmountToString(report.Details.RoundingAmount))
                    .append("</p>")
                    .append("</td>")
                    .append("</tr>");
        }
        // The payment methods header merges the first two columns into one 306pt cell for the
        // label, leaving the quantity and amount labels in the last two columns. Most of the later
        // list sections use the same three-cell layout.
        baseReport.append("<tr style=\"height:16pt\">") //Payment Methods Header...
                .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_PaymentMethods))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_Quantity))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_Amount))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // One row per tender: escaped name, quantity through ConvertQuantityToString, and amount
        // through ConvertAmountToString. A null list adds no rows but the header above is still
        // shown.
        if (report.PaymentMethods != null) {
            for (TenderSale methodSale : report.PaymentMethods) {
                baseReport.append("<tr style=\"height:16pt\">")
                        .append("<td style=\"width:306pt\" colspan=\"2\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(escapeHtml(methodSale.Name))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertQuantityToString(methodSale.Quantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(methodSale.Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            }
        }
        // The department sales header is always written, even when DepartmentSales is null, so an
        // empty section still shows its column labels.
        baseReport.append("<tr style=\"height:16pt\">")
                        .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">") //Departments header...
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_DepartmentSales_DepartmentSales))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_DepartmentSales_Quantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_DepartmentSales_Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
        // A department with a non-empty TaxRateDetails list is shown as one row per tax rate,
        // using that detail's quantity and AmountNet. Otherwise it gets one row with the
        // department's own Quantity and AmountNet. For example, a department "Drinks" with details
        // at 9 and 21 gives two rows, "Drinks (9%)" and "Drinks (21%)". A null details list and an
        // empty one both take the single-row path.
        if (report.DepartmentSales != null) {
            for(DepartmentSaleWithTaxRate deptSale: report.DepartmentSales){
                totalQuantity += deptSale.Quantity;
                if (deptSale.TaxRateDetails != null && deptSale.TaxRateDetails.size() > 0) {
                    for (TaxRateDetail detail : deptSale.TaxRateDetails) {
                        baseReport.append("<tr style=\"height:12pt\">") //Department items
                                        .append("<td style=\"width:306pt\" colspan=\"2\">")
                                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                                        .append(escapeHtml(deptSale.Name) + " (" + detail.TaxRate + "%)")
                                        .append("</p>")
                                        .append("</td>")
                                        .append("<td style=\"width:128pt\">")
                                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                                        .append(NumberUtils.ConvertQuantityToString(detail.Quantity))
                                        .append("</p>")
                                        .append("</td>")
                                        .append("<td style=\"width:105pt\">")
                                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                                        .append(NumberUtils.ConvertAmountToString(detail.AmountNet))
                                        .append("</p>")
                                        .append("</td>")
                                        .append("</tr>");
                    }
                } else {
                    baseReport.append("<tr style=\"height:12pt\">") //Department items
                            .append("<td style=\"width:306pt\" colspan=\"2\">")
                            .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                            .append(escapeHtml(deptSale.Name))
                            .append("</p>")
                            .append("</td>")
                            .append("<td style=\"width:128pt\">")
                            .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                            .append(NumberUtils.ConvertQuantityToString((deptSale.Quantity)))
                            .append("</p>")
                            .append("</td>")
                            .append("<td style=\"width:105pt\">")
                            .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                            .append(NumberUtils.ConvertAmountToString(deptSale.AmountNet))
                            .append("</p>")
                            .append("</td>")
                            .append("</tr>");
                }
            }
        }
        // The tax section uses its own first two column widths, 178pt and 128pt, instead of a
        // colspan; they add up to the same 306pt as the colspan cells elsewhere, so the last two
        // columns stay aligned with the rest of the table. It is the only section with four
        // labelled header cells.
        baseReport.append("<tr style=\"height:16pt\">") //Tax header...
                .append("<td style=\"width:178pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_Taxes))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_Tax))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_ExTax))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PluTaxSales_InTax))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // Each entry gives one row: the rate with "%", then AmountTax, AmountExTax and AmountNet,
        // in the order of the Tax, ExTax and InTax headers. A null list leaves only the header.
        if (report.PluTaxSales != null) {
            for (PluTaxSale taxSale: report.PluTaxSales) {
                // The rate cell is TaxRate's string form followed by "%" and is not escaped, like
                // the department tax rate.
                baseReport.append("<tr style=\"height:12pt\">") //Tax row...
                        .append("<td style=\"width:178pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(taxSale.TaxRate + "%")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(taxSale.AmountTax))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(taxSale.AmountExTax))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(taxSale.AmountNet))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            }
        }
        // The discounts header has borders on top and bottom, like the total sales row, unlike the
        // top-only border of the payment and department headers.
        baseReport.append("<tr style=\"height:19pt\">") //Discounts header
                        .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Discounts_Discounts))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Discounts_Quantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Discounts_Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
        // One row per discount with escaped name, quantity and amount; no border, so rows run
        // together until the next section header.
        if (report.Discounts != null) {
            for (DiscountSale item: report.Discounts) {
                baseReport.append("<tr style=\"height:12pt\">") //Discounts rows
                        .append("<td style=\"width:306pt\" colspan=\"2\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(escapeHtml(item.Name))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertQuantityToString(item.Quantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(item.Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            }
        }
        // Paid in and out uses the full four-column layout: the label in the first column, two
        // empty cells, and the amount label in the last column. There is no quantity column in
        // this section.
        baseReport.append("<tr style=\"height:19pt\">") //Poras header
                        .append("<td style=\"width:163pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PoraMethods_PaidInOut))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:143pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PoraMethods_Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
        // Each paid in or out row shows only the escaped name and the amount, and has a bottom
        // border, so every entry is underlined, unlike the discount and correction rows.
        if (report.PoraMethods != null) {
            for (PoraSale item: report.PoraMethods) {
                baseReport.append("<tr style=\"height:16pt\">") //Poras rows
                        .append("<td style=\"width:163pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(escapeHtml(item.Name))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:143pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                        .append("<br/>")
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(item.Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            }
        }
        // The corrections header uses the same layout as the discounts header: a 306pt label cell
        // plus the quantity and amount labels, with borders top and bottom.
        baseReport.append("<tr style=\"height:19pt\">") // Corrections
                        .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"2\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: left;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Corrections_Corrections))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Corrections_Quantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Corrections_Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
        // One row per correction with escaped name, quantity and amount. A null list adds no rows.
        if (report.Corrections != null) {
            for (CorrectionSale item: report.Corrections) {
                baseReport.append("<tr style=\"height:12pt\">") // Correction rows
                        .append("<td style=\"width:306pt\" colspan=\"2\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(escapeHtml(item.Name))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertQuantityToString(item.Quantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt\">")
                        .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(NumberUtils.ConvertAmountToString(item.Amount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            }
        }
        // The footer always appears. After a bold Quantity and Amount header it lists, in order:
        // sold articles (the totalQuantity sum), receipts printed, drawer openings, receipt copies
        // printed, open tables and open orders (count and amount), tips in a 434pt colspan-3 cell
        // with a bottom border, then grand total, grand total refund and grand total sales. The
        // grand total is GrandTotalSales minus GrandTotalRefund, for example 1000.00 − 50.00 =
        // 950.00, so both values must be non-null. The count fields are appended directly as their
        // string forms.
        baseReport.append("<tr style=\"height:16pt\">") //Footer
                .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_Quantity))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_Amount))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_SoldArticles))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(NumberUtils.ConvertQuantityToString(totalQuantity))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_ReceiptsPrinted))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(report.Details.ReceiptsPrinted)
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_DrawerOpenings))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(report.Details.DrawerOpenings)
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_ReceiptsCopyPrinted))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(report.Details.ReceiptsCopyPrinted)
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_OpenTables))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(report.Details.OpenTablesCount)
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.OpenTablesAmount))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:16pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_OpenOrders))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(report.Details.OpenOrdersCount)
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.OpenOrdersAmount))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:434pt;border-bottom-style:solid;border-bottom-width:1pt\" colspan=\"3\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_TipAmount))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-bottom-style:solid;border-bottom-width:1pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.TipAmount))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:16pt\">")
                .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_GrandTotal))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                .append("<p class=\"s1\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.GrandTotalSales.subtract(report.Details.GrandTotalRefund)))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_GrandTotalRefund))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.GrandTotalRefund))
                .append("</p>")
                .append("</td>")
                .append("</tr>")
                .append("<tr style=\"height:12pt\">")
                .append("<td style=\"width:306pt\" colspan=\"2\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 10pt;text-align: left;\">")
                .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_Footer_GrandTotalSales))
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:128pt\">")
                .append("<p style=\"text-indent: 0pt;text-align: left;\">")
                .append("<br/>")
                .append("</p>")
                .append("</td>")
                .append("<td style=\"width:105pt\">")
                .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 10pt;text-align: right;\">")
                .append(NumberUtils.ConvertAmountToString(report.Details.GrandTotalSales))
                .append("</p>")
                .append("</td>")
                .append("</tr>");
        // The invoice section is added only when report.Invoice is set. Its header then appears
        // even if Invoice.PaymentMethods is null, in which case it has no rows below it.
        if (report.Invoice != null) {
            baseReport.append("<tr style=\"height:16pt\">") //Invoice Payment Methods Header...
                        .append("<td style=\"width:306pt;border-top-style:solid;border-top-width:1pt\" colspan=\"2\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_InvoicePaymentMethods))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:128pt;border-top-style:solid;border-top-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_InvoiceQuantity))
                        .append("</p>")
                        .append("</td>")
                        .append("<td style=\"width:105pt;border-top-style:solid;border-top-width:1pt\">")
                        .append("<p class=\"s2\" style=\"padding-top: 3pt;text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                        .append(LocalManager.getBranchContext().getString(R.string.dialog_ZreportViewer_reportText_PaymentMethods_InvoiceAmount))
                        .append("</p>")
                        .append("</td>")
                        .append("</tr>");
            // Invoice tenders use the same row layout and formatting as the main payment methods
            // list, with escaped name, quantity and amount.
            if (report.Invoice.PaymentMethods != null) {
                for (TenderSale methodSale : report.Invoice.PaymentMethods) {
                    baseReport.append("<tr style=\"height:16pt\">")
                            .append("<td style=\"width:306pt\" colspan=\"2\">")
                            .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: left;\">")
                            .append(escapeHtml(methodSale.Name))
                            .append("</p>")
                            .append("</td>")
                            .append("<td style=\"width:128pt\">")
                            .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                            .append(NumberUtils.ConvertQuantityToString(methodSale.Quantity))
                            .append("</p>")
                            .append("</td>")
                            .append("<td style=\"width:105pt\">")
                            .append("<p class=\"s1\" style=\"text-indent: 0pt;line-height: 11pt;text-align: right;\">")
                            .append(NumberUtils.ConvertAmountToString(methodSale.Amount))
                            .append("</p>")
                            .append("</td>")
                            .append("</tr>");
                }
            }
        }
        // Closes the table and document; every section above has written complete tr rows, so the
        // markup stays balanced.
        baseReport.append("</table></body></html>");
        // The HTML is Base64-encoded and loaded with encoding "base64", so characters such as #
        // and % in names or amounts need no URL escaping in the data. getBytes() uses the platform
        // default charset, which is UTF-8 on Android and matches the charset in the meta tag.
        // NO_PADDING leaves off the trailing = characters.
        String htmlText = Base64.encodeToString(baseReport.toString().getBytes(), Base64.NO_PADDING);
        // loadData replaces whatever tvContent showed before, so calling fillView again with
        // another report redraws the whole document instead of adding to it.
        binding.tvContent.loadData(htmlText, "text/html", "base64");
        binding.tvContent.setVerticalScrollBarEnabled(true);

    }

    /**
     * Fetches the report for the given counter for the configured branch and renders it on
     * success. onFailure does nothing, so on an error the view stays empty and currentReport stays
     * null, which makes the print button do nothing.
     */
    private void readZReport(int zCounter) {
        zReportRepo.GetDetail(ConfigurationManager.getConfig().getBranch().Id,
                zCounter, new SingleItemOfDataCallback<ZReport>() {
                    @Override
                    public void onSuccess(ZReport data) {
                        // This is the only place a fetched report reaches the view; fillView also
                        // stores it in currentReport for printing.
                        fillView(data);
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }


    /**
     * Uses the base dialog and only sets the window enter and exit animation style; getWindow() is
     * expected to be non-null here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    /**
     * Reads the counter from the arguments bundle. Without arguments the field keeps its default
     * of 0, which onViewCreated treats as a counter to fetch, not as -1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mZCounter = getArguments().getInt(ARG_ZCounter);
        }
    }

    /**
     * Inflates the data-binding layout and keeps the binding so fillView and the button setup can
     * reach tvContent, btPrint and btClose.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_zreport_viewer, container, false);
        return binding.getRoot();
    }

    /**
     * Sizes the dialog, creates the repositories, shows the report from the chosen source, then
     * wires the buttons. The repositories are created before the source is chosen, because
     * readZReport uses zReportRepo immediately.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Width and height are the display size in pixels; setting them as the root's minimum size
        // makes the dialog content at least as large as the screen.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        binding.getRoot().setMinimumWidth(width);
        binding.getRoot().setMinimumHeight(height);
        zReportRepo = new ZReportRepo(requireActivity().getApplication());
        // tenderRepository is built from the application like zReportRepo. After this line, a
        // counter of -1 renders the passed-in report synchronously and any other counter starts
        // the asynchronous fetch.
        tenderRepository = new TenderRepository(requireActivity().getApplication());

        // -1 means the report was passed in directly instead of being loaded by counter
        if (mZCounter == -1)
            fillView(report);
        else
            readZReport(mZCounter);

        // The listener reads currentReport when it is clicked, not when it is set, so it prints
        // whichever report fillView last rendered, whether passed in or fetched.
        binding.btPrint.setOnClickListener(v-> print(currentReport));
        // Closes the dialog. A print task that has already started keeps running on its own thread
        // with the context it captured.
        binding.btClose.setOnClickListener(v-> dismiss());

    }
}
