/*
 * Gson model of branch-office settings. It holds printing header and trailer text and image URLs,
 * red and yellow warning periods in minutes, receipt-printing triggers, one auto-accept flag per
 * order type, auto-fetch, and the new-order sound loop. A key missing from the JSON leaves its
 * field at the Java default: booleans read as false, ints as 0 and strings as null.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.google.gson.annotations.SerializedName;

public class BranchOfficeSetting {

        @SerializedName("BranchofficeId")
        public long BranchofficeId;
        @SerializedName("UseIngredients")
        public boolean UseIngredients;
        @SerializedName("WriteTheRestOfTheOrderInKitchenTicket")
        public boolean WriteTheRestOfTheOrderInKitchenTicket;
        /**
         * Free text; no length or format is checked in this model.
         */
        @SerializedName("DefaultModifiersPrefix")
        public String DefaultModifiersPrefix;
        @SerializedName("ShippingFeePluRandom")
        public String ShippingFeePluRandom;
        @SerializedName("PrintingHeaderImageUrl")
        public String PrintingHeaderImageUrl;
        @SerializedName("PrintingTrailerImageUrl")
        public String PrintingTrailerImageUrl;
        @SerializedName("PrintingHeader")
        public String PrintingHeader;
        @SerializedName("PrintingTrailer")
        public String PrintingTrailer;
        @SerializedName("RedWarningPeriodInMinutes")
        public int RedWarningPeriodInMinutes;
        @SerializedName("YellowWarningPeriodInMinutes")
        public int YellowWarningPeriodInMinutes;
        @SerializedName("PrintOrderReceiptOnAccept")
        public boolean PrintOrderReceiptOnAccept;
        @SerializedName("PrintOrderReceiptOnPickedUp")
        public boolean PrintOrderReceiptOnPickedUp;
        @SerializedName("PrintOrderReceiptOnDelivered")
        public boolean PrintOrderReceiptOnDelivered;
        /**
         * There is one auto-accept flag per order type plus one for orders on a table. Each is
         * decoded on its own, and nothing in this model ties them together.
         */
        @SerializedName("AutoAcceptEatInOrders")
        public boolean AutoAcceptEatInOrders;
        @SerializedName("AutoAcceptTakeawayOrders")
        public boolean AutoAcceptTakeawayOrders;
        @SerializedName("AutoAcceptPickupOrders")
        public boolean AutoAcceptPickupOrders;
        @SerializedName("AutoAcceptDeliveryOrders")
        public boolean AutoAcceptDeliveryOrders;
        @SerializedName("AutoAcceptOrdersOnTable")
        public boolean AutoAcceptOrdersOnTable;
        @SerializedName("AutoFetchOrders")
        public boolean AutoFetchOrders;
        @SerializedName("InfiniteLoopNotificationSoundForNewOrders")
        public boolean InfiniteLoopNotificationSoundForNewOrders;
}
