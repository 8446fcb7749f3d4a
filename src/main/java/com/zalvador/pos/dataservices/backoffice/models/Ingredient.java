/*
 * Gson-mapped entry of a Plu's Ingredients list, holding a mandatory flag and two modifier
 * strings.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

public class Ingredient {
    @SerializedName("IsMandatory")
    public boolean IsMandatory;

    @SerializedName("ModifierPrefix")
    public String ModifierPrefix;

    @SerializedName("ModifierRandom")
    public String ModifierRandom;
}
