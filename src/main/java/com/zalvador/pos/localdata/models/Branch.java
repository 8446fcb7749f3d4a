/*
 * Room entity holding one branch's profile, order-handling switches, warning periods and printing
 * header and trailer settings, keyed by the integer Id. The Location object is stored through
 * @Embedded, so its fields become columns of this same table. A static DiffUtil callback
 * identifies rows by Id and decides redraws through equals, which looks at only a few fields.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalvador.pos.dataservices.backoffice.models.Location;

@Entity
public class Branch {
    @PrimaryKey
    public int Id;
    public String Name;
    public String CompanyName;
    public int BusinessType;
    public String CocNumber;
    public String Address;
    public String PostalCode;
    public String City;
    public String Country;
    public String Phone;
    public String MobilePhone;
    public String Email;
    public String WebSiteUrl;
    public String ContactName;
    public boolean IsOnline;
    public String DefaultModifiersPrefix;
    public String ShippingFeePluRandom;
    public boolean WriteTheRestOfTheOrderInKitchenTicket;
    public boolean AutoAcceptPickupOrders;
    public boolean AutoAcceptTakeawayOrders;
    public boolean AutoAcceptDeliveryOrders;
    public boolean AutoAcceptEatInOrders;
    public boolean AutoAcceptOrdersOnTable;
    public int RedWarningPeriodInMinutes;
    public int YellowWarningPeriodInMinutes;
    public boolean AutoFetchOrders;
    public boolean PrintOrderReceiptOnAccept;
    public boolean PrintOrderReceiptOnPickedUp;
    public boolean PrintOrderReceiptOnDelivered;
    public boolean IsAndroidPos;
    public boolean UseIngredients;
    public boolean InfiniteLoopNotificationSoundForNewOrders;

    @Embedded
    public Location Location;
    public String LocationInfo;

    public String PrintingHeader;
    public String PrintingHeaderImageUrl;
    public String PrintingTrailer;
    public String PrintingTrailerImageUrl;


    /**
     * The empty constructor lets Room create an instance and then assign each public field.
     */
    public Branch() {
    }

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    /**
     * Identity is Id alone, so a branch whose Name or printing text changes keeps its row and is
     * rebound in place.
     */
    public static DiffUtil.ItemCallback<Branch> DIFF_CALLBACK = new DiffUtil.ItemCallback<Branch>() {
        @Override
        public boolean areItemsTheSame(@NonNull Branch oldItem, @NonNull Branch newItem) {
            return oldItem.Id == newItem.Id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Branch oldItem, @NonNull Branch newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Compares Id, Name and the four printing fields only, so flags such as IsOnline or the
     * auto-accept switches can differ without breaking equality. Name is dereferenced without a
     * null check, so this instance must have a Name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Branch branch = (Branch) o;

        if (Id != branch.Id) return false;
        if (!Name.equals(branch.Name)) return false;
        // Each printing block treats two nulls as equal and one null as different, and otherwise
        // compares the text. For example, null against "" is unequal.
        if (PrintingHeader != null || branch.PrintingHeader != null) {
            if (PrintingHeader == null) return false;
            if (branch.PrintingHeader == null) return false;
            if (!PrintingHeader.equals(branch.PrintingHeader)) return false;
        }
        if (PrintingHeaderImageUrl != null || branch.PrintingHeaderImageUrl != null) {
            if (PrintingHeaderImageUrl == null) return false;
            if (branch.PrintingHeaderImageUrl == null) return false;
            if (!PrintingHeaderImageUrl.equals(branch.PrintingHeaderImageUrl)) return false;
        }
        if (PrintingTrailer != null || branch.PrintingTrailer != null) {
            if (PrintingTrailer == null) return false;
            if (branch.PrintingTrailer == null) return false;
            if (!PrintingTrailer.equals(branch.PrintingTrailer)) return false;
        }
        if (PrintingTrailerImageUrl != null || branch.PrintingTrailerImageUrl != null) {
            if (PrintingTrailerImageUrl == null) return false;
            if (branch.PrintingTrailerImageUrl == null) return false;
            // The last pair decides the result directly, so the final true is reached only when
            // both trailer image URLs are null.
            return PrintingTrailerImageUrl.equals(branch.PrintingTrailerImageUrl);
        }

        return true;

    }
}
