/*
 * Holds one clerk as the back office sends it: identity strings (Random, Code, LoginCode), display
 * and layout preferences, and a long run of permission flags. The public fields are filled by
 * their exact names. Renaming one therefore stops it from receiving its value. A key missing from
 * the JSON leaves the Java default: false, 0 or null.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import java.sql.Date;

/**
 * Field names and types are those of the local entity (localdata.models.Clerk), so Mapper.copy
 * fills every column from the cloud item.
 * IsPoRa is the cash in/out right; IsClockedIn is the clock state that GetClerk returns.
 */
public class Clerk {
    public String Random;
    public String Name;
    public boolean IsManager;
    public String Code;
    public int Color;
    public String LoginCode;
    public boolean IsEyebrowPanelKeyStyle;
    public boolean IsSideKeysLeftHanded;
    public boolean IsTransactionNightMode;
    public boolean IsCorrection;
    public boolean IsMinCurrent;
    public boolean IsMinPrevious;
    public boolean IsOrders;
    public String Language;
    public boolean IsNonPos;
    public short Panel;
    /**
     * A zero here cannot be told apart from an absent key, because the primitive float defaults to
     * 0.
     */
    public float MaxRefund;
    public boolean IsTransactionVoid;
    public boolean AllowZReport;
    public boolean IsRefund;
    public boolean UseTipAsAmount;
    public boolean ShowTipAmountBesidePercentage;
    public boolean IsDiscount;
    public boolean IsClerkFixedPbOverruled;
    public boolean UseInlineOpenModifier;
    public boolean IsCustomer;
    public boolean IsTableServiceOnly;
    public boolean IsOptionsPanel;
    public boolean IsLeftHanded;
    public boolean BackToFirstPageAfterTransactionFinalize;
    /**
     * Stays null when the JSON has no value for it.
     */
    public Date DateOfBirth;
    public boolean IsAutoLogout;
    public int AutoLogoutTimeoutInMinutes;
    public boolean IsNightMode;
    public boolean IsCustomerHistory;
    public boolean IsTraining;
    public boolean IsDisabled;
    public boolean IsBackOffice;
    public boolean HidePayButtonOnTipPage;
    public boolean IsInControl;
    public float CostPrice;
    public boolean ShowTipPopup;
    public int SelectedTheme;
    public boolean AllowXReport;
    public boolean IsReports;
    public boolean IsDeleted;
    public boolean IsPoRa;
    public boolean IsClockedIn;
}
