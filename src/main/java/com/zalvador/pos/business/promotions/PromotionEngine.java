package com.zalvador.pos.business.promotions;

import com.zalvador.pos.business.promotions.models.PromotionActivationManager;
import com.zalvador.pos.business.promotions.models.PromotionApplication;
import com.zalvador.pos.business.promotions.models.PromotionTrackingData;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionDetailDto;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionEnums;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionPeriod;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionSalesChannel;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionTarget;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionWeekday;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Promotion;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Core engine for applying promotions to transactions.
 */
public class PromotionEngine {

    private final PromotionCache promotionCache;

    /** Float equality tolerance for quantity arithmetic. */
    private static final float QTY_EPSILON = 0.0001f;

    public PromotionEngine(PromotionCache promotionCache) {
        this.promotionCache = promotionCache;
    }

    
    /**
     * Splits a line item for promotion tracking
     */
    TransactionItemDto splitLineForPromotion(Transaction transaction, TransactionItemDto originalLine, 
                                           float quantityToSplit) throws Exception {
        
        // The new line is appended to the end of TransactionItems, so a pool or item list built
        // before this call does not contain it. Callers only split when quantityToSplit is below
        // originalLine.Quantity by more than QTY_EPSILON; otherwise the original would drop to
        // zero or below.
        TransactionItemDto freeItem = transaction.InitNewLine(
                transaction.getCurrentTransactionNumber(), 
                TransactionLineType.plu, 
                originalLine.plu.Random);
        freeItem.plu = originalLine.plu;
        freeItem.TaxRate = originalLine.TaxRate;
        freeItem.PriceLevel = originalLine.PriceLevel;
        freeItem.Quantity = quantityToSplit;
        freeItem.Price = originalLine.Price;
        // Both amounts are recomputed from the unit price. Example: price 2.50, quantity 5, split
        // 2: the new line is 2 x 2.50 = 5.00 and the original keeps 3 x 2.50 = 7.50.
        freeItem.Amount = NumberUtils.FixAccuracy(originalLine.Price * quantityToSplit);
        freeItem.OriginalPrice = originalLine.OriginalPrice;
        freeItem.SelectedVariationCombination = originalLine.SelectedVariationCombination;

        originalLine.Quantity -= quantityToSplit;
        originalLine.Amount = NumberUtils.FixAccuracy(originalLine.Price * originalLine.Quantity);

        transaction.getTransactionDto().CurrentTransactionDetail.TransactionItems.add(freeItem);
        
        return freeItem;
    }
    
    /**
     * Applies all active and valid promotions to a transaction in list order.
     *
     * <p>Processes each promotion: validates eligibility, applies it to the transaction,
     * and records an activation count to enforce per-transaction limits.
     * Returns a list of {@link PromotionApplication} describing what was applied.
     */
    public List<PromotionApplication> applyPromotions(Transaction transaction, List<Promotion> activePromotions) {
        List<PromotionApplication> appliedPromotions = new ArrayList<>();

        // Null/empty input - nothing to do; early return keeps the tail clean.
        if (activePromotions == null || activePromotions.isEmpty()) {
            return appliedPromotions;
        }

        // Rebuild from a clean slate so repeated runs are idempotent.
        clearAllPromotionsFromTransaction(transaction);

        TransactionDetailDto transactionDetail = transaction.getTransactionDto().CurrentTransactionDetail;
        // This runs after the clear above, which on success sets PromotionActivationData to null.
        Map<Integer, Integer> activationCounts =
                PromotionActivationManager.loadActivationCounts(transactionDetail.PromotionActivationData);

        // Lines already consumed by an applied promotion; reserved so no promotion can
        // claim the same line item twice.
        java.util.Set<TransactionItemDto> consumedLines = new java.util.HashSet<>();

        for (Promotion promotion : activePromotions) {
            // Skip ineligible promotions before doing any work.
            if (!isValidForApplication(promotion, transaction)) {
                continue;
            }

            // A promotion that does not allow mixing with other offers is skipped
            // once any other promotion has already been applied.
            if (!promotion.AllowMixWithOtherOffers && !appliedPromotions.isEmpty()) {
                // Only earlier promotions in list order are checked here; once a promotion that
                // disallows mixing is applied, the loop stops so no later ones are added.
                continue;
            }

            try {
                // Respect the per-transaction activation cap if one is configured.
                int maxActivations = promotion.MaxActivationsPerTransaction != null
                        ? promotion.MaxActivationsPerTransaction : Integer.MAX_VALUE;

                // With no cap, the set-forming types keep forming sets until the pool runs out.
                PromotionApplicationResult result =
                        applyPromotion(transaction, promotion, maxActivations, consumedLines);

                if (!result.applications.isEmpty()) {
                    appliedPromotions.addAll(result.applications);
                    if (result.setsApplied > 0) {
                        // For Discount promotions setsApplied is always 1.
                        activationCounts.put(promotion.Number, result.setsApplied);
                    }
                    // No sets applied: leave the existing activation count untouched.
                    if (!promotion.AllowMixWithOtherOffers) {
                        // This promotion may not be combined with others, so none follow it.
                        break;
                    }
                } else {
                    // Nothing was applied: erase any stale count so the key does not linger.
                    activationCounts.remove(promotion.Number);
                }

            } catch (Exception e) {
                // One bad promotion must not abort processing for remaining promotions.
                System.err.println("Error applying promotion " + promotion.Number + ": " + e.getMessage());
                // Lines already split, repriced or marked consumed before the exception stay as
                // they are.
                e.printStackTrace();
            }
        }

        transactionDetail.PromotionActivationData =
                PromotionActivationManager.saveActivationCounts(activationCounts);

        return appliedPromotions;
    }

