/*
 * Turns sales data into a JSON list of printable lines and hands it to a printing component
 * through an Android broadcast. Each PrintWithOutPay overload takes one source and returns a
 * Runnable: an electronic journal, a receipt, a single voucher, a kitchen ticket or a hold batch
 * counter. Nothing is built or sent until run() is called, on whatever thread the caller chooses.
 * Inside run(), the matching PrintReceipt constructor lays out PrintLine entries, Gson serializes
 * them, and the intent carries that JSON plus optional PNG QR images as byte-array extras. Image
 * lines in the JSON name the extra key holding their picture, so layout and extras must agree.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.kitchen.KitchenItem;
import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptItem;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptPaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptTaxTotal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalLine;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalTicketType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.PaymentMethod;
import com.zalvador.pos.dataservices.onlinepos.models.reports.TaxTotal;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds no per-print state beyond the stored context. Every call builds fresh layout, JSON and
 * intent objects, so one instance can serve any number of prints.
 */
public class CastlesInternalPrintSender {

    /**
     * Set by the constructor, but the print methods send their broadcasts through
     * PosApplication.appContext rather than through this field.
     */
    final Context context;

    public CastlesInternalPrintSender(Context context) {
        this.context = context;
    }

    /**
     * Returns a task that prints a stored journal entry. isReDisplayEJ only adds the copy marker
     * to the header. printGiftVouchers only decides whether QR images for sold vouchers are
     * attached as extras. The voucher slips themselves are always laid out, because the journal
     * constructor appends them whenever it finds sold vouchers.
     */
    public Runnable PrintWithOutPay(final ElectronicJournal journal, final boolean isReDisplayEJ, final boolean printGiftVouchers) {
        return new Runnable() {
            public void run() {
                try {

                    // Parse the ejournal to a receipt
                    List<Voucher> vouchersToPrint = new ArrayList<Voucher>();
                    // The constructor fills vouchersToPrint with every voucher sold in the
                    // journal. It must therefore run before the loop below, which reads that list
                    // to attach QR images.
                    PrintReceipt receipt = new PrintReceipt(journal, isReDisplayEJ, vouchersToPrint);
                    // serializeNulls keeps null fields in the output, so image rows carry "text":
                    // null and text rows carry "image": null. disableInnerClassSerialization does
                    // not affect PrintReceipt or PrintLine, because both are static nested
                    // classes. The JSON therefore has one key, "receipt", holding an array of
                    // objects with fontSize, text and image.
                    String json = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create().toJson(receipt);

                    // The action string is what the receiving side listens for. "Receipt" carries
                    // the JSON layout, and "Type" labels that payload as json.
                    Intent intent = new Intent("fi.seita.action.PRINT");
                    intent.putExtra("Receipt", json);
                    intent.putExtra("Type", "json");

                    // Each voucher's PNG goes under "gc" plus its code, the same name the layout
                    // wrote into that voucher's image row. This is how the receiver pairs an image
                    // row with its bytes.
                    if (printGiftVouchers) {
                        for (Voucher v : vouchersToPrint) {
                            byte[] code = null;
                            try {
                                // A null or blank code leaves code as null, but the extra below is
                                // still put. With a null code, string concatenation makes the key
                                // "gc" followed by the text null.
                                if (v.getCode() != null && !v.getCode().trim().equals("")) {
                                    String tn = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                                    String tu = v.getCode();
                                    // The QR encodes the online base URL followed by /Voucher/,
                                    // the branch id, a slash and the voucher code. It is drawn at
                                    // 200 by 200 and then turned into PNG bytes for the intent.
                                    Bitmap bm = QRHelper.generateQRCode(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Voucher/" + tn + "/" + tu, 200, 200);
                                    code = QRHelper.convertToPNGBytes(bm);
                                }
                            } catch (Exception ex) {
                                // A QR failure for one voucher is only logged and leaves its bytes
                                // null. The remaining vouchers and the broadcast itself still go
                                // ahead.
                                ex.printStackTrace();
                            }

                            intent.putExtra("gc" + v.getCode(), code);
                        }
                    }

                    // Reached only if layout and serialization succeeded. Any earlier exception
                    // jumps to the outer catch, and nothing is sent.
                    PosApplication.appContext.sendBroadcast(intent);

                } catch (Exception ex) {
                    // Failures only reach the log. The code that ran this Runnable gets no signal
                    // that nothing was printed.
                    ex.printStackTrace();
                }
            }
        };
    }

    /**
     * Receipt-model version of the journal print. Here voucher QR images are always attached, and
     * a tracking QR for the whole receipt is added when the register configuration asks for it.
     */
    public Runnable PrintWithOutPay(final Receipt receiptToPrint) {
        return new Runnable() {
            public void run() {
                try {

                    // Parse the receipt to a printable receipt
                    List<Voucher> vouchersToPrint = new ArrayList<Voucher>();
                    PrintReceipt receipt = new PrintReceipt(receiptToPrint, vouchersToPrint);
                    String json = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create().toJson(receipt);

                    // qr stays null unless the register's PrintTrackingQROnReceipt flag is on and
                    // the receipt has a number. Both null and 0 count as no number.
                    byte[] qr = null;
                    try {
                        // The same flag and receipt-number checks decide whether the Receipt
                        // layout adds an image row named "qr". This condition and that one have to
                        // be changed together.
                        if (ConfigurationManager.getConfig().getRegister().PrintTrackingQROnReceipt && receiptToPrint.ReceiptNumber != null && receiptToPrint.ReceiptNumber != 0) {
                            String tn = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                            String rg = String.valueOf(receiptToPrint.Register);
                            String rn = String.valueOf(receiptToPrint.ReceiptNumber);
                            String rm = String.valueOf(receiptToPrint.ReceiptMarking);

                            // The URL path is branch id, register, receipt number and receipt
                            // marking, joined by slashes after /Receipt/. For example, branch 12,
                            // register 3, receipt 45 and marking 7 give the base URL followed by
                            // /Receipt/12/3/45/7.
                            Bitmap bm = QRHelper.generateQRCode(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Receipt/" + tn + "/" + rg + "/" + rn + "/" + rm, 200, 200);
                            qr = QRHelper.convertToPNGBytes(bm);
                        }

                    } catch (Exception ex) {
                        // Any failure here, including reading the configuration, only drops the
                        // tracking QR. The receipt layout is already built and still prints.
                        ex.printStackTrace();
                    }

                    Intent intent = new Intent("fi.seita.action.PRINT");
                    intent.putExtra("Receipt", json);
                    intent.putExtra("Type", "json");

                    // The extra is added only when PNG bytes were produced. A skipped or failed QR
                    // therefore leaves the intent without a "qr" key.
                    if (qr != null) intent.putExtra("qr", qr);

                    // Unlike the journal variant there is no flag here. Every voucher the layout
                    // found gets its QR extra under "gc" plus the voucher code.
                    for (Voucher v : vouchersToPrint) {
                        byte[] code = null;
                        try {
                            if (v.getCode() != null && !v.getCode().trim().equals("")) {
                                String tn = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                                String tu = v.getCode();
                                Bitmap bm = QRHelper.generateQRCode(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Voucher/" + tn + "/" + tu, 200, 200);
                                code = QRHelper.convertToPNGBytes(bm);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        intent.putExtra("gc" + v.getCode(), code);
                    }

                    PosApplication.appContext.sendBroadcast(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    /**
     * Prints one voucher on its own slip. brancheinformation is printed where the receipt variants
     * print the branch name.
     */
    public Runnable PrintWithOutPay(final Voucher voucher, final String brancheinformation) {
        return new Runnable() {
            public void run() {
                try {

                    // The single-voucher layout names its image row "qr", so the PNG below is
                    // stored under that fixed key and not under a "gc" key.
                    PrintReceipt receipt = new PrintReceipt(voucher, brancheinformation);
                    String json = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create().toJson(receipt);

                    byte[] code = null;
                    try {
                        // A null or blank voucher code skips the QR entirely. The slip then prints
                        // without an image, because code stays null and no extra is put.
                        if (voucher.getCode() != null && !voucher.getCode().trim().equals("")) {
                            String tn = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
                            String tu = voucher.getCode();
                            Bitmap bm = QRHelper.generateQRCode(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Voucher/" + tn + "/" + tu, 200, 200);
                            code = QRHelper.convertToPNGBytes(bm);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Intent intent = new Intent("fi.seita.action.PRINT");
                    intent.putExtra("Receipt", json);
                    intent.putExtra("Type", "json");

                    // The image row in the layout is added under the same non-blank-code check, so
                    // a "qr" extra and its row appear together.
                    if (code != null) intent.putExtra("qr", code);

                    PosApplication.appContext.sendBroadcast(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    /**
     * Prints a kitchen ticket. The layout has no image rows, so the intent carries only the JSON
     * and its type label.
     */
    public Runnable PrintWithOutPay(final KitchenTicket kitchenTicketToPrint) {
        return new Runnable() {
            public void run() {
                try {

                    // Parse the kitchen ticket to a printable receipt
                    PrintReceipt receipt = new PrintReceipt(kitchenTicketToPrint);
                    // Uses the same Gson settings as the other overloads, so the receiver gets the
                    // same receipt-array shape for every kind of print.
                    String json = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create().toJson(receipt);

                    Intent intent = new Intent("fi.seita.action.PRINT");
                    intent.putExtra("Receipt", json);
                    intent.putExtra("Type", "json");

                    PosApplication.appContext.sendBroadcast(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    /**
     * Prints a hold batch slip. As with kitchen tickets, only text rows are sent and no images are
     * attached.
     */
    public Runnable PrintWithOutPay(final HoldBatchCounter holdBatchCounter) {
        return new Runnable() {
            public void run() {
                try {

                    // Parse the hold batch counter to a printable receipt
                    PrintReceipt receipt = new PrintReceipt(holdBatchCounter);
                    // The layout reads the current device time while the constructor runs, so the
                    // printed time is when run() executes, not when the Runnable was created.
                    String json = new GsonBuilder().disableInnerClassSerialization().serializeNulls().create().toJson(receipt);

                    Intent intent = new Intent("fi.seita.action.PRINT");
                    intent.putExtra("Receipt", json);
                    intent.putExtra("Type", "json");

                    PosApplication.appContext.sendBroadcast(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    /**
     * Payload sent to the printer: a single ordered list of rows, rendered top to bottom. Each
     * constructor builds a complete layout for one source type by appending to the list. A row
     * uses font size 24 unless a size is given.
     */
    private static class PrintReceipt {

        /**
         * Leaves an empty row list, which serializes to an empty receipt array.
         */
        public PrintReceipt() {
            receipt = new ArrayList<PrintLine>();
        }

        /**
         * Initialized at declaration, so every constructor can append without first creating the
         * list. The field name becomes the JSON key the receiver reads.
         */
        public List<PrintLine> receipt = new ArrayList<PrintLine>();

        /**
         * Builds the journal layout in this order: header and branch block, markers, order and
         * table references, customer block, item rows, second discount, total, payments, tax, card
         * details, transaction info and footer. One slip per sold voucher follows at the end.
         * Vouchers found in sell-voucher lines are added to vouchersToPrint as a side effect. Name
         * columns are 12 wide on item rows, and label columns are 23 wide.
         */
        public PrintReceipt(ElectronicJournal ejournal, boolean isReDisplayEJ, List<Voucher> vouchersToPrint) {

            String line;

            // The header is compared only with null and the empty string, so a header made only of
            // spaces still prints as a row.
            if (ejournal.Header != null && !ejournal.Header.equals("")) {
                line = ejournal.Header;
                receipt.add(new PrintLine(line));
            }

            // BranchOfficeDetails must be non-null, because it is read without a check. Name and
            // address are printed even when empty or null, in which case the row's text is null.
            line = ejournal.BranchOfficeDetails.Name;
            receipt.add(new PrintLine(line));

            if (ejournal.BranchOfficeDetails.CocNumber != null && !ejournal.BranchOfficeDetails.CocNumber.trim().equals("")) {
                line = ejournal.BranchOfficeDetails.CocNumber;
                receipt.add(new PrintLine(line));
            }

            line = ejournal.BranchOfficeDetails.Address;
            receipt.add(new PrintLine(line));

            // Built by concatenation, so a null postal code or city appears as the text null
            // inside this row rather than being skipped.
            line = ejournal.BranchOfficeDetails.PostalCode + " " + ejournal.BranchOfficeDetails.City;
            receipt.add(new PrintLine(line));

            if (ejournal.BranchOfficeDetails.Phone != null && !ejournal.BranchOfficeDetails.Phone.trim().equals("")) {
                line = ejournal.BranchOfficeDetails.Phone;
                receipt.add(new PrintLine(line));
            }

            if (ejournal.BranchOfficeDetails.Email != null && !ejournal.BranchOfficeDetails.Email.trim().equals("")) {
                line = ejournal.BranchOfficeDetails.Email;
                receipt.add(new PrintLine(line));
            }

            // Marks a reprint from the journal viewer with the localized copy text, placed under
            // the branch block.
            if (isReDisplayEJ) {
                line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_COPY);
                receipt.add(new PrintLine(line));
            }

            if (ejournal.TicketType == ElectronicJournalTicketType.Proforma) {
                line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_PROFORMA);
                receipt.add(new PrintLine(line));
            }

            // Table and direct-sale orders get no delivery heading. Any other delivery type prints
            // its enum name and then the order number. The fast-food number is used instead when
            // the order number is null or 0. The delivery type must be non-null, because
            // toString() is called on it.
            if (ejournal.DeliveryType != DeliveryType.Table && ejournal.DeliveryType != DeliveryType.DirectSell) {
                line = ejournal.DeliveryType.toString();
                receipt.add(new PrintLine(line));

                if (ejournal.OrderNumber != null && ejournal.OrderNumber != 0) {
                    line = String.valueOf(ejournal.OrderNumber);
                    receipt.add(new PrintLine(line));
                } else {
                    line = String.valueOf(ejournal.FastfoodNumber);
                    receipt.add(new PrintLine(line));
                }
            }

            // HoldBatchId is already a String, so String.valueOf here returns the same text.
            if (ejournal.HoldBatchId != null && !ejournal.HoldBatchId.trim().equals("")) {
                line = String.valueOf(ejournal.HoldBatchId);
                receipt.add(new PrintLine(line));
            }

            // The receipt number is appended straight after the localized label. Null and 0 both
            // mean no receipt number, and the row is skipped.
            if (ejournal.ReceiptNumber != null && ejournal.ReceiptNumber != 0) {
                line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + ejournal.ReceiptNumber;
                receipt.add(new PrintLine(line));
            }

            // A table reference prints whenever PbNumber is non-blank. When there is no receipt
            // number and the ticket is not proforma, the saved-on-table text comes first. For
            // example, PbNumber "5" with ReceiptNumber 0 on a normal ticket gives the
            // saved-on-table row, then the table label followed by 5.
            if (ejournal.PbNumber != null && !ejournal.PbNumber.trim().equals("")) {
                if ((ejournal.ReceiptNumber == null || ejournal.ReceiptNumber == 0) && ejournal.TicketType != ElectronicJournalTicketType.Proforma) {
                    line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                    receipt.add(new PrintLine(line));
                }
                line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + ejournal.PbNumber;
                receipt.add(new PrintLine(line));
            }

            // Customer block for orders that carry customer info. getFullName() and
            // getFullAddress() are trimmed without a null check, so they must return non-null
            // strings. Email and Phone are checked for null.
            if (ejournal.CustomerInfo != null) {
                line = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                receipt.add(new PrintLine(line));

                if (!ejournal.CustomerInfo.getFullName().trim().equals("")) {
                    line = ejournal.CustomerInfo.getFullName();
                    receipt.add(new PrintLine(line));
                }

                if (ejournal.CustomerInfo.Email != null && !ejournal.CustomerInfo.Email.trim().equals("")) {
                    line = ejournal.CustomerInfo.Email;
                    receipt.add(new PrintLine(line));
                }

                if (ejournal.CustomerInfo.Phone != null && !ejournal.CustomerInfo.Phone.trim().equals("")) {
                    line = ejournal.CustomerInfo.Phone;
                    receipt.add(new PrintLine(line));
                }

                if (!ejournal.CustomerInfo.getFullAddress().trim().equals("")) {
                    line = ejournal.CustomerInfo.getFullAddress();
                    receipt.add(new PrintLine(line));
                }
            }

            // Loop each journalLine

            line = "------------------------------";
            receipt.add(new PrintLine(line));

            // Only plu, Correction, Pora and KPMessage lines produce rows at this level. Any other
            // top-level line type is passed over without output. ElectronicJournalLines must be
            // non-null, because it is iterated directly.
            for (ElectronicJournalLine ejl : ejournal.ElectronicJournalLines) {
                if (ejl.DataType == TransactionLineType.plu.getValue() || ejl.DataType == TransactionLineType.Correction.getValue()) {

                    // A correction prints through the item it corrects, which must be the first
                    // linked line and must be a plu. Otherwise the correction is skipped. When it
                    // qualifies, the correction's own name prints first, and ejl is switched to
                    // the corrected plu. The quantity, price, amount and linked lines below then
                    // come from that plu.
                    if (ejl.DataType == TransactionLineType.Correction.getValue()) {
                        if (ejl.LinkedLines == null || ejl.LinkedLines.size() == 0) continue;
                        ElectronicJournalLine lineCorrectedPlu = ejl.LinkedLines.get(0);
                        if (lineCorrectedPlu.DataType != TransactionLineType.plu.getValue()) continue;

                        line = ejl.DataName;
                        receipt.add(new PrintLine(line));

                        ejl = lineCorrectedPlu;
                    }

                    String quantityToDisplay = NumberUtils.ConvertQuantityToString(ejl.Quantity);
                    // Selected variation names are put in front of the item name before wrapping.
                    // The width 12 matches the name column of the row format below.
                    String lineToDisplay = StringUtils.wrap(ejl.getSelectedVariationNamesAsString() + ejl.DataName, 12);

                    // Only the first newline matters. The text before it fills the name column,
                    // and everything after it, including any further newlines, becomes one
                    // continuation row. For example, if wrap returns "Cheese\nburger", the item
                    // row shows Cheese and the next row shows burger.
                    int separatorIndex = lineToDisplay.contains("\n") ? lineToDisplay.indexOf("\n") : -1;
                    String baseDataNameWrapped = "";

                    if (separatorIndex != -1) {
                        String dataNameWrappedRest = lineToDisplay.substring(lineToDisplay.indexOf("\n") + 1);
                        lineToDisplay = lineToDisplay.substring(0, lineToDisplay.indexOf("\n"));
                        baseDataNameWrapped = dataNameWrappedRest;
                    }

                    // Columns: quantity left-aligned in 3, name in 12, then price and line amount
                    // right-aligned in 6 each, which is 31 characters before the line separator.
                    // Padding never truncates, so longer values push later columns right. For
                    // example, quantity 2, name Burger and amount strings 4.50 and 9.00 give 2,
                    // three spaces, Burger, nine spaces, 4.50, four spaces, 9.00.
                    line = String.format("%-3s %-12s %6s  %6s%n", quantityToDisplay, lineToDisplay, NumberUtils.ConvertAmountToString(ejl.Price.floatValue()), NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                    receipt.add(new PrintLine(line));

                    if (!baseDataNameWrapped.trim().equals("")) {
                        // The continuation row has a blank 3-wide quantity column plus a space, so
                        // it lines up under the name. Its 26-wide field reaches across where the
                        // price columns sit.
                        line = String.format("%-3s %-26s ", "", baseDataNameWrapped);
                        receipt.add(new PrintLine(line));
                    }

                    // Only the item's direct children are walked. Sub-item plu and Addon children
                    // show name and amount. An Addon's own Discount children follow it. Modifier
                    // children show only their name, and Discount children show name and amount.
                    // Children of any other type, and deeper levels other than Addon discounts,
                    // are not printed.
                    if (ejl.LinkedLines != null) {
                        for (ElectronicJournalLine spr : ejl.LinkedLines) {
                            if (spr.DataType == TransactionLineType.plu.getValue()) {
                                // %-23s plus a space plus %6s gives 30 characters. Child rows have
                                // no unit-price column, only the amount at the right edge.
                                line = String.format("%-23s %6s%n", spr.getSelectedVariationNamesAsString() + spr.DataName, NumberUtils.ConvertAmountToString(spr.Amount.floatValue()));
                                receipt.add(new PrintLine(line));
                            } else if (spr.DataType == TransactionLineType.Addon.getValue()) {
                                line = String.format("%-23s %6s%n", spr.getSelectedVariationNamesAsString() + spr.DataName, NumberUtils.ConvertAmountToString(spr.Amount.floatValue()));
                                receipt.add(new PrintLine(line));

                                if (spr.LinkedLines != null) {
                                    for (ElectronicJournalLine amd : spr.LinkedLines) {
                                        if (amd.DataType == TransactionLineType.Discount.getValue()) {
                                            line = String.format("%-23s %6s%n", amd.DataName, NumberUtils.ConvertAmountToString(amd.Amount.floatValue()));
                                            receipt.add(new PrintLine(line));
                                        }
                                    }
                                }

                            } else if (spr.DataType == TransactionLineType.Modifier.getValue()) {
                                line = spr.DataName;
                                receipt.add(new PrintLine(line));
                            } else if (spr.DataType == TransactionLineType.Discount.getValue()) {
                                line = String.format("%-23s %6s%n", spr.DataName, NumberUtils.ConvertAmountToString(spr.Amount.floatValue()));
                                receipt.add(new PrintLine(line));
                            }
                        }
                    }
                } else if (ejl.DataType == TransactionLineType.Pora.getValue()) {
                    // Sold vouchers are recognized by DataRandom equal to SELL_VOUCHER together
                    // with non-blank MetaData, which is parsed into a Voucher. DataRandom is read
                    // without a null check. A null DataRandom throws here, and the runnable's
                    // catch then drops the whole print.
                    if (ejl.DataRandom.equals("SELL_VOUCHER") && ejl.MetaData != null && !ejl.MetaData.trim().equals("")) {
                        Voucher v = EntityHelper.toObject(Voucher.class, ejl.MetaData);
                        // A parsed voucher prints under its own name with the line's amount and is
                        // queued for its own slip at the end. A null parse result falls back to
                        // the line's DataName and queues nothing.
                        if (v != null) {
                            line = String.format("%-23s %6s%n", v.getName(), NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                            receipt.add(new PrintLine(line));

                            vouchersToPrint.add(v);
                        } else {
                            line = String.format("%-23s %6s%n", ejl.DataName, NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                            receipt.add(new PrintLine(line));
                        }
                    } else {
                        line = String.format("%-23s %6s%n", ejl.DataName, NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                        receipt.add(new PrintLine(line));
                    }
                } else if (ejl.DataType == TransactionLineType.KPMessage.getValue()) {
                    // Kitchen messages have no quantity or price, so they are wrapped to 26, the
                    // full width after the blank quantity column. They are then split at the first
                    // newline into at most two rows.
                    String lineToDisplay = StringUtils.wrap(ejl.DataName, 26);
                    String baseDataNameWrapped = "";

                    if (lineToDisplay.contains("\n")) {
                        String dataNameWrappedRest = lineToDisplay.substring(lineToDisplay.indexOf("\n") + 1);
                        lineToDisplay = lineToDisplay.substring(0, lineToDisplay.indexOf("\n"));
                        baseDataNameWrapped = dataNameWrappedRest;
                    }

                    line = String.format("%-3s %-26s ", "", lineToDisplay);
                    receipt.add(new PrintLine(line));

                    if (!baseDataNameWrapped.trim().equals("")) {
                        line = String.format("%-3s %-26s ", "", baseDataNameWrapped);
                        receipt.add(new PrintLine(line));
                    }
                }
            }

            // A second-level discount prints after all item rows, preceded by a blank row, only
            // when it has a non-blank name.
            if (ejournal.Discount2ndName != null && !ejournal.Discount2ndName.trim().equals("")) {

                receipt.add(new PrintLine(""));
                line = String.format("%-23s %6s%n", ejournal.Discount2ndName, NumberUtils.ConvertAmountToString(ejournal.Discount2ndAmount));
                receipt.add(new PrintLine(line));
            }

            // subtotal
            line = "------------------------------";
            receipt.add(new PrintLine(line));

            receipt.add(new PrintLine(""));

            // The Total label is a literal, unlike the localized header texts. The value shown is
            // SubTotal, placed between two dash rules.
            line = String.format("%-23s %6s%n", "Total", NumberUtils.ConvertAmountToString(ejournal.SubTotal));
            receipt.add(new PrintLine(line));

            line = "------------------------------";
            receipt.add(new PrintLine(line));

            // payment methods
            if (ejournal.PaymentMethods != null && ejournal.PaymentMethods.size() > 0) {
                for (PaymentMethod pm : ejournal.PaymentMethods) {
                    line = String.format("%-23s %6s%n", pm.Name, NumberUtils.ConvertAmountToString(pm.Amount));
                    receipt.add(new PrintLine(line));
                }
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }

            //taxtotals
            if (ejournal.TaxTotals != null && ejournal.TaxTotals.size() > 0) {
                for (TaxTotal tt : ejournal.TaxTotals) {
                    // The label is the rate's string form followed by a percent sign, and the
                    // value is the tax amount for that rate.
                    line = String.format("%-23s %6s%n", tt.TaxRate + "%", NumberUtils.ConvertAmountToString(tt.AmountTax));
                    receipt.add(new PrintLine(line));
                }
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }

            // eftpos
            if (ejournal.EFTDetails != null && ejournal.EFTDetails.size() > 0) {
                // Each card payment prints its tender name and amount, and then its PrintableInfo
                // text. That text is split on LF or CRLF, one row per piece, with blank pieces in
                // the middle kept as empty rows. In this layout a dash rule follows every card
                // payment.
                for (EFTDetail eft : ejournal.EFTDetails) {
                    line = String.format("%-23s %6s%n", eft.TenderName, NumberUtils.ConvertAmountToString(eft.Amount));
                    receipt.add(new PrintLine(line));

                    if (eft.PrintableInfo != null && !eft.PrintableInfo.trim().equals("")) {

                        String eftText = eft.PrintableInfo;
                        String[] splitContent = eftText.split("\\r?\\n");

                        for (String s : splitContent) {
                            receipt.add(new PrintLine(s));
                        }
                    }

                    receipt.add(new PrintLine("------------------------------"));
                }
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }

            // Print Trans info
            line = "B" + ejournal.BranchOfficeDetails.BranchofficeId + "R" + ejournal.Register + "  #" + ejournal.TransactionNumber + "  " + ejournal.ClerkName;
            receipt.add(new PrintLine(line));

            // The weekday name is produced in the branch locale, followed by the journal's date
            // and time text.
            line = DateTimeUtils.getDayOfWeek(ejournal.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(ejournal.Date);
            receipt.add(new PrintLine(line));

            // Control-unit serial and entry signature each print only when non-blank, and in that
            // order.
            if (ejournal.ControlUnitSerial != null && !ejournal.ControlUnitSerial.trim().equals("")) {
                line = ejournal.ControlUnitSerial;
                receipt.add(new PrintLine(line));
            }

            if (ejournal.ControlUnitEntrySignature != null && !ejournal.ControlUnitEntrySignature.trim().equals("")) {
                line = ejournal.ControlUnitEntrySignature;
                receipt.add(new PrintLine(line));
            }

            // Like the header, the footer is compared only with null and the empty string.
            if (ejournal.Footer != null && !ejournal.Footer.equals("")) {
                line = ejournal.Footer;
                receipt.add(new PrintLine(line));
            }

            // The provided-by text always closes the receipt part, before any voucher slips.
            line = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            receipt.add(new PrintLine(line));

            // print extra for vouchers
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));

            // One slip per sold voucher, framed by asterisk rules and blank rows so the receiver
            // prints the slips as separate blocks. Each slip shows the branch name, validity
            // dates, amount, voucher name, a QR image row and the code as text.
            for (Voucher v : vouchersToPrint) {

                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine("******************************"));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));

                line = ejournal.BranchOfficeDetails.Name;
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                // The date text from trimMillsFromStringDateTime lands in a right-aligned 6-wide
                // column. Longer text is not cut, so it simply extends the row.
                line = String.format("%-23s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidFromDate), DateTimeUtils.trimMillsFromStringDateTime(v.getValidFrom()));
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                line = String.format("%-23s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidToDate), DateTimeUtils.trimMillsFromStringDateTime(v.getValidUntil()));
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                // getAmount() is unboxed with floatValue(), so a voucher parsed without an amount
                // throws here and stops the whole print.
                line = String.format("%-23s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_Amount), NumberUtils.ConvertAmountToString(v.getAmount().floatValue()));
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                line = v.getName();
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                // The image row has null text and names the extra "gc" plus the code. The runnable
                // fills that extra with the PNG only when printGiftVouchers is set. Blank or null
                // codes get no image row.
                try {
                    if (v.getCode() != null && !v.getCode().trim().equals("")) {
                        PrintLine pl = new PrintLine(null);
                        pl.image = "gc" + v.getCode();
                        pl.text = null;
                        receipt.add(pl);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The code prints as plain text under the image, even when blank. A null code
                // gives a row with null text.
                line = v.getCode();
                receipt.add(new PrintLine(line));

                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));

                line = LocalManager.getBranchContext().getString(R.string.global_providedBy);
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine("******************************"));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }
        }

        /**
         * Standalone voucher slip with the same framing and rows as the receipt voucher slips. The
         * heading text is brancheinformation, and the image row is named "qr" to match the extra
         * the single-voucher runnable adds.
         */
        public PrintReceipt(Voucher voucher, String brancheinformation) {
            String line;

            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine("******************************"));
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));

            line = brancheinformation;
            receipt.add(new PrintLine(line));
            receipt.add(new PrintLine(""));

            line = String.format("%-23s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidFromDate), DateTimeUtils.trimMillsFromStringDateTime(voucher.getValidFrom()));
            receipt.add(new PrintLine(line));
            receipt.add(new PrintLine(""));

            line = String.format("%-23s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidToDate), DateTimeUtils.trimMillsFromStringDateTime(voucher.getValidUntil()));
            receipt.add(new PrintLine(line));
            receipt.add(new PrintLine(""));

            line = String.format("%-23s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_Amount), NumberUtils.ConvertAmountToString(voucher.getAmount().floatValue()));
            receipt.add(new PrintLine(line));
            receipt.add(new PrintLine(""));

            line = voucher.getName();
            receipt.add(new PrintLine(line));
            receipt.add(new PrintLine(""));

            try {
                // Guarded by the same non-blank-code check the runnable uses before putting the
                // "qr" extra. An image row therefore never appears without its source check.
                if (voucher.getCode() != null && !voucher.getCode().trim().equals("")) {
                    PrintLine pl = new PrintLine(null);
                    pl.image = "qr";
                    pl.text = null;

                    receipt.add(pl);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            line = voucher.getCode();
            receipt.add(new PrintLine(line));

            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));

            line = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            receipt.add(new PrintLine(line));
            receipt.add(new PrintLine(""));

            receipt.add(new PrintLine("******************************"));
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));
        }

        /**
         * Same structure as the journal layout, with these differences. Name and label columns are
         * one narrower (11 and 22). QR caption, proforma and delivery headings use larger fonts.
         * There is no copy marker or entry signature. The customer block opens with a dash rule.
         * Card details have no rule after each payment. Sold vouchers are still appended to
         * vouchersToPrint.
         */
        public PrintReceipt(Receipt ejournal, List<Voucher> vouchersToPrint) {

            String line;

            if (ejournal.Header != null && !ejournal.Header.equals("")) {
                line = ejournal.Header;
                receipt.add(new PrintLine(line));
            }

            line = ejournal.BranchOfficeDetails.Name;
            receipt.add(new PrintLine(line));

            if (ejournal.BranchOfficeDetails.CocNumber != null && !ejournal.BranchOfficeDetails.CocNumber.trim().equals("")) {
                line = ejournal.BranchOfficeDetails.CocNumber;
                receipt.add(new PrintLine(line));
            }

            line = ejournal.BranchOfficeDetails.Address;
            receipt.add(new PrintLine(line));

            line = ejournal.BranchOfficeDetails.PostalCode + " " + ejournal.BranchOfficeDetails.City;
            receipt.add(new PrintLine(line));

            if (ejournal.BranchOfficeDetails.Phone != null && !ejournal.BranchOfficeDetails.Phone.trim().equals("")) {
                line = ejournal.BranchOfficeDetails.Phone;
                receipt.add(new PrintLine(line));
            }

            if (ejournal.BranchOfficeDetails.Email != null && !ejournal.BranchOfficeDetails.Email.trim().equals("")) {
                line = ejournal.BranchOfficeDetails.Email;
                receipt.add(new PrintLine(line));
            }

            // The tracking-QR caption is wrapped to 25 and split at the first newline into two
            // 32-point rows, followed by an image row named "qr". An exception here stops adding
            // caption and image rows but keeps everything else.
            try {
                if (ConfigurationManager.getConfig().getRegister().PrintTrackingQROnReceipt && ejournal.ReceiptNumber != null && ejournal.ReceiptNumber != 0) {
                    String qrtext = StringUtils.wrap(LocalManager.getBranchContext().getString(R.string.global_scan_for_more), 25);

                    int separatorIndex = qrtext.contains("\n") ? qrtext.indexOf("\n") : -1;

                    if (separatorIndex != -1) {
                        String dataNameWrappedRest = qrtext.substring(qrtext.indexOf("\n") + 1);
                        String dataNameMain = qrtext.substring(0, qrtext.indexOf("\n"));

                        receipt.add(new PrintLine(dataNameMain, 32));
                        receipt.add(new PrintLine(dataNameWrappedRest, 32));
                    } else
                        receipt.add(new PrintLine(qrtext, 32));

                    PrintLine pl = new PrintLine(null);
                    pl.image = "qr";
                    pl.text = null;

                    receipt.add(pl);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Proforma is tested through isProforma() on the receipt instead of a ticket-type
            // enum. The heading uses 32-point text.
            if (ejournal.isProforma()) {
                line = LocalManager.getBranchContext().getString(R.string.print_order_header_text_PROFORMA);
                receipt.add(new PrintLine(line, 32));
            }

            // Same delivery logic as the journal. The type name prints at 32 points and the order
            // or fast-food number at 40 points, so the number stands out.
            if (ejournal.DeliveryType != DeliveryType.Table && ejournal.DeliveryType != DeliveryType.DirectSell) {
                line = ejournal.DeliveryType.toString();
                receipt.add(new PrintLine(line, 32));

                if (ejournal.OrderNumber != null && ejournal.OrderNumber != 0) {
                    line = String.valueOf(ejournal.OrderNumber);
                    receipt.add(new PrintLine(line, 40));
                } else {
                    line = String.valueOf(ejournal.FastfoodNumber);
                    receipt.add(new PrintLine(line, 40));
                }
            }

            // The hold batch id uses the same 40-point size as the order number.
            if (ejournal.HoldBatchId != null && !ejournal.HoldBatchId.trim().equals("")) {
                line = String.valueOf(ejournal.HoldBatchId);
                receipt.add(new PrintLine(line, 40));
            }

            if (ejournal.ReceiptNumber != null && ejournal.ReceiptNumber != 0) {
                line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Receipt) + ejournal.ReceiptNumber;
                receipt.add(new PrintLine(line));
            }

            if (ejournal.PbNumber != null && !ejournal.PbNumber.trim().equals("")) {
                // Same saved-on-table rule as the journal, with proforma taken from isProforma().
                if ((ejournal.ReceiptNumber == null || ejournal.ReceiptNumber == 0) && !ejournal.isProforma()) {
                    line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_SavedOnTable);
                    receipt.add(new PrintLine(line));
                }
                line = LocalManager.getBranchContext().getString(R.string.print_EJ_header_text_Table) + ejournal.PbNumber;
                receipt.add(new PrintLine(line));
            }

            // Unlike the journal layout, a dash rule separates the customer block from the table
            // and receipt references above it.
            if (ejournal.CustomerInfo != null) {
                line = "------------------------------";
                receipt.add(new PrintLine(line));

                line = LocalManager.getBranchContext().getString(R.string.dialog_EjreportViewer_reportText_titleOrderFromSeldatecOnline);
                receipt.add(new PrintLine(line));

                if (!ejournal.CustomerInfo.getFullName().trim().equals("")) {
                    line = ejournal.CustomerInfo.getFullName();
                    receipt.add(new PrintLine(line));
                }

                if (ejournal.CustomerInfo.Email != null && !ejournal.CustomerInfo.Email.trim().equals("")) {
                    line = ejournal.CustomerInfo.Email;
                    receipt.add(new PrintLine(line));
                }

                if (ejournal.CustomerInfo.Phone != null && !ejournal.CustomerInfo.Phone.trim().equals("")) {
                    line = ejournal.CustomerInfo.Phone;
                    receipt.add(new PrintLine(line));
                }

                if (!ejournal.CustomerInfo.getFullAddress().trim().equals("")) {
                    line = ejournal.CustomerInfo.getFullAddress();
                    receipt.add(new PrintLine(line));
                }
            }

            // Loop each receipt item

            line = "------------------------------";
            receipt.add(new PrintLine(line));

            // ReceiptItems must be non-null. Type filtering, correction handling and voucher
            // detection match the journal loop, except that children come from LinkedReceiptItems.
            for (ReceiptItem ejl : ejournal.ReceiptItems) {
                if (ejl.DataType == TransactionLineType.plu.getValue() || ejl.DataType == TransactionLineType.Correction.getValue()) {

                    // A correction prints its own name and then the corrected plu's row. It is
                    // skipped when it has no linked items or the first linked item is not a plu.
                    if (ejl.DataType == TransactionLineType.Correction.getValue()) {
                        if (ejl.LinkedReceiptItems == null || ejl.LinkedReceiptItems.size() == 0) continue;
                        ReceiptItem lineCorrectedPlu = ejl.LinkedReceiptItems.get(0);
                        if (lineCorrectedPlu.DataType != TransactionLineType.plu.getValue()) continue;

                        line = ejl.DataName;
                        receipt.add(new PrintLine(line));

                        ejl = lineCorrectedPlu;
                    }

                    String quantityToDisplay = NumberUtils.ConvertQuantityToString(ejl.Quantity);
                    // The width 11 matches the narrower name column of this layout's item row.
                    String lineToDisplay = StringUtils.wrap(ejl.getSelectedVariationNamesAsString() + ejl.DataName, 11);

                    int separatorIndex = lineToDisplay.contains("\n") ? lineToDisplay.indexOf("\n") : -1;
                    String baseDataNameWrapped = "";

                    if (separatorIndex != -1) {
                        String dataNameWrappedRest = lineToDisplay.substring(lineToDisplay.indexOf("\n") + 1);
                        lineToDisplay = lineToDisplay.substring(0, lineToDisplay.indexOf("\n"));
                        baseDataNameWrapped = dataNameWrappedRest;
                    }

                    // 3 + 1 + 11 + 1 + 6 + 2 + 6 gives 30 characters per item row, one less than
                    // the journal layout.
                    line = String.format("%-3s %-11s %6s  %6s%n", quantityToDisplay, lineToDisplay, NumberUtils.ConvertAmountToString(ejl.Price.floatValue()), NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                    receipt.add(new PrintLine(line));

                    if (!baseDataNameWrapped.trim().equals("")) {
                        // The continuation field is 25 wide, so 3 + 1 + 25 + 1 keeps it at 30
                        // characters as well.
                        line = String.format("%-3s %-25s ", "", baseDataNameWrapped);
                        receipt.add(new PrintLine(line));
                    }

                    if (ejl.LinkedReceiptItems != null) {
                        for (ReceiptItem spr : ejl.LinkedReceiptItems) {
                            if (spr.DataType == TransactionLineType.plu.getValue()) {
                                // Label columns here are 22 wide, so child rows total 22 + 1 + 6 =
                                // 29 characters.
                                line = String.format("%-22s %6s%n", spr.getSelectedVariationNamesAsString() + spr.DataName, NumberUtils.ConvertAmountToString(spr.Amount.floatValue()));
                                receipt.add(new PrintLine(line));
                            } else if (spr.DataType == TransactionLineType.Addon.getValue()) {
                                line = String.format("%-22s %6s%n", spr.getSelectedVariationNamesAsString() + spr.DataName, NumberUtils.ConvertAmountToString(spr.Amount.floatValue()));
                                receipt.add(new PrintLine(line));

                                if (spr.LinkedReceiptItems != null) {
                                    for (ReceiptItem amd : spr.LinkedReceiptItems) {
                                        if (amd.DataType == TransactionLineType.Discount.getValue()) {
                                            line = String.format("%-22s %6s%n", amd.DataName, NumberUtils.ConvertAmountToString(amd.Amount.floatValue()));
                                            receipt.add(new PrintLine(line));
                                        }
                                    }
                                }

                            } else if (spr.DataType == TransactionLineType.Modifier.getValue()) {
                                line = spr.DataName;
                                receipt.add(new PrintLine(line));
                            } else if (spr.DataType == TransactionLineType.Discount.getValue()) {
                                line = String.format("%-22s %6s%n", spr.DataName, NumberUtils.ConvertAmountToString(spr.Amount.floatValue()));
                                receipt.add(new PrintLine(line));
                            }
                        }
                    }
                } else if (ejl.DataType == TransactionLineType.Pora.getValue()) {

                    // DataRandom is read without a null check here too. A parsed voucher is both
                    // printed and queued for a slip, while a null parse falls back to the line
                    // name.
                    if (ejl.DataRandom.equals("SELL_VOUCHER") && ejl.MetaData != null && !ejl.MetaData.trim().equals("")) {
                        Voucher v = EntityHelper.toObject(Voucher.class, ejl.MetaData);
                        if (v != null) {
                            line = String.format("%-22s %6s%n", v.getName(), NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                            receipt.add(new PrintLine(line));

                            vouchersToPrint.add(v);
                        } else {
                            line = String.format("%-22s %6s%n", ejl.DataName, NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                            receipt.add(new PrintLine(line));
                        }
                    } else {
                        line = String.format("%-22s %6s%n", ejl.DataName, NumberUtils.ConvertAmountToString(ejl.Amount.floatValue()));
                        receipt.add(new PrintLine(line));
                    }
                } else if (ejl.DataType == TransactionLineType.KPMessage.getValue()) {
                    // Messages wrap to 25 to fit after the blank quantity column in this narrower
                    // layout.
                    String lineToDisplay = StringUtils.wrap(ejl.DataName, 25);
                    String baseDataNameWrapped = "";

                    if (lineToDisplay.contains("\n")) {
                        String dataNameWrappedRest = lineToDisplay.substring(lineToDisplay.indexOf("\n") + 1);
                        lineToDisplay = lineToDisplay.substring(0, lineToDisplay.indexOf("\n"));
                        baseDataNameWrapped = dataNameWrappedRest;
                    }

                    line = String.format("%-3s %-25s ", "", lineToDisplay);
                    receipt.add(new PrintLine(line));

                    if (!baseDataNameWrapped.trim().equals("")) {
                        line = String.format("%-3s %-25s ", "", baseDataNameWrapped);
                        receipt.add(new PrintLine(line));
                    }
                }
            }

            if (ejournal.Discount2ndName != null && !ejournal.Discount2ndName.trim().equals("")) {

                receipt.add(new PrintLine(""));

                // Discount2ndAmount and SubTotal are boxed numbers in this model and are unboxed
                // with floatValue(). A null value throws and drops the print.
                line = String.format("%-22s %6s%n", ejournal.Discount2ndName, NumberUtils.ConvertAmountToString(ejournal.Discount2ndAmount.floatValue()));
                receipt.add(new PrintLine(line));
            }

            // subtotal
            line = "------------------------------";
            receipt.add(new PrintLine(line));

            receipt.add(new PrintLine(""));

            line = String.format("%-22s %6s%n", "Total", NumberUtils.ConvertAmountToString(ejournal.SubTotal.floatValue()));
            receipt.add(new PrintLine(line));

            line = "------------------------------";
            receipt.add(new PrintLine(line));

            // payment methods
            if (ejournal.PaymentMethods != null && ejournal.PaymentMethods.size() > 0) {
                for (ReceiptPaymentMethod pm : ejournal.PaymentMethods) {
                    line = String.format("%-22s %6s%n", pm.Name, NumberUtils.ConvertAmountToString(pm.Amount));
                    receipt.add(new PrintLine(line));
                }
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }

            //taxtotals
            if (ejournal.TaxTotals != null && ejournal.TaxTotals.size() > 0) {
                for (ReceiptTaxTotal tt : ejournal.TaxTotals) {
                    // Rate text followed by a percent sign, then the tax amount in the 6-wide
                    // right column.
                    line = String.format("%-22s %6s%n", tt.TaxRate + "%", NumberUtils.ConvertAmountToString(tt.AmountTax.floatValue()));
                    receipt.add(new PrintLine(line));
                }
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }

            // eftpos
            if (ejournal.EFTDetails != null && ejournal.EFTDetails.size() > 0) {
                // Card details print tender, amount and the PrintableInfo rows. Unlike the journal
                // layout, no rule follows each payment, only the two blank rows after the whole
                // group.
                for (EFTDetail eft : ejournal.EFTDetails) {
                    line = String.format("%-22s %6s%n", eft.TenderName, NumberUtils.ConvertAmountToString(eft.Amount));
                    receipt.add(new PrintLine(line));

                    if (eft.PrintableInfo != null && !eft.PrintableInfo.trim().equals("")) {

                        String eftText = eft.PrintableInfo;
                        String[] splitContent = eftText.split("\\r?\\n");

                        for (String s : splitContent) {
                            receipt.add(new PrintLine(s));
                        }
                    }
                }
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }

            // Print Trans info
            line = "B" + ejournal.BranchOfficeDetails.BranchofficeId + "R" + ejournal.Register + "  #" + ejournal.TransactionNumber + "  " + ejournal.ClerkName;
            receipt.add(new PrintLine(line));

            line = DateTimeUtils.getDayOfWeek(ejournal.Date, LocalManager.getBranchLocale()) + " " + DateTimeUtils.getDateTimeAsString(ejournal.Date);
            receipt.add(new PrintLine(line));

            // This layout prints only the control-unit serial. There is no entry signature row.
            if (ejournal.ControlUnitSerial != null && !ejournal.ControlUnitSerial.trim().equals("")) {
                line = ejournal.ControlUnitSerial;
                receipt.add(new PrintLine(line));
            }

            if (ejournal.Footer != null && !ejournal.Footer.equals("")) {
                line = ejournal.Footer;
                receipt.add(new PrintLine(line));
            }

            line = LocalManager.getBranchContext().getString(R.string.global_providedBy);
            receipt.add(new PrintLine(line));

            // print extra for vouchers
            receipt.add(new PrintLine(""));
            receipt.add(new PrintLine(""));

            // Voucher slips use the same layout and "gc" image naming as the journal variant, so
            // the Receipt runnable's "gc" extras match these rows.
            for (Voucher v : vouchersToPrint) {

                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine("******************************"));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));

                line = ejournal.BranchOfficeDetails.Name;
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                line = String.format("%-22s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidFromDate), DateTimeUtils.trimMillsFromStringDateTime(v.getValidFrom()));
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                line = String.format("%-22s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_ValidToDate), DateTimeUtils.trimMillsFromStringDateTime(v.getValidUntil()));
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                line = String.format("%-22s %6s%n", LocalManager.getBranchContext().getString(R.string.print_Voucher_header_text_Amount), NumberUtils.ConvertAmountToString(v.getAmount().floatValue()));
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                line = v.getName();
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));

                try {
                    if (v.getCode() != null && !v.getCode().trim().equals("")) {
                        PrintLine pl = new PrintLine(null);
                        pl.image = "gc" + v.getCode();
                        pl.text = null;
                        receipt.add(pl);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                line = v.getCode();
                receipt.add(new PrintLine(line));

                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));

                line = LocalManager.getBranchContext().getString(R.string.global_providedBy);
                receipt.add(new PrintLine(line));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine("******************************"));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
                receipt.add(new PrintLine(""));
            }
        }

        /**
         * Kitchen layout with English literal labels and no prices. The two price columns are
         * filled with single spaces, so item rows keep the 31-character journal shape. Only plu
         * and KPMessage items print. KitchenItems must be non-null.
         */
        public PrintReceipt(KitchenTicket kitchenTicket) {

            String line;

            line = "KP : " + kitchenTicket.KPNumber;
            receipt.add(new PrintLine(line));

            line = "Date : " + DateTimeUtils.getDateTimeAsString(kitchenTicket.Date);
            receipt.add(new PrintLine(line));

            line = "Receipt NO:" + kitchenTicket.ReceiptNumber;
            receipt.add(new PrintLine(line));

            line = "------------------------------";
            receipt.add(new PrintLine(line));

            line = "Register NO: " + kitchenTicket.Register;
            receipt.add(new PrintLine(line));

            line = "Clerk: " + kitchenTicket.ClerkName;
            receipt.add(new PrintLine(line));

            line = "------------------------------";
            receipt.add(new PrintLine(line));

            // Column heading row in the same format as the item rows. Q sits over the quantity
            // column and item over the name column.
            line = String.format("%-3s %-12s %6s  %6s%n", "Q", "item", " ", " ");
            receipt.add(new PrintLine(line));

            // Loop each kitchen item
            for (KitchenItem kl : kitchenTicket.KitchenItems) {

                if (kl.DataType == TransactionLineType.plu.getValue()) {
                    String quantityToDisplay = NumberUtils.ConvertQuantityToString(kl.Quantity);
                    // Only DataName is wrapped here. No variation names are put in front of it,
                    // unlike the receipt layouts.
                    String lineToDisplay = StringUtils.wrap(kl.DataName, 12);

                    int separatorIndex = lineToDisplay.contains("\n") ? lineToDisplay.indexOf("\n") : -1;
                    String baseDataNameWrapped = "";

                    if (separatorIndex != -1) {
                        String dataNameWrappedRest = lineToDisplay.substring(lineToDisplay.indexOf("\n") + 1);
                        lineToDisplay = lineToDisplay.substring(0, lineToDisplay.indexOf("\n"));
                        baseDataNameWrapped = dataNameWrappedRest;
                    }

                    line = String.format("%-3s %-12s %6s  %6s%n", quantityToDisplay, lineToDisplay, " ", " ");
                    receipt.add(new PrintLine(line));

                    if (!baseDataNameWrapped.trim().equals("")) {
                        line = String.format("%-3s %-26s ", "", baseDataNameWrapped);
                        receipt.add(new PrintLine(line));
                    }

                } else if (kl.DataType == TransactionLineType.KPMessage.getValue()) {
                    // Kitchen messages follow the same 26-wide, two-row wrap as journal messages.
                    String lineToDisplay = StringUtils.wrap(kl.DataName, 26);
                    String baseDataNameWrapped = "";

                    if (lineToDisplay.contains("\n")) {
                        String dataNameWrappedRest = lineToDisplay.substring(lineToDisplay.indexOf("\n") + 1);
                        lineToDisplay = lineToDisplay.substring(0, lineToDisplay.indexOf("\n"));
                        baseDataNameWrapped = dataNameWrappedRest;
                    }

                    line = String.format("%-3s %-26s ", "", lineToDisplay);
                    receipt.add(new PrintLine(line));

                    if (!baseDataNameWrapped.trim().equals("")) {
                        line = String.format("%-3s %-26s ", "", baseDataNameWrapped);
                        receipt.add(new PrintLine(line));
                    }
                }
            }

            line = "------------------------------";
            receipt.add(new PrintLine(line));
        }

        /**
         * Slip for a hold batch: a 30-point label, the batch id at 40 points, the current device
         * time at 25 points, and then the held transaction numbers at 25 points.
         */
        public PrintReceipt(HoldBatchCounter holdBatchCounter) {

            String line;

            line = LocalManager.getBranchContext().getString(R.string.print_holdbatch_header_text_BatchID);
            receipt.add(new PrintLine(line, 30));

            line = holdBatchCounter.CurrentHoldKitchenTicketsBatchId;
            receipt.add(new PrintLine(line, 40));

            Date today = new Date();
            // The pattern gives a short weekday name, then year-month-day and 24-hour time.
            // Weekday and formatting follow the branch locale.
            SimpleDateFormat date_format = new SimpleDateFormat("EEE yyyy-MM-dd HH:mm:ss", LocalManager.getBranchLocale());
            line = date_format.format(today);

            receipt.add(new PrintLine(line, 25));

            if (holdBatchCounter.HeldTransactionsNumbers != null && holdBatchCounter.HeldTransactionsNumbers.size() > 0) {
                // The numbers are printed from the collection's toString() text. Text of 30
                // characters or fewer goes on one row.
                String number = holdBatchCounter.HeldTransactionsNumbers.toString();

                if (number.length() > 30) {
                    // Longer text is split at commas into at most 30 pieces, one row each. The
                    // limit of 30 keeps any remainder in the last piece. Pieces after the first
                    // keep the space that followed the comma.
                    String[] splitContent = number.split(",", 30);

                    for (String s : splitContent)
                        receipt.add(new PrintLine(s, 25));

                } else
                    receipt.add(new PrintLine(number, 25));
            }

            line = "------------------------------";
            receipt.add(new PrintLine(line));
        }
    }

    /**
     * One printed row. Normally it holds text at a font size. When image is set, it refers by name
     * to an intent extra holding PNG bytes. Callers that add image rows set text to null
     * themselves.
     */
    private static class PrintLine {

        public int fontSize;
        public String text;
        public String image;

        /**
         * Used where a heading or number needs a size other than the default, such as 32 or 40 for
         * delivery and order numbers.
         */
        public PrintLine(String text, int fontSize) {
            this.text = text;
            this.fontSize = fontSize;
            this.image = null;
        }

        /**
         * Default row at font size 24. image stays null, so the row is text only.
         */
        public PrintLine(String text) {
            this.text = text;
            this.fontSize = 24;
            this.image = null;
        }
    }

    /**
     * Five labelled items under fixed field names. Gson would use these names as JSON keys if an
     * instance were serialized.
     */
    private static class FormattedReceipt {
        public FormattedReceiptItem end_of_report;
        public FormattedReceiptItem report_type;
        public FormattedReceiptItem time;
        public FormattedReceiptItem user;
        public FormattedReceiptItem serial;
    }

    /**
     * A title and value pair of strings, both serialized as plain JSON strings.
     */
    private static class FormattedReceiptItem {
        public String title;
        public String value;
    }
}
