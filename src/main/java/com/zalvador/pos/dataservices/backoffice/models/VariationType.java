/*
 * Groups a named variation type with the VariationOption list that Gson fills from the nested JSON
 * array, which stays null if that key is absent.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import java.util.List;

public class VariationType {
    @com.google.gson.annotations.SerializedName("Id")
    public Integer Id;

    @com.google.gson.annotations.SerializedName("Name")
    public String Name;

    @com.google.gson.annotations.SerializedName("IsPriceAffecting")
    public Boolean IsPriceAffecting;

    @com.google.gson.annotations.SerializedName("VariationOptions")
    public List<VariationOption> VariationOptions;
}
