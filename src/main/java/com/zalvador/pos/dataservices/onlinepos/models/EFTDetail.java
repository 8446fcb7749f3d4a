/*
 * Builds the payment record a sale keeps for each electronic tender, turning the result object of
 * each supported terminal or payment service into one flat set of Gson-serialized fields. Each
 * static Convert method takes the tender's random id, its name and the amount from the caller. It
 * returns null when the provider response is null. Otherwise it copies provider fields into a new
 * instance and fills fields that provider lacks with empty strings. The receipt text lands in
 * PrintableInfo: two converters join title/value rows, one decodes a hex string, one asks the SDK
 * for string output, and the Swish converter leaves it empty.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.peripherals.castleeft.CastlesInternalTransactionResponse;
import com.zalvador.pos.peripherals.seitacloud.SeitaTransactionResponse;
import com.zalvador.pos.peripherals.swish.SwishTransactionResponse;
import com.zalvador.pos.utilities.Mapper;
import com.google.android.gms.common.util.Hex;
import com.google.gson.annotations.SerializedName;

import io.softpay.client.OutputTypes;
import io.softpay.client.domain.Transaction;

import se.quamevan.terminal.model.QuamevanTransactionResponse;
import se.quamevan.terminal.model.ReceiptString;

/**
 * Fields are public and mutable, and a field can carry different data per provider: Tvr holds the
 * SoftPay processor name, and Cvm holds the Swish payer reference.
 */
public class EFTDetail {
    /**
     * Every converter takes this from its amount argument, not from the provider response, so it
     * is a separate source from AmountWithCurrency.
     */
    @SerializedName("Amount")
    public float Amount;

    @SerializedName("ApplicationId")
    public String ApplicationId;

    @SerializedName("ArchiveId")
    public String ArchiveId;

    @SerializedName("AuthCode")
    public String AuthCode;

    @SerializedName("Cvm")
    public String Cvm;

    @SerializedName("EntryMethod")
    public String EntryMethod;

    @SerializedName("Header")
    public String Header;

    @SerializedName("AmountWithCurrency")
    public String AmountWithCurrency;

    @SerializedName("ApplicationLabel")
    public String ApplicationLabel;

    @SerializedName("MaskedCardNumber")
    public String MaskedCardNumber;

    @SerializedName("MerchantId")
    public String MerchantId;

    @SerializedName("PrintableInfo")
    public String PrintableInfo;

    @SerializedName("Result")
    public String Result;

    @SerializedName("ReceiptNum")
    public String ReceiptNum;

    @SerializedName("TenderName")
    public String TenderName;

    @SerializedName("TenderRandom")
    public String TenderRandom;

    @SerializedName("TransactionType")
    public String TransactionType;

    @SerializedName("Tvr")
    public String Tvr;

    @SerializedName("TerminalsSerialNumber")
    public String TerminalsSerialNumber;

    /**
     * Fills a new EFTDetail from this one through Mapper.copy and does not call super.clone, so no
     * Cloneable check applies; what the copy shares with this instance depends on Mapper.copy.
     */
    public EFTDetail clone() {
        var clone = new EFTDetail();
        Mapper.copy(this, clone);
        return clone;
    }

