/*
 * Tender (payment type) model identified by its Random string, used by list adapters through its
 * DiffUtil callback and matched against a register's available tenders by Random. Equality
 * compares identity, name, drawer numbers and most behaviour flags, and decides whether a
 * displayed row needs rebinding.
 */
package com.zalvador.pos.localdata.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class Tender {
    public String Random;
    public String Name;
    public String DrawerNumber;
    public String OverDrawerNumber;
    /**
     * The field is a short, so it holds values only up to 32767.
     */
    public short AmountEntryLimit;
    public boolean IsEft;
    public boolean IsInvoice;
    public boolean IsDebitCard;
    public boolean IsCashGuard;
    public boolean IsEntryCompulsory;
    public int DefaultPaymentCode;
    public boolean IsNotOpenDrawer;
    public boolean IsVoucher;
    public boolean IsCash;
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
        Tender tender = (Tender) o;

        // Random and Name must be non-null on this instance or the comparison throws. The drawer
        // numbers below are compared null-tolerantly: two nulls match, and null never matches a
        // value.
        return Random.equals(tender.Random) &&
                Name.equals(tender.Name) &&
                (DrawerNumber == null ? tender.DrawerNumber == null : DrawerNumber.equals(tender.DrawerNumber)) &&
                (OverDrawerNumber == null ? tender.OverDrawerNumber == null : OverDrawerNumber.equals(tender.OverDrawerNumber)) &&
                AmountEntryLimit == tender.AmountEntryLimit &&
                IsEft == tender.IsEft &&
                IsDebitCard == tender.IsDebitCard &&
                IsCashGuard == tender.IsCashGuard &&
                IsEntryCompulsory == tender.IsEntryCompulsory &&
                DefaultPaymentCode == tender.DefaultPaymentCode &&
                IsNotOpenDrawer == tender.IsNotOpenDrawer &&
                IsVoucher == tender.IsVoucher &&
                IsDeleted == tender.IsDeleted;
    }

    public static DiffUtil.ItemCallback<Tender> DIFF_CALLBACK = new DiffUtil.ItemCallback<Tender>() {
        @Override
        public boolean areItemsTheSame(Tender oldItem, Tender newItem) {
            // Identity is the Random string, so it must be non-null on the old item.
            return oldItem.Random.equals(newItem.Random);
        }

        @Override
        public boolean areContentsTheSame(Tender oldItem, Tender newItem) {
            return oldItem.equals(newItem);
        }
    };
}
