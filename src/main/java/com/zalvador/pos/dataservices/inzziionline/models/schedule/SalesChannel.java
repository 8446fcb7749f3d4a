/*
 * Gson model of one channel's weekly availability, with one Weekday per day. Schedule picks the
 * field for the Calendar day, and a null day counts as not available.
 */
package com.zalvador.pos.dataservices.inzziionline.models.schedule;

import com.google.gson.annotations.SerializedName;

public class SalesChannel {

    @SerializedName("monday")
    public Weekday Monday;
    @SerializedName("tuesday")
    public Weekday Tuesday;
    @SerializedName("wednesday")
    public Weekday Wednesday;
    @SerializedName("thursday")
    public Weekday Thursday;
    @SerializedName("friday")
    public Weekday Friday;
    @SerializedName("saturday")
    public Weekday Saturday;
    @SerializedName("sunday")
    public Weekday Sunday;
}
