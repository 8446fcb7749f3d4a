package com.zalvador.pos.peripherals.castleeft;

import com.zalvador.pos.localdata.models.TransactionDetail;

/**
 * Decides what to do with a recovered Seita payment result, based on the pending sale context, its age,
 * the payment flow and the local transaction. Accepted results of complex flows are never applied
 * blindly: they are surfaced for manual verification.
 */
public class SeitaPaymentRecovery {

    public static final long DEFAULT_MAX_PENDING_AGE_MILLIS = 60L * 60L * 1000L;

    public enum Decision {
        SKIP_NO_PENDING,
        SKIP_STALE,
        SKIP_TRANSACTION_NOT_FOUND,
        SKIP_ALREADY_SYNCED,
        APPLY_ACCEPTED,
        APPLY_DECLINED,
        SURFACE_MANUAL_VERIFY
    }

    private SeitaPaymentRecovery() {
    }

    public static Decision decide(PendingSeitaPayment pending,
                                  CastlesInternalTransactionResponse response,
                                  TransactionDetail transactionDetail,
                                  long nowMillis,
                                  long maxPendingAgeMillis) {
        if (pending == null) return Decision.SKIP_NO_PENDING;

        // response must not be null. Only the exact string "Accepted" counts as accepted.
        boolean accepted = "Accepted".equals(response.Outcome);

        // Age is checked first. With the one-hour default, created at 0 and checked at 3_600_001
        // is stale. A stale accepted result is still surfaced rather than skipped.
        if (nowMillis - pending.createdAtMillis > maxPendingAgeMillis) {
            return accepted ? Decision.SURFACE_MANUAL_VERIFY : Decision.SKIP_STALE;
        }

        // Complex flows: an accepted result needs manual verification, a declined one is still applied.
        if (pending.flow != null && pending.flow.isComplex()) {
            // Checked before the transaction lookup, so a declined complex-flow result is applied
            // even when no local transaction is found.
            return accepted ? Decision.SURFACE_MANUAL_VERIFY : Decision.APPLY_DECLINED;
        }

        if (transactionDetail == null) {
            return accepted ? Decision.SURFACE_MANUAL_VERIFY : Decision.SKIP_TRANSACTION_NOT_FOUND;
        }
        // Applies to accepted and declined results alike; a transaction already synced is never
        // changed.
        if (transactionDetail.Synced) {
            return Decision.SKIP_ALREADY_SYNCED;
        }
        return accepted ? Decision.APPLY_ACCEPTED : Decision.APPLY_DECLINED;
    }
}
