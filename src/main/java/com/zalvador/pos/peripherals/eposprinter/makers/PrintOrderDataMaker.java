/*
 * Turns a Receipt into printer command bytes for a 58 mm or 80 mm receipt printer and returns them
 * as a list of byte arrays. getPrintData picks a PrinterWriter by paper width and writes the
 * receipt from top to bottom: an optional header image, branch details, a tracking QR code,
 * banners, customer or loyalty details, an item table, totals, payments, a tax table, card payment
 * details, a footer and an optional trailer image. While the item table is built, vouchers that
 * were sold or tendered on the receipt are collected. After the receipt is cut, they are printed
 * as separate slips, except on Sunmi cloud printers. The constructor fixes printer type, width,
 * height and the copy and drawer flags; every other choice comes from the receipt and from
 * ConfigurationManager and LocalManager at print time.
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
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptItem;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptPaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptTaxTotal;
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
 * Implements PrintDataMaker for Receipt and holds no mutable state, so one instance can build data
 * for any number of receipts with the same printer settings.
 */
public class PrintOrderDataMaker implements PrintDataMaker<Receipt> {
    private final PrinterType printerType;
    private final PrinterWidth printerWidth;
    private final Context context;
    /**
     * When true, a copy banner at font size 1 is printed under the branch and QR section.
     */
    private final boolean isCopy;
    private final int width;
    /**
     * Passed unchanged to the writer constructor, together with width.
     */
    private final int height;
    /**
     * Requests a drawer kick command at the very end of the stream; it is ignored whenever the
     * voucher list is not empty.
     */
    private final boolean needToOpenDrawer;

    public PrintOrderDataMaker(Context context, PrinterType printerType, PrinterWidth printerWidth, int height, boolean isCopy, boolean needToOpenDrawer) {
        this.printerType = printerType;
        this.printerWidth = printerWidth;
        // W57MM maps to 58 and every other PrinterWidth maps to 80; getPrintData uses the same
        // test to choose the writer class.
        if(printerWidth == PrinterWidth.W57MM) {
            this.width = 58;
        } else {
            this.width = 80;
        }
        this.height = height;
        this.context = context;
        this.isCopy = isCopy;
        this.needToOpenDrawer = needToOpenDrawer;
    }

