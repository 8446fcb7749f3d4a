/*
 * Models one line of a web order as Gson reads it from JSON, with price, quantity and discount
 * values, linked lines of the same type and the chosen variations. It also formats the variations
 * for display.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderLine {

    @SerializedName("Type")
    public OrderLineType Type;
    @SerializedName("Price")
    public float Price;
    @SerializedName("Discount")
    public float Discount;
    @SerializedName("DiscountRandom")
    public String DiscountRandom;
    @SerializedName("Quantity")
    public float Quantity;
    @SerializedName("Random")
    public String Random;
    @SerializedName("QuantityPerItem")
    public float QuantityPerItem;
    @SerializedName("Name")
    public String Name;
    @SerializedName("AppliedDiscount")
    public float AppliedDiscount;
    /**
     * Boxed Long so that a missing id stays null, unlike the primitive fields, which default to 0.
     */
    @SerializedName("PluPriceId")
    public Long PluPriceId;
    @SerializedName("PriceLevel")
    public int PriceLevel;
    @SerializedName("LinkedOrderLines")
    public List<OrderLine> LinkedOrderLines;
    @SerializedName("PromotionName")
    public String PromotionName;

    @SerializedName("VariationCombination")
    public List<VariationCombination> VariationCombination;


    /**
     * Returns an empty string when there are no variations. Otherwise it joins the FullName values
     * with a comma and space, wraps them in brackets and adds a trailing space: two names Large
     * and Spicy give [Large, Spicy] followed by a space.
     */
    public String getSelectedVariationNamesAsString() {
        if (VariationCombination == null || VariationCombination.size() == 0)
            return "";
        StringBuilder result = new StringBuilder();

        for (VariationCombination variationCombination : VariationCombination) {
            if (result.length() > 0) {
                result.append(", ");
            }

            result.append(variationCombination.FullName);
        }

        return "[" + result.toString() + "] ";
    }
}
