/*
 * Room entity for a sales department keyed by Random, with display colours, visibility flags and
 * eight default-tax flags. loadTax and setTax translate between those flags and a zero-based
 * index. setTax clears all eight flags and sets one, and loadTax reads back the first flag that is
 * set. The DiffUtil callback identifies rows by Random and compares content through equals.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity
public class Department {

    @NonNull
    @PrimaryKey
    public String Random;
    public String Name;
    public String Group;
    public String ShiftTax;
    public String ImageUrl;
    public int DefaultKeyForeColor;
    public int DefaultKeyBackColor;
    public boolean DefaultTax1;
    public boolean DefaultTax2;
    public boolean DefaultTax3;
    public boolean DefaultTax4;
    public boolean DefaultTax5;
    public boolean DefaultTax6;
    public boolean DefaultTax7;
    public boolean DefaultTax8;
    public int Limit;
    public boolean IsShowAsList;
    public int Display;
    public boolean IsHidden;
    public boolean IsDeleted;

    public Department() {
    }

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    public static DiffUtil.ItemCallback<Department> DIFF_CALLBACK = new DiffUtil.ItemCallback<Department>() {
        @Override
        public boolean areItemsTheSame(@NonNull Department oldItem, @NonNull Department newItem) {
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Department oldItem, @NonNull Department newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * ShiftTax and ImageUrl are not compared. Random, Name and Group are dereferenced, so this
     * instance must have them non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Department that = (Department) o;

        if (!Random.equals(that.Random)) return false;
        if (!Name.equals(that.Name)) return false;
        if (!Group.equals(that.Group)) return false;

        if (DefaultKeyForeColor != that.DefaultKeyForeColor) return false;
        if (DefaultKeyBackColor != that.DefaultKeyBackColor) return false;
        if (DefaultTax1 != that.DefaultTax1) return false;
        if (DefaultTax2 != that.DefaultTax2) return false;
        if (DefaultTax3 != that.DefaultTax3) return false;
        if (DefaultTax4 != that.DefaultTax4) return false;
        if (DefaultTax5 != that.DefaultTax5) return false;
        if (DefaultTax6 != that.DefaultTax6) return false;
        if (DefaultTax7 != that.DefaultTax7) return false;
        if (DefaultTax8 != that.DefaultTax8) return false;
        if (Limit != that.Limit) return false;
        if (IsShowAsList != that.IsShowAsList) return false;
        if (Display != that.Display) return false;
        if (IsHidden != that.IsHidden) return false;
        return IsDeleted == that.IsDeleted;
    }

    /**
     * The chain maps the first true flag, checked from 1 to 8, to a power of two, and no flag set
     * falls back to 1. Halving until reaching 1 counts the exponent, which is the index. Example:
     * only DefaultTax3 true gives 4, which is halved twice, so the index is 2. An index at or past
     * the size of taxes returns 0, for example index 2 with only two taxes.
     */
    public static int loadTax(Department item, List<Tax> taxes) {

        int tax = item.DefaultTax1 ? 1 :
                item.DefaultTax2 ? 2 :
                        item.DefaultTax3 ? 4 :
                                item.DefaultTax4 ? 8 :
                                        item.DefaultTax5 ? 16 :
                                                item.DefaultTax6 ? 32 :
                                                        item.DefaultTax7 ? 64 :
                                                                item.DefaultTax8 ? 128 :
                                                                        1;
        int selectionIndex = 0;
        while (tax != 1) {
            tax /= 2;
            selectionIndex++;
        }

        return selectionIndex >= taxes.size() ? 0 : selectionIndex;
    }

    /**
     * All eight flags are cleared first so that exactly one ends up true. Indices 0 to 7 set flags
     * 1 to 8, and any other value, including a negative one, sets DefaultTax1. For example,
     * setTax(item, 5) followed by loadTax returns 5 when taxes has at least six entries.
     */
    public static void setTax(Department item, int spinnerDepartmentsTaxValue) {
        item.DefaultTax1 = false;
        item.DefaultTax2 = false;
        item.DefaultTax3 = false;
        item.DefaultTax4 = false;
        item.DefaultTax5 = false;
        item.DefaultTax6 = false;
        item.DefaultTax7 = false;
        item.DefaultTax8 = false;

        if (spinnerDepartmentsTaxValue == 0) {
            item.DefaultTax1 = true;
        } else if (spinnerDepartmentsTaxValue == 1) {
            item.DefaultTax2 = true;
        } else if (spinnerDepartmentsTaxValue == 2) {
            item.DefaultTax3 = true;
        } else if (spinnerDepartmentsTaxValue == 3) {
            item.DefaultTax4 = true;
        } else if (spinnerDepartmentsTaxValue == 4) {
            item.DefaultTax5 = true;
        } else if (spinnerDepartmentsTaxValue == 5) {
            item.DefaultTax6 = true;
        } else if (spinnerDepartmentsTaxValue == 6) {
            item.DefaultTax7 = true;
        } else if (spinnerDepartmentsTaxValue == 7) {
            item.DefaultTax8 = true;
        } else {
            item.DefaultTax1 = true;
        }
    }


}
