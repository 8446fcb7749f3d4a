/*
 * Plain data holder for one transaction result from the Castles payment app, with every field a
 * public String, so values such as amounts are kept as text, not parsed.
 */
package com.zalvador.pos.peripherals.castleeft;

/**
 * Transaction result fields returned by the Castles payment app.
 */
public class CastlesInternalTransactionResponse {
    public String Timestamp;
    public String TimestampUTC;
    public String ServiceId;
    public String TerminalSerial;
    public String Acquirer;
    public String ReceiptNum;
    public String STAN;
    public String BatchId;
    public String Amount;
    public String TipAmount;
    public String AmountOther;
    public String CountryCode;
    public String Currency;
    public String CID;
    public String AID;
    public String AppLabel;
    public String TVR;
    public String TSI;
    public String ATC;
    public String MCC;
    public String Language;
    public String Entry;
    public String CVM;
    public String Authorizer;
    public String ActionCode;
    public String ResultReason;
    public String ResponseCode;
    public String ArchiveId;
    public String AuthCode;
    public String ConlonToken;
    public String Field41;
    public String Field42;
    public String AIP;
    public String ReasonCode;
    /**
     * Compared with "Accepted" by SeitaDeferredResult and SeitaPaymentRecovery; any other value,
     * null included, counts as not accepted.
     */
    public String Outcome;
    public String MaskedPan;
    public String MaskedPanMerchant;
    public String MerchRct;   // Merchant receipt
    public String CustRct;    // Customer receipt
}
