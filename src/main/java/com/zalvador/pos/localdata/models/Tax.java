/*
 * Tax model identified by its Random string, with a rate and print flags. Its DiffUtil callback
 * uses Random as identity and the all-field equals for content changes, so both need a non-null
 * Random.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class Tax {
    public String Random;
    public String Name;
    public float Rate;
    public boolean PrintReceipt;
    public boolean PrintJournal;
    public boolean PrintSlip;
    public boolean IsDeleted;

    @NonNull
    @Override
    public String toString () {
        return this.Name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tax tax = (Tax) o;
        // Rate is compared with float ==, so 0.0f equals -0.0f and a NaN rate never equals
        // anything. Random and Name must be non-null on this instance.
        return Random.equals(tax.Random) &&
                Name.equals(tax.Name) &&
                Rate == tax.Rate &&
                PrintReceipt == tax.PrintReceipt &&
                PrintJournal == tax.PrintJournal &&
                PrintSlip == tax.PrintSlip &&
                IsDeleted == tax.IsDeleted;
    }

    public static DiffUtil.ItemCallback<Tax> DIFF_CALLBACK = new DiffUtil.ItemCallback<Tax>() {
        @Override
        public boolean areItemsTheSame(Tax oldItem, Tax newItem) {
            // Identity is the Random string, so a renamed tax with the same Random is treated as
            // the same row.
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(Tax oldItem, Tax newItem) {
            return oldItem.equals(newItem);
        }
    };
}
