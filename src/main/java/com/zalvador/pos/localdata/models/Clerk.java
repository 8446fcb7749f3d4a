/*
 * Room entity for a clerk account, keyed by the string Random, holding permissions, interface
 * preferences and login data. Its DiffUtil callback matches rows by Random and compares contents
 * through a narrow equals.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.sql.Date;

@Entity
public class Clerk {
    @NonNull
    @PrimaryKey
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

    public float MaxRefund;
    public boolean IsTransactionVoid;
    public boolean AllowZReport;
    public boolean IsRefund;
    public boolean UseTipAsAmount;
    public boolean ShowTipAmountBesidePercentage;
    public boolean IsDiscount;
    public boolean IsPoRa;
    public boolean IsClerkFixedPbOverruled;
    public boolean UseInlineOpenModifier;
    public boolean IsCustomer;
    public boolean IsTableServiceOnly;
    public boolean IsOptionsPanel;
    public boolean IsLeftHanded;
    public boolean BackToFirstPageAfterTransactionFinalize;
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

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    /**
     * Identity is the Random key, so a clerk keeps its row across reloads as long as Random is
     * unchanged.
     */
    public static DiffUtil.ItemCallback<Clerk> DIFF_CALLBACK = new DiffUtil.ItemCallback<Clerk>() {
        @Override
        public boolean areItemsTheSame(@NonNull Clerk oldItem, @NonNull Clerk newItem) {
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Clerk oldItem, @NonNull Clerk newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Only Random, Name, Code, IsManager and IsDeleted take part. Changes to any other permission,
     * theme or timeout leave the clerk equal, and its list row is not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Clerk clerk = (Clerk) o;

        if (!Random.equals(clerk.Random)) return false;
        // Name and Code are dereferenced here, so this instance must have both set. The other
        // clerk's values may be null and simply compare unequal.
        if (!Name.equals(clerk.Name)) return false;

        if (!Code.equals(clerk.Code)) return false;
        if (IsManager != clerk.IsManager) return false;
        // Deletion state is compared last, so marking a clerk deleted makes it differ from its
        // earlier copy.
        return IsDeleted == clerk.IsDeleted;
    }
}
