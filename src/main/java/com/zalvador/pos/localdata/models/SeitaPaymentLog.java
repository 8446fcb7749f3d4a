package com.zalvador.pos.localdata.models;

/**
 * Payment log for SEITA VPOS card payments.
 */
public class SeitaPaymentLog {

    /**
     * Amounts and codes are kept as text as received, so any arithmetic needs parsing first; only
     * id and receivedAtMillis are numeric.
     */
    public long id;

    /** Amount */
    public String amount;

    /** Currency code */
    public String currency;

    /** Masked card number */
    public String maskedPan;

    /** Authorization code */
    public String authCode;

    /** Response code */
    public String responseCode;

    /** Processing outcome */
    public String processingOutcome;

    /** Result reason */
    public String resultReason;

    /** Outcome */
    public String outcome;

    /** System Trace Audit Number */
    public String stan;

    /** Transaction timestamp from the terminal */
    public String terminalTimestamp;

    /** Receipt number */
    public String receiptNum;

    /** Tip amount */
    public String tipAmount;

    /** Terminal serial number */
    public String terminalSerial;

    /** Time the log entry was received, in milliseconds */
    public long receivedAtMillis;
}
