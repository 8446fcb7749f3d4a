/*
 * Builds the snapshot a customer display shows for one transaction: totals, line items with nested
 * linked lines, payments, a receipt link and Swish data. GetCDSMessage starts from the blank shape
 * made by GetEmptyMessage and overwrites it from the Transaction and its TransactionViewerDto.
 * Private helpers sum discounts over the whole line tree, copy promotion hints and pick discount
 * labels. isEmpty lets a caller tell whether a built message carries anything beyond its totals.
 * Building a message is not read-only: it clears the Swish PNG and payment data on the
 * transaction.
 */
package com.zalvador.pos.peripherals.cds.models;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerTaxTotal;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CDSMessage {
    /**
     * Only ever set to an empty string in the code shown.
     */
    public String message;

    /**
     * A null sale makes isEmpty return true.
     */
    public Sale sale;

    /**
     * Totals are not checked, so a message holding only totals still counts as empty. The message
     * from GetEmptyMessage is empty because its receipt and Swish fields stay null and its lists
     * are empty.
     */
    public boolean isEmpty(){
        if(sale == null)
            return true;

        boolean isReceiptEmpty = sale.receiptURL == null;
        boolean isPngDataEmpty = sale.pngDataForSwish == null || sale.pngDataForSwish.isEmpty();
        boolean isSwishPaymentDataEmpty = sale.swishPaymentData == null;
        boolean isPaymentsEmpty = sale.payments == null || sale.payments.size() == 0;
        boolean isItemsEmpty = sale.items == null || sale.items.size() == 0;

        return isReceiptEmpty && isPngDataEmpty && isSwishPaymentDataEmpty && isPaymentsEmpty && isItemsEmpty;
    }
    /**
     * With a null transaction this returns the blank message unchanged. With a transaction but a
     * null viewer DTO, the new Sale holds only the receipt and Swish fields, and its totals,
     * payments and items stay null. Only with both inputs are all sections filled.
     */
    public static CDSMessage GetCDSMessage(Transaction transaction, TransactionViewerDto transactionViewerDto){
        CDSMessage cdsMessage = GetEmptyMessage();
        if(transaction != null){
            // Replaces the blank Sale from GetEmptyMessage, so any section not filled below is
            // left null instead of blank.
            cdsMessage.sale = new Sale();
            cdsMessage.sale.receiptURL = transaction.getReceiptURL();

            cdsMessage.sale.pngDataForSwish = transaction.getSwishPNGData();
            // The Swish PNG is read and then set to null on the transaction, so calling this twice
            // does not pass it along twice.
            transaction.setSwishPNGData(null);

            cdsMessage.sale.swishPaymentData = transaction.getSwishPaymentData();
            transaction.setSwishPaymentData(null);

            if(transactionViewerDto != null){
                cdsMessage.sale.totals = new Totals();
                cdsMessage.sale.totals.total = new SaleItem();
                cdsMessage.sale.totals.total.quantity = NumberUtils.ConvertQuantityToString(transactionViewerDto.ItemCounter);
                cdsMessage.sale.totals.total.name = "";
                cdsMessage.sale.totals.total.itemPrice = "";
                cdsMessage.sale.totals.total.itemSubtotal = NumberUtils.ConvertAmountToString(transactionViewerDto.Total);
                cdsMessage.sale.totals.total.itemType = 0;
                cdsMessage.sale.totals.tax = new SaleItem();
                cdsMessage.sale.totals.tax.quantity = "";
                cdsMessage.sale.totals.tax.name = "";
                cdsMessage.sale.totals.tax.itemPrice = "";

                // Stays "0" when TaxTotals is null or empty, which matches the default in
                // GetEmptyMessage.
                cdsMessage.sale.totals.tax.itemSubtotal = "0";
                cdsMessage.sale.totals.tax.itemType = 0;

                if(transactionViewerDto.TaxTotals != null){
                    if(transactionViewerDto.TaxTotals.size() > 0){
                        // Adds the tax amounts as BigDecimal to avoid float rounding. For example,
                        // totals of 1.5 and 2.25 give 3.75 before formatting.
                        BigDecimal totalTax = new BigDecimal(0);
                        for(TransactionViewerTaxTotal taxTotal : transactionViewerDto.TaxTotals){
                            BigDecimal taxAmount = BigDecimal.valueOf(taxTotal.TaxAmount);
                            totalTax = totalTax.add(taxAmount);
                        }
                        cdsMessage.sale.totals.tax.itemSubtotal = NumberUtils.ConvertAmountToString(totalTax);
                    }
                }
                cdsMessage.sale.totals.discount = new SaleItem();
                cdsMessage.sale.totals.discount.quantity = "";
                cdsMessage.sale.totals.discount.name = LocalManager.getBranchContext().getString(R.string.customerDisplay_text_TotalDiscount);
                cdsMessage.sale.totals.discount.itemPrice = "";
                // Counts every Discount line at any depth, whether or not it is item-level, so
                // top-level discounts show up only in this total.
                BigDecimal discountSum = sumAllDiscountAmounts(transactionViewerDto.Lines);
                // A zero sum shows as a blank subtotal, not as a formatted zero.
                cdsMessage.sale.totals.discount.itemSubtotal = discountSum.compareTo(BigDecimal.ZERO) != 0
                        ? NumberUtils.ConvertAmountToString(discountSum)
                        : "";
                cdsMessage.sale.totals.discount.itemType = 0;

                cdsMessage.sale.payments = new ArrayList<>();
                float paid = transaction.GetPayedAmount();

                // No amount paid means no payment entry, so payments stays an empty list.
                if(paid != 0){
                    SaleItem paidItem = new SaleItem();
                    paidItem.quantity = "";
                    paidItem.name = "";
                    paidItem.itemPrice = "";
                    paidItem.itemSubtotal = NumberUtils.ConvertAmountToString(paid);
                    paidItem.itemType = 0;
                    cdsMessage.sale.payments.add(paidItem);
                }
                cdsMessage.sale.items = new ArrayList<SaleItem>();

                // Only plu, KPMessage and Pora top-level lines become display items. Other line
                // types are skipped here.
                for (TransactionItemDto transactionItem : transactionViewerDto.Lines) {
                    if(transactionItem.DataType == TransactionLineType.plu.getValue()){
                        SaleItem item = new SaleItem();
                        item.quantity = NumberUtils.ConvertQuantityToString(transactionItem.Quantity);
                        // The name is the variation-name text followed directly by Name1.
                        // Promotion output lines also get " (PromotionName)" added when that name
                        // is set.
                        item.name = transactionItem.getSelectedVariationNamesAsString() + transactionItem.plu.Name1;
                        if (transactionItem.IsPromotionOutputItem
                                && transactionItem.PromotionName != null && !transactionItem.PromotionName.isEmpty())
                            item.name += " (" + transactionItem.PromotionName + ")";
                        item.itemPrice = NumberUtils.ConvertAmountToString(transactionItem.Price);
                        item.itemSubtotal = NumberUtils.ConvertAmountToString(transactionItem.Amount);
                        // The raw line type is passed through so the display can tell plu, addon,
                        // modifier, discount, KPMessage and Pora lines apart.
                        item.itemType = transactionItem.DataType;
                        // Runs after price and subtotal are set. It only adds promotion fields and
                        // never changes those values.
                        applyPromotionFields(item, transactionItem);
                        cdsMessage.sale.items.add(item);

                        // linkedItems stays null for a line with no linked lines.
                        if(transactionItem.LinkedLines != null && transactionItem.LinkedLines.size() > 0){
                            item.linkedItems = new ArrayList<>();

                            // Running total of item-level discounts. It collects direct discount
                            // lines and discount lines nested under addons.
                            BigDecimal discountsAmount = new BigDecimal(0);

                            for (TransactionItemDto linkedTransactionItem: transactionItem.LinkedLines) {
                                // A linked plu line is built like a top-level one, but Name1 is
                                // read only when plu is non-null, and its own linked lines are not
                                // walked.
                                if(linkedTransactionItem.DataType == TransactionLineType.plu.getValue()){
                                    SaleItem linkedItem = new SaleItem();
                                    linkedItem.quantity = NumberUtils.ConvertQuantityToString(linkedTransactionItem.Quantity);
                                    linkedItem.name = linkedTransactionItem.getSelectedVariationNamesAsString()
                                            + (linkedTransactionItem.plu != null ? linkedTransactionItem.plu.Name1 : "");
                                    if (linkedTransactionItem.IsPromotionOutputItem
                                            && linkedTransactionItem.PromotionName != null && !linkedTransactionItem.PromotionName.isEmpty())
                                        linkedItem.name += " (" + linkedTransactionItem.PromotionName + ")";
                                    linkedItem.itemPrice = NumberUtils.ConvertAmountToString(linkedTransactionItem.Price);
                                    linkedItem.itemSubtotal = NumberUtils.ConvertAmountToString(linkedTransactionItem.Amount);
                                    linkedItem.itemType = linkedTransactionItem.DataType;
                                    applyPromotionFields(linkedItem, linkedTransactionItem);
                                    item.linkedItems.add(linkedItem);
                                }
                                else if(linkedTransactionItem.DataType == TransactionLineType.Addon.getValue()){
                                    SaleItem linkedItem = new SaleItem();
                                    linkedItem.quantity = NumberUtils.ConvertQuantityToString(linkedTransactionItem.Quantity);
                                    linkedItem.name = linkedTransactionItem.getSelectedVariationNamesAsString()
                                            + (linkedTransactionItem.plu != null ? linkedTransactionItem.plu.Name1 : "");
                                    linkedItem.itemPrice = NumberUtils.ConvertAmountToString(linkedTransactionItem.Price);
                                    linkedItem.itemSubtotal = NumberUtils.ConvertAmountToString(linkedTransactionItem.Amount);
                                    linkedItem.itemType = linkedTransactionItem.DataType;

                                    item.linkedItems.add(linkedItem);

                                    if(linkedTransactionItem.LinkedLines != null && linkedTransactionItem.LinkedLines.size() > 0){
                                        for (TransactionItemDto addonLine: linkedTransactionItem.LinkedLines) {
                                            if(addonLine.DataType == TransactionLineType.Discount.getValue() && addonLine.discount.IsItem){
                                                discountsAmount = discountsAmount.add(BigDecimal.valueOf(addonLine.Amount));
                                            }
                                        }
                                    }
                                }
                                else if(linkedTransactionItem.DataType == TransactionLineType.Modifier.getValue()){
                                    // Modifiers show only their name. Quantity, price and subtotal
                                    // are blank.
                                    SaleItem linkedItem = new SaleItem();
                                    linkedItem.quantity = "";
                                    linkedItem.name = linkedTransactionItem.modifier.Name;
                                    linkedItem.itemPrice = "";
                                    linkedItem.itemSubtotal = "";
                                    linkedItem.itemType = linkedTransactionItem.DataType;

                                    item.linkedItems.add(linkedItem);
                                }
                                else if(linkedTransactionItem.DataType == TransactionLineType.Discount.getValue() && linkedTransactionItem.discount.IsItem){
                                    discountsAmount = discountsAmount.add(BigDecimal.valueOf(linkedTransactionItem.Amount));

                                    item.discount = new SaleItem();
                                    item.discount.quantity = "";
                                    // Uses the line's promotion name when the discount is
                                    // promotion-tagged, otherwise the discount's own name.
                                    item.discount.name = discountDisplayName(linkedTransactionItem, transactionItem.PromotionName);
                                    item.discount.itemPrice = "";
                                    item.discount.itemSubtotal = NumberUtils.ConvertAmountToString(discountsAmount);
                                    item.discount.itemType = linkedTransactionItem.DataType;
                                    // Tag item-level discounts that stem from the line's promotion.
                                    if (transactionItem.PromotionName != null && !transactionItem.PromotionName.isEmpty()
                                            && isPromotionDiscount(linkedTransactionItem)) {
                                        item.discount.promotionName = transactionItem.PromotionName;
                                        item.discount.isPromotionApplied = true;
                                    }
                                }
                            }

                            // Refreshes the subtotal after the loop so it includes addon discounts
                            // found after the last direct discount. For example, a direct discount
                            // of 2 followed by an addon discount of 1 first shows 2 and ends at 3.
                            // If there is no direct discount line, item.discount stays null and
                            // addon discounts are not shown.
                            if (item.discount != null)
                                item.discount.itemSubtotal = NumberUtils.ConvertAmountToString(discountsAmount);
                        }
                    }
                    else if(transactionItem.DataType == TransactionLineType.KPMessage.getValue()){
                        SaleItem item = new SaleItem();
                        item.quantity = "";
                        // KPMessage lines show only the kpMessage name, with blank amounts.
                        item.name = transactionItem.kpMessage.Name;
                        item.itemPrice = "";
                        item.itemSubtotal = "";
                        item.itemType = transactionItem.DataType;
                        cdsMessage.sale.items.add(item);
                    }
                    else if(transactionItem.DataType == TransactionLineType.Pora.getValue()){
                        SaleItem item = new SaleItem();
                        item.quantity = "";
                        // Pora lines also take their label from kpMessage, but unlike KPMessage
                        // lines they show price and amount.
                        item.name = transactionItem.kpMessage.Name;
                        item.itemPrice = NumberUtils.ConvertAmountToString(transactionItem.Price);
                        item.itemSubtotal = NumberUtils.ConvertAmountToString(transactionItem.Amount);
                        item.itemType = transactionItem.DataType;
                        cdsMessage.sale.items.add(item);
                    }
                }
            }
        }

        return cdsMessage;
    }

    /**
     * Copies the promotion hints from the transaction line onto a SaleItem
     * without altering any price / subtotal / discount values already present
     * on the customer-display line.
     */
    private static void applyPromotionFields(SaleItem saleItem, TransactionItemDto cartItem) {
        // A null line or SaleItem leaves everything unchanged.
        if (saleItem == null || cartItem == null) return;
        // Promotion fields are copied only if there is a marker: a promotion flag, a non-empty
        // promotion name, or an OriginalPrice that is not zero or below.
        boolean hasPromoMarker = cartItem.IsPromotionApplied
                || cartItem.IsPromotionOutputItem
                || (cartItem.PromotionName != null && !cartItem.PromotionName.isEmpty())
                || !(cartItem.OriginalPrice <= 0f);
        if (!hasPromoMarker) return;

        // Once a marker is present, both flags are set to explicit true or false. Lines without a
        // marker keep null in these boxed fields.
        saleItem.isPromotionApplied = cartItem.IsPromotionApplied;
        saleItem.isPromotionOutputItem = cartItem.IsPromotionOutputItem;
        if (cartItem.PromotionName != null && !cartItem.PromotionName.isEmpty())
            saleItem.promotionName = cartItem.PromotionName;

        // The original subtotal is the original unit price scaled by the line quantity.
        if (cartItem.OriginalPrice > 0f
                && java.lang.Math.abs(cartItem.OriginalPrice - cartItem.Price) > 0.0001f) {
            saleItem.originalItemSubtotal = NumberUtils.ConvertAmountToString(
                    NumberUtils.FixAccuracy(cartItem.OriginalPrice * cartItem.Quantity));
        }
    }

    /**
     * Walks the TransactionItemDto tree (top-level lines and all LinkedLines
     * recursively) and returns the sum of every discount line's Amount.
     */
    private static BigDecimal sumAllDiscountAmounts(List<TransactionItemDto> lines) {
        // A null or empty list sums to zero.
        BigDecimal sum = BigDecimal.ZERO;
        if (lines == null || lines.isEmpty()) return sum;
        for (TransactionItemDto line : lines) {
            if (line == null) continue;
            // Any Discount line counts, whatever its IsItem flag. For example, a top-level
            // discount of 5, a plu's linked discount of 1 and an addon's nested discount of 0.5
            // sum to 6.5.
            if (line.DataType == TransactionLineType.Discount.getValue()) {
                sum = sum.add(BigDecimal.valueOf(line.Amount));
            }
            if (line.LinkedLines != null && !line.LinkedLines.isEmpty()) {
                // Recurses into every line's LinkedLines, including discount lines, so nested
                // discounts at any depth are added.
                sum = sum.add(sumAllDiscountAmounts(line.LinkedLines));
            }
        }
        return sum;
    }

    /**
     * True when a discount line is tagged with
     * random = PROMOTION_PERCENTAGE / PROMOTION_AMOUNT.
     */
    private static boolean isPromotionDiscount(TransactionItemDto lineItem) {
        // Null-safe at each step. The match against the two tag strings is exact and
        // case-sensitive.
        return lineItem != null && lineItem.discount != null && lineItem.discount.Random != null
                && (lineItem.discount.Random.equals("PROMOTION_PERCENTAGE")
                    || lineItem.discount.Random.equals("PROMOTION_AMOUNT"));
    }

    /**
     * The item's promotion name wins only for promotion-tagged discounts with a non-empty name.
     * Otherwise the discount's Name is used, or "" when the line, its discount or the name is
     * null.
     */
    private static String discountDisplayName(TransactionItemDto lineItem, String itemPromotionName) {
        if (isPromotionDiscount(lineItem) && itemPromotionName != null && !itemPromotionName.isEmpty())
            return itemPromotionName;
        return lineItem != null && lineItem.discount != null && lineItem.discount.Name != null
                ? lineItem.discount.Name
                : "";
    }

    /**
     * Fills every totals field with blanks and empty lists, with tax set to "0", so a display can
     * show it without null checks. Receipt and Swish fields stay null, which makes isEmpty true.
     */
    public static CDSMessage GetEmptyMessage(){
        CDSMessage cdsMessage = new CDSMessage();
        cdsMessage.message = "";
        cdsMessage.sale = new Sale();
        cdsMessage.sale.totals = new Totals();

        cdsMessage.sale.totals.total = new SaleItem();
        cdsMessage.sale.totals.total.quantity = "";
        cdsMessage.sale.totals.total.name = "";
        cdsMessage.sale.totals.total.itemPrice = "";
        cdsMessage.sale.totals.total.itemSubtotal = "";
        cdsMessage.sale.totals.total.itemType = 0;

        cdsMessage.sale.totals.tax = new SaleItem();
        cdsMessage.sale.totals.tax.quantity = "";
        cdsMessage.sale.totals.tax.name = "";
        cdsMessage.sale.totals.tax.itemPrice = "";
        cdsMessage.sale.totals.tax.itemSubtotal = "0";
        cdsMessage.sale.totals.tax.itemType = 0;

        cdsMessage.sale.totals.discount = new SaleItem();
        cdsMessage.sale.totals.discount.quantity = "";
        cdsMessage.sale.totals.discount.name = "";
        cdsMessage.sale.totals.discount.itemPrice = "";
        cdsMessage.sale.totals.discount.itemSubtotal = "";
        cdsMessage.sale.totals.discount.itemType = 0;

        cdsMessage.sale.payments = new ArrayList<>();
        cdsMessage.sale.items = new ArrayList<SaleItem>();
        return cdsMessage;
    }
}
