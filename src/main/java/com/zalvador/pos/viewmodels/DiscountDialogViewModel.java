/*
 * Holds what the discount dialog shows and what the clerk picks. The three discount lists are
 * LiveData taken once from a DiscountRepository when the view model is built, so every observer
 * shares them and they survive the dialog being recreated on a configuration change. Each kind of
 * discount keeps a chosen Discount and a separate boxed Float for the typed open value; both start
 * null and are changed only through their setters. Changing a discount leaves its open value as it
 * was, so the caller sets the pair.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.repository.localdata.DiscountRepository;

import java.util.List;

/**
 * The discounts the discount dialog offers (item, transaction and second transaction ones), and
 * the clerk's choice of each with the value typed for an open one.
 */
public class DiscountDialogViewModel extends AndroidViewModel {
    public final LiveData<List<Discount>> itemDiscounts;
    public final LiveData<List<Discount>> transactionDiscounts;
    public final LiveData<List<Discount>> secondTransactionDiscounts;

    /**
     * The choices live here rather than in the dialog, so they survive the dialog's recreation.
     */
    private Discount selectedItemDiscount;
    /**
     * A boxed Float, so null stands apart from a typed 0.
     */
    private Float selectedItemDiscountOpen;
    private Discount selectedTransactionDiscount;
    private Float selectedTransactionDiscountOpen;
    private Discount selected2ndDiscount;
    private Float selected2ndDiscountOpen;

    public DiscountDialogViewModel(@NonNull Application application) {
        super(application);
        // The repository is only needed to fetch the three LiveData objects and is not kept
        // afterwards.
        DiscountRepository discountRepository = new DiscountRepository(application);
        itemDiscounts = discountRepository.getAllForItemObserve();
        transactionDiscounts = discountRepository.getAllForTransactionObserve();
        secondTransactionDiscounts = discountRepository.getAllFor2ndTransactionObserve();
    }

    public Discount getSelectedItemDiscount() {
        return selectedItemDiscount;
    }

    public void setSelectedItemDiscount(Discount selectedItemDiscount) {
        this.selectedItemDiscount = selectedItemDiscount;
    }

    public Float getSelectedItemDiscountOpen() {
        return selectedItemDiscountOpen;
    }

    public void setSelectedItemDiscountOpen(Float selectedItemDiscountOpen) {
        this.selectedItemDiscountOpen = selectedItemDiscountOpen;
    }

    public Discount getSelectedTransactionDiscount() {
        return selectedTransactionDiscount;
    }

    public void setSelectedTransactionDiscount(Discount selectedTransactionDiscount) {
        this.selectedTransactionDiscount = selectedTransactionDiscount;
    }

    public Float getSelectedTransactionDiscountOpen() {
        return selectedTransactionDiscountOpen;
    }

    public void setSelectedTransactionDiscountOpen(Float selectedTransactionDiscountOpen) {
        this.selectedTransactionDiscountOpen = selectedTransactionDiscountOpen;
    }

    public Discount getSelected2ndDiscount() {
        return selected2ndDiscount;
    }

    public void setSelected2ndDiscount(Discount selected2ndDiscount) {
        this.selected2ndDiscount = selected2ndDiscount;
    }

    public Float getSelected2ndDiscountOpen() {
        return selected2ndDiscountOpen;
    }

    public void setSelected2ndDiscountOpen(Float selected2ndDiscountOpen) {
        this.selected2ndDiscountOpen = selected2ndDiscountOpen;
    }
}
