/*
 * Points a promotion at a PLU or department reference, with a label color, a bundle number and a
 * quantity.
 */
package com.zalvador.pos.dataservices.backoffice.models.promotion;

public class PromotionTarget {
    /// <summary>Label color (ARGB)</summary>
    @com.google.gson.annotations.SerializedName("Color")
    public int Color;

    @com.google.gson.annotations.SerializedName("TargetBundle")
    public int TargetBundle;

    /// <summary>Referred PLU identifier</summary>
    @com.google.gson.annotations.SerializedName("PluRandom")
    public String PluRandom;

    @com.google.gson.annotations.SerializedName("DepartmentRandom")
    public String DepartmentRandom;

    /// <summary>Promotion target quantity</summary>
    @com.google.gson.annotations.SerializedName("Quantity")
    public int Quantity;

    /**
     * Gson calls this no-argument constructor before filling fields, so Quantity stays 1 when the
     * JSON omits it, while the other int fields stay 0.
     */
    public PromotionTarget() {
        Quantity = 1;
    }
}
