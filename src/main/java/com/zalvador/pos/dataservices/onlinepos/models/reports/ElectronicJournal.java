/*
 * Gson model of one electronic journal entry recorded by a register. It holds header data,
 * customer and invoice details, the journal lines, EFT details, payment methods, tax totals and
 * totals. Boxed fields such as CopyNumber or RoundingAmount stay null when the JSON lacks them,
 * while primitive fields such as FastfoodNumber fall back to zero. getVouchers scans the lines and
 * rebuilds the vouchers stored as JSON in their MetaData.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.EntityHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElectronicJournal {
    @SerializedName("Id")
    public long Id;

    @SerializedName("ControlUnitSerial")
    public String ControlUnitSerial;

    @SerializedName("Date")
    public Date Date;

    @SerializedName("Register")
    public int Register;

    @SerializedName("ClerkName")
    public String ClerkName;

    @SerializedName("TransactionType")
    public TransactionType TransactionType;

    @SerializedName("TicketType")
    public ElectronicJournalTicketType TicketType;

    @SerializedName("CopyNumber")
    public Integer CopyNumber;

    @SerializedName("OrderNumber")
    public Integer OrderNumber;

    @SerializedName("ReceiptNumber")
    public Integer ReceiptNumber;

    @SerializedName("PbNumber")
    public String PbNumber;

    @SerializedName("PbLevel")
    public Integer PbLevel;

    @SerializedName("SourcePbNumber")
    public String SourcePbNumber;

    @SerializedName("SourcePbLevel")
    public Integer SourcePbLevel;

    @SerializedName("HoldBatchId")
    public String HoldBatchId;

    @SerializedName("FastfoodNumber")
    public int FastfoodNumber;

    @SerializedName("TransactionNumber")
    public int TransactionNumber;

    @SerializedName("ReportJson")
    public String ReportJson;

    @SerializedName("ControlUnitEntrySignature")
    public String ControlUnitEntrySignature;

    @SerializedName("BranchofficeDetails")
    public BranchofficeDetails BranchOfficeDetails;

    @SerializedName("InvoiceInfo")
    public InvoiceInfo InvoiceInfo;

    @SerializedName("CustomerInfo")
    public CustomerInfo CustomerInfo;

    /**
     * Can be null or empty; getVouchers returns an empty list in both cases.
     */
    @SerializedName("ElectronicJournalLines")
    public List<ElectronicJournalLine> ElectronicJournalLines;

    @SerializedName("EFTDetails")
    public List<EFTDetail> EFTDetails;

    @SerializedName("PaymentMethods")
    public List<PaymentMethod> PaymentMethods;

    @SerializedName("TaxTotals")
    public List<TaxTotal> TaxTotals;

    @SerializedName("SubTotal")
    public float SubTotal;

    @SerializedName("Discount2ndName")
    public String Discount2ndName;

    @SerializedName("Discount2ndRandom")
    public String Discount2ndRandom;

    @SerializedName("Discount2ndAmount")
    public float Discount2ndAmount;

    @SerializedName("Header")
    public String Header;

    @SerializedName("Footer")
    public String Footer;

    @SerializedName("DeliveryType")
    public DeliveryType DeliveryType;

    @SerializedName("CustomerName")
    public String CustomerName;

    @SerializedName("RoundingAmount")
    public Float RoundingAmount;

    @SerializedName("RedeemedLoyaltyAmount")
    public Float RedeemedLoyaltyAmount;

    @SerializedName("RedeemedLoyaltyPoints")
    public Integer RedeemedLoyaltyPoints;

    @SerializedName("EarnedLoyaltyPoints")
    public Integer EarnedLoyaltyPoints;

    @SerializedName("SeldatecUserId")
    public Integer SeldatecUserId;

    @SerializedName("SeldatecUserName")
    public String SeldatecUserName;

    /**
     * Always returns a new list, never null, with the vouchers in line order. Only top-level lines
     * are read, so lines nested in LinkedLines are not searched.
     */
    public List<Voucher> getVouchers()
    {

        List<Voucher> result = new ArrayList<>();

        if(this.ElectronicJournalLines == null || this.ElectronicJournalLines.size() == 0)
            return result;

        for (ElectronicJournalLine item : this.ElectronicJournalLines) {
            // A line without metadata has nothing to parse, so it is skipped before the type
            // checks.
            if(item.MetaData == null || item.MetaData.trim().equals(""))
                continue;

            // A line qualifies if it is a Pora line whose DataRandom equals exactly "SELL_VOUCHER"
            // (a case-sensitive match), or if it is any Tender line, whatever its DataRandom. All
            // other line types are skipped.
            var isPora = item.DataType == TransactionLineType.Pora.getValue() && item.DataRandom != null && item.DataRandom.equals("SELL_VOUCHER");
            var isTender = item.DataType == TransactionLineType.Tender.getValue();
            if(!isPora && !isTender)
                continue;

            // The metadata is parsed into a Voucher through EntityHelper. A null result or a
            // voucher with no code is dropped, so only parsed vouchers that carry a code reach the
            // list.
            var voucher = EntityHelper.toObject(Voucher.class, item.MetaData);

            if(voucher == null || voucher.getCode() == null)
                continue;

            result.add(voucher);
        }

        return result;
    }
}
