package com.zalvador.pos.business.payment;

/**
 * The ways a tender can be paid, see PaymentMethodResolver.
 *
 * A tender that is no card, invoice, voucher or loyalty redemption is paid as cash.
 */
public enum PaymentMethod {
    /**
     * Only LoyaltyRedeem is picked by Tender.Random. The other methods follow the tender's flags.
     */
    Cash,
    Card,
    Invoice,
    Voucher,
    /** Paid from the customer's loyalty points. */
    LoyaltyRedeem
}
