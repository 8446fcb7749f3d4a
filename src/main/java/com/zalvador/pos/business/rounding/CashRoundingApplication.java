package com.zalvador.pos.business.rounding;

import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PaymentMethodResolver;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.localdata.models.Tender;

/**
 * Decides and applies cash rounding when a payment is recorded.
 */
public final class CashRoundingApplication {

    private CashRoundingApplication() {
    }

    /**
     * Settles the amount against the active rounding rule, adds a rounding line to
     * the transaction when rounding is required and returns the amount to tender.
     *
     * @param transaction the transaction to add the rounding line to
     * @param tender the tender used for the payment
     * @param flow how the payment was initiated
     * @param remaining the raw remaining amount of the transaction
     * @param amount the amount the flow asks to tender
     * @return the amount to tender
     */
    public static float apply(Transaction transaction, Tender tender, PaymentFlow flow, float remaining, float amount) throws Exception {
        // With no transaction or tender there is nowhere to add a rounding line, so the requested
        // amount is returned unchanged.
        if (transaction == null || tender == null) {
            // nothing to do
            return amount;
        }

        // A null rule here gives a zero delta and leaves the amount unchanged.
        RoundingSettlement settlement = RoundingSettlement.of(activeRuleFor(tender, flow),
                PaymentMethodResolver.resolve(tender), remaining, amount);
        // A line is added only when the delta is at least EPSILON. A zero delta leaves the
        // transaction untouched.
        if (settlement.hasRounding()) {
            transaction.addRoundingLine(settlement.delta);
        }
        return settlement.amountToTender;
    }

    /**
     * Returns the tip amount rounded by the active rule, or unchanged when none applies.
     */
    public static float roundCashTip(Tender tender, PaymentFlow flow, float tipAmount) {
        CashRoundingRule rule = activeRuleFor(tender, flow);
        if (rule == null) {
            // no country rounding rule, return the tip amount as-is
            return tipAmount;
        }
        // Under the CH rule, a tip of 2.12 becomes 2.10 and a tip of 2.13 becomes 2.15.
        return rule.round(tipAmount);
    }

    // Returns the rule if it must apply to this tender; null otherwise.
    private static CashRoundingRule activeRuleFor(Tender tender, PaymentFlow flow) {
        // The PORA flow never rounds, whatever the country rule is.
        if (tender == null || flow == PaymentFlow.PORA) {
            return null;
        }
        CashRoundingRule rule = CashRounding.ruleForBranch();
        if (rule == null) {
            return null;
        }
        // A cash-only rule needs both checks to pass: the tender's IsCash flag and a resolved Cash
        // method.
        if (rule.isCashOnly() && !tender.IsCash) {
            return null;
        }
        if (!rule.appliesTo(PaymentMethodResolver.resolve(tender))) {
            return null;
        }
        return rule;
    }
}
