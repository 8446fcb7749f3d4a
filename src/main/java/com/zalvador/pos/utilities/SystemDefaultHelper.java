/*
 * Recognises the loyalty-redeem tender by its fixed random and reports the tax screens as always
 * shown. Neither answer reads stored data.
 */
package com.zalvador.pos.utilities;

/**
 * Answers about records the system defines itself rather than the user.
 */
public class SystemDefaultHelper {
    /** Random of the tender the system adds for paying with loyalty points. */
    public static final String LOYALTY_REDEEM_TENDER_RANDOM = "LOYALTY_REDEEM";

    /** A system tender keeps its name and EFT flag in the tender form. */
    public static boolean isSystemDefaultTender(String tenderRandom) {
        // The constant is on the left, so a null random returns false instead of throwing.
        return LOYALTY_REDEEM_TENDER_RANDOM.equals(tenderRandom);
    }

    /**
     * Whether the back office offers the tax list and new taxes. No setting of the configuration
     * hides them, so they are always offered.
     */
    public static boolean shouldShowTaxes() {
        return true;
    }
}
