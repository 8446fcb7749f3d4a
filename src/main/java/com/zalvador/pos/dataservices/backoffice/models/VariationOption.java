/*
 * Describes one option of a variation type; its fields are boxed, so each stays null when its JSON
 * key is missing.
 */
package com.zalvador.pos.dataservices.backoffice.models;

public class VariationOption {
    @com.google.gson.annotations.SerializedName("Id")
    public Integer Id;

    @com.google.gson.annotations.SerializedName("Name")
    public String Name;

    @com.google.gson.annotations.SerializedName("IsDefault")
    public Boolean IsDefault;

    @com.google.gson.annotations.SerializedName("SendToKitchen")
    public Boolean SendToKitchen;
}
