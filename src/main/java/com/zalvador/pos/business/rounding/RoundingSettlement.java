package com.zalvador.pos.business.rounding;

import com.zalvador.pos.business.payment.PaymentMethod;

/**
 * The outcome of settling a tender against a rounding rule: the rounding delta
 * (added to the raw remaining amount to reach the rounded total) and the amount that
 * should be tendered. Tenders that fall between the raw and the rounded remaining
 * amount are snapped to the rounded total; other amounts pass through unchanged.
 */
public final class RoundingSettlement {

    /**
     * This is the tolerance for float comparisons. A delta smaller than this counts as no
     * rounding.
     */
    private static final float EPSILON = 0.0001f;

    /** Rounding delta in currency units; zero when no rounding is required. */
    public final float delta;
    /** Amount to tender (snapped to the rounded total when it matches, else the input amount). */
    public final float amountToTender;

    private RoundingSettlement(float delta, float amountToTender) {
        this.delta = delta;
        this.amountToTender = amountToTender;
    }

    /** True when settling introduced a non-zero rounding. */
    public boolean hasRounding() {
        return Math.abs(delta) >= EPSILON;
    }

    /**
     * Settles a tender against a rule for a raw transaction remaining amount.
     *
     * @param rule the active cash-rounding rule, or null when none applies
     * @param method the resolved payment method of the tender
     * @param remaining the raw transaction remaining amount before this tender
     * @param amount the amount entered for this tender
     * @return the rounding delta and the amount to tender
     */
    public static RoundingSettlement of(CashRoundingRule rule, PaymentMethod method, float remaining, float amount) {
        if (rule == null || !rule.appliesTo(method)) {
            // When there is no rule, or the method is outside it, there is no delta and the
            // entered amount is tendered.
            return new RoundingSettlement(0f, amount);
        }

        float roundedTarget = rule.round(remaining);
        float delta = rule.delta(remaining);

        // Magnitudes are compared, so negative remaining amounts behave like positive ones.
        // Example: remaining 10.03 and target 10.05 give 10.03.
        float amountMin = Math.min(Math.abs(remaining), Math.abs(roundedTarget));

        // 1. If the tendered amount is strictly below the smaller of the raw and rounded
        // remaining amount, return early with zero delta and the raw amount.
        if (Math.abs(amount) + EPSILON < amountMin) {
            // This is a partial payment. No delta is applied here, so rounding waits for the
            // tender that covers the bill.
            return new RoundingSettlement(0f, amount);
        }

        // 2. If no rounding is required (delta is basically zero), exit without modification.
        if (Math.abs(delta) < EPSILON) {
            return new RoundingSettlement(0f, amount);
        }

        // The bounds use signed values, unlike amountMin above.
        float lo = Math.min(roundedTarget, remaining);
        float hi = Math.max(roundedTarget, remaining);

        // 3. Only snap the outgoing amount to the rounded total if the amount lies between
        // the raw and the rounded remaining amount; otherwise preserve the chosen amount.
        boolean isPaymentEqualToBill = amount >= lo - EPSILON && amount <= hi + EPSILON;
        // Example with remaining 10.02 and target 10.00: an amount from 10.00 to 10.02 tenders
        // 10.00. An amount of 20.00 passes through unchanged, and the -0.02 delta is still
        // returned.
        float toTender = isPaymentEqualToBill ? roundedTarget : amount;

        return new RoundingSettlement(delta, toTender);
    }
}
