/*
 * Gson-mapped entry of RegisterSetting's KioskScreenSaverScreens list, carrying a screen id, a
 * URL, a position and a timeout in seconds.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class KioskScreenSaverScreen {
    @SerializedName("DigitalSignageScreenId")
    public UUID DigitalSignageScreenId;

    @SerializedName("Url")
    public String Url;

    @SerializedName("Position")
    public int Position;

    @SerializedName("TimeOutInSeconds")
    public int TimeOutInSeconds;
}
