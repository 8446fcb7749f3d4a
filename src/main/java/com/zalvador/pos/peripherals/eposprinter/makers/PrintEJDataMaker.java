/*
 * Turns an ElectronicJournal into the ordered list of byte chunks for a receipt printer.
 * getPrintData chooses a 58mm or 80mm PrinterWriter from the configured width, then writes every
 * section into that one writer from top to bottom. The sections are header image, branch details,
 * status banners, customer and invoice blocks, the item table, totals, payments, taxes, EFT
 * details, footer and trailer image, followed optionally by one slip for each collected voucher.
 * Each section sets the alignment, font size and emphasis it needs and sets the font size back to
 * 0 afterwards. Images load from configured URLs and go into the list as separate chunks between
 * flushed text. An exception outside the two image blocks discards the whole result.
 */
package com.zalvador.pos.peripherals.eposprinter.makers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.configuration.models.PrinterWidth;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalLine;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalTicketType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.PaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.reports.TaxTotal;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter58mm;
import com.zalvador.pos.peripherals.eposprinter.writers.PrinterWriter80mm;
import com.zalvador.pos.peripherals.eposprinter.writers.Table;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.FilesUtils;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats one journal per getPrintData call. All fields are final and each call builds its own
 * writer, so one instance can format many journals for the same printer settings.
 */
public class PrintEJDataMaker implements PrintDataMaker<ElectronicJournal> {

    private final Context context;
    private final PrinterType printerType;
    private final PrinterWidth printerWidth;
    /**
     * Paper width passed to the writer constructor: 58 for W57MM and 80 for every other
     * PrinterWidth value.
     */
    private final int width;
    private final int height;
    /**
     * When true, a COPY banner is printed below the branch details.
     */
    private final boolean isCopy;
    /**
     * When true, vouchers gathered from the journal lines are printed after the receipt cut as
     * separate slips, except on the SUNMI cloud printer types.
     */
    private final boolean printVouchers;

    public PrintEJDataMaker(Context context, PrinterType printerType, PrinterWidth printerWidth, int height,boolean isCopy, boolean printVouchers){
        this.context = context;
        this.printerType = printerType;
        this.printerWidth = printerWidth;

        // Uses the same test as the writer choice in getPrintData, so a 58 width always pairs with
        // PrinterWriter58mm and 80 with PrinterWriter80mm.
        if(printerWidth == PrinterWidth.W57MM){
            this.width = 58;
        }
        else {
            this.width = 80;
        }

        this.height = height;
        this.isCopy = isCopy;
        this.printVouchers = printVouchers;
    }

