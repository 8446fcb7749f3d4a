/*
 * Holds one time-of-day window, as a LocalTime start and end, inside a weekday of a promotion
 * schedule.
 */
package com.zalvador.pos.dataservices.backoffice.models.promotion;

import java.time.LocalTime;

public class PromotionPeriod {
    @com.google.gson.annotations.SerializedName("Start")
    public LocalTime Start;

    @com.google.gson.annotations.SerializedName("End")
    public LocalTime End;
}
