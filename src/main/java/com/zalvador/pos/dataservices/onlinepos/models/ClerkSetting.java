/*
 * Gson model of per-clerk preferences, exchanged through ClerkSettingService. Gson always
 * serializes primitive fields, so a PUT built from a fresh object sends false or 0 for every flag
 * not set. Callers changing one setting should therefore start from the fetched object.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.google.gson.annotations.SerializedName;

public class ClerkSetting {

    @SerializedName("BranchofficeId")
    public long BranchofficeId;
    /**
     * Gson matches this key exactly as written, with capital C and L, so the JSON must use that
     * spelling.
     */
    @SerializedName("CLerkNumber")
    public String CLerkNumber;
    @SerializedName("IsNightMode")
    public boolean IsNightMode;
    @SerializedName("IsTransactionNightMode")
    public boolean IsTransactionNightMode;
    @SerializedName("Language")
    public String Language;
    @SerializedName("IsLeftHanded")
    public boolean IsLeftHanded;
    @SerializedName("IsSideKeysLeftHanded")
    public boolean IsSideKeysLeftHanded;
    @SerializedName("IsEyebrowPanelKeyStyle")
    public boolean IsEyebrowPanelKeyStyle;
    @SerializedName("IsTableServiceOnly")
    public boolean IsTableServiceOnly;
    @SerializedName("IsAutoLogout")
    public boolean IsAutoLogout;
    /**
     * A count of minutes. Nothing here links it to IsAutoLogout, so a value is stored even when
     * auto logout is off.
     */
    @SerializedName("AutoLogoutTimeoutInMinutes")
    public int AutoLogoutTimeoutInMinutes;

    @SerializedName("UseTipAsAmount")
    public boolean UseTipAsAmount;
    @SerializedName("ShowTipAmountBesidePercentage")
    public boolean ShowTipAmountBesidePercentage;
    @SerializedName("ShowTipPopup")
    public boolean ShowTipPopup;
    @SerializedName("BackToFirstPageAfterTransactionFinalize")
    public boolean BackToFirstPageAfterTransactionFinalize;
    @SerializedName("AllowXReport")
    public boolean AllowXReport;
    @SerializedName("AllowZReport")
    public boolean AllowZReport;
    @SerializedName("UseInlineOpenModifier")
    public boolean UseInlineOpenModifier;
    @SerializedName("HidePayButtonOnTipPage")
    public boolean HidePayButtonOnTipPage;
    @SerializedName("SelectedTheme")
    public int SelectedTheme;
}