    @Override
    public List<byte[]> getPrintData(Receipt receipt) {
        List<byte[]> data = new ArrayList<byte[]>();
        try {
            PrinterWriter printerWriter;
            // The writer class follows the same W57MM test as the constructor, so the writer and
            // the stored width always agree.
            if(this.printerWidth == PrinterWidth.W57MM)
                printerWriter = new PrinterWriter58mm(this.height, this.width);
            else
                printerWriter = new PrinterWriter80mm(this.height, this.width);
            printerWriter.setAlignCenter();
            // The first chunk holds only the centre-alignment command written so far; every later
            // write, from prepareCharset on, ends up in the chunk added at the very end.
            data.add(printerWriter.getDataAndReset());

            // The charset is prepared for this printerType before any text or image is written.
            printerWriter.prepareCharset(printerType);
            // Any failure while reading the URL or loading or converting the header image is
            // caught here, so it only drops the logo and the receipt continues.
            try{
                String url = ConfigurationManager.getConfig().getBranch().PrintingHeaderImageUrl;
                // A null or empty URL means no header image is printed.
                if(url != null && !url.equals("")){
                    // use the URL to load the resource
                    Drawable logo = FilesUtils.LoadImageFromWebOperations(url);
                    if(logo != null ) {
                        // Converted image rows are sent with write, one row at a time; a null or
                        // empty result prints nothing.
                        ArrayList<byte[]> logoData = printerWriter.getImageByte(logo);
                        if (logoData != null && logoData.size() > 0){
                            for (byte[] logoLine : logoData) {
                                printerWriter.write(logoLine);
                            }
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // After the logo, the writer goes back to left alignment and font size 0 and draws a
            // separator rule before the text header.
            printerWriter.setAlignLeft();
            printerWriter.printLine();
            printerWriter.printLineFeed();
            printerWriter.setFontSize(0);
            // Header is printed only when it is non-null and non-empty; unlike the branch fields
            // below it is not trimmed first.
            if(receipt.Header != null && !receipt.Header.equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(receipt.Header);
                printerWriter.printLineFeed();
            }
            printerWriter.setAlignCenter();
            // Name, address, and postal code with city are printed without any test, while the CoC
            // number, phone and email are skipped when null or blank after trimming.
            printerWriter.print(receipt.BranchOfficeDetails.Name);
            printerWriter.printLineFeed();
            if(receipt.BranchOfficeDetails.CocNumber != null && !receipt.BranchOfficeDetails.CocNumber.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(receipt.BranchOfficeDetails.CocNumber);
                printerWriter.printLineFeed();
            }
            printerWriter.setAlignCenter();
            printerWriter.print(receipt.BranchOfficeDetails.Address);
            printerWriter.printLineFeed();
            printerWriter.setAlignCenter();
            printerWriter.print(receipt.BranchOfficeDetails.PostalCode + " " + receipt.BranchOfficeDetails.City);
            printerWriter.printLineFeed();
            if(receipt.BranchOfficeDetails.Phone != null && !receipt.BranchOfficeDetails.Phone.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(receipt.BranchOfficeDetails.Phone);
                printerWriter.printLineFeed();
            }
            if(receipt.BranchOfficeDetails.Email != null && !receipt.BranchOfficeDetails.Email.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(receipt.BranchOfficeDetails.Email);
                printerWriter.printLineFeed();
            }
            //region Print QR code
            try{
                // The tracking QR needs both the register setting and a receipt number that is
                // non-null and non-zero. Any exception inside, including from the configuration
                // lookups, is caught so the rest of the receipt still prints.
                if (ConfigurationManager.getConfig().getRegister().PrintTrackingQROnReceipt &&
                        receipt.ReceiptNumber != null && receipt.ReceiptNumber != 0) {
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(1);
                    // The localized prompt is printed at font size 1 and the size is reset to 0
                    // before the line feed, so the QR and the text after it are not enlarged.
                    printerWriter.print(LocalManager.getBranchContext().getString(R.string.global_scan_for_more));
                    printerWriter.setFontSize(0);
                    printerWriter.printLineFeed();

                    String branch = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                    String registerNumber = String.valueOf(ConfigurationManager.getConfig().getRegister().Number);
                    String receiptNumber = String.valueOf(receipt.ReceiptNumber);
                    String marking = String.valueOf(receipt.ReceiptMarking);
                    String qrString = RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl();
                    // The path joins branch id, register number, receipt number and marking:
                    // branch 12, register 3, receipt 456 and marking 2 give the base URL followed
                    // by /Receipt/12/3/456/2.
                    qrString = qrString + "/Receipt/" + branch + "/" + registerNumber + "/" + receiptNumber + "/" + marking;
                    // The voucher slips further down use the same size value for their QR codes.
                    int qrSize = 400;
                    ArrayList<byte[]> imgData = printerWriter.getQRDataByte(qrString, qrSize);
                    printerWriter.printQR(imgData);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            //endregion
            if(isCopy){
                // The copy and proforma banners are independent, so a reprinted proforma shows
                // both, each at font size 1 and then reset to 0.
                String paidText = LocalManager.getBranchContext().getString(R.string.print_order_header_text_COPY);
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(paidText);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
            }
            if(receipt.isProforma()){
                String paidText = LocalManager.getBranchContext().getString(R.string.print_order_header_text_PROFORMA);
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(paidText);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
            }
            // Every delivery type other than Table and DirectSell gets its enum name as a banner,
            // followed by a large number.
            if(receipt.DeliveryType != DeliveryType.Table && receipt.DeliveryType != DeliveryType.DirectSell){
                printerWriter.printLineFeed();
                String deliveryType = receipt.DeliveryType.toString();

                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(deliveryType);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
                // OrderNumber is used when it is set and non-zero; otherwise FastfoodNumber is
                // printed in its place at the same font size 3.
                if(receipt.OrderNumber != null && receipt.OrderNumber != 0){
                    String orderNumber = String.valueOf(receipt.OrderNumber);
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(3);
                    printerWriter.print(orderNumber);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                } else {
                    String fastFoodNumber = String.valueOf(receipt.FastfoodNumber);
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(3);
                    printerWriter.print(fastFoodNumber);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                }
            }
            // A non-blank hold batch id is printed at font size 3, whatever the delivery type.
            if(receipt.HoldBatchId != null && !receipt.HoldBatchId.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(3);
                printerWriter.print(receipt.HoldBatchId);
                printerWriter.printLineFeed();
                printerWriter.setFontSize(0);
            }
            // This uses the same null-or-zero test as the QR block, so a tracking QR is only ever
            // printed on a receipt that also shows this number line.
            if(receipt.ReceiptNumber != null && receipt.ReceiptNumber != 0){
                String receiptNumber = LocalManager.getBranchContext().getString(R.string.print_order_header_text_Receipt) + receipt.ReceiptNumber;
                printerWriter.setAlignLeft();
                printerWriter.print(receiptNumber);
                printerWriter.printLineFeed();
            }
            if(receipt.PbNumber != null  && !receipt.PbNumber.trim().equals("")) {
                // The saved-on-table banner appears only when there is no receipt number and the
                // receipt is not proforma; the table number line below prints whenever PbNumber is
                // non-blank.
                if((receipt.ReceiptNumber == null || receipt.ReceiptNumber == 0) && !receipt.isProforma()) {
                    String paidText = LocalManager.getBranchContext().getString(R.string.print_order_header_text_SavedOnTable);
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(1);
                    printerWriter.print(paidText);
                    printerWriter.printLineFeed();
                    printerWriter.setFontSize(0);
                }
                String receiptNumber = LocalManager.getBranchContext().getString(R.string.print_order_header_text_Table) + receipt.PbNumber;
                printerWriter.setAlignLeft();
                printerWriter.print(receiptNumber);
                printerWriter.printLineFeed();
            }
            // This block and the CustomerInfo block below exclude each other through the
            // CustomerInfo null test, so loyalty points print at most once. With neither a user
            // name nor CustomerInfo, no loyalty lines are printed at all.
            if(receipt.SeldatecUserName != null && !receipt.SeldatecUserName.trim().equals("") && receipt.CustomerInfo == null) {
                printerWriter.printLine();
                printerWriter.printLineFeed();
                String username = receipt.SeldatecUserName;

                printerWriter.setAlignCenter();
                printerWriter.setEmphasizedOn();
                printerWriter.print(username);
                printerWriter.printLineFeed();
                printerWriter.setEmphasizedOff();
                if(receipt.EarnedLoyaltyPoints != null && receipt.EarnedLoyaltyPoints != 0) {
                    // Point counts are formatted into localized templates, and a null or zero
                    // count leaves its line out.
                    String add = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleEarnedLoyaltyPoints, String.valueOf(receipt.EarnedLoyaltyPoints));
                    printerWriter.print(add);
                    printerWriter.printLineFeed();
                }
                if(receipt.RedeemedLoyaltyPoints != null && receipt.RedeemedLoyaltyPoints != 0) {
                    String add = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRedeemedLoyaltyPoints, String.valueOf(receipt.RedeemedLoyaltyPoints));
                    printerWriter.print(add);
                    printerWriter.printLineFeed();
                }
            }
            // Customer details are centred and emphasized. Name and address come from getFullName
            // and getFullAddress and are skipped when blank after trimming; email and phone are
            // also skipped when null.
            if(receipt.CustomerInfo != null) {
                printerWriter.printLine();
                printerWriter.printLineFeed();
                String orderType = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                printerWriter.setAlignLeft();
                printerWriter.setEmphasizedOn();
                printerWriter.print(orderType);
                printerWriter.printLineFeed();
                printerWriter.setEmphasizedOff();
                if(!receipt.CustomerInfo.getFullName().trim().equals("")){
                    String customerName = receipt.CustomerInfo.getFullName();
                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerName);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }
                if(receipt.EarnedLoyaltyPoints != null && receipt.EarnedLoyaltyPoints != 0) {
                    String add = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleEarnedLoyaltyPoints, String.valueOf(receipt.EarnedLoyaltyPoints));
                    printerWriter.print(add);
                    printerWriter.printLineFeed();
                }
                if(receipt.RedeemedLoyaltyPoints != null && receipt.RedeemedLoyaltyPoints != 0) {
                    String add = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleRedeemedLoyaltyPoints, String.valueOf(receipt.RedeemedLoyaltyPoints));
                    printerWriter.print(add);
                    printerWriter.printLineFeed();
                }
                if(receipt.CustomerInfo.Email != null && !receipt.CustomerInfo.Email.trim().equals("")) {
                    String customerName = receipt.CustomerInfo.Email;

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerName);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }
                if(receipt.CustomerInfo.Phone != null && !receipt.CustomerInfo.Phone.trim().equals("")) {
                    String customerName = receipt.CustomerInfo.Phone;
                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerName);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }
                if(!receipt.CustomerInfo.getFullAddress().trim().equals("")) {
                    String customerName = receipt.CustomerInfo.getFullAddress();

                    printerWriter.setAlignCenter();
                    printerWriter.setEmphasizedOn();
                    printerWriter.print(customerName);
                    printerWriter.printLineFeed();
                    printerWriter.setEmphasizedOff();
                }
            }
            printerWriter.printLineFeed();
            printerWriter.printLineFeed();
            printerWriter.setAlignCenter();
            printerWriter.printLine();
            printerWriter.printLineFeed();

            // The item table has three columns: description, quantity and amount. Quantity is
            // filled only on main item lines, and children leave it empty.
            Table table = printerWriter.initTable(3, new int[]{0, 3, 8}, 0, false);
            // Filled in receipt item order from sold voucher lines and voucher tenders. The
            // vouchers are printed as separate slips after the receipt is cut.
            List<Voucher> vouchersToPrint = new ArrayList<>();
            for (ReceiptItem item2 : receipt.ReceiptItems) {
                ReceiptItem item = item2;
                // Only PLU and Correction lines print together with their linked children. Pora,
                // Tender and KPMessage lines have their own branches below, and all other data
                // types produce no row.
                if(item.DataType == TransactionLineType.plu.getValue() || item.DataType == TransactionLineType.Correction.getValue()){
                    if(item.DataType == TransactionLineType.Correction.getValue()){
                        // A correction with a null or empty linked list is skipped entirely.
                        if(item.LinkedReceiptItems == null || item.LinkedReceiptItems.size() == 0)
                            continue;
                        // Print the correction text, then continue with its first linked item if that is a PLU
                        if(item.LinkedReceiptItems.get(0).DataType == TransactionLineType.plu.getValue()) {
                            // The correction's own name goes on a row by itself. item is then
                            // replaced by the linked PLU, so the shared code below prints that PLU
                            // and its children.
                            table.AddNewLine(new String[]{item.DataName, "", ""}, 0);
                            item = item.LinkedReceiptItems.get(0);
                        } else {
                            // A correction whose first linked item is not a PLU prints nothing at
                            // all.
                            continue;
                        }
                    }

                    // Selected variation names are put directly in front of the item name, with no
                    // separator added here.
                    table.AddNewLine(new String[]{ item.getSelectedVariationNamesAsString() + item.DataName, NumberUtils.ConvertQuantityToString(item.Quantity),NumberUtils.ConvertAmountToString(item.Amount)}, 0);
                    // Children are printed one level deep with a two-space dash prefix. Only an
                    // addon's own discount children go one level further, and child types other
                    // than PLU, Addon, Modifier and Discount are left out.
                    if(item.LinkedReceiptItems != null)
                        for (ReceiptItem linked : item.LinkedReceiptItems) {
                            if(linked.DataType == TransactionLineType.plu.getValue())
                                table.AddNewLine(new String[]{ "  -" + linked.getSelectedVariationNamesAsString() + linked.DataName, "",NumberUtils.ConvertAmountToString(linked.Amount)}, 0);
                            else if(linked.DataType == TransactionLineType.Addon.getValue()){
                                table.AddNewLine(new String[]{ "  -" + linked.getSelectedVariationNamesAsString() + linked.DataName, "",NumberUtils.ConvertAmountToString(linked.Amount)}, 0);
                                if(linked.LinkedReceiptItems != null)
                                    for (ReceiptItem linked2 : linked.LinkedReceiptItems) {
                                        if(linked2.DataType == TransactionLineType.Discount.getValue())
                                            table.AddNewLine(new String[]{ "  -" + linked2.DataName, "",NumberUtils.ConvertAmountToString(linked2.Amount)}, 0);
                                    }
                            }
                            else if(linked.DataType == TransactionLineType.Modifier.getValue()){
                                // Modifiers show only their name and no amount.
                                table.AddNewLine(new String[]{ "  -" + linked.DataName, "", ""}, 0);
                            }else if(linked.DataType == TransactionLineType.Discount.getValue()){
                                table.AddNewLine(new String[]{ "  -" + linked.DataName, "",NumberUtils.ConvertAmountToString(linked.Amount)}, 0);
                            }

                        }
                } else if(item.DataType == TransactionLineType.Pora.getValue()){
                    // A Pora line marked SELL_VOUCHER with non-blank metadata is read as a
                    // Voucher. If that succeeds, the voucher name replaces the line text and the
                    // voucher is queued for a slip; otherwise the plain line name is printed and
                    // nothing is queued.
                    if(item.DataRandom.equals("SELL_VOUCHER") && item.MetaData != null && !item.MetaData.trim().equals("")){
                        Voucher voucher = EntityHelper.toObject(Voucher.class, item.MetaData);
                        if(voucher != null){
                            String text = voucher.getName();
                            table.AddNewLine(new String[]{ text, "", NumberUtils.ConvertAmountToString(item.Amount)}, 0);
                            vouchersToPrint.add(voucher);
                        } else {
                            table.AddNewLine(new String[]{ item.DataName, "", NumberUtils.ConvertAmountToString(item.Amount)}, 0);
                        }
                    } else {
                        table.AddNewLine(new String[]{ item.DataName, "", NumberUtils.ConvertAmountToString(item.Amount)}, 0);
                    }
                } else if(item.DataType == TransactionLineType.Tender.getValue()){
                    // Tender lines add no table row. A voucher parsed from their metadata is
                    // queued only when it has a code, which the slip prints and builds its QR
                    // from.
                    if(item.MetaData != null && !item.MetaData.trim().equals("")){
                        Voucher voucher = EntityHelper.toObject(Voucher.class, item.MetaData);
                        if(voucher != null && voucher.getCode() != null) {
                            vouchersToPrint.add(voucher);
                        }
                    }
                } else if(item.DataType == TransactionLineType.KPMessage.getValue()){
                    // KPMessage lines print only their name, with the quantity and amount columns
                    // empty.
                    table.AddNewLine(new String[]{ item.DataName, "", "" }, 0);
                }
            }
            printerWriter.printTable(table); // prints table to printer

            // The second discount is shown below the table, after a rule, only when its name is
            // non-blank.
            if(receipt.Discount2ndName != null && !receipt.Discount2ndName.trim().equals("")){
                printerWriter.setAlignCenter();
                printerWriter.printLine();

                printerWriter.printLineFeed();
                printerWriter.setAlignCenter();
                printerWriter.printInOneLine(receipt.Discount2ndName, NumberUtils.ConvertAmountToString(receipt.Discount2ndAmount), 0);
                printerWriter.printLineFeed();
            }
            printerWriter.setAlignCenter();
            printerWriter.printLine();
            printerWriter.printLineFeed();
            // Rounding is shown only for a non-null, non-zero amount.
            if(receipt.RoundingAmount != null  && receipt.RoundingAmount != 0f){
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(0);
                printerWriter.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_order_totals_text_Rounding), NumberUtils.ConvertAmountToString(receipt.RoundingAmount), 0);
                printerWriter.printLineFeed();
            }

            printerWriter.setAlignCenter();
            printerWriter.setFontSize(0);
            printerWriter.setEmphasizedOn();
            // The emphasized total row shows SubTotal under the localized Total label, and
            // emphasis is switched off right after it.
            printerWriter.printInOneLine(LocalManager.getBranchContext().getString(R.string.print_order_totals_text_Total), NumberUtils.ConvertAmountToString(receipt.SubTotal), 0);
            printerWriter.setEmphasizedOff();
            printerWriter.printLineFeed();
            printerWriter.setAlignCenter();
            printerWriter.setFontSize(0);
            printerWriter.printLine();
            printerWriter.printLineFeed();
            // Emphasis is turned on for each payment row and switched off only once after the
            // loop, so every payment row is emphasized.
            if(receipt.PaymentMethods != null && receipt.PaymentMethods.size() > 0){
                for (ReceiptPaymentMethod paymentMethod : receipt.PaymentMethods) {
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
            if(receipt.TaxTotals != null && receipt.TaxTotals.size() > 0) {
                // A four-column tax table, set up with true as the last initTable argument, unlike
                // the item table. The localized label row is added as an ordinary first row.
                Table tableTaxTotals = printerWriter.initTable(4, new int[]{0, 9, 10, 10}, 0, true);
                tableTaxTotals.AddNewLine(new String[]{
                        LocalManager.getBranchContext().getString(R.string.print_order_taxes_text_TaxRate),
                        LocalManager.getBranchContext().getString(R.string.print_order_taxes_text_Tax),
                        LocalManager.getBranchContext().getString(R.string.print_order_taxes_text_Net),
                        LocalManager.getBranchContext().getString(R.string.print_order_taxes_text_Gross)
                }, 0);
                for (ReceiptTaxTotal taxTotal : receipt.TaxTotals) {
                    // Each row starts with the rate followed by a percent sign, then AmountTax,
                    // AmountExTax and AmountNet, in that column order.
                    tableTaxTotals.AddNewLine(new String[]{
                            taxTotal.TaxRate + "%",
                            NumberUtils.ConvertAmountToString(taxTotal.AmountTax),
                            NumberUtils.ConvertAmountToString(taxTotal.AmountExTax),
                            NumberUtils.ConvertAmountToString(taxTotal.AmountNet)
                    },0);
                }
                printerWriter.printTable(tableTaxTotals);
                printerWriter.setAlignCenter();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }
            if(receipt.EFTDetails != null && receipt.EFTDetails.size() > 0){
                for (EFTDetail eftDetail : receipt.EFTDetails) {
                    printerWriter.setAlignCenter();
                    printerWriter.setFontSize(0);
                    printerWriter.printInOneLine(eftDetail.TenderName, NumberUtils.ConvertAmountToString(eftDetail.Amount), 0);
                    printerWriter.printLineFeed();
                    if(eftDetail.PrintableInfo != null && !eftDetail.PrintableInfo.trim().equals("")) {
                        // PrintableInfo is split on both \n and \r\n, so text with either
                        // line-ending style prints one line per row without carriage returns left
                        // in.
                        String[] printLines = eftDetail.PrintableInfo.split("\\r?\\n");
                        for (String printLine : printLines) {
                            printerWriter.print(printLine);
                            printerWriter.printLineFeed();
                        }
                    }
                    // Every EFT entry, including the last one, ends with a rule.
                    printerWriter.printLine();
                    printerWriter.printLineFeed();
                }
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(0);
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }
            // Transaction line: branch 7, register 2 and transaction 1001 give B7R2  #1001,
            // followed by two spaces and the clerk name.
            String receiptFageInfo = "B" +
                    receipt.BranchOfficeDetails.BranchofficeId +
                    "R" + receipt.Register + "  #" + receipt.TransactionNumber + "  " + receipt.ClerkName;
            printerWriter.setAlignCenter();
            printerWriter.print(receiptFageInfo);
            printerWriter.printLineFeed();
            // The weekday name in the branch locale comes before the formatted date and time.
            String dateTimeString = DateTimeUtils.getDayOfWeek(receipt.Date,LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(receipt.Date);
            printerWriter.setAlignCenter();
            printerWriter.print(dateTimeString);
            printerWriter.printLineFeed();
            if(receipt.ControlUnitSerial != null && !receipt.ControlUnitSerial.trim().equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(receipt.ControlUnitSerial);
                printerWriter.printLineFeed();
            }
            // Like the header, the footer is tested without trimming.
            if(receipt.Footer != null && !receipt.Footer.equals("")) {
                printerWriter.setAlignCenter();
                printerWriter.print(receipt.Footer);
                printerWriter.printLineFeed();
            }
            printerWriter.setAlignCenter();
            // The provided-by line is printed on every receipt and again on every voucher slip.
            printerWriter.print(LocalManager.getBranchContext().getString(R.string.global_providedBy));
            printerWriter.printLineFeed();
            // Trailer image loading uses the same null-or-empty URL test and its own catch, so a
            // failure here drops only the trailer logo.
            try{
                String url = ConfigurationManager.getConfig().getBranch().PrintingTrailerImageUrl;
                if(url != null && !url.equals("")){
                    // use the URL to load the resource
                    Drawable logo = FilesUtils.LoadImageFromWebOperations(url);
                    if(logo != null ){
                        ArrayList<byte[]> logoData = printerWriter.getImageByte(logo);
                        if (logoData != null && logoData.size() > 0){
                            for (byte[] logoLine : logoData) {
                                printerWriter.write(logoLine);
                            }
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            printerWriter.printLineFeed();
            printerWriter.printLineFeed();
            printerWriter.printLineFeed();
            // The two 57 mm Sunmi cloud printer types get three extra line feeds before the cut;
            // the 80 mm types do not.
            if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP || printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT){

                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
            }
            // This cut ends the receipt itself; each voucher slip after it ends with its own cut.
            printerWriter.feedPaperCutPartial(printerType);

            // Sunmi cloud printers do not get the voucher slips
            if(printerType == PrinterType.SUNMI_CloudPrinter_57mm_IP || printerType == PrinterType.SUNMI_CloudPrinter_57mm_BT || printerType == PrinterType.SUNMI_CloudPrinter_80mm_IP || printerType == PrinterType.SUNMI_CloudPrinter_80mm_BT){
                // The list is emptied rather than the loop skipped, so the drawer test below can
                // still pass on these printers.
                vouchersToPrint = new ArrayList<>();
            }
            // Vouchers
            for (Voucher voucher : vouchersToPrint) {
                // Each voucher is printed on its own slip
                printerWriter.setAlignCenter();
                // Each slip opens with an emphasized row of stars and three line feeds, and the
                // same block closes it before its cut.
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
                // The branch name heads the slip at font size 1.
                printerWriter.print(receipt.BranchOfficeDetails.Name);
                printerWriter.setFontSize(0);
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.setAlignLeft();
                String validFromDateText = LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidFromDate);
                // The valid-from and valid-until values are strings; DateTimeUtils trims their
                // milliseconds before they are printed beside their labels.
                printerWriter.printInOneLine(validFromDateText, DateTimeUtils.trimMillsFromStringDateTime(voucher.getValidFrom()), 0);
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                printerWriter.setAlignLeft();
                String ValidToDateText = LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidToDate);
                printerWriter.printInOneLine(ValidToDateText, DateTimeUtils.trimMillsFromStringDateTime(voucher.getValidUntil()), 0);
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();
                // The amount label and the formatted voucher amount are joined with no separator,
                // so any spacing has to come from the string resource.
                String amountText = LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_Amount) + NumberUtils.ConvertAmountToString(voucher.getAmount());
                printerWriter.setAlignLeft();
                printerWriter.print(amountText);
                printerWriter.printLineFeed();
                printerWriter.printLineFeed();

                // Draw and print codes
                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                printerWriter.print(voucher.getName());
                printerWriter.setFontSize(0);
                printerWriter.printLineFeed();
                {
                    // The QR path is the base URL, /Voucher/, the branch id and the code: branch
                    // 12 with code ABC123 gives the base URL followed by /Voucher/12/ABC123. This
                    // block has no catch of its own, so a failure here reaches the outer catch and
                    // empties the whole result.
                    String branch = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                    String code = voucher.getCode();
                    String qrString = RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl();
                    qrString = qrString + "/Voucher/" + branch + "/" + code;
                    int qrSize = 400;
                    ArrayList<byte[]> imgData = printerWriter.getQRDataByte(qrString, qrSize);
                    printerWriter.printQR(imgData);
                }

                printerWriter.setAlignCenter();
                printerWriter.setFontSize(1);
                // The code is printed as text under the QR as well.
                printerWriter.print(voucher.getCode());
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
            // The kick comes after every cut, so it is the last command before the data is closed.
            if(vouchersToPrint.size() == 0 && needToOpenDrawer) {
                // The drawer is only opened when no vouchers are printed
                printerWriter.drawerKick(printerType);
            }
            // getDataAndClose yields the second and final chunk, so nothing may be written after
            // this call.
            data.add(printerWriter.getDataAndClose());
        } catch (Exception e) {
            // Any failure that reaches here, including one from a voucher QR or from missing
            // branch details, replaces the partial data with an empty list.
            data = new ArrayList<byte[]>();
        }
        return data;
    }
}
