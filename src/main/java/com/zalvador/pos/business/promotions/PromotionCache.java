/*
 * Holds the two promotion discounts and a priority-sorted copy of the promotion list, and memoizes
 * per-promotion target lookups so that repeated rule evaluation does not re-stream each
 * promotion's targets. updateCache replaces the discounts and rebuilds the list, and a non-null
 * list also empties both memo maps. clearCache empties the list and the maps but keeps the
 * discounts. The memo maps are keyed by promotion Number, so their entries match only the list
 * they were built from.
 */
package com.zalvador.pos.business.promotions;

import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionTarget;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class PromotionCache {

    private Discount promotionPercentageDiscount;
    private Discount promotionAmountDiscount;

    /**
     * Never null after construction, because updateCache assigns an empty list before any rebuild,
     * and a null input leaves that list empty.
     */
    private List<Promotion> cachedPromotions;

    // Performance caches to avoid repeated stream operations
    // During processing of a promotion will have the results of the promotion targets and bundles and putting it into cache for performance
    // This also will store the bundle indexes inside of the cache as well
    private final Map<PromotionCacheKey, List<PromotionTarget>> targetBundleCache = new HashMap<>();
    /**
     * Maps a promotion Number to the distinct TargetBundle values found among its targets.
     */
    private final Map<Integer, Set<Integer>> targetBundleIdsCache = new HashMap<>();

    public PromotionCache(Discount promotionPercentageDiscount, Discount promotionAmountDiscount, List<Promotion> promotions) {
        updateCache(promotionPercentageDiscount, promotionAmountDiscount, promotions);
    }

    private void updateCachedPromotionsList(List<Promotion> promotions) {

        if(promotions != null) {
            try {
                // Copies the caller's list, so the sort here and a later clearCache do not change
                // the caller's list.
                cachedPromotions = new ArrayList<>(promotions);

                // Sort promotions by priority for consistent processing order
                cachedPromotions.sort((p1, p2) -> Integer.compare(p1.Priority, p2.Priority));
                System.out.println("Loaded " + cachedPromotions.size() + " promotions into cache");

                // Clear previous target bundle caches
                clearPromotionTargetBundleCache();

            } catch (Exception e) {
                System.err.println("Error loading promotions cache: " + e.getMessage());
                // If copying or sorting throws, the cache falls back to no promotions rather than
                // keeping a partly built list.
                cachedPromotions = new ArrayList<>();
            }
        }

    }

    // Replaces the discounts and promotions held in the cache
    public void updateCache(Discount promotionPercentageDiscount, Discount promotionAmountDiscount, List<Promotion> promotions) {
        this.promotionPercentageDiscount = promotionPercentageDiscount;
        this.promotionAmountDiscount = promotionAmountDiscount;
        this.cachedPromotions = new ArrayList<>();
        updateCachedPromotionsList(promotions);
    }

    private void clearPromotionTargetBundleCache() {
        targetBundleCache.clear();
        targetBundleIdsCache.clear();
    }

    public void clearCache() {
        // Clears the list in place, so a list returned earlier by getCachedPromotions also becomes
        // empty.
        cachedPromotions.clear();
        targetBundleCache.clear();
        targetBundleIdsCache.clear();
    }

    // Getters
    public Discount getPromotionPercentageDiscount() {
        return promotionPercentageDiscount;
    }

    public Discount getPromotionAmountDiscount() { return promotionAmountDiscount; }

    /**
     * Returns the live cached list, not a copy, so a caller's changes show up in the cache.
     */
    public List<Promotion> getCachedPromotions() {
        return cachedPromotions;
    }

    /**
     * The first call for each (Number, bundle) pair filters the promotion's targets and stores the
     * result. Later calls return the stored list, even when given a different Promotion object
     * with the same Number. A bundle with no targets caches an empty list.
     */
    public List<PromotionTarget> getCachedBundleTargets(Promotion promotion, int targetBundle) {
        PromotionCacheKey key = new PromotionCacheKey(promotion.Number, targetBundle);
        return targetBundleCache.computeIfAbsent(key, k ->
                promotion.PromotionTargets.stream()
                        .filter(t -> t.TargetBundle == targetBundle)
                        .collect(Collectors.toList())
        );
    }

    /**
     * Uses the same memoizing pattern, keyed by Number alone. For example, targets with bundles 1,
     * 1 and 2 yield {1, 2}.
     */
    public Set<Integer> getCachedTargetBundleIds(Promotion promotion) {
        return targetBundleIdsCache.computeIfAbsent(promotion.Number, k ->
                promotion.PromotionTargets.stream()
                        .map(t -> t.TargetBundle)
                        .collect(Collectors.toSet())
        );
    }

    // Cache key class for complex lookups
    private static class PromotionCacheKey {
        final int promotionNumber;
        final int targetBundle;

        PromotionCacheKey(int promotionNumber, int targetBundle) {
            this.promotionNumber = promotionNumber;
            this.targetBundle = targetBundle;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PromotionCacheKey that = (PromotionCacheKey) o;
            return promotionNumber == that.promotionNumber && targetBundle == that.targetBundle;
        }

        @Override
        public int hashCode() {
            // Promotion 2, bundle 3 hashes to 65, and so does promotion 1, bundle 34; equals tells
            // such keys apart. Overflow just wraps and still gives a valid hash.
            return promotionNumber * 31 + targetBundle;
        }
    }

}