    /**
     * Returns the chunks in print order. An exception that the image blocks do not catch drops all
     * partial output and returns an empty list; a null BranchOfficeDetails or a null line Amount
     * has this effect.
     */
    @Override
    public ArrayList<byte[]> getPrintData(ElectronicJournal electronicJournal) {

        ArrayList<byte[]> dataList = new ArrayList<>();

        try {
            PrinterWriter printerWriter;

            if(printerWidth == PrinterWidth.W57MM){
                printerWriter = new PrinterWriter58mm(height, width);
            }
            else{
                printerWriter = new PrinterWriter80mm(height, width);
            }

            // Flushing here puts the charset setup and centre alignment in the first chunk, ahead
            // of any header image chunks added next.
            printerWriter.prepareCharset(printerType);
            printerWriter.setAlignCenter();
            dataList.add(printerWriter.getDataAndReset());

            // Image loading has its own try, so a failed download or decode only drops the header
            // image and the rest of the receipt still prints.
            try{
                String imageUrl = ConfigurationManager.getConfig().getBranch().PrintingHeaderImageUrl;

                // An empty URL and a null Drawable both skip the image without output.
                if(imageUrl != null && !imageUrl.equals("")) {
                    Drawable d = FilesUtils.LoadImageFromWebOperations(imageUrl);

                    if(d != null){
                        dataList.addAll(printerWriter.getImageByte(d));
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            printerWriter.setAlignLeft();
            printerWriter.printLine();
            printerWriter.printLineFeed();

            //reset
            printerWriter.setFontSize(0);

            // Header is compared only with the empty string and is not trimmed, so a
            // whitespace-only header still prints a line; the optional branch fields below are
            // trimmed before the check.
            if(electronicJournal.Header != null && !electronicJournal.Header.equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.Header);
                printerWriter.printLineFeed();
            }

            printerWriter.setAlignCenter();
            // Name, Address, PostalCode and City print unconditionally; a null BranchOfficeDetails
            // throws here and the outer catch returns an empty list.
            printerWriter.print(electronicJournal.BranchOfficeDetails.Name);
            printerWriter.printLineFeed();

            if(electronicJournal.BranchOfficeDetails.CocNumber != null && !electronicJournal.BranchOfficeDetails.CocNumber.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.BranchOfficeDetails.CocNumber);
                printerWriter.printLineFeed();
            }

            printerWriter.setAlignCenter();
            printerWriter.print(electronicJournal.BranchOfficeDetails.Address);
            printerWriter.printLineFeed();

            printerWriter.setAlignCenter();
            // String concatenation turns a null PostalCode or City into the text "null", e.g.
            // "null Utrecht".
            printerWriter.print(electronicJournal.BranchOfficeDetails.PostalCode + " " + electronicJournal.BranchOfficeDetails.City);
            printerWriter.printLineFeed();

            if(electronicJournal.BranchOfficeDetails.Phone != null && !electronicJournal.BranchOfficeDetails.Phone.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.BranchOfficeDetails.Phone);
                printerWriter.printLineFeed();
            }

            if(electronicJournal.BranchOfficeDetails.Email != null && !electronicJournal.BranchOfficeDetails.Email.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.BranchOfficeDetails.Email);
                printerWriter.printLineFeed();
            }

            // Each banner is printed at font size 1 and then set back to 0, so the text that
            // follows is at normal size.
            if(isCopy){
                String copyText = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_COPY);
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(copyText);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
            }

