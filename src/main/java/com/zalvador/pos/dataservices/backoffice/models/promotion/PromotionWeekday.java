/*
 * Sets a day's promotion timing either through the EntireDay flag or through a list of
 * PromotionPeriod windows.
 */
package com.zalvador.pos.dataservices.backoffice.models.promotion;

import java.util.List;

public class PromotionWeekday {
    /// <summary>Promotion is enable during entire day</summary>
    @com.google.gson.annotations.SerializedName("EntireDay")
    public boolean EntireDay;

    @com.google.gson.annotations.SerializedName("Periods")
    public List<PromotionPeriod> Periods;
}