    /**
     * Validates whether a promotion can be applied to the current transaction
     */
    private boolean isValidForApplication(Promotion promotion, Transaction transaction) {
        // Check if promotion is active and enabled
        if (!promotion.Active) {
            return false;
        }
              
        // Check general date validity
        java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
        // Dates are compared as full timestamps against the current millisecond, not by calendar
        // day.
        if (promotion.StartDate != null && promotion.StartDate.after(currentDate)) {
            return false;
        }
        
        if (promotion.EndDate != null && promotion.EndDate.before(currentDate)) {
            return false;
        }
        
        // Check scheduler (day of week, time slots)
        if (promotion.Scheduler != null && promotion.Scheduler.Enabled) {
            Calendar now = Calendar.getInstance();
            
            // Check the weekday and time-period schedule for the current time
            if (!isScheduleValid(promotion, now)) {
                return false;
            }
        }
        
        // Check minimum transaction total
        if (promotion.MinTransactionTotal != null) {
            // SubTotal is used. With no detail or on error it is 0, which fails any positive
            // minimum.
            float transactionTotal = calculateTransactionTotal(transaction);
            if (transactionTotal < promotion.MinTransactionTotal) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Checks if a promotion is valid based on its scheduler settings for the given time.
     *
     * @param promotion the promotion to check for scheduling validity
     * @param calendarNow the current time to validate against
     * @return true when the promotion is valid for the specified time
     */
    private boolean isScheduleValid(Promotion promotion, Calendar calendarNow) {
        if (promotion.Scheduler != null && promotion.Scheduler.Enabled) {
            // Get current day schedule based on POS sales channel
            PromotionSalesChannel posSchedule = promotion.Scheduler.Pos;
            if (posSchedule == null) {
                // No schedule specified, promotion valid all day
                return true;
            }
            
            // Get today's schedule based on current day of week
            PromotionWeekday todaySchedule = getWeekdayFromSchedule(posSchedule, calendarNow.get(Calendar.DAY_OF_WEEK));
            // Unrecognised DAY_OF_WEEK values also land here.
            if (todaySchedule == null) {
                // No schedule for today, promotion valid all day
                return true;
            }
            
            // Check if promotion is active for entire day
            if (todaySchedule.EntireDay) {
                return true;
            }
            
            // Check time periods
            if (todaySchedule.Periods != null) {
                int currentHour = calendarNow.get(Calendar.HOUR_OF_DAY);
                int currentMinute = calendarNow.get(Calendar.MINUTE);
                int currentTimeMinutes = currentHour * 60 + currentMinute;
                
                for (PromotionPeriod period : todaySchedule.Periods) {
                    int startMinutes = period.Start.getHour() * 60 + period.Start.getMinute();
                    int endMinutes = period.End.getHour() * 60 + period.End.getMinute();
                    
                    // Periods are half-open. Example: 09:30-12:00 covers minutes 570 to 719, and
                    // 12:00 itself does not match. A period whose End is not after its Start never
                    // matches.
                    if (currentTimeMinutes >= startMinutes && currentTimeMinutes < endMinutes) {
                        return true;
                    }
                }
            }
            
            // This is reached when the day is not EntireDay and no period covers now, including
            // when Periods is null.
            return false;
        }
        
        return true; // No scheduler enabled, promotion valid
    }
    
    /**
     * Gets the weekday schedule for a specific day of week.
     *
     * @param schedule the sales channel schedule containing weekday configurations
     * @param dayOfWeek the day of week from Calendar class (Calendar.MONDAY, etc.)
     * @return the PromotionWeekday configuration or null if not found
     */
    private PromotionWeekday getWeekdayFromSchedule(PromotionSalesChannel schedule, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY: return schedule.Monday;
            case Calendar.TUESDAY: return schedule.Tuesday;
            case Calendar.WEDNESDAY: return schedule.Wednesday;
            case Calendar.THURSDAY: return schedule.Thursday;
            case Calendar.FRIDAY: return schedule.Friday;
            case Calendar.SATURDAY: return schedule.Saturday;
            case Calendar.SUNDAY: return schedule.Sunday;
            default: return null;
        }
    }
    
    /**
     * Calculates the current transaction total for promotion validation.
     *
     * @param transaction the transaction to calculate total for
     * @return the calculated transaction total, or 0 if calculation fails
     */
    private float calculateTransactionTotal(Transaction transaction) {
        if (transaction == null) {
            return 0.0f;
        }
        
        try {
            TransactionDetailDto transactionDetail = transaction.getTransactionDto().CurrentTransactionDetail;
            
            if (transactionDetail != null) {
                // Use the subtotal as baseline for promotion validation
                return transactionDetail.SubTotal;
            }
            
            // If we can't calculate total, return 0
            return 0.0f;
            
        } catch (Exception e) {
            // Log error and return 0
            System.err.println("Error calculating transaction total: " + e.getMessage());
            return 0.0f;
        }
    }
    
    /**
     * Dispatches a single promotion to the correct type-specific handler.
     *
     * @param transaction the transaction to apply the promotion to
     * @param promotion the promotion to apply
     * @param maxSetsToApply the maximum number of sets the promotion may form
     * @param consumedLines lines already claimed by earlier promotions
     * @return the applications made and the number of sets applied
     */
    private PromotionApplicationResult applyPromotion(Transaction transaction,
                                                      Promotion promotion,
                                                      int maxSetsToApply,
                                                      java.util.Set<TransactionItemDto> consumedLines) throws Exception {
        switch (promotion.PromotionType) {
            case Discount:
                return applyDiscountPromotion(transaction, promotion, consumedLines);
            case BuyXGetY:
                return applyBuyXGetYPromotion(transaction, promotion, maxSetsToApply, consumedLines);
            case Bundle:
                return applyBundlePromotion(transaction, promotion, maxSetsToApply, consumedLines);
            case MixAndMatch:
                return applyMixAndMatchPromotion(transaction, promotion, maxSetsToApply, consumedLines);
            default:
                // This is an Error, not an Exception, so the catch in applyPromotions does not
                // stop it and it escapes the whole run.
                throw new IncompatibleClassChangeError();
        }
    }

    // ================================================================
    // Shared core for the promotion types that FORM sets:
    // Bundle, MixAndMatch and BuyXGetY.
    //
    // These helpers only SELECT which lines form a set; the pricing
    // logic stays in the per-type code. The shared machinery is:
    //   • gatherUnits()      - fill N units across target-qualifying lines
    //   • consumeAllocations - take a found set out of "remaining"
    //   • findSets()         - repeat gatherUnits to find N sets
    //   • materialize()      - split over-allocated lines into real lines
    // Group targets (MixAndMatch) pool all targets of one bundle as
    // one requirement; single targets (Bundle) are just a group of size 1.
    // ================================================================

    /** Target requirement quantity; treat unset / non-positive as 1. */
    static int targetQty(PromotionTarget t) {
        // Example: a Quantity of 0 or -2 becomes 1.
        return Math.max(1, t.Quantity);
    }

    /** A group's requirement quantity = the largest member requirement. */
    static float groupQty(List<PromotionTarget> group) {
        int q = 1;
        // Example: group targets needing 2 and 3 give a requirement of 3 units, drawn from any mix
        // of the group's lines.
        for (PromotionTarget t : group) q = Math.max(q, targetQty(t));
        return q;
    }

    /**
     * Builds the working quantity pool from the cart's sellable PLU lines,
     * skipping output lines, non-positive quantities and anything already
     * consumed by an earlier promotion.
     */
    private Map<TransactionItemDto, Float> buildRemainingQuantities(
            Transaction transaction,
            java.util.Set<TransactionItemDto> consumedLines) {
        // LinkedHashMap keeps cart order, which decides which lines gatherUnits fills first.
        Map<TransactionItemDto, Float> left = new java.util.LinkedHashMap<>();
        for (TransactionItemDto line : getTransactionItems(transaction)) {
            if (consumedLines.contains(line)) continue;
            if (line.IsPromotionOutputItem) continue;
            if (line.Quantity <= 0f) continue;
            left.put(line, line.Quantity);
        }
        return left;
    }

    /**
     * Fills {@code qtyNeeded} units from the line pool, taking quantity from
     * lines that match any of the group's targets in line order. May take a
     * partial line (splits later). Returns null if the pool cannot cover it.
     */
    List<LineAllocation> gatherUnits(Map<TransactionItemDto, Float> remaining,
                                               List<PromotionTarget> group,
                                               float qtyNeeded) {
        List<LineAllocation> out = new ArrayList<>();
        // A zero or negative need gives an empty, non-null list, which callers treat as satisfied.
        if (qtyNeeded <= 0f) return out;
        for (Map.Entry<TransactionItemDto, Float> e : remaining.entrySet()) {
            if (qtyNeeded <= QTY_EPSILON) break;
            float avail = e.getValue();
            if (avail <= 0f) continue;
            if (!isItemMatchingAnyTarget(e.getKey(), group)) continue;
            LineAllocation a = new LineAllocation();
            a.originalLine = e.getKey();
            // May take part of a line. Example: needing 3 from lines of 2 and 5 takes 2, then 1.
            // The pool itself is not changed here.
            a.quantityAllocated = Math.min(avail, qtyNeeded);
            a.wasSplit = false;
            out.add(a);
            qtyNeeded -= a.quantityAllocated;
        }
        return qtyNeeded <= QTY_EPSILON ? out : null;
    }

    /** Removes allocated quantities from the pool (drops exhausted lines). */
    void consumeAllocations(Map<TransactionItemDto, Float> remaining,
                                      List<LineAllocation> allocations) {
        for (LineAllocation a : allocations) {
            Float avail = remaining.get(a.originalLine);
            if (avail == null) continue;
            float newQty = avail - a.quantityAllocated;
            // Remainders within QTY_EPSILON are dropped, so float leftovers never count as
            // available units.
            if (newQty <= QTY_EPSILON) remaining.remove(a.originalLine);
            else remaining.put(a.originalLine, newQty);
        }
    }

    /**
     * Finds up to {@code maxSets} sets satisfying every requirement. Each set
     * is allocated against a WORKING copy of the pool and only committed when
     * all requirements were met, so a partial, unfillable set consumes
     * nothing. Requirements are satisfied most-constrained-first to limit
     * competition for shared lines.
     */
    List<List<LineAllocation>> findSets(Map<TransactionItemDto, Float> remaining,
                                                  List<SetRequirement> requirements,
                                                  int maxSets) {
        List<List<LineAllocation>> sets = new ArrayList<>();
        if (requirements.isEmpty()) return sets;

        // The order is computed once from the starting pool and is not re-sorted between sets.
        // Filling is greedy in line order with no backtracking, so the ordering only lowers
        // competition for shared lines.
        List<SetRequirement> ordered = orderByFewestCandidates(remaining, requirements);

        while (sets.size() < maxSets) {
            // A fresh copy is taken for every set. LinkedHashMap keeps the cart's line order,
            // which decides which lines fill first.
            Map<TransactionItemDto, Float> working = new java.util.LinkedHashMap<>(remaining);
            List<LineAllocation> set = new ArrayList<>();
            boolean complete = true;
            for (SetRequirement req : ordered) {
                List<LineAllocation> got = gatherUnits(working, req.targets, req.quantity);
                if (got == null) { complete = false; break; }
                consumeAllocations(working, got);
                set.addAll(got);
            }
            // A complete but empty set means every requirement asked for zero units. Stopping here
            // keeps the loop from adding empty sets up to maxSets, which may be Integer.MAX_VALUE.
            if (!complete || set.isEmpty()) break;
            // Accept: actually consume from the real pool, record the set.
            remaining.clear();
            remaining.putAll(working);
            sets.add(set);
        }
        return sets;
    }

    /** Orders requirements most-constrained-first (fewest qualifying lines). */
    private List<SetRequirement> orderByFewestCandidates(
            Map<TransactionItemDto, Float> remaining,
            List<SetRequirement> requirements) {
        List<SetRequirement> ordered = new ArrayList<>(requirements);
        // Keys are compared by identity, so two requirements with equal content are counted
        // separately.
        Map<SetRequirement, Integer> count = new java.util.IdentityHashMap<>();
        for (SetRequirement r : ordered) {
            int n = 0;
            for (TransactionItemDto line : remaining.keySet()) {
                if (isItemMatchingAnyTarget(line, r.targets)) n++;
            }
            count.put(r, n);
        }
        // This counts qualifying lines, not units. The sort is stable, so ties keep their
        // requirement order.
        ordered.sort((a, b) -> Integer.compare(count.get(a), count.get(b)));
        return ordered;
    }

    /**
     * Turns allocations into the actual lines to price. A fully-consumed line
     * is used as-is; an over-allocated line is split. Returned lines align
     * 1:1 with {@code allocations}. Every used line is recorded as consumed
     * so later promotions skip it.
     */
    List<TransactionItemDto> materialize(Transaction transaction,
                                                   List<LineAllocation> allocations,
                                                   java.util.Set<TransactionItemDto> consumedLines) throws Exception {
        List<TransactionItemDto> used = new ArrayList<>(allocations.size());
        for (LineAllocation a : allocations) {
            TransactionItemDto line;
            // All sets are found before any split, so a line shared by two sets is split for the
            // first set and then used whole by the second. Example: a line of 4 with sets of 2
            // each: the first set splits off 2, leaving the original at 2, which the second set
            // then takes as-is.
            if (a.quantityAllocated < a.originalLine.Quantity - QTY_EPSILON) {
                line = splitLineForPromotion(transaction, a.originalLine, a.quantityAllocated);
                a.wasSplit = true;
            } else {
                line = a.originalLine;
                a.wasSplit = false;
            }
            a.usedLine = line;
            used.add(line);
            // Only the line actually used is recorded. After a split, the original keeps the
            // leftover quantity and stays available to later promotions.
            consumedLines.add(line);
        }
        return used;
    }

    PromotionApplicationResult applyDiscountPromotion(Transaction transaction,
                                                      Promotion promotion,
                                                      java.util.Set<TransactionItemDto> consumedLines) throws Exception {
        List<PromotionApplication> applications = new ArrayList<>();

        if (promotion.PromotionTargets == null || promotion.PromotionTargets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        // Discount promotions use the first target bundle only; all the cart's
        // qualifying units are discounted once the required quantity is reached.
        int targetBundle = promotion.PromotionTargets.get(0).TargetBundle;
        List<PromotionTarget> targetList = promotionCache.getCachedBundleTargets(promotion, targetBundle);
        if (targetList.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        Map<TransactionItemDto, Float> remaining = buildRemainingQuantities(transaction, consumedLines);
        List<TransactionItemDto> candidates = new ArrayList<>();
        float qualifiedQuantity = 0f;
        for (Map.Entry<TransactionItemDto, Float> e : remaining.entrySet()) {
            if (isItemMatchingAnyTarget(e.getKey(), targetList)) {
                candidates.add(e.getKey());
                qualifiedQuantity += e.getValue();
            }
        }
        if (candidates.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        float requiredQuantity = promotion.RequiredQuantity != null
                ? promotion.RequiredQuantity : 1;
        // Whole lines are discounted, not just the required units. Example: RequiredQuantity 3
        // with qualifying lines of 2 and 2 gives 4, so both lines are discounted.
        if (qualifiedQuantity + QTY_EPSILON < requiredQuantity) {
            return PromotionApplicationResult.empty();
        }

        for (TransactionItemDto item : candidates) {
            // Every qualifying line is marked consumed before its discount is tried, so a line
            // whose discount is rejected is still withheld from later promotions.
            consumedLines.add(item);
            if (applyDiscountToItem(transaction, item, promotion)) {
                PromotionApplication app = new PromotionApplication(promotion.Number, promotion.Name,
                        PromotionApplication.PromotionApplicationType.DISCOUNT_APPLIED, item);
                app.discountAmount = calculateDiscountAmount(item, promotion);
                applications.add(app);
            }
        }
        // A discount promotion always counts as one activation, however many lines it discounted,
        // and it ignores MaxActivationsPerTransaction.
        return new PromotionApplicationResult(applications, applications.isEmpty() ? 0 : 1);
    }

    private PromotionApplicationResult applyBuyXGetYPromotion(Transaction transaction, Promotion promotion,
                                       int maxSetsToApply, java.util.Set<TransactionItemDto> consumedLines) throws Exception {
        List<PromotionApplication> applications = new ArrayList<>();

        // Required and free quantities must be set, and the free quantity must be
        // positive and smaller than the required quantity
        if (promotion.RequiredQuantity == null || promotion.FreeQuantity == null) {
            return PromotionApplicationResult.empty();
        }
        // The free units are part of the required quantity. Example: RequiredQuantity 3 with
        // FreeQuantity 1 forms sets of 3 units and makes 1 of them free.
        if (promotion.FreeQuantity <= 0 || promotion.FreeQuantity >= promotion.RequiredQuantity) {
            return PromotionApplicationResult.empty();
        }

        if (promotion.PromotionTargets == null || promotion.PromotionTargets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        // Buy-X-get-Y matches a single target bundle pool; additional target bundles
        // are ignored.
        int targetBundle = promotion.PromotionTargets.get(0).TargetBundle;
        List<PromotionTarget> targetList = promotionCache.getCachedBundleTargets(promotion, targetBundle);
        if (targetList.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        Map<TransactionItemDto, Float> remaining = buildRemainingQuantities(transaction, consumedLines);
        List<SetRequirement> requirements = java.util.Collections.singletonList(
                new SetRequirement(targetList, promotion.RequiredQuantity));
        List<List<LineAllocation>> sets = findSets(remaining, requirements, maxSetsToApply);
        if (sets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        // Each set holds RequiredQuantity units. All of its lines are marked
        // as part of the promotion, and the free quantity is taken from the
        // set's lines in ApplyOn order and made free.
        int freeLeft = promotion.FreeQuantity;

        for (List<LineAllocation> requiredSetLines : sets) {
            // Split over-allocated lines so each set has its own lines.
            List<TransactionItemDto> usedLines = materialize(transaction, requiredSetLines, consumedLines);

            // Tracking-only marks for the required units, no value applied.
            for (TransactionItemDto item : usedLines) {
                // Every set line is marked as promotion-applied with no value, so clearing resets
                // it. The lines made free below overwrite this with their own tracking data.
                storePromotionTrackingData(item, promotion,
                        PromotionApplication.PromotionApplicationType.FREE_QUANTITY_ADDED,
                        0f, 0, false);
            }

            List<TransactionItemDto> cheapestFirst = new ArrayList<>(usedLines);
            sortItemsByApplyOnOption(cheapestFirst, promotion.ApplyOn);

            // freeLeft never changes, so each set gets the full FreeQuantity afresh.
            float freeLeftInSet = freeLeft;
            for (TransactionItemDto item : cheapestFirst) {
                if (freeLeftInSet <= QTY_EPSILON) break;

                float freeQuantityThisLine = Math.min(item.Quantity, freeLeftInSet);
                if (freeQuantityThisLine < item.Quantity - QTY_EPSILON) {
                    // The split-off piece is the free part, and the original keeps the rest at
                    // full price. Example: a line of 3 at 4.00 with 1 free becomes a new free line
                    // of 1, and the original drops to 2 units, 8.00. The original is already in
                    // consumedLines from materialize.
                    item = splitLineForPromotion(transaction, item, freeQuantityThisLine);
                    consumedLines.add(item);
                }

                float poppedPrice = makeLineFree(item, promotion);
                PromotionApplication application = new PromotionApplication(promotion.Number, promotion.Name,
                        PromotionApplication.PromotionApplicationType.FREE_QUANTITY_ADDED, item);
                // Rounded because the field is an int, so a fractional free quantity is reported
                // to the nearest whole unit.
                application.freeQuantityAdded = Math.round(freeQuantityThisLine);
                // Example: 1 unit popped from a price of 4.00 records 4.00.
                application.discountAmount = NumberUtils.FixAccuracy(poppedPrice * Math.abs(item.Quantity));
                applications.add(application);

                freeLeftInSet -= freeQuantityThisLine;
            }
        }

        return new PromotionApplicationResult(applications, sets.size());
    }

    /**
     * Makes a line free by popping its price: OriginalPrice recorded,
     * Amount/Price = 0, and the value removed recorded on
     * FREE_QUANTITY_ADDED tracking so remove + recalc can restore it.
     * Returns the popped per-unit price.
     */
    float makeLineFree(TransactionItemDto item, Promotion promotion) {
        float originalPrice = item.Price;
        // OriginalPrice must be set before tracking is stored, because the tracking data copies
        // item.OriginalPrice as the price to restore.
        item.OriginalPrice = originalPrice;
        item.Price = 0f;
        item.Amount = 0f;
        // The stored free quantity is at least 1, so this line is always flagged as promotion
        // output. inPlaceFreeItem true then makes clearing restore its price instead of deleting
        // it. Example: quantity 0.4 rounds to 0 and is stored as 1.
        storePromotionTrackingData(item, promotion,
                PromotionApplication.PromotionApplicationType.FREE_QUANTITY_ADDED,
                NumberUtils.FixAccuracy(Math.abs(item.Quantity) * originalPrice),
                Math.max(1, Math.round(Math.abs(item.Quantity))), true);
        return originalPrice;
    }

    /**
     * Applies a bundle promotion - each target of the first target bundle must
     * reach its quantity per set, and the set is priced as a whole.
     */
    private PromotionApplicationResult applyBundlePromotion(Transaction transaction, Promotion promotion,
                                        int maxSetsToApply, java.util.Set<TransactionItemDto> consumedLines) throws Exception {
        List<PromotionApplication> applications = new ArrayList<>();

        if (promotion.PromotionTargets == null || promotion.PromotionTargets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        // Only the first target bundle is matched.
        int targetBundle = promotion.PromotionTargets.get(0).TargetBundle;
        List<PromotionTarget> targetList = promotionCache.getCachedBundleTargets(promotion, targetBundle);
        if (targetList.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        // One requirement per target, a set is complete when every target has its
        // quantity.
        List<SetRequirement> requirements = new ArrayList<>(targetList.size());
        for (PromotionTarget target : targetList) {
            // Example: targets A needing 2 and B needing 1 form sets of 2 A plus 1 B. A line
            // matching several targets fills whichever requirement is ordered first.
            requirements.add(new SetRequirement(java.util.Collections.singletonList(target), targetQty(target)));
        }
        Map<TransactionItemDto, Float> remaining = buildRemainingQuantities(transaction, consumedLines);
        List<List<LineAllocation>> sets = findSets(remaining, requirements, maxSetsToApply);
        if (sets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        for (List<LineAllocation> setLines : sets) {
            List<TransactionItemDto> usedLines = materialize(transaction, setLines, consumedLines);
            applications.addAll(applySetPricing(transaction, usedLines, promotion));
        }

        return new PromotionApplicationResult(applications, sets.size());
    }

    /**
     * Applies a mix-and-match promotion - each target bundle must supply its
     * group quantity per set, and the set is priced as a whole.
     */
    private PromotionApplicationResult applyMixAndMatchPromotion(Transaction transaction, Promotion promotion,
                                             int maxSetsToApply, java.util.Set<TransactionItemDto> consumedLines) throws Exception {
        List<PromotionApplication> applications = new ArrayList<>();

        if (promotion.PromotionTargets == null || promotion.PromotionTargets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        // Sets are formed from EACH target bundle in turn; a single bundle
        // can't form a mix.
        List<Integer> targetBundles = new ArrayList<>(promotionCache.getCachedTargetBundleIds(promotion));
        java.util.Collections.sort(targetBundles);
        // Bundle ids are sorted so the requirement order is fixed before the fewest-candidates
        // sort.
        if (targetBundles.size() < 2) {
            return PromotionApplicationResult.empty();
        }

        // One group requirement per bundle - its size is the largest member
        // quantity requirement. Grouping same-bundle targets avoids
        // double dipping.
        List<SetRequirement> requirements = new ArrayList<>(targetBundles.size());
        for (int bundleId : targetBundles) {
            List<PromotionTarget> groupTargets = promotionCache.getCachedBundleTargets(promotion, bundleId);
            if (groupTargets.isEmpty()) {
                // A bundle with no targets cancels the whole promotion.
                return PromotionApplicationResult.empty();
            }
            requirements.add(new SetRequirement(groupTargets, groupQty(groupTargets)));
        }

        Map<TransactionItemDto, Float> remaining = buildRemainingQuantities(transaction, consumedLines);
        List<List<LineAllocation>> sets = findSets(remaining, requirements, maxSetsToApply);
        if (sets.isEmpty()) {
            return PromotionApplicationResult.empty();
        }

        for (List<LineAllocation> setLines : sets) {
            List<TransactionItemDto> usedLines = materialize(transaction, setLines, consumedLines);
            applications.addAll(applySetPricing(transaction, usedLines, promotion));
        }

        return new PromotionApplicationResult(applications, sets.size());
    }

    /**
     * Prices ONE set of used lines against the promotion: fixed NewPrice takes
     * priority, otherwise the discount branch. No-op (empty pricing) when the
     * promotion carries neither field or no ApplyOn option.
     */
    private List<PromotionApplication> applySetPricing(Transaction transaction,
                                       List<TransactionItemDto> usedLines,
                                       Promotion promotion) throws Exception {
        if (promotion.ApplyOn == null) {
            System.err.println("Promotion " + promotion.Number + " has no ApplyOn option, nothing applied");
            return new ArrayList<>();
        }
        // NewPrice wins when both NewPrice and DiscountValue are set.
        if (promotion.NewPrice != null) {
            return applySetNewPrice(usedLines, promotion);
        }
        if (promotion.DiscountValue != null) {
            return applySetDiscount(transaction, usedLines, promotion);
        }
        return new ArrayList<>();
    }

    /**
     * Applies NewPrice to the used lines of a SINGLE set. For ApplyOn All the
     * fixed price is shared across the set by each line's |amount|; for Each
     * every line is priced at NewPrice per unit; otherwise only the first line
     * in sorted order is priced at NewPrice per unit. OriginalPrice is recorded
     * per line and the popped value tracked so remove + recalc can restore it.
     * Returns all applications (empty list for a no-op promotion).
     */
    List<PromotionApplication> applySetNewPrice(List<TransactionItemDto> usedLines,
                                                                            Promotion promotion) {
        List<PromotionApplication> applications = new ArrayList<>();

        if (promotion.NewPrice == null) return applications;
        if (usedLines.isEmpty()) return applications;

        sortItemsByApplyOnOption(usedLines, promotion.ApplyOn);

        if (promotion.ApplyOn == PromotionEnums.ApplyOnOption.All) {
            float basisTotal = 0f;
            for (TransactionItemDto item : usedLines) {
                basisTotal += Math.abs(item.Amount);
            }

            float allocated = 0f;
            for (int i = 0; i < usedLines.size(); i++) {
                TransactionItemDto item = usedLines.get(i);
                float lineShare;

                if (i == usedLines.size() - 1) {
                    // The last line takes whatever is left, so the set totals exactly NewPrice
                    // despite rounding. Example: NewPrice 10.00 over amounts 3, 3, 3 gives shares
                    // 3.33, 3.33, then 10.00 - 6.66 = 3.34. The share is clamped at zero if
                    // earlier rounded shares already exceed NewPrice.
                    lineShare = Math.max(0f, NumberUtils.FixAccuracy(promotion.NewPrice.floatValue() - allocated));
                } else if (basisTotal > 0) {
                    lineShare = NumberUtils.FixAccuracy(promotion.NewPrice * (Math.abs(item.Amount) / basisTotal));
                } else {
                    // Every line has a zero amount, so NewPrice is split evenly.
                    lineShare = NumberUtils.FixAccuracy(promotion.NewPrice / usedLines.size());
                }

                allocated += lineShare;
                applications.add(applyNewPriceToItem(item, lineShare, promotion));
            }
        } else if (promotion.ApplyOn == PromotionEnums.ApplyOnOption.Each) {
            // Each used line is priced at NewPrice x its quantity.
            for (TransactionItemDto item : usedLines) {
                applications.add(applyNewPriceToItem(item, promotion.NewPrice.floatValue() * Math.abs(item.Quantity),
                        promotion));
            }
        } else {
            // Cheapest / MostExpensive - NewPrice x that one line's quantity.
            TransactionItemDto item = usedLines.get(0);
            applications.add(applyNewPriceToItem(item, promotion.NewPrice.floatValue() * Math.abs(item.Quantity),
                    promotion));
        }

        return applications;
    }

    /**
     * Prices one line to a new line total: price = total / qty, the popped
     * line value tracked as BUNDLE_PRICE_APPLIED. Shared by the NewPrice
     * path of the set formers.
     */
    private PromotionApplication applyNewPriceToItem(TransactionItemDto item, float lineTotal,
                                                     Promotion promotion) {
        float originalPrice = item.Price;
        float quantity = Math.abs(item.Quantity);
        item.OriginalPrice = originalPrice;
        // With a quantity near zero, the line total itself becomes the unit price. Example: total
        // 3.34 over quantity 2 gives price 1.67 and amount 3.34. From an original 2.50 the popped
        // value is (2.50 - 1.67) x 2 = 1.66. Popped is negative when the new total exceeds the
        // original.
        item.Price = NumberUtils.FixAccuracy(quantity > QTY_EPSILON ? lineTotal / quantity : lineTotal);
        item.Amount = NumberUtils.FixAccuracy(item.Price * item.Quantity);
        float popped = NumberUtils.FixAccuracy((originalPrice - item.Price) * quantity);
        storePromotionTrackingData(item, promotion,
                PromotionApplication.PromotionApplicationType.BUNDLE_PRICE_APPLIED, popped, 0, false);
        PromotionApplication application = new PromotionApplication(promotion.Number, promotion.Name,
                PromotionApplication.PromotionApplicationType.BUNDLE_PRICE_APPLIED, item);
        application.discountAmount = popped;
        return application;
    }

    /**
     * Applies DiscountValue to one set's used lines. ApplyOn All + Fixed
     * allocates the fixed discount across the set by line total base; every
     * other combination discounts the line(s) per ApplyOn (single
     * line for Cheapest / MostExpensive). A rejected discount is skipped,
     * never thrown.
     */
    List<PromotionApplication> applySetDiscount(Transaction transaction,
                                                                             List<TransactionItemDto> usedLines,
                                                                             Promotion promotion) throws Exception {
        List<PromotionApplication> applications = new ArrayList<>();

        if (promotion.DiscountValue == null) return applications;
        if (usedLines.isEmpty()) return applications;

        sortItemsByApplyOnOption(usedLines, promotion.ApplyOn);

        if (promotion.ApplyOn == PromotionEnums.ApplyOnOption.All
                && promotion.DiscountType == PromotionEnums.DiscountType.Fixed) {
            float basisTotal = 0f;
            for (TransactionItemDto item : usedLines) {
                basisTotal += Math.abs(item.Amount);
            }
            if (basisTotal <= 0) return applications;

            float allocated = 0f;
            for (int i = 0; i < usedLines.size(); i++) {
                TransactionItemDto item = usedLines.get(i);
                float lineDiscount;

                if (i == usedLines.size() - 1) {
                    // The last line absorbs rounding so the shares sum to DiscountValue. Example:
                    // DiscountValue 5.00 over amounts 6.00 and 4.00 gives 3.00, then 5.00 - 3.00 =
                    // 2.00.
                    lineDiscount = NumberUtils.FixAccuracy(promotion.DiscountValue - allocated);
                } else {
                    lineDiscount = NumberUtils.FixAccuracy(promotion.DiscountValue * (Math.abs(item.Amount) / basisTotal));
                }

                if (lineDiscount <= 0) continue;
                // allocated grows before the discount is attempted, so a share rejected by
                // applyFixedDiscountAmount is not moved to another line and the set gets less than
                // DiscountValue.
                allocated += lineDiscount;

                if (applyFixedDiscountAmount(transaction, item, promotion, lineDiscount)) {
                    PromotionApplication application = new PromotionApplication(promotion.Number, promotion.Name,
                            PromotionApplication.PromotionApplicationType.DISCOUNT_APPLIED, item);
                    application.discountAmount = lineDiscount;
                    applications.add(application);
                }
            }
        } else {
            List<TransactionItemDto> targetLines;
            if (promotion.ApplyOn == PromotionEnums.ApplyOnOption.All
                    || promotion.ApplyOn == PromotionEnums.ApplyOnOption.Each) {
                targetLines = usedLines;
            } else {
                // For Cheapest or MostExpensive, only the first line after sorting is discounted.
                targetLines = Collections.singletonList(usedLines.get(0));
            }

            for (TransactionItemDto item : targetLines) {
                if (applyDiscountToItem(transaction, item, promotion)) {
                    PromotionApplication application = new PromotionApplication(promotion.Number, promotion.Name,
                            PromotionApplication.PromotionApplicationType.DISCOUNT_APPLIED, item);
                    application.discountAmount = calculateDiscountAmount(item, promotion);
                    applications.add(application);
                }
            }
        }

        return applications;
    }
    
    /**
     * Removes promotion-created discount sub-links from a line and takes
     * their amounts back off the line's discount total.
     */
    private void removePromotionDiscountFromItem(TransactionItemDto item) {
        if (item.LinkedLines == null) return;
        // The links are collected into a separate list first, because removing from LinkedLines
        // while streaming over it would throw ConcurrentModificationException. Only sub-links of
        // the two promotion discount records are touched; other discounts on the line stay.
        List<TransactionItemDto> promotionSubLinks = item.LinkedLines.stream()
                .filter(sub -> sub.DataType == TransactionLineType.Discount.getValue()
                        && sub.discount != null
                        && (sub.discount.Random.equals("PROMOTION_PERCENTAGE")
                            || sub.discount.Random.equals("PROMOTION_AMOUNT")))
                .collect(Collectors.toList());
        for (TransactionItemDto link : promotionSubLinks) {
            item.LinkedLines.remove(link);
            // Reverses each removed link's contribution to the line's discount total.
            item.Discount -= link.Amount;
        }
    }

    /**
     * Returns only the sellable product (DataType == plu) lines. Promotions
     * must never bundle, buy-X-get-Y or discount other line types.
     */
    private List<TransactionItemDto> getTransactionItems(Transaction transaction) {
        if (transaction == null || transaction.getTransactionDto() == null) {
            return new ArrayList<>();
        }
        TransactionDetailDto transactionDetail = transaction.getTransactionDto().CurrentTransactionDetail;
        if (transactionDetail == null || transactionDetail.TransactionItems == null) {
            return new ArrayList<>();
        }
        java.util.List<TransactionItemDto> plus = new java.util.ArrayList<>(transactionDetail.TransactionItems.size());
        // A new list is built on every call, so lines appended later by splits are not in it.
        final int pluType = TransactionLineType.plu.getValue();
        for (TransactionItemDto item : transactionDetail.TransactionItems) {
            if (item.DataType == pluType) {
                plus.add(item);
            }
        }
        return plus;
    }
    
    /**
     * Checks if an item matches any of the promotion targets
     */
    private boolean isItemMatchingAnyTarget(TransactionItemDto item, List<PromotionTarget> targets) {
        for (PromotionTarget target : targets) {
            if (isItemMatchingTarget(item, target)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks if an item matches a specific promotion target (PLU or Department).
     * At least one of PluRandom or DepartmentRandom must match.
     */
    private boolean isItemMatchingTarget(TransactionItemDto item, PromotionTarget target) {
        // Lines without a PLU never match any target.
        if (item.plu == null) {
            return false;
        }

        // PLU takes precedence when set; Department is a fallback.
        if (target.PluRandom != null && target.PluRandom.equals(item.plu.Random)) {
            return true;
        }

        if (target.DepartmentRandom != null && target.DepartmentRandom.equals(item.plu.Department)) {
            return true;
        }

        return false;
    }
    
    /**
     * Calculates the discount amount for display and tracking.
     *
     * <p>Percentage discounts are taken from the line amount, fixed discounts
     * are multiplied by the line quantity; both are rounded with FixAccuracy.
     */
    private float calculateDiscountAmount(TransactionItemDto item, Promotion promotion) {
        if (promotion.DiscountType == PromotionEnums.DiscountType.Percent) {
            // Percent uses the signed line amount; fixed uses the absolute quantity. Example:
            // amount 20.00 at 15 percent gives 3.00, and fixed 0.50 on quantity 3 gives 1.50.
            float discountAmount = item.Amount * (promotion.DiscountValue / 100f);
            return NumberUtils.FixAccuracy(discountAmount);
        } else {
            return NumberUtils.FixAccuracy(promotion.DiscountValue * Math.abs(item.Quantity));
        }
    }
    
    /**
     * Sorts transaction items according to the promotion's ApplyOn option.
     */
    void sortItemsByApplyOnOption(List<TransactionItemDto> items, PromotionEnums.ApplyOnOption applyOnOption) {
        if (applyOnOption == null) return;
        
        switch (applyOnOption) {
            case Cheapest:
                // List.sort is stable, so equal prices keep line order. Each and All leave the
                // order unchanged. The list must be mutable.
                items.sort((a, b) -> Float.compare(a.Price, b.Price));
                break;
            case MostExpensive:
                items.sort((a, b) -> Float.compare(b.Price, a.Price));
                break;
            case All:
                // No sorting needed
                break;
        }
    }
    
    /**
     * Stores promotion tracking data for an item to be processed.
     *
     * @param item the transaction item to store tracking data for
     * @param promotion the promotion that was applied
     * @param applicationType the type of promotion application
     * @param discountAmount the discount amount applied
     * @param freeQuantityAdded the free quantity added to the transaction
     * @param inPlaceFreeItem whether the line itself was made free
     */
    void storePromotionTrackingData(TransactionItemDto item, Promotion promotion,
                                              PromotionApplication.PromotionApplicationType applicationType, 
                                              float discountAmount, int freeQuantityAdded, boolean inPlaceFreeItem) {
        try {
            PromotionTrackingData trackingData = new PromotionTrackingData(
                promotion.Number, 
                promotion.Name, 
                applicationType, 
                discountAmount,
                freeQuantityAdded,
                item.OriginalPrice,
                inPlaceFreeItem
            );
            
            // Store tracking data in dedicated fields on the item
            item.PromotionName = promotion.Name;
            // Overwrites any tracking data already on the line, so clearing can restore only the
            // last stored application.
            item.PromotionData = trackingData.toJson();
            item.IsPromotionApplied = true;
            // A line counts as promotion output when it carries a non-zero free quantity.
            item.IsPromotionOutputItem = applicationType == PromotionApplication.PromotionApplicationType.FREE_QUANTITY_ADDED
                && freeQuantityAdded != 0;
        } catch (Exception e) {
            // Promotion data storage is non-critical; swallow so the transaction can still continue.
            System.err.println("Error storing promotion tracking data: " + e.getMessage());
        }
    }
    
    /**
     * Clears all promotion tracking data from an item
     */
    private void clearPromotionTrackingData(TransactionItemDto item) {
        item.PromotionName = null;
        item.PromotionData = null;
        item.IsPromotionApplied = false;
        item.IsPromotionOutputItem = false;
    }
    
    /**
     * Clears all promotions from a transaction.
     *
     * <p>Removes newly-created promotion line items and restores modified cart lines.
     * Promotions are recalculated from scratch on each pass, so removing stale state first avoids stacking discounts.
     */
    public void clearAllPromotionsFromTransaction(Transaction transaction) {
        try {
            // Works on a copy of the PLU lines, and removals happen after the loop. Lines split by
            // earlier runs are not merged back; only their prices and discounts are restored.
            List<TransactionItemDto> items = new ArrayList<>(getTransactionItems(transaction));
            List<TransactionItemDto> lineItemsToRemove = new ArrayList<>();
            
            for (TransactionItemDto item : items) {
                // Only lines touched by a promotion need handling
                if (item.IsPromotionApplied || item.IsPromotionOutputItem) {
                    PromotionTrackingData trackingData = PromotionTrackingData.fromJson(item.PromotionData);
                    
                    // Remove promotion output lines unless data says they are an in-place free popped item.
                    if (item.IsPromotionOutputItem && (trackingData == null || !trackingData.inPlaceFreeItem)) {
                        // An output line with no readable tracking data is also removed.
                        lineItemsToRemove.add(item);
                    }
                    // For original items, restore their original state
                    else {
                        if (trackingData != null) {
                            restoreItemFromTrackingData(item, trackingData);
                        }
                        // Clear promotion tracking data
                        clearPromotionTrackingData(item);
                    }
                }
            }
            
            // Remove promotion-created line items only
            TransactionDetailDto transactionDetail = transaction.getTransactionDto().CurrentTransactionDetail;
            transactionDetail.TransactionItems.removeAll(lineItemsToRemove);
            // applyPromotions loads activation counts only after this reset.
            transactionDetail.PromotionActivationData = null;
        } catch (Exception e) {
            // A failure part-way leaves the lines handled so far restored and the rest untouched,
            // and activation data is not reset.
            System.err.println("Error clearing all promotions from transaction: " + e.getMessage());
        }
    }
    
    /**
     * Restores an item's original state from promotion tracking data
     */
    private void restoreItemFromTrackingData(TransactionItemDto item, PromotionTrackingData trackingData) {
        try {
            // applicationType is matched against the enum constant names as strings.
            if ("BUNDLE_PRICE_APPLIED".equals(trackingData.applicationType)) {
                restoreOriginalPrice(item, trackingData);
            }
            else if ("FREE_QUANTITY_ADDED".equals(trackingData.applicationType)) {
                // Only lines made free in place have a price to restore.
                if (trackingData.inPlaceFreeItem) {
                    restoreOriginalPrice(item, trackingData);
                }
            }
            else if ("DISCOUNT_APPLIED".equals(trackingData.applicationType)) {
                // Remove the promotion discount sub-links from the line.
                removePromotionDiscountFromItem(item);
            }
        } catch (Exception e) {
            System.err.println("Error restoring item from tracking data: " + e.getMessage());
        }
    }
    
    /**
     * Restores original price from tracking data
     */
    private void restoreOriginalPrice(TransactionItemDto item, PromotionTrackingData trackingData) {
        // A recorded price of zero or less restores nothing, so the line keeps its current price.
        if (trackingData.originalPrice <= 0f) {
            return;
        }

        item.Price = trackingData.originalPrice;
        item.Amount = NumberUtils.FixAccuracy(item.Price * item.Quantity);
        // Zero marks the line as no longer carrying a promotion price.
        item.OriginalPrice = 0f;
    }
    /**
     * Applies a discount to a transaction item using the promotion-scoped
     * discount records: a percentage discount for Percent promotions,
     * otherwise a fixed amount per unit.
     *
     * <p>Discount-application failures are non-critical and swallowed so a
     * single failed line doesn't abort the whole promotion run.
     */
    boolean applyDiscountToItem(Transaction transaction, TransactionItemDto item, Promotion promotion) {
        if (promotion.DiscountValue == null) {
            return false;
        }
        
        try {
            if (promotion.DiscountType == PromotionEnums.DiscountType.Percent) {
                Discount promotionPercentageDiscount = promotionCache.getPromotionPercentageDiscount();
                // Values above 100 percent are rejected rather than capped.
                if (promotionPercentageDiscount == null || promotion.DiscountValue > 100f) {
                    return false;
                }

                boolean discountApplied = transaction.applyDiscount(promotionPercentageDiscount, promotion.DiscountValue, item);
                if (discountApplied) {
                    float discountAmount = calculateDiscountAmount(item, promotion);
                    storePromotionTrackingData(item, promotion,
                            PromotionApplication.PromotionApplicationType.DISCOUNT_APPLIED, discountAmount, 0, false);
                }
                return discountApplied;
            }

            // A fixed DiscountValue is per unit. Example: 0.50 on quantity 3 is a 1.50 discount.
            return applyFixedDiscountAmount(transaction, item, promotion, promotion.DiscountValue * Math.abs(item.Quantity));
        } catch (Exception e) {
            // Non-critical skip logged and returned false so the sequence continues.
            System.err.println("Skipping promotion discount on line " + item.LineNumber + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Applies a fixed discount amount to a line using the promotion amount
     * discount record.
     */
    private boolean applyFixedDiscountAmount(Transaction transaction, TransactionItemDto item,
                                             Promotion promotion, float discountAmount) {
        try {
            Discount promotionAmountDiscount = promotionCache.getPromotionAmountDiscount();
            if (promotionAmountDiscount == null) {
                return false;
            }

            // Do not let a promotion make the line go below zero.
            if (Math.abs(discountAmount) > Math.abs(item.Amount)) {
                // The whole discount is rejected, not reduced to the line amount. Example: 5.00
                // against a 4.00 line applies nothing.
                return false;
            }

            boolean discountApplied = transaction.applyDiscount(promotionAmountDiscount, discountAmount, item);
            if (discountApplied) {
                storePromotionTrackingData(item, promotion,
                        PromotionApplication.PromotionApplicationType.DISCOUNT_APPLIED, discountAmount, 0, false);
            }
            return discountApplied;
        } catch (Exception e) {
            System.err.println("Skipping promotion discount on line " + item.LineNumber + ": " + e.getMessage());
            return false;
        }
    }

    // Carries both the list of applications made AND how many sets were actually formed,
    // which applyPromotions records as the promotion's activation count.
    // Empty result = promotion didn't apply, don't count.
    static class PromotionApplicationResult {
        List<PromotionApplication> applications;
        int setsApplied;

        PromotionApplicationResult(List<PromotionApplication> applications, int setsApplied) {
            this.applications = applications;
            this.setsApplied = setsApplied;
        }

        static PromotionApplicationResult empty() {
            return new PromotionApplicationResult(new ArrayList<>(), 0);
        }
    }

    /** One formed set's requirement: the OR-group targets and the quantity
     *  the group must reach. */
    static class SetRequirement {
        final List<PromotionTarget> targets;
        final float quantity;

        SetRequirement(List<PromotionTarget> targets, float quantity) {
            this.targets = targets;
            this.quantity = quantity;
        }
    }

    /** One piece of a formed set: which line supplied it and how many units.
     *  After materialize() {@code usedLine} is the transaction line itself
     *  (either the original line when fully consumed, or the fresh split). */
    static class LineAllocation {
        TransactionItemDto originalLine;
        float quantityAllocated;
        TransactionItemDto usedLine;
        boolean wasSplit;
    }
}
