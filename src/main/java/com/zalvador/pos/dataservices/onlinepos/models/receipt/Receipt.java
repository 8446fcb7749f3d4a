/*
 * Gson-mapped receipt document: header and footer text, line items, tax totals, payment methods,
 * EFT details, register and receipt numbering, a control-unit signature, branch details, a second
 * discount, loyalty points, delivery type and an order number. Boxed fields such as SubTotal or
 * ReceiptNumber stay null when absent from the JSON, while int fields like TransactionNumber
 * default to 0. isProforma classifies the receipt from those numbers. getVouchers scans item
 * MetaData JSON for vouchers to print, and ReceiptPrint uses it after printing the receipt on
 * Sunmi cloud printers.
 */
package com.zalvador.pos.dataservices.onlinepos.models.receipt;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.BranchofficeDetails;
import com.zalvador.pos.dataservices.onlinepos.models.reports.CustomerInfo;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.EntityHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Receipt {
        @SerializedName("Header")
        public String Header;
        @SerializedName("SubTotal")
        public Float SubTotal;
        @SerializedName("CustomerName")
        public String CustomerName;
        @SerializedName("CustomerInfo")
        public CustomerInfo CustomerInfo;
        @SerializedName("ReceiptItems")
        public List<ReceiptItem> ReceiptItems;
        @SerializedName("TransactionType")
        public TransactionType TransactionType;
        @SerializedName("TaxTotals")
        public List<ReceiptTaxTotal> TaxTotals;
        @SerializedName("RoundingAmount")
        public Float RoundingAmount;
        @SerializedName("PaymentMethods")
        public List<ReceiptPaymentMethod> PaymentMethods;
        @SerializedName("EFTDetails")
        public List<EFTDetail> EFTDetails;
        @SerializedName("Date")
        public Date Date;
        @SerializedName("Footer")
        public String Footer;
        @SerializedName("ReceiptMarking")
        public String ReceiptMarking;
        @SerializedName("FastfoodNumber")
        public int FastfoodNumber;
        @SerializedName("TransactionNumber")
        public int TransactionNumber;
        @SerializedName("Register")
        public int Register;
        @SerializedName("SeldatecUserName")
        public String SeldatecUserName;
        @SerializedName("SeldatecUserId")
        public Integer SeldatecUserId;
        @SerializedName("ReceiptNumber")
        public Integer ReceiptNumber;
        @SerializedName("ControlUnitSerial")
        public String ControlUnitSerial;
        @SerializedName("ControlUnitEntrySignature")
        public String ControlUnitEntrySignature;
        @SerializedName("PbLevel")
        public Integer PbLevel;
        @SerializedName("PbNumber")
        public String PbNumber;
        @SerializedName("SourcePbLevel")
        public Integer SourcePbLevel;
        @SerializedName("SourcePbNumber")
        public String SourcePbNumber;
        @SerializedName("BranchofficeDetails")
        public BranchofficeDetails BranchOfficeDetails;

        @SerializedName("Discount2ndAmount")
        public Float Discount2ndAmount;
        @SerializedName("Discount2ndRandom")
        public String Discount2ndRandom;
        @SerializedName("Discount2ndName")
        public String Discount2ndName;
        @SerializedName("RedeemedLoyaltyPoints")
        public Integer RedeemedLoyaltyPoints;
        @SerializedName("RedeemedLoyaltyAmount")
        public Float RedeemedLoyaltyAmount;
        @SerializedName("EarnedLoyaltyPoints")
        public Integer EarnedLoyaltyPoints;
        @SerializedName("DeliveryType")
        public DeliveryType DeliveryType;
        @SerializedName("HoldBatchId")
        public String HoldBatchId;
        @SerializedName("ClerkName")
        public String ClerkName;
        @SerializedName("OrderNumber")
        public Integer OrderNumber;

        /**
         * True only when PbNumber has non-blank text, ReceiptNumber is null or 0 and
         * TransactionNumber is 0. For example, PbNumber " 12 " with no receipt or transaction
         * number is proforma, while the same receipt with TransactionNumber 7 is not.
         */
        public boolean isProforma(){
                return (this.PbNumber != null && !this.PbNumber.trim().equals("")) && (this.ReceiptNumber == null || this.ReceiptNumber == 0) && this.TransactionNumber == 0;
        }

        /**
         * Returns a new list and never null; an item is skipped when EntityHelper.toObject yields
         * null or a voucher without a code.
         */
        public List<Voucher> getVouchers()
        {
                var vouchersToPrint = new ArrayList<Voucher>();
                // A null or empty item list short-circuits to the empty list before the loop.
                if (this.ReceiptItems == null || this.ReceiptItems.size() == 0)
                        return vouchersToPrint;

                for (var item : this.ReceiptItems)
                {
                        // Only items with non-blank MetaData are parsed, because a voucher's JSON
                        // is carried there.
                        if (item.MetaData != null && !item.MetaData.trim().equals(""))
                        {
                                // A sold voucher is a Pora line whose DataRandom is exactly
                                // SELL_VOUCHER; the null check comes first so equals cannot throw.
                                var isNewVoucher = item.DataType == TransactionLineType.Pora.getValue() && item.DataRandom != null && item.DataRandom.equals("SELL_VOUCHER");
                                // Every Tender line with MetaData is tried as a voucher payment; a
                                // tender whose MetaData gives no voucher code is dropped by the
                                // check below.
                                var isPayedByVoucher = item.DataType == TransactionLineType.Tender.getValue();
                                if (isNewVoucher || isPayedByVoucher)
                                {
                                        var voucher = EntityHelper.toObject(Voucher.class, item.MetaData);
                                        if (voucher != null && voucher.getCode() != null)
                                                vouchersToPrint.add(voucher);
                                }
                        }
                }
                return vouchersToPrint;
        }
}
