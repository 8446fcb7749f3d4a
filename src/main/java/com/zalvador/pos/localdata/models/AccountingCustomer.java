/*
 * Room entity for an accounting customer keyed by Number, with a shared DiffUtil callback that
 * lets list adapters tell which rows are the same customer and which ones changed.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AccountingCustomer {
    @NonNull
    @PrimaryKey
    public String Number;
    public String Name;
    public String OrganisationNumber;
    public String Address;
    public String PostalCode;
    public String City;
    public String Email;
    public String Comments;

    @NonNull
    @Override
    public String toString() {
        return Name;
    }

    /**
     * Rows match when Number matches. Contents match through equals, so only changes to Number,
     * Name or OrganisationNumber make a list row rebind.
     */
    public static DiffUtil.ItemCallback<AccountingCustomer> DIFF_CALLBACK = new DiffUtil.ItemCallback<AccountingCustomer>() {
        @Override
        public boolean areItemsTheSame(@NonNull AccountingCustomer oldItem, @NonNull AccountingCustomer newItem) {
            return oldItem.Number.equals(newItem.Number);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AccountingCustomer oldItem, @NonNull AccountingCustomer newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Address, PostalCode, City, Email and Comments are not compared, so two customers that differ
     * only there count as equal. Name and OrganisationNumber are compared null-safely, but Number
     * is dereferenced directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountingCustomer that = (AccountingCustomer) o;

        if (!Number.equals(that.Number)) return false;
        if (Name != null ? !Name.equals(that.Name) : that.Name != null) return false;
        return OrganisationNumber != null ? OrganisationNumber.equals(that.OrganisationNumber) : that.OrganisationNumber == null;

    }
}
