/*
 * Outcome labels for a processed Seita result. fromRecoveryDecision maps each SeitaPaymentRecovery
 * decision to exactly one RECOVERED or SKIPPED value and never returns the two LIVE values.
 */
package com.zalvador.pos.peripherals.castleeft;

/** Why a processed Seita result ended in the state it did. */
public enum SeitaPaymentProcessingOutcome {
    LIVE_ACCEPTED,
    LIVE_DECLINED,
    RECOVERED_APPLIED,
    RECOVERED_DECLINED,
    RECOVERED_MANUAL_VERIFY,
    SKIPPED_STALE,
    SKIPPED_TRANSACTION_NOT_FOUND,
    SKIPPED_ALREADY_SYNCED,
    SKIPPED_NO_PENDING;

    public static SeitaPaymentProcessingOutcome fromRecoveryDecision(SeitaPaymentRecovery.Decision decision) {
        switch (decision) {
            case APPLY_ACCEPTED: return RECOVERED_APPLIED;
            case APPLY_DECLINED: return RECOVERED_DECLINED;
            case SURFACE_MANUAL_VERIFY: return RECOVERED_MANUAL_VERIFY;
            case SKIP_STALE: return SKIPPED_STALE;
            case SKIP_TRANSACTION_NOT_FOUND: return SKIPPED_TRANSACTION_NOT_FOUND;
            case SKIP_ALREADY_SYNCED: return SKIPPED_ALREADY_SYNCED;
            case SKIP_NO_PENDING: return SKIPPED_NO_PENDING;
            // None of the seven current decisions reaches this branch; a decision added later
            // would map to SKIPPED_NO_PENDING until it gets its own case.
            default: return SKIPPED_NO_PENDING;
        }
    }
}
