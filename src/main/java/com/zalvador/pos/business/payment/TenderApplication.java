package com.zalvador.pos.business.payment;

import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.localdata.models.Tender;

/**
 * Applies an outcome to the transaction being paid.
 */
public final class TenderApplication {

    private TenderApplication() {
    }

    /**
     * Adds the tender with its tip and cash back, then the EFT detail.
     *
     * @throws Exception when the transaction refuses the tender.
     */
    public static void apply(Transaction transaction, PaymentOutcome outcome, Tender cashTender) throws Exception {
        // The tip is added on top of the amount, and tip and cash back are passed negative.
        // Example: amount 20, tip 2, cash back 10 gives 22, -2 and -10.
        transaction.addTenderForTipAndCashBack(
                outcome.tender, outcome.amount + outcome.tipAmount, outcome.tipAmount * -1f, cashTender, outcome.cashBack * -1f);
        // If the tender is refused, this line is not reached and no EFT detail is added.
        transaction.addEFTDetail(outcome.eftDetail);
    }
}
