/*
 * Pairs a variation type id with one of that type's option ids under a full name; Gson can build
 * it through the empty constructor, and code can fill all three values at once through the other
 * one.
 */
package com.zalvador.pos.dataservices.backoffice.models;

public class VariationCombination {
    public VariationCombination(){

    }

    public VariationCombination(String fullName, Integer variationTypeId, Integer variationOptionId) {
        FullName = fullName;
        VariationTypeId = variationTypeId;
        VariationOptionId = variationOptionId;
    }

    @com.google.gson.annotations.SerializedName("FullName")
    public String FullName;

    @com.google.gson.annotations.SerializedName("VariationTypeId")
    public Integer VariationTypeId;

    @com.google.gson.annotations.SerializedName("VariationOptionId")
    public Integer VariationOptionId;
}
