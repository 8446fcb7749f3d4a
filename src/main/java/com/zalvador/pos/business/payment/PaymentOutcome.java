package com.zalvador.pos.business.payment;

import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.localdata.models.Tender;

/**
 * What a tender produced for a payment and whether it was approved.
 */
public class PaymentOutcome {

    public final Tender tender;
    public final float amount;
    /** Tip paid with the payment, 0 when declined. */
    public final float tipAmount;
    /** Cash back paid with the payment, 0 when declined. */
    public final float cashBack;
    /** The payment device's answer, null when declined. */
    public final EFTDetail eftDetail;
    public final boolean approved;
    /** Why the payment was refused, null when approved. */
    public final String declineReason;

    /**
     * Private, so every instance comes from accepted or declined. These keep approved and
     * declineReason consistent.
     */
    private PaymentOutcome(Tender tender, float amount, float tipAmount, float cashBack,
            EFTDetail eftDetail, boolean approved, String declineReason) {
        this.tender = tender;
        this.amount = amount;
        this.tipAmount = tipAmount;
        this.cashBack = cashBack;
        this.eftDetail = eftDetail;
        this.approved = approved;
        this.declineReason = declineReason;
    }

    /**
     * An accepted outcome never has a decline reason. eftDetail is kept as given, even null.
     */
    public static PaymentOutcome accepted(Tender tender, float amount, float tipAmount,
            float cashBack, EFTDetail eftDetail) {
        return new PaymentOutcome(tender, amount, tipAmount, cashBack, eftDetail, true, null);
    }

    public static PaymentOutcome declined(Tender tender, String reason) {
        // A declined outcome carries no amount, tip, cash back or device answer.
        return new PaymentOutcome(tender, 0, 0, 0, null, false, reason);
    }
}
