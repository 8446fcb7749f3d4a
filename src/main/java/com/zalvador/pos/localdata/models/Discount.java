/*
 * Room entity for a discount or surcharge rule keyed by Random, with a fixed value, a maximum and
 * flags for where it applies and what it prints. The DiffUtil callback identifies rows by Random
 * and compares all fields through equals.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Discount {
    @NonNull
    @PrimaryKey
    public String Random;
    public String Name;
    /**
     * Fixed and Max are floats, and nothing in this class constrains or rounds them.
     */
    public float Fixed;
    public float Max;
    public boolean IsItem;
    public boolean IsTransaction;
    public boolean Is2ndTransaction;
    public boolean IsPercentage;
    public boolean IsAmount;
    public boolean IsCalculateTaxAfter;
    public boolean IsSurcharge;
    public boolean IsOpen;
    public boolean IsFixed;
    public boolean IsPrintReceipt;
    public boolean IsPrintJournal;
    public boolean IsPrintSlip;
    public boolean IsDeleted;

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    public static DiffUtil.ItemCallback<Discount> DIFF_CALLBACK = new DiffUtil.ItemCallback<Discount>() {
        @Override
        public boolean areItemsTheSame(@NonNull Discount oldItem, @NonNull Discount newItem) {
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Discount oldItem, @NonNull Discount newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Every field is compared. Random and Name are dereferenced, so this instance must have both
     * set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Discount discount = (Discount) o;

        if (!Random.equals(discount.Random)) return false;
        if (!Name.equals(discount.Name)) return false;
        // Floats are compared with !=, so the values must match exactly; 0.0 and -0.0 compare
        // equal. A separate copy holding NaN in Fixed or Max never equals the original.
        if (Fixed != discount.Fixed) return false;
        if (Max != discount.Max) return false;
        if (IsItem != discount.IsItem) return false;
        if (IsTransaction != discount.IsTransaction) return false;
        if (Is2ndTransaction != discount.Is2ndTransaction) return false;
        if (IsPercentage != discount.IsPercentage) return false;
        if (IsAmount != discount.IsAmount) return false;
        if (IsCalculateTaxAfter != discount.IsCalculateTaxAfter) return false;
        if (IsSurcharge != discount.IsSurcharge) return false;
        if (IsOpen != discount.IsOpen) return false;
        if (IsFixed != discount.IsFixed) return false;
        if (IsPrintReceipt != discount.IsPrintReceipt) return false;
        if (IsPrintJournal != discount.IsPrintJournal) return false;
        if (IsPrintSlip != discount.IsPrintSlip) return false;
        return IsDeleted == discount.IsDeleted;
    }

}