    /**
     * Converts a Quamevan terminal response. The customer receipt rows become PrintableInfo, and
     * merchant_id and amount are looked up in customerReceiptMap, falling back to a default
     * ReceiptString built from "" and "-" when a key is absent.
     */
    public static EFTDetail ConvertCastle(String tenderRandom, String tenderName, float amount, QuamevanTransactionResponse response) {
        String MerchantId = "";
        String AmountWithCurrency = "";
        String FormattedReceipt;
        StringBuilder strReceipt = new StringBuilder();
        // The null check runs before any work, so callers must handle a null record.
        if (response == null) {
            return null;
        }
        // Any exception inside this block is caught and ignored: rows appended before it stay in
        // strReceipt, and the field mapping below still runs.
        try {
            // customerReceiptMap is read only when customerReceipt is non-null, so without a
            // receipt MerchantId and AmountWithCurrency stay empty strings.
            if (response.customerReceipt != null) {
                MerchantId = response.customerReceiptMap.getOrDefault("merchant_id", new ReceiptString("", "-")).value;
                AmountWithCurrency = response.customerReceiptMap.getOrDefault("amount", new ReceiptString("", "-")).value;
                for (var row :
                        response.customerReceipt) {
                    var title = row.title;
                    var value = row.value;

                    // Each row becomes one line. Title "Total" with value "120,00" gives "Total
                    // 120,00\n". A null or blank title gives just the value plus "\n". A row with
                    // neither title nor value gives a bare "\n", which keeps blank lines in the
                    // receipt.
                    String line = "";
                    if (title != null && !title.trim().equals("")) {
                        line = title;
                    }

                    if (value != null && !value.trim().equals("")) {
                        if (title != null && !title.trim().equals("") && !title.equals("\n")) {
                            line += "  " + value;
                        } else
                            line += value;
                    }

                    // The newline is added only when missing, so a value that already ends in "\n"
                    // is not doubled.
                    if (!line.endsWith("\n")) {
                        line += "\n";
                    }

                    strReceipt.append(line);
                }
            }
        } catch (Exception ex) {

        }

        FormattedReceipt = strReceipt.toString();

        EFTDetail eftDetail = new EFTDetail();
        eftDetail.TenderRandom = tenderRandom;
        eftDetail.TenderName = tenderName;
        eftDetail.Amount = amount;
        eftDetail.ApplicationId = response.applicationId;
        eftDetail.ArchiveId = response.archiveId;
        eftDetail.AuthCode = response.authCode;
        eftDetail.MaskedCardNumber = response.maskedCardNumber;
        eftDetail.ReceiptNum = response.receiptNum;
        eftDetail.Tvr = response.tvr;
        eftDetail.ApplicationLabel = response.applicationLabel;
        // name() is called on entryMethod, result, cvm and transactionType, so each must be
        // non-null; the stored strings are the enum constant names.
        eftDetail.EntryMethod = response.entryMethod.name();
        eftDetail.TerminalsSerialNumber = response.terminalsSerialNumber;
        eftDetail.Result = response.result.name();
        eftDetail.Cvm = response.cvm.name();
        eftDetail.MerchantId = MerchantId;
        eftDetail.AmountWithCurrency = AmountWithCurrency;
        eftDetail.TransactionType = response.transactionType.name();
        eftDetail.PrintableInfo = FormattedReceipt;

        return eftDetail;
    }

    /**
     * Converts a Castles terminal response whose customer receipt arrives as hex text in CustRct.
     * Fields this response doesn't carry (Cvm, MerchantId, AmountWithCurrency and TransactionType)
     * are set to empty strings.
     */
    public static EFTDetail ConvertCastle(String tenderRandom, String tenderName, float amount, CastlesInternalTransactionResponse response) {

        String FormattedReceipt;
        StringBuilder strReceipt = new StringBuilder();
        if(response==null){
            return null;
        }
        try
        {
            if(response.CustRct != null) {
                // Hex.stringToBytes turns the hex text into bytes, which are decoded as UTF-8. Any
                // exception here is caught, leaving PrintableInfo empty while the rest of the
                // mapping proceeds.
                var cstRct = Hex.stringToBytes(response.CustRct);
                strReceipt.append(new String(cstRct, "UTF-8"));
            }
        }
        catch (Exception ex){

        }

        FormattedReceipt = strReceipt.toString();

        EFTDetail eftDetail = new EFTDetail();
        eftDetail.TenderRandom = tenderRandom;
        eftDetail.TenderName = tenderName;
        eftDetail.Amount = amount;
        eftDetail.ApplicationId = response.AID;
        eftDetail.ArchiveId = response.ArchiveId;
        eftDetail.AuthCode = response.AuthCode;
        eftDetail.MaskedCardNumber = response.MaskedPanMerchant;
        eftDetail.ReceiptNum = response.ReceiptNum;
        eftDetail.Tvr = response.TVR;
        eftDetail.ApplicationLabel = response.AppLabel;
        eftDetail.EntryMethod = response.Entry;
        eftDetail.TerminalsSerialNumber = response.TerminalSerial;
        eftDetail.Result = response.Outcome;
        eftDetail.Cvm = "";
        eftDetail.MerchantId = "";
        eftDetail.AmountWithCurrency = "";
        eftDetail.TransactionType = "";
        eftDetail.PrintableInfo = FormattedReceipt;

        return eftDetail;
    }

