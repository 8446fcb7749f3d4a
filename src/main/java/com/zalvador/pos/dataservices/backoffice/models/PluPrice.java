/*
 * Gson-mapped price row of a Plu with up to eight nullable price levels, override details and a
 * margin. Its VariationCombination arrives as a JSON-encoded string that GetVariationCombination
 * parses on each call.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PluPrice {
    /**
     * Boxed types let an absent key stay null, distinct from a price of 0.
     */
    @SerializedName("Price1")
    public Float Price1;

    @SerializedName("Price2")
    public Float Price2;

    @SerializedName("Price3")
    public Float Price3;

    @SerializedName("Price4")
    public Float Price4;

    @SerializedName("Price5")
    public Float Price5;

    @SerializedName("Price6")
    public Float Price6;

    @SerializedName("Price7")
    public Float Price7;

    @SerializedName("Price8")
    public Float Price8;

    @SerializedName("IsOverride")
    public Boolean IsOverride;

    @SerializedName("OverrideId")
    public Long OverrideId;

    @SerializedName("OverrideType")
    public Integer OverrideType;

    @SerializedName("Margin")
    public Float Margin;

    @SerializedName("VariationCombination")
    public String VariationCombination;

    /**
     * Returns null both when the string is absent and when parsing throws; each successful call
     * builds a new list.
     */
    public List<com.zalvador.pos.dataservices.backoffice.models.VariationCombination> GetVariationCombination(){
        if (VariationCombination == null) {
            return null;
        }

        try {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain
            // List.class would lose.
            final Type listType = new TypeToken<List<com.zalvador.pos.dataservices.backoffice.models.VariationCombination>>(){}.getType();

            return new Gson().fromJson(VariationCombination, listType);
        }catch(Exception ex) {
            return null;
        }
    }
}
