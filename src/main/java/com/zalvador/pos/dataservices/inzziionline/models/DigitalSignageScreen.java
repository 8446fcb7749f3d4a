/*
 * Gson model of a signage screen, mapping the JSON id and name keys.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class DigitalSignageScreen {
    @SerializedName("id")
    public UUID Id;
    @SerializedName("name")
    public String Name;
}
