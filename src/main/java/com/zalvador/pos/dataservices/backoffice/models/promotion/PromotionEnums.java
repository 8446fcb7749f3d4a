package com.zalvador.pos.dataservices.backoffice.models.promotion;

/**
 * Each enum carries a numeric code and a display string. The string equals the constant name, so
 * toString() matches name().
 */
public class PromotionEnums {
    /// <summary>Enumeration of SK Promotion Types</summary>
    public enum PromotionType {
        /// <summary>Discount</summary>
        Discount("Discount", 0),

        /// <summary>Buy X Get Y</summary>
        BuyXGetY("BuyXGetY", 1),

        /// <summary>Bundle</summary>
        Bundle("Bundle", 2),

        /// <summary>Mix and Match</summary>
        MixAndMatch("MixAndMatch", 3);

        private final String stringValue;
        private final int intValue;

        PromotionType(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        /**
         * Inverse of getValue(): each case must return the constant built with that number. A code
         * outside 0 to 3 returns null, so callers must null-check. A new constant needs a matching
         * case here.
         */
        public static PromotionType getByValue(int value) {
            switch (value) {
                case 0:
                    return PromotionType.Discount;
                case 1:
                    return PromotionType.BuyXGetY;
                case 2:
                    return PromotionType.Bundle;
                case 3:
                    return PromotionType.MixAndMatch;
            }
            return null;
        }

        public int getValue() {
            return intValue;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    /// <summary>Enumeration of SK Discount Types</summary>
    public enum DiscountType {
        /// <summary>Percent</summary>
        Percent("Percent", 0),

        /// <summary>Fixed</summary>
        Fixed("Fixed", 1);

        private final String stringValue;
        private final int intValue;

        DiscountType(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        /**
         * Only 0 (Percent) and 1 (Fixed) map to a constant; any other code returns null.
         */
        public static DiscountType getByValue(int value) {
            switch (value) {
                case 0:
                    return DiscountType.Percent;
                case 1:
                    return DiscountType.Fixed;
            }
            return null;
        }

        public int getValue() {
            return intValue;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    /// <summary>Enumeration of SK Apply On Options</summary>
    public enum ApplyOnOption {
        /// <summary>Apply on the cheapest product among those that reached the required quantity</summary>
        Cheapest("Cheapest", 0),

        /// <summary>Apply on the most expensive product among those that reached the required quantity</summary>
        MostExpensive("MostExpensive", 1),

        /// <summary>Apply on all the products that reached the required quantity</summary>
        All("All", 2),

        /// <summary>Apply on each group of products that reached the required quantity</summary>
        Each("Each", 3);

        private final String stringValue;
        private final int intValue;

        ApplyOnOption(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        /**
         * Codes 0 to 3 map back to the four options, and anything else returns null. Keep the
         * cases in step with the constructor values, or getByValue(x.getValue()) stops returning
         * x.
         */
        public static ApplyOnOption getByValue(int value) {
            switch (value) {
                case 0:
                    return Cheapest;
                case 1:
                    return MostExpensive;
                case 2:
                    return All;
                case 3:
                    return Each;
            }
            return null;
        }

        public int getValue() {
            return intValue;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }
}
