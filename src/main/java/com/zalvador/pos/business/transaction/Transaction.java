/*
 * Holds one point-of-sale order in a TransactionDto: the open current detail plus already-posted
 * old details, each a list of TransactionItemDto lines whose LinkedLines carry children such as
 * addons, linked plus, modifiers, ingredients and discounts. Public add, change and delete methods
 * find a line by transaction number and LineNumber, change its quantities and amounts, and then
 * call CalcTotal, which recomputes every detail's SubTotal and loyalty points and, once a Tender
 * line exists, rebuilds the Tax lines. New lines in this class are created through InitNewLine,
 * which hands out LineNumber values from each detail's MaxLineNumber. GetViewer turns the same
 * state into a merged display model, and toJson/toObject round-trip the whole object with Gson.
 */
package com.zalvador.pos.business.transaction;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.heplers.TransactionMapper;
import com.zalvador.pos.business.transaction.models.PbDetailDto;
import com.zalvador.pos.business.transaction.models.TransactionDetailDto;
import com.zalvador.pos.business.transaction.models.TransactionDto;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerTaxTotal;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.TransactionLine;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionInvoiceInfo;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionItemExtended;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.localdata.models.TransactionStatus;
import com.zalvador.pos.peripherals.cds.models.SwishPaymentData;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.DiscountType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class Transaction {

    /**
     * Used as the DataRandom of every Rounding line created by addRoundingLine.
     */
    public static final String ROUNDING_RANDOM = "ROUNDING";

    /**
     * Number of the open current detail; InitNewLine and the change methods compare a requested
     * transaction number against it to choose between the current detail and one of the old
     * details.
     */
    private int currentTransactionNumber;
    private int currentRegisterNumber;
    private Clerk currentClerk;
    /**
     * Root of the order state: the selected table, the current detail, the list of old details,
     * EFT details and the attached user. Nearly every method reads or mutates through it, so it
     * must be set before any of them runs.
     */
    private TransactionDto transactionDto;

    private boolean voucherTransaction = false;
    /**
     * Set to true by applyDiscountOnOldPlu after it rewrites discounts on posted lines, so callers
     * can tell that old details were modified.
     */
    private boolean oldTransactionsChanged;
    private Integer pushPaymentRegisterNumber = null;

    private String receiptURL;
    private String swishPNGData;
    private SwishPaymentData swishPaymentData;

    public int getCurrentRegisterNumber() {
        return currentRegisterNumber;
    }

    public void setCurrentRegisterNumber(int currentRegisterNumber) {
        this.currentRegisterNumber = currentRegisterNumber;
    }

    public Clerk getCurrentClerk() {
        return currentClerk;
    }

    public void setCurrentClerk(Clerk currentClerk) {
        this.currentClerk = currentClerk;
    }

    public int getCurrentTransactionNumber() {
        return currentTransactionNumber;
    }

    public void setCurrentTransactionNumber(int currentTransactionNumber) {
        this.currentTransactionNumber = currentTransactionNumber;
    }

    public boolean getOldTransactionsChanged(){
        return this.oldTransactionsChanged;
    }

    /**
     * Private; within this class only applyDiscountOnOldPlu sets the flag.
     */
    private void setOldTransactionsChanged(boolean oldTransactionChanged){
        this.oldTransactionsChanged = oldTransactionChanged;
    }


    /**
     * Instances come from GetNewInstance, clone or toObject; Gson can instantiate through this
     * private no-argument constructor by reflection.
     */
    private Transaction()
    {
    }

    public boolean getVoucherTransaction() {
        return voucherTransaction;
    }

    public void setVoucherTransaction(boolean value) {
        voucherTransaction = value;
    }

    public Integer getPushPaymentRegisterNumber() {
        return pushPaymentRegisterNumber;
    }

    public void setPushPaymentRegisterNumber(Integer value) {
        pushPaymentRegisterNumber = value;
    }

    public String getReceiptURL() {
        return receiptURL;
    }

    public void setReceiptURL(String value) {
        receiptURL = value;
    }

    public String getSwishPNGData() {
        return swishPNGData;
    }

    public void setSwishPNGData(String value) {
        swishPNGData = value;
    }

    public SwishPaymentData getSwishPaymentData() {
        return swishPaymentData;
    }

    public void setSwishPaymentData(SwishPaymentData value) {
        swishPaymentData = value;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Plu> getRecycledPlus() {
        return recycledPlus;
    }

    /**
     * Lookup lists supplied at creation and shared by reference with clones: taxes feed GetTax,
     * discounts feed discount recalculation and matching, tags resolve tag numbers, and
     * recycledPlus supplies linked plus added under a parent line.
     */
    private List<Tax> taxes;
    private List<Discount> discounts;
    private List<Tag> tags;
    private List<Plu> recycledPlus;

    /**
     * Builds a transaction that either starts a fresh current detail or wraps a stored detail with
     * its items. Register and clerk always come from the active configuration. For a fresh detail,
     * transactionType and deliveryType must be non-null because their values are read, and the
     * status starts as Temp with no table. Old details and the table start null;
     * setOldTransactions and setTable fill them afterwards.
     */
    public static Transaction GetNewInstance(List<Tax> taxes, List<Discount> discounts, List<Tag> tags, List<Plu> recycledPlus,
                                        TransactionType transactionType, DeliveryType deliveryType,
                                        TransactionDetail transactionDetail, List<TransactionItemExtended> transactionItems){

        Transaction transaction = new Transaction();
        transaction.taxes = taxes;
        transaction.discounts = discounts;
        transaction.tags = tags;
        transaction.recycledPlus = recycledPlus;
        // The register number is read from configuration here and reused for every current-detail
        // line that InitNewLine creates.
        transaction.currentRegisterNumber = ConfigurationManager.getConfig().getRegister().Number;
        transaction.currentClerk = ConfigurationManager.getConfig().getCurrentClerk();
        transaction.transactionDto = new TransactionDto();
        transaction.transactionDto.Table = null;
        transaction.transactionDto.OldTransactionDetails = null;

        if(transactionDetail == null){
            transaction.transactionDto.CurrentTransactionDetail = new TransactionDetailDto();
            // The transaction number is the low 32 bits of the current epoch millisecond count, so
            // the value can be negative; updateCurrentTransactionNumber can replace it later.
            transaction.currentTransactionNumber = Long.valueOf(System.currentTimeMillis()).intValue();
            transaction.transactionDto.CurrentTransactionDetail.TransactionNumber = transaction.currentTransactionNumber;
            transaction.transactionDto.CurrentTransactionDetail.Register = transaction.currentRegisterNumber;
            // A fresh random UUID string is stored as the detail's Signature.
            transaction.transactionDto.CurrentTransactionDetail.Signature = UUID.randomUUID().toString();
            // The clerk was read from configuration just above, so a null clerk makes this line
            // throw.
            transaction.transactionDto.CurrentTransactionDetail.ClerkNumber = transaction.currentClerk.Random;
            transaction.transactionDto.CurrentTransactionDetail.TransactionType = transactionType.getValue();
            transaction.transactionDto.CurrentTransactionDetail.DeliveryType = deliveryType.getValue();
            transaction.transactionDto.CurrentTransactionDetail.Status = TransactionStatus.Temp.getValue();
            transaction.transactionDto.CurrentTransactionDetail.Date = DateTimeUtils.getCurrentDateWithoutTime();
            transaction.transactionDto.CurrentTransactionDetail.Time = DateTimeUtils.getCurrentTime();
            transaction.transactionDto.CurrentTransactionDetail.PbLevel = 0;
            transaction.transactionDto.CurrentTransactionDetail.PbNumber = null;
            transaction.transactionDto.CurrentTransactionDetail.LoweredPbNumber = null;
        }
        else{
            // For a resumed detail the number comes from the stored row, and TransactionMapper
            // builds the DTO together with its items.
            transaction.currentTransactionNumber = transactionDetail.TransactionNumber;
            transaction.transactionDto.CurrentTransactionDetail = TransactionMapper.MapTransactionDetail(transactionDetail, transactionItems);
        }

        return transaction;
    }

    public boolean IsTransactionActive() {
        if(transactionDto == null)
            return false;

        // A current detail counts even when it has no items.
        var currentTransaction = transactionDto.CurrentTransactionDetail != null;
        // Old details count only when the list exists and holds at least one entry.
        var oldTransaction = transactionDto.OldTransactionDetails != null && transactionDto.OldTransactionDetails.size() > 0;

        return currentTransaction || oldTransaction;
    }


    /**
     * Looks only at the current detail, so old details with lines do not make this false. A
     * missing DTO, missing current detail, null item list or zero items all count as empty.
     */
    public boolean IsEmptyTransaction()
    {
        if(transactionDto == null)
            return true;

        if(transactionDto.CurrentTransactionDetail == null)
            return true;

        return transactionDto.CurrentTransactionDetail.TransactionItems == null || transactionDto.CurrentTransactionDetail.TransactionItems.size() == 0;
    }


    /**
     * Passing null detaches the table and resets the current detail's table fields to level 0 with
     * null numbers. In both branches the delivery type is then forced to Table through
     * setDeliveryType, which reprices the current plu lines for the Table price level.
     */
    public void setTable(PbDetail table) {
        if (table == null) {
            transactionDto.Table = null;
            if (transactionDto.CurrentTransactionDetail != null) {
                transactionDto.CurrentTransactionDetail.PbLevel = 0;
                transactionDto.CurrentTransactionDetail.PbNumber = null;
                transactionDto.CurrentTransactionDetail.LoweredPbNumber = null;
            }
        } else {
            transactionDto.Table = TransactionMapper.MapTable(table);
            if (transactionDto.CurrentTransactionDetail != null) {
                transactionDto.CurrentTransactionDetail.PbLevel = table.PbLevel;
                transactionDto.CurrentTransactionDetail.PbNumber = table.PbNumber;
                transactionDto.CurrentTransactionDetail.LoweredPbNumber = table.LoweredPbNumber;
            }
        }

        setDeliveryType(DeliveryType.Table);
    }

    /**
     * Does nothing without a current detail. Otherwise stores the type and reprices:
     * updateCurrentTransactionPriceLevel moves every top-level plu line to the level configured
     * for the new type and refreshes its tax rate, since tax shifting also depends on the delivery
     * type.
     */
    public void setDeliveryType(DeliveryType deliveryType) {
        if (transactionDto.CurrentTransactionDetail != null) {
            transactionDto.CurrentTransactionDetail.DeliveryType = deliveryType.getValue();
            updateCurrentTransactionPriceLevel(getPriceLevelBasedOnDeliveryType());
        }
    }

    /**
     * Copies the customer's invoice fields into the current detail, creating InvoiceInfo on first
     * use. A null customer or a missing current detail leaves everything unchanged, and existing
     * Comments are kept.
     */
    public void setAccountingCustomer(AccountingCustomer customer) {
        if (transactionDto.CurrentTransactionDetail != null && customer != null) {
            if (transactionDto.CurrentTransactionDetail.InvoiceInfo == null) {
                transactionDto.CurrentTransactionDetail.InvoiceInfo = new TransactionInvoiceInfo();
            }

            transactionDto.CurrentTransactionDetail.InvoiceInfo.InvoiceCustomerNumber = customer.Number;
            transactionDto.CurrentTransactionDetail.InvoiceInfo.Name = customer.Name;
            transactionDto.CurrentTransactionDetail.InvoiceInfo.Address = customer.Address;
            transactionDto.CurrentTransactionDetail.InvoiceInfo.City = customer.City;
            transactionDto.CurrentTransactionDetail.InvoiceInfo.PostalCode = customer.PostalCode;
            transactionDto.CurrentTransactionDetail.InvoiceInfo.Email = customer.Email;
            transactionDto.CurrentTransactionDetail.InvoiceInfo.OrganisationNumber = customer.OrganisationNumber;
        }
    }

    /**
     * Only Comments is written; InvoiceInfo is created when absent, so comments can be set before
     * or after the customer.
     */
    public void setAccountingCustomerComments(String comments) {
        if (transactionDto.CurrentTransactionDetail != null) {
            if (transactionDto.CurrentTransactionDetail.InvoiceInfo == null) {
                transactionDto.CurrentTransactionDetail.InvoiceInfo = new TransactionInvoiceInfo();
            }
            transactionDto.CurrentTransactionDetail.InvoiceInfo.Comments = comments;
        }
    }


    /**
     * Replaces the old details wholesale. Each stored detail is mapped and given the items whose
     * TransactionNumber and Register both match it, so items from another register with the same
     * number stay apart. MaxLineNumber is derived from those items so that InitNewLine can
     * continue numbering lines added to that old detail.
     */
    public void setOldTransactions(List<TransactionDetail> transactionDetails, List<TransactionItemExtended> transactionItems) {
        transactionDto.OldTransactionDetails = new ArrayList<>();

        for (TransactionDetail transactionDetail : transactionDetails) {
            TransactionDetailDto transactionDetailDto = TransactionMapper.MapTransactionDetail(transactionDetail);

            List<TransactionItemExtended> details = transactionItems.stream()
                    .filter(w -> w.transactionItem.TransactionNumber == transactionDetail.TransactionNumber && w.transactionItem.Register == transactionDetail.Register)
                    .collect(Collectors.toList());

            transactionDetailDto.TransactionItems = TransactionMapper.MapTransactionItems(details);
            transactionDetailDto.MaxLineNumber = TransactionMapper.GetMaxLineNumber(details);

            transactionDto.OldTransactionDetails.add(transactionDetailDto);
        }
    }


    /**
     * Viewer for when no transaction exists: zero counter and total, empty title, and empty line
     * and tax lists, with only the register number filled.
     */
    public static TransactionViewerDto GetEmptyViewer(){
        TransactionViewerDto transactionViewerDto = new TransactionViewerDto();
        transactionViewerDto.PosRegister = String.valueOf(ConfigurationManager.getConfig().getRegister().Number);
        transactionViewerDto.ItemCounter = 0;
        transactionViewerDto.Total = 0;
        transactionViewerDto.Title = "";
        transactionViewerDto.SeldatecUserName = null;
        transactionViewerDto.Lines = new ArrayList<>();
        transactionViewerDto.TaxTotals = new ArrayList<>();

        return transactionViewerDto;
    }


    /**
     * Builds the display model. CalcTotal runs first so the SubTotal values read by the total are
     * fresh. Old lines are merged before current lines, and both builders adjust ItemCounter,
     * which therefore starts at zero here. Tax totals come last, computed from the same details.
     */
    public TransactionViewerDto GetViewer() {
        TransactionViewerDto transactionViewerDto = new TransactionViewerDto();
        transactionViewerDto.PosRegister = String.valueOf(ConfigurationManager.getConfig().getRegister().Number);

        if(transactionDto.CurrentTransactionDetail != null) {
            // Date and time are joined with a single space; without a current detail Date stays
            // unset.
            transactionViewerDto.Date = DateTimeUtils.getDateAsString(transactionDto.CurrentTransactionDetail.Date) + " " + DateTimeUtils.getTimeAsString(transactionDto.CurrentTransactionDetail.Time);
        }

        CalcTotal();
        transactionViewerDto.ItemCounter = 0;
        transactionViewerDto.Total = GetViewerTransactionDetailsTotal();
        transactionViewerDto.Title = GetViewerTitle();
        if(transactionDto.SeldatecUser != null) {
            transactionViewerDto.SeldatecUserName = transactionDto.SeldatecUser.getFullName();
        }
        transactionViewerDto.Lines.addAll(BuildLinesFromOld(transactionViewerDto));
        transactionViewerDto.Lines.addAll(BuildLinesFromCurrent(transactionViewerDto));
        transactionViewerDto.TaxTotals = GetViewerTaxTotals();
        return transactionViewerDto;
    }


    /**
     * The title is a delivery-type label, prefixed with "(batchId) " when the register holds
     * kitchen tickets and a batch id is set; for Table it also appends the table number when one
     * is known. Example: batch id "7" and table 12 give "(7) " followed by the table label and "
     * 12". An unrecognised type falls back to the direct-sell label. A current detail is required.
     */
    private String GetViewerTitle()
    {
        RegisterState registerState = ConfigurationManager.getConfig().getRegisterState();
        String holdKitchenTickTicketBatchId = "";

        if(registerState != null) {
            if(ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets) {
                holdKitchenTickTicketBatchId = ConfigurationManager.getConfig().getRegisterState().CurrentHoldKitchenTicketsBatchId != null ? ConfigurationManager.getConfig().getRegisterState().CurrentHoldKitchenTicketsBatchId : "";
                if(!holdKitchenTickTicketBatchId.isEmpty()) {
                    holdKitchenTickTicketBatchId = "(" + holdKitchenTickTicketBatchId + ") ";
                }
            }
        }

        if (transactionDto.CurrentTransactionDetail.DeliveryType == DeliveryType.Table.getValue()) {
            if (transactionDto.CurrentTransactionDetail.PbNumber != null)
                return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_Table) + " " + transactionDto.CurrentTransactionDetail.PbNumber;

            return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_Table);
        } else if (transactionDto.CurrentTransactionDetail.DeliveryType == DeliveryType.EatIn.getValue()) {
            return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_EatIn);
        } else if (transactionDto.CurrentTransactionDetail.DeliveryType == DeliveryType.Takeaway.getValue()) {
            return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_Takeaway);
        } else if (transactionDto.CurrentTransactionDetail.DeliveryType == DeliveryType.Deliver.getValue()) {
            return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_Deliver);
        } else if (transactionDto.CurrentTransactionDetail.DeliveryType == DeliveryType.Pickup.getValue()) {
            return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_Pickup);
        } else {
            return holdKitchenTickTicketBatchId + PosApplication.appContext.getString(R.string.OrderTypeNames_DirectSell);
        }
    }

    // the transaction total-amount includes the current & the old transaction details totals
    private float GetViewerTransactionDetailsTotal() {
        // Old subtotals are added one at a time through FixAccuracy to limit float drift, then the
        // current SubTotal is added and the result fixed once more. Example: old subtotals 100.1
        // and 50.2 with a current 20 give 170.3.
        var oldTransactionTotal = 0f ;

        if(transactionDto.OldTransactionDetails != null) {
            for (var transaction : transactionDto.OldTransactionDetails) {
                oldTransactionTotal = NumberUtils.FixAccuracy(oldTransactionTotal + transaction.SubTotal);
            }
        }

        var currentTransactionTotal = oldTransactionTotal + transactionDto.CurrentTransactionDetail.SubTotal;

        currentTransactionTotal = NumberUtils.FixAccuracy(currentTransactionTotal);

        return currentTransactionTotal;
    }


    /**
     * Adds one line's share to the per-rate tax summary. The summary entry is chosen by the rate
     * of the tax GetTax resolves now, but the arithmetic uses the rate stored on the line. The
     * discount methods here store Discount with the opposite sign to Amount, so Amount + Discount
     * is the total after discount. With rate 25, Amount 125 and Discount -25 the gross is 100, the
     * net 100 / 1.25 = 80 and the tax 20. Any exception is swallowed, and that line then adds
     * nothing.
     */
    private void GetViewerTaxTotalsPerLine(List<TransactionViewerTaxTotal> list, TransactionItemDto line) {
        try {
            var tax = GetTax(line.plu);
            if (tax != null) {
                var taxTotal = list.stream().filter(w -> w.TaxRate == tax.Rate).findFirst().orElse(null);

                var netAmount = NumberUtils.FixAccuracy((( Math.abs(line.Amount) -  Math.abs(line.Discount)) * 100 ) / (line.TaxRate + 100));

                // An existing entry for the rate accumulates net, gross and tax amounts; a rate of
                // 0 puts the whole gross into the net amount.
                if (taxTotal != null) {
                    var taxAmount = line.TaxRate == 0 ?  line.Amount + line.Discount : (line.Amount + line.Discount) / ((line.TaxRate / 100) + 1);
                    taxTotal.Amount = taxTotal.Amount + taxAmount;
                    taxTotal.AmountWithTax = taxTotal.AmountWithTax + (line.Amount + line.Discount);
                    taxTotal.TaxAmount = taxTotal.TaxAmount + ((line.Amount + line.Discount) - taxAmount);
                } else {
                    taxTotal = new TransactionViewerTaxTotal();
                    // A new entry takes the line's stored TaxRate, which is what later lines are
                    // compared against through tax.Rate.
                    taxTotal.TaxRate = line.TaxRate;
                    taxTotal.Amount = line.TaxRate == 0 ?  line.Amount + line.Discount : (line.Amount + line.Discount) / ((line.TaxRate / 100) + 1);
                    taxTotal.AmountWithTax = line.Amount + line.Discount;
                    taxTotal.TaxAmount = taxTotal.AmountWithTax - taxTotal.Amount;

                    list.add(taxTotal);
                }
            }
        }

        catch (Exception ex) {
        }
    }


    /**
     * Walks the detail's top-level plu and Correction lines. A correction contributes its first
     * plu child, with negative amounts, and a plain plu contributes itself; in both cases the
     * Addon and plu children are added separately because their amounts are not part of the
     * parent's Amount. The whole walk stops at the first exception, leaving the remaining lines of
     * this detail out of the summary.
     */
    private void GetViewerTaxTotalsPerDetail(List<TransactionViewerTaxTotal> list, TransactionDetailDto transactionDetailDto) {
        try {
            var pluItems = transactionDetailDto.TransactionItems.stream()
                    .filter(w-> (w.DataType == TransactionLineType.Correction.getValue() || w.DataType == TransactionLineType.plu.getValue()))
                    .collect(Collectors.toList());

            for (var pluItem : pluItems) {
                if(pluItem.DataType == TransactionLineType.Correction.getValue())
                {
                    var pluCorrectionItem = pluItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue())
                            .findFirst().orElse(null);
                    if(pluCorrectionItem != null)
                    {
                        GetViewerTaxTotalsPerLine(list, pluCorrectionItem);
                        List<TransactionItemDto> addChilds = pluCorrectionItem.LinkedLines.stream().filter(w-> (w.DataType == TransactionLineType.Addon.getValue() || w.DataType == TransactionLineType.plu.getValue())).collect(Collectors.toList());

                        if(addChilds.size() > 0) {
                            for (var child : addChilds) {
                                GetViewerTaxTotalsPerLine(list,  child);
                            }
                        }
                    }
                }

                if(pluItem.DataType == TransactionLineType.plu.getValue()) {
                    GetViewerTaxTotalsPerLine(list, pluItem);
                    List<TransactionItemDto> addChilds = pluItem.LinkedLines.stream().filter(w-> (w.DataType == TransactionLineType.Addon.getValue() || w.DataType == TransactionLineType.plu.getValue())).collect(Collectors.toList());

                    if(addChilds.size() > 0) {
                        for (var child : addChilds) {
                            GetViewerTaxTotalsPerLine(list, child);
                        }
                    }

                }

            }
        }

        catch (Exception ex) {
        }
    }


    /**
     * Old details first, then the current one, all accumulating into the same per-rate list; any
     * failure returns whatever was collected so far.
     */
    private List<TransactionViewerTaxTotal> GetViewerTaxTotals() {
        List<TransactionViewerTaxTotal> list = new ArrayList<TransactionViewerTaxTotal>();

        try {
            // handle old transactions
            if(transactionDto.OldTransactionDetails != null) {
                for (var transaction : transactionDto.OldTransactionDetails) {
                    GetViewerTaxTotalsPerDetail(list, transaction);
                }
            }

            // handle current transactions
            GetViewerTaxTotalsPerDetail(list, transactionDto.CurrentTransactionDetail);
        }

        catch (Exception ex) {
        }

        return list;
    }

    /**
     * Produces one merged display list across all old details in order. A plu line joins an
     * earlier collected line only when DataRandom, Price and children match through AreMatched;
     * otherwise it becomes a new row. A Correction subtracts its first child's quantity from
     * matching rows already collected, removing rows it empties. KP messages, Pora and Rounding
     * lines are copied as they are, and other line types are not shown. Each added row passes
     * through TransactionMapper.ChangeLineNumber with the running counter, and the returned value
     * becomes the counter for the next row.
     */
    private List<TransactionItemDto> BuildLinesFromOld(TransactionViewerDto transactionViewerDto) {
        int lineNumber = 1;
        List<TransactionItemDto> list =  new ArrayList<TransactionItemDto>();

        if(transactionDto.OldTransactionDetails == null || transactionDto.OldTransactionDetails.size() == 0)
            return  list;

        for (var transaction : transactionDto.OldTransactionDetails) {
            for(var currentItem : transaction.TransactionItems) {
                // Correction line: subtract its quantity from the matching lines collected so far
                if(currentItem.DataType == TransactionLineType.Correction.getValue())
                {
                    // The first linked line of a correction is taken as its corrected plu.
                    TransactionItemDto firstChildPlu = currentItem.LinkedLines.get(0);

                    if(firstChildPlu == null)
                        continue;

                    // Snapshot taken before any removal, so list.remove below does not disturb
                    // this iteration.
                    var existingItems = list.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).collect(Collectors.toList());

                    // Example: collected rows A×1 then A×3 and a correction of -2. The A×1 row is
                    // smaller, so it is removed and 1 remains to subtract; the A×3 row then drops
                    // to 2 and the loop ends. ItemCounter falls by 1 and then by 1 again.
                    var toRemoveQnt = Math.abs(firstChildPlu.Quantity);
                    for (var lineToRemove : existingItems) {
                        if(toRemoveQnt == 0)
                            break;

                        if(AreMatched(lineToRemove, firstChildPlu))
                        {
                            transactionViewerDto.ItemCounter -= Math.min(lineToRemove.Quantity, toRemoveQnt);
                            if(lineToRemove.Quantity < toRemoveQnt)
                            {
                                toRemoveQnt -= Math.abs(lineToRemove.Quantity);
                                list.remove(lineToRemove);
                            }
                            else if(lineToRemove.Quantity == toRemoveQnt){
                                list.remove(lineToRemove);
                                break;
                            }
                            else{
                                // Partial correction: the collected row keeps the remainder, and
                                // its addon, discount and linked plu children are recalculated for
                                // the new quantity.
                                changePluQuantityWithChildren(lineToRemove,Math.abs(lineToRemove.Quantity) - toRemoveQnt );
                                break;
                            }

                        }
                    }
                }

                // Add quantity per plu each transaction
                if(currentItem.DataType == TransactionLineType.plu.getValue())
                {
                    // Cheap prefilter on type, DataRandom and Price; AreMatched then compares
                    // children, so the same dish with different modifiers stays on separate rows.
                    var matchedLines = list.stream().filter(w-> w.DataType == currentItem.DataType && w.DataRandom.equals(currentItem.DataRandom) && w.Price == currentItem.Price).collect(Collectors.toList());

                    if(matchedLines.size() == 0) {

                        TransactionItemDto transactionItemDto = currentItem.clone();
                        lineNumber = TransactionMapper.ChangeLineNumber(transactionItemDto, lineNumber, 0);
                        list.add(transactionItemDto);
                        transactionViewerDto.ItemCounter += transactionItemDto.Quantity;
                    }
                    else{
                        TransactionItemDto matchedLine = null;
                        for (var x : matchedLines) {
                            if(AreMatched(x, currentItem))
                            {
                                matchedLine =  x;
                                break;
                            }

                        }

                        if(matchedLine == null)
                        {
                            TransactionItemDto transactionItemDto = currentItem.clone();
                            lineNumber = TransactionMapper.ChangeLineNumber(transactionItemDto, lineNumber, 0);
                            list.add(transactionItemDto);
                            transactionViewerDto.ItemCounter += transactionItemDto.Quantity;
                        }
                        else{
                            // Merging adds the quantities, for example 2 + 1 gives 3, and
                            // recalculates the collected row's children for the combined quantity.
                            changePluQuantityWithChildren(matchedLine,matchedLine.Quantity + currentItem.Quantity );
                            transactionViewerDto.ItemCounter +=currentItem.Quantity;
                        }
                    }
                }

                // Add KP message
                if(currentItem.DataType == TransactionLineType.KPMessage.getValue())
                {
                    TransactionItemDto transactionItemDto = currentItem.clone();
                    lineNumber = TransactionMapper.ChangeLineNumber(transactionItemDto, lineNumber, 0);
                    list.add(transactionItemDto);
                }

                // Add Pora
                if(currentItem.DataType == TransactionLineType.Pora.getValue())
                {
                    TransactionItemDto transactionItemDto = currentItem.clone();
                    lineNumber = TransactionMapper.ChangeLineNumber(transactionItemDto, lineNumber, 0);
                    list.add(transactionItemDto);
                }

                // Add Rounding
                if(currentItem.DataType == TransactionLineType.Rounding.getValue()) {
                    TransactionItemDto transactionItemDto = currentItem.clone();
                    lineNumber = TransactionMapper.ChangeLineNumber(transactionItemDto, lineNumber, 0);
                    list.add(transactionItemDto);
                }
            }
        }


        return list;
    }


    /**
     * Display list for the current detail. Unlike old lines these rows are not renumbered, and a
     * correction is shown as its own negative row instead of being subtracted, so ItemCounter
     * drops by the corrected quantity. Plain plu lines merge only when consolidation is enabled or
     * no configuration is loaded, and then also need equal variation selections besides the
     * AreMatched checks.
     */
    private List<TransactionItemDto> BuildLinesFromCurrent(TransactionViewerDto transactionViewerDto) {
        List<TransactionItemDto> list =   new ArrayList<TransactionItemDto>();

        if(transactionDto.CurrentTransactionDetail == null || transactionDto.CurrentTransactionDetail.TransactionItems == null)
            return  list;

        boolean mergeSameProducts = ConfigurationManager.getConfig() == null || ConfigurationManager.getConfig().isConsolidateItemsOnSales();
        for(var currentItem : transactionDto.CurrentTransactionDetail.TransactionItems) {
            // Correction line: show its corrected plu as a separate line
            if(currentItem.DataType == TransactionLineType.Correction.getValue())
            {
                // The first linked line of the correction is the row shown; its quantity is
                // negative.
                TransactionItemDto firstChildPlu = currentItem.LinkedLines.get(0);

                if(firstChildPlu == null)
                    continue;

                TransactionItemDto transactionItemDto = firstChildPlu.clone();
                list.add(transactionItemDto);
                transactionViewerDto.ItemCounter += transactionItemDto.Quantity;
            }

            // Add quantity per plu
            if(currentItem.DataType == TransactionLineType.plu.getValue())
            {
                var matchedLines = mergeSameProducts
                        ? list.stream().filter(w-> w.DataType == currentItem.DataType && w.DataRandom.equals(currentItem.DataRandom) && w.Price == currentItem.Price && sameVariations(w.SelectedVariationCombination, currentItem.SelectedVariationCombination)).collect(Collectors.toList())
                        : new ArrayList<TransactionItemDto>();

                // A line whose Link1 is "ITEM_SPLIT" always gets its own row even when an
                // identical row exists.
                if(matchedLines.size() == 0 || (currentItem.Link1 != null && currentItem.Link1.equals("ITEM_SPLIT"))) {
                    TransactionItemDto transactionItemDto = currentItem.clone();
                    list.add(transactionItemDto);
                    transactionViewerDto.ItemCounter += transactionItemDto.Quantity;
                }
                else{
                    TransactionItemDto matchedLine = null;
                    for (var x : matchedLines) {
                        if(AreMatched(x, currentItem))
                        {
                            matchedLine =  x;
                            break;
                        }

                    }

                    if(matchedLine == null)
                    {
                        TransactionItemDto transactionItemDto = currentItem.clone();
                        list.add(transactionItemDto);
                        transactionViewerDto.ItemCounter += transactionItemDto.Quantity;
                    }
                    else{
                        changePluQuantityWithChildren(matchedLine,matchedLine.Quantity + currentItem.Quantity );
                        transactionViewerDto.ItemCounter += currentItem.Quantity;
                    }
                }
            }

            // Add KP message
            if(currentItem.DataType == TransactionLineType.KPMessage.getValue())
            {
                TransactionItemDto transactionItemDto = currentItem.clone();
                list.add(transactionItemDto);
            }

            if(currentItem.DataType == TransactionLineType.Pora.getValue())
            {
                TransactionItemDto transactionItemDto = currentItem.clone();
                list.add(transactionItemDto);
            }

            if(currentItem.DataType == TransactionLineType.Rounding.getValue()) {
                TransactionItemDto transactionItemDto = currentItem.clone();
                list.add(transactionItemDto);
            }
        }

        return list;
    }


    /**
     * This Gson writes null fields too and skips inner-class values; all instance fields, private
     * ones included, are serialized, so the lookup lists travel with the transaction.
     */
    public static String toJson(Transaction transaction) {
        Gson gson = new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        return gson.toJson(transaction);
    }

    /**
     * Rebuilds with a default Gson; fields absent from the JSON keep the values the private
     * constructor leaves.
     */
    public static Transaction toObject(String body) {
        Gson gson = new Gson();
        Transaction transaction = gson.fromJson(body, Transaction.class);
        return transaction;
    }

    /**
     * Copies the scalar state and the lookup list references and clones the DTO. The receipt URL,
     * push payment register, the two payment-data fields and the two discount totals are not
     * copied and start at their defaults; the totals are refilled by the next CalcTotal.
     */
    @Override
    public Transaction clone() {
        Transaction clonedTransaction = new Transaction();
        clonedTransaction.taxes = this.taxes;
        clonedTransaction.discounts = this.discounts;
        clonedTransaction.tags = this.tags;
        clonedTransaction.recycledPlus = this.recycledPlus;
        clonedTransaction.oldTransactionsChanged = this.oldTransactionsChanged;
        clonedTransaction.voucherTransaction = this.voucherTransaction;
        clonedTransaction.currentRegisterNumber = this.currentRegisterNumber;
        clonedTransaction.currentTransactionNumber = this.currentTransactionNumber;
        clonedTransaction.currentClerk = this.currentClerk;
        clonedTransaction.transactionDto = this.transactionDto.clone();

        return clonedTransaction;
    }

    public TransactionDto getTransactionDto() {
        return transactionDto;
    }

    public PbDetailDto getCurrentTable() {
        return transactionDto.Table;
    }

    /**
     * Returns a new PbDetail filled by Mapper.copy from the stored table DTO, or null when no
     * table is set.
     */
    public PbDetail getCurrentTableAsModel() {
        if(transactionDto.Table == null) {
            return null;
        }
        PbDetail pbDetail = new PbDetail();
        Mapper.copy(transactionDto.Table, pbDetail);
        return pbDetail;
    }

    /**
     * Renumbers the current detail and, recursively, every line and child line in it so that items
     * keep their detail's number. The currentTransactionNumber field itself is not changed here.
     */
    public void updateCurrentTransactionNumber(int newTransactionNumber) {
        transactionDto.CurrentTransactionDetail.TransactionNumber = newTransactionNumber;

        if (transactionDto.CurrentTransactionDetail.TransactionItems != null && transactionDto.CurrentTransactionDetail.TransactionItems.size() > 0) {
            for (TransactionItemDto item : transactionDto.CurrentTransactionDetail.TransactionItems) {
                updateCurrentTransactionNumberItems(item, newTransactionNumber);
            }
        }
    }

    /**
     * Each linked line's number is set before recursing; the recursive call sets it again and then
     * descends into grandchildren.
     */
    private void updateCurrentTransactionNumberItems(TransactionItemDto transactionItemDto, int newTransactionNumber) {
        transactionItemDto.TransactionNumber = newTransactionNumber;

        if (transactionItemDto.LinkedLines != null && transactionItemDto.LinkedLines.size() > 0) {
            for (TransactionItemDto linkedItem : transactionItemDto.LinkedLines) {
                linkedItem.TransactionNumber = newTransactionNumber;
                updateCurrentTransactionNumberItems(linkedItem, newTransactionNumber);
            }
        }
    }


    public TransactionDetailDto getCurrentTransactionDetail() {
        return transactionDto.CurrentTransactionDetail;
    }

    public List<TransactionDetailDto> getOldTransactionDetails() {
        return transactionDto.OldTransactionDetails;
    }

    /**
     * Finds the merged posted row matching a pending plu line, so callers can see the combined
     * posted quantity. An exact match including discount children wins; otherwise a row with the
     * same product and price matches when only discount children differ. Returns null for a
     * non-plu input or when nothing matches.
     */
    public TransactionItemDto getMergedOldPluLine(TransactionItemDto tempPluLine) {
        if(tempPluLine == null || tempPluLine.DataType != TransactionLineType.plu.getValue()) {
            return null;
        }

        // A throwaway viewer absorbs the ItemCounter updates that BuildLinesFromOld makes.
        TransactionViewerDto transactionViewerDto = new TransactionViewerDto();
        transactionViewerDto.Lines = new ArrayList<>();
        transactionViewerDto.ItemCounter = 0;

        List<TransactionItemDto> postedLines = BuildLinesFromOld(transactionViewerDto);

        for (TransactionItemDto l : postedLines) {
            if (AreMatched(tempPluLine, l)) {
                return l;
            }
        }

        for (TransactionItemDto l : postedLines) {
            if (l.DataType == TransactionLineType.plu.getValue() && l.DataRandom.equals(tempPluLine.DataRandom) && l.Price == tempPluLine.Price && AreMatched(tempPluLine, l, true)) {
                return l;
            }
        }

        return null;
    }

    /**
     * Searches top-level lines of the current detail only; children and old details are not
     * searched, and a missing line gives null.
     */
    public TransactionItemDto getLineFromCurrent(int lineNumber) {
        TransactionItemDto line = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.LineNumber == lineNumber).findFirst().orElse(null);
        return line;
    }


    /**
     * Total after discounts for that top-level line including its children, as computed by
     * calcLineTotal, or 0 when missing. calcLineTotal also adds to the transaction-discount totals
     * as a side effect.
     */
    public float getLineTotalFromCurrent(int lineNumber) {
        TransactionItemDto line = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.LineNumber == lineNumber).findFirst().orElse(null);
        return line != null ? calcLineTotal(line) : 0;
    }

    /**
     * Returns the first item-level discount attached directly to the line; discounts on its addons
     * are not examined. Null when none exists or when reading the children throws.
     */
    public Discount getItemDiscount(TransactionItemDto pluLine) {
        try {
            TransactionItemDto discountLine;
            List<TransactionItemDto> discountLines = pluLine.LinkedLines.stream().filter(w -> w.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());
            for(TransactionItemDto dL : discountLines) {
                if (dL.discount != null && dL.discount.IsItem) {
                    discountLine = dL;
                    return discountLine.discount;
                }
            }


        }
        catch (Exception ex){
        }

        return null;
    }


    /**
     * Transaction discounts are applied to every candidate line, so the first top-level plu line
     * found is used as a representative: old details are searched in order, then the current
     * detail. The flag selects Is2ndTransaction or IsTransaction discounts; null when that plu
     * line carries none.
     */
    public Discount getTransactionDiscount(boolean isSecondTransaction) {
        try {
            TransactionItemDto pluLine = null;
            if(transactionDto.OldTransactionDetails != null) {
                for(TransactionDetailDto tL : transactionDto.OldTransactionDetails) {
                    pluLine = tL.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);
                    if (pluLine != null){
                        break;
                    }
                }
            }

            TransactionItemDto discountLine;
            if (pluLine == null) {
                pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);
            }


            if (pluLine != null) {
                List<TransactionItemDto> discountLines = pluLine.LinkedLines.stream().filter(w -> w.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());

                for(TransactionItemDto dL : discountLines) {
                    if (dL.discount != null) {
                        if(isSecondTransaction && dL.discount.Is2ndTransaction){
                            discountLine = dL;
                            return discountLine.discount;
                        }
                        else if(!isSecondTransaction && dL.discount.IsTransaction){
                            discountLine = dL;
                            return discountLine.discount;
                        }
                    }
                }
            }


        }
        catch (Exception ex){
        }

        return null;
    }

    /**
     * Sums Tender lines in the current detail whose Link2 equals the voucher code; no match or a
     * null code gives 0, and any exception also yields 0.
     */
    public float getUsedAmountOfVoucher(String voucherCode){
        float usedAmount = 0;
        try {
            List<TransactionItemDto> tenderLines  = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(pluLine-> pluLine.DataType == TransactionLineType.Tender.getValue() && pluLine.Link2 != null && pluLine.Link2.equals(voucherCode)).collect(Collectors.toList());
            if(tenderLines != null && tenderLines.size() > 0){
                for(TransactionItemDto tenderLine: tenderLines){
                    usedAmount  += tenderLine.Amount;
                }
            }
        }
        catch (Exception ex){
        }

        return usedAmount;
    }

    /**
     * Counts the current detail only.
     */
    public float getPluQuantityFromCurrentTransactionOnly(Plu plu) {
        return getPluQuantity(plu, true);
    }

    /**
     * Net top-level quantity of a product. Plu lines add their quantity and each Correction adds
     * its first matching plu child, whose quantity is negative. Example: current A×2 plus a
     * correction of A×-1 gives 1. Linked plus held as children of other lines are not counted.
     */
    public float getPluQuantity(Plu plu, boolean currentTransactionOnly) {
        float Qnt = 0f;

        if(!currentTransactionOnly) {
            if (transactionDto.OldTransactionDetails != null) {
                for (TransactionDetailDto tL : transactionDto.OldTransactionDetails) {
                    for (TransactionItemDto pluLine : tL.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue() && w.DataRandom.equals(plu.Random)).collect(Collectors.toList())) {
                        Qnt += pluLine.Quantity;
                    }

                    for (TransactionItemDto correctionLine : tL.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.Correction.getValue()).collect(Collectors.toList())) {
                        TransactionItemDto presentPlu = correctionLine.LinkedLines.stream().filter(pL -> pL.DataType == TransactionLineType.plu.getValue() && pL.DataRandom.equals(plu.Random)).findFirst().orElse(null);
                        if (presentPlu != null) {
                            Qnt += presentPlu.Quantity;
                        }
                    }
                }
            }
        }

        for (TransactionItemDto pluLine : transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue() && w.DataRandom.equals(plu.Random)).collect(Collectors.toList())) {
            Qnt += pluLine.Quantity;
        }

        for (TransactionItemDto correction : transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.Correction.getValue()).collect(Collectors.toList())) {
            TransactionItemDto presentPlu = correction.LinkedLines.stream().filter(pL -> pL.DataType == TransactionLineType.plu.getValue() && pL.DataRandom.equals(plu.Random)).findFirst().orElse(null);
            if(presentPlu != null){
                Qnt += presentPlu.Quantity;
            }
        }


        return Qnt;
    }

    /**
     * Decides whether GetTax should use the plu's ShiftTax for the current delivery type; Deliver,
     * Pickup and any other type never shift.
     */
    private boolean shouldShiftTaxBasedOnDeliveryType() {
        switch (DeliveryType.getByValue(transactionDto.CurrentTransactionDetail.DeliveryType)) {
            case EatIn:
                return ConfigurationManager.getConfig().getSeldatecSetting().IsTaxShiftEatin;

            case Takeaway:
                return ConfigurationManager.getConfig().getSeldatecSetting().IsTaxShiftTakeaway;

            case Table:
                return ConfigurationManager.getConfig().getSeldatecSetting().IsTaxShiftTable;

            case DirectSell:
                return ConfigurationManager.getConfig().getSeldatecSetting().IsTaxShiftDirectSale;

            default:
                return false;
        }
    }


    /**
     * Price level configured for the current delivery type; types without a setting fall back to
     * level 1.
     */
    public int getPriceLevelBasedOnDeliveryType() {
        switch (DeliveryType.getByValue(transactionDto.CurrentTransactionDetail.DeliveryType)) {
            case EatIn:
                return ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelEatin;

            case Takeaway:
                return ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTakeaway;

            case Table:
                return ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTable;

            case DirectSell:
                return ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelDirectSale;

            default:
                return 1;
        }
    }

    /**
     * Price of the plu at the delivery-type level, without variations.
     */
    public float getPriceBasedOnDeliveryType(Plu plu) {
        return plu.getDefaultPrice(getPriceLevelBasedOnDeliveryType());
    }

    /**
     * Moves each top-level plu line, with its children, to the given level and then refreshes its
     * tax rates; open plus are left at their price. Both steps run CalcTotal for every line. The
     * return value is false in every path.
     */
    public boolean updateCurrentTransactionPriceLevel(int priceLevel) {
        if(transactionDto.CurrentTransactionDetail == null || transactionDto.CurrentTransactionDetail.TransactionItems == null || transactionDto.CurrentTransactionDetail.TransactionItems.size() == 0) {
            return false;
        }

        for(TransactionItemDto pluLine : transactionDto.CurrentTransactionDetail.TransactionItems){
            if(pluLine.DataType == TransactionLineType.plu.getValue()) {
                changePluPriceLevel(pluLine, priceLevel);
                validatePluTax(pluLine);
            }
        }

        return  false;
    }


    /**
     * Creates a detached line for either the current detail or an old detail picked by
     * transactionNumber; the caller must add it to TransactionItems or to a parent's LinkedLines.
     * Throws when the old detail is not found. Numeric fields start at zero and LineLink 0 marks a
     * top-level line until the caller sets a parent.
     */
    public TransactionItemDto InitNewLine(int transactionNumber, TransactionLineType lineType, String dataRandom) throws Exception {
        TransactionDetailDto currentTransaction = transactionDto.CurrentTransactionDetail;

        // OldTransactionDetails is dereferenced on this path, so it needs setOldTransactions to
        // have run.
        if(transactionNumber != currentTransactionNumber)
            currentTransaction = transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

        if(currentTransaction == null)
            throw new Exception("Unable to init new line, Transaction not found!!");

        TransactionItemDto transactionItemDto = new TransactionItemDto();

        transactionItemDto.TransactionNumber = transactionNumber;
        // Lines for an old detail keep that detail's register; current lines take this register's
        // number.
        transactionItemDto.Register = transactionNumber != currentTransactionNumber ? currentTransaction.Register : currentRegisterNumber;
        int lineNum = transactionNumber != currentTransactionNumber ? (currentTransaction.MaxLineNumber + 1) : (++transactionDto.CurrentTransactionDetail.MaxLineNumber);

        transactionItemDto.LineNumber = lineNum;
        transactionItemDto.Date = DateTimeUtils.getCurrentDateWithoutTime();
        transactionItemDto.Time = DateTimeUtils.getCurrentTime();
        transactionItemDto.DataType = lineType.getValue();
        transactionItemDto.DataRandom = dataRandom;
        transactionItemDto.TaxRate = 0;
        transactionItemDto.Price = 0;
        transactionItemDto.Quantity = 0;
        transactionItemDto.Amount = 0;
        transactionItemDto.Discount = 0;
        transactionItemDto.LineLink = 0;

        if (transactionNumber != currentTransactionNumber)
            currentTransaction.MaxLineNumber = lineNum;

        return transactionItemDto;
    }


    /**
     * Compares an in-memory line with a reporting-model line. Types are compared through
     * getValueAsReporting and products by DataRandom against Random; children must have equal
     * counts and each child of line1 needs a child in line2 with the same type and random. Prices
     * and quantities are not compared here.
     */
    public boolean AreMatched(TransactionItemDto line1, TransactionLine line2) {
        TransactionLineType lineType1 = TransactionLineType.fromInt(line1.DataType);

        // If lines don't have same log-line-type (int) then they are not matched!
        if (lineType1 == null || lineType1.getValueAsReporting() != line2.LineType || !line1.DataRandom.equals(line2.Random)) {
            return false;
        }

        var hasChilds1 = line1.LinkedLines != null && line1.LinkedLines.size() > 0;
        var hasChilds2 = line2.LinkedTransactionLines != null && line2.LinkedTransactionLines.size() > 0;

        // Both lines don't have extra data(childs), then return true!
        if(!hasChilds1 && !hasChilds2) {
            return true;
        }

        // Both lines don't have same extra data(childs), then return false!
        if(hasChilds1 != hasChilds2) {
            return false;
        }

        if(line1.LinkedLines.size() != line2.LinkedTransactionLines.size()) {
            return false;
        }

        // Check if each child has equivalent data(childs)
        for (TransactionItemDto l : line1.LinkedLines) {
            TransactionLine chl = line2.LinkedTransactionLines.stream().filter(w-> w.LineType == TransactionLineType.fromInt(l.DataType).getValueAsReporting() && w.Random.equals(l.DataRandom)).findFirst().orElse(null);

            if(chl == null) {
                // return false, because old transaction doesn't have same child!
                return  false;
            }
        }

        return true;
    }

    /**
     * Full comparison with discount children included.
     */
    public boolean AreMatched(TransactionItemDto line1, TransactionItemDto line2) {
        return AreMatched(line1, line2, false);
    }


    /**
     * Two lines match when type, DataRandom and Price agree and their children correspond. Child
     * correspondence needs equal counts and, for each child of line1, a child of line2 with the
     * same type, random and price; Addon and plu children also need equal absolute
     * QuantityPerItem, and open modifiers the same text in Link1.
     */
    public boolean AreMatched(TransactionItemDto line1, TransactionItemDto line2, boolean ignoreTransactionDiscount) {

        // If lines don't have same log-line-type (int) then they are not matched!
        if (line1.DataType != line2.DataType || !line1.DataRandom.equals(line2.DataRandom) || line1.Price != line2.Price) {
            return false;
        }

        var childs1 = line1.LinkedLines;
        var childs2 = line2.LinkedLines;

        if(ignoreTransactionDiscount) {
            // Randoms of the configured transaction and second-transaction discounts; an absent
            // discounts list gives an empty set of randoms.
            List<String> transactionDiscountRandoms = discounts == null
                ? new ArrayList<>()
                : discounts.stream().filter(d -> d.IsTransaction || d.Is2ndTransaction).map(d -> d.Random).collect(Collectors.toList());
            // With the flag, every Discount child and any child carrying one of those randoms is
            // dropped from both sides before counting, so two lines differing only in discounts
            // compare equal.
            childs1 = childs1.stream().filter(l -> l.DataType != TransactionLineType.Discount.getValue() && !transactionDiscountRandoms.contains(l.DataRandom)).collect(Collectors.toList());
            childs2 = childs2.stream().filter(l -> l.DataType != TransactionLineType.Discount.getValue() && !transactionDiscountRandoms.contains(l.DataRandom)).collect(Collectors.toList());
        }

        var hasChilds1 = childs1 != null && childs1.size() > 0;
        var hasChilds2 = childs2 != null && childs2.size() > 0;

        // Both lines don't have extra data(childs), then return true!
        if(!hasChilds1 && !hasChilds2) {
            return true;
        }

        // Both lines don't have same extra data(childs), then return false!
        if(hasChilds1 != hasChilds2) {
            return false;
        }

        if(childs1.size() != childs2.size()) {
            return false;
        }

        // Check if each child has equivalent data(childs)
        for (TransactionItemDto l : childs1) {
            // Absolute QuantityPerItem lets a correction's addon, whose QuantityPerItem
            // applyCorrectionOnPlu stores negative, match the original addon. Open modifiers all
            // share one random, so their free text in Link1 decides.
            TransactionItemDto chl = childs2.stream().filter(w-> w.DataType == l.DataType && w.DataRandom.equals(l.DataRandom) && w.Price == l.Price).filter(l.DataType == TransactionLineType.Addon.getValue() ? w-> Math.abs(w.QuantityPerItem) == Math.abs(l.QuantityPerItem): w->true).filter(l.DataType == TransactionLineType.plu.getValue() ? w-> Math.abs(w.QuantityPerItem) == Math.abs(l.QuantityPerItem): w->true).filter(l.DataRandom.equals("OPEN_MODIFIER") ? w-> w.Link1.equals(l.Link1) : w->true).findFirst().orElse(null);

            if(chl == null) {
                // return false, because transaction doesn't have same child!
                return  false;
            }

        }

        return true;
    }

    public TransactionItemDto FindMatchedLine(TransactionItemDto lineToBeFound) {
        return FindMatchedLine(lineToBeFound, false);
    }

    /**
     * ignoreZeroQnt skips lines left at quantity 0, such as those kept by changePluQuantity with
     * keepLineIfReachZero.
     */
    public TransactionItemDto FindMatchedLine(TransactionItemDto lineToBeFound, boolean ignoreZeroQnt) {
        return FindMatchedLine(lineToBeFound, ignoreZeroQnt, false);
    }


    /**
     * Searches top-level lines: the current detail first, then old details from the last in the
     * list backwards, returning the first match. Null when nothing matches.
     */
    public TransactionItemDto FindMatchedLine(TransactionItemDto lineToBeFound, boolean ignoreZeroQnt, boolean ignoreTransactionDiscount) {
        TransactionItemDto line = null;

        if (transactionDto.CurrentTransactionDetail != null && transactionDto.CurrentTransactionDetail.TransactionItems != null) {
            for (TransactionItemDto pL : transactionDto.CurrentTransactionDetail.TransactionItems) {
                if (AreMatched(lineToBeFound, pL, ignoreTransactionDiscount) && (!ignoreZeroQnt || pL.Quantity != 0)) {
                    return pL;
                }
            }
        }

        if (transactionDto.OldTransactionDetails != null && transactionDto.OldTransactionDetails.size() > 0) {
            // Walking from the end gives the most recently added old detail priority.
            for (int i = transactionDto.OldTransactionDetails.size() - 1; i >= 0; i--) {
                if (transactionDto.OldTransactionDetails.get(i).TransactionItems != null) {
                    for (TransactionItemDto pL : transactionDto.OldTransactionDetails.get(i).TransactionItems) {
                        if (AreMatched(lineToBeFound, pL, ignoreTransactionDiscount) && (!ignoreZeroQnt || pL.Quantity != 0)) {
                            return pL;
                        }
                    }
                }
            }
        }

        return line;
    }


    /**
     * Sums of Discount-line amounts for transaction-wide and second-transaction discounts. They
     * are reset at the start of each CalcTotal and filled by calcLineTotal, so they hold current
     * values only right after a recalculation.
     */
    private float totalTransactionDiscountAmount = 0;
    private float total2ndTransactionDiscountAmount = 0;

    public float getTotalTransactionDiscountAmount() {
        return totalTransactionDiscountAmount;
    }

    public float getTotal2ndTransactionDiscountAmount() {
        return total2ndTransactionDiscountAmount;
    }

    /**
     * Recomputes a Correction's own Quantity and Amount as positive magnitudes from its plu
     * children. Example: a child of quantity -2 with Amount -20 and Discount 2, plus an addon
     * child of Amount -4, gives Quantity 2 and Amount 18 + 4 = 22. Returns false without changes
     * when there is no children list. These totals are not added into SubTotal; CalcTotal uses the
     * plu child itself for that.
     */
    private boolean updateCorrectionTotals(TransactionItemDto correctionLine) {
        if(correctionLine.LinkedLines == null) {
            return false;
        }

        correctionLine.Quantity = 0.0f;
        correctionLine.Amount = 0.0f;

        for(TransactionItemDto l: correctionLine.LinkedLines){
            if(l.DataType == TransactionLineType.plu.getValue()){
                correctionLine.Quantity += Math.abs(l.Quantity);

                boolean isNegativeAmount = l.Amount < 0;
                var lineTotal = Math.abs(l.Amount) - Math.abs(l.Discount);
                correctionLine.Amount += Math.abs(isNegativeAmount ? lineTotal * -1  : lineTotal);
                correctionLine.Amount = NumberUtils.FixAccuracy(correctionLine.Amount);

                List<TransactionItemDto> addChilds = l.LinkedLines.stream()
                    .filter(w-> (w.DataType == TransactionLineType.Addon.getValue() || w.DataType == TransactionLineType.plu.getValue()))
                    .collect(Collectors.toList());

                for (TransactionItemDto addChild : addChilds) {
                    boolean isNegativeAddonAmount = addChild.Amount < 0;
                    var addonLineTotal = Math.abs(addChild.Amount) - Math.abs(addChild.Discount);
                    correctionLine.Amount += Math.abs(isNegativeAddonAmount ? addonLineTotal * -1  : addonLineTotal);
                    correctionLine.Amount = NumberUtils.FixAccuracy(correctionLine.Amount);
                }
            }
        }

        return true;
    }

    /**
     * Recomputes totals for all details. Each top-level line contributes its calcLineTotal, except
     * a Correction, which contributes its first plu child and has its own totals refreshed.
     * SubTotals pass through RoundToNearest and are then turned into loyalty points. When the
     * current detail has a Tender line, Tax lines are rebuilt last because they depend on these
     * amounts. Returns false when anything throws, keeping the values computed up to that point.
     */
    private boolean CalcTotal() {
        boolean retVal = false;
        try {
            LoyaltySettings loyaltySettings = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings();
            float total = 0f;
            // Reset before the line walk because calcLineTotal only adds to these.
            totalTransactionDiscountAmount = 0;
            total2ndTransactionDiscountAmount = 0;

            if(transactionDto.OldTransactionDetails != null && transactionDto.OldTransactionDetails.size() != 0) {

                for (TransactionDetailDto transactionDetailDto : transactionDto.OldTransactionDetails) {
                    var transactionTotal = 0.0f;

                    for (TransactionItemDto oldTransactionItem : transactionDetailDto.TransactionItems) {
                        if(oldTransactionItem.DataType == TransactionLineType.Correction.getValue())
                        {

                            TransactionItemDto pluItem = oldTransactionItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);
                            if(pluItem != null)
                                transactionTotal = NumberUtils.FixAccuracy(transactionTotal + calcLineTotal(pluItem)) ;

                            // Refreshes the correction line's own display totals; its amount has
                            // already been counted through the plu child above.
                            updateCorrectionTotals(oldTransactionItem);
                        }
                        else
                            transactionTotal = NumberUtils.FixAccuracy(transactionTotal + calcLineTotal(oldTransactionItem)) ;
                    }

                    transactionDetailDto.SubTotal = NumberUtils.RoundToNearest(transactionTotal);
                    // 1 loyalty point per PointsEarnAmount
                    if(loyaltySettings != null && loyaltySettings.IsEnabled && loyaltySettings.PointsEarnAmount > 0) {
                        // Points are the integer part of SubTotal / PointsEarnAmount: SubTotal 245
                        // with PointsEarnAmount 50 gives 4. Disabled settings or a non-positive
                        // earn amount give 0.
                        transactionDetailDto.EarnedLoyaltyPoints = (int)(transactionDetailDto.SubTotal / loyaltySettings.PointsEarnAmount);
                    }
                    else{
                        transactionDetailDto.EarnedLoyaltyPoints = 0;
                    }

                }
            }

            // The current detail needs a non-null item list here; otherwise the catch ends the
            // calculation with the old SubTotals already updated.
            for (TransactionItemDto currentTransactionItem : transactionDto.CurrentTransactionDetail.TransactionItems) {
               if(currentTransactionItem.DataType == TransactionLineType.Correction.getValue())
               {
                   TransactionItemDto pluItem = currentTransactionItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);
                   if(pluItem != null)
                   total = NumberUtils.FixAccuracy(total + calcLineTotal(pluItem)) ;

                   updateCorrectionTotals(currentTransactionItem);
               }
               else
                    total = NumberUtils.FixAccuracy(total + calcLineTotal(currentTransactionItem)) ;
            }

            // The current SubTotal is rounded the same way as the old ones, so the viewer total
            // adds like with like.
            transactionDto.CurrentTransactionDetail.SubTotal = NumberUtils.RoundToNearest(total);
            if(loyaltySettings != null && loyaltySettings.IsEnabled && loyaltySettings.PointsEarnAmount > 0) {
                transactionDto.CurrentTransactionDetail.EarnedLoyaltyPoints = (int)(transactionDto.CurrentTransactionDetail.SubTotal / loyaltySettings.PointsEarnAmount);
            }
            else{
                transactionDto.CurrentTransactionDetail.EarnedLoyaltyPoints = 0;
            }

            // Because Tender & Tax lines are effected by the sub-totals that are calculated above.
            if(TenderExists()){
                // Existing Tax lines are removed before rebuilding so repeated calls do not add
                // the same tax twice.
                clearTaxTotals();
                calcTaxTotals();
            }

            retVal = true;
        }

        catch (Exception ex){
        }

        return retVal;
    }

    /**
     * Signed line total after discount, recursing into children. For plu, Addon and Pora lines the
     * magnitude is |Amount| - |Discount| with Amount's sign: Amount 30 with Discount -3 gives 27,
     * Amount -30 with Discount 3 gives -27. Rounding adds Amount as it is. Discount lines add
     * nothing, because their amounts are already in the parent's Discount, but they feed the
     * transaction-discount totals. Tender, Tip, Tax, modifier and message lines add nothing.
     */
    private float calcLineTotal(TransactionItemDto currentItem) {
        float total = 0;

        if(currentItem.DataType == TransactionLineType.plu.getValue() || currentItem.DataType == TransactionLineType.Addon.getValue()){
            boolean isNegativeAmount = currentItem.Amount < 0;
            var lineTotal = Math.abs(currentItem.Amount) - Math.abs(currentItem.Discount);
            total += isNegativeAmount ? lineTotal * -1  : lineTotal;
        }

        if(currentItem.DataType == TransactionLineType.Rounding.getValue()) {
            total += currentItem.Amount;
        }

        if(currentItem.DataType == TransactionLineType.Pora.getValue()){
            boolean isNegativeAmount = currentItem.Amount < 0;
            var lineTotal = Math.abs(currentItem.Amount) - Math.abs(currentItem.Discount);
            total += isNegativeAmount ? lineTotal * -1  : lineTotal;
        }

        if(currentItem.DataType == TransactionLineType.Discount.getValue()) {
            if(currentItem.discount.IsTransaction){
                totalTransactionDiscountAmount += currentItem.Amount;
            }

            if(currentItem.discount.Is2ndTransaction){
                total2ndTransactionDiscountAmount += currentItem.Amount;
            }
        }

        // Child totals, such as addons and linked plus, are added on top because the parent's
        // Amount covers only its own price times quantity.
        if (currentItem.LinkedLines != null) {
            for (TransactionItemDto linkedItem : currentItem.LinkedLines) {
                total = NumberUtils.FixAccuracy(total + calcLineTotal(linkedItem));
            }
        }

        return total;
    }

    /**
     * Resolves the plu's tax. When tax shifting applies to the current delivery type, the tax
     * whose Random equals plu.ShiftTax wins; a shift tax that is not found falls through to the
     * flags. Otherwise the first set flag among IsTax1 to IsTax8 picks the tax whose Random is
     * that digit, so IsTax2 and IsTax5 both set give "2". Null when no flag is set or no tax has
     * that Random.
     */
    private Tax GetTax(Plu plu) {
        Tax tax;

        tax = shouldShiftTaxBasedOnDeliveryType() ? taxes.stream().filter(w -> w.Random.equals(plu.ShiftTax)).findFirst().orElse(null) : null;

        if (tax != null)
            return tax;

        var taxRef =
                plu.IsTax1 == true
                        ? "1"
                        : plu.IsTax2 == true
                        ? "2"
                        : plu.IsTax3 == true
                        ? "3"
                        : plu.IsTax4 == true
                        ? "4"
                        : plu.IsTax5 == true
                        ? "5"
                        : plu.IsTax6 == true
                        ? "6"
                        : plu.IsTax7 == true
                        ? "7"
                        : plu.IsTax8 == true
                        ? "8"
                        : null;

        // Null if ex. !IsTax1 ... !IsTax8
        if (taxRef == null)
            return null;

        tax = taxes.stream().filter(w -> w.Random.equals(taxRef)).findFirst().orElse(null);

        return tax;
    }

    /**
     * Returns 0 when the plu has no resolvable tax, so untaxed lines still compute.
     */
    private float GetTaxRate(Plu plu) {
        var tax = GetTax(plu);
        if (tax != null) {
            return tax.Rate;
        }

        return 0f;
    }

    /**
     * Adds this line's tax to the current detail's Tax line for the same tax, creating it on first
     * use. The tax is extracted from a tax-inclusive total: |Amount| - |Discount| = 125 at rate 25
     * gives 125 - 125 * 100 / 125 = 25. The sign follows Amount, so correction lines reduce the
     * tax. Lines whose plu has no tax add nothing, and lines from old details are accumulated here
     * as well.
     */
    private void addEditTaxLine(TransactionItemDto currentItem) throws Exception {
        Tax tax = GetTax(currentItem.plu);
        if (tax == null)
            return;

        TransactionItemDto taxLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream()
                .filter(w -> w.DataType == TransactionLineType.Tax.getValue() && w.DataRandom.equals(tax.Random))
                .findFirst().orElse(null);

        var lineTotal = Math.abs(currentItem.Amount) - Math.abs(currentItem.Discount);
        // Uses the rate stored on the line, while the target Tax line is chosen from the tax
        // GetTax resolves now.
        var taxAmount = NumberUtils.FixAccuracy(lineTotal - NumberUtils.FixAccuracy((lineTotal * 100) / (currentItem.TaxRate + 100)));
        taxAmount = currentItem.Amount < 0 ? taxAmount * -1 : taxAmount;

        if (taxLine != null) {
            taxLine.Amount += NumberUtils.FixAccuracy(taxAmount);
        } else {
            taxLine = InitNewLine(currentTransactionNumber, TransactionLineType.Tax, tax.Random);

            taxLine.Amount = NumberUtils.FixAccuracy(taxAmount);
            taxLine.tax = tax;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(taxLine);
        }

    }

    /**
     * Same walk as GetViewerTaxTotalsPerDetail but writing Tax lines: each plu line and each
     * correction's first plu child add their own tax, then their Addon and plu children. Returns
     * false at the first exception, with the lines before it already counted.
     */
    private boolean calcTaxTotalsPerDetail(TransactionDetailDto transactionDetailDto) {
        try
        {
            List<TransactionItemDto> pluItems = transactionDetailDto.TransactionItems.stream().filter(w-> (w.DataType == TransactionLineType.Correction.getValue() || w.DataType == TransactionLineType.plu.getValue())).collect(Collectors.toList());

            for (TransactionItemDto pluItem : pluItems) {
                if(pluItem.DataType == TransactionLineType.Correction.getValue())
                {

                    TransactionItemDto pluCorrectionItem = pluItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);

                    if(pluCorrectionItem != null) {
                        addEditTaxLine(pluCorrectionItem);

                        List<TransactionItemDto> addChilds = pluCorrectionItem.LinkedLines.stream()
                                .filter(w-> (w.DataType == TransactionLineType.Addon.getValue() || w.DataType == TransactionLineType.plu.getValue()))
                                .collect(Collectors.toList());

                        if(addChilds.size() > 0) {
                            for (var child : addChilds) {
                                addEditTaxLine(child);
                            }
                        }
                    }
                }

                if(pluItem.DataType == TransactionLineType.plu.getValue()) {
                    addEditTaxLine(pluItem);

                    List<TransactionItemDto> addChilds = pluItem.LinkedLines.stream()
                            .filter(w-> (w.DataType == TransactionLineType.Addon.getValue() || w.DataType == TransactionLineType.plu.getValue()))
                            .collect(Collectors.toList());

                    if(addChilds.size() > 0) {
                        for (var child : addChilds) {
                            addEditTaxLine(child);
                        }
                    }
                }
            }

            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Covers old details and then the current one; all resulting Tax lines live in the current
     * detail. The per-detail results are not checked.
     */
    private boolean calcTaxTotals() {
        try {
            if(transactionDto.OldTransactionDetails != null) {
                for (var transaction : transactionDto.OldTransactionDetails) {
                    calcTaxTotalsPerDetail(transaction);
                }
            }

            calcTaxTotalsPerDetail(transactionDto.CurrentTransactionDetail);

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    /**
     * Removes every top-level Tax line from the current detail so calcTaxTotals can rebuild them
     * without double counting.
     */
    private void clearTaxTotals() {
        try {
            List<TransactionItemDto> transactionItems =
                    transactionDto.CurrentTransactionDetail.TransactionItems.stream()
                            .filter(w -> w.DataType == TransactionLineType.Tax.getValue()).collect(Collectors.toList());
            // Matches are collected first and removed afterwards, so the list is not changed while
            // its stream is being read.
            transactionDto.CurrentTransactionDetail.TransactionItems.removeAll(transactionItems);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Adds a message line with zero amounts; the caller's flags are kept in PriceLevel, and the
     * KpMessage Name becomes the DataRandom. Failures are rethrown wrapped.
     */
    public TransactionItemDto addKpMessage(KpMessage kpMessage, int flags) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.KPMessage, kpMessage.Name);

            transactionItemDto.TaxRate = 0;
            transactionItemDto.Price = 0;
            transactionItemDto.PriceLevel = flags;
            transactionItemDto.Quantity = 0;
            transactionItemDto.Amount = 0;
            transactionItemDto.kpMessage = kpMessage;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Message line", ex);
        }
    }

    /**
     * Removes whichever top-level line of the current detail has that LineNumber, without checking
     * its type; false when the line is missing or anything fails.
     */
    public boolean deleteKpMessage(int lineNumber) {
        try {
            TransactionItemDto transactionItemDto = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.LineNumber == lineNumber).findFirst().orElse(null);

            if (transactionItemDto == null) {
                throw new Exception("Unable to delete KP-Message, Line not found!!");
            }

            transactionDto.CurrentTransactionDetail.TransactionItems.remove(transactionItemDto);

            CalcTotal();

            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Quantity 1, with the price taken from the plu at the delivery-type level for the chosen
     * variations.
     */
    public TransactionItemDto addPlu(Plu plu, boolean combineWithExisting, List<VariationCombination> selectedVariationCombination) throws Exception {
        return addPlu(plu, 1f, combineWithExisting, selectedVariationCombination);
    }

    public TransactionItemDto addPlu(Plu plu, Float quantity, boolean combineWithExisting, List<VariationCombination> selectedVariationCombination) throws Exception {
        return addPlu(plu, quantity, plu.getPrice(getPriceLevelBasedOnDeliveryType(), selectedVariationCombination), combineWithExisting, selectedVariationCombination);
    }

    /**
     * Always tries to combine with an existing line.
     */
    public TransactionItemDto addPlu(Plu plu, Float quantity, Float price, List<VariationCombination> selectedVariationCombination) throws Exception {
        return addPlu(plu, quantity, price, true, selectedVariationCombination);
    }

    public TransactionItemDto addPlu(Plu plu, Float quantity, Float price, boolean combineWithExisting, List<VariationCombination> selectedVariationCombination) throws Exception {
        return addPlu(plu, quantity, price, combineWithExisting, null, selectedVariationCombination, true);
    }

    public TransactionItemDto addPlu(Plu plu, Float quantity, Float price, boolean combineWithExisting, List<VariationCombination> selectedVariationCombination, boolean addLinkedPlus) throws Exception {
        return addPlu(plu, quantity, price, combineWithExisting, null, selectedVariationCombination, addLinkedPlus);
    }

    public TransactionItemDto addPlu(Plu plu, Float quantity, Float price, boolean combineWithExisting, TransactionItemDto parentLine, List<VariationCombination> selectedVariationCombination) throws Exception {
        return addPlu(plu, quantity, price, combineWithExisting, parentLine, selectedVariationCombination, true);
    }

    /**
     * Core add. A top-level linked plu is stored with a negative price. With combineWithExisting,
     * an identical top-level line absorbs the quantity instead: price 10, existing quantity 2 and
     * adding 1 give quantity 3 and Amount 30, and its linked children follow. Otherwise a new line
     * gets tax rate, price level, default tag and a checked variation selection, and goes either
     * into the current detail or under parentLine. A top-level non-linked plu with a LinkRandom
     * also gets its linked plu from recycledPlus. Any failure is rethrown wrapped.
     */
    public TransactionItemDto addPlu(Plu plu, Float quantity, Float price, boolean combineWithExisting, TransactionItemDto parentLine, List<VariationCombination> selectedVariationCombination, boolean addLinkedPlus) throws Exception {
        try {
            // The negation is skipped under a parent, so a linked plu added as a child keeps the
            // sign it was given.
            if(plu.IsLinked && parentLine == null && price != null){
                price = -Math.abs(price);
            }

            if (combineWithExisting) {
                TransactionItemDto plu2Combine = getPluLineIfExist(plu, price, selectedVariationCombination);

                if (plu2Combine != null) {
                    // quantity is unboxed here and in the new-line path, so it must be non-null.
                    plu2Combine.Quantity += quantity;
                    plu2Combine.Amount = price * plu2Combine.Quantity;
                    plu2Combine.Amount = NumberUtils.FixAccuracy(plu2Combine.Amount);

                    // Linked children of the combined line are rescaled to its new quantity before
                    // totals are recalculated.
                    updateRecycledChildrenQuantity(plu2Combine);

                    CalcTotal();
                    return plu2Combine;
                }
            }

            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.plu, plu.Random);

            transactionItemDto.TaxRate = GetTaxRate(plu);
            transactionItemDto.Price = price;
            // The stored level lets changePluPriceLevel skip lines already at a requested level.
            transactionItemDto.PriceLevel = getPriceLevelBasedOnDeliveryType();
            transactionItemDto.Quantity = quantity;
            transactionItemDto.Amount = transactionItemDto.Price * transactionItemDto.Quantity;
            transactionItemDto.Amount = NumberUtils.FixAccuracy(transactionItemDto.Amount);

            if(plu.DefaultTagNumber != null) {
                transactionItemDto.TagNumber = plu.DefaultTagNumber;
                // The tag lookup gives null when no tag has that number, while TagNumber is still
                // set.
                transactionItemDto.tag = tags.stream().filter(v -> v.Number == plu.DefaultTagNumber).findFirst().orElse(null);
            }

            transactionItemDto.plu = plu;
            // A selection that does not fit the plu is dropped, so the line carries no variations
            // rather than a mismatched set.
            if(selectedVariationCombination != null && selectedVariationCombination.size() > 0 && plu.isMatchVariationCombination(selectedVariationCombination)) {
                transactionItemDto.SelectedVariationCombination = selectedVariationCombination;
            }

            if (parentLine == null) {
                // A top-level line goes straight into the current detail; a child line goes under
                // its parent instead.
                transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);
            } else {
                transactionItemDto.LineLink = parentLine.LineNumber;
                // The parent's LinkedLines is replaced by a new list holding only this line, so
                // children the parent already had are no longer in its list.
                parentLine.LinkedLines = new ArrayList<>();
                parentLine.LinkedLines.add(transactionItemDto);
            }

            // addLinkedPlus lets callers such as addNewLineFromSavedPlu copy linked children
            // themselves instead of getting a fresh one here.
            if (addLinkedPlus && parentLine == null && !plu.IsLinked && plu.LinkRandom != null && !plu.LinkRandom.isEmpty() && recycledPlus != null) {
                // Linked PLUs are only attached on top level (parentLine is null)
                var linkedPlu = recycledPlus.stream().filter(w -> w.Random.equals(plu.LinkRandom)).findFirst().orElse(null);
                if (linkedPlu != null) {
                    // The linked plu is priced at the same delivery-type level and variations as
                    // its parent.
                    float recycledPrice = linkedPlu.getPrice(getPriceLevelBasedOnDeliveryType(), selectedVariationCombination);
                    addRecycledPlu(linkedPlu,  transactionItemDto, recycledPrice, selectedVariationCombination);
                }
            }

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Plu line", ex);
        }
    }

    /**
     * Finds a top-level plu line that addPlu may combine into: same product and price, only
     * generated linked children, and the same variation selection. Null when none qualifies.
     */
    public TransactionItemDto getPluLineIfExist(Plu plu, Float price, List<VariationCombination> selectedVariationCombination) {
        //Existing lines only hold a normalised selectedVariationCombination (see {@link #normaliseVariations}),
        //so the freshly-computed line being matched must be normalised the same way before comparing.
        List<VariationCombination> normalised = normaliseVariations(plu, selectedVariationCombination);
        // price is compared after unboxing, so a null price cannot be looked up here.
        TransactionItemDto plu2Combine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue() && w.DataRandom.equals(plu.Random) && w.Price == price  && hasNoMergeBlockingChildren(w) && sameVariations(w.SelectedVariationCombination, normalised)).findFirst().orElse(null);

        if(plu2Combine != null)
            return plu2Combine;

        return null;
    }

    //Returns the selected combination only when it is a real, plu-matching selection; otherwise null.
    //An empty/invalid selection is downgraded to null here
    private static List<VariationCombination> normaliseVariations(Plu plu, List<VariationCombination> selectedVariationCombination) {
        // Example: a non-empty selection the plu rejects becomes null, which sameVariations treats
        // as no selection.
        return selectedVariationCombination != null && selectedVariationCombination.size() > 0 && plu != null && plu.isMatchVariationCombination(selectedVariationCombination)
            ? selectedVariationCombination : null;
    }

    //True when two selected variation combinations represent the same chosen options.
    //Selection is compared by identity (Type + Option) and order-insensitively; null and empty are equal.
    public static boolean sameVariations(List<VariationCombination> a, List<VariationCombination> b) {
        // Both sides are reduced to key sets, so list order and duplicates do not matter.
        return variationKeys(a).equals(variationKeys(b));
    }

    /**
     * Keys have the form "typeId:optionId", so selections (1,3),(2,5) and (2,5),(1,3) give the
     * same set. Null lists, empty lists and lists of only null entries all give an empty set.
     */
    private static Set<String> variationKeys(List<VariationCombination> combinations) {
        Set<String> keys = new HashSet<>();
        if (combinations != null) {
            for (VariationCombination vc : combinations) {
                if (vc == null)
                    continue;

                keys.add(vc.VariationTypeId + ":" + vc.VariationOptionId);
            }
        }

        return keys;
    }

    /**
     * Folds a line that was just added into an earlier top-level line with the same product,
     * price, tax rate, quantity sign, only linked children and the same variations. Example:
     * earlier quantity 2 and new quantity 1 leave one line of 3, the new line removed and totals
     * recalculated. Returns the surviving line, the untouched line when no merge happens, or null
     * when the line or the item list is missing.
     */
    public TransactionItemDto mergeLineIntoExisting(int lineNumber) {
        if (transactionDto.CurrentTransactionDetail == null || transactionDto.CurrentTransactionDetail.TransactionItems == null)
            return null;

        List<TransactionItemDto> items = transactionDto.CurrentTransactionDetail.TransactionItems;

        TransactionItemDto justAdded = items.stream().filter(i -> i.LineNumber == lineNumber).findFirst().orElse(null);
        if (justAdded == null || justAdded.DataType != TransactionLineType.plu.getValue())
            return justAdded;

        // Ignore lines carrying children that make this line non-mergeable.
        if (!hasNoMergeBlockingChildren(justAdded))
            return justAdded;

        // Requiring the same quantity sign keeps a negative line from being folded into a positive
        // one, and the LineNumber and identity checks keep the line from matching itself.
        TransactionItemDto existing = items.stream().filter(i ->
                i != justAdded
                        && i.LineNumber != justAdded.LineNumber
                        && i.DataType == TransactionLineType.plu.getValue()
                        && i.DataRandom != null && i.DataRandom.equals(justAdded.DataRandom)
                        && i.Price == justAdded.Price
                        && i.TaxRate == justAdded.TaxRate
                        && Math.signum(i.Quantity) == Math.signum(justAdded.Quantity)
                        && hasNoMergeBlockingChildren(i)
                        && sameVariations(i.SelectedVariationCombination, justAdded.SelectedVariationCombination)
        ).findFirst().orElse(null);

        if (existing == null)
            return justAdded;

        // Amount is recomputed from price and combined quantity rather than summed, so both lines'
        // rounding is replaced by one calculation.
        existing.Quantity += justAdded.Quantity;
        existing.Amount = existing.Price * existing.Quantity;
        existing.Amount = NumberUtils.FixAccuracy(existing.Amount);

        updateRecycledChildrenQuantity(existing);

        // The merged line is removed only after the survivor is updated, and CalcTotal then
        // reflects the single line.
        items.remove(justAdded);
        CalcTotal();

        return existing;
    }

    // PLUs with only generated IsLinked children are mergeable while top-level; user-added child lines
    // (addons, modifiers, discounts, non-linked child PLUs, etc.) are non-mergeable.
    private boolean hasNoMergeBlockingChildren(TransactionItemDto line) {
        // A line without children is always mergeable.
        if (line.LinkedLines == null || line.LinkedLines.isEmpty())
            return true;

        for (TransactionItemDto child : line.LinkedLines) {
            if (child.DataType == TransactionLineType.plu.getValue() && child.plu != null && child.plu.IsLinked)
                continue;
            return false;
        }

        return true;
    }

    // Recalculate linked (recycled) children after their parent's quantity changes.
    private void updateRecycledChildrenQuantity(TransactionItemDto parentLine) {
        if (parentLine.LinkedLines == null)
            return;

        for (TransactionItemDto child : parentLine.LinkedLines) {
            if (child.DataType == TransactionLineType.plu.getValue() && child.plu != null && child.plu.IsLinked) {
                // QuantityPerItem 0 is treated as 1: parent quantity 3 with QuantityPerItem 2
                // gives 6, with 0 gives 3.
                child.Quantity = parentLine.Quantity * (child.QuantityPerItem == 0 ? 1 : child.QuantityPerItem);
                child.Amount = child.Price * child.Quantity;
                child.Amount = NumberUtils.FixAccuracy(child.Amount);
            }
        }
    }


    public boolean changePluQuantity(int lineNumber, Float quantity, Float quantityByStep) {
        return changePluQuantity(currentTransactionNumber, lineNumber, quantity, quantityByStep);
    }

    /**
     * Defaults to removing a line that reaches zero.
     */
    public boolean changePluQuantity(int transactionNumber, int lineNumber, Float quantity, Float quantityByStep) {
        return changePluQuantity(transactionNumber, lineNumber, quantity, quantityByStep, false);
    }

    // keepLineIfReachZero keeps the line at 0 instead of removing it (caller owns removal).
    public boolean changePluQuantity(int transactionNumber, int lineNumber, Float quantity, Float quantityByStep, boolean keepLineIfReachZero) {
        // Looks up the line among top-level lines of the current or an old detail, then applies
        // either an absolute quantity or, when quantity is null, the step added to the present
        // quantity; quantityByStep must then be non-null. Example: quantity 2 with a step of -1
        // gives 1. Returns false when the detail or line is missing or when the new quantity is
        // refused.
        try {
            TransactionDetailDto currentTransaction = transactionDto.CurrentTransactionDetail;

            if (transactionNumber != currentTransactionNumber)
                currentTransaction = transactionDto.OldTransactionDetails.stream().filter(w -> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

            if (currentTransaction == null)
                throw new Exception("Unable to change Plu quantity, Transaction not found!!");

            TransactionItemDto transactionItemDto = currentTransaction.TransactionItems.stream().filter(w -> w.LineNumber == lineNumber).findFirst().orElse(null);

            if (transactionItemDto == null) {
                throw new Exception("Unable to change Plu quantity, Line not found!!");
            }

            //Updating Plu & Plu Childs
            float oldQuantity = transactionItemDto.Quantity;
            // An explicit quantity wins over the step whenever both are given.
            float newQuantity = quantity == null ? transactionItemDto.Quantity + quantityByStep : quantity;
            // A line brought to zero is not refused because an amount discount no longer fits it.
            if (!changePluQuantityWithChildren(transactionItemDto, newQuantity) && newQuantity != 0) {
                // The failed call may already have changed quantity, amount and some children
                // before throwing, so the old quantity is reapplied to restore them.
                changePluQuantityWithChildren(transactionItemDto, oldQuantity);
                CalcTotal();
                return false;
            }

            // Only the top-level line is removed; a line in an old detail is removed from that
            // detail the same way.
            if (!keepLineIfReachZero && transactionItemDto.Quantity == 0) {
                currentTransaction.TransactionItems.remove(transactionItemDto);
            }

            CalcTotal();

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Sets quantity and amount, then recalculates children: Discount lines are recomputed from
     * their stored value, either an amount or a percentage of the new Amount, Addon children are
     * scaled recursively, and linked plu children take quantity times QuantityPerItem, with 0
     * counting as 1. For an Addon, quantity is the parent's quantity and is multiplied by its
     * QuantityPerItem. Returns false when a discount exceeds a plu line's new Amount.
     */
    private boolean changePluQuantityWithChildren(TransactionItemDto transactionItemDto, float quantity) {
        try {
            // Example: an addon with QuantityPerItem 2 under a parent set to 3 gets quantity 6.
            if (transactionItemDto.DataType  == TransactionLineType.Addon.getValue()){
                transactionItemDto.Quantity = transactionItemDto.QuantityPerItem * quantity;
            } else {
                transactionItemDto.Quantity = quantity;
            }
            transactionItemDto.Amount = transactionItemDto.Price * transactionItemDto.Quantity;
            transactionItemDto.Amount = NumberUtils.FixAccuracy(transactionItemDto.Amount);
            //Plu Discount, calc according to new Qnt/Price
            transactionItemDto.Discount = 0;
            if (transactionItemDto.LinkedLines != null) {

                for (TransactionItemDto linkedItem : transactionItemDto.LinkedLines) {
                    if (linkedItem.DataType == TransactionLineType.Discount.getValue()) {
                        // The discount definition is looked up in the shared discounts list by the
                        // child's random; a definition missing from the list leaves that child
                        // unchanged and uncounted.
                        Discount discount = discounts.stream().filter(d -> d.Random.equals(linkedItem.DataRandom)).findFirst().orElse(null);

                        // Recalculate for discount Amount
                        if (discount == null)
                            continue;

                        // Example: Amount 40 with a 10% discount gives -4; an amount discount with
                        // stored value 5 gives -5. For a line brought to Amount 0, an amount
                        // discount of 5 exceeds it and the method returns false.
                        float amount = (discount.IsAmount ? linkedItem.Discount : transactionItemDto.Amount * (linkedItem.Discount / 100)) * -1;

                        boolean isDiscountValueGreaterThanLineVal = Math.abs(amount) > Math.abs(transactionItemDto.Amount);
                        if (isDiscountValueGreaterThanLineVal && transactionItemDto.DataType != TransactionLineType.Addon.getValue()) {
                            throw new Exception("value is greater than line total");
                        }
                        // On an Addon an amount discount always becomes 0, so the fixed reduction
                        // is taken only through the main line; a percentage bigger than the addon
                        // is zeroed there rather than refused.
                        if (discount.IsAmount && transactionItemDto.DataType == TransactionLineType.Addon.getValue()) {
                            isDiscountValueGreaterThanLineVal = true;
                        }
                        amount = isDiscountValueGreaterThanLineVal ? 0 : amount;

                        linkedItem.Amount = amount;
                        linkedItem.Amount = NumberUtils.FixAccuracy(linkedItem.Amount);

                        // The parent's Discount is rebuilt from its discount children after having
                        // been reset to 0 above.
                        transactionItemDto.Discount += linkedItem.Amount;
                    } else if (linkedItem.DataType == TransactionLineType.Addon.getValue() || linkedItem.DataType == TransactionLineType.plu.getValue()) {
                        if (linkedItem.DataType == TransactionLineType.Addon.getValue()) {
                            changePluQuantityWithChildren(linkedItem, quantity);
                        } else {
                            // Linked plu children are rescaled directly rather than recursing, so
                            // their own children are not touched.
                            linkedItem.Quantity = linkedItem.QuantityPerItem == 0 ? 1 * quantity : linkedItem.QuantityPerItem * quantity;
                            linkedItem.Amount = linkedItem.Price * linkedItem.Quantity;
                            linkedItem.Amount = NumberUtils.FixAccuracy(linkedItem.Amount);
                        }
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean changePluTag(int lineNumber, Integer tagNumber) {
        return changePluTag(currentTransactionNumber, lineNumber, tagNumber);
    }

    /**
     * Sets or clears the tag on a top-level line without CalcTotal, since tags do not change
     * amounts. A tag number missing from tags leaves tag null while TagNumber is kept.
     */
    public boolean changePluTag(int transactionNumber, int lineNumber, Integer tagNumber) {
        try {

            TransactionDetailDto currentTransaction = transactionDto.CurrentTransactionDetail;

            if(transactionNumber != currentTransactionNumber)
                currentTransaction = transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

            if(currentTransaction == null)
                throw new Exception("Unable to change Plu tag, Transaction not found!!");


            TransactionItemDto transactionItemDto = currentTransaction.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);

            if(transactionItemDto == null) {
                throw new Exception("Unable to change Plu tag, Line not found!!");
            }

            if(tagNumber == null) {
                transactionItemDto.TagNumber = null;
                transactionItemDto.tag = null;
            } else {
                transactionItemDto.TagNumber = tagNumber;
                transactionItemDto.tag = tags.stream().filter(v -> v.Number == tagNumber).findFirst().orElse(null);
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean changePluVariation(int lineNumber, List<VariationCombination> variationCombinations) {
        return changePluVariation(currentTransactionNumber, lineNumber, variationCombinations);
    }

    /**
     * Looks up the top-level line, applies the variation selection to it and to all its plu and
     * Addon children, then recalculates totals.
     */
    public boolean changePluVariation(int transactionNumber, int lineNumber, List<VariationCombination> variationCombinations) {
        try {

            TransactionDetailDto currentTransaction = transactionDto.CurrentTransactionDetail;

            if(transactionNumber != currentTransactionNumber)
                currentTransaction = transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

            if(currentTransaction == null)
                throw new Exception("Unable to change Plu variation, Transaction not found!!");


            TransactionItemDto transactionItemDto = currentTransaction.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);

            if(transactionItemDto == null) {
                throw new Exception("Unable to change Plu variation, Line not found!!");
            }

            changePluVariationWithChildren(transactionItemDto, variationCombinations);

            CalcTotal();

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Reprices plu and Addon lines for the selection at their own price level; a missing or
     * non-fitting selection is cleared and the base price is used. Discount children are then
     * recomputed against the new Amount as in changePluQuantityWithChildren, and children receive
     * the same selection, so a child whose plu does not accept it falls back to no variation.
     */
    private boolean changePluVariationWithChildren(TransactionItemDto transactionItemDto, List<VariationCombination> variationCombinations) {
        try {
            if (transactionItemDto.DataType  == TransactionLineType.plu.getValue() || transactionItemDto.DataType == TransactionLineType.Addon.getValue()){
                float price;
                if(variationCombinations == null || variationCombinations.size() == 0 || !transactionItemDto.plu.isMatchVariationCombination(variationCombinations)) {
                    transactionItemDto.SelectedVariationCombination = null;

                    price = transactionItemDto.plu.getPrice(transactionItemDto.PriceLevel, null);
                    // Top-level linked plus keep a negative price, matching what addPlu stores for
                    // them.
                    transactionItemDto.Price = transactionItemDto.plu.IsLinked && transactionItemDto.LineLink == 0 ? -Math.abs(price) : price;
                } else {
                    transactionItemDto.SelectedVariationCombination = variationCombinations;

                    price = transactionItemDto.plu.getPrice(transactionItemDto.PriceLevel, variationCombinations);
                    transactionItemDto.Price = transactionItemDto.plu.IsLinked && transactionItemDto.LineLink == 0 ? -Math.abs(price) : price;
                }

                transactionItemDto.Amount = transactionItemDto.Price * transactionItemDto.Quantity;
                transactionItemDto.Amount = NumberUtils.FixAccuracy(transactionItemDto.Amount);
                transactionItemDto.Discount = 0;
            }

            if (transactionItemDto.LinkedLines != null) {

                for (TransactionItemDto linkedItem : transactionItemDto.LinkedLines) {
                    if (linkedItem.DataType == TransactionLineType.Discount.getValue()) {
                        Discount discount = discounts.stream().filter(d -> d.Random.equals(linkedItem.DataRandom)).findFirst().orElse(null);

                        // Recalculate for discount Amount
                        if (discount == null)
                            continue;

                        float amount = (discount.IsAmount ? linkedItem.Discount : transactionItemDto.Amount * (linkedItem.Discount / 100)) * -1;

                        boolean isDiscountValueGreaterThanLineVal = Math.abs(amount) > Math.abs(transactionItemDto.Amount);
                        if (isDiscountValueGreaterThanLineVal && transactionItemDto.DataType != TransactionLineType.Addon.getValue()) {
                            throw new Exception("value is greater than line total");
                        }
                        if (discount.IsAmount && transactionItemDto.DataType == TransactionLineType.Addon.getValue()) {
                            isDiscountValueGreaterThanLineVal = true;
                        }
                        amount = isDiscountValueGreaterThanLineVal ? 0 : amount;

                        linkedItem.Amount = amount;
                        linkedItem.Amount = NumberUtils.FixAccuracy(linkedItem.Amount);

                        transactionItemDto.Discount += linkedItem.Amount;
                    } else if (linkedItem.DataType == TransactionLineType.Addon.getValue() || linkedItem.DataType == TransactionLineType.plu.getValue()) {
                        // Children receive the parent's selection unchanged; each child checks it
                        // against its own plu.
                        changePluVariationWithChildren(linkedItem, variationCombinations);
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Locates the top-level line and delegates; false when the detail or line is missing.
     */
    public boolean changePluPriceLevel(int transactionNumber, int lineNumber, int priceLevel) {
        try {

            TransactionDetailDto currentTransaction = this.transactionDto.CurrentTransactionDetail;

            if(transactionNumber != this.currentTransactionNumber)
                currentTransaction = this.transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

            if(currentTransaction == null)
                throw new Exception("Unable to change Plu PriceLevel, Transaction not found!!");

            TransactionItemDto transactionItemDto = currentTransaction.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);

            if(transactionItemDto == null) {
                throw new Exception("Unable to change Plu PriceLevel, Line not found!!");
            }


            return changePluPriceLevel(transactionItemDto, priceLevel);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * No change when the line is already at that level. An open plu (IsOpenPlu) is left untouched
     * and reports false. Otherwise the line and its children are repriced and totals recalculated.
     */
    public boolean changePluPriceLevel(TransactionItemDto transactionItemDto, int priceLevel) {
        try {
            if (transactionItemDto.PriceLevel == priceLevel) {
                return true;
            }
            if(transactionItemDto.plu.IsOpenPlu) {
                return false;
            }

            changePluPriceLevelWithChildren(transactionItemDto, priceLevel);
            CalcTotal();

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Reprices plu and Addon lines for the new level, keeping their variations, then recomputes
     * discount children against the new Amount and recurses into plu and Addon children. A
     * discount larger than a plu line's new Amount throws inside and returns false after partial
     * changes.
     */
    private boolean changePluPriceLevelWithChildren(TransactionItemDto transactionItemDto, int priceLevel) {
        try {
            if (transactionItemDto.DataType == TransactionLineType.plu.getValue() || transactionItemDto.DataType == TransactionLineType.Addon.getValue()) {
                transactionItemDto.PriceLevel = priceLevel;
                // Price is fetched for the line's selected variation combination
                var price = transactionItemDto.plu.getPrice(priceLevel, transactionItemDto.SelectedVariationCombination);
                // Top-level recycled lines carry a negative price
                transactionItemDto.Price = transactionItemDto.plu.IsLinked && transactionItemDto.LineLink == 0 ? -Math.abs(price) : price;
                transactionItemDto.Amount = transactionItemDto.Price * transactionItemDto.Quantity;
                transactionItemDto.Amount = NumberUtils.FixAccuracy(transactionItemDto.Amount);
                transactionItemDto.Discount = 0;
            }

            if (transactionItemDto.LinkedLines != null) {

                for (TransactionItemDto linkedItem : transactionItemDto.LinkedLines) {
                    if (linkedItem.DataType == TransactionLineType.Discount.getValue()) {
                        Discount discount = discounts.stream().filter(d -> d.Random.equals(linkedItem.DataRandom)).findFirst().orElse(null);

                        // Recalculate for discount Amount
                        if (discount == null)
                            continue;

                        float amount = (discount.IsAmount ? linkedItem.Discount : transactionItemDto.Amount * (linkedItem.Discount / 100)) * -1;

                        boolean isDiscountValueGreaterThanLineVal = Math.abs(amount) > Math.abs(transactionItemDto.Amount);
                        if (isDiscountValueGreaterThanLineVal && transactionItemDto.DataType != TransactionLineType.Addon.getValue()) {
                            throw new Exception("value is greater than line total");
                        }
                        if (discount.IsAmount && transactionItemDto.DataType == TransactionLineType.Addon.getValue()) {
                            isDiscountValueGreaterThanLineVal = true;
                        }
                        amount = isDiscountValueGreaterThanLineVal ? 0 : amount;

                        linkedItem.Amount = amount;
                        linkedItem.Amount = NumberUtils.FixAccuracy(linkedItem.Amount);

                        transactionItemDto.Discount += linkedItem.Amount;
                    } else if (linkedItem.DataType == TransactionLineType.Addon.getValue() || linkedItem.DataType == TransactionLineType.plu.getValue()) {
                        changePluPriceLevelWithChildren(linkedItem, priceLevel);
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }



    /**
     * Locates the top-level line and refreshes its tax rates; false when the detail or line is
     * missing.
     */
    public boolean validatePluTax(int transactionNumber, int lineNumber) {
        try {

            TransactionDetailDto currentTransaction = this.transactionDto.CurrentTransactionDetail;

            if(transactionNumber != this.currentTransactionNumber)
                currentTransaction = this.transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

            if(currentTransaction == null)
                throw new Exception("Unable to change Plu Tax, Transaction not found!!");

            TransactionItemDto transactionItemDto = currentTransaction.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);

            if(transactionItemDto == null) {
                throw new Exception("Unable to change Plu Tax, Line not found!!");
            }


            return validatePluTax(transactionItemDto);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * TaxRate is refreshed recursively from GetTax, then totals are recalculated so any Tax lines
     * follow the new rates.
     */
    public boolean validatePluTax(TransactionItemDto transactionItemDto) {
        try {
            validatePluTaxWithChildren(transactionItemDto);
            CalcTotal();

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private boolean validatePluTaxWithChildren(TransactionItemDto transactionItemDto) {
        try {
            if (transactionItemDto.DataType == TransactionLineType.plu.getValue() || transactionItemDto.DataType == TransactionLineType.Addon.getValue()) {
                //Tax Rate is 0 if plu has no TAX
                transactionItemDto.TaxRate = GetTaxRate(transactionItemDto.plu);
            }

            if (transactionItemDto.LinkedLines != null) {

                for (TransactionItemDto linkedItem : transactionItemDto.LinkedLines) {
                    if (linkedItem.DataType == TransactionLineType.Addon.getValue() || linkedItem.DataType == TransactionLineType.plu.getValue()) {
                        validatePluTaxWithChildren(linkedItem);
                    }
                }
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Removes a top-level line of the current detail by LineNumber, together with its children;
     * returns true whether or not the line existed.
     */
    public boolean deletePluLine(int lineNumber) {
        try {

            TransactionItemDto transactionItemDto = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);


            if(transactionItemDto != null) {
                transactionDto.CurrentTransactionDetail.TransactionItems.remove(transactionItemDto);
                CalcTotal();
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Attaches a linked plu under the top-level line at the plu's delivery-type price and
     * QuantityPerItem 1.
     */
    public boolean addRecycledPlu(Plu plu, int lineNumber, List<VariationCombination> selectedVariationCombination) {
        return addRecycledPlu(plu, lineNumber, plu.getPrice(getPriceLevelBasedOnDeliveryType(), selectedVariationCombination), selectedVariationCombination);
    }

    /**
     * The Float named lineLink is the price stored on the child line.
     */
    public boolean addRecycledPlu(Plu plu, int lineNumber, Float lineLink, List<VariationCombination> selectedVariationCombination) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to add recycled-plu, Plu not found!!");
            }

            return addRecycledPlu(plu, pluLine, lineLink, 1, selectedVariationCombination);
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean addRecycledPlu(Plu plu, int lineNumber, int quantityPerItem, List<VariationCombination> selectedVariationCombination) {
        return addRecycledPlu(plu, lineNumber, plu.getPrice(getPriceLevelBasedOnDeliveryType(), selectedVariationCombination), quantityPerItem, selectedVariationCombination);
    }

    public boolean addRecycledPlu(Plu plu, int lineNumber, Float lineLink, int quantityPerItem, List<VariationCombination> selectedVariationCombination) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to add recycled-plu, Plu not found!!");
            }

            return addRecycledPlu(plu, pluLine, lineLink, quantityPerItem, selectedVariationCombination);
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean addRecycledPlu(Plu plu, TransactionItemDto pluLine, Float lineLink, List<VariationCombination> selectedVariationCombination) {
        return addRecycledPlu(plu, pluLine, lineLink, 1, selectedVariationCombination);
    }

    /**
     * Adds or updates a linked plu child of pluLine. A child with the same product and the given
     * price is updated in place, otherwise a new one is created. Its quantity follows the parent:
     * parent quantity 3 with quantityPerItem 2 gives 6 and Amount 6 times the price. False on any
     * failure, including a parent whose LinkedLines is null.
     */
    public boolean addRecycledPlu(Plu plu, TransactionItemDto pluLine, Float lineLink, int quantityPerItem, List<VariationCombination> selectedVariationCombination) {
        try {

            TransactionItemDto linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.DataRandom.equals(plu.Random) && w.Price == lineLink).findFirst().orElse(null);

            boolean needToAdd = false;
            if(linkedItem == null)
            {
                needToAdd = true;
                linkedItem = InitNewLine(currentTransactionNumber, TransactionLineType.plu, plu.Random);
            }

            // LineLink ties the child to the parent's LineNumber; it is set again even for an
            // existing child.
            linkedItem.LineLink = pluLine.LineNumber;
            linkedItem.TaxRate = GetTaxRate(plu);
            linkedItem.Price = lineLink;
            linkedItem.PriceLevel = getPriceLevelBasedOnDeliveryType();
            linkedItem.QuantityPerItem = quantityPerItem;
            // The child's quantity is always derived from the parent, so later parent changes
            // rescale it through updateRecycledChildrenQuantity or changePluQuantityWithChildren.
            linkedItem.Quantity = pluLine.Quantity * linkedItem.QuantityPerItem;
            linkedItem.Amount = linkedItem.Price * linkedItem.Quantity;
            linkedItem.Amount = NumberUtils.FixAccuracy(linkedItem.Amount);

            linkedItem.plu = plu;

            if(selectedVariationCombination != null && selectedVariationCombination.size() > 0 && plu.isMatchVariationCombination(selectedVariationCombination)) {
                linkedItem.SelectedVariationCombination = selectedVariationCombination;
            }

            if(needToAdd)
                pluLine.LinkedLines.add(linkedItem);

            CalcTotal();

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean deleteRecycledPlu(Plu plu, int lineNumber) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to delete recycled-plu, Plu not found!!");
            }

            return deleteRecycledPlu(plu, pluLine);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Removes the first linked plu child with that product, whatever its price; true even when
     * none was found.
     */
    public boolean deleteRecycledPlu(Plu plu, TransactionItemDto pluLine) {
        try {

            TransactionItemDto linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.DataRandom.equals(plu.Random)).findFirst().orElse(null);

            if(linkedItem != null) {
                pluLine.LinkedLines.remove(linkedItem);
                CalcTotal();
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Free-text modifiers share the random "OPEN_MODIFIER" and keep their text in Link1.
     */
    public boolean addModifier(String modifierText,  int lineNumber) {
        Modifier modifier = new Modifier();
        modifier.Random = "OPEN_MODIFIER";
        modifier.Name = modifierText;

        return addModifier(modifier, lineNumber);
    }

    public boolean addModifier(Modifier modifier, int lineNumber) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to add Modifier, Plu not found!!");
            }

            return addModifier(modifier, pluLine);
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean addModifier(String modifierText, TransactionItemDto pluLine) {
        Modifier modifier = new Modifier();
        modifier.Random = "OPEN_MODIFIER";
        modifier.Name = modifierText;

        return addModifier(modifier, pluLine);
    }

    /**
     * A named modifier can appear only once per line, and a repeat returns false; open modifiers
     * are never treated as repeats, so several texts can be attached. The modifier line carries no
     * amounts, yet CalcTotal still runs.
     */
    public boolean addModifier(Modifier modifier, TransactionItemDto pluLine) {
        try {

            TransactionItemDto modifierItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Modifier.getValue() && w.DataRandom.equals(modifier.Random) && !w.DataRandom.equals("OPEN_MODIFIER")).findFirst().orElse(null);

            if(modifierItem != null)
                return false;


            modifierItem = InitNewLine(currentTransactionNumber, TransactionLineType.Modifier, modifier.Random);

            modifierItem.LineLink = pluLine.LineNumber;
            // Only open modifiers store text in Link1, which is what AreMatched and deleteModifier
            // compare for them.
            if(modifier.Random.equals("OPEN_MODIFIER"))
                modifierItem.Link1 = modifier.Name;
            modifierItem.modifier = modifier;

            pluLine.LinkedLines.add(modifierItem);

            CalcTotal();

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    public boolean deleteModifier(Modifier modifier, int lineNumber) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to delete Modifier, Plu not found!!");
            }

            return deleteModifier(modifier, pluLine);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Open modifiers are found by their text in Link1, named ones by random, and the first match
     * is removed; true even when nothing matched.
     */
    public boolean deleteModifier(Modifier modifier, TransactionItemDto pluLine) {
        try {
            TransactionItemDto linkedItem = null;
            if(modifier.Random.equals("OPEN_MODIFIER")) {
                linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Modifier.getValue() && w.DataRandom.equals(modifier.Random) && w.Link1.equals(modifier.Name)).findFirst().orElse(null);
            }
            else{
                linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Modifier.getValue() && w.DataRandom.equals(modifier.Random)).findFirst().orElse(null);
            }

            if(linkedItem != null) {
                pluLine.LinkedLines.remove(linkedItem);
                CalcTotal();
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    public boolean addIngredient(IngredientExtended ingredient, int lineNumber) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to add Ingredient, Plu not found!!");
            }

            return addIngredient(ingredient, pluLine);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * One ingredient line per modifier random; a repeat returns false. Link1 takes the
     * ingredient's ModifierPrefix.
     */
    public boolean addIngredient(IngredientExtended ingredient, TransactionItemDto pluLine) {
        try {

            TransactionItemDto ingredientItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Ingredient.getValue() && w.DataRandom.equals(ingredient.modifier.Random)).findFirst().orElse(null);

            if(ingredientItem != null)
                return false;


            ingredientItem = InitNewLine(currentTransactionNumber, TransactionLineType.Ingredient, ingredient.modifier.Random);

            ingredientItem.LineLink = pluLine.LineNumber;
            ingredientItem.Link1 = ingredient.ingredient.ModifierPrefix;
            ingredientItem.modifier = ingredient.modifier;
            ingredientItem.ingredientExtended = ingredient;

            pluLine.LinkedLines.add(ingredientItem);

            CalcTotal();

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    public boolean deleteIngredient(IngredientExtended ingredient, int lineNumber) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to delete Ingredient, Plu not found!!");
            }

            return deleteIngredient(ingredient, pluLine);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Removes the first ingredient child whose modifier random matches; true even when none was
     * found.
     */
    public boolean deleteIngredient(IngredientExtended ingredient, TransactionItemDto pluLine) {
        try {
            TransactionItemDto linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Ingredient.getValue() && w.DataRandom.equals(ingredient.modifier.Random)).findFirst().orElse(null);

            if(linkedItem != null) {
                pluLine.LinkedLines.remove(linkedItem);
                CalcTotal();
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    /**
     * Addon at the plu's delivery-type price with QuantityPerItem 1.
     */
    public boolean addAddon(Plu plu, int lineNumber, List<VariationCombination> selectedVariationCombination) {
        return addAddon(plu, lineNumber, plu.getPrice(getPriceLevelBasedOnDeliveryType(), selectedVariationCombination), selectedVariationCombination);
    }

    public boolean addAddon(Plu plu, int lineNumber, Float lineLink, List<VariationCombination> selectedVariationCombination) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to add Addon, Plu not found!!");
            }

            return addAddon(plu, pluLine, lineLink, 1, selectedVariationCombination);
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean addAddon(Plu plu, int lineNumber, int quantityPerItem, List<VariationCombination> selectedVariationCombination) {
        return addAddon(plu, lineNumber, plu.getPrice(getPriceLevelBasedOnDeliveryType(), selectedVariationCombination), quantityPerItem, selectedVariationCombination);
    }

    public boolean addAddon(Plu plu, int lineNumber, Float lineLink, int quantityPerItem, List<VariationCombination> selectedVariationCombination) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to add Addon, Plu not found!!");
            }

            return addAddon(plu, pluLine, lineLink, quantityPerItem, selectedVariationCombination);
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean addAddon(Plu plu, TransactionItemDto pluLine, Float lineLink, List<VariationCombination> selectedVariationCombination) {
        return addAddon(plu, pluLine, lineLink, 1, selectedVariationCombination);
    }

    /**
     * Same add-or-update pattern as addRecycledPlu, with the Addon type. Afterwards the addon
     * inherits the parent's discount: its own item discounts are removed first, so the duplicate
     * check in addDiscountPerLine does not refuse it, and the parent's first Discount child is
     * applied with its stored value. Example: a parent with a fixed 10% discount and an addon of
     * Amount 5 gives the addon a discount of 5 * 10 / 100 = 0.5, negated, before RoundToNearest.
     */
    public boolean addAddon(Plu plu, TransactionItemDto pluLine, Float lineLink, int quantityPerItem, List<VariationCombination> selectedVariationCombination) {
        try {

            // An addon is identified by product and price, so the same product at a different
            // price becomes a second addon.
            TransactionItemDto linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Addon.getValue() && w.DataRandom.equals(plu.Random) && w.Price == lineLink).findFirst().orElse(null);

            boolean needToAdd = false;
            if(linkedItem == null)
            {
                needToAdd = true;
                linkedItem = InitNewLine(currentTransactionNumber, TransactionLineType.Addon, plu.Random);
            }

            linkedItem.LineLink = pluLine.LineNumber;
            linkedItem.TaxRate = GetTaxRate(plu);
            linkedItem.Price = lineLink;
            linkedItem.PriceLevel = getPriceLevelBasedOnDeliveryType();
            linkedItem.QuantityPerItem = quantityPerItem;
            linkedItem.Quantity = pluLine.Quantity * linkedItem.QuantityPerItem;
            linkedItem.Amount = linkedItem.Price * linkedItem.Quantity;
            linkedItem.Amount = NumberUtils.FixAccuracy(linkedItem.Amount);

            linkedItem.plu = plu;
            if(selectedVariationCombination != null && selectedVariationCombination.size() > 0 && plu.isMatchVariationCombination(selectedVariationCombination)) {
                linkedItem.SelectedVariationCombination = selectedVariationCombination;
            }

            if(needToAdd)
                pluLine.LinkedLines.add(linkedItem);


            // If parentLine has Discount, Discount also will be applied to new Addon,
            TransactionItemDto discountLine = pluLine.LinkedLines.stream().filter(w -> w.DataType == TransactionLineType.Discount.getValue()).findFirst().orElse(null);
            if (discountLine != null) {
                deleteDiscountChildren(linkedItem, DiscountType.Item);
                addDiscountPerLine(discountLine.discount, discountLine.Discount, linkedItem);
            }

            CalcTotal();

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }

    public boolean deleteAddon(Plu plu, int lineNumber) {
        try {

            TransactionItemDto pluLine = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue() && w.LineNumber == lineNumber).findFirst().orElse(null);

            if(pluLine == null) {
                throw new Exception("Unable to delete Addon, Plu not found!!");
            }

            return deleteAddon(plu, pluLine);
        }

        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Removes the first Addon child with that product regardless of price; true even when none was
     * found.
     */
    public boolean deleteAddon(Plu plu, TransactionItemDto pluLine) {
        try {
            TransactionItemDto linkedItem = pluLine.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Addon.getValue() && w.DataRandom.equals(plu.Random)).findFirst().orElse(null);

            if(linkedItem != null) {
                pluLine.LinkedLines.remove(linkedItem);
                CalcTotal();
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    /**
     * Percentage discounts and calls without an open amount use the configured Fixed value;
     * otherwise the given open amount replaces it.
     */
    private static float fixedAmountFor(Discount discount, Float fixedDiscountAmount) {
        return (discount.IsPercentage || fixedDiscountAmount == null) ? discount.Fixed : fixedDiscountAmount;
    }

    /**
     * Signed discount amount for a line, opposite in sign to a positive Amount. A fixed 10% on
     * Amount 50 gives -5; a fixed amount 3 gives -3 on a positive line and +3 on a negative one;
     * an open 20% on 50 gives -10; an open amount 4 gives -4. Percentage results take their sign
     * from Amount directly. The open cases need a non-null openDiscountAmount.
     */
    private float CalcDiscountAmount(Discount discount, final Float openDiscountAmount, final TransactionItemDto parentLine) throws Exception {
        float amount = 0;
        boolean isLineValNegative = parentLine.Amount < 0;
        if (discount.IsFixed) {
            if (discount.IsPercentage) {
                amount = parentLine.Amount * (discount.Fixed / 100) * -1;
            } else {
                // fixedAmountFor lets a non-percentage fixed discount take an open amount passed
                // by the caller, which applyDiscountOnOldPlu uses to pass a scaled share.
                amount = fixedAmountFor(discount, openDiscountAmount) * (isLineValNegative ? 1 : -1);
            }
        } else {
            if (discount.IsPercentage) {
                amount = parentLine.Amount * (openDiscountAmount / 100) * -1;
            } else {
                amount = openDiscountAmount * (isLineValNegative ? 1 : -1);
            }
        }
        amount = NumberUtils.FixAccuracy(amount);
        return amount;
    }

    /**
     * Open discounts need a non-zero Max that is not below the open amount; otherwise this throws.
     * The method returns true or throws.
     */
    private boolean validateDiscount(Discount discount, Float openDiscountAmount) throws Exception {
        if(discount.IsOpen) {
            if(discount.Max == 0 || discount.Max < openDiscountAmount) {
                throw new Exception("Value is above maximum value");
            }
        }
        return true;
    }

    /**
     * Attaches one discount to one line. An over-maximum open amount returns false quietly, as
     * does the same discount already on the line. A discount bigger than a non-addon line's Amount
     * throws, while on an addon it, and any amount discount, becomes 0. The Discount line keeps
     * the configured value in Discount for later recalculation, and its signed Amount is added to
     * the parent's Discount.
     */
    private boolean addDiscountPerLine(Discount discount,  Float openDiscountAmount, final TransactionItemDto parentLine) throws Exception {
        float amount = 0;

        if(discount.IsOpen) {
            if(discount.Max == 0 || discount.Max < openDiscountAmount) {
                return false;
            }
        }

        // One line per discount random on a parent; a second application of the same discount
        // returns false.
        TransactionItemDto discountLine = parentLine.LinkedLines.stream().filter(w -> w.DataType == TransactionLineType.Discount.getValue() && w.DataRandom.equals(discount.Random)).findFirst().orElse(null);
        if (discountLine != null) {
            return false;
        }

        amount = CalcDiscountAmount(discount, openDiscountAmount, parentLine);

        // Magnitudes are compared so the check works for negative lines too: a discount of 12 on a
        // line of -10 is refused.
        boolean isDiscountValueGreaterThanLineVal = Math.abs(amount) > Math.abs(parentLine.Amount);
        if(isDiscountValueGreaterThanLineVal && parentLine.DataType != TransactionLineType.Addon.getValue()){
            throw new Exception("value is greater than line total");
        }
        if(discount.IsAmount && parentLine.DataType == TransactionLineType.Addon.getValue()) {
            isDiscountValueGreaterThanLineVal = true;
        }
        amount = isDiscountValueGreaterThanLineVal ? 0 : amount;

        // Numbering follows the parent's detail, so a discount on an old line continues that old
        // detail's numbering.
        discountLine = InitNewLine(parentLine.TransactionNumber, TransactionLineType.Discount, discount.Random);

        discountLine.LineLink = parentLine.LineNumber;
        // The stored value is what the recalculating methods read back: a fixed amount or
        // percentage, or the open amount.
        discountLine.Discount = discount.IsFixed ? fixedAmountFor(discount, openDiscountAmount) : openDiscountAmount;
        discountLine.Amount = amount;
        discountLine.Amount = NumberUtils.FixAccuracy(discountLine.Amount);
        // FixAccuracy first trims float noise, then RoundToNearest gives the stored amount.
        discountLine.Amount = NumberUtils.RoundToNearest(discountLine.Amount);

        parentLine.Discount += discountLine.Amount;
        discountLine.discount = discount;

        parentLine.LinkedLines.add(discountLine);

        CalcTotal();

        return true;
    }

    /**
     * Applies to a top-level line of the current or an old detail; a Correction is resolved to its
     * plu child. When the main line accepts the discount, each direct Addon child gets it too, and
     * an addon's refusal is ignored. Returns true unless something throws.
     */
    private boolean addDiscount(Discount discount,  Float openDiscountAmount, int transactionNumber, int lineNumber) throws Exception {
        TransactionDetailDto currentTransaction = transactionDto.CurrentTransactionDetail;

        if(transactionNumber != currentTransactionNumber)
            currentTransaction = transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

        if(currentTransaction == null)
            throw new Exception("Unable to add Discount, Transaction not found!!");

        TransactionItemDto currentItem = currentTransaction.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);

        if(currentItem == null) {
            throw new Exception("Unable to add Discount, Line not found!!");
        }

        // A Correction carries no amounts of its own, so the discount goes on its plu child.
        if(currentItem.DataType == TransactionLineType.Correction.getValue())
            currentItem = currentItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);


        if(addDiscountPerLine(discount, openDiscountAmount, currentItem))
        {
            for (TransactionItemDto addChild : currentItem.LinkedLines) {
                if(addChild.DataType == TransactionLineType.Addon.getValue())
                {
                    addDiscountPerLine(discount, openDiscountAmount, addChild);
                }
            }
        }

        return true;
    }

    /**
     * Same as the number-based overload, for a line already in hand.
     */
    private boolean addDiscount(Discount discount,  Float openDiscountAmount, TransactionItemDto currentItem) throws Exception {

        if(currentItem.DataType == TransactionLineType.Correction.getValue())
            currentItem = currentItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);


        if(addDiscountPerLine(discount, openDiscountAmount, currentItem))
        {
            for (TransactionItemDto addChild : currentItem.LinkedLines) {
                if(addChild.DataType == TransactionLineType.Addon.getValue())
                {
                    addDiscountPerLine(discount, openDiscountAmount, addChild);
                }
            }
        }

        return true;
    }

    /**
     * Locates the line and removes its discounts of the given type; any failure is printed and
     * rethrown wrapped.
     */
    public boolean deleteDiscount(int transactionNumber, int lineNumber, DiscountType discountType) throws Exception {
        try {
            TransactionDetailDto currentTransaction = transactionDto.CurrentTransactionDetail;

            if(transactionNumber != currentTransactionNumber)
                currentTransaction = transactionDto.OldTransactionDetails.stream().filter(w-> w.TransactionNumber == transactionNumber).findFirst().orElse(null);

            if(currentTransaction == null)
                throw new Exception("Unable to delete Discount, Transaction not found!!");

            TransactionItemDto transactionItemDto = currentTransaction.TransactionItems.stream().filter(w-> w.LineNumber == lineNumber).findFirst().orElse(null);

            if(transactionItemDto == null) {
                throw new Exception("Unable to delete Discount, Line not found!!");
            }

            return deleteDiscount(transactionItemDto,discountType);

        }

        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new Exception("Unable to delete discount method(deleteDiscount)" , ex);
        }
    }

    /**
     * A Correction is resolved to its plu child first; removal then covers the line and,
     * recursively, its Addon children, followed by CalcTotal.
     */
    public boolean deleteDiscount(TransactionItemDto transactionItem, DiscountType discountType) throws Exception {
        try {

            if(transactionItem.DataType == TransactionLineType.Correction.getValue())
                transactionItem = transactionItem.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);

            deleteDiscountChildren(transactionItem,discountType);
            CalcTotal();

            return true;

        }

        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new Exception("Unable to delete discount method(deleteDiscount)" , ex);
        }
    }

    /**
     * Removes Discount children of the requested kind and subtracts their amounts from the
     * parent's Discount, then recurses into Addon children. All removes every Discount child
     * regardless of its flags.
     */
    private boolean deleteDiscountChildren(TransactionItemDto parentTransactionItem, DiscountType discountType) throws Exception {
        try
        {
            List<TransactionItemDto> lineToRemove = new ArrayList<>();

            if(parentTransactionItem.LinkedLines != null)
            {
                for (TransactionItemDto child : parentTransactionItem.LinkedLines) {
                    // Each removed child's Amount leaves the parent's Discount, so the remaining
                    // discounts still add up.
                    if(child.DataType == TransactionLineType.Discount.getValue())
                    {
                        switch (discountType)
                        {
                            case SecondTransaction:
                                if(child.discount.Is2ndTransaction)
                                {
                                    lineToRemove.add(child);
                                    parentTransactionItem.Discount -= child.Amount;
                                }
                                break;
                            case Transaction:
                                if(child.discount.IsTransaction)
                                {
                                    lineToRemove.add(child);
                                    parentTransactionItem.Discount -= child.Amount;
                                }
                                break;
                            case Item:
                                if(child.discount.IsItem)
                                {
                                    lineToRemove.add(child);
                                    parentTransactionItem.Discount -= child.Amount;
                                }
                                break;
                            case All: {
                                lineToRemove.add(child);
                                parentTransactionItem.Discount -= child.Amount;
                                break;
                            }
                            default: { ; }
                        }
                    }
                    else if(child.DataType == TransactionLineType.Addon.getValue())
                    {
                        deleteDiscountChildren(child, discountType);
                    }
                }
            }

            // Matches are removed after the loop so the list is not modified while it is being
            // iterated.
            if(lineToRemove.size() > 0)
                parentTransactionItem.LinkedLines.removeAll(lineToRemove);

            return true;
        }
        catch( Exception ex)
        {
            ex.printStackTrace();
            throw new Exception("Unable to delete discount method(deleteDiscountChildren)" , ex);
        }
    }

    // Recycled (deposit / linked) lines must not be discounted.
    private boolean isRecycledLine(TransactionItemDto line) {
        // A null line, or a line without a plu, counts as not recycled.
        return line != null && line.plu != null && line.plu.IsLinked;
    }

    // Resolves the plain PLU line a discount target points at, reaching through a correction
    // wrapper. Returns null when there is no plain PLU line to inspect.
    private TransactionItemDto resolvePluLine(TransactionItemDto line) {
        if (line == null) return null;
        if (line.DataType == TransactionLineType.Correction.getValue()) {
            return line.LinkedLines.stream()
                    .filter(w -> w.DataType == TransactionLineType.plu.getValue())
                    .findFirst().orElse(null);
        }
        return line;
    }

    // Why an individual (item-level) discount cannot be applied to a line.
    public enum ItemDiscountEligibility {
        ALLOWED,
        NOT_ALLOWED_ON_PLU,
        DEPOSIT_LINE
    }

    // Resolves the item-level discount eligibility of a line: the line stays eligible only when
    // it is a normal PLU whose plu allows discounts.
    public ItemDiscountEligibility getItemDiscountEligibility(TransactionItemDto line) {
        // Deposit lines are checked first, so a deposit whose plu also refuses discounts reports
        // DEPOSIT_LINE. A null line or a line without a plu is ALLOWED.
        TransactionItemDto pluLine = resolvePluLine(line);
        if (isRecycledLine(pluLine)) {
            return ItemDiscountEligibility.DEPOSIT_LINE;
        }
        if (pluLine != null && pluLine.plu != null && !pluLine.plu.IsDiscountAllowed) {
            return ItemDiscountEligibility.NOT_ALLOWED_ON_PLU;
        }
        return ItemDiscountEligibility.ALLOWED;
    }

    private boolean isDiscountAllowedOnLine(TransactionItemDto line) {
        return getItemDiscountEligibility(line) == ItemDiscountEligibility.ALLOWED;
    }

    /**
     * Enforces the plu's IsDiscountAllowed flag.
     */
    public boolean applyDiscount(Discount discount, Float openDiscountAmount, int lineNumber) throws Exception {
        return applyDiscount(discount, openDiscountAmount, lineNumber, true);
    }

    // enforcePluDiscountFlag=false bypasses the IsDiscountAllowed gate; the recycled/deposit
    // gate stays on.
    public boolean applyDiscount(Discount discount, Float openDiscountAmount, int lineNumber, boolean enforcePluDiscountFlag) throws Exception {
        // Replaces the item discount of a top-level current line; a null discount only removes the
        // existing one. Recycled lines are refused even for removal. The old item discounts are
        // removed before the new one is added, so an exception while adding leaves the line
        // without an item discount and propagates.
        if (discount != null && !validateDiscount(discount, openDiscountAmount)) {
            return false;
        }
        TransactionItemDto line = getLineFromCurrent(lineNumber);
        if (isRecycledLine(line)) {
            return false;
        }
        if (discount != null && enforcePluDiscountFlag && !isDiscountAllowedOnLine(line)) {
            return false;
        }
        deleteDiscount(currentTransactionNumber, lineNumber, DiscountType.Item);
        // addDiscount also applies the discount to the line's addons.
        if (discount != null) addDiscount(discount, openDiscountAmount, currentTransactionNumber, lineNumber);

        return true;
    }

    public boolean applyDiscount(Discount discount, Float openDiscountAmount, TransactionItemDto transactionItem) throws Exception {
        return applyDiscount(discount, openDiscountAmount, transactionItem, true);
    }

    public boolean applyDiscount(Discount discount, Float openDiscountAmount, TransactionItemDto transactionItem, boolean enforcePluDiscountFlag) throws Exception {
        return applyDiscount(discount, openDiscountAmount, transactionItem, DiscountType.Item, enforcePluDiscountFlag);
    }

    /**
     * Like the number-based form but for a line in hand, replacing discounts of the chosen type; a
     * Correction is resolved to its plu child for the deposit check.
     */
    public boolean applyDiscount(Discount discount, Float openDiscountAmount, TransactionItemDto transactionItem, DiscountType discountType, boolean enforcePluDiscountFlag) throws Exception {
        if (discount != null && !validateDiscount(discount, openDiscountAmount)) {
            return false;
        }
        if (isRecycledLine(resolvePluLine(transactionItem))) {
            return false;
        }
        if (discount != null && enforcePluDiscountFlag && !isDiscountAllowedOnLine(transactionItem)) {
            return false;
        }
        // Removal happens before adding, so applying the same discount twice does not trip the
        // duplicate check in addDiscountPerLine.
        deleteDiscount(transactionItem, discountType);
        if (discount != null) addDiscount(discount, openDiscountAmount, transactionItem);

        return true;
    }

    /**
     * Enforces the plu flag by default.
     */
    public boolean applyTransactionDiscount(Discount discount, Float openDiscountAmount, DiscountType discountType) throws Exception {
        return applyTransactionDiscount(discount, openDiscountAmount, discountType, true);
    }

    // The lines a transaction-level discount is applied to: PLU and correction lines, with
    // recycled (deposit) lines excluded.
    private List<TransactionItemDto> getTransactionDiscountCandidates(TransactionDetailDto transactionDetail) {
        // A missing detail or item list gives an empty list.
        if (transactionDetail == null || transactionDetail.TransactionItems == null) {
            return new ArrayList<>();
        }
        return transactionDetail.TransactionItems.stream()
                .filter(w -> (w.DataType == TransactionLineType.Correction.getValue() || w.DataType == TransactionLineType.plu.getValue()) && !isRecycledLine(w))
                .collect(Collectors.toList());
    }

    // True when any line the transaction discount would touch refuses discounts on its plu.
    public boolean hasLinesThatRefuseDiscount() {
        // Old details and the current one are scanned in that order, and the first refusing line
        // ends the scan.
        List<TransactionDetailDto> details = new ArrayList<>();
        if (transactionDto.OldTransactionDetails != null) {
            details.addAll(transactionDto.OldTransactionDetails);
        }
        details.add(transactionDto.CurrentTransactionDetail);

        for (TransactionDetailDto td : details) {
            for (TransactionItemDto line : getTransactionDiscountCandidates(td)) {
                if (getItemDiscountEligibility(line) == ItemDiscountEligibility.NOT_ALLOWED_ON_PLU) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies or removes a Transaction or SecondTransaction discount on every candidate line in
     * old details and then the current detail; Item and All are refused with false. Each line
     * first loses its discounts of this type, then receives the new one through addDiscount, which
     * also covers its addons. An exception from one line stops the loop and leaves earlier lines
     * already changed.
     */
    public boolean applyTransactionDiscount(Discount discount, Float openDiscountAmount, DiscountType discountType, boolean enforcePluDiscountFlag) throws Exception {
        if (discount != null && !validateDiscount(discount, openDiscountAmount)) {
            return false;
        }
        if (discountType == DiscountType.All || discountType == DiscountType.Item) {
            return false;
        }

        boolean appliedToAnyLine = false;

        if (transactionDto.OldTransactionDetails != null) {
            for (TransactionDetailDto td : transactionDto.OldTransactionDetails) {
                for (TransactionItemDto line : getTransactionDiscountCandidates(td)) {
                    // When the flag is on a discount is only applied where the plu allows,
                    // so a refused line is left completely untouched.
                    if (discount != null && enforcePluDiscountFlag && !isDiscountAllowedOnLine(line)) {
                        continue;
                    }
                    // Candidates are top-level lines, so their own transaction number and
                    // LineNumber locate them again in their detail.
                    deleteDiscount(line.TransactionNumber, line.LineNumber, discountType);
                    if (discount != null) addDiscount(discount, openDiscountAmount, line.TransactionNumber, line.LineNumber);
                    appliedToAnyLine = true;
                }
            }
        }

        if (transactionDto.CurrentTransactionDetail != null && transactionDto.CurrentTransactionDetail.TransactionItems != null) {
            for (TransactionItemDto line : getTransactionDiscountCandidates(transactionDto.CurrentTransactionDetail)) {
                if (discount != null && enforcePluDiscountFlag && !isDiscountAllowedOnLine(line)) {
                    continue;
                }
                deleteDiscount(line.TransactionNumber, line.LineNumber, discountType);
                if (discount != null) addDiscount(discount, openDiscountAmount, line.TransactionNumber, line.LineNumber);
                appliedToAnyLine = true;
            }
        }

        // When applying (discount != null) but no discountable line was found, report failure.
        // Removal (discount == null) is treated as success whether or not anything was removed.
        return discount == null || appliedToAnyLine;
    }

    /**
     * Enforces the plu flag by default.
     */
    public boolean applyDiscountOnOldPlu(Discount discount, Float openDiscountAmount, TransactionItemDto transactionItem, boolean deleteOnly) throws Exception {
        return applyDiscountOnOldPlu(discount, openDiscountAmount, transactionItem, deleteOnly, true);
    }

    /**
     * Sets or removes the item discount on every posted instance of a merged line. transactionItem
     * must be a top-level, non-recycled plu. Related lines are the matching plu lines in old
     * details, old corrections whose plu child matches, and any pending correction in the current
     * detail. Each related line first loses its item discounts; unless deleteOnly is set or
     * discount is null, the discount is added again. Afterwards totals are recalculated and the
     * old-details flag is set.
     */
    public boolean applyDiscountOnOldPlu(Discount discount, Float openDiscountAmount, TransactionItemDto transactionItem, boolean deleteOnly, boolean enforcePluDiscountFlag) throws Exception {
        if (transactionItem == null) {
            return false;
        }
        if (transactionItem.DataType != TransactionLineType.plu.getValue()) {
            return false;
        }
        if (transactionItem.LineLink != 0) {
            return false;
        }
        if (isRecycledLine(transactionItem)) {
            return false;
        }
        if (discount != null && !deleteOnly && enforcePluDiscountFlag && !isDiscountAllowedOnLine(transactionItem)) {
            return false;
        }
        if (discount != null && !deleteOnly && !validateDiscount(discount, openDiscountAmount)) {
            return false;
        }

        List<TransactionItemDto> relatedPlus = new ArrayList<>(); //Correction and Plu lines

        if (transactionDto.OldTransactionDetails != null) {
            for (TransactionDetailDto tL : transactionDto.OldTransactionDetails) {
                for (TransactionItemDto rTL : tL.TransactionItems.stream().filter(w -> (w.DataType == TransactionLineType.Correction.getValue() || w.DataType == TransactionLineType.plu.getValue())).collect(Collectors.toList())) {
                    if (rTL.DataType == TransactionLineType.plu.getValue()) {
                        // Same product and price are checked first, then AreMatched compares
                        // children.
                        if (rTL.DataRandom.equals(transactionItem.DataRandom) && rTL.Price == transactionItem.Price && AreMatched(transactionItem, rTL)) {
                            relatedPlus.add(rTL);
                        }
                    } else if (rTL.DataType == TransactionLineType.Correction.getValue()) {
                        TransactionItemDto rTCL = rTL.LinkedLines.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue() && w.DataRandom.equals(transactionItem.DataRandom) && w.Price == transactionItem.Price).findFirst().orElse(null);
                        if (rTCL != null && AreMatched(transactionItem, rTCL)) {
                            relatedPlus.add(rTL);
                        }
                    }
                }
            }
        }

        // A correction not yet moved to an old detail is included so it carries the same discount
        // as the lines it corrects.
        TransactionItemDto correctionLine = findPendingCorrection(transactionItem);
        if (correctionLine != null) {
            relatedPlus.add(correctionLine);
        }

        //when manual discount, fixed amount is only for 1 item. If 3 items same line, fixed amount will be 3x.
        float quantity = 0;
        // Only plu lines add to the quantity and correction lines are left out. Example: old lines
        // of 2 and 1 give 3.
        for (var rTL : relatedPlus) {
            if (rTL.DataType == TransactionLineType.plu.getValue()){
                quantity += rTL.Quantity;
            }
        }

        for (var rTL : relatedPlus) {

            // Removal runs for every related line, including when only deleting.
            deleteDiscount(rTL.TransactionNumber, rTL.LineNumber, DiscountType.Item);
            if (discount == null || deleteOnly) {
                continue;
            }

            Float quantityAdjustedOpenDiscountAmount = null;
            // For corrections a non-percentage discount is scaled to the corrected share: a fixed
            // 6 with a correction of -1 against quantity 3 becomes 6 * 1 / 3 = 2. A percentage
            // already scales with the line's Amount, and plu lines get the amount unchanged.
            if (rTL.DataType == TransactionLineType.Correction.getValue() && !discount.IsPercentage) {
                quantityAdjustedOpenDiscountAmount = fixedAmountFor(discount, openDiscountAmount);
                // The first linked line of a correction is its plu.
                TransactionItemDto correctionPluLine = rTL.LinkedLines.get(0);
                quantityAdjustedOpenDiscountAmount =  NumberUtils.FixAccuracy(quantityAdjustedOpenDiscountAmount * Math.abs(correctionPluLine.Quantity) / quantity);
            } else {
                quantityAdjustedOpenDiscountAmount = openDiscountAmount;
            }
            addDiscount(discount, quantityAdjustedOpenDiscountAmount, rTL.TransactionNumber, rTL.LineNumber);
        }

        CalcTotal();

        setOldTransactionsChanged(true);

        return true;
    }

    /**
     * Reverses stacked discounts to estimate the undiscounted price. Percentages from all three
     * discounts are added rather than compounded, and fixed amounts are added to the price: base =
     * (price + fixed) / (1 - percentage). Example: price 72 with 10% item and 10% transaction
     * discounts gives 72 / 0.8 = 90; price 45 with a fixed 5 and 10% gives 50 / 0.9 before
     * RoundToNearest. Open discounts read their open amount, which must then be non-null.
     */
    public float calcPriceBeforeDiscount(float price, Discount itemDiscount, Float itemDiscountOpenAmount,
                                         Discount transactionDiscount, Float transactionDiscountOpenAmount,
                                         Discount transaction2ndDiscount, Float transaction2ndDiscountOpenAmount){

        float percentage = 0f;
        float fixed = 0f;

        if(itemDiscount != null){
            if(itemDiscount.IsFixed){
                if(itemDiscount.IsPercentage)
                {
                    percentage += itemDiscount.Fixed / 100;
                }
                else{
                    fixed += itemDiscount.Fixed;
                }
            }
            else{
                if(itemDiscount.IsPercentage)
                {
                    percentage += itemDiscountOpenAmount  / 100;
                }
                else{
                    fixed += itemDiscountOpenAmount;
                }
            }
        }

        if(transactionDiscount != null){
            if(transactionDiscount.IsFixed){
                if(transactionDiscount.IsPercentage)
                {
                    percentage += transactionDiscount.Fixed / 100;
                }
                else{
                    fixed += transactionDiscount.Fixed;
                }
            }
            else{
                if(transactionDiscount.IsPercentage)
                {
                    percentage += transactionDiscountOpenAmount  / 100;
                }
                else{
                    fixed += transactionDiscountOpenAmount;
                }
            }
        }

        if(transaction2ndDiscount != null){
            if(transaction2ndDiscount.IsFixed) {
                if (transaction2ndDiscount.IsPercentage) {
                    percentage += transaction2ndDiscount.Fixed / 100;
                } else {
                    fixed += transaction2ndDiscount.Fixed;
                }
            }
            else {
                if(transaction2ndDiscount.IsPercentage)
                {
                    percentage += transaction2ndDiscountOpenAmount / 100;
                }
                else{
                    fixed += transaction2ndDiscountOpenAmount;
                }
            }
        }

        float basePrice = NumberUtils.FixAccuracy(price + fixed);
        // The division applies all percentages at once; a total percentage of 1 would divide by
        // zero.
        basePrice = NumberUtils.FixAccuracy(basePrice / (1 - percentage));
        basePrice = NumberUtils.RoundToNearest(basePrice);

        return  basePrice;
    }



    /**
     * Derives the unit price from Amount / Quantity, keeping Amount's sign: Amount -30 over
     * quantity 3 gives -10.
     */
    public float calcPriceBeforeDiscount(TransactionItemDto transactionItemDto){
        List<TransactionItemDto> discountItems = transactionItemDto.LinkedLines.stream().filter(w-> w.DataType == TransactionLineType.Discount.getValue()).collect(Collectors.toList());

        for (var discountItem : discountItems ){
            Math.abs(discountItem.Amount);
        }

        float basePrice = NumberUtils.FixAccuracy(Math.abs(transactionItemDto.Amount) / Math.abs(transactionItemDto.Quantity));

        if(transactionItemDto.Amount < 0 )
            basePrice = basePrice * -1;

        // When the derived value is almost equal to the stored Price, the stored Price is returned
        // so float noise is not shown.
        if(NumberUtils.AlmostEqual(transactionItemDto.Price, basePrice))
            return transactionItemDto.Price;

        return basePrice;
    }

    /**
     * Unit price before discount for a reporting line: |Amount| plus the magnitudes of its
     * Discount children, divided by |Quantity1|. Amount 27 with a -3 discount at quantity 3 gives
     * 10. A null children list counts as no discounts.
     */
    public float calcPriceBeforeDiscount(TransactionLine transactionItemDto){
        float discountAmount = 0;

        List<TransactionLine> discountItems = transactionItemDto.LinkedTransactionLines == null ? new ArrayList<>() : transactionItemDto.LinkedTransactionLines.stream().filter(w-> w.LineType == TransactionLineType.Discount.getValueAsReporting()).collect(Collectors.toList());

        for (var discountItem : discountItems ){
            discountAmount += Math.abs(discountItem.Amount);
        }

        return  NumberUtils.FixAccuracy((Math.abs(transactionItemDto.Amount) + discountAmount)/ Math.abs(transactionItemDto.Quantity1));
    }


    /**
     * Keeps (int) qnt Pora lines for this pora, signed amount and voucher type id stored in Link2,
     * adding or removing lines to reach that count. The amount is negated when pora.IsDeposit or
     * pora.IsPo is set. Example: one such line with qnt 3 adds two more, and qnt 2.9 targets 2.
     * Returns the matching lines after the change.
     */
    public List<TransactionItemDto> addPoRaVoucherLines(Pora pora, float amount, float qnt, int usageVoucherTypeId) throws Exception {
        try {
            // Existing lines count only when product, signed amount and voucher type id all match,
            // so different amounts or voucher types are tracked separately.
            int linesOfType = this.transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.Pora.getValue() &&
                    w.DataRandom.equals(pora.Random) && w.Amount == (!pora.IsDeposit && !pora.IsPo ? amount : amount * -1) &&
                    w.Link2.equals(String.valueOf(usageVoucherTypeId))).collect(Collectors.toList()).size();

            // The fractional part of qnt is dropped.
            int qntInt = (int)qnt;

            if(linesOfType < qntInt){
                while(linesOfType < qntInt){
                    TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Pora, pora.Random);

                    transactionItemDto.Link2 = String.valueOf(usageVoucherTypeId);

                    if (!pora.IsDeposit && !pora.IsPo) {
                        transactionItemDto.Amount = amount;
                    } else {
                        transactionItemDto.Amount = amount * -1;
                    }

                    transactionItemDto.pora = pora;

                    this.transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);
                    linesOfType++;
                }
            }
            else if(linesOfType > qntInt){
                // The iterator allows removal while scanning and stops once the count reaches the
                // target; here the line's pora object is compared rather than DataRandom.
                for(Iterator<TransactionItemDto> iterator = this.transactionDto.CurrentTransactionDetail.TransactionItems.iterator(); iterator.hasNext() && linesOfType > qntInt; ) {
                    TransactionItemDto transactionItemDto = iterator.next();
                    if (transactionItemDto.pora != null && transactionItemDto.pora.equals(pora) &&
                            transactionItemDto.Amount == (!pora.IsDeposit && !pora.IsPo ? amount : amount * -1) &&
                            transactionItemDto.Link2.equals(String.valueOf(usageVoucherTypeId))) {
                        iterator.remove();
                        linesOfType--;
                    }
                }
            }

            CalcTotal();

            // Returns the same selection the counting step used.
            return this.transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w -> w.DataType == TransactionLineType.Pora.getValue() && w.DataRandom.equals(pora.Random) && w.Amount == (!pora.IsDeposit && !pora.IsPo ? amount : amount * -1) && w.Link2.equals(String.valueOf(usageVoucherTypeId))).collect(Collectors.toList());

        } catch (Exception ex) {
            throw new Exception("Unable to add PoRa line", ex);
        }
    }

    /**
     * Adds one Pora line tagged with a voucher code in Link2, using the same sign rule as
     * addPoRaVoucherLines.
     */
    public TransactionItemDto addPoRaVoucherCode(Pora pora, float amount, String voucherCode) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Pora, pora.Random);

            transactionItemDto.Link2 = voucherCode;

            if (!pora.IsDeposit && !pora.IsPo) {
                transactionItemDto.Amount = amount;
            } else {
                transactionItemDto.Amount = amount * -1;
            }

            transactionItemDto.pora = pora;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add PoRa line", ex);
        }
    }

    /**
     * Adds the Pora line and a Tender line for the same signed amount, so a deposit or IsPo entry
     * of 50 yields two lines of -50. addTender already recalculates, and the second CalcTotal
     * repeats it.
     */
    public TransactionItemDto addPoRa(Pora pora, Tender tender, float amount) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Pora, pora.Random);


            if (!pora.IsDeposit && !pora.IsPo) {
                transactionItemDto.Amount = amount;
            } else {
                transactionItemDto.Amount = amount * -1;
            }
            transactionItemDto.pora = pora;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            // The tender takes the Pora line's signed amount, so the payment always mirrors the
            // entry.
            addTender(tender, transactionItemDto.Amount);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add PoRa line", ex);
        }
    }


    /**
     * Stores the amount exactly as given, without the deposit/IsPo sign rule used by the other
     * Pora methods, and adds no tender.
     */
    public TransactionItemDto addPoRaCash(Pora pora, float amount) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Pora, pora.Random);

            transactionItemDto.Amount = amount;
            transactionItemDto.pora = pora;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add PoRa line", ex);
        }
    }

    /**
     * Rounding lines count toward SubTotal at face value through calcLineTotal.
     */
    public TransactionItemDto addRoundingLine(float amount) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Rounding, ROUNDING_RANDOM);

            transactionItemDto.Amount = NumberUtils.FixAccuracy(amount);

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Rounding line", ex);
        }
    }

    public List<EFTDetail> getEFTDetails(){
        return this.transactionDto.EFTDetails;
    }

    /**
     * A null detail is ignored, and the list is created on first use.
     */
    public void addEFTDetail(EFTDetail eftDetail){
        if(eftDetail == null) return;

        if(this.transactionDto.EFTDetails == null){
            this.transactionDto.EFTDetails = new ArrayList<>();
        }

        this.transactionDto.EFTDetails.add(eftDetail);
    }


    /**
     * Tip lines add nothing to SubTotal and are summed separately by GetPayedTipAmount.
     */
    public TransactionItemDto addTip(Tender tender, float amount) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Tip, tender.Random);

            transactionItemDto.Amount = amount;
            transactionItemDto.tender = tender;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Tip line", ex);
        }
    }


    /**
     * Adds a Tender line and, when cashback is non-zero, a second Tender line for cashbackTender
     * tied to the first through LineLink. With isTip the cashback is also recorded as a Tip line
     * of |cashback| for the original tender. GetGrossPayedAmount skips the linked lines while
     * GetPayedAmount counts them: a tender of 120 with a cashback line of -20 gives 100 paid and
     * 120 gross.
     */
    public TransactionItemDto addTender(Tender tender, float amount, Tender cashbackTender, float cashback, boolean isTip) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Tender, tender.Random);

            transactionItemDto.Amount = amount;
            transactionItemDto.tender = tender;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            if (cashback != 0) {
                TransactionItemDto cashbackItem = InitNewLine(currentTransactionNumber, TransactionLineType.Tender, cashbackTender.Random);
                cashbackItem.Amount = cashback;
                cashbackItem.tender = cashbackTender;
                //Cahsback linked to the above tender line
                cashbackItem.LineLink = transactionItemDto.LineNumber;

                transactionDto.CurrentTransactionDetail.TransactionItems.add(cashbackItem);

                if (isTip) {
                    // The tip line uses the main tender's random and is linked to the main tender
                    // line as well.
                    TransactionItemDto cashbackTipTenderItem = InitNewLine(currentTransactionNumber, TransactionLineType.Tip, tender.Random);
                    cashbackTipTenderItem.Amount = Math.abs(cashback);
                    cashbackTipTenderItem.tender = tender;
                    cashbackTipTenderItem.LineLink = transactionItemDto.LineNumber;
                    transactionDto.CurrentTransactionDetail.TransactionItems.add(cashbackTipTenderItem);
                }
            }

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Tender with cash-back line", ex);
        }
    }

    /**
     * Like addTender with cashback, but the tip comes as its own amount: a linked Tender line of
     * tipAmount plus a linked Tip line of |tipAmount|, both on the main tender's random. Amounts
     * pass through FixAccuracy.
     */
    public TransactionItemDto addTenderForTipAndCashBack(Tender tender, float amount, float tipAmount, Tender cashbackTender, float cashback) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Tender, tender.Random);

            transactionItemDto.Amount = NumberUtils.FixAccuracy(amount);
            transactionItemDto.tender = tender;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            if (cashback != 0) {
                TransactionItemDto cashbackItem = InitNewLine(currentTransactionNumber, TransactionLineType.Tender, cashbackTender.Random);
                cashbackItem.Amount = NumberUtils.FixAccuracy(cashback);
                cashbackItem.tender = cashbackTender;
                //Cahsback linked to the above tender line
                cashbackItem.LineLink = transactionItemDto.LineNumber;

                transactionDto.CurrentTransactionDetail.TransactionItems.add(cashbackItem);
            }

            if (tipAmount != 0) {
                // The tip is also a Tender line, so GetPayedAmount includes it while
                // GetGrossPayedAmount does not.
                TransactionItemDto tipTenderItem = InitNewLine(currentTransactionNumber, TransactionLineType.Tender, tender.Random);
                tipTenderItem.Amount = NumberUtils.FixAccuracy(tipAmount);
                tipTenderItem.tender = tender;
                tipTenderItem.LineLink = transactionItemDto.LineNumber;
                transactionDto.CurrentTransactionDetail.TransactionItems.add(tipTenderItem);

                TransactionItemDto tipItem = InitNewLine(currentTransactionNumber, TransactionLineType.Tip, tender.Random);
                tipItem.Amount = Math.abs(NumberUtils.FixAccuracy(tipAmount));
                tipItem.tender = tender;
                tipItem.LineLink = transactionItemDto.LineNumber;
                transactionDto.CurrentTransactionDetail.TransactionItems.add(tipItem);
            }

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Tender with cash-back line", ex);
        }
    }

    /**
     * The first Tender line makes CalcTotal start rebuilding Tax lines.
     */
    public TransactionItemDto addTender(Tender tender, float amount) throws Exception {
        try {
            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Tender, tender.Random);

            transactionItemDto.Amount = amount;
            transactionItemDto.tender = tender;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            CalcTotal();

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Tender line", ex);
        }
    }

    /**
     * Removes the first top-level Tender line whose random matches; true even when none was found.
     */
    public boolean deleteTender(Tender tender) {
        try {

            TransactionItemDto transactionItemDto = transactionDto.CurrentTransactionDetail.TransactionItems.stream().filter(w-> w.DataType == TransactionLineType.Tender.getValue() && w.DataRandom.equals(tender.Random)).findFirst().orElse(null);


            if(transactionItemDto != null) {
                transactionDto.CurrentTransactionDetail.TransactionItems.remove(transactionItemDto);
                CalcTotal();
            }

            return true;
        }

        catch (Exception ex) {
            return false;
        }
    }


    /**
     * Sum of every Tender line, linked cashback and tip tender lines included; 0 on any failure.
     */
    public float GetPayedAmount() {
        try {
            Iterator iterator = this.transactionDto.CurrentTransactionDetail.TransactionItems.iterator();
            float payedAmount = 0f;
            while(iterator.hasNext()) {
                TransactionItemDto currentItem = (TransactionItemDto)iterator.next();
                if (currentItem.DataType == TransactionLineType.Tender.getValue()) {
                    payedAmount = NumberUtils.FixAccuracy(payedAmount + currentItem.Amount);
                }
            }
            return payedAmount;
        } catch (Exception ex) {
            return 0f;
        }
    }


    /**
     * Sum of Tender lines with LineLink 0, that is the main tender lines without their cashback or
     * tip lines.
     */
    public float GetGrossPayedAmount() {
        try {
            Iterator iterator = this.transactionDto.CurrentTransactionDetail.TransactionItems.iterator();
            float payedAmount = 0f;
            while(iterator.hasNext()) {
                TransactionItemDto currentItem = (TransactionItemDto)iterator.next();
                if (currentItem.DataType == TransactionLineType.Tender.getValue() && currentItem.LineLink == 0) {
                    payedAmount = NumberUtils.FixAccuracy(payedAmount + currentItem.Amount);
                }
            }
            return payedAmount;
        } catch (Exception ex) {
            return 0f;
        }
    }



    /**
     * Sum of all Tip lines in the current detail; 0 on any failure.
     */
    public float GetPayedTipAmount() {
        try {
            Iterator iterator = this.transactionDto.CurrentTransactionDetail.TransactionItems.iterator();
            float payedAmount = 0f;
            while(iterator.hasNext()) {
                TransactionItemDto currentItem = (TransactionItemDto)iterator.next();
                if (currentItem.DataType == TransactionLineType.Tip.getValue()) {
                    payedAmount = NumberUtils.FixAccuracy(payedAmount + currentItem.Amount);
                }
            }
            return payedAmount;
        } catch (Exception ex) {
            return 0f;
        }
    }


    /**
     * Sum of Tender lines whose random is "LOYALTY_REDEEM"; 0 on any failure.
     */
    public float GetPayedLoyaltyAmount() {
        try {
            Iterator iterator = this.transactionDto.CurrentTransactionDetail.TransactionItems.iterator();
            float payedAmount = 0f;
            while(iterator.hasNext()) {
                TransactionItemDto currentItem = (TransactionItemDto)iterator.next();
                if (currentItem.DataType == TransactionLineType.Tender.getValue() && currentItem.DataRandom.equals("LOYALTY_REDEEM")) {
                    payedAmount = NumberUtils.FixAccuracy(payedAmount + currentItem.Amount);
                }
            }
            return payedAmount;
        } catch (Exception ex) {
            return 0f;
        }
    }


    /**
     * True when any Tender line exists in the current detail, false otherwise or on failure.
     * CalcTotal uses this to decide whether Tax lines are rebuilt.
     */
    public boolean TenderExists() {
        boolean exist = false;
        try {
            Iterator iterator = this.transactionDto.CurrentTransactionDetail.TransactionItems.iterator();
            while(iterator.hasNext()) {
                if (((TransactionItemDto)iterator.next()).DataType == TransactionLineType.Tender.getValue()) {
                    exist = true;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return exist;
    }


    /**
     * Adds an empty Correction line without recalculating; callers attach the corrected plu and
     * run CalcTotal.
     */
    private TransactionItemDto addCorrection(Correction correction) throws Exception {
        try {

            TransactionItemDto transactionItemDto = InitNewLine(currentTransactionNumber, TransactionLineType.Correction, correction.Random);

            transactionItemDto.correction = correction;

            transactionDto.CurrentTransactionDetail.TransactionItems.add(transactionItemDto);

            return transactionItemDto;

        } catch (Exception ex) {
            throw new Exception("Unable to add Correction line", ex);
        }
    }

    /**
     * Adds a correction for a product given directly: the plu goes under the new correction line
     * with negated quantity and is never combined, so a quantity of 2 becomes -2.
     */
    public TransactionItemDto addCorrectionWithPlu(Correction correction, Plu plu, Float quantity, Float price, List<VariationCombination> selectedVariationCombination) throws Exception {
        try {

            TransactionItemDto correctionTransactionItem = addCorrection(correction);

            //Plu correction must always be negative,
            addPlu(plu, quantity * -1, price, false, correctionTransactionItem, selectedVariationCombination);

            CalcTotal();

            return correctionTransactionItem;

        } catch (Exception ex) {
            throw new Exception("Unable to add Correction line", ex);
        }
    }

    /**
     * Corrects part or all of a top-level plu line by building a Correction whose children mirror
     * it with negative, pro-rated values. A pending correction of the same line is merged: line
     * quantity 3 with 1 pending and 1 requested replaces the old correction by one for min(2, 3) =
     * 2, and with 3 already pending the call returns false. The sign of quantity is ignored. False
     * for non-plu or child lines and on any failure.
     */
    public boolean applyCorrectionOnPlu(Correction correction, float quantity, TransactionItemDto pluLine) {
        if (pluLine == null)
            return false;

        try {

            if (pluLine.DataType != TransactionLineType.plu.getValue()) {
                return false;
            }

            if (pluLine.LineLink != 0) {
                return false;
            }

            // Merge with a pending correction of the same line, capped at the line quantity.
            TransactionItemDto existingCorrectionLine = findPendingCorrection(pluLine);
            if (existingCorrectionLine != null) {
                // The first child of a pending correction is its plu line, whose quantity is
                // negative.
                float alreadyPending = Math.abs(existingCorrectionLine.LinkedLines.get(0).Quantity);
                if (alreadyPending >= pluLine.Quantity) {
                    return false;
                }
                quantity = Math.min(alreadyPending + Math.abs(quantity), pluLine.Quantity);
                // The old correction is dropped and rebuilt below with the combined quantity, so
                // one correction per line remains.
                transactionDto.CurrentTransactionDetail.TransactionItems.remove(existingCorrectionLine);
            }

            TransactionItemDto correctionLine = addCorrection(correction);

            TransactionItemDto correctionPluLine = InitNewLine(currentTransactionNumber, TransactionLineType.plu, pluLine.DataRandom);

            // The corrected plu is a child of the correction line, so it gets a non-zero LineLink.
            correctionPluLine.LineLink = correctionLine.LineNumber;
            // Pro-rate the selected quantity against the original line. A partial correction
            // only subtracts a slice.
            float lineQuantity = pluLine.Quantity;
            float correctionQuantity = Math.abs(quantity) * -1;
            correctionPluLine.Quantity = correctionQuantity;
            // Pro-rating example: Amount 30 and Discount -3 at quantity 3, correcting 2, give
            // Amount -20 and Discount 2.
            correctionPluLine.Amount = pluLine.Amount / lineQuantity * correctionQuantity;
            correctionPluLine.Discount = pluLine.Discount / lineQuantity * correctionQuantity;
            correctionPluLine.TaxRate = GetTaxRate(pluLine.plu);
            correctionPluLine.Price = pluLine.Price;
            correctionPluLine.plu = pluLine.plu;

            correctionLine.LinkedLines.add(correctionPluLine);

            if (pluLine.LinkedLines != null) {
                // Children are copied type by type so the correction holds the same child set as
                // the original, which findPendingCorrection relies on when AreMatched compares
                // child counts and randoms.
                for (TransactionItemDto childLine : pluLine.LinkedLines) {
                    if (childLine.DataType == TransactionLineType.Modifier.getValue()) {
                        TransactionItemDto correctionModifierLine = InitNewLine(currentTransactionNumber, TransactionLineType.Modifier, childLine.DataRandom);

                        correctionModifierLine.LineLink = correctionPluLine.LineNumber;
                        correctionModifierLine.Link1 = childLine.Link1;
                        correctionModifierLine.modifier = childLine.modifier;

                        correctionPluLine.LinkedLines.add(correctionModifierLine);
                    } else if (childLine.DataType == TransactionLineType.Ingredient.getValue()) {
                        copyIngredientChild(childLine, correctionPluLine);
                    } else if (childLine.DataType == TransactionLineType.Discount.getValue()) {
                        TransactionItemDto correctionDiscountLine = InitNewLine(currentTransactionNumber, TransactionLineType.Discount, childLine.DataRandom);

                        correctionDiscountLine.LineLink = correctionPluLine.LineNumber;
                        // Discount children are scaled by the plu's quantities: -3 at quantity 3,
                        // correcting 2, gives 2.
                        correctionDiscountLine.Amount = childLine.Amount / lineQuantity * correctionQuantity;
                        correctionDiscountLine.discount = childLine.discount;

                        correctionPluLine.LinkedLines.add(correctionDiscountLine);
                    } else if (childLine.DataType == TransactionLineType.Addon.getValue()) {
                        TransactionItemDto correctionAddonLine = InitNewLine(currentTransactionNumber, TransactionLineType.Addon, childLine.DataRandom);

                        correctionAddonLine.LineLink = correctionPluLine.LineNumber;
                        float addonLineQuantity = childLine.Quantity;
                        // Addon quantity is its per-item count times the corrected quantity, and
                        // the amount is pro-rated against the addon's own quantity:
                        // QuantityPerItem 2 on a line of 3 gives an addon of 6 with Amount 12;
                        // correcting 2 gives -4 and Amount -8.
                        float addonCorrectionQuantity = Math.abs(childLine.QuantityPerItem) * Math.abs(quantity) * -1;
                        correctionAddonLine.Quantity = addonCorrectionQuantity;
                        // QuantityPerItem is stored negative, here -4 / 2 gives -2, which
                        // AreMatched still matches through absolute values.
                        correctionAddonLine.QuantityPerItem = correctionPluLine.Quantity != 0 ? (Math.abs(correctionAddonLine.Quantity) / Math.abs(correctionPluLine.Quantity)) * -1.0f : 0;
                        correctionAddonLine.Amount = childLine.Amount / addonLineQuantity * addonCorrectionQuantity;
                        correctionAddonLine.Discount = childLine.Discount / addonLineQuantity * addonCorrectionQuantity;
                        correctionAddonLine.TaxRate = GetTaxRate(childLine.plu);
                        correctionAddonLine.Price = childLine.Price;
                        correctionAddonLine.plu = childLine.plu;

                        correctionPluLine.LinkedLines.add(correctionAddonLine);

                        if (correctionAddonLine.LinkedLines != null) {
                            for (TransactionItemDto addChildLine : correctionAddonLine.LinkedLines) {
                                if (addChildLine.DataType == TransactionLineType.Discount.getValue()) {
                                    TransactionItemDto correctionDiscountLine = InitNewLine(currentTransactionNumber, TransactionLineType.Discount, addChildLine.DataRandom);

                                    correctionDiscountLine.LineLink = correctionAddonLine.LineNumber;
                                    correctionDiscountLine.Amount = addChildLine.Amount / addonLineQuantity * correctionQuantity;
                                    correctionDiscountLine.discount = addChildLine.discount;

                                    correctionAddonLine.LinkedLines.add(correctionDiscountLine);
                                }
                            }
                        }
                    } else if (childLine.DataType == TransactionLineType.plu.getValue()) {
                        TransactionItemDto correctionChildPluLine = InitNewLine(currentTransactionNumber, TransactionLineType.plu, childLine.DataRandom);

                        correctionChildPluLine.LineLink = correctionPluLine.LineNumber;
                        // QuantityPerItem 0 counts as 1 for linked plus, and their amount is
                        // recomputed from the price rather than pro-rated.
                        float quantityPerItem = Math.abs(childLine.QuantityPerItem) == 0 ? 1 : Math.abs(childLine.QuantityPerItem);
                        correctionChildPluLine.Quantity = Math.abs(quantity) * quantityPerItem * -1;
                        correctionChildPluLine.QuantityPerItem = quantityPerItem;
                        correctionChildPluLine.Amount = NumberUtils.FixAccuracy(childLine.Price * correctionChildPluLine.Quantity);
                        correctionChildPluLine.Discount = 0;
                        correctionChildPluLine.TaxRate = GetTaxRate(childLine.plu);
                        correctionChildPluLine.Price = childLine.Price;
                        correctionChildPluLine.plu = childLine.plu;

                        correctionPluLine.LinkedLines.add(correctionChildPluLine);

                    }
                }
            }

            // Totals are recalculated once, after the whole correction tree is built.
            CalcTotal();

            return true;

        } catch (Exception ex) {
            return false;
        }
    }

    // Finds an unsent Correction line correcting this exact line (same PLU + same price),
    // so corrections merge into one line instead of stacking.
    private TransactionItemDto findPendingCorrection(TransactionItemDto pluLine) {
        // Only Correction lines in the current detail are examined; corrections in old details are
        // not treated as pending.
        for (TransactionItemDto existingLine : transactionDto.CurrentTransactionDetail.TransactionItems) {
            if (existingLine.DataType != TransactionLineType.Correction.getValue())
                continue;

            TransactionItemDto correctedPlu = existingLine.LinkedLines.stream()
                    .filter(l -> l.DataType == TransactionLineType.plu.getValue()
                            && l.DataRandom.equals(pluLine.DataRandom)
                            && l.Price == pluLine.Price)
                    .findFirst().orElse(null);

            // Confirm full PLU match, not just same item at the same price.
            if (correctedPlu != null && AreMatched(pluLine, correctedPlu)) {
                return existingLine;
            }
        }

        return null;
    }

    // Quantity already set aside for correction by a pending (unsent) correction of this line.
    public float getPendingCorrectionQuantity(TransactionItemDto pluLine) {
        // Returns 0 when nothing is pending; otherwise the magnitude of the correction's first
        // child quantity, 2 for a child of -2.
        TransactionItemDto pending = findPendingCorrection(pluLine);
        if (pending == null)
            return 0;
        return Math.abs(pending.LinkedLines.get(0).Quantity);
    }

    /**
     * Copies an ingredient child, with its prefix and modifier, under a new parent line without
     * amounts.
     */
    private void copyIngredientChild(TransactionItemDto originalChildLine, TransactionItemDto parentLine) throws Exception {
        TransactionItemDto correctionIngredientLine = InitNewLine(currentTransactionNumber, TransactionLineType.Ingredient, originalChildLine.DataRandom);

        correctionIngredientLine.LineLink = parentLine.LineNumber;
        correctionIngredientLine.Link1 = originalChildLine.Link1;
        correctionIngredientLine.modifier = originalChildLine.modifier;
        correctionIngredientLine.ingredientExtended = originalChildLine.ingredientExtended;

        parentLine.LinkedLines.add(correctionIngredientLine);
    }

    /**
     * Re-adds a saved line as a new top-level line with the same product, variations and tag, at
     * its stored price or, when that is 0, the current level price. Its children are copied one by
     * one: modifiers, open ones by text, then ingredients, addons and linked plus. Discount
     * children are not copied. The first child that fails returns false, leaving the new line and
     * earlier children in place.
     */
    public boolean addNewLineFromSavedPlu(TransactionItemDto chosenPlu, float quantity) {
        try
        {
            List<VariationCombination> variationCombinations  = chosenPlu.SelectedVariationCombination;
            float chosenPluPrice = chosenPlu.Price == 0 ? chosenPlu.plu.getPrice(getPriceLevelBasedOnDeliveryType(), variationCombinations) : chosenPlu.Price;
            // Automatic linked plus are turned off because the saved line's own linked children
            // are copied below.
            TransactionItemDto newPluLine = addPlu(chosenPlu.plu, quantity, chosenPluPrice, false, variationCombinations, false);
            newPluLine.TagNumber = chosenPlu.TagNumber;
            newPluLine.tag = chosenPlu.tag;

            for(TransactionItemDto pluChildLine : chosenPlu.LinkedLines)
            {
                boolean isNewChildItemAdded = true;
                if(pluChildLine.DataType == TransactionLineType.Modifier.getValue()) {
                    // Open modifiers are re-created from their Link1 text, since they all share
                    // one random.
                    isNewChildItemAdded = pluChildLine.DataRandom.equals("OPEN_MODIFIER") ? addModifier(pluChildLine.Link1, newPluLine) : addModifier(pluChildLine.modifier, newPluLine);
                }
                else if(pluChildLine.DataType == TransactionLineType.Ingredient.getValue()) {
                    copyIngredientChild(pluChildLine, newPluLine);
                }
                else if(pluChildLine.DataType == TransactionLineType.Addon.getValue()) {
                    // QuantityPerItem is cast to int, so fractional per-item counts are truncated.
                    isNewChildItemAdded = addAddon(pluChildLine.plu, newPluLine, pluChildLine.Price, (int)pluChildLine.QuantityPerItem, variationCombinations);
                } else if(pluChildLine.DataType == TransactionLineType.plu.getValue()) {
                    isNewChildItemAdded = addRecycledPlu(pluChildLine.plu, newPluLine, pluChildLine.Price, pluChildLine.QuantityPerItem != 0f ? (int)Math.abs(pluChildLine.QuantityPerItem) : 1, variationCombinations);
                }
                if(!isNewChildItemAdded){
                    return false;
                }
            }

            CalcTotal();
            return true;
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /**
     * Sets a correction's quantity to the given magnitude, stored negative, and rescales its plu
     * child's discounts and children. A result of 0 removes the whole Correction line. False for
     * non-correction or child lines, or when the correction has no plu child.
     */
    public boolean changeQuantityCorrectionOnPlu(TransactionItemDto correctionLine, float quantity) {
        if (correctionLine == null)
            return false;

        try {

            if (correctionLine.DataType != TransactionLineType.Correction.getValue()) {
                return false;
            }

            if (correctionLine.LineLink != 0) {
                return false;
            }

            TransactionItemDto correctionPluLine = correctionLine.LinkedLines.stream().filter(w -> w.DataType == TransactionLineType.plu.getValue()).findFirst().orElse(null);

            if (correctionPluLine == null)
                return false;

            changePluQuantityWithChildren(correctionPluLine, Math.abs(quantity) * -1);

            if (correctionPluLine.Quantity == 0) {
                transactionDto.CurrentTransactionDetail.TransactionItems.remove(correctionLine);
            }

            CalcTotal();

            return true;

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Corrects every top-level plu line shown in the viewer by its full shown quantity. Stops at the first
     * line that fails and returns false, and corrections already made stay in the detail.
     */
    public boolean correctEntireTable(Correction correction, TransactionViewerDto viewer) {
        try {
            // Viewer rows are clones, but applyCorrectionOnPlu only reads the line it is given and
            // writes new lines into the current detail. Corrected plu rows shown in the viewer are
            // children of their correction, with a non-zero LineLink, and are skipped by the
            // LineLink 0 test.
            for (TransactionItemDto tableLine : viewer.Lines) {
                if (tableLine.DataType == TransactionLineType.plu.getValue() && tableLine.LineLink == 0) {
                    boolean success = applyCorrectionOnPlu(correction, tableLine.Quantity, tableLine);
                    if (!success) {
                        throw new Exception("Unable to cancel item " + tableLine.DataRandom);
                    }
                }
            }
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Setting a user mirrors its id and full name into the current detail, and null clears all
     * three.
     */
    public void setSeldatecUser(SeldatecUser seldatecUser) {
        if (seldatecUser == null) {
            this.transactionDto.SeldatecUser = null;
            this.transactionDto.CurrentTransactionDetail.SeldatecUserId = null;
            this.transactionDto.CurrentTransactionDetail.SeldatecUserName = null;
        } else {
            this.transactionDto.SeldatecUser = seldatecUser;
            this.transactionDto.CurrentTransactionDetail.SeldatecUserId = seldatecUser.UserId;
            this.transactionDto.CurrentTransactionDetail.SeldatecUserName = seldatecUser.getFullName();
        }
    }

    /**
     * Clears any attached user and stores the trimmed contact text in the current detail's
     * user-name field, leaving the id null.
     */
    public void setPendingSeldatecRegistrationContact(String contactNumberOrEmail) {
        this.transactionDto.SeldatecUser = null;
        this.transactionDto.CurrentTransactionDetail.SeldatecUserId = null;
        this.transactionDto.CurrentTransactionDetail.SeldatecUserName = contactNumberOrEmail != null ? contactNumberOrEmail.trim() : null;
    }

    public SeldatecUser getSeldatecUser() {
        return this.transactionDto.SeldatecUser;
    }
}