    /**
     * Mirrors the Quamevan overload line for line, so keep the two in step. The same null-response
     * and enum preconditions apply.
     */
    public static EFTDetail ConvertSeita(String tenderRandom, String tenderName, float amount, SeitaTransactionResponse response) {
        String MerchantId = "";
        String AmountWithCurrency = "";
        String FormattedReceipt;
        StringBuilder strReceipt = new StringBuilder();
        if (response == null) {
            return null;
        }
        try {
            if (response.customerReceipt != null) {
                MerchantId = response.customerReceiptMap.getOrDefault("merchant_id", new ReceiptString("", "-")).value;
                AmountWithCurrency = response.customerReceiptMap.getOrDefault("amount", new ReceiptString("", "-")).value;
                for (var row :
                        response.customerReceipt) {
                    var title = row.title;
                    var value = row.value;

                    String line = "";
                    if (title != null && !title.trim().equals("")) {
                        line = title;
                    }

                    if (value != null && !value.trim().equals("")) {
                        if (title != null && !title.trim().equals("") && !title.equals("\n")) {
                            line += "  " + value;
                        } else
                            line += value;
                    }

                    if (!line.endsWith("\n")) {
                        line += "\n";
                    }

                    strReceipt.append(line);
                }
            }
        } catch (Exception ex) {

        }

        FormattedReceipt = strReceipt.toString();

        EFTDetail eftDetail = new EFTDetail();
        eftDetail.TenderRandom = tenderRandom;
        eftDetail.TenderName = tenderName;
        eftDetail.Amount = amount;
        eftDetail.ApplicationId = response.applicationId;
        eftDetail.ArchiveId = response.archiveId;
        eftDetail.AuthCode = response.authCode;
        eftDetail.MaskedCardNumber = response.maskedCardNumber;
        eftDetail.ReceiptNum = response.receiptNum;
        eftDetail.Tvr = response.tvr;
        eftDetail.ApplicationLabel = response.applicationLabel;
        eftDetail.EntryMethod = response.entryMethod.name();
        eftDetail.TerminalsSerialNumber = response.terminalsSerialNumber;
        eftDetail.Result = response.result.name();
        eftDetail.Cvm = response.cvm.name();
        eftDetail.MerchantId = MerchantId;
        eftDetail.AmountWithCurrency = AmountWithCurrency;
        eftDetail.TransactionType = response.transactionType.name();
        eftDetail.PrintableInfo = FormattedReceipt;

        return eftDetail;
    }

