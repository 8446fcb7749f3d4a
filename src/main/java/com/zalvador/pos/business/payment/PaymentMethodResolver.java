package com.zalvador.pos.business.payment;

import com.zalvador.pos.localdata.models.Tender;

/**
 * Decides how the payment screen charges a tender.
 */
public final class PaymentMethodResolver {

    /** Tender.Random value that marks the loyalty points redemption tender. */
    public static final String LOYALTY_REDEEM_RANDOM = "LOYALTY_REDEEM";

    private PaymentMethodResolver() {
    }

    /**
     * The checks run in order, so a tender with several flags takes the first: IsEft before
     * IsInvoice before IsVoucher.
     */
    public static PaymentMethod resolve(Tender tender) {
        if (tender.IsEft)
            return PaymentMethod.Card;
        if (tender.IsInvoice)
            return PaymentMethod.Invoice;
        if (tender.IsVoucher)
            return PaymentMethod.Voucher;
        // Calling equals on the constant lets a null Random fall through to Cash.
        if (LOYALTY_REDEEM_RANDOM.equals(tender.Random))
            return PaymentMethod.LoyaltyRedeem;
        return PaymentMethod.Cash;
    }
}