            if(electronicJournal.TicketType == ElectronicJournalTicketType.Proforma){
                String proformaText = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_PROFORMA);
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(proformaText);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
            }

            // Every delivery type except Table and DirectSell prints its enum name, followed by a
            // large order number.
            if(electronicJournal.DeliveryType != DeliveryType.Table && electronicJournal.DeliveryType != DeliveryType.DirectSell){
                printerWriter.printLineFeed();
                String deliveryTypeName = electronicJournal.DeliveryType.toString();

                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(deliveryTypeName);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);

                // OrderNumber takes priority, and FastfoodNumber is used when OrderNumber is null
                // or 0. Example: OrderNumber 0 and FastfoodNumber 42 print "42" at size 3;
                // OrderNumber 1057 prints "1057" whatever FastfoodNumber holds.
                if(electronicJournal.OrderNumber == null || electronicJournal.OrderNumber == 0) {
                    String numberText = String.valueOf(electronicJournal.FastfoodNumber);
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(3);
                    printerWriter.print(numberText);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                }
                else{
                    String numberText = String.valueOf(electronicJournal.OrderNumber);
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(3);
                    printerWriter.print(numberText);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                }
            }

            if(electronicJournal.HoldBatchId != null && !electronicJournal.HoldBatchId.trim().equals("")){
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(3);
                printerWriter.print(electronicJournal.HoldBatchId);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
            }

            // A ReceiptNumber of 0 is treated like null, so a journal with no receipt number
            // prints no receipt line; the label resource is joined straight to the number with no
            // separator added here.
            if(electronicJournal.ReceiptNumber != null && electronicJournal.ReceiptNumber != 0) {
                String receiptNumber = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + electronicJournal.ReceiptNumber;
                printerWriter.setAlignLeft();
                printerWriter.print(receiptNumber);
                printerWriter.printLineFeed();
            }

            if(electronicJournal.PbNumber != null && !electronicJournal.PbNumber.trim().equals("")){
                // The saved-on-table notice appears only when there is no receipt number and the
                // ticket is not a proforma; the table line after it prints whenever PbNumber is
                // non-blank.
                if((electronicJournal.ReceiptNumber == null || electronicJournal.ReceiptNumber == 0) && electronicJournal.TicketType != ElectronicJournalTicketType.Proforma) {
                    String temporaryReceiptText = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(1);
                    printerWriter.print(temporaryReceiptText);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                }

                String tableText = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + electronicJournal.PbNumber;
                printerWriter.setAlignLeft();
                printerWriter.print(tableText);
                printerWriter.printLineFeed();
            }

            //Print customer info
            if(electronicJournal.SeldatecUserName != null && !electronicJournal.SeldatecUserName.trim().equals("") && electronicJournal.CustomerInfo == null){
                // This block runs only when CustomerInfo is null and the next one only when it is
                // non-null, so the two never both print and the loyalty lines appear at most once.
                printerWriter.printLine();
                printerWriter.printLineFeed();

                String customerInfo = electronicJournal.SeldatecUserName;

                printerWriter.setAlignCenter();
                printerWriter.setEmphasizedOn();
                printerWriter.print(customerInfo);
                printerWriter.printLineFeed();
                printerWriter.setEmphasizedOff();

                // Null and zero point counts are both skipped; the count is passed to the string
                // resource as its format argument.
                if(electronicJournal.EarnedLoyaltyPoints != null && electronicJournal.EarnedLoyaltyPoints != 0){
                    String desc = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleEarnedLoyaltyPoints, String.valueOf(electronicJournal.EarnedLoyaltyPoints));
                    printerWriter.print(desc);
                    printerWriter.printLineFeed();
                }

                if(electronicJournal.RedeemedLoyaltyPoints != null && electronicJournal.RedeemedLoyaltyPoints != 0){
                    String desc = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRedeemedLoyaltyPoints, String.valueOf(electronicJournal.RedeemedLoyaltyPoints));
                    printerWriter.print(desc);
                    printerWriter.printLineFeed();
                }
            }

            // Runs whenever CustomerInfo exists, whatever SeldatecUserName holds. getFullName and
            // getFullAddress are trimmed without a null check, so a null return throws and empties
            // the whole output.
            if(electronicJournal.CustomerInfo != null){
                printerWriter.printLine();
                printerWriter.printLineFeed();

                String customerTitle = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);

                printerWriter.setAlignLeft();
                printerWriter.setEmphasizedOn();
                printerWriter.print(customerTitle);
                printerWriter.printLineFeed();
                printerWriter.setEmphasizedOff();

                if(!electronicJournal.CustomerInfo.getFullName().trim().equals("")) {
                    String customerName = electronicJournal.CustomerInfo.getFullName();

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerName);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(electronicJournal.EarnedLoyaltyPoints != null && electronicJournal.EarnedLoyaltyPoints != 0){
                    String desc = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleEarnedLoyaltyPoints, String.valueOf(electronicJournal.EarnedLoyaltyPoints));
                    printerWriter.print(desc);
                    printerWriter.printLineFeed();
                }

                if(electronicJournal.RedeemedLoyaltyPoints != null && electronicJournal.RedeemedLoyaltyPoints != 0){
                    String desc = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRedeemedLoyaltyPoints, String.valueOf(electronicJournal.RedeemedLoyaltyPoints));
                    printerWriter.print(desc);
                    printerWriter.printLineFeed();
                }

                if(electronicJournal.CustomerInfo.Email != null && !electronicJournal.CustomerInfo.Email.trim().equals("")) {
                    String customerInfo = electronicJournal.CustomerInfo.Email;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerInfo);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(electronicJournal.CustomerInfo.Phone != null && !electronicJournal.CustomerInfo.Phone.trim().equals("")) {
                    String customerInfo = electronicJournal.CustomerInfo.Phone;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerInfo);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(!electronicJournal.CustomerInfo.getFullAddress().trim().equals("")) {
                    String customerAddress = electronicJournal.CustomerInfo.getFullAddress();

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerAddress);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }
            }

            //Print invoice info
            if(electronicJournal.InvoiceInfo != null){
                // Each invoice field prints only when it is non-null and non-blank, centred and
                // emphasized, below an emphasized left-aligned title.
                printerWriter.printLine();
                printerWriter.printLineFeed();

                String customerTitle = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleInvoiceInfo);

                printerWriter.setAlignLeft();
                printerWriter.setEmphasizedOn();
                printerWriter.print(customerTitle);
                printerWriter.printLineFeed();
                printerWriter.setEmphasizedOff();

                // Example: Name "Acme BV" with InvoiceCustomerNumber "1001" prints "Acme BV
                // (1001)"; with a blank number the line is the name plus one trailing space. When
                // Name is blank the number is not printed at all.
                String invoiceCustomerNumber = "";

                if(electronicJournal.InvoiceInfo.InvoiceCustomerNumber != null && !electronicJournal.InvoiceInfo.InvoiceCustomerNumber.trim().equals("")) {
                    invoiceCustomerNumber = "(" + electronicJournal.InvoiceInfo.InvoiceCustomerNumber + ")";
                }

                if(electronicJournal.InvoiceInfo.Name != null && !electronicJournal.InvoiceInfo.Name.trim().equals("")) {
                    String customerInfo = electronicJournal.InvoiceInfo.Name + " " + invoiceCustomerNumber;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerInfo);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(!electronicJournal.InvoiceInfo.getFullAddress().trim().equals("")) {
                    String customerAddress = electronicJournal.InvoiceInfo.getFullAddress();

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerAddress);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(electronicJournal.InvoiceInfo.Email != null && !electronicJournal.InvoiceInfo.Email.trim().equals("")) {
                    String invoiceInfo = electronicJournal.InvoiceInfo.Email;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(invoiceInfo);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(electronicJournal.InvoiceInfo.OrganisationNumber != null && !electronicJournal.InvoiceInfo.OrganisationNumber.trim().equals("")) {
                    String invoiceInfo = electronicJournal.InvoiceInfo.OrganisationNumber;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(invoiceInfo);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }

                if(electronicJournal.InvoiceInfo.Comments != null && !electronicJournal.InvoiceInfo.Comments.trim().equals("")) {
                    String invoiceInfo = electronicJournal.InvoiceInfo.Comments;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(invoiceInfo);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }
            }

            printerWriter.printLineFeed();
            printerWriter.printLineFeed();

            printerWriter.setAlignCenter();
            printerWriter.printLine();
            printerWriter.printLineFeed();

            // Rows have three columns: description, quantity and amount, as filled by AddNewLine
            // below. Rows collect here and are written in one go by printTable after the loop.
            Table t = printerWriter.initTable(3, new int[] { 0, 3, 8 }, 0, false);

            // Filled from SELL_VOUCHER sale lines and from tender lines while the table is built;
            // read only by the voucher slips after the receipt cut.
            List<Voucher> vouchers = new ArrayList<Voucher>();

            //Print all the lines
            for (ElectronicJournalLine line : electronicJournal.ElectronicJournalLines) {
                // Only plu and Correction lines print a quantity; a correction is shown through
                // its parent plu line.
                if(line.DataType == TransactionLineType.plu.getValue() || line.DataType == TransactionLineType.Correction.getValue()){
                    if(line.DataType == TransactionLineType.Correction.getValue()){
                        // A correction with no linked line, or whose first linked line is not a
                        // plu, is dropped entirely.
                        if(line.LinkedLines == null || line.LinkedLines.size() == 0)
                            continue;

                        ElectronicJournalLine parentLine = line.LinkedLines.get(0);

                        if(parentLine.DataType != TransactionLineType.plu.getValue())
                            continue;

                        // The correction name goes on a row of its own. Then line is replaced by
                        // the parent, so the code below prints the parent's variation, name,
                        // quantity, amount and sub-lines under it.
                        t.AddNewLine(new String[] { line.DataName, "", "" }, 0);
                        line = parentLine;
                    }

                    // The variation text is placed directly in front of the name, with no
                    // separator added here.
                    String variation = line.getSelectedVariationNamesAsString();

                    // Amounts are narrowed to float before formatting; a null Amount throws and
                    // empties the output.
                    t.AddNewLine(new String[] { variation + line.DataName, NumberUtils.ConvertQuantityToString(line.Quantity), NumberUtils.ConvertAmountToString(line.Amount.floatValue()) }, 0);

                    // Sub-lines are indented with "  -" and show no quantity. Plu, addon and
                    // discount sub-lines show their own amount, modifiers show only the name, and
                    // other types are skipped.
                    if(line.LinkedLines != null) {
                        for (ElectronicJournalLine linkedLine : line.LinkedLines) {
                            if (linkedLine.DataType == TransactionLineType.plu.getValue()) {
                                t.AddNewLine(new String[] {"  -" + linkedLine.getSelectedVariationNamesAsString() + linkedLine.DataName, "", NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()) }, 0);
                            } else if (linkedLine.DataType == TransactionLineType.Addon.getValue()) {
                                t.AddNewLine(new String[] { "  -" + linkedLine.getSelectedVariationNamesAsString() + linkedLine.DataName, "", NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()) }, 0);

                                // Only discounts under an addon are printed from this second
                                // level; nothing deeper is visited.
                                if (linkedLine.LinkedLines != null) {
                                    for (ElectronicJournalLine linkedLineLine : linkedLine.LinkedLines) {
                                        if (linkedLineLine.DataType == TransactionLineType.Discount.getValue()) {
                                            t.AddNewLine(new String[] { "  -" + linkedLineLine.DataName, "", NumberUtils.ConvertAmountToString(linkedLineLine.Amount.floatValue()) }, 0);
                                        }
                                    }
                                }
                            }else if (linkedLine.DataType == TransactionLineType.Modifier.getValue()) {
                                t.AddNewLine(new String[] { "  -" + linkedLine.DataName, "", "" }, 0);
                            } else if (linkedLine.DataType == TransactionLineType.Discount.getValue()) {
                                t.AddNewLine(new String[] { "  -" + linkedLine.DataName, "", NumberUtils.ConvertAmountToString(linkedLine.Amount.floatValue()) }, 0);
                            }
                        }
                    }
                }else if(line.DataType == TransactionLineType.Pora.getValue()){
                    // A sold voucher prints under its own name when MetaData parses as a Voucher,
                    // and is then collected for a slip. When parsing yields null, or the line is
                    // any other pora, the row uses DataName. All three cases use the line's
                    // amount.
                    if(line.DataRandom != null && line.DataRandom.equals("SELL_VOUCHER") && line.MetaData != null && !line.MetaData.trim().equals("")){
                        Voucher voucher = EntityHelper.toObject(Voucher.class, line.MetaData);
                        if(voucher != null) {
                            t.AddNewLine(new String[]{voucher.getName(), "", NumberUtils.ConvertAmountToString(line.Amount.floatValue()) }, 0);
                            vouchers.add(voucher);
                        }else{
                            t.AddNewLine(new String[]{line.DataName, "", NumberUtils.ConvertAmountToString(line.Amount.floatValue()) }, 0);
                        }
                    }else{
                        t.AddNewLine(new String[]{line.DataName, "", NumberUtils.ConvertAmountToString(line.Amount.floatValue()) }, 0);
                    }

                }else if(line.DataType == TransactionLineType.Tender.getValue()){
                    // Tender lines add no table row. A voucher parsed from their MetaData is kept
                    // only when it has a code, because the code becomes part of the slip's QR URL
                    // and printed text.
                    if(line.MetaData != null && !line.MetaData.trim().equals("")){
                        Voucher voucher = EntityHelper.toObject(Voucher.class, line.MetaData);

                        if(voucher != null && voucher.getCode() != null) {
                            vouchers.add(voucher);
                        }
                    }
                }

                else if(line.DataType == TransactionLineType.KPMessage.getValue()){
                    // Kitchen-style message lines print the name only, with empty quantity and
                    // amount cells; line types not matched above print nothing.
                    t.AddNewLine(new String[]{line.DataName, "", "" }, 0);
                }
            }

            // No item row is written before this point, so all rows print as one block between the
            // separator lines.
            printerWriter.printTable(t);

            //Print the 2nd Discount Name
            if(electronicJournal.Discount2ndName != null && !electronicJournal.Discount2ndName.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.printLine();
                printerWriter.printLineFeed();

                printerWriter.setAlignCenter();
                // The second discount prints only when its name is non-blank, as name and amount
                // on one line between separators.
                printerWriter.printInOneLine(electronicJournal.Discount2ndName, NumberUtils.ConvertAmountToString(electronicJournal.Discount2ndAmount), 0);
                printerWriter.printLineFeed();
            }

            printerWriter.setAlignCenter();
            printerWriter.printLine();
            printerWriter.printLineFeed();

            // Only a non-zero rounding amount prints; the value is compared as a float against
            // 0.0F.
            if(electronicJournal.RoundingAmount != null && electronicJournal.RoundingAmount.floatValue() != 0.0F) {
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(0);
                printerWriter.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_EJ_totals_text_Rounding), NumberUtils.ConvertAmountToString(electronicJournal.RoundingAmount.floatValue()), 0);
                printerWriter.printLineFeed();
            }

            //Total
            printerWriter.setAlignCenter();
            printerWriter.setFontSize(0);
            printerWriter.setEmphasizedOn();
            // SubTotal is printed as the total line. This call passes 1 as the last argument,
            // where every other printInOneLine call here passes 0.
            printerWriter.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_EJ_totals_text_Total), NumberUtils.ConvertAmountToString(electronicJournal.SubTotal), 1);
            printerWriter.setEmphasizedOff();
            printerWriter.printLineFeed();

            printerWriter.setAlignCenter();
            printerWriter.setFontSize(0);
            printerWriter.printLine();
            printerWriter.printLineFeed();

            //Payment methods
            if(electronicJournal.PaymentMethods != null && electronicJournal.PaymentMethods.size() > 0){
                // Emphasis is turned on for each payment row and turned off only after the loop,
                // so all payment rows are emphasized and the text after them is not.
                for(PaymentMethod paymentMethod : electronicJournal.PaymentMethods) {
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(0);
                    printerWriter.setEmphasizedOn();
                    printerWriter.printInOneLine(paymentMethod.Name, NumberUtils.ConvertAmountToString(paymentMethod.Amount), 0);
                    printerWriter.printLineFeed();
                }

                printerWriter.setAlignCenter();
                printerWriter.setFontSize(0);
                printerWriter.setEmphasizedOff();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }

            //Taxes
            if(electronicJournal.TaxTotals != null && electronicJournal.TaxTotals.size() > 0) {
                // The heading row comes first. In each data row the column headed Net gets
                // AmountExTax and the column headed Gross gets AmountNet; a TaxRate of 21 gives
                // the first cell "21%".
                Table taxTable = printerWriter.initTable(4, new int[] {0, 9, 10, 10}, 0, true);

                taxTable.AddNewLine(new String[] { LocalManager.getBranchContext().getString(R.string.print_EJ_taxes_text_TaxRate), LocalManager.getBranchContext().getString(R.string.print_EJ_taxes_text_Tax), LocalManager.getBranchContext().getString(R.string.print_EJ_taxes_text_Net), LocalManager.getBranchContext().getString(R.string.print_EJ_taxes_text_Gross) }, 0);

                for(TaxTotal taxTotal : electronicJournal.TaxTotals){
                    taxTable.AddNewLine(new String[] { taxTotal.TaxRate+"%", NumberUtils.ConvertAmountToString(taxTotal.AmountTax), NumberUtils.ConvertAmountToString(taxTotal.AmountExTax), NumberUtils.ConvertAmountToString(taxTotal.AmountNet) }, 0);
                }

                printerWriter.printTable(taxTable);
                printerWriter.setAlignCenter();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }

            //Eft devices
            if(electronicJournal.EFTDetails != null && electronicJournal.EFTDetails.size() > 0) {
                // Each EFT entry prints tender name and amount, then its printable info, then a
                // separator line.
                for (EFTDetail eftDetail : electronicJournal.EFTDetails) {
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(0);
                    printerWriter.printInOneLine(eftDetail.TenderName, NumberUtils.ConvertAmountToString(eftDetail.Amount), 0);
                    printerWriter.printLineFeed();

                    if (eftDetail.PrintableInfo != null && !eftDetail.PrintableInfo.trim().equals("")) {
                        // Splits on LF or CRLF so either line ending gives one printed row per
                        // text line, e.g. "Line one\r\nLine two" prints two rows.
                        String[] lines = eftDetail.PrintableInfo.split("\\r?\\n");

                        for (String line : lines) {
                            printerWriter.print(line);
                            printerWriter.printLineFeed();
                        }
                    }

                    printerWriter.printLine();
                    printerWriter.printLineFeed();
                }

                printerWriter.setAlignCenter();
                printerWriter.setFontSize(0);
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }

            //Print branchid register transactionnumber clerk name
            String infoLine = "B" + electronicJournal.BranchOfficeDetails.BranchofficeId + "R" + electronicJournal.Register + "  #" + electronicJournal.TransactionNumber + "  " +  electronicJournal.ClerkName;
            // Example: BranchofficeId 3, Register 2 and TransactionNumber 15 give "B3R2  #15  "
            // followed by the clerk name.
            printerWriter.setAlignCenter();
            printerWriter.print(infoLine);
            printerWriter.printLineFeed();

            //Print day of the week and date
            String dayAndDateInfo = DateTimeUtils.getDayOfWeek(electronicJournal.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(electronicJournal.Date);
            // The weekday name comes from the branch locale and is followed by the date-time
            // string of the same Date.
            printerWriter.setAlignCenter();
            printerWriter.print(dayAndDateInfo);
            printerWriter.printLineFeed();

            //Print control unit Serial
            if(electronicJournal.ControlUnitSerial != null && !electronicJournal.ControlUnitSerial.trim().equals("")) {
                // The control unit serial and the entry signature below each print only when
                // non-blank, one centred line each.
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.ControlUnitSerial);
                printerWriter.printLineFeed();
            }

            //Print control entry signature
            if(electronicJournal.ControlUnitEntrySignature != null && !electronicJournal.ControlUnitEntrySignature.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.ControlUnitEntrySignature);
                printerWriter.printLineFeed();
            }

            //Footer
            if(electronicJournal.Footer != null && !electronicJournal.Footer.equals("")) {
                // Like Header, Footer is compared only with the empty string and is not trimmed.
                printerWriter.setAlignCenter();
                printerWriter.print(electronicJournal.Footer);
                printerWriter.printLineFeed();
            }

            //Provided by
            printerWriter.setAlignCenter();
            printerWriter.print(LocalManager.getBranchContext().getString(R.string.global_providedBy));
            printerWriter.printLineFeed();

            // The trailer image has its own try for the same reason as the header image: a failure
            // drops only the image.
            try {
                String imageUrl = ConfigurationManager.getConfig().getBranch().PrintingTrailerImageUrl;

                if(imageUrl != null && !imageUrl.equals("")) {
                    Drawable d = FilesUtils.LoadImageFromWebOperations(imageUrl);

                    if(d != null){
                        // The text written so far is flushed into its own chunk before the image
                        // bytes, so it comes before the trailer image in the list; the feeds and
                        // cut written afterwards go into a later chunk.
                        dataList.add(printerWriter.getDataAndReset());
                        dataList.addAll(printerWriter.getImageByte(d));
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Three line feeds before the cut on every printer type.
            printerWriter.printLineFeed();
            printerWriter.printLineFeed();
            printerWriter.printLineFeed();

            // The two 57mm SUNMI cloud types get three more feeds, six in total, before the
            // partial cut.
            if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP ||
                    printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT){

                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }

            // The receipt is cut before any voucher slip, so each voucher comes out as a separate
            // piece ending with its own cut inside the loop.
            printerWriter.feedPaperCutPartial(printerType);

            if(printVouchers) {

                // Refers to the same list built while reading the lines; swapping in an empty list
                // for the SUNMI types leaves vouchers unchanged and just skips the loop.
                List<Voucher> vouchersToPrint = vouchers;

                // Vouchers are not printed on SUNMI cloud printers
                if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP ||
                        printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT ||
                        printerType == PrinterType.SUNMI_CloudPrinter_80mm_IP ||
                        printerType == PrinterType.SUNMI_CloudPrinter_80mm_BT){

                    vouchersToPrint = new ArrayList<Voucher>();
                }

                // Slips print in the order the vouchers were collected, which follows the order of
                // the journal lines.
                for(Voucher voucherToPrint : vouchersToPrint){
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(0);
                    printerWriter.setEmphasizedOn();
                    printerWriter.printLineStars();
                    printerWriter.setFontSize(0);
                    printerWriter.setEmphasizedOff();
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(1);
                    printerWriter.print(electronicJournal.BranchOfficeDetails.Name);
                    printerWriter.setFontSize(0);
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    printerWriter.setAlignLeft();
                    // ValidFrom and ValidUntil strings pass through trimMillsFromStringDateTime
                    // before printing.
                    printerWriter.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidFromDate), DateTimeUtils.trimMillsFromStringDateTime(voucherToPrint.getValidFrom()), 0);
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    printerWriter.setAlignLeft();
                    printerWriter.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidToDate), DateTimeUtils.trimMillsFromStringDateTime(voucherToPrint.getValidUntil()), 0);
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    // getAmount() is narrowed to float without a null check; a null amount throws
                    // here and empties the whole output, receipt included.
                    String amount = LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_Amount) + NumberUtils.ConvertAmountToString(voucherToPrint.getAmount().floatValue());

                    printerWriter.setAlignLeft();
                    printerWriter.print(amount);
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(1);
                    printerWriter.print(voucherToPrint.getName());
                    printerWriter.setFontSize(0);
                    printerWriter.printLineFeed();

                    // The branch Id for the QR URL comes from the current configuration, not from
                    // the journal's BranchofficeId.
                    String branchId = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                    String voucherCode = voucherToPrint.getCode();

                    // For example, branch Id 7 and code "ABC" encode the Seldatec Online base URL
                    // followed by "/Voucher/7/ABC".
                    printerWriter.printQR(printerWriter.getQRDataByte(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Voucher/" + branchId + "/" + voucherCode, 400));

                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(1);
                    printerWriter.print(voucherToPrint.getCode());
                    printerWriter.setFontSize(0);
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    printerWriter.setAlignCenter();
                    printerWriter.print(LocalManager.getBranchContext().getString(R.string.global_providedBy));
                    printerWriter.printLineFeed();

                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(0);
                    printerWriter.setEmphasizedOn();
                    printerWriter.printLineStars();
                    printerWriter.setFontSize(0);
                    printerWriter.setEmphasizedOff();
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();
                    printerWriter.printLineFeed();

                    printerWriter.feedPaperCutPartial(printerType);
                }
            }

            // The final chunk holds everything written since the last flush, and the writer is
            // closed after it. The writer cannot be reused after this call.
            dataList.add(printerWriter.getDataAndClose());

            return dataList;

        } catch (Exception e) {
            // Any failure, including one inside the voucher slips, discards every chunk already
            // built; the caller receives an empty list, never partial data.
            return new ArrayList<byte[]>();
        }
    }
}
