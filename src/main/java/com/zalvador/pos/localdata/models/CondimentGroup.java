/*
 * Room entity for a named group of condiments keyed by Number, with minimum and maximum counts of
 * choices and a DiffUtil callback for list updates.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CondimentGroup {
    @PrimaryKey
    public int Number;
    public String Name;
    public boolean IsExtras;
    public boolean IsSupplementGroup;
    public boolean IsDeleted;
    /**
     * Bounds are stored as plain ints, and nothing here checks that the minimum stays at or below
     * the maximum.
     */
    public int MinimumCondiments;
    public int MaximumCondiments;

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    public static DiffUtil.ItemCallback<CondimentGroup> DIFF_CALLBACK = new DiffUtil.ItemCallback<CondimentGroup>() {
        @Override
        public boolean areItemsTheSame(@NonNull CondimentGroup oldItem, @NonNull CondimentGroup newItem) {
            return oldItem.Number == newItem.Number;
        }

        @Override
        public boolean areContentsTheSame(@NonNull CondimentGroup oldItem, @NonNull CondimentGroup newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * IsSupplementGroup is not compared, so toggling it alone does not count as a change. Name is
     * dereferenced directly, so this instance needs a non-null Name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CondimentGroup that = (CondimentGroup) o;

        if (Number != that.Number) return false;
        if (!Name.equals(that.Name)) return false;
        if (IsExtras != that.IsExtras) return false;
        if (IsDeleted != that.IsDeleted) return false;
        if (MinimumCondiments != that.MinimumCondiments) return false;
        return MaximumCondiments == that.MaximumCondiments;
    }
}
