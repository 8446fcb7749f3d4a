/*
 * @SerializedName maps the lowercase JSON keys entireDay and periods onto these capitalised
 * fields.
 */
package com.zalvador.pos.dataservices.inzziionline.models.schedule;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Opening of one sales channel on one weekday: the entire day, or the listed periods.
 */
public class Weekday {
    @SerializedName("entireDay")
    public boolean EntireDay;
    @SerializedName("periods")
    public List<Period> Periods;
}
