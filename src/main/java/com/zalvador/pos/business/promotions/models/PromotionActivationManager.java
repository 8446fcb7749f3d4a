/*
 * Converts a map from promotion Number to activation count to and from a JSON string with Gson,
 * and reads or bumps single counts in such a map. Absent, blank, unparsable and empty data all
 * become an empty map on load and null on save, so loading never returns a null map.
 */
package com.zalvador.pos.business.promotions.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PromotionActivationManager {

    /**
     * Load activation counts from JSON string format
     */
    public static Map<Integer, Integer> loadActivationCounts(String activationData) {
        if (activationData == null || activationData.trim().isEmpty()) {
            return new HashMap<>();
        }

        try {
            Type type = new TypeToken<Map<Integer, Integer>>(){}.getType();
            Map<Integer, Integer> counts = new Gson().fromJson(activationData, type);
            // Gson returns null for the JSON literal null, so that input also yields an empty map.
            return counts != null ? counts : new HashMap<>();
        } catch (Exception e) {
            System.err.println("Error parsing promotion activation data: " + e.getMessage());
            return new HashMap<>();
        }
    }

    /**
     * Save activation counts to JSON string format
     */
    public static String saveActivationCounts(Map<Integer, Integer> counts) {
        // An empty map saves as null, and loading null gives an empty map again, so the round trip
        // holds.
        if (counts == null || counts.isEmpty()) {
            return null;
        }

        try {
            return new Gson().toJson(counts);
        } catch (Exception e) {
            System.err.println("Error serializing promotion activation data: " + e.getMessage());
            return null;
        }
    }

    /**
     * Increment activation count for a promotion
     */
    public static void incrementActivation(Map<Integer, Integer> counts, int promotionNumber) {
        // counts must be non-null and mutable. An absent number becomes 1, and a count of 2
        // becomes 3.
        int currentCount = counts.getOrDefault(promotionNumber, 0);
        counts.put(promotionNumber, currentCount + 1);
    }

    /**
     * Get activation count for a promotion
     */
    public static int getActivationCount(Map<Integer, Integer> counts, int promotionNumber) {
        return counts.getOrDefault(promotionNumber, 0);
    }
}
