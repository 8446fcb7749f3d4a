/*
 * Gson-mapped settings for one register. They cover its branch office and number, boolean switches
 * for screens, receipts and kitchen-ticket handling, push-payment options, kiosk screen-saver
 * timing and screens, the tenders offered and a default delivery type.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterSetting {
    /**
     * The same BranchofficeId and RegisterNumber pair appears in RegisterState. Here it is a long,
     * while RegisterNumber is an int.
     */
    @SerializedName("BranchofficeId")
    public long BranchofficeId;

    @SerializedName("PushPaymentDefaultTenderRandom")
    public String PushPaymentDefaultTenderRandom;

    @SerializedName("RegisterNumber")
    public int RegisterNumber;

    @SerializedName("IsFirstTime")
    public boolean IsFirstTime;

    @SerializedName("ShowFloorplan")
    public boolean ShowFloorplan;

    @SerializedName("ShowFastfoodLandingDialog")
    public boolean ShowFastfoodLandingDialog;

    /**
     * Gson builds the object through the implicit no-argument constructor, so these initializers
     * take effect when the JSON lacks the key: items are consolidated on sales and not on
     * receipts. Booleans without initializers default to false.
     */
    @SerializedName("ConsolidateItemsOnSales")
    public boolean ConsolidateItemsOnSales = true;

    @SerializedName("ConsolidateItemsOnReceipt")
    public boolean ConsolidateItemsOnReceipt = false;

    @SerializedName("ShowTableFunctions")
    public boolean ShowTableFunctions;

    @SerializedName("IsFastfood")
    public boolean IsFastfood;

    @SerializedName("PrintBatchIdAfterReleaseOnReceiptPrinter")
    public boolean PrintBatchIdAfterReleaseOnReceiptPrinter;

    @SerializedName("IsManualBatchIdHoldKitchenTickets")
    public boolean IsManualBatchIdHoldKitchenTickets;

    @SerializedName("IsPushPayment")
    public boolean IsPushPayment;

    @SerializedName("PrintTrackingQROnReceipt")
    public boolean PrintTrackingQROnReceipt;

    @SerializedName("PushPaymentSymbol")
    public String PushPaymentSymbol;

    @SerializedName("DirectOpenTableOnFloorplan")
    public boolean DirectOpenTableOnFloorplan;

    @SerializedName("ManualClosePaymentResultDialog")
    public boolean ManualClosePaymentResultDialog;

    @SerializedName("ShowReceiptFinalizedDialog")
    public boolean ShowReceiptFinalizedDialog;

    @SerializedName("PrintTransactionAfterSaveTable")
    public boolean PrintTransactionAfterSaveTable;

    @SerializedName("PortraitOrientation")
    public boolean PortraitOrientation;

    @SerializedName("DoNotPrintModifiersOnReceipt")
    public boolean DoNotPrintModifiersOnReceipt;

    @SerializedName("ShowPanelsPOSKeysAsTabs")
    public boolean ShowPanelsPOSKeysAsTabs;

    /**
     * This is a single register-wide int, separate from the TimeOutInSeconds carried by each
     * KioskScreenSaverScreen below.
     */
    @SerializedName("KioskScreenSaverTimeoutInSeconds")
    public int KioskScreenSaverTimeoutInSeconds;

    /**
     * List fields stay null, not empty, when the JSON lacks the key, so readers must check before
     * iterating.
     */
    @SerializedName("KioskScreenSaverScreens")
    public List<KioskScreenSaverScreen> KioskScreenSaverScreens;

    @SerializedName("AvailableTenders")
    public List<AvailableTender> AvailableTenders;

    @SerializedName("DefaultDeliveryType")
    public DeliveryType DefaultDeliveryType;

}
