package com.zalvador.pos.business.rounding;

import com.zalvador.pos.business.payment.PaymentMethod;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Country-level rounding policy: the round increment and whether it only applies
 * to cash. Amounts are handled as {@link BigDecimal} with two decimal places so
 * they round exactly at the increment even when it is not a power of ten (e.g. 0.05).
 */
public final class CashRoundingRule {

    private final BigDecimal increment;
    private final boolean cashOnly;

    /**
     * This constructor is package-private, so only this package creates rules. The increment must
     * be non-null and non-zero, or the divide in roundToDecimal fails.
     */
    CashRoundingRule(BigDecimal increment, boolean cashOnly) {
        this.increment = increment;
        this.cashOnly = cashOnly;
    }

    /** True when this rule only applies to cash payments. */
    public boolean isCashOnly() {
        return cashOnly;
    }

    /** True when this rule applies to the given payment method. */
    public boolean appliesTo(PaymentMethod method) {
        if (method == null) {
            return false;
        }
        if (cashOnly) {
            return method == PaymentMethod.Cash;
        }
        return true;
    }

    /** Rounds the amount to the nearest multiple of the increment (half-up). */
    public float round(float amount) {
        return roundToDecimal(amount).floatValue();
    }

    /** The value added to / subtracted from a raw total by rounding (rounded minus raw). */
    public float delta(float amount) {
        // Example with an increment of 0.05: 10.02 gives -0.02 and 10.03 gives +0.02.
        return roundToDecimal(amount)
                .subtract(toDecimal(amount))
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
    }

    private BigDecimal roundToDecimal(float amount) {
        // The amount is divided into whole steps (scale 0, half-up) and then multiplied back.
        // Example: 10.03 / 0.05 = 200.6, which rounds to 201, giving 10.05.
        return toDecimal(amount)
                .divide(increment, 0, RoundingMode.HALF_UP)
                .multiply(increment)
                .setScale(2, RoundingMode.HALF_UP);
    }

    // Float.toString keeps the value as the user sees it (0.1 -> 0.1,
    // not 0.100000001...), so half-up rounding stays exact.
    private BigDecimal toDecimal(float amount) {
        // The amount is first cut to whole cents (half-up), so the increment rounding always works
        // on a two-decimal value.
        return new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.HALF_UP);
    }
}
