/*
 * Time window within a day; Schedule matches start inclusive and end exclusive, to the minute.
 */
package com.zalvador.pos.dataservices.inzziionline.models.schedule;

import com.google.gson.annotations.SerializedName;

import java.time.LocalTime;

public class Period {
    @SerializedName("start")
    public LocalTime Start;
    @SerializedName("end")
    public LocalTime End;
}
