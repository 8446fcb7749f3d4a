/*
 * Exposes one process-wide promotion manager that owns a PromotionCache and a PromotionEngine
 * built on that same cache. initialize or ensureLoaded must run before getInstance, which throws
 * otherwise. initialize refreshes an existing instance in place, while ensureLoaded does nothing
 * once an instance exists. Transaction work goes through applyPromotions, clearPromotions and
 * refreshPromotions, which log failures and swallow them rather than throw. Read-only helpers
 * inspect each item's promotion flags and its stored tracking JSON.
 */
package com.zalvador.pos.business.promotions;

import android.app.Application;

import com.zalvador.pos.business.promotions.models.PromotionTrackingData;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Promotion;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.PromotionRepository;
import com.zalvador.pos.utilities.CrashlyticsLog;

import java.util.ArrayList;
import java.util.List;

public class PromotionManager {

    private final PromotionCache promotionCache;
    private final PromotionEngine promotionEngine;

    // Private constructor to prevent direct instantiation
    private PromotionManager(Discount promotionPercentageDiscount, Discount promotionAmountDiscount, List<Promotion> promotions) {
        this.promotionCache = new PromotionCache(promotionPercentageDiscount, promotionAmountDiscount, promotions);
        // The engine gets the same cache object, so later updateCache calls reach it without
        // rebuilding the engine.
        this.promotionEngine = new PromotionEngine(promotionCache);
    }

    public static synchronized void initialize(Discount promotionPercentageDiscount, Discount promotionAmountDiscount, List<Promotion> promotions) {
        if (InstanceHolder.instance != null) {
            // Updates the existing cache instead of replacing the instance, so references already
            // obtained from getInstance stay valid.
            InstanceHolder.instance.updateCache(promotionPercentageDiscount, promotionAmountDiscount, promotions);
        } else {
            InstanceHolder.instance = new PromotionManager(promotionPercentageDiscount, promotionAmountDiscount, promotions);
        }
    }

    /**
     * Lazily builds the promotion cache from the local database when the manager
     * has not been initialized yet. On failure the error is reported and the
     * manager stays uninitialized.
     */
    public static synchronized void ensureLoaded(Application application) {
        if (InstanceHolder.instance != null) return;
        try {
            Discount percentageDiscount = new DiscountRepository(application).getPromotionPercentageDiscount().get();
            Discount amountDiscount = new DiscountRepository(application).getPromotionAmountDiscount().get();
            // A null promotion list from the repository is accepted and yields a manager with no
            // promotions.
            List<Promotion> promotions = new PromotionRepository(application).getAll().get();
            InstanceHolder.instance = new PromotionManager(percentageDiscount, amountDiscount, promotions);
            CrashlyticsLog.log("PromotionManager: loaded from the local database (no start-up sync in this process)");
        } catch (Exception e) {
            // Could not build the cache; report it without crashing.
            CrashlyticsLog.recordNonFatal("PromotionManager.ensureLoaded", e);
        }
    }

    // Get the singleton instance
    public static PromotionManager getInstance() {
        if (InstanceHolder.instance == null) {
            throw new IllegalStateException("PromotionManager not initialized. Call initialize() first.");
        }
        return InstanceHolder.instance;
    }

    // Check if instance exists
    public static boolean isInitialized() {
        return InstanceHolder.instance != null;
    }

    // Reset the singleton instance
    public static synchronized void reset() {
        if (InstanceHolder.instance != null) {
            // Clean up existing instance
            InstanceHolder.instance.cleanup();
            InstanceHolder.instance = null;
        }
    }

    // Cleanup method
    private void cleanup() {
        promotionCache.clearCache();
    }

    public void updateCache(Discount promotionPercentageDiscount, Discount promotionAmountDiscount, List<Promotion> promotions) {
        promotionCache.updateCache(promotionPercentageDiscount, promotionAmountDiscount, promotions);
    }

    // ===== MAIN PROMOTION OPERATIONS =====

    public void applyPromotions(Transaction transaction) {
        try {
            System.out.println("Apply promotions to transaction started");
            // Get cached promotions
            List<Promotion> supportedPromotions = promotionCache.getCachedPromotions();
            // With no promotions loaded, the engine is never called and the transaction is left
            // untouched.
            if (supportedPromotions == null || supportedPromotions.isEmpty()) {
                return;
            }
            // Only the size of the result is used, for the log line, so its element type does not
            // matter here.
            List<?> appliedPromotions = promotionEngine.applyPromotions(transaction, supportedPromotions);
            System.out.println("Applied " + appliedPromotions.size() + " promotions to transaction");
        } catch (Exception e) {
            // The exception is logged and not rethrown, so a failed pass leaves the transaction in
            // whatever state the engine had reached.
            System.err.println("Error applying promotions: " + e.getMessage());
        }
    }

    public void clearPromotions(Transaction transaction) {
        try {
            promotionEngine.clearAllPromotionsFromTransaction(transaction);
            System.out.println("Cleared all applied promotions from transaction using stored tracking data");
        } catch (Exception e) {
            System.err.println("Error clearing promotions: " + e.getMessage());
        }
    }

    public boolean needsPromotionRecalculation(Transaction transaction) {
        // Returns true for any non-null, non-empty transaction, whether or not any promotions are
        // loaded.
        return transaction != null &&
                !transaction.IsEmptyTransaction();
    }

    public void refreshPromotions(Transaction transaction) {
        // Clearing runs before applying. Each step catches its own exceptions, so a failed clear
        // does not stop the apply step.
        clearPromotions(transaction);
        applyPromotions(transaction);
    }

    // ===== UTILITY METHODS =====

    public boolean hasActivePromotions(Transaction transaction) {
        if (transaction == null) return false;

        // Returns true when at least one item was changed by a promotion or added as a promotion
        // output item; a transaction with no items gives false.
        return transaction.getTransactionDto().CurrentTransactionDetail.TransactionItems.stream()
                .anyMatch(item -> item.IsPromotionApplied || item.IsPromotionOutputItem);
    }

    public List<String> getPromotionSummary(Transaction transaction) {
        List<String> list = new ArrayList<>();

        if (transaction == null) return list;

        // Each item can add up to two lines. Tracking data named "Buy 2" with discountAmount 1.5
        // gives "Applied: Buy 2 (1.50 saved)", and an output item without a plu gives "Free Item:
        // Unknown".
        for (TransactionItemDto item : transaction.getTransactionDto().CurrentTransactionDetail.TransactionItems) {
            if (item.IsPromotionApplied && item.PromotionData != null) {
                // Blank or unreadable tracking JSON comes back as null, so that item adds no
                // "Applied" line.
                PromotionTrackingData trackingData = PromotionTrackingData.fromJson(item.PromotionData);
                if (trackingData != null) {
                    list.add(String.format("Applied: %s (%.2f saved)",
                            trackingData.promotionName, trackingData.discountAmount));
                }
            }
            if (item.IsPromotionOutputItem) {
                list.add(String.format("Free Item: %s",
                        item.plu != null ? item.plu.Name1 : "Unknown"));
            }
        }

        return list;
    }

    // Lazily created instance holder
    private static class InstanceHolder {
        /**
         * A plain static field, written only under the class lock, in initialize, ensureLoaded and
         * reset.
         */
        private static PromotionManager instance;
    }
}