    /**
     * Converts a SoftPay Transaction through its getters. Unlike the other converters, no call
     * here sits in a try block, so an exception from the SDK reaches the caller.
     */
    public static EFTDetail ConvertSoftPay(String tenderRandom, String tenderName, float amount, Transaction response) {

        String FormattedReceipt;

        if(response==null){
            return null;
        }

        // The SDK renders the receipt as text through toOutput(OutputTypes.STRING); with no
        // receipt, PrintableInfo is empty.
        FormattedReceipt = response.getReceipt() != null ?  response.getReceipt().toOutput(OutputTypes.STRING) : "";

        EFTDetail eftDetail = new EFTDetail();
        eftDetail.TenderRandom = tenderRandom;
        eftDetail.TenderName = tenderName;
        eftDetail.Amount = amount;
        // getAid(), getEntity(), getState(), getCvm(), getAmount() and getType() are dereferenced
        // without checks, so each must return non-null.
        eftDetail.ApplicationId = response.getAid().getAid();
        eftDetail.ArchiveId = response.getRequestId();
        eftDetail.AuthCode = response.getAuditNumber();
        eftDetail.MaskedCardNumber = response.getPartialPan();
        // ReceiptNum holds the receipt token when one exists; otherwise it is empty.
        eftDetail.ReceiptNum = response.getReceiptToken() != null ?  response.getReceiptToken().getToken() : "";

        // For this provider Tvr carries the acquirer's processor name. It is empty without an
        // acquirer, and getProcessor() must be non-null when an acquirer exists.
        eftDetail.Tvr = response.getAcquirer() != null ?  response.getAcquirer().getProcessor().getName() : "";
        eftDetail.ApplicationLabel = response.getAid().getName();
        eftDetail.EntryMethod = response.getEntity().toString();
        eftDetail.TerminalsSerialNumber = response.getTerminalId();
        eftDetail.Result = response.getState().getName();
        eftDetail.Cvm = response.getCvm().getName();
        // Store "12" with acquirer store "9001" gives "12-9001". Without an acquirer store id,
        // MerchantId is just "12".
        eftDetail.MerchantId = response.getStoreId() + (response.getAcquirerStoreId() != null ? "-" + response.getAcquirerStoreId() : "");
        // The major amount and the currency symbol are joined by a single space.
        eftDetail.AmountWithCurrency = response.getAmount().getMajor() + " " + response.getAmount().getCurrency().getSymbol();
        eftDetail.TransactionType = response.getType().getName();
        eftDetail.PrintableInfo = FormattedReceipt;

        return eftDetail;
    }

    /**
     * Maps a Swish payment response onto the card-oriented fields. There is no receipt, so
     * ReceiptNum, Tvr and PrintableInfo are empty, and TerminalsSerialNumber is the fixed marker
     * SWISH_PAYMENT.
     */
    public static EFTDetail ConvertSwish(String tenderRandom, String tenderName, float amount, SwishTransactionResponse response){
        String AmountWithCurrency = "";

        if(response==null){
            return null;
        }

        // AmountWithCurrency is set only when both amount and currency are non-null; for example,
        // "100" and "SEK" give "100 SEK". Otherwise it stays empty.
        try{
            if(response.amount != null && response.currency != null)
                AmountWithCurrency = response.amount + " " + response.currency;
        } catch (Exception ex) {

        }

        EFTDetail eftDetail = new EFTDetail();
        eftDetail.TenderRandom = tenderRandom;
        eftDetail.TenderName = tenderName;
        eftDetail.Amount = amount;
        // Swish references fill card-data fields: id goes to ApplicationId, the payee and payment
        // references to ArchiveId and AuthCode, and the payer alias to MaskedCardNumber.
        eftDetail.ApplicationId = response.id;
        eftDetail.ArchiveId = response.payeePaymentReference;
        eftDetail.AuthCode = response.paymentReference;
        eftDetail.MaskedCardNumber = response.payerAlias;
        eftDetail.ReceiptNum = "";

        eftDetail.Tvr = "";
        eftDetail.ApplicationLabel = response.message;
        // EntryMethod holds the original payment reference, and Cvm below holds the payer payment
        // reference.
        eftDetail.EntryMethod = response.originalPaymentReference;
        eftDetail.TerminalsSerialNumber = "SWISH_PAYMENT";
        eftDetail.Result = response.status;
        eftDetail.Cvm = response.payerPaymentReference;
        eftDetail.MerchantId = response.payeeAlias;
        eftDetail.AmountWithCurrency = AmountWithCurrency;
        // The record is REFUND only when both originalPaymentReference and payeeAlias are null; if
        // either is set, it is PURCHASE.
        eftDetail.TransactionType = response.originalPaymentReference == null && response.payeeAlias == null ? "REFUND" : "PURCHASE";
        eftDetail.PrintableInfo = "";

        return eftDetail;
    }
}
