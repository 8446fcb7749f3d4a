package com.zalvador.pos.business.payment;

/**
 * The type of payment the operator starts.
 */
public enum PaymentFlow {
    NORMAL_SALE,
    SPLIT,
    REFUND,
    VOUCHER,
    PORA;

    /**
     * Whether this is one of the complex types: split, refund or voucher.
     */
    public boolean isComplex() {
        // NORMAL_SALE and PORA are the flows that answer false.
        return this == SPLIT || this == REFUND || this == VOUCHER;
    }
}
